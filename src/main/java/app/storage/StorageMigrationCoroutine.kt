/*
 * Copies each entry directly under the "Output" folder of the stored document tree into app
 * storage through content-resolver file descriptors, then deletes the source. Subfolders are
 * recreated as folders, and their direct files are copied into them. Top-level files go to the
 * file returned by createUniquePdf. Each entry has its own try block, so a failure is printed and
 * the next entry is processed.
 */
package app.storage

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import app.document.FileStorage
import app.database.StorageLocator
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Moves the content of the "Output" folder of the stored document tree into app storage,
 * deleting each source after it was copied, then clears the stored tree uri.
 */
fun runStorageMigration(viewModel: MainAndroidViewModel, resultLiveData: MutableLiveData<Boolean>) {

    val storageLocator: StorageLocator = viewModel.storageLocator
    val uri = storageLocator.uriPrefs.storedUri
    // With no stored uri this block is skipped, and the function goes straight to clearing the
    // preference and posting true.
    uri?.let {

        val fileStorage: FileStorage = storageLocator.fileStorage()
        // The !! throws outside any try block when no tree can be built, so the preference write
        // and postValue below are never reached.
        val tree = DocumentFile.fromTreeUri(fileStorage.context, uri)!!
        var documentFile = tree.findFile("Output")

        // A newly created Output folder is empty, and a failed creation leaves documentFile null,
        // so the loop below does nothing in either case.
        if (documentFile == null) {
            documentFile = tree.createDirectory("Output")
        }
        val treeFilesList = documentFile?.listFiles()

        if (treeFilesList != null) {
            for (file in treeFilesList) {
                if (file.isDirectory) {

                    try {
                        val folderName = file.name
                        if (folderName != null) {
                            val folderFiles = file.listFiles()
                            // Each subfolder of Output becomes one folder of the same name in app
                            // storage, made once for all its files.
                            val targetDir = storageLocator.fileStorage().createFolder(folderName)
                            // A file left uncopied (no name or no target folder) keeps the folder.
                            var copiedAll = true
                            // Entries here aren't checked for being directories; a nested folder
                            // goes through the same copy steps as a file.
                            for (folderFile in folderFiles) {
                                val fileName = folderFile.name
                                val fileUri = folderFile.uri
                                if (fileName == null || targetDir == null) copiedAll = false
                                if (fileName != null) {
                                    targetDir?.let {
                                        // For folder "Scans" and file "a.pdf", this is the target
                                        // folder's absolute path, a separator and "a.pdf";
                                        // FileOutputStream overwrites any file already there.
                                        val destFile =
                                            File(it.absolutePath + File.separator + fileName)
                                        // The descriptor and both streams are closed on every path.
                                        storageLocator.context
                                            .contentResolver
                                            .openFileDescriptor(fileUri, "r").use { descriptor ->
                                            val inputStream: InputStream = FileInputStream(
                                                descriptor
                                                    ?.fileDescriptor
                                            )
                                            inputStream.use {
                                                val outputStream: OutputStream =
                                                    FileOutputStream(destFile)
                                                outputStream.use {
                                                    // The copy runs in 1024-byte chunks until read
                                                    // returns -1: a 2500-byte file takes reads of 1024,
                                                    // 1024 and 452 bytes.
                                                    val buf = ByteArray(1024)
                                                    var len: Int
                                                    while (inputStream.read(buf).also { len = it } != -1) {
                                                        outputStream.write(buf, 0, len)
                                                    }
                                                    outputStream.flush()
                                                }
                                            }
                                        }
                                        // Deletion is reached only after the streams closed
                                        // without an exception, so a source is removed only once
                                        // its copy completed.
                                        folderFile.delete()
                                    }
                                }
                            }
                            // Reached only if no exception ended the loop; the folder goes only
                            // if every file in it was copied.
                            if (copiedAll) file.delete()
                        }
                    } catch (ex: Exception) {
                        // An exception from one file stops the rest of this subfolder, leaving
                        // those files and the folder in the tree; the outer loop moves on.
                        ex.printStackTrace()
                    }

                } else {
                    try {
                        val fileName = file.name
                        val uri = file.uri
                        if (fileName != null) {
                            // Top-level entries are copied whatever their type, and the
                            // destination comes from createUniquePdf rather than from the name
                            // built here.
                            val pdf = storageLocator.fileStorage().createUniquePdf(fileName)
                            storageLocator.context.contentResolver
                                .openFileDescriptor(uri, "r").use { descriptor ->
                                    val inputStream: InputStream = FileInputStream(
                                        descriptor
                                            ?.fileDescriptor
                                    )
                                    inputStream.use {
                                        val outputStream: OutputStream = FileOutputStream(pdf)
                                        outputStream.use {
                                            val buf = ByteArray(1024)
                                            var len: Int
                                            while (inputStream.read(buf).also { len = it } != -1) {
                                                outputStream.write(buf, 0, len)
                                            }
                                            outputStream.flush()
                                        }
                                    }
                                }
                            file.delete()
                        }
                    } catch (ex: Exception) {
                        // A failed copy leaves the source in the tree.
                        ex.printStackTrace()
                    }
                }
            }
        }

    }

    // This runs whether or not a uri was stored, and it writes the key directly rather than
    // through uriPrefs.
    viewModel.preferenceHelper.prefs.edit().putString("persistable_storage_uri", "").apply()

    // publishes the finished migration
    resultLiveData.postValue(true)
}

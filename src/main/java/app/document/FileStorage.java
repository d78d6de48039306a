/*
 * Builds and manages the app's storage locations: private Images and PDF folders under the app
 * files directory, a package-named cache folder, a thumbs subfolder inside each document folder,
 * and Documents-relative or external-storage paths under the app's named folder. The directory
 * getters create their folder on demand, so createFolder and createUniquePdf always start from a
 * parent they have just ensured. Name clashes are settled by appending the current millisecond
 * time, and the file-creating methods return an empty file for the caller to write. Checked
 * exceptions from file creation reach callers unchecked through rethrow instead of being declared.
 */
package app.document;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.velvirel.imagetopdf.models.SavedFile;
import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Gerencia arquivos do documento: pastas de imagens/thumbnails, criacao de
 * itens, limpeza e listagem dos arquivos salvos.
 */
public final class FileStorage {
    /**
     * Only builds a name; nothing is created or checked on disk. It uses the same prefix and
     * timestamp scheme as newPdfName and differs only in the extension.
     */
    public static String newJpgName() {
        return "Document_" + AppUtils.fileNameTime(System.currentTimeMillis()) + ".jpg";
    }

    public final String newPdfName() {
        return "Document_" + AppUtils.fileNameTime(System.currentTimeMillis()) + ".pdf";
    }

    /**
     * Returns a file named fileName inside documentDirPath/thumbs, creating the folder and an
     * empty file when needed. An existing file is returned as it is, so its contents are left for
     * the caller to overwrite. If creating the file throws IOException, an empty
     * fallback_<millis>_fileName is made directly in the document folder instead. If the thumbs
     * folder cannot be made at all, a File for fileName in the document folder is returned without
     * being created.
     */
    public static File getThumbFile(String documentDirPath, String fileName) {
        try {
            File thumbsDir = new File(documentDirPath + File.separator + "thumbs");
            if (!thumbsDir.exists()) {
                thumbsDir.mkdirs();
            }
            if (thumbsDir.exists() || thumbsDir.mkdirs()) {
                File thumbFile = new File(thumbsDir.getAbsolutePath() + File.separator + fileName);
                try {
                    if (thumbFile.exists()) {
                        return thumbFile;
                    }
                    thumbFile.createNewFile();
                    return thumbFile;
                } catch (IOException e) {
                    Log.e("FileError", "Error creating file: " + e.getMessage());
                    // The current millisecond time keeps this fallback from clashing with an
                    // earlier fallback for the same fileName.
                    File fallbackFile = new File(documentDirPath, "fallback_" + System.currentTimeMillis() + "_" + fileName);
                    fallbackFile.createNewFile();
                    return fallbackFile;
                }
            }
            Log.e("FileError", "Failed to create directory: " + thumbsDir.getAbsolutePath());
            File documentDir = new File(documentDirPath);
            if (!documentDir.exists()) {
                documentDir.mkdirs();
            }
            return new File(documentDir, fileName);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The file goes in the package-named cache folder from getCacheDirPath and is named by the
     * current millisecond time, as <millis>.pdf. If that name already exists, the existing file is
     * returned instead of a new one.
     */
    public final File createPdfFile() {
        try {
            String cacheDirPath = getCacheDirPath();
            String pdfPath = cacheDirPath + File.separator + System.currentTimeMillis() + ".pdf";
            File pdfFile = new File(pdfPath);
            if (!pdfFile.exists()) {
                pdfFile.createNewFile();
            }
            return pdfFile;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final Context context;

    /**
     * Returns a folder under getImagesDir. It uses folderName itself when that folder does not yet
     * exist, otherwise folderName_<current millis>; for example, a second call with Scan gives
     * Scan_<millis>. Returns null only when getImagesDir does.
     */
    public final File createFolder(String folderName) {
        String separator = File.separator;
        File imagesDir = getImagesDir();
        if (imagesDir != null) {
            File file = new File(imagesDir.getAbsolutePath() + separator + folderName);
            if (!file.exists()) {
                file.mkdirs();
                return file;
            }
            File uniqueFolder = new File(imagesDir + separator + (folderName + "_" + System.currentTimeMillis()));
            uniqueFolder.mkdirs();
            return uniqueFolder;
        }
        return null;
    }

    /**
     * Creates an empty file in getPdfDir and returns it, or null if the folder or the file cannot
     * be created. When fileName is taken, every occurrence of .pdf in it is removed
     * (case-sensitive) and _<millis>.pdf is appended, so Report.pdf becomes Report_<millis>.pdf.
     */
    public final File createUniquePdf(String fileName) {
        File pdfDir = getPdfDir();
        if (pdfDir != null) {
            String absolutePath = pdfDir.getAbsolutePath();
            if (!pdfDir.exists()) {
                if (!pdfDir.mkdirs()) {
                    Log.e("FileError", "Failed to create directory: " + absolutePath);
                    return null;
                }
            }
            File file = new File(absolutePath + "/" + fileName);
            try {
                if (!file.exists()) {
                    // The boolean from createNewFile is not checked; the file is returned whether
                    // or not this call made it.
                    file.createNewFile();
                    return file;
                }
                File uniqueFile = new File(absolutePath + "/" + (kotlin.text.StringsKt.replace(fileName, ".pdf", "", false) + "_" + System.currentTimeMillis() + ".pdf"));
                uniqueFile.createNewFile();
                return uniqueFile;
            } catch (IOException e) {
                Log.e("FileError", "Error creating file: " + e.getMessage());
                return null;
            }
        }
        return null;
    }

    public FileStorage(Context context) {
        this.context = context;
    }

    /**
     * Resolves to <cache dir>/<package name>, creating that folder if it is absent. The returned
     * string has no trailing separator.
     */
    public final String getCacheDirPath() {
        File cacheDir = this.context.getCacheDir();
        String cachePath = cacheDir.getAbsolutePath() + File.separator + this.context.getPackageName();
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cachePath;
    }

    /**
     * Files in a folder are deleted directly and subfolders are recursed into first, because
     * File.delete removes a directory only once it is empty. Each result is logged but not acted
     * on, so one failure does not stop the rest of the walk. A plain file passed in is deleted
     * without logging.
     */
    public final void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] listFiles = fileOrDirectory.listFiles();
            // listFiles gives null when the folder cannot be read; deleting the folder itself is
            // still attempted below.
            if (listFiles != null) {
                for (File child : listFiles) {
                    if (child.isFile()) {
                        boolean delete = child.delete();
                        Log.e("FileHelper", "deleteData: DeletingFile : " + child.getAbsolutePath() + ", result : " + delete);
                    }
                    else {
                        deleteRecursively(child);
                    }
                }
            }
            boolean deleted = fileOrDirectory.delete();
            Log.e("FileHelper", "deleteData: DeletingFileOrDir : " + fileOrDirectory.getAbsolutePath() + ", result : " + deleted);
        }
        else {
            fileOrDirectory.delete();
        }
    }

    /**
     * Environment.DIRECTORY_DOCUMENTS is only a folder name, so this returns a relative path with
     * a trailing separator that is not tied to any storage volume. Nothing is created.
     */
    public static String getDocumentsImagesPath() {
        return Environment.DIRECTORY_DOCUMENTS
                + File.separator + "Image To PDF - DocScanner"
                + File.separator + "Images"
                + File.separator;
    }

    /**
     * Same subfolder as getDocumentsImagesPath, but rooted at the external storage directory
     * instead of under Documents. The folder is created if missing, and the mkdirs result is not
     * checked.
     */
    public static String getExternalImagesPath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Image To PDF - DocScanner"
                + File.separator + "Images"
                + File.separator;
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }

    /**
     * PDF counterpart of getDocumentsImagesPath: relative, with a trailing separator, and nothing
     * is created.
     */
    public final String getDocumentsPdfPath() {
        return Environment.DIRECTORY_DOCUMENTS
                + File.separator + "Image To PDF - DocScanner"
                + File.separator + "PDF"
                + File.separator;
    }

    /**
     * PDF counterpart of getExternalImagesPath, creating the folder on demand.
     */
    public final String getExternalPdfPath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Image To PDF - DocScanner"
                + File.separator + "PDF"
                + File.separator;
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }

    /**
     * For type 2 the size field holds the folder's item count, or 0 when listFiles returns null;
     * for any other type it is file.length() in bytes. The path, relative path and URI fields all
     * receive the same absolute path.
     */
    public static SavedFile toSavedFile(File file, int fileType) {
        long size = file.length();
        // Para pastas (tipo 2) o tamanho é a quantidade de itens
        if (fileType == 2) {
            File[] listFiles = file.listFiles();
            Long itemCount = listFiles != null ? Long.valueOf(listFiles.length) : null;
            size = itemCount != null ? itemCount.longValue() : 0L;
        }
        String name = file.getName();
        String pathString = file.getAbsolutePath();
        String relativePath = file.getAbsolutePath();
        long lastModified = file.lastModified();
        String fileUriString = file.getAbsolutePath();
        return new SavedFile(name, pathString, relativePath, lastModified, size, fileType, fileUriString);
    }

    /**
     * Lists the direct children of dir as type 1 entries, so any folder among them gets length()
     * rather than an item count. A missing path or a non-directory gives an empty list.
     */
    public static ArrayList listSavedFiles(String dir) {
        File[] listFiles;
        ArrayList arrayList = new ArrayList();
        File file = new File(dir);
        if (file.isDirectory() && (listFiles = file.listFiles()) != null) {
            for (File child : listFiles) {
                arrayList.add(toSavedFile(child, 1));
            }
        }
        return arrayList;
    }

    /**
     * Returns the Images folder directly under the app's private files directory, created on first
     * use.
     */
    public final File getImagesDir() {
        File filesDir = this.context.getFilesDir();
        if (filesDir != null) {
            String imagesPath = filesDir + File.separator + "Images";
            File file = new File(imagesPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        }
        return null;
    }

    /**
     * Returns the PDF folder beside Images under the app files directory, created on first use.
     * createUniquePdf still rechecks it, because the mkdirs result here is not verified.
     */
    public final File getPdfDir() {
        File filesDir = this.context.getFilesDir();
        if (filesDir != null) {
            String pdfPath = filesDir + "/PDF";
            File file = new File(pdfPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        }
        return null;
    }

    // Relança exceções verificadas sem declará-las na assinatura
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Through erasure the cast to T is unchecked and does nothing at run time, so the original
        // Throwable is thrown unchanged. T is inferred as RuntimeException at the call sites,
        // which is why they need no throws clause. The callers write throw rethrow(th) so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}

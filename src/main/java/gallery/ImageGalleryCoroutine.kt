/*
 * Posts the saved folder's files to the given LiveData.
 */
package gallery

import androidx.lifecycle.MutableLiveData
import app.gallery.ImageGalleryViewModel
import java.io.File

/**
 * Lists the image files of the saved folder, in name order (the pages' order), and posts them. A
 * missing folder or path posts an empty list. Run in the view model's IO scope.
 */
fun ImageGalleryViewModel.loadImages(liveData: MutableLiveData<List<File>>) {
    val folder = savedFileUriString?.let { File(it) }
    // listFiles gives null when the path is not a directory, which also ends in an empty list;
    // subfolders are dropped.
    val images = folder?.listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()
    liveData.postValue(images)
}

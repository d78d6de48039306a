/*
 * Saves a rotated page through the image repository, wrapped as a launchable coroutine body.
 */
package imageedit

import androidx.lifecycle.MutableLiveData
import com.velvirel.imagetopdf.database.entities.Image
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stores the page with its new rotation angle and posts what the update returns. */
suspend fun ImageEditViewModel.saveRotatedImage(image: Image, liveData: MutableLiveData<Long>) {
    // postValue lets this run off the main thread; the posted value is the row id, or -1 if the
    // write failed.
    liveData.postValue(imageRepository.updateImage(image))
}

/** The rotate button's coroutine body (app.dialogs2.ActionClickListener kind 1). */
class RotateImageRoutine(
    private val liveData: MutableLiveData<Long>,
    private val image: Image,
    private val viewModel: ImageEditViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveRotatedImage(image, liveData)
}

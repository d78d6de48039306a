/*
 * Saves a customised paper effect onto the page row and reports the write's result.
 */
package imageedit

import androidx.lifecycle.MutableLiveData
import app.filters.EffectType
import com.google.gson.Gson
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.PaperEffectFilter

/** Stores a customised paper effect: its JSON in paperEffectJson, read by applySavedFilter under CUSTOM_PAPER. */
suspend fun ImageEditViewModel.saveCustomPaperFilterInfo(
    filter: PaperEffectFilter,
    image: Image,
    result: MutableLiveData<Long>
) {
    image.paperEffectJson = Gson().toJson(filter, PaperEffectFilter::class.java)
    // Set before the write, so the stored row carries both fields.
    image.filterName = EffectType.CUSTOM_PAPER.toString()
    // setValue needs the main thread, so this must be called from a main-thread coroutine.
    result.value = imageRepository.updateImage(image)
}

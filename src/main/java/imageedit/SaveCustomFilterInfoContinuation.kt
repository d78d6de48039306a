/*
 * Serializes a custom filter to JSON with Gson into the image's customFilterJson, saves the image
 * and posts the update result; filterName and filterJson stay unchanged.
 */
package imageedit

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.CustomFilter

suspend fun ImageEditViewModel.saveCustomImageFilterInfo(
    filter: CustomFilter,
    image: Image,
    result: MutableLiveData<Long>
) {
    val filterJSON = Gson().toJson(filter, CustomFilter::class.java)
    image.customFilterJson = filterJSON
    result.value = imageRepository.updateImage(image)
}

/*
 * Invoking it ignores the scope and calls startTask with the bare name, quality 0, true and an
 * empty password, where CreatePdfTask passes false.
 */
package service

import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService
import kotlinx.coroutines.CoroutineScope

/** Saves the pages as a folder of JPEGs named name. */
class SaveAsImagesTask(
    private val service: ImageToPDFService,
    private val name: String,
    private val images: List<Image>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.startTask(images, name, 0, true, "")
    }
}

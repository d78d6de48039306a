/*
 * A suspend function value that, when invoked, ignores its scope and starts the service's export
 * with the fields given here.
 */
package service

import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService
import kotlinx.coroutines.CoroutineScope

/** Builds the pages into the PDF name.pdf, with the password (null or empty for none) and JPEG quality 1-4. */
class CreatePdfTask(
    private val service: ImageToPDFService,
    private val name: String,
    private val images: List<Image>,
    private val password: String?,
    private val quality: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null becomes the empty string, so startTask never sees a null password.
        service.startTask(images, "$name.pdf", quality, false, password ?: "")
    }
}

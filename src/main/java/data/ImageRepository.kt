/*
 * Passes page reads and writes straight to the image DAO; insert and update are the same replacing
 * insert.
 */
package data

import com.velvirel.imagetopdf.database.entities.Image

/** The view models' access to pages: the Room DAO and the calls they make through it. */
class ImageRepository(val dao: dao.ImageDao) {
    suspend fun getImageById(id: Long): Image? = dao.getImageById(id)

    suspend fun getImagesForDocument(docId: Long): List<Image> = dao.getImagesOfDocument(docId)

    suspend fun getFirstImageForDocument(docId: Long): Image? = dao.getFirstByDocId(docId)

    /**
     * Returns the row id, or -1 if the insert failed.
     */
    suspend fun insert(image: Image): Long = dao.insert(image)

    /** Writes back a stored page; the DAO's insert replaces the row of the same id. */
    suspend fun updateImage(image: Image): Long = dao.insert(image)

    suspend fun deleteImage(image: Image): Int = dao.deleteImage(image)
}

package data

import com.velvirel.imagetopdf.database.entities.Image

/** The view models' access to pages: the Room DAO and the calls they make through it. */
class ImageDao(val dao: dao.ImageDao) {
    val imageDao: dao.ImageDao get() = dao

    suspend fun getImageById(id: Long): Image? = dao.getImageById(id)

    suspend fun getImagesForDocument(docId: Long): List<Image> = dao.getImagesOfDocument(docId)

    suspend fun getFirstImageForDocument(docId: Long): Image? = dao.getFirstByDocId(docId)

    suspend fun insert(image: Image): Long = dao.insert(image)

    suspend fun saveImage(image: Image): Long = dao.insert(image)

    suspend fun updateImage(image: Image): Long = dao.insert(image)

    suspend fun update(image: Image): Long = dao.insert(image)

    suspend fun deleteImage(image: Image): Int = dao.deleteImage(image)
}

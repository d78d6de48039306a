/*
 * Declares the page table's queries, including the two position shifts used to reorder pages; each
 * suspend write returns a row id or a count of rows touched.
 */
package dao

import androidx.lifecycle.LiveData
import com.velvirel.imagetopdf.database.entities.Image

/** Queries of table `image`; ImageDaoImpl runs them on the app's Room database. */
interface ImageDao {
    /** The document's pages in position order. */
    fun getImages(docId: Long): LiveData<List<Image>>

    suspend fun getImageById(id: Long): Image?

    suspend fun getImagesOfDocument(docId: Long): List<Image>

    /**
     * Null when the document has no pages, where DocumentDao.getImageByDocId's implementation
     * throws instead.
     */
    suspend fun getFirstByDocId(docId: Long): Image?

    suspend fun getImageCount(docId: Long): Int

    /** Inserts the row, or replaces the row of the same id. */
    suspend fun insert(image: Image): Long

    /**
     * Matches by id only; returns 1 if the row was there, else 0.
     */
    suspend fun deleteImage(image: Image): Int

    /** Pages of the document at positions in (from, to] move one place down. */
    suspend fun shiftPositionsForward(docId: Long, from: Int, to: Int): Int

    /** Pages of the document at positions in [to, from) move one place up. */
    suspend fun shiftPositionsBackward(docId: Long, to: Int, from: Int): Int
}

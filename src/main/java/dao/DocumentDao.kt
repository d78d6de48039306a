/*
 * Declares the document table's reads and writes: LiveData for screens that follow changes,
 * suspend calls for one-off work, with DocumentDaoImpl running the SQL.
 */
package dao

import androidx.lifecycle.LiveData
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image

/** Queries of table `document`; DocumentDaoImpl runs them on the app's Room database. */
interface DocumentDao {
    fun getDocument(id: Long): LiveData<Document?>

    fun getAllDocuments(): LiveData<List<Document>>

    suspend fun getDocumentById(id: Long): Document?

    /** The document's first page (lowest position). */
    suspend fun getImageByDocId(docId: Long): Image

    suspend fun insert(document: Document): Long

    suspend fun updateDocument(document: Document): Int

    /**
     * Returns how many rows went, 0 when no document has that id.
     */
    suspend fun deleteDocumentById(id: Long): Int
}

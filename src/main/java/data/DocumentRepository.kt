/*
 * Forwards each call unchanged to the document DAO, only widening the update count to Long.
 */
package data

import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image

/** The view models' access to documents: the Room DAO and the calls they make through it. */
class DocumentRepository(val dao: dao.DocumentDao) {
    suspend fun getDocumentById(id: Long): Document? = dao.getDocumentById(id)

    suspend fun getImageByDocId(docId: Long): Image = dao.getImageByDocId(docId)

    suspend fun insert(document: Document): Long = dao.insert(document)

    /**
     * Returns 1 when the row was updated, 0 when no document has that id.
     */
    suspend fun updateDocument(document: Document): Long = dao.updateDocument(document).toLong()

    suspend fun deleteDocumentById(id: Long): Int = dao.deleteDocumentById(id)
}

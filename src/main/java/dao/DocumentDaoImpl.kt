package dao

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image

class DocumentDaoImpl(private val db: RoomDatabase) : DocumentDao {

    override fun getDocument(id: Long): LiveData<Document?> =
        db.invalidationTracker.createLiveData(arrayOf("document"), false) {
            db.queryRows("SELECT * FROM document WHERE id = ?", id, map = ::toDocument).firstOrNull()
        }

    override fun getAllDocuments(): LiveData<List<Document>> =
        db.invalidationTracker.createLiveData(arrayOf("document"), false) {
            db.queryRows("SELECT * FROM document ORDER BY lastModified DESC", map = ::toDocument)
        }

    override suspend fun getDocumentById(id: Long): Document? =
        db.read("SELECT * FROM document WHERE id = ?", id, map = ::toDocument).firstOrNull()

    /**
     * Throws NoSuchElementException when the document has no pages, since first() finds no row.
     */
    override suspend fun getImageByDocId(docId: Long): Image =
        db.read("SELECT * FROM image WHERE docId = ? ORDER BY position LIMIT 1", docId, map = ::toImage).first()

    override suspend fun insert(document: Document): Long = db.write {
        it.insert("document", SQLiteDatabase.CONFLICT_REPLACE, values(document))
    }

    /**
     * Returns the rows changed: 1 when the id exists, 0 when it does not.
     */
    override suspend fun updateDocument(document: Document): Int = db.write {
        it.update("document", SQLiteDatabase.CONFLICT_REPLACE, values(document), "id = ?", arrayOf(document.id))
    }

    override suspend fun deleteDocumentById(id: Long): Int = db.write {
        it.delete("document", "id = ?", arrayOf(id))
    }

    /**
     * An id of 0 is left out so SQLite assigns a new one; a nonzero id goes in, and under
     * CONFLICT_REPLACE it replaces that row.
     */
    private fun values(d: Document) = contentValues(
        "path" to d.path, "title" to d.title, "thumbPath" to d.thumbPath, "lastModified" to d.lastModified
    ).apply { if (d.id != 0L) put("id", d.id) }

    private fun toDocument(c: Cursor) =
        Document(c.long("id"), c.string("path"), c.string("title"), c.string("thumbPath"), c.long("lastModified"))
}

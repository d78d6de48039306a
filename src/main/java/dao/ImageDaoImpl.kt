/*
 * Runs ImageDao's SQL on the Room database through the RoomQueries helpers, with every write in a
 * transaction so getImages recomputes. Reordering shifts the pages between a moved page's old and
 * new positions by one place, and the moved page itself is left for the caller to write. toImage
 * maps a row to Image for this class and for DocumentDaoImpl.
 */
package dao

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import com.velvirel.imagetopdf.database.entities.Image

class ImageDaoImpl(private val db: RoomDatabase) : ImageDao {

    /**
     * Recomputes on any change to the image table, including changes to other documents' pages.
     */
    override fun getImages(docId: Long): LiveData<List<Image>> =
        db.invalidationTracker.createLiveData(arrayOf("image"), false) {
            db.queryRows("SELECT * FROM image WHERE docId = ? ORDER BY position", docId, map = ::toImage)
        }

    override suspend fun getImageById(id: Long): Image? =
        db.read("SELECT * FROM image WHERE id = ?", id, map = ::toImage).firstOrNull()

    override suspend fun getImagesOfDocument(docId: Long): List<Image> =
        db.read("SELECT * FROM image WHERE docId = ? ORDER BY position", docId, map = ::toImage)

    override suspend fun getFirstByDocId(docId: Long): Image? =
        db.read("SELECT * FROM image WHERE docId = ? ORDER BY position LIMIT 1", docId, map = ::toImage).firstOrNull()

    /**
     * COUNT(*) always yields exactly one row, 0 for a document with no pages, so first() has a row
     * to take.
     */
    override suspend fun getImageCount(docId: Long): Int =
        db.read("SELECT COUNT(*) FROM image WHERE docId = ?", docId) { it.getInt(0) }.first()

    /**
     * Writes all fourteen columns. With CONFLICT_REPLACE a nonzero id replaces that row, which is
     * how ImageRepository.updateImage updates. Returns the row id.
     */
    override suspend fun insert(image: Image): Long = db.write {
        it.insert("image", SQLiteDatabase.CONFLICT_REPLACE, contentValues(
            "path" to image.path, "position" to image.position, "docId" to image.docId,
            "rotationAngle" to image.rotationAngle, "cropArea" to image.cropArea,
            "originalCropArea" to image.originalCropArea, "croppingRatio" to image.croppingRatio,
            "isCropped" to image.isCropped, "filterName" to image.filterName, "filterJson" to image.filterJson,
            "customFilterJson" to image.customFilterJson, "paperEffectJson" to image.paperEffectJson,
            "showOriginalImage" to image.showOriginalImage, "isPaidFeatureUsed" to image.isPaidFeatureUsed
        ).apply { if (image.id != 0L) put("id", image.id) })
    }

    override suspend fun deleteImage(image: Image): Int = db.write {
        it.delete("image", "id = ?", arrayOf(image.id))
    }

    /**
     * Example: with from 2 and to 5, the pages at 3, 4 and 5 become 2, 3 and 4, leaving 5 free.
     * Placeholders bind in the order docId, lower bound, upper bound.
     */
    override suspend fun shiftPositionsForward(docId: Long, from: Int, to: Int): Int = db.write {
        it.compileStatement("UPDATE image SET position = position - 1 WHERE docId = ? AND position > ? AND position <= ?")
            .apply { bindLong(1, docId); bindLong(2, from.toLong()); bindLong(3, to.toLong()) }
            .executeUpdateDelete()
    }

    /**
     * Example: with to 2 and from 5, the pages at 2, 3 and 4 become 3, 4 and 5, leaving 2 free.
     */
    override suspend fun shiftPositionsBackward(docId: Long, to: Int, from: Int): Int = db.write {
        it.compileStatement("UPDATE image SET position = position + 1 WHERE docId = ? AND position >= ? AND position < ?")
            .apply { bindLong(1, docId); bindLong(2, to.toLong()); bindLong(3, from.toLong()) }
            .executeUpdateDelete()
    }
}

internal fun toImage(c: Cursor) = Image(
    c.long("id"), c.string("path"), c.int("position"), c.long("docId"), c.double("rotationAngle"),
    c.stringOrNull("cropArea"), c.string("originalCropArea"), c.double("croppingRatio"), c.bool("isCropped"),
    c.string("filterName"), c.string("filterJson"), c.string("customFilterJson"), c.string("paperEffectJson"),
    c.bool("showOriginalImage"), c.bool("isPaidFeatureUsed")
)

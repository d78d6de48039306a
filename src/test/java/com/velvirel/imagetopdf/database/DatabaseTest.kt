/*
 * Exercises the document and image DAOs through the app's real database and the two repositories.
 * open takes the database from the application's component and wraps its DAOs before each test,
 * and close shuts the database afterwards. Queries that return LiveData are read with await, and
 * repository calls run inside runBlocking.
 */
package com.velvirel.imagetopdf.database

import android.os.Looper
import androidx.lifecycle.LiveData
import com.velvirel.imagetopdf.DocumentScannerApp
import com.velvirel.imagetopdf.database.core.AppDatabase
import com.velvirel.imagetopdf.database.entities.Document
import com.velvirel.imagetopdf.database.entities.Image
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private lateinit var db: AppDatabase
    private lateinit var documents: data.DocumentRepository
    private lateinit var images: data.ImageRepository

    @Before
    fun open() {
        db = (RuntimeEnvironment.getApplication() as DocumentScannerApp).appComponent.databaseProvider.get()
        documents = data.DocumentRepository(db.documentDao())
        images = data.ImageRepository(db.imageDao())
    }

    @After
    fun close() = db.close()

    /**
     * Observes forever and idles the main looper up to 50 times, sleeping 20 ms between tries, so
     * it waits about a second. A null value counts as not yet arrived, so the result is null on
     * timeout.
     */
    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        observeForever { value = it }
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (value != null) break
            Thread.sleep(20)
        }
        return value
    }

    @Test
    fun storesADocumentWithPagesAndReadsThemBack() = runBlocking {
        // Pages are inserted out of position order and next to a second document, so the reads
        // below show both sorting and per-document filtering.
        val docId = documents.insert(Document("/docs/a", "Scan 1", 1000L))
        val other = documents.insert(Document("/docs/b", "Scan 2", 2000L))
        images.insert(Image(path = "/docs/a/2.jpg", position = 2, docId = docId, cropArea = "[1,2]"))
        images.insert(Image(path = "/docs/a/1.jpg", position = 1, docId = docId))
        images.insert(Image(path = "/docs/b/1.jpg", position = 1, docId = other))

        assertEquals("Scan 1", db.documentDao().getDocument(docId).await()!!.title)
        val pages = db.imageDao().getImages(docId).await()!!
        // The pages come back by position: the page at position 1 is first, although it was
        // inserted second.
        assertEquals(listOf("/docs/a/1.jpg", "/docs/a/2.jpg"), pages.map { it.path })
        // cropArea is stored as given and is null when the constructor leaves it out.
        assertEquals("[1,2]", pages[1].cropArea)
        assertNull(pages[0].cropArea)
        // getImageByDocId returns the page at position 1, not the first one inserted.
        assertEquals("/docs/a/1.jpg", documents.getImageByDocId(docId).path)
        // The count covers only this docId, so the other document's page is left out.
        assertEquals(2, db.imageDao().getImageCount(docId))
    }

    @Test
    fun updatesReplaceRowsAndDeletesRemoveThem() = runBlocking {
        val doc = Document("/docs/a", "Scan 1", 1000L)
        // The id returned by insert is written back, so the update and the reads below reach the
        // stored row.
        doc.id = documents.insert(doc)
        doc.title = "Renamed"
        // updateDocument returns 1 here: one row changed.
        assertEquals(1L, documents.updateDocument(doc))
        assertEquals("Renamed", documents.getDocumentById(doc.id)!!.title)

        val page = Image(path = "/docs/a/1.jpg", position = 1, docId = doc.id)
        page.id = images.insert(page)
        page.isCropped = true
        assertEquals(page.id, images.updateImage(page))
        assertEquals(true, images.getImageById(page.id)!!.isCropped)
        assertEquals(1, images.getImagesForDocument(doc.id).size)

        // deleteImage returns 1 for the single removed row, and afterwards the document has no
        // first image.
        assertEquals(1, images.deleteImage(page))
        assertNull(images.getFirstImageForDocument(doc.id))
        assertEquals(1, documents.deleteDocumentById(doc.id))
        assertNull(documents.getDocumentById(doc.id))
    }

    @Test
    fun shiftingPositionsStaysInsideTheDocument() = runBlocking {
        // Document 1 gets a1 to a4 at positions 1 to 4. Document 2's b2 at position 2 checks that
        // shifts stay within the given docId.
        for (p in 1..4) images.insert(Image(path = "a$p", position = p, docId = 1))
        images.insert(Image(path = "b2", position = 2, docId = 2))
        // Sorted by path, the positions go from 1,2,3,4 to 1,1,2,4: a2 and a3 move down by one
        // while a1 and a4 stay put.
        db.imageDao().shiftPositionsForward(1, 1, 3)
        assertEquals(listOf(1, 1, 2, 4), images.getImagesForDocument(1).sortedBy { it.path }.map { it.position })
        // Then 1,1,2,4 becomes 2,2,2,4: a1 and a2 move up by one while a3 at 2 and a4 stay put.
        db.imageDao().shiftPositionsBackward(1, 1, 2)
        assertEquals(listOf(2, 2, 2, 4), images.getImagesForDocument(1).sortedBy { it.path }.map { it.position })
        assertEquals(2, images.getImagesForDocument(2).single().position)
    }
}

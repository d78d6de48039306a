/*
 * Checks that ListFilter narrows a list of names and hands the results to ListAdapter, which is
 * registered as its listener. Filtering runs asynchronously, so each test waits on the adapter's
 * count before checking. Matching ignores case and keeps the source order, and an empty query
 * brings back every item.
 */
package app.search

import app.adapter.ListAdapter
import com.velvirel.imagetopdf.AppTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListFilterTest {
    private val names = arrayListOf("Invoice March", "receipt", "Tax INVOICE", "Notes")
    private val filter = ListFilter(names)
    /**
     * Registering the adapter as listener is what carries filter results into displayedItems.
     */
    private val adapter = ListAdapter(names).also { filter.listener = it }

    @Test
    fun typingNarrowsTheAdapterToMatchingItemsInOrder() {
        // "invoice" matches both "Invoice March" and "Tax INVOICE" regardless of case, and they
        // stay in list order.
        filter.filter.filter("invoice")
        waitFor { adapter.count == 2 }
        assertEquals(listOf("Invoice March", "Tax INVOICE"), adapter.displayedItems)
    }

    @Test
    fun anEmptyQueryShowsTheWholeListAgainAndNoMatchShowsNothing() {
        filter.filter.filter("zzz")
        waitFor { adapter.count == 0 }
        filter.filter.filter("")
        waitFor { adapter.count == 4 }
        assertEquals(names, adapter.displayedItems)
        // The source list is still the same object after filtering, so filtering never replaces
        // it.
        assertSame(names, filter.items)
    }
}

/*
 * Adapter for an AdapterView in which every row is a TextView showing one string from
 * displayedItems.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.search.ListFilter

/** Shows a list of strings; a ListFilter narrows displayedItems as the user types. */
class ListAdapter(items: List<String>) : BaseAdapter(), ListFilter.FilterListener {
    @JvmField
    var displayedItems = ArrayList(items)

    override fun getCount() = displayedItems.size

    override fun getItem(position: Int): String = displayedItems[position]

    /**
     * The id is the position, so ids shift whenever the list is narrowed.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * A recycled row only has its text reset. It is cast to TextView, so convertView must be a row
     * this adapter made.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        ((convertView ?: TextView(parent.context)) as TextView).apply { text = getItem(position) }
}

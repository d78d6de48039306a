/*
 * Builds one ImageView per page and fills it with a blank bitmap sized from pageSizes.
 */
package app.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.itextpdf.text.Rectangle
import com.velvirel.imagetopdf.R

/**
 * The pages of the PDF viewer. Each page shows as a plain white page of the page's size (no PDF
 * renderer draws its content here).
 */
class PdfPageAdapter : RecyclerView.Adapter<PdfPageAdapter.PageViewHolder>() {
    /**
     * The item count follows this list, read at bind time.
     */
    var pageSizes: List<Rectangle> = emptyList()

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pageImage = view.findViewById<ImageView>(R.id.pdfPageImage)!!
    }

    override fun getItemCount() = pageSizes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pdf_page_item_layout, parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val size = pageSizes[position]
        // The page is one pixel per point, truncated to int. RGB_565 uses two bytes a pixel, so a
        // 595x842 page takes about 1 MB. A new bitmap is made on every bind.
        val page = Bitmap.createBitmap(size.width.toInt(), size.height.toInt(), Bitmap.Config.RGB_565)
        page.eraseColor(Color.WHITE)
        holder.pageImage.setImageBitmap(page)
    }
}

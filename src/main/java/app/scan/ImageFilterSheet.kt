/*
 * The host must be a BaseActivity for injection and an ImageEditActivity for saving. onCreate
 * injects the view model and reads the page. onViewCreated lists the page's filters from
 * ScanViewModel in a horizontal strip. A tap or a long-press level choice first passes the paywall
 * check, then runs the edit screen's save function with a fresh LiveData. When that LiveData
 * emits, the listener gets the page.
 */
package app.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FilterListAdapter
import app.adapters.FilterOptionAdapter
import app.filters.EffectType
import app.navigation.FragmentNavigator
import app.screens.BaseActivity
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.Filter
import com.velvirel.imagetopdf.models.FilterCustomizationOption
import com.velvirel.imagetopdf.models.ManualMagicColorFilter
import com.velvirel.imagetopdf.models.PaperEffectFilter
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity
import features.FeatureFlags
import imageedit.saveCurrentImageFilterInfo
import imageedit.saveCustomMagicFilterInfo
import imageedit.saveCustomPaperFilterInfo
import kotlinx.coroutines.launch

/**
 * The filter panel of the edit screen, shown in its container under "FILTER_OPTION_FRAGMENT": the
 * filters of the page in argument "serialized_image". A tap stores the filter on the page and
 * tells the listener; a paid filter opens the paywall for an unpaid user instead. A long press on
 * Paper or Magic shows the strip of that filter's levels; the chosen level is stored on the page.
 */
class ImageFilterSheet : Fragment(), FilterListAdapter.FilterClickListener {
    /**
     * A fun interface, so a Kotlin lambda can serve as the listener.
     */
    fun interface Listener {
        fun onFilterChanged(image: Image)
    }

    lateinit var viewModel: ScanViewModel
    lateinit var activityNavigator: FragmentNavigator

    @JvmField
    var listener: Listener? = null

    /**
     * This stays null when the argument is missing, and every handler then returns early.
     */
    private var image: Image? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before onViewCreated reads viewModel, since the lateinit would
        // throw.
        super.onCreate(savedInstanceState)
        (requireActivity() as BaseActivity).injector.injectImageFilterSheet(this)
        image = arguments?.getSerializable("serialized_image") as Image?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.image_filter_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local copy lets the nullable property be used as non-null below.
        val image = image ?: return
        val adapter = FilterListAdapter(requireContext(), this, image)
        // Filters marked excludeFromUI never reach the adapter.
        adapter.filters = ArrayList(viewModel.getFilters(image).filter { !it.excludeFromUI })
        // Only a filter whose type text equals image.filterName is selected. If none matches, no
        // filter shows as selected.
        adapter.filters.forEach { it.isSelected = it.type.toString() == image.filterName }
        val list = view.findViewById<RecyclerView>(R.id.filterList)!!
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    override fun onFilterClicked(filter: Filter) {
        val image = image ?: return
        // A paywalled filter stops here, so nothing is saved.
        if (paywalled(filter)) return
        val editViewModel = (requireActivity() as ImageEditActivity).getViewModel()
        // save hands the LiveData it made to the saver as it.
        save { editViewModel.saveCurrentImageFilterInfo(image, filter, it) }
    }

    override fun onFilterLongClicked(filter: Filter) {
        val image = image ?: return
        if (paywalled(filter)) return
        val editViewModel = (requireActivity() as ImageEditActivity).getViewModel()
        // Any filter other than PAPER gets the Magic levels.
        val paper = filter.type == EffectType.PAPER
        val adapter = FilterOptionAdapter(requireContext()) { option ->
            save {
                // option.id is the LEVELS index, so "High" (id 2) saves PaperEffectFilter(31,
                // 20.0).
                if (paper) editViewModel.saveCustomPaperFilterInfo(PAPER_LEVELS[option.id], image, it)
                else editViewModel.saveCustomMagicFilterInfo(MAGIC_LEVELS[option.id], image, it)
            }
        }
        // mapIndexedTo gives ids 0, 1 and 2, matching the indices of both level lists.
        adapter.options = LEVELS.mapIndexedTo(ArrayList()) { id, title -> FilterCustomizationOption(id, title, R.drawable.filter_option_24) }
        val strip = requireView().findViewById<RecyclerView>(R.id.filterOptionList)!!
        strip.adapter = adapter
        // The strip stays visible after a choice, and a later long press swaps its adapter.
        strip.visibility = View.VISIBLE
    }

    /** A paid filter for an unpaid user opens the paywall instead. */
    private fun paywalled(filter: Filter): Boolean {
        if (filter.isPaid && !FeatureFlags.isPremium()) pi.c_2.a_2.a(requireActivity(), "image-edit-filter", -1)
        // This is the same test as above, so it returns true exactly when the paywall call was
        // made.
        return filter.isPaid && !FeatureFlags.isPremium()
    }

    /** Runs a saver of the page and tells the listener once the page row is written. */
    private fun save(saver: suspend (MutableLiveData<Long>) -> Unit) {
        val image = image ?: return
        // A new LiveData per save keeps one save's result from firing another's listener.
        val result = MutableLiveData<Long>()
        // Any value triggers the listener, and the value itself is ignored. Observing with the
        // view's owner stops this when the view is destroyed.
        result.observe(viewLifecycleOwner) { listener?.onFilterChanged(image) }
        // This runs on the view's lifecycle scope, so it is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch { saver(result) }
    }

    private companion object {
        /**
         * The order of these titles fixes the option ids, and both level lists follow the same
         * order.
         */
        val LEVELS = listOf("Low", "Medium", "High")

        /** Paper levels (block size, offset); Medium is the preview's 21 and 10. */
        val PAPER_LEVELS = listOf(PaperEffectFilter(15, 5.0), PaperEffectFilter(21, 10.0), PaperEffectFilter(31, 20.0))

        /** Magic levels (block size, alpha, beta, local contrast). */
        val MAGIC_LEVELS = listOf(
            ManualMagicColorFilter(21, 1.1, 10.0, 1.5f),
            ManualMagicColorFilter(21, 1.2, 15.0, 2f),
            ManualMagicColorFilter(31, 1.4, 25.0, 3f)
        )
    }
}

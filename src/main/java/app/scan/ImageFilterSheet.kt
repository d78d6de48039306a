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
import app.navigation.ImageEditNavigator
import app.screens.BaseActivity
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.Filter
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity
import features.FeatureFlags
import imageedit.saveCurrentImageFilterInfo
import kotlinx.coroutines.launch

/**
 * The filter panel of the edit screen, shown in its container under "FILTER_OPTION_FRAGMENT": the
 * filters of the page in argument "serialized_image". A tap stores the filter on the page and
 * tells the listener; a paid filter opens the paywall for an unpaid user instead.
 */
class ImageFilterSheet : Fragment(), FilterListAdapter.FilterClickListener {
    fun interface Listener {
        fun onFilterChanged(image: Image)
    }

    lateinit var viewModel: ScanViewModel
    lateinit var activityNavigator: ImageEditNavigator

    @JvmField
    var listener: Listener? = null

    private var image: Image? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as BaseActivity).presenter.injectScanFragment(this)
        image = arguments?.getSerializable("serialized_image") as Image?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.image_filter_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = image ?: return
        val adapter = FilterListAdapter(requireContext(), this, image)
        adapter.filters = ArrayList(viewModel.getFilters(image).filter { !it.excludeFromUI })
        adapter.filters.forEach { it.isSelected = it.type.toString() == image.filterName }
        val list = view.findViewById<RecyclerView>(R.id.filterList)!!
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    override fun onFilterClicked(filter: Filter) {
        val image = image ?: return
        if (filter.isPaid && !FeatureFlags.isPremium()) {
            pi.c_2.a_2.a(requireActivity(), "image-edit-filter", -1)
            return
        }
        val editViewModel = (requireActivity() as ImageEditActivity).getViewModel()
        val result = MutableLiveData<Long>()
        result.observe(viewLifecycleOwner) { listener?.onFilterChanged(image) }
        viewLifecycleOwner.lifecycleScope.launch {
            editViewModel.saveCurrentImageFilterInfo(image, filter, result)
        }
    }

    override fun onFilterLongClicked(filter: Filter) {
        onFilterClicked(filter)
    }
}

/*
 * A fragment that edits a page's brightness and contrast with two seek bars and saves them through
 * the edit activity's view model. Bar positions map to values by fixed offsets: brightness is
 * progress minus 100, and contrast is progress divided by 100. A single change listener keeps both
 * value texts current. Each apply click starts observing a fresh result before it launches the
 * save, and then passes the page to the listener.
 */
package imageeffect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.document.FilterHelper
import com.velvirel.imagetopdf.R
import com.velvirel.imagetopdf.database.entities.Image
import com.velvirel.imagetopdf.models.CustomFilter
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity
import imageedit.saveCustomImageFilterInfo
import kotlinx.coroutines.launch

/**
 * The enrich panel of the edit screen, shown under "IMAGE_EFFECT_FRAGMENT": brightness (-100 to
 * 100) and contrast (0 to 2) of the page in argument "serialized_image". Apply stores them on the
 * page and tells the listener; reset goes back to the neutral values.
 */
class ImageEffectFragment : Fragment() {
    fun interface Listener {
        fun onEffectApplied(image: Image)
    }

    @JvmField
    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.image_effect_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a page argument the view stays as inflated, with no listeners set.
        val image = arguments?.getSerializable("serialized_image") as Image? ?: return
        val brightness = view.findViewById<SeekBar>(R.id.brightnessSeekBar)!!
        val contrast = view.findViewById<SeekBar>(R.id.contrastSeekBar)!!
        val brightnessText = view.findViewById<TextView>(R.id.brightnessValueText)!!
        val contrastText = view.findViewById<TextView>(R.id.contrastValueText)!!
        val saved = FilterHelper.getCustomFilter(image)
        // The listener ignores which bar moved and rewrites both texts, so any call refreshes the
        // pair.
        val watcher = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                brightnessText.text = (brightness.progress - 100).toString()
                contrastText.text = String.format("%.2f", contrast.progress / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        brightness.setOnSeekBarChangeListener(watcher)
        contrast.setOnSeekBarChangeListener(watcher)
        // Example: a saved brightness of -20 sets progress 80, and a contrast of 1.5 sets progress
        // 150, shown as 1.50.
        brightness.progress = saved.brightnessValue + 100
        contrast.progress = (saved.contrastValue * 100).toInt()
        // Setting a bar to the progress it already has fires no change event, so the texts are
        // filled once by hand.
        watcher.onProgressChanged(brightness, brightness.progress, false)
        view.findViewById<Button>(R.id.resetEffectButton)!!.setOnClickListener {
            // Progress 100 on both bars means brightness 0 and contrast 1.00; nothing is saved
            // until apply is pressed.
            brightness.progress = 100
            contrast.progress = 100
        }
        view.findViewById<Button>(R.id.applyEffectButton)!!.setOnClickListener {
            val filter = CustomFilter(brightness.progress - 100, contrast.progress / 100f)
            val result = MutableLiveData<Long>()
            // Observed before the save starts and for the view's lifetime; any result value calls
            // the listener, whatever it is.
            result.observe(viewLifecycleOwner) { listener?.onEffectApplied(image) }
            val viewModel = (requireActivity() as ImageEditActivity).getViewModel()
            viewLifecycleOwner.lifecycleScope.launch { viewModel.saveCustomImageFilterInfo(filter, image, result) }
        }
    }
}

/*
 * The caller sets file on a new instance before showing it; scanType defaults to Image. onCreate
 * applies the no-title Theme_Common style and records the host activity. onCreateView then fills
 * in the image, path, size and day from the item. The restore button logs an analytics event and
 * then routes by purchase state: without a purchase it shows a BuyDialogFragment on the parent
 * manager, and with one it opens the save-path dialog, whose ImageDialogRecoverAction receives
 * this fragment and the tapped button.
 */
package app.filter2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.billing.BuyDialogFragment
import app.databinding.ImageDetailBinding
import app.restore.MediaItem
import app.restore.SavePathDialog
import app.util.DateFormatUtil
import com.bumptech.glide.Glide
import com.mobile.filefinder.billing.BillingClientLifecycle
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.ui.scan.ImageDialogRecoverAction
import com.mobispeedy.recovery.R

/**
 * Full-screen preview of one image with its path, size and date. Restore asks for the purchase,
 * then for the folder, and copies the image there.
 */
class ImagePreviewFragment : DialogFragment() {
    /**
     * Must be set before onCreateView. It is not saved in the arguments, so a fragment rebuilt by
     * the system finds it null and dismisses itself.
     */
    @JvmField
    var file: MediaItem? = null
    @JvmField
    var activity: FragmentActivity? = null
    @JvmField
    var scanType: ScanType = ScanType.Image
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
    lateinit var binding: ImageDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment reads the style when it creates its dialog, so setStyle has to run here,
        // before that point.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Common)
        activity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ImageDetailBinding.inflate(inflater, container)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        val item = file
        // Without an item there is nothing to show or restore.
        if (item == null) {
            dismiss()
            return binding.root
        }
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(item.uri).into(binding.imageView)
        binding.pathText.text = item.path
        binding.sizeText.text = Formatter.formatFileSize(inflater.context, item.size)
        binding.timeText.text = DateFormatUtil.formatDay(item.lastModified)
        binding.restoreButton.setOnClickListener { view ->
            Analytics.getInstance().logEvent("Recover_Photo", "FROM", "dialog")
            // Without a purchase the buy dialog opens instead of the save-path dialog.
            if (!BillingClientLifecycle.getInstance(view.context).isPurchased()) {
                val buy = BuyDialogFragment()
                buy.arguments = Bundle().apply { putString("from", "From_Photo") }
                buy.show(parentFragmentManager, "dialog")
            } else {
                SavePathDialog.showSavePathDialog(requireActivity(), ImageDialogRecoverAction(this, view))
            }
        }
        return binding.root
    }
}

/*
 * The caller sets file on a new instance before showing it. onCreateView binds the video_preview
 * views by hand, wires the toolbar, the player listeners and the thumbnail's play listener, and
 * then hands the item's Uri to the VideoView. During playback, updateProgress runs as a polling
 * loop: each call redraws the time and the bar, enforces the two-second limit for unpaid users,
 * and posts a VideoRefreshTask 500 ms later only while the video still plays.
 */
package app.filter2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.billing.BuyDialogFragment
import app.databinding.VideoPlayerBinding
import app.recovery2.RecoveryClickListener
import app.restore.MediaItem
import app.restore.SavePathDialog
import com.bumptech.glide.Glide
import com.mobile.filefinder.billing.BillingClientLifecycle
import com.mobile.filefinder.ui.scan.VideoDialogRecoverAction
import com.mobispeedy.recovery.R

/**
 * Full-screen preview of one video: a tap on the thumbnail plays it, with the seek bar and time
 * following every 500 ms. Without a purchase playback stops at two seconds with a buy prompt.
 * Restore asks for the purchase, then for the folder, and copies the video there.
 */
class VideoPreviewFragment : DialogFragment() {
    companion object {
        const val STATE_NONE = 0
    }

    @JvmField
    var file: MediaItem? = null
    @JvmField
    var activity: FragmentActivity? = null
    /**
     * Main-thread handler shared by the refresh loop. updateProgress clears it before reposting,
     * so at most one refresh is queued at a time.
     */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
    lateinit var binding: VideoPlayerBinding

    /** Minutes are not capped: 125 gives "02:05". */
    fun formatTime(seconds: Int): String {
        // Integer division gives whole minutes and the leftover seconds: 59 gives "00:59" and 3600
        // gives "60:00".
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    /** Shows the played time; re-runs itself every 500 ms while the video plays. */
    fun updateProgress() {
        // Adding 200 ms before the integer division rounds up the last 200 ms of each second: 1799
        // ms gives 1, and 1800 ms gives 2.
        val seconds = (binding.videoView.currentPosition + 200) / 1000
        binding.currentTimeText.text = formatTime(seconds)
        binding.seekBar.progress = seconds
        // Rounded second 2 covers positions 1800 to 2799 ms. That window is twice the 500 ms tick,
        // so during continuous playback at least one tick falls inside it and stops the unpaid
        // preview.
        if (seconds == 2 && !BillingClientLifecycle.getInstance(requireContext()).isPurchased()) {
            binding.videoView.pause()
            // Rewinds to the start and shows the thumbnail again. Because pause makes isPlaying
            // false, the loop below stops reposting and the prompt appears only once.
            binding.videoView.seekTo(0)
            binding.thumbnail.visibility = View.VISIBLE
            binding.currentTimeText.text = formatTime(0)
            binding.seekBar.progress = 0
            // Cancel uses DismissVideoDialogClickListener. Buy uses VideoBuyClickListener, which
            // closes the prompt and opens the purchase page while this fragment is still attached.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.video_buy_now_text)
                .setNegativeButton(R.string.cancel, DismissVideoDialogClickListener())
                .setPositiveButton(R.string.menu_billing, VideoBuyClickListener(this))
                .create().show()
        }
        // Passing null removes every pending callback on this handler, so repeated calls never
        // stack up parallel refresh chains.
        handler.removeCallbacksAndMessages(null)
        if (binding.videoView.isPlaying) {
            handler.postDelayed(VideoRefreshTask(this), 500)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_Common)
        activity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root must be a RelativeLayout because the binding cast below fails otherwise;
        // attachToRoot is false because the fragment attaches the view itself.
        val view = inflater.inflate(R.layout.video_preview, container, false)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        // Several arguments share a type, so a swapped pair would still compile; the order has to
        // follow the VideoPlayerBinding constructor.
        binding = VideoPlayerBinding(
            view as RelativeLayout, view.findViewById<TextView>(R.id.button_restore),
            view.findViewById<ProgressBar>(R.id.progress_bar), view.findViewById<SeekBar>(R.id.seekbar),
            view.findViewById<TextView>(R.id.text_start), view.findViewById<TextView>(R.id.text_end), toolbar,
            view.findViewById<ImageView>(R.id.imageview), view.findViewById<VideoView>(R.id.video_view)
        )
        toolbar.setNavigationOnClickListener(RecoveryClickListener(1, this))
        val item = file
        // Without an item there is nothing to play or restore.
        if (item == null) {
            dismiss()
            return view
        }
        Glide.with(this).load(item.uri).into(binding.thumbnail)
        // These listeners are set before setVideoURI starts preparing the video, so they are
        // already in place when preparation ends or fails. The error listener gets the root view
        // rather than the fragment.
        binding.videoView.setOnPreparedListener(VideoPlayerPreparedListener(this))
        binding.videoView.setOnCompletionListener(VideoPlayerCompletionListener(this))
        binding.videoView.setOnErrorListener(VideoPlayerErrorListener(view))
        binding.videoView.setVideoURI(item.uri)
        binding.thumbnail.setOnClickListener(VideoPlayListener(this))
        binding.restoreButton.setOnClickListener { restore ->
            Analytics.getInstance().logEvent("Recover_Video", "FROM", "dialog")
            // Without a purchase the buy dialog opens instead of the save-path dialog.
            if (!BillingClientLifecycle.getInstance(restore.context).isPurchased()) {
                val buy = BuyDialogFragment()
                buy.arguments = Bundle().apply { putString("from", "From_Video") }
                buy.show(parentFragmentManager, "dialog")
            } else {
                SavePathDialog.showSavePathDialog(requireActivity(), VideoDialogRecoverAction(this, restore))
            }
        }
        return view
    }
}

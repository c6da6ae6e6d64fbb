/*
 * Plays a recovered audio item in a dialog and offers to restore it, cutting playback short for
 * users without a purchase. The caller sets audioItem before the view is created. onCreateView
 * then builds the binding, creates a MediaPlayer for the item's URI and attaches the listeners,
 * and it dismisses the dialog when the item, the host activity or the player creation is missing.
 * updateProgress runs through the main-thread handler: it clears pending work and posts the next
 * refresh every 500 ms while playing. onRecoverClick either opens the buy dialog or restores the
 * file once a save path is chosen, and onDismiss releases the player and clears the handler.
 */
package com.mobile.filefinder.ui.scan

import app.analytics.Analytics
import android.content.Context
import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.billing.BuyDialogFragment
import com.mobile.filefinder.billing.BillingClientLifecycle
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.ui.ActionClickListener
import com.mobispeedy.recovery.R
import app.databinding.AudioDialogBinding
import app.ui.listeners.FragmentClickDispatcher
import app.ui.listeners.ImageDetailClickDispatcher
import app.ui.listeners.ShowFileItemClickListener
import app.log.AppLog
import app.restore.FileRestorer
import app.restore.MediaItem
import app.restore.RestoreFolder
import app.restore.SavePathDialog
import app.filter2.DismissDialogClickListener
import app.filter2.AudioBuyClickListener
import app.filter2.ScanPlayerCompletionListener
import app.filter2.ScanPlayerErrorListener
import app.filter2.ScanPlayerPreparedListener
import app.filter2.ScanRefreshTaskTwo
import app.util.ToastHelper

class AudioDialog : DialogFragment() {
    companion object {
        const val DEFAULT_ZERO = 0

        @JvmStatic
        fun onRecoverClick(fragment: AudioDialog, button: View, view: View) {
            Analytics.instance().logEvent("Recover_Audio", "FROM", "dialog")
            val billingClientLifecycle = BillingClientLifecycle.getInstance(view.context)
            if (!billingClientLifecycle.isPurchased) {
                val extra = Bundle()
                extra.putString("from", "From_Audio")
                val billingFragment = BuyDialogFragment()
                billingFragment.arguments = extra
                billingFragment.show(fragment.parentFragmentManager, "dialog")
            } else {
                // hostActivity is captured in onCreate, and the !! relies on that having run
                // before the restore button is clicked.
                val activity = fragment.hostActivity!!
                SavePathDialog.showSavePathDialog(activity) {
                    val restored = FileRestorer.restoreFile(fragment.audioItem!!, fragment.hostActivity!!, ScanType.Audio)
                    var toast = button.context.getString(R.string.recovered_success, if (restored) 1 else 0)
                    // The literal "/sdcard/Restore" in the message text is replaced with the value
                    // of RestoreFolder.path.
                    toast = toast.replace("/sdcard/Restore", RestoreFolder.path)
                    ToastHelper.show(button.context, toast, Toast.LENGTH_LONG)
                    fragment.dismiss()
                    Analytics.instance().logEvent("Recover_Audio_Done", "FROM", "dialog")
                }
            }
        }
    }

    lateinit var binding: AudioDialogBinding
    /**
     * Set from activity in onCreate. onCreateView dismisses the dialog when it is null, and
     * onRecoverClick dereferences it with !!.
     */
    private var hostActivity: FragmentActivity? = null
    @JvmField
    var audioItem: MediaItem? = null
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    fun updateProgress() {
        // Adding 200 ms before the integer division rounds up positions within 0.2 s of the next
        // second. For example, 1850 ms gives 2050 / 1000 = 2.
        val totalS = (mediaPlayer!!.currentPosition + 200)/1000 // 总秒数
        val elapsedTime = formatTime(totalS)
        binding.currentTimeText.text = elapsedTime
        binding.seekBar.progress = totalS

        // Without a purchase playback stops after two seconds and the buy prompt is shown
        if(totalS == 2&&!BillingClientLifecycle.getInstance(requireContext()).isPurchased) {
            // Pausing here also ends the refresh chain, because isPlaying is false when it is
            // checked below.
            mediaPlayer!!.pause()
            mediaPlayer!!.seekTo(0)
            binding.playButton.visibility = View.VISIBLE
            val startTime = formatTime(0)
            binding.currentTimeText.text = startTime
            binding.seekBar.progress = 0
            val context: Context = binding.rootLayout.context
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.audio_buy_now_text))
            val cancelText = context.getString(R.string.cancel)
            val cancelListener = DismissDialogClickListener()
            builder.setNegativeButton(cancelText, cancelListener)
            // Any exception from building or showing the prompt is printed, and the player stays
            // paused at the start.
            try {
                builder.setPositiveButton(context.getString(R.string.menu_billing), AudioBuyClickListener(this))
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Clearing all pending handler work first leaves only the refresh posted below, and that
        // one is posted only while the player is playing.
        handler.removeCallbacksAndMessages(null)
        if (mediaPlayer!!.isPlaying) {
            handler.postDelayed(ScanRefreshTaskTwo(this), 500)
        }
    }

    /**
     * Minutes are not folded into hours: 125 gives "02:05" and 3600 gives "60:00".
     */
    fun formatTime(seconds: Int): String {
        val m_int = seconds / 60
        val s_int = seconds % 60
        return String.format("%02d:%02d", m_int, s_int)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A playing player is stopped; any player is then released, with its pending progress
        // updates dropped.
        mediaPlayer.let {
            if (it?.isPlaying == true) {
                it.stop()
            }
            it?.release()
        }
        // Removing handler work stops any pending refresh from running after the player has been
        // released and set to null.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_Common)
        // hostActivity is captured here, before onCreateView checks it for null.
        hostActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.audio_dialog, container, false)
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val restoreButton = ViewBindings.findChildViewById<TextView>(view, R.id.button_restore)
            ?: throw missingView(R.id.button_restore)
        // The progress layout is only checked for presence and is not stored in the binding.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_progress)
            ?: throw missingView(R.id.layout_progress)
        val seekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.seekbar)
            ?: throw missingView(R.id.seekbar)
        val textEnd = ViewBindings.findChildViewById<TextView>(view, R.id.text_end)
            ?: throw missingView(R.id.text_end)
        val textStart = ViewBindings.findChildViewById<TextView>(view, R.id.text_start)
            ?: throw missingView(R.id.text_start)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val videoPlay = ViewBindings.findChildViewById<ImageView>(view, R.id.video_play)
            ?: throw missingView(R.id.video_play)
        val videoView = ViewBindings.findChildViewById<ImageView>(view, R.id.video_view)
            ?: throw missingView(R.id.video_view)
        binding = AudioDialogBinding(
            view as RelativeLayout, restoreButton, seekBar, textEnd, textStart, toolbar, videoPlay, videoView
        )
        binding.toolbar.setNavigationOnClickListener(FragmentClickDispatcher(1, this))
        val root = binding.rootLayout
        // With no item there is nothing to play or restore, so dismiss() is called and the bare view is
        // returned.
        if (audioItem == null) {
            this.dismiss()
            return binding.rootLayout
        }
        // Without a host activity the restore path cannot run, so the dialog closes the same way.
        if (hostActivity == null) {
            this.dismiss()
            return binding.rootLayout
        }
        try {
            // MediaPlayer.create returns null when the source cannot be opened. In that case the
            // listener block below is skipped, but the restore button is still wired.
            mediaPlayer = MediaPlayer.create(root.context, audioItem?.uri)
        } catch (e: Exception) {
            e.printStackTrace()
            this.dismiss()
            return binding.rootLayout
        }
        mediaPlayer?.let { mediaPlayer: MediaPlayer ->
            with(mediaPlayer) {
                setOnPreparedListener(ScanPlayerPreparedListener(this@AudioDialog))
                // With looping off, the completion listener fires at the end of the track.
                isLooping = false
                binding.playButton.visibility = View.VISIBLE
                AppLog.log("isLooping = " + isLooping)
                setOnCompletionListener(ScanPlayerCompletionListener(this@AudioDialog))
                binding.playButton.setOnClickListener(ActionClickListener(1, this@AudioDialog))
                binding.videoView.setOnClickListener(ImageDetailClickDispatcher(1, this@AudioDialog))
                setOnErrorListener(ScanPlayerErrorListener(root))
            }
        }
        binding.restoreButton.setOnClickListener(ShowFileItemClickListener(1, this, root))
        return binding.rootLayout
    }
}

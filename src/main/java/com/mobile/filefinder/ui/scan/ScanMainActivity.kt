/*
 * Hosts a scan screen whose fragment is picked from the scanType intent extra, and asks for
 * confirmation before back leaves it. onCreate keeps the display on and adds the matching scan
 * fragment to the container only on a fresh start, so fragments restored after recreation are not
 * duplicated. onBackPressed replaces the default back behaviour with a centred confirmation dialog
 * whose confirm action closes the activity.
 */
package com.mobile.filefinder.ui.scan

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.base.LegacyBaseActivity
import com.mobile.common.ui.ViewDialogMultiple
import com.mobile.filefinder.core.ScanType
import com.mobispeedy.recovery.R
import app.dialog.BaseDialog
import app.filter2.AudioScanFragment
import app.filter2.DocumentScanFragment
import app.filter2.PhotoScanFragment
import app.filter2.VideoScanFragment

class ScanMainActivity : LegacyBaseActivity() {
    /**
     * The default back handling is never called, so this activity finishes only through the
     * dialog's Confirm callback. If building the dialog throws, the exception is logged and back
     * does nothing.
     */
    override fun onBackPressed() {
        val title = getString(R.string.dialog_exit_scan_title)
        val content = getString(R.string.dialog_exit_scan_content)
        try {
            val viewDialog: View = LayoutInflater.from(this).inflate(R.layout.dialog_common, null)
            val dialog = BaseDialog(this, R.style.Translucent_Dialog_DimEnabled)
            dialog.setContentView(viewDialog)
            val window = dialog.window
            val params = window!!.attributes
            // Full width, content height and centred gravity are applied to the window attributes
            // after show has been called.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
            dialog.show()
            ViewDialogMultiple.setup(
                this, title, content,
                object : ViewDialogMultiple.DialogCallBack {
                    override fun Confirm(dialog_: BaseDialog?, pass: String?) {
                        dialog_?.dismiss()
                        finish()
                    }
                    // Cancel does nothing here and leaves the activity open.
                    override fun Cancel() {
                    }
                },
                viewDialog,
                dialog
            )
        } catch (e: Exception) {
            Log.e("exception", e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_scan_base)
        val scanType = intent.getSerializableExtra("scanType")
        // A missing extra, or one that is not a ScanType, leaves the container empty.
        if(scanType!=null&&scanType is ScanType){
            // Every branch adds its fragment only when savedInstanceState is null. After
            // recreation, the fragment manager restores the fragment that was there before.
            when(scanType){
                ScanType.Image -> {
                    if (savedInstanceState == null) {
                        supportFragmentManager.beginTransaction().apply {
                            replace(R.id.container, PhotoScanFragment())
                            commit()
                        }
                    }
                }
                ScanType.Video -> {
                    if (savedInstanceState == null) {
                        supportFragmentManager.beginTransaction().apply {
                            replace(R.id.container, VideoScanFragment())
                            commit()
                        }
                    }
                }
                ScanType.Audio -> {
                    if (savedInstanceState == null) {
                        supportFragmentManager.beginTransaction().apply {
                            replace(R.id.container, AudioScanFragment())
                            commit()
                        }
                    }
                }
                ScanType.Doc -> {
                    if (savedInstanceState == null) {
                        supportFragmentManager.beginTransaction().apply {
                            replace(R.id.container, DocumentScanFragment())
                            commit()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}

/*
 * Shows a storage-permission screen and, once the all-files and Android data access checks both
 * pass, opens a scan screen and closes itself. onCreate builds the binding by hand, reads the
 * requested scan type or app package from the intent and wires the set button. onStart runs the
 * permission checks again each time the screen becomes visible, so coming back from a system
 * permission page moves the flow forward. When only the all-files check passes, the same views are
 * relabelled as a folder-permission prompt. onActivityResult keeps a persistable grant on a folder
 * URI returned for request code 1001, using the DataTools context created in onCreate.
 */
package com.mobile.filefinder.ui.permission

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import com.mobile.filefinder.core.DataTools
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.ui.app.ScanAppActivity
import com.mobile.filefinder.ui.scan.ScanMainActivity
import com.mobispeedy.recovery.R
import databinding.PermissionBinding
import app.ui.listeners.ToolbarActivity
import app.log.AppLog
import permission.PermissionClickListener
import app.restore.StoragePermissions

class PermissionFilesAccessActivity : ToolbarActivity() {
    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * onStart clears each pending flag when its check passes, so each Done analytics event is
     * logged once per pending request.
     */
    var storagePermissionPending = false
    var appDataPermissionPending = false
    val permissionHelper = StoragePermissions

    lateinit var binding: PermissionBinding
    lateinit var dataTools: DataTools
    /**
     * Stays Image when the intent carries no scanType extra. An empty scanAppPackage sends onStart
     * down the ScanMainActivity route.
     */
    var scanType: ScanType = ScanType.Image
    var scanAppPackage: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        val tools = dataTools
        val requestResult_grant = 1001
        if (requestResult_grant == requestCode) {
            // Any exception here, including the one from a null result intent, is printed and
            // ignored, and the screen stays as it was.
            try {
                var pApp = resultData!!.data
                pApp?.let {
                // The read bit is kept only if the result granted it, and write is always added.
                // For example, result flags that contain read give 1 or 2 = 3; otherwise the value
                // is just 2.
                val takeFlags: Int = (resultData.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                tools.context.contentResolver.takePersistableUriPermission(it, takeFlags)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_permission, null, false)
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val buttonSet = ViewBindings.findChildViewById<Button>(root, R.id.button_set)
            ?: throw missingView(R.id.button_set)
        val imageDetail = ViewBindings.findChildViewById<ImageView>(root, R.id.image_detail)
            ?: throw missingView(R.id.image_detail)
        val textTip = ViewBindings.findChildViewById<TextView>(root, R.id.text_tip)
            ?: throw missingView(R.id.text_tip)
        val textTitle = ViewBindings.findChildViewById<TextView>(root, R.id.text_title)
            ?: throw missingView(R.id.text_title)
        // The toolbar is only checked for presence and is not passed to the binding.
        ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        binding = PermissionBinding(root as RelativeLayout, buttonSet, imageDetail, textTip, textTitle)
        setContentView(binding.rootLayout)
        intent.getSerializableExtra("scanType")?.let {
            scanType = it as ScanType
            AppLog.log("scanType=${scanType}")
        }
        intent.getStringExtra("SCAN_APP")?.let {
            scanAppPackage = it
            AppLog.log("scanType=${scanType}")
        }
        dataTools = DataTools(this)
        binding.buttonSet.setOnClickListener(PermissionClickListener(0, this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // While all-files access is missing nothing changes, so the screen keeps its first prompt.
        if (permissionHelper.isAllFilesAccessGranted(this)) {
            if (storagePermissionPending) {
                storagePermissionPending = false
                Analytics.instance().logEvent("Storage_Permission_Done")
            }
            if (permissionHelper.hasAndroidDataAccess(this)) {
                if (appDataPermissionPending) {
                    appDataPermissionPending = false
                    Analytics.instance().logEvent("Appdata_Permission_Done")
                }
                // A non-empty app package takes priority over scanType.
                if(scanAppPackage.isNotEmpty()){
                    val startIntent = Intent(this, ScanAppActivity::class.java)
                    startIntent.putExtra("SCAN_APP", scanAppPackage)
                    startActivity(startIntent)
                }else{
                    val startIntent = Intent(this, ScanMainActivity::class.java)
                    startIntent.putExtra("scanType", scanType)
                    startActivity(startIntent)
                }
                // finish removes this screen from the back stack, so pressing back in the scan
                // screen does not return here.
                finish()
            } else {
                binding.textTitle.text = getString(R.string.folder_permission)
                binding.textTip.text = getString(R.string.uri_permission_tips)
                binding.imageDetail.setImageResource(R.drawable.icon_uri_permission)
            }
        }
    }
}

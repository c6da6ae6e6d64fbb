/*
 * Permission callback for the recycle bin screen. Both outcomes are logged, and
 * `FileFinderManager.initialize` runs with the fragment's `mContext` only when every requested
 * permission is granted; a partial grant does nothing more.
 */
package app.recovery2

import app.monitor.FileFinderManager
import com.hjq.permissions.OnPermissionCallback
import app.log.AppLog

class StoragePermissionCallback(val owner: RecycleBinFragment) : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        AppLog.log("onDenied")
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        AppLog.log("onGranted")
        if (allGranted) {
            FileFinderManager.initialize(owner.mContext, false)
        }
    }
}

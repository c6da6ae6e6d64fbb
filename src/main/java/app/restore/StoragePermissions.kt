/*
 * Checks and requests storage access for restore and scanning, with a different path depending on
 * the Android version. From API 30 on, access means all-files access; only requestFilesAccess also
 * requires Android/data access. Below that, it means the WRITE_EXTERNAL_STORAGE runtime
 * permission. The request methods start an activity or permission prompt and return right away, so
 * callers learn of a grant later through the result callbacks.
 */
package app.restore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.FragmentActivity
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.ui.permission.PermissionFilesAccessActivity

object StoragePermissions {

    @JvmStatic
    fun requestFilesAccess(activity: FragmentActivity, scanType: ScanType): Boolean {
        // On API 30 and up, both grants are needed. If either is missing,
        // PermissionFilesAccessActivity opens with the scan type, and false tells the caller not
        // to proceed yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!isAllFilesAccessGranted(activity) || !hasAndroidDataAccess(activity)) {
                val intent = Intent(activity, PermissionFilesAccessActivity::class.java)
                intent.putExtra("scanType", scanType)
                activity.startActivity(intent)
                return false
            }
        } else if (!hasWriteStoragePermission(activity)) {
            // Request code 100 identifies the result in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 100)
            return false
        }
        return true
    }

    @JvmStatic
    fun requestAllFilesAccess(activity: FragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!isAllFilesAccessGranted(activity)) {
                try {
                    val uri = Uri.parse("package:" + activity.packageName)
                    // First tries the settings page for this package with request code 101, then
                    // falls back to the general all-files access screen if that intent cannot be
                    // started.
                    activity.startActivityForResult(
                        Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri), 101
                    )
                } catch (e: Exception) {
                    try {
                        val intent = Intent()
                        intent.action = "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"
                        activity.startActivityForResult(intent, 101)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        } else if (!hasWriteStoragePermission(activity)) {
            ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 100)
        }
    }

    @JvmStatic
    fun hasAndroidDataAccess(context: android.app.Activity): Boolean {
        val sdkVersion = Build.VERSION.SDK_INT
        // The check applies only to API 30 to 32; every other version returns true.
        if (sdkVersion in 30..32) {
            val uriTree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")
            // Writable needs a write grant on the Android/data tree and a document that is
            // deletable, a directory accepting new documents, or a writable document.
            return DocumentFile.fromTreeUri(context, uriTree)?.canWrite() == true
        }
        return true
    }

    @JvmStatic
    fun hasStoragePermission(context: FragmentActivity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Unlike requestFilesAccess, this ignores Android/data access.
            if (isAllFilesAccessGranted(context)) {
                return true
            }
        } else if (hasWriteStoragePermission(context)) {
            return true
        }
        return false
    }

    @JvmStatic
    fun isAllFilesAccessGranted(context: Context): Boolean {
        // The version check runs first, so the API 30 isExternalStorageManager call is never
        // reached on older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
    }

    @JvmStatic
    fun hasWriteStoragePermission(context: FragmentActivity): Boolean {
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
    }
}

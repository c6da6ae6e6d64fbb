/*
 * Sends each tap on the permission screen to the grant that is still missing, first all-files
 * access and then the folder picker. Before leaving, it sets the activity's matching pending flag.
 */
package permission

import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.view.View
import app.restore.StoragePermissions
import com.mobile.filefinder.ui.permission.PermissionFilesAccessActivity

/**
 * The permission screen's button (kind 0, the only one used). All-files access is asked for first;
 * once it is in place, the Android/data folder is asked for through the folder picker, whose
 * result (request 1001) the activity keeps. The pending flags let onStart log each grant.
 */
class PermissionClickListener(kind: Int, private val activity: PermissionFilesAccessActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Checked on every tap, so once all-files access is granted, the next tap moves on to the
        // folder request.
        if (!StoragePermissions.isAllFilesAccessGranted(activity)) {
            activity.storagePermissionPending = true
            StoragePermissions.requestAllFilesAccess(activity)
        } else {
            activity.appDataPermissionPending = true
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            // The picker opens at Android/data so the user can grant that folder directly.
            intent.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata")
            )
            // 1001 must match the request code the activity checks when the picker returns.
            activity.startActivityForResult(intent, 1001)
        }
    }
}

package app.ui.listeners

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.restore.StoragePermissions
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.ui.scan.ScanMainActivity

/**
 * Like ScanClickListener kind 0 for card three: with storage access in place it opens the
 * Video scan; the click is logged either way.
 */
class CardOneClickListener(val fragment: HomeTabFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (StoragePermissions.requestFilesAccess(fragment.requireActivity(), ScanType.Video)) {
            val intent = Intent(view.context, ScanMainActivity::class.java)
            intent.putExtra("scanType", ScanType.Video)
            view.context.startActivity(intent)
        }
        Analytics.getInstance().logEvent("Click_Video")
    }
}

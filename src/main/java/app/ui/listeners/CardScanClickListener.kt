/*
 * Shared click handling for the home screen's scan cards: each subclass fixes a ScanType and an
 * analytics event name, and the click opens ScanMainActivity for that type when
 * StoragePermissions.requestFilesAccess returns true.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.restore.StoragePermissions
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.ui.scan.ScanMainActivity

/**
 * Like ScanClickListener kind 0 for card three: with storage access in place it opens the scan of
 * its card's type; the click is logged either way.
 */
open class CardScanClickListener(val fragment: HomeTabFragment, val type: ScanType, val event: String) : View.OnClickListener {
    override fun onClick(view: View) {
        // The check takes the fragment's activity, so the fragment must be attached when the card
        // is clicked.
        if (StoragePermissions.requestFilesAccess(fragment.requireActivity(), type)) {
            val intent = Intent(view.context, ScanMainActivity::class.java)
            // The enum goes in as a Serializable extra under "scanType".
            intent.putExtra("scanType", type)
            view.context.startActivity(intent)
        }
        Analytics.getInstance().logEvent(event)
    }
}

class CardOneClickListener(fragment: HomeTabFragment) : CardScanClickListener(fragment, ScanType.Video, "Click_Video")

class CardTwoClickListener(fragment: HomeTabFragment) : CardScanClickListener(fragment, ScanType.Audio, "Click_Audio")

class CardFourClickListener(fragment: HomeTabFragment) : CardScanClickListener(fragment, ScanType.Doc, "Click_File")

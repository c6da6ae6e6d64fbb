/*
 * Logs the path given at construction together with the Uri the scanner reports; that Uri is null
 * when the file was not added.
 */
package app.restore

import android.net.Uri
import android.media.MediaScannerConnection
import app.log.AppLog

/** Told by the media scanner when a restored file has been added to the media store. */
class MediaScanLogger(private val filePath: String) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        AppLog.log("media scan done $filePath -> $uri")
    }
}

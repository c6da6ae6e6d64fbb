/*
 * Copies a recovered media item into a subfolder of RestoreFolder.path, then may start an in-app
 * review request. restoreFileToFolder takes one of two sources: a plain File, copied through
 * FileUtils, or else a DocumentFile streamed through the activity's content resolver. Each copy is
 * named from nameMillis, whose shared counter is synchronized so names stay unique across calls. A
 * successful copy is passed to scanMediaFile so the media scanner indexes it. The review check
 * runs after every call, whatever the copy's outcome.
 */
package app.restore

import android.media.MediaScannerConnection
import androidx.fragment.app.FragmentActivity
import app.common.AppContextHolder
import app.log.AppLog
import com.google.android.play.core.review.ReviewManagerFactory
import app.util.FileUtils
import com.mobile.filefinder.core.ScanType
import java.io.File
import java.io.FileOutputStream

object FileRestorer {
    /**
     * Last name value handed out; it is read and written only inside the synchronized nameMillis.
     */
    private var lastNameMillis = 0L

    /**
     * The current milliseconds, raised past the last value given, so files restored within the
     * same millisecond do not overwrite each other.
     */
    @Synchronized
    private fun nameMillis(): Long {
        // Example: if the clock reads 1000 on two calls in a row, they return 1000 and 1001; if
        // the clock later reads 900, the next value is 1002.
        lastNameMillis = maxOf(System.currentTimeMillis(), lastNameMillis + 1)
        return lastNameMillis
    }

    @JvmStatic
    fun restoreFile(fileItem: MediaItem, activity: FragmentActivity, scanType: ScanType): Boolean {
        // The enum constant's name becomes the subfolder, so each scan type restores into its own
        // folder under the restore path.
        return restoreFileToFolder(fileItem, activity, scanType.name)
    }

    /** Returns whether the copy was made; a failed copy is neither kept nor media-scanned. */
    fun restoreFileToFolder(fileItem: MediaItem, activity: FragmentActivity, folderName: String): Boolean {
        var restored = false
        val restorePath = RestoreFolder.path
        val restoreDir = File(restorePath)
        if (!restoreDir.exists()) {
            // mkdir creates only the last path segment and its result is ignored, so a folder that
            // cannot be made shows up later as a failed copy.
            restoreDir.mkdir()
        }
        val destinationFolder = "$restorePath/$folderName"
        val destinationRoot = File(destinationFolder)
        if (!destinationRoot.exists()) {
            destinationRoot.mkdir()
        }

        // If neither getFile nor docFile gives a source, nothing is copied, restored stays false,
        // and the review check below still runs.
        val file = fileItem.getFile()
        if (file != null) {
            AppLog.log("===========" + file.absolutePath)
            // Example: a name value of 1234 with miniType "jpg" gives "1234.jpg".
            var fileName = nameMillis().toString() + "." + fileItem.miniType
            // Trashed files keep their original name
            if (file.name.contains("_Trash_")) {
                fileName = file.name
            }
            // copyFile's result decides both the return value and whether the media scanner is
            // called.
            restored = FileUtils.copyFile(file.absolutePath, destinationFolder, fileName)
            if (restored) scanMediaFile(destinationFolder, fileName)
        } else {
            val docFile = fileItem.docFile
            if (docFile != null) {
                val fileName = nameMillis().toString() + "." + fileItem.miniType
                val destinationDir = File(destinationFolder)
                if (!destinationDir.exists()) {
                    destinationDir.mkdir()
                }
                try {
                    val resolver = activity.contentResolver
                    // use closes both streams, also when reading or writing throws.
                    resolver.openInputStream(docFile.getUri())!!.use { inputStream ->
                        FileOutputStream("$destinationFolder/$fileName").use { outputStream ->
                            val buffer = ByteArray(1024)
                            // Copies in 1024-byte chunks until read reports end of stream with -1.
                            while (true) {
                                val bytesRead = inputStream.read(buffer)
                                if (bytesRead == -1) break
                                outputStream.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                    // Set only after both use blocks have closed their streams without an
                    // exception.
                    restored = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A partial copy is not left behind.
                    File("$destinationFolder/$fileName").delete()
                }
                if (restored) scanMediaFile(destinationFolder, fileName)
            }
        }

        // isFreeCountry is true only when "startup_buy" is stored as false; a missing key defaults
        // to true, which skips the review.
        val reviewRequester = ReviewRequester(activity)
        val isFreeCountry = !reviewRequester.activity
            .getSharedPreferences("config_name", 0).getBoolean("startup_buy", true)
        AppLog.log("isFreeCountry $isFreeCountry")
        if (isFreeCountry) {
            val showReview = reviewRequester.prefs.getBoolean(reviewRequester.showReviewKey, false)
            AppLog.log("showReview=$showReview")
            // The review flow is requested only while the flag under showReviewKey is still false.
            if (!showReview) {
                val activity2 = reviewRequester.activity
                var context = activity2.applicationContext
                // Falls back to the activity itself when it has no application context.
                if (context == null) {
                    context = activity2
                }
                val reviewManager = ReviewManagerFactory.create(context)
                val task = reviewManager.requestReviewFlow()
                // The request runs asynchronously; its result is passed to ReviewFlowListener with
                // the manager and requester, and this method returns without waiting for it.
                task.addOnCompleteListener(ReviewFlowListener(reviewManager, reviewRequester))
            }
        }
        return restored
    }

    /**
     * Passing null for the MIME types lets the scanner infer the type from the file extension;
     * exceptions are swallowed and the scan result goes to MediaScanLogger.
     */
    fun scanMediaFile(folder: String, fileName: String) {
        val filePath = "$folder${File.separator}$fileName"
        try {
            MediaScannerConnection.scanFile(
                AppContextHolder.appContext,
                arrayOf(filePath),
                null,
                MediaScanLogger(filePath)
            )
        } catch (ignored: Exception) {
        }
    }
}

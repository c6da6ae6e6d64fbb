/*
 * Coordinates startup and change notifications for the file finder. initialize starts the
 * keep-alive service whenever it is not running, then does one-time setup: it stores the
 * application context, requires storage access, ensures the trash directory exists and hands the
 * trash scan and file watch tasks to TaskExecutor. The shared initialized flag limits that setup
 * to one successful run. onFileAdded and onFileDeleted turn path changes into sticky
 * HermesEventBus events.
 */
package app.monitor

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import androidx.core.content.ContextCompat
import app.log.AppLog
import app.util.KeepServiceState
import app.util.TaskExecutor
import com.mobile.common.bean.HermesEvent
import com.mobile.filefinder.core.trash.TrashScanTask
import com.mobile.filefinder.keepalive.KeepService
import xiaofei.library.hermeseventbus.HermesEventBus

@SuppressLint("StaticFieldLeak")
internal object FileFinderManager {
    /**
     * Holds the application context, assigned in initialize before the storage permission check.
     */
    internal lateinit var mContext: Context
    internal val scanRoots = ScanRoots(listOf("/sdcard"))
    internal var initialized = false
    internal var bufferSize = 1024
    internal val typeMatcher = FileTypeMatcher()

    fun onFileAdded(path: String) {
        // Only names with a suffix known to FileTypeMatcher are published; for example "a.MP3"
        // passes and "a.tmp" is dropped.
        if (typeMatcher.isKnownType(path)) {
            val value = arrayListOf<Any>()
            value.add(path)
            AppLog.log("onAddFile = $path")
            HermesEventBus.getDefault().postSticky(HermesEvent("Service00", "ActionAdd", value))
        }
    }

    fun onFileDeleted(path: String) {
                AppLog.log("delete = $path")
        // Deletions are posted for every path, without type filtering, and the payload is the bare
        // path rather than a list.
        HermesEventBus.getDefault()
            .postSticky(HermesEvent("", "ActionDelete", path))
    }
    @JvmStatic
    fun initialize(context: Context, checkBattery: Boolean) {
        if (!KeepServiceState.isRunning()) {
            // Without checkBattery the service always starts; with it, the service starts only
            // when the app is exempt from battery optimizations.
            val ret = run {
                if (checkBattery) {
                    val powerManager =
                        context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    when {
                        powerManager.isIgnoringBatteryOptimizations(context.packageName) -> {
                            true
                        }
                        else -> {
                            false
                        }
                    }
                } else {
                    true
                }
            }
            if (ret) {
                AppLog.info("startService")
                val intent = Intent(context, KeepService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // start path used from API 26 on
                    ContextCompat.startForegroundService(context, intent)
                } else {
                    context.startService(intent)
                }
            }
        }
        if (initialized) {
            return
        }
        mContext = context.applicationContext
        // Without storage access this returns before initialized is set, so a later call retries
        // the setup.
        if (!run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
                } else {
                    // self permission check against the application context
                    ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }
            }
        ) {
            return
        }

        val trashDir = mContext.getExternalFilesDir("trash")
        // getExternalFilesDir can return null when shared storage is unavailable, so the directory
        // is created only when a path is returned.
        if (trashDir != null) {
            if (!trashDir.exists()) {
                trashDir.mkdir()
            }
        }

        initialized = true
        TaskExecutor.execute(TrashScanTask())
        TaskExecutor.execute(FileWatchTask())
    }
}

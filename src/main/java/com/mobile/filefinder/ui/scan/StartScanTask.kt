/*
 * Scans a fixed document tree through the DocumentFile API. It starts one FileScanTask per
 * top-level entry on TaskExecutor, and all of them share a filter holder, a counter and a callback
 * into BaseScanFragment.onScanFinished. When the tree can't be opened or is empty, it reports a
 * finished empty result at once, so the fragment's count of active scans can still reach zero.
 */
package com.mobile.filefinder.ui.scan

import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import app.util.TaskExecutor
import app.log.AppLog
import app.restore.FileScanTask
import app.restore.MediaItem
import app.restore.ScanFilterHolder

import com.mobile.filefinder.core.DataTools
import com.mobile.filefinder.core.TypeFilter

import kotlin.jvm.internal.Ref

class StartScanTask(
    val fragment: BaseScanFragment,
    val typeFilter: TypeFilter
) : Runnable {
    override fun run() {
        fragment.run {
            val filterHolder = ScanFilterHolder(typeFilter)
            // requireActivity throws if the fragment is already detached when this task starts.
            val context = requireActivity()
            val canContinue = { fragment.isAdded }
            val onItemFound = { finished: Boolean, path: String, items: List<MediaItem>? ->
                BaseScanFragment.onScanFinished(fragment, path, items, finished)
            }
            AppLog.d("find start", "test")
            val tools = DataTools(context)
            val treeUri =
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")

            val tree = DocumentFile.fromTreeUri(tools.context, treeUri)
            if (tree != null && tree.isDirectory && tree.listFiles().isNotEmpty()) {
                // Shared counter handed to every task started for the tree
                val taskCount = Ref.IntRef()
                // The counter is raised before each task is queued, so it already counts every
                // entry while the first tasks run.
                tree.listFiles().forEach { task: DocumentFile ->
                    taskCount.element++
                    TaskExecutor.execute(
                        FileScanTask(
                            filterHolder,
                            task,
                            canContinue,
                            tools,
                            onItemFound,
                            taskCount
                        )
                    )
                }
                AppLog.d("count=" + taskCount.element, "test")
            } else {
                onItemFound(true, "", null)
            }
            AppLog.d("find end", "test")
        }
    }
}

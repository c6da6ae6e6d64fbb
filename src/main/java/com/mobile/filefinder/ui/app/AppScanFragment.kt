/*
 * Finds recoverable files that belong to one app package and shows them as a selectable list
 * grouped by day. onViewCreated reads the package name from the activity intent and starts two
 * background scans through TaskExecutor. One is a breadth-first File walk of the package's media
 * folder plus matching trash copies; the other walks a document tree down to the package folder
 * and hands each child to a FileScanner. Both report through callback objects, and onScanFinished
 * posts the UI work to the main thread. addItems fills three collections that share the same
 * ShowFileItem instances, which ItemAdapter and FileFilterController then read.
 */
package com.mobile.filefinder.ui.app

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import app.restore.RestoreFolder
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.Analytics
import app.databinding.AppScanBinding
import app.filter.AllTypesFilter
import app.filter2.FileFilterController
import app.filter2.FileTypes
import app.util.DateFormatUtil
import app.log.AppLog
import app.recovery.ItemCheckListener
import app.recovery.ItemRefreshRunnable
import app.recovery.NoOpClickListener
import app.recovery.NoOpDialogClickListener
import app.recovery.ScanResultsUpdater
import app.recovery.ScanToggleClickListener
import app.recovery.SelectAllCheckListener
import app.restore.DeferredBatchComparator
import app.restore.FileScanner
import app.restore.FinalBatchComparator
import app.restore.MediaItem
import app.restore.MiniTypeDetector
import app.restore.ScanBatchComparator
import app.restore.ScanConfig
import app.ui.listeners.TextFormatUtil
import app.ui.listeners.ToolbarFragment
import app.util.TaskExecutor
import app.util.UiUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mobile.filefinder.core.DataTools
import com.mobile.filefinder.core.TypeFilter
import com.mobile.filefinder.ui.scan.BaseScanFragment.FileViewHolder
import com.mobile.filefinder.ui.scan.BaseScanFragment.ShowFileItem
import com.mobispeedy.recovery.R
import kotlin.jvm.internal.Ref
import java.io.File
import java.util.LinkedList
import java.util.TreeMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger

/**
 * Fragment state is touched from TaskExecutor threads only through targetPackage, isAdded and
 * mainHandler; every list and view change is expected on the main thread.
 */
class AppScanFragment : ToolbarFragment() {
    lateinit var mBinding: AppScanBinding
    val binding: AppScanBinding get() = mBinding
    /**
     * Assigned near the end of onViewCreated, so showScanComplete must not run before that point.
     */
    lateinit var mFilterHelp: FileFilterController

    @JvmField var showingResults = true
    @JvmField var finishedWhilePaused = false
    lateinit var animation: Animation
    /**
     * Set just before the scans start and read by onScanFinished to report the scan duration.
     */
    var scanStartTime: Long = 0

    /**
     * Recounted from scratch by updateSelectedCount rather than adjusted per click.
     */
    var selectedCount = 0

    val mItemList = LinkedList<ShowFileItem>()
    /**
     * Same list object as mItemList under a second name, not a copy.
     */
    @JvmField val allItems = mItemList
    /**
     * Receives the same items as mItemList in addItems; it is handed to FileFilterController, and
     * ItemAdapter compares its size with mItemList to pick a display order.
     */
    val itemList = LinkedList<ShowFileItem>()
    /**
     * Keys are formatDay strings, so groups are ordered by TreeMap's string comparison of those
     * keys.
     */
    val mTreeMap = TreeMap<String, LinkedList<ShowFileItem>>()
    @JvmField val spareList = ArrayList<MediaItem>()
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Used as a folder name under Android/media and, split on "/", as the path segments walked in
     * the document tree.
     */
    var targetPackage = ""
    var scanCounter = AtomicInteger()

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar(mBinding.toolbar)
        mBinding.toolbar.setTitle(R.string.tab_app)
        mBinding.recyclerView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        mBinding.recyclerView.adapter = ItemAdapter()
        // Throws if the intent lacks "SCAN_APP"; this must run before the scan tasks start, since
        // both read targetPackage.
        targetPackage = requireActivity().intent.getStringExtra("SCAN_APP")!!
        mBinding.recoverButton.setOnClickListener(RecoverButtonClickListener(this))
        // With no items yet this shows a count of 0 and leaves select-all unchecked.
        updateSelectedCount()
        scanStartTime = System.currentTimeMillis()
        animation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_anim)
        animation.interpolator = LinearInterpolator()
        // The spinner keeps rotating until showScanComplete(true) clears it.
        mBinding.loadingIcon.startAnimation(animation)
        val filter = AllTypesFilter()
        // the file system scan and the document tree scan run side by side; both are counted
        // before either starts, so the first to end does not report completion
        scanCounter.set(2)
        TaskExecutor.execute(Runnable { scanFileSystem(this, filter) })
        TaskExecutor.execute(Runnable { scanDocumentTree(this, filter) })

        mBinding.scanButton.setOnClickListener(ScanToggleClickListener(this))
        mBinding.selectAllBox.setOnCheckedChangeListener(SelectAllCheckListener(this))
        mBinding.extraLayout.visibility = View.GONE
        // Passes the live itemList and mTreeMap that addItems keeps filling, rather than
        // snapshots.
        mFilterHelp = FileFilterController(requireContext(), mBinding.filterBar, itemList, mTreeMap, ScanResultsHandler(this))
        mFilterHelp.resetFilters()
    }

    /**
     * Instance entry point that forwards to the private companion implementation.
     */
    fun onScanFinished(path: String, batch: List<*>?, isComplete: Boolean) = onScanFinished(this, path, batch, isComplete)

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(items: List<MediaItem>?) {
        if (items.isNullOrEmpty()) return
        for (mediaItem in items) {
            val showItem = ShowFileItem(mediaItem)
            mItemList.add(showItem)
            itemList.add(showItem)
            val dayStr = DateFormatUtil.formatDay(showItem.fileItem.lastModified)
            // Groups each item under its day key, creating the day's list on first use.
            if (!mTreeMap.containsKey(dayStr)) {
                mTreeMap[dayStr] = LinkedList()
            }
            mTreeMap[dayStr]!!.add(showItem)
        }
        mBinding.recyclerView.adapter!!.notifyDataSetChanged()
        mBinding.foundText.text = getString(R.string.files_found, mItemList.size)
        updateSelectAll()
    }

    /**
     * Passing false does nothing; true reveals the filter bar, shows a dialog with the total
     * count, swaps the scanning layout for the recover button and stops the spinner.
     */
    fun showScanComplete(finished: Boolean) {
        if (finished) {
            mFilterHelp.showFilterViews()
            val dialog = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.scan_complete)
                .setMessage(getString(R.string.scan_complete_msg, mItemList.size.toString()))
                .setPositiveButton(getString(R.string.ok), NoOpDialogClickListener())
                .create()
            dialog.show()
            mBinding.scanningLayout.visibility = View.GONE
            mBinding.recoverButton.visibility = View.VISIBLE
            mBinding.loadingIcon.clearAnimation()
        }
    }

    fun updateSelectAll() {
        // An empty list counts as not all selected, so the box is unchecked until items exist.
        var allSelected = mItemList.isNotEmpty()
        for (item in mItemList) {
            if (!item.selected) {
                allSelected = false
            }
        }
        // Setting isChecked on a CompoundButton fires its change listener when the state actually
        // changes, so SelectAllCheckListener sees this change too.
        mBinding.selectAllBox.isChecked = allSelected
    }

    /**
     * Walks every item each time; with five items of which two are selected, the label shows 2. It
     * then syncs the select-all box.
     */
    fun updateSelectedCount() {
        selectedCount = 0
        for (item in mItemList) {
            if (item.selected) {
                selectedCount++
            }
        }
        mBinding.selectedText.text = getString(R.string.selected, selectedCount)
        updateSelectAll()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // mBinding is assigned here, so it is ready before onViewCreated uses it.
        mBinding = AppScanBinding.inflate(inflater, container)
        return mBinding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Resolves a fixed external-storage tree URI, then descends one directory per non-empty
         * segment of the package name, creating any segment it cannot find. Any exception during
         * this walk leaves the root null. A null root, a non-directory root or an empty folder
         * each report completion at once with an empty path and no batch. Otherwise one
         * FileScanner per child runs on TaskExecutor.
         */
        private fun scanDocumentTree(fragment: AppScanFragment, typeFilter: TypeFilter) {
            val config = ScanConfig(typeFilter, fragment.targetPackage)
            val context = fragment.requireActivity()
            // Scanners stop once the fragment is detached.
            val continueCheck: () -> Boolean = { fragment.isAdded }
            val progress: (Boolean, String, List<MediaItem>?) -> Unit = ScanDocumentFileCallback(fragment)

            AppLog.d("findDocumentFileAll find start", "test")

            val dataTools = DataTools(context)
            var rootDocumentFile: DocumentFile?
            try {
                val uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")
                rootDocumentFile = DocumentFile.fromTreeUri(dataTools.context, uri)
                // A name without "/" gives one segment, so only one level is looked up or created.
                val parts = config.packageName.split("/")
                // walk down to the package folder, creating missing directories
                for (i in parts.indices) {
                    // Empty segments, from leading, trailing or doubled slashes, are skipped.
                    if (parts[i] != "") {
                        val name = parts[i]
                        var child: DocumentFile? = null
                        if (rootDocumentFile != null) {
                            try {
                                val children = rootDocumentFile.listFiles()
                                for (j in children.indices) {
                                    if (children[j].name == name && children[j].isDirectory) {
                                        child = children[j]
                                        break
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (child == null) {
                            // If creation returns null, the next segment reaches the !! on a null
                            // root and the outer catch turns the whole walk into a null root.
                            child = rootDocumentFile!!.createDirectory(parts[i])
                        }
                        rootDocumentFile = child
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                rootDocumentFile = null
            }

            if (rootDocumentFile != null && rootDocumentFile.isDirectory) {
                val children = rootDocumentFile.listFiles()
                if (children.isEmpty()) {
                    progress.invoke(true, "", null)
                } else {
                    val count = Ref.IntRef()
                    val scanners = ArrayList<FileScanner>()
                    for (child in rootDocumentFile.listFiles()) {
                        count.element++
                        scanners.add(FileScanner(config, child, continueCheck, dataTools, progress, count))
                    }
                    // Started once all are counted, so none reaches 0 while others are uncounted.
                    scanners.forEach { TaskExecutor.execute(it) }
                    AppLog.d("count=${count.element}", "test")
                }
            } else {
                progress.invoke(true, "", null)
            }
            AppLog.d("findDocumentFileAll find end", "test")
        }

        /**
         * Walks the package's media folder and any trash entries for the package. It collects
         * files whose extension the filter recognises, in batches of 60, and keeps the rest for a
         * second pass that detects their type from content. It reports progress every tenth
         * directory and ends with a single completion call carrying the last batch. Detaching the
         * fragment stops the walk, but the second pass and the final report still run.
         */
        private fun scanFileSystem(fragment: AppScanFragment, typeFilter: TypeFilter) {
            val packageName = fragment.targetPackage
            val continueCheck: () -> Boolean = { fragment.isAdded }
            val progress: (Boolean, String, List<MediaItem>?) -> Unit = ScanFileCallback(fragment)
            var batch = ArrayList<MediaItem>()

            AppLog.d("findFileAll find start", "test")
            val root = File("/sdcard/Android/media/$packageName")
            // offer appends and poll takes from the head, so directories are visited
            // breadth-first.
            val deque = LinkedBlockingDeque<File>()
            val unknownFiles = ArrayList<File>()
            deque.offer(root)

            // files moved to the trash carry the package name as prefix
            val trashDir = fragment.requireContext().getExternalFilesDir("trash")
            trashDir?.listFiles()?.forEach {
                // For package "com.a.b" this matches any trash entry whose name contains
                // "com_a_b_Trash_".
                if (it.name.contains("${packageName.replace(".", "_")}_Trash_")) {
                    deque.add(it)
                }
            }

            var dirCount = 0
            while (deque.isNotEmpty() && continueCheck.invoke()) {
                val curFile = deque.poll() ?: continue

                if (curFile.isDirectory) {
                    // Directories under RestoreFolder.path are neither entered nor counted.
                    if (curFile.absolutePath.startsWith(RestoreFolder.path)) continue
                    dirCount++
                    if (curFile.name.startsWith(".")) {
                        // hidden directories are scanned as well
                    }
                    curFile.listFiles()?.forEach { child ->
                        deque.offer(child)
                    }
                    // Reports on the 10th, 20th and later directories with the current path and no
                    // batch.
                    if (dirCount % 10 == 0) {
                        progress.invoke(false, curFile.absolutePath, null)
                    }
                    continue
                }

                // .nomedia files are dropped outright and never reach the content check.
                if (curFile.name == ".nomedia") continue

                var classified = false
                // Files no longer than minLength land in unknownFiles but are dropped again by the
                // same length test in the second pass.
                if (curFile.length() > typeFilter.minLength) {
                    val miniType = typeFilter.getMiniType(curFile.name)
                    if (miniType.isNotEmpty()) {
                        classified = true
                        val item = MediaItem(curFile, miniType)
                        batch.add(item)
                        // The full batch has been handed to progress, so a fresh list is allocated
                        // rather than clearing the one the callback received.
                        if (batch.size >= 60) {
                            if (batch.size > 1) {
                                batch.sortWith(ScanBatchComparator())
                            }
                            progress.invoke(false, "", batch)
                            batch = ArrayList()
                        }
                    }
                }

                if (!classified) {
                    unknownFiles.add(curFile)
                }
            }

            // files without a known extension are checked by their content
            if (unknownFiles.isNotEmpty()) {
                for (file in unknownFiles) {
                    if (file.length() > typeFilter.minLength) {
                        val miniType = MiniTypeDetector.detect(file.absolutePath)
                        if (typeFilter.getMiniType(miniType).isNotEmpty()) {
                            val item = MediaItem(file, miniType)
                            batch.add(item)
                            if (batch.size >= 60) {
                                if (batch.size > 1) {
                                    batch.sortWith(DeferredBatchComparator())
                                }
                                progress.invoke(false, "", batch)
                                batch = ArrayList()
                            }
                        }
                    }
                }
            }

            if (batch.size > 1) {
                batch.sortWith(FinalBatchComparator())
            }
            // Called even when the batch is empty, so the scan always reports completion exactly
            // once.
            progress.invoke(true, "", batch)
            AppLog.d("findFileAll find end", "test")
        }

        private fun onScanFinished(fragment: AppScanFragment, path: String, batch: List<*>?, isComplete: Boolean) {
            // The callbacks report completion once, after both scans end, so this logs one timing
            // event.
            if (isComplete) {
                val params = Bundle()
                // Whole seconds via integer division; 12,500 ms logs 12.
                val duration = (System.currentTimeMillis() - fragment.scanStartTime) / 1000
                params.putLong("Scan_Time", duration)
                Log.i("test", "find end time =$duration")
                Analytics.getInstance().logEvent("App_Scan_Time", params)
            }
            // Runs on the executor and may receive a null batch from progress-only reports.
            TaskExecutor.execute(ItemRefreshRunnable(batch))
            // Progress arrives on TaskExecutor threads, so UI changes are posted to the main thread.
            fragment.mainHandler.post(ScanResultsUpdater(fragment, path, batch, isComplete))
        }
    }

    /**
     * Item count always comes from mItemList, whichever list supplies the item at a position.
     */
    inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = mItemList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as FileViewHolder
            val item: ShowFileItem
            // while both lists match, positions follow the day order of mTreeMap
            if (mItemList.size == itemList.size) {
                var offset = 0
                item = run {
                    for (day in mTreeMap.keys.toList()) {
                        val dayItems = mTreeMap[day]!!
                        if (position < dayItems.size + offset) {
                            return@run mTreeMap[day]!![position - offset]
                        }
                        offset += mTreeMap[day]!!.size
                    }
                    mItemList[position]
                }
            } else {
                item = mItemList[position]
            }
            viewHolder.thumbnail.scaleType = ImageView.ScaleType.CENTER
            viewHolder.timeText.text = DateFormatUtil.formatDay(item.fileItem.lastModified)
            val size = item.fileItem.size
            // Binary thresholds: for example, 2,500,000 bytes is at least 1,048,576 but below
            // 1,073,741,824, so it is formatted as MB.
            viewHolder.sizeText.text = if (size < 1024L) {
                "${size}B"
            } else if (size < 1048576L) {
                TextFormatUtil.formatQuotient(size, 1024, StringBuilder(), "KB")
            } else if (size < 1073741824L) {
                TextFormatUtil.formatQuotient(size, 1048576, StringBuilder(), "MB")
            } else {
                TextFormatUtil.formatQuotient(size, 1073741824, StringBuilder(), "GB")
            }
            viewHolder.checkBox.isChecked = item.selected
            viewHolder.checkBox.setOnCheckedChangeListener(ItemCheckListener(item, this@AppScanFragment))
            val name = item.fileItem.name
            val nameText = viewHolder.nameText
            if (nameText != null) {
                var displayName = name
                // A name such as "com_a_b_Trash_photo.jpg" splits into two parts and shows
                // "photo.jpg"; any other split count shows the full name.
                if (name.contains("_Trash_")) {
                    val parts = name.split("_Trash_".toRegex()).dropLastWhile { it.isEmpty() }
                    if (parts.size == 2) {
                        displayName = parts[1]
                    }
                }
                nameText.text = displayName
            }
            // The recycle label marks trash copies and is reset on every bind because holders are
            // reused.
            viewHolder.recycleText?.visibility = if (name.contains("_Trash_")) View.VISIBLE else View.GONE
            val fileName = item.fileItem.name
            // Images and videos load a rounded, centre-cropped thumbnail from the item's uri.
            // Other types get an icon chosen by file name on an audio-style background.
            if (FileTypes.imageFilter.getMiniType(fileName).isNotEmpty() || FileTypes.videoFilter.getMiniType(fileName).isNotEmpty()) {
                Glide.with(viewHolder.itemView.context)
                    .load(item.fileItem.uri)
                    .transform(CenterCrop(), RoundedCorners(UiUtils.cornerRadius(viewHolder.itemView.context)))
                    .into(viewHolder.thumbnail)
                viewHolder.thumbnail.setBackgroundColor(
                    ContextCompat.getColor(viewHolder.itemView.context, R.color.transparent)
                )
            } else {
                viewHolder.thumbnail.setImageResource(FileTypes.iconFor(fileName))
                viewHolder.thumbnail.setBackgroundResource(R.drawable.shape_audio_bg)
            }
            viewHolder.itemView.setOnClickListener(NoOpClickListener())
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_image, parent, false)
            return FileViewHolder(view)
        }
    }
}

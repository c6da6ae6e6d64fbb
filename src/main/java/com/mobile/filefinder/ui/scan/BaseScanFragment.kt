/*
 * Hosts a scan screen: two background scans feed found media into shared lists, which a
 * RecyclerView shows and a filter controller narrows. onViewCreated counts two active scans, then
 * starts scanFiles and StartScanTask on TaskExecutor. Both report through onScanFinished, which
 * locks on the fragment, counts the scans down, and logs the scan time when the count reaches
 * zero. It then posts every batch to the main looper through ScanResultRunnable. Selection lives
 * on each ShowFileItem and is tallied by updateSelectedCount and updateSelectAllState.
 */
package com.mobile.filefinder.ui.scan

import android.annotation.SuppressLint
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
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.Analytics
import app.databinding.ScanFragmentBinding
import app.filter2.BackPressClickListener
import app.filter2.EmptyDialogClickListener
import app.filter2.FileFilterController
import app.filter2.ItemCheckedChangeListener
import app.filter2.SizePreloadRunnable
import app.filter2.ScanCheckedChangeListener
import app.filter2.ScanResultRunnable
import app.log.AppLog
import app.restore.DetectedBatchComparator
import app.restore.FinalBatchComparator
import app.restore.MediaItem
import app.restore.MiniTypeDetector
import app.restore.RestoreFolder
import app.restore.ScanBatchComparator
import app.ui.listeners.ScanClickListener
import app.ui.listeners.TextFormatUtil
import app.ui.listeners.ToolbarFragment
import app.util.DateFormatUtil
import app.util.TaskExecutor
import app.util.UiUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.core.TypeFilter
import com.mobispeedy.recovery.R

import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import java.util.TreeMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger

/**
 * Subclasses supply the type filter, the scan type that names the timing event, and setupViews.
 * setupViews runs after the toolbar is set and before any scan starts; addItems dereferences the
 * adapter with !!, so setupViews must set one, for instance through setListAdapter.
 */
abstract class BaseScanFragment : ToolbarFragment() {
    abstract fun getTypeFilter(): TypeFilter
    abstract fun getScanType(): ScanType
    abstract fun setupViews()

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.setupToolbar(this.binding.toolbar)
        this.binding.toolbar.setNavigationOnClickListener(BackPressClickListener(this))
        this.setupViews()
        this.binding.actionButton.setOnClickListener(BaseScanClickListener(this))
        this.updateSelectedCount()
        // Start of the scan time that onScanFinished logs in whole seconds; for example, 2500 ms
        // gives 2.
        this.scanStartTime = System.currentTimeMillis()
        this.loadingAnimation =
            AnimationUtils.loadAnimation(this.context, R.anim.rotate_loading_anim)
        this.loadingAnimation.interpolator = LinearInterpolator()
        this.binding.loadingView.startAnimation(this.loadingAnimation)

        val filter = this.getTypeFilter()
        // Two scans run at the same time: a direct file walk and a document-tree scan. Each
        // reports through onScanFinished; both are counted before either starts.
        this.activeScanCount.addAndGet(2)
        TaskExecutor.execute { scanFiles(this, filter) }
        TaskExecutor.execute(
            StartScanTask(
                this,
                filter
            )
        )

        this.binding.scanButton.setOnClickListener(ScanClickListener(this, 1))
        this.binding.selectAllCheckBox.setOnCheckedChangeListener(
            ScanCheckedChangeListener(this)
        )
        // The controller gets the same allItems and dayGroups objects this fragment keeps filling.
        // Its callback replaces itemList's contents with the filtered result and redraws the list.
        this.filterHelper = FileFilterController(
            this.requireContext(),
            this.binding.filterBar,
            this.allItems,
            this.dayGroups
        ) {
            // The filtered list becomes the shown list.
            this.itemList.clear()
            this.itemList.addAll(it)
            this.binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        this.filterHelper.resetFilters()

    }

    lateinit var binding: ScanFragmentBinding
    lateinit var filterHelper: FileFilterController
    @JvmField
    var finishedWhilePaused: Boolean = false
    lateinit var loadingAnimation: Animation

    var scanStartTime: Long = 0
    var selectedCount: Int = 0
    @JvmField
    val itemList: LinkedList<ShowFileItem> = LinkedList()
    /**
     * Every found item in arrival order; no code here removes from it.
     */
    val allItems: LinkedList<ShowFileItem> = LinkedList()
    /**
     * Found items grouped by the day string from DateFormatUtil.formatDay; the TreeMap orders the
     * groups by comparing those strings.
     */
    val dayGroups: TreeMap<String, LinkedList<ShowFileItem>> = TreeMap()
    @JvmField
    val pendingItems: ArrayList<Any> = ArrayList()

    @JvmField
    var showingResults = true
    /**
     * Main-looper handler that onScanFinished uses to move each report off the scan threads.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Scans still running: onViewCreated adds 2 and each finished report takes off one.
     */
    var activeScanCount: AtomicInteger = AtomicInteger()

    /**
     * Maps an adapter position to an item. With groups of 3 and 2 items and i = 4, the first group
     * fails 4 < 3 and count becomes 3. The second group passes 4 < 5 and gives its item at index
     * 1. Once a filter makes itemList shorter than allItems, the position indexes itemList
     * directly.
     */
    fun getItemAt(i: Int): ShowFileItem {
        // Unfiltered list: positions run through the day groups one after another
        if (this.itemList.size == this.allItems.size) {
            var count = 0
            for (key in this.dayGroups.keys.toList()) {
                val list = this.dayGroups[key]!!
                if (i < list.size + count) {
                    val items = this.dayGroups[key]!!
                    return items[i - count]
                }
                val group = this.dayGroups[key]!!
                count += group.size
            }
        }
        return this.itemList[i]
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(list: List<MediaItem>?) {
        if (!list.isNullOrEmpty()) {
            for (next in list) {
                val showFileItem =
                    ShowFileItem(next)
                this.itemList.add(showFileItem)
                this.allItems.add(showFileItem)
                val dayStr = DateFormatUtil.formatDay(showFileItem.fileItem.lastModified)
                // The first item of a day creates its group, and later items of that day append to
                // it.
                if (!this.dayGroups.containsKey(dayStr)) {
                    this.dayGroups.put(dayStr, LinkedList())
                }
                val group = this.dayGroups[dayStr]!!
                group.add(showFileItem)
            }
            val adapter = this.binding.recyclerView.adapter!!
            adapter.notifyDataSetChanged()
            this.binding.foundCountText.text =
                this.getString(
                    R.string.files_found,
                    this.itemList.size
                )
            this.updateSelectAllState()
        }
    }

    /** The subclasses' list: each row shows a found file; bindRow adds its picture and its tap. */
    fun setListAdapter(bindRow: (FileViewHolder, ShowFileItem) -> Unit) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<FileViewHolder>() {
            override fun getItemCount(): Int = itemList.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
                FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_image, parent, false))

            override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
                // Shared fields are bound first and the subclass's part second, so bindRow can
                // overwrite what bindItem set.
                val item = getItemAt(position)
                bindItem(holder, item)
                bindRow(holder, item)
            }
        }
    }

    /**
     * Loads the item's uri with Glide, center-cropped and rounded by UiUtils.cornerRadius for the
     * row's context.
     */
    fun loadThumbnail(fileViewHolder: FileViewHolder, showFileItem: ShowFileItem) {
            Glide.with(fileViewHolder.itemView.context)
                .load(showFileItem.fileItem.uri)
                .transform(
                    CenterCrop(),
                    RoundedCorners(UiUtils.cornerRadius(fileViewHolder.itemView.context))
                )
                .into(fileViewHolder.thumbnail)
    }

    /**
     * Fills the parts every row shares. The size picks its unit by range: 500 gives "500B". 1536
     * is at least 1024 and below 1048576, so it is divided by 1024 and labelled KB. From
     * 1073741824 upward, GB is used.
     */
    fun bindItem(fileViewHolder: FileViewHolder, showFileItem: ShowFileItem) {
        fileViewHolder.timeText.text = DateFormatUtil.formatDay(showFileItem.fileItem.lastModified)
        val sizeView = fileViewHolder.sizeText
        val size: Long = showFileItem.fileItem.size
        val sizeLabel: String =
            if (size < 1024L) {
                "${size}B"
            } else if (size < 1048576L) {
                TextFormatUtil.formatQuotient(
                    size,
                    1024,
                    StringBuilder(),
                    "KB"
                ).toString()
            } else if (size < 1073741824L) {
                TextFormatUtil.formatQuotient(
                    size,
                    1048576,
                    StringBuilder(),
                    "MB"
                ).toString()
            } else {
                TextFormatUtil.formatQuotient(
                    size,
                    1073741824,
                    StringBuilder(),
                    "GB"
                ).toString()
            }
        sizeView.text = sizeLabel
        // Holders are recycled, so every bind sets the checkbox from this item and replaces its
        // listener with one for this item.
        fileViewHolder.checkBox.isChecked = showFileItem.selected
        fileViewHolder.checkBox.setOnCheckedChangeListener(
            ItemCheckedChangeListener(
                showFileItem,
                this
            )
        )
        // When the item has no name or the layout has no name view, nothing is written, and a
        // recycled row keeps its earlier text.
        showFileItem.fileItem.name?.let {
            fileViewHolder.nameText?.text = it
        }
    }


    /**
     * Called with false, this does nothing. With true, it shows the filter bar and a dialog with
     * itemList's size, and swaps the scanning layout for the action button.
     */
    fun showScanComplete(finished: Boolean) {
        if (finished) {
            this.filterHelper.showFilterViews()
            val activity = this.requireActivity()
            val num: String = itemList.size.toString()
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.scan_complete)
            val string: String = getString(
                R.string.scan_complete_msg,
                num
            )
            builder.setMessage(string)
            builder.setPositiveButton(getString(R.string.ok), EmptyDialogClickListener())
            builder.create().show()
            this.binding.scanningLayout.visibility = View.GONE
            this.binding.actionButton.visibility = View.VISIBLE
            this.binding.loadingView.clearAnimation()
        }
    }

    /**
     * Counts only selected items in itemList, so items hidden by a filter are left out. It then
     * refreshes the select-all box.
     */
    fun updateSelectedCount() {
        var i = 0
        val it: Iterator<ShowFileItem> = itemList.iterator()
        while (it.hasNext()) {
            if (it.next().selected) {
                i++
            }
        }
        this.selectedCount = i
        this.binding.selectedCountText.text =
            this.getString(R.string.selected, Integer.valueOf(
                selectedCount
            ))
        this.updateSelectAllState()
    }

    fun updateSelectAllState() {
        // An empty list leaves the box unchecked; otherwise, a single unselected item unchecks it.
        var allSelected = itemList.isNotEmpty()
        val iterator = this.itemList.iterator()
        while (iterator.hasNext()) {
            if (!iterator.next().selected) {
                allSelected = false
            }
        }
        this.binding.selectAllCheckBox.isChecked = allSelected
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The binding is stored here, before onViewCreated and every other member that reads it.
        val inflate: ScanFragmentBinding = ScanFragmentBinding.inflate(
            layoutInflater,
            viewGroup
        )
        this.binding = inflate
        val relativeLayout = inflate.root

        return relativeLayout
    }

    /**
     * Caches the row's views. The name and recycle views are nullable because findViewById returns
     * null when the inflated layout lacks them.
     */
    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView
        val timeText: TextView
        val sizeText: TextView
        val checkBox: CheckBox
        val nameText: TextView?
        val recycleText: TextView?

        init {
            this.thumbnail = this.itemView.findViewById(R.id.imageview)
            this.timeText = this.itemView.findViewById(R.id.text_time)
            this.sizeText = this.itemView.findViewById(R.id.text_size)
            this.checkBox = this.itemView.findViewById(R.id.checkbox)
            this.nameText = this.itemView.findViewById(R.id.text_name)
            this.recycleText = this.itemView.findViewById(R.id.text_recycle)
        }
    }

    /**
     * Wraps a found file with its selection flag. Items compare by last-modified time, so
     * ascending order puts older files first.
     */
    class ShowFileItem(@JvmField val fileItem: MediaItem) : Comparable<ShowFileItem> {
        @JvmField
        var selected: Boolean = false

        override fun compareTo(showFileItem: ShowFileItem): Int {
            return fileItem.lastModified.compareTo(showFileItem.fileItem.lastModified)
        }
    }

    companion object {
        const val defaultType = 0

        @JvmStatic
        fun scanFiles(fragment: BaseScanFragment, typeFilter: TypeFilter) {
            fragment.run {
                val canContinue = { fragment.isAdded }
                val onItemFound = { finished: Boolean, path: String, items: List<MediaItem>? ->
                    onScanFinished(fragment, path, items, finished)
                }
                var resultList = ArrayList<MediaItem>()
                AppLog.d("find start", "test")
                val local = File("/sdcard/")
                val system = File("/system/")
                // FIFO queue: children are appended and polled from the head, so directories are
                // visited level by level.
                val taskList = LinkedBlockingDeque<File>()
                val otherList = ArrayList<File>()

                taskList.offer(local)
                if (typeFilter.scanSystem()) {
                    taskList.offer(system)
                }

                var dirCount = 0
                while (!taskList.isEmpty() && canContinue()) {
                    val file = taskList.poll()
                    if (file != null) {
                        if (file.isDirectory) {
                            // A directory under RestoreFolder.path is skipped together with its
                            // whole subtree.
                            if (file.absolutePath.startsWith(RestoreFolder.path)) continue
                            dirCount++
                            val listFiles = file.listFiles()
                            listFiles?.forEach { task ->
                                taskList.offer(task)
                            }

                            // Every tenth directory sends a progress report with its path and no
                            // items, for example after the 10th and 20th.
                            if (dirCount % 10 == 0) {
                                onItemFound(false, file.absolutePath, null)
                            }
                        } else {
                            if (file.name != ".nomedia") {
                                if (file.length() > typeFilter.minLength && typeFilter.getMiniType(
                                        file.name
                                    ).isNotEmpty()
                                ) {
                                    val thisType = typeFilter.getMiniType(file.name)
                                    resultList.add(
                                        MediaItem(
                                            file,
                                            thisType
                                        )
                                    )

                                    // At 60 items, a sorted batch is sent and a fresh list is
                                    // started. The sent list is not cleared, because the executor
                                    // task and the main-thread post still hold it.
                                    if (resultList.size >= 60) {
                                        if (resultList.size > 1) {
                                            resultList.sortWith(ScanBatchComparator())
                                        }
                                        onItemFound(
                                            false,
                                            "",
                                            resultList
                                        )
                                        resultList = ArrayList()
                                    }
                                    continue
                                }
                                // Files that failed the name or length check wait here; the second
                                // pass checks the length again.
                                otherList.add(file)
                            }
                        }
                    }
                }

                if (otherList.isNotEmpty()) {
                    for (file in otherList) {
                        if (file.length() > typeFilter.minLength) {
                            val thisType =
                                MiniTypeDetector.detect(file.absolutePath)
                            // A file is kept only if the filter maps the detected type to a
                            // non-empty value, and the item stores the detected type itself.
                            if (typeFilter.getMiniType(thisType).isNotEmpty()) {
                                resultList.add(MediaItem(file, thisType))
                                if (resultList.size >= 60) {
                                    if (resultList.size > 1) {
                                        resultList.sortWith(DetectedBatchComparator())
                                    }
                                    onItemFound(
                                        false,
                                        "",
                                        resultList
                                    )
                                    resultList = ArrayList()
                                }
                            }
                        }
                    }
                }

                // Last report: the remaining items, possibly none, with finished set to true. Each
                // call to scanFiles ends with exactly one such report.
                if (resultList.size > 1) {
                    resultList.sortWith(FinalBatchComparator())
                }
                onItemFound(true, "", resultList)
                AppLog.d("find end", "test")
            }
        }

        @JvmStatic
        fun onScanFinished(
            fragment: BaseScanFragment,
            path: String,
            items: List<MediaItem>?,
            finished: Boolean
        ) {
            synchronized(fragment) {
                // scanFiles and the tree scan each report finished here once; only the last of
                // them completes the scan, so the timing event is logged once per scan. The lock
                // keeps that completion posted after the other scan's last results.
                val finished = finished && fragment.activeScanCount.decrementAndGet() == 0
                if (finished) {
                    val bundle = Bundle()
                    val seconds: Long =
                        (System.currentTimeMillis() - fragment.scanStartTime) / 1000
                    bundle.putLong("Scan_Time", seconds)
                    Log.i("test", "find end time =$seconds")
                    // Ordinals 0 to 3 pick the event name; any other scan type logs nothing.
                    when (fragment.getScanType().ordinal) {
                        0 -> {
                            Analytics.getInstance()
                                .logEvent("Photo_Scan_Time", bundle)

                        }

                        1 -> {
                            Analytics.getInstance()
                                .logEvent("Video_Scan_Time", bundle)

                        }

                        2 -> {
                            Analytics.getInstance()
                                .logEvent("Audio_Scan_Time", bundle)

                        }

                        3 -> {
                            Analytics.getInstance()
                                .logEvent("File_Scan_Time", bundle)

                        }
                    }
                }
                // Every report, including progress reports with null items, also starts a
                // SizePreloadRunnable.
                TaskExecutor.execute(SizePreloadRunnable(items))
                fragment.mainHandler.post(
                    ScanResultRunnable(
                        fragment,
                        path,
                        items,
                        finished
                    )
                )
            }
        }
    }
}

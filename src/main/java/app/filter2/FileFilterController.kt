/*
 * Filters a scanned file list by age, size and source path, and hands the result to `onFiltered`.
 * The constructor attaches listener objects to the bar's four buttons and passes this controller
 * to each of them. `applyFilters` reads the three index fields at call time and builds a new list
 * from every list in `mTreeMap`. `resetFilters` sets the indices to 0, hides the dropdown and its
 * mask, and returns `mAllItemList` unfiltered.
 */
package app.filter2

import android.content.Context
import android.util.Log
import android.view.View
import app.billing.BackOrCloseClickListener
import app.billing.LifetimeOrFilterClickListener
import app.billing.PlanOrFilterClickListener
import com.mobile.filefinder.ui.scan.BaseScanFragment
import com.mobispeedy.recovery.R
import compare.NullsafeComparators
import databinding.FilterBarBinding
import java.util.Collections
import java.util.LinkedList
import java.util.TreeMap

class FileFilterController(
    val context: Context,
    @JvmField
    val binding: FilterBarBinding,
    val mAllItemList: LinkedList<BaseScanFragment.ShowFileItem>,
    val mTreeMap: TreeMap<String, LinkedList<BaseScanFragment.ShowFileItem>>,
    val onFiltered: (LinkedList<BaseScanFragment.ShowFileItem>) -> Unit
) {
    /** The same bar, under the name the billing-package filter listeners read. */
    @JvmField
    val mBinding: FilterBarBinding = binding

    companion object {
        /**
         * This is a plain prefix test on the raw string with no case folding, so only paths
         * spelled with these exact /sdcard prefixes count as media.
         */
        fun isMediaPath(path: String): Boolean {
            return path.startsWith("/sdcard/DCIM") || path.startsWith("/sdcard/Pictures") ||
                    path.startsWith("/sdcard/Movies") || path.startsWith("/sdcard/Music")
        }

        /**
         * The match ignores case and can occur anywhere in the path. For example,
         * "/sdcard/RecycleBin/a.jpg" lowercases to contain "recycle" and passes.
         */
        fun isTrashPath(path: String): Boolean {
            val lower = path.lowercase()
            return lower.contains("trash") || lower.contains("recycle")
        }

        /**
         * The test is case-sensitive, and caches under /sdcard/Android/data never count, even when
         * their path contains ".thumbnails".
         */
        fun isThumbnailPath(path: String): Boolean {
            return path.contains(".thumbnails") && !path.startsWith("/sdcard/Android/data")
        }
    }

    /**
     * Index n in this list names sizeFilter branch n in `applyFilters`, and index 0 means no size
     * filter.
     */
    @JvmField
    val sizeLabels = arrayListOf(
        context.getString(R.string.all), "< 10KB", "10KB~1MB", "1MB~10MB", "> 10MB", "> 1M", "> 10KB"
    )
    /**
     * Index n names timeFilter branch n, so the final "other" entry (6) selects files that are 180
     * days old or older.
     */
    @JvmField
    val timeList = arrayListOf(
        context.getString(R.string.all), context.getString(R.string.less_ady, 3),
        context.getString(R.string.less_ady, 7), context.getString(R.string.less_ady, 30),
        context.getString(R.string.less_ady, 90), context.getString(R.string.less_ady, 180),
        context.getString(R.string.other)
    )
    @JvmField
    val fromList = arrayListOf(
        context.getString(R.string.all), context.getString(R.string.recycle_bin),
        context.getString(R.string.thumbnail), context.getString(R.string.album),
        context.getString(R.string.other)
    )

    /**
     * For each of these three fields, 0 turns that filter off. `applyFilters` reads them only when
     * it is called, so set them before calling it.
     */
    @JvmField
    var timeFilter = 0
    @JvmField
    var sizeFilter = 0
    @JvmField
    var typeFilter = 0

    /**
     * This is 86,400,000 ms. Ages are elapsed milliseconds, not calendar days.
     */
    val dayMillis = 24L * 60 * 60 * 1000

    init {
        binding.timeFilterButton.setOnClickListener(LifetimeOrFilterClickListener(1, this))
        binding.sizeFilterButton.setOnClickListener(FilterToggleClickListener(this))
        binding.typeFilterButton.setOnClickListener(PlanOrFilterClickListener(1, this))
        binding.closeFilterButton.setOnClickListener(BackOrCloseClickListener(1, this))
    }

    /**
     * `typeFilter` is zeroed here, but its label and the arrows are left unchanged. `onFiltered`
     * receives the `mAllItemList` reference itself.
     */
    fun resetFilters() {
        binding.filterListLayout.visibility = View.GONE
        binding.filterMaskView.visibility = View.GONE
        timeFilter = 0; sizeFilter = 0; typeFilter = 0
        binding.timeFilterText.text = context.getString(R.string.filter_time)
        binding.sizeFilterText.text = context.getString(R.string.filter_size)
        onFiltered(mAllItemList)
    }

    fun resetArrows() {
        binding.timeFilterArrow.setImageResource(R.drawable.icon_drop_down)
        binding.sizeFilterArrow.setImageResource(R.drawable.icon_drop_down)
        binding.typeFilterArrow.setImageResource(R.drawable.icon_drop_down)
    }

    fun showFilterViews() {
        binding.filterListLayout.visibility = View.VISIBLE
        binding.filterMaskView.visibility = View.VISIBLE
    }

    fun applyFilters() {
        // Every file's age is measured against this single instant.
        val t2 = System.currentTimeMillis()
        val ll = LinkedList<BaseScanFragment.ShowFileItem>()

        // Iterating a snapshot of the keys gives output in TreeMap key order, then list order
        // within each key. A key whose value is missing is skipped by ?.
        for (key in mTreeMap.keys.toList()) {
            mTreeMap[key]?.forEach { showFile ->
                if (timeFilter != 0) {
                    // Example: a file modified 4 days ago has elapsed ≈ 345,600,000. With filter 2
                    // (7 days, 604,800,000) it passes; with filter 1 (3 days) it fails. A future
                    // timestamp gives a negative elapsed, which passes branches 1–5 and fails
                    // branch 6.
                    val elapsed = t2 - showFile.fileItem.lastModified
                    val pass = when (timeFilter) {
                        1 -> elapsed < dayMillis * 3
                        2 -> elapsed < dayMillis * 7
                        3 -> elapsed < dayMillis * 30
                        4 -> elapsed < dayMillis * 90
                        5 -> elapsed < dayMillis * 180
                        6 -> elapsed >= dayMillis * 180
                        else -> true
                    }
                    // This return skips only the current file, like continue.
                    if (!pass) return@forEach
                }
                if (sizeFilter != 0) {
                    val size = showFile.fileItem.size
                    // The ranges are inclusive: exactly 10,240 bytes falls in branch 1 and 10,241
                    // in branch 2. Branches 5 and 6 overlap the others, and any unknown index
                    // falls back to > 10KB.
                    val pass = when (sizeFilter) {
                        1 -> size <= 10 * 1024
                        2 -> size in (10 * 1024 + 1)..(1024 * 1024)
                        3 -> size in (1024 * 1024 + 1).. (10 * 1024 * 1024)
                        4 -> size > 10 * 1024 * 1024
                        5 -> size > 1024 * 1024
                        6 -> size > 10 * 1024
                        else -> size > 10 * 1024
                    }
                    if (!pass) return@forEach
                }
                if (typeFilter != 0) {
                    val path = showFile.fileItem.path
                    // Any nonzero index other than 1–3 keeps only paths that are not media, not a
                    // thumbnail and not trash.
                    val pass = when (typeFilter) {
                        1 -> isTrashPath(path) || isThumbnailPath(path)
                        2 -> isThumbnailPath(path)
                        3 -> isMediaPath(path) && !isThumbnailPath(path)
                        else -> !isMediaPath(path) && !isThumbnailPath(path) && !isTrashPath(path)
                    }
                    if (!pass) return@forEach
                }
                ll.add(showFile)
            }
        }
        // The lambda compares oo1 against oo2, the reverse of the order in which it receives them,
        // which inverts `compareNullable`'s order. `Collections.sort` is stable, so files with the
        // same trash flag keep their key order.
        if (typeFilter == 1 && ll.size > 1) {
            Collections.sort(ll, Comparator { oo2: BaseScanFragment.ShowFileItem, oo1: BaseScanFragment.ShowFileItem ->
                NullsafeComparators.compareNullable<Boolean>(isTrashPath(oo1.fileItem.path), isTrashPath(oo2.fileItem.path))
            })
        }
        // The first log times only the filtering; the log after the callback also includes the
        // time `onFiltered` took.
        Log.i("test", "isFilterTime = " + (System.currentTimeMillis() - t2))

        onFiltered(ll)
        Log.i("test", "invoke = " + (System.currentTimeMillis() - t2))
    }
}

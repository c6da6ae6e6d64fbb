/*
 * Shows a three-column grid of recently found items on the home card layout and starts the scan
 * that fills it. The constructor wires the grid adapter and the action button, so the binding must
 * already hold inflated views. startScan first checks storage permission and shows contentLayout
 * when it is missing. It then uses the loading flag to skip starting a task while one is marked in
 * progress. The task receives this view, with its main-thread handler and public itemList, and the
 * adapter reads itemList directly for its count and rows.
 */
package app.ui.listeners

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.CardGridBinding
import app.filter.ImageFilter
import app.util.DateFormatUtil
import app.restore.StoragePermissions
import app.util.UiUtils
import app.util.TaskExecutor
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mobile.filefinder.ui.RecentFileScanTask
import com.mobile.filefinder.ui.scan.BaseScanFragment
import com.mobile.filefinder.ui.scan.BaseScanFragment.FileViewHolder
import com.mobile.filefinder.ui.scan.BaseScanFragment.ShowFileItem
import com.mobispeedy.recovery.R
import java.util.LinkedList

class RecentDeleteView(@JvmField val homeFragment: HomeTabFragment, @JvmField val binding: CardGridBinding) {
    /**
     * Read once at construction, so it is null if the fragment was not attached then, and
     * startScan then does nothing.
     */
    @JvmField val host: FragmentActivity? = homeFragment.activity
    private val permissionHelper: StoragePermissions = StoragePermissions
    val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField val itemList: LinkedList<ShowFileItem> = LinkedList()
    /**
     * Set before the task is queued; while it is true, later startScan calls return early, so a
     * repeated onResume does not queue a second scan.
     */
    private var loading: Boolean = false

    init {
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = ScanGridAdapter()
        binding.actionButton.setOnClickListener(ImageDetailClickDispatcher(0, this))
    }

    fun startScan() {
        val activity: FragmentActivity = host ?: return
        val hasPermission = permissionHelper.hasStoragePermission(activity)
        if (!hasPermission) {
            binding.contentLayout.visibility = View.VISIBLE
            return
        } else {
            binding.contentLayout.visibility = View.GONE
        }
        if (loading) {
            return
        }
        loading = true
        //开始扫描
        val filter = ImageFilter()
        val aloneTask = RecentFileScanTask(filter, this)
        TaskExecutor.execute(aloneTask)
    }

    /**
     * RecyclerView 的每一项都给缩略图设置点击事件。
     */
    inner class ScanGridAdapter : RecyclerView.Adapter<FileViewHolder>() {
        override fun getItemCount(): Int {
            return itemList.size
        }

        override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
            val item = itemList[position]

            Glide.with(holder.itemView.context)
                    .load(item.fileItem.path)
                    .transform(
                            CenterCrop(),
                            RoundedCorners(UiUtils.cornerRadius(holder.itemView.context))
                    )
                    .into(holder.thumbnail)
            holder.timeText.text = DateFormatUtil.formatDay(item.fileItem.lastModified)
            val size = item.fileItem.size
            // Integer division truncates each unit: 1536 gives 1 and so "1KB", and 5,000,000 /
            // 1,048,576 gives 4 and so "4MB".
            holder.sizeText.text = when {
                size < 1024L -> "${size}B"
                size < (1024L * 1024L) -> "${size / 1024}KB"//≤1M
                size < (1024L * 1024L * 1024L) -> "${size / (1024 * 1024)}MB"//≤1G
                else -> "${size / (1024 * 1024 * 1024)}GB"
            }
            // Reset on every bind so a recycled holder never keeps a checkbox that was made
            // visible earlier.
            holder.checkBox.visibility = View.GONE //需要显示的时候再去设置

            val name = item.fileItem.name
            if (name != null) {
                holder.nameText?.text = name
            }
            // Each bind installs a new listener carrying this row's item, so a recycled thumbnail
            // opens the item it now shows.
            holder.thumbnail.setOnClickListener(ShowFileItemClickListener(0, item, this@RecentDeleteView))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_grid_image, parent, false)
            return BaseScanFragment.FileViewHolder(view)
        }
    }
}

package app.filter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.VideoFilter
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.core.TypeFilter
import com.mobile.filefinder.ui.scan.BaseScanFragment
import com.mobispeedy.recovery.R

/** The video scan: lists the found files by day. A tap on a row opens its preview. */
class VideoScanFragment : BaseScanFragment() {
    override fun getTypeFilter(): TypeFilter = VideoFilter()

    override fun getScanType(): ScanType = ScanType.Video

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<FileViewHolder>() {
            override fun getItemCount(): Int = itemList.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
                FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_image, parent, false))

            override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
                val item = getItemAt(position)
                bindItem(holder, item)
                loadThumbnail(holder, item)
                holder.itemView.setOnClickListener(OpenVideoClickListener(item, this@VideoScanFragment))
            }
        }
    }
}

package app.filter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.ImageFilter
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.core.TypeFilter
import com.mobile.filefinder.ui.scan.BaseScanFragment
import com.mobispeedy.recovery.R

/** The photo scan: lists the found files by day. A tap on a row opens its preview. */
class PhotoScanFragment : BaseScanFragment() {
    override fun getTypeFilter(): TypeFilter = ImageFilter()

    override fun getScanType(): ScanType = ScanType.Image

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
                holder.itemView.setOnClickListener(OpenImageClickListener(item, this@PhotoScanFragment))
            }
        }
    }
}

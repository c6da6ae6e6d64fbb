package app.filter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.AudioFilter
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.core.TypeFilter
import com.mobile.filefinder.ui.scan.BaseScanFragment
import com.mobispeedy.recovery.R

/** The audio scan: lists the found files by day. A tap on a row opens its preview. */
class AudioScanFragment : BaseScanFragment() {
    override fun getTypeFilter(): TypeFilter = AudioFilter()

    override fun getScanType(): ScanType = ScanType.Audio

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<FileViewHolder>() {
            override fun getItemCount(): Int = itemList.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
                FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_image, parent, false))

            override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
                val item = getItemAt(position)
                bindItem(holder, item)
                holder.thumbnail.setImageResource(FileTypes.iconFor(item.fileItem.name))
                holder.itemView.setOnClickListener(OpenAudioClickListener(item, this@AudioScanFragment))
            }
        }
    }
}

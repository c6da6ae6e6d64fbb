package app.filter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.DocumentFilter
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.core.TypeFilter
import com.mobile.filefinder.ui.scan.BaseScanFragment
import com.mobispeedy.recovery.R

/** The document scan: lists the found files by day. Rows open nothing: documents have no preview. */
class DocumentScanFragment : BaseScanFragment() {
    override fun getTypeFilter(): TypeFilter = DocumentFilter()

    override fun getScanType(): ScanType = ScanType.Doc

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
            }
        }
    }
}

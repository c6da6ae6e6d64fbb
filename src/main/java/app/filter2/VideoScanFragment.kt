/*
 * Supplies BaseScanFragment's video variant: a fresh VideoFilter on each getTypeFilter call, the
 * Video scan type, and rows that load the file's thumbnail through loadThumbnail and open through
 * OpenVideoClickListener.
 */
package app.filter2

import app.filter.VideoFilter
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.core.TypeFilter
import com.mobile.filefinder.ui.scan.BaseScanFragment

/** The video scan: lists the found files by day. A tap on a row opens its preview. */
class VideoScanFragment : BaseScanFragment() {
    override fun getTypeFilter(): TypeFilter = VideoFilter()

    override fun getScanType(): ScanType = ScanType.Video

    override fun setupViews() {
        setListAdapter { holder, item ->
            loadThumbnail(holder, item)
            holder.itemView.setOnClickListener(OpenVideoClickListener(item, this))
        }
    }
}

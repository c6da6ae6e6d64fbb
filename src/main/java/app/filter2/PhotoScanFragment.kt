/*
 * Supplies BaseScanFragment's image variant: a fresh ImageFilter on each getTypeFilter call, the
 * Image scan type, and rows that load the file's own thumbnail through loadThumbnail and open
 * through OpenImageClickListener.
 */
package app.filter2

import app.filter.ImageFilter
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.core.TypeFilter
import com.mobile.filefinder.ui.scan.BaseScanFragment

/** The photo scan: lists the found files by day. A tap on a row opens its preview. */
class PhotoScanFragment : BaseScanFragment() {
    override fun getTypeFilter(): TypeFilter = ImageFilter()

    override fun getScanType(): ScanType = ScanType.Image

    override fun setupViews() {
        setListAdapter { holder, item ->
            loadThumbnail(holder, item)
            holder.itemView.setOnClickListener(OpenImageClickListener(item, this))
        }
    }
}

/*
 * Supplies BaseScanFragment's document variant: a fresh DocumentFilter on each getTypeFilter call,
 * the Doc scan type, and a row binder that only sets the extension icon from FileTypes and adds no
 * click handler.
 */
package app.filter2

import app.filter.DocumentFilter
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.core.TypeFilter
import com.mobile.filefinder.ui.scan.BaseScanFragment

/** The document scan: lists the found files by day. Rows open nothing: documents have no preview. */
class DocumentScanFragment : BaseScanFragment() {
    override fun getTypeFilter(): TypeFilter = DocumentFilter()

    override fun getScanType(): ScanType = ScanType.Doc

    override fun setupViews() {
        setListAdapter { holder, item ->
            holder.thumbnail.setImageResource(FileTypes.iconFor(item.fileItem.name))
        }
    }
}

/*
 * Supplies BaseScanFragment's audio variant: a fresh AudioFilter on each getTypeFilter call, the
 * Audio scan type, and a row binder that shows the extension icon from FileTypes and opens the
 * item through OpenAudioClickListener.
 */
package app.filter2

import app.filter.AudioFilter
import com.mobile.filefinder.core.ScanType
import com.mobile.filefinder.core.TypeFilter
import com.mobile.filefinder.ui.scan.BaseScanFragment

/** The audio scan: lists the found files by day. A tap on a row opens its preview. */
class AudioScanFragment : BaseScanFragment() {
    override fun getTypeFilter(): TypeFilter = AudioFilter()

    override fun getScanType(): ScanType = ScanType.Audio

    override fun setupViews() {
        setListAdapter { holder, item ->
            holder.thumbnail.setImageResource(FileTypes.iconFor(item.fileItem.name))
            holder.itemView.setOnClickListener(OpenAudioClickListener(item, this))
        }
    }
}

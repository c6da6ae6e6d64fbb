/*
 * Handles a tap in the size panel's tag list. The stored sizeFilter is the tag position, which
 * also indexes sizeLabels, so the tags and the labels must list sizes in the same order.
 */
package app.filter2

import android.view.View
import com.mobispeedy.recovery.R
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * The size panel's tag choice: stores it, shows it on the size button (position 0, or no choice,
 * means all sizes), closes the panel and filters the list again.
 */
class SizeTagSelectListener(private val controller: FileFilterController) : TagFlowLayout.OnSelectListener {
    override fun onSelected(selectPosSet: Set<Int>) {
        // Choosing position 3 stores 3 and shows sizeLabels[3]; clearing the selection stores 0
        // and restores the default label.
        val pos = selectPosSet.firstOrNull() ?: 0
        controller.sizeFilter = pos
        controller.mBinding.sizeFilterText.text =
            if (pos == 0) controller.context.getString(R.string.filter_size) else controller.sizeLabels[pos]
        controller.mBinding.layoutFilterBg.visibility = View.GONE
        controller.resetArrows()
        controller.applyFilters()
    }
}

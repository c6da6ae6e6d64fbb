/*
 * Writes the chosen position to the controller, labels the time button from timeList, hides the
 * panel and reruns the filters; the position is stored first so the filtering sees it.
 */
package app.select

import android.view.View
import app.filter2.FileFilterController
import com.mobispeedy.recovery.R
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * The time panel's tag choice: stores it, shows it on the time button (position 0, or no choice,
 * means any age), closes the panel and filters the list again.
 */
class TimeTagSelectListener(private val controller: FileFilterController) : TagFlowLayout.OnSelectListener {
    override fun onSelected(selectPosSet: Set<Int>) {
        // An empty selection set is treated as position 0.
        val pos = selectPosSet.firstOrNull() ?: 0
        controller.timeFilter = pos
        controller.mBinding.timeFilterText.text =
            if (pos == 0) controller.context.getString(R.string.filter_time) else controller.timeList[pos]
        controller.mBinding.layoutFilterBg.visibility = View.GONE
        controller.resetArrows()
        controller.applyFilters()
    }
}

/*
 * Handles a tap in the source panel's tag list. An empty selection, as after deselecting a tag,
 * falls back to position 0, and the new value is stored before applyFilters runs.
 */
package app.filter2

import android.view.View
import com.zhy.view.flowlayout.TagFlowLayout

/** The source panel's tag choice: stores it, closes the panel and filters the list again. */
class FromTagSelectListener(private val controller: FileFilterController) : TagFlowLayout.OnSelectListener {
    override fun onSelected(selectPosSet: Set<Int>) {
        controller.typeFilter = selectPosSet.firstOrNull() ?: 0
        controller.mBinding.layoutFilterBg.visibility = View.GONE
        controller.resetArrows()
        controller.applyFilters()
    }
}

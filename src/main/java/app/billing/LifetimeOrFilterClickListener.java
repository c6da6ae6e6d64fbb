/*
 * Shared click handler. Kind 0 selects the lifetime plan in a buy dialog: it stores the plan's
 * product id for BuyClickListener, outlines the lifetime tile blue and outlines the other two
 * gray. Any other kind toggles the time filter panel. Opening it logs an analytics event, turns
 * the time arrow up and fills the tag layout from timeList; closing it resets the arrows and hides
 * the panel.
 */
package app.billing;

import android.view.View;

import com.mobispeedy.recovery.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import app.analytics.Analytics;
import app.filter2.FileFilterController;
import app.filter2.TextTagAdapter;
import app.select.TimeTagSelectListener;

public final class LifetimeOrFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LifetimeOrFilterClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BuyDialogFragment owner = (BuyDialogFragment) this.target;
                int flag = BuyDialogFragment.DEFAULT_FLAG;
                owner.lifetimeProductId = "mobispeedy_lifetime_39.99";
                owner.mBinding.layoutMonthly.setBackgroundResource(R.drawable.shape_white_gray_stroke_12);
                owner.mBinding.layoutYearly.setBackgroundResource(R.drawable.shape_white_gray_stroke_12);
                owner.mBinding.layoutLifetime.setBackgroundResource(R.drawable.shape_white_blue_stroke_12);
                return;
            }
            default: {
                FileFilterController controller = (FileFilterController) this.target;
                View filterBg = controller.mBinding.layoutFilterBg;
                if (filterBg.getVisibility() != View.VISIBLE) {
                    Analytics.getInstance().logEvent("Click_Filer_Time");
                    controller.mBinding.ivTimeArrow.setImageResource(R.drawable.icon_drop_up);
                    controller.mBinding.layoutFilterBg.setVisibility(View.VISIBLE);
                    TagFlowLayout flowLayout = controller.mBinding.tagFlowLayout;
                    ArrayList timeList = controller.timeList;
                    flowLayout.setAdapter(new TextTagAdapter(timeList));
                } else {
                    controller.resetArrows();
                    controller.mBinding.layoutFilterBg.setVisibility(View.GONE);
                }
                // Runs on both branches: timeFilter is applied to whichever adapter the layout
                // holds now, which after a close is the one last set.
                controller.mBinding.tagFlowLayout.getAdapter().setSelectedList(controller.timeFilter);
                // A new select listener is installed on each click and replaces the previous one.
                controller.mBinding.tagFlowLayout.setOnSelectListener(new TimeTagSelectListener(controller));
                return;
            }
        }
    }
}

/*
 * Shared click handler. Kind 0 selects the yearly plan in a buy dialog: it stores the plan's
 * product id for BuyClickListener and outlines only the yearly tile blue. Any other kind toggles
 * the source filter panel. Opening it logs an event, turns the type arrow up and fills the tag
 * layout from fromList; closing it resets the arrows and hides the panel.
 */
package app.billing;

import android.view.View;

import com.mobispeedy.recovery.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import app.analytics.Analytics;
import app.filter2.FileFilterController;
import app.filter2.FromTagAdapter;
import app.filter2.FromTagSelectListener;

public final class PlanOrFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PlanOrFilterClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BuyDialogFragment owner = (BuyDialogFragment) this.target;
                int flag = BuyDialogFragment.DEFAULT_FLAG;
                owner.lifetimeProductId = "mobispeedy_yearly";
                owner.mBinding.layoutMonthly.setBackgroundResource(R.drawable.shape_white_gray_stroke_12);
                owner.mBinding.layoutYearly.setBackgroundResource(R.drawable.shape_white_blue_stroke_12);
                owner.mBinding.layoutLifetime.setBackgroundResource(R.drawable.shape_white_gray_stroke_12);
                return;
            }
            default: {
                FileFilterController controller = (FileFilterController) this.target;
                View filterBg = controller.mBinding.layoutFilterBg;
                // Any state other than visible opens the panel.
                if (filterBg.getVisibility() != View.VISIBLE) {
                    Analytics.getInstance().logEvent("Click_Filer_From");
                    // This filter turns up the type arrow, which resetArrows and the close handler
                    // later reset.
                    controller.mBinding.typeFilterArrow.setImageResource(R.drawable.icon_drop_up);
                    controller.mBinding.layoutFilterBg.setVisibility(View.VISIBLE);
                    TagFlowLayout flowLayout = controller.mBinding.tagFlowLayout;
                    ArrayList fromList = controller.fromList;
                    flowLayout.setAdapter(new FromTagAdapter(fromList));
                } else {
                    controller.resetArrows();
                    controller.mBinding.layoutFilterBg.setVisibility(View.GONE);
                }
                // Applied on open and close alike: typeFilter marks the selected tags in whatever
                // adapter the layout now holds, and a fresh FromTagSelectListener replaces the
                // previous one.
                controller.mBinding.tagFlowLayout.getAdapter().setSelectedList(controller.typeFilter);
                controller.mBinding.tagFlowLayout.setOnSelectListener(new FromTagSelectListener(controller));
                return;
            }
        }
    }
}

/*
 * Click handler for the monthly tile of a buy dialog. It stores the monthly product id in
 * lifetimeProductId, the field BuyClickListener reads, and outlines the monthly tile blue and the
 * other two gray.
 */
package app.billing;

import android.view.View;

import com.mobispeedy.recovery.R;

public final class MonthlyPlanClickListener implements View.OnClickListener {
    public final BuyDialogFragment owner;

    public MonthlyPlanClickListener(BuyDialogFragment buyDialogFragment) {
        this.owner = buyDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        BuyDialogFragment owner = this.owner;
        int flag = BuyDialogFragment.DEFAULT_FLAG;
        owner.lifetimeProductId = "mobispeedy_monthly_test";
        owner.mBinding.layoutMonthly.setBackgroundResource(R.drawable.shape_white_blue_stroke_12);
        owner.mBinding.layoutYearly.setBackgroundResource(R.drawable.shape_white_gray_stroke_12);
        owner.mBinding.layoutLifetime.setBackgroundResource(R.drawable.shape_white_gray_stroke_12);
    }
}

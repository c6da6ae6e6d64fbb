/*
 * Shared click handler whose kind picks the action: kind 0 dismisses a buy dialog, and any other
 * kind hides a file filter panel and sets its three arrow icons back to the drop-down image.
 */
package app.billing;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.mobispeedy.recovery.R;

import app.filter2.FileFilterController;

public final class BackOrCloseClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a BuyDialogFragment when kind is 0 and a FileFilterController otherwise; a mismatch
     * throws ClassCastException on click.
     */
    public final Object target;

    public BackOrCloseClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DialogFragment fragment = (BuyDialogFragment) this.target;
                int flag = BuyDialogFragment.DEFAULT_FLAG;
                fragment.dismiss();
                return;
            }
            default: {
                FileFilterController controller = (FileFilterController) this.target;
                controller.mBinding.layoutFilterBg.setVisibility(View.GONE);
                controller.mBinding.ivTimeArrow.setImageResource(R.drawable.icon_drop_down);
                controller.mBinding.sizeFilterArrow.setImageResource(R.drawable.icon_drop_down);
                controller.mBinding.typeFilterArrow.setImageResource(R.drawable.icon_drop_down);
                return;
            }
        }
    }
}

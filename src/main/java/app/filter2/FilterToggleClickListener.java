package app.filter2;

import android.view.View;

import com.mobispeedy.recovery.R;
import app.analytics.Analytics;

/**
 * Opens or closes the size filter panel, then reapplies the current size filter to the tag layout.
 */
public final class FilterToggleClickListener implements View.OnClickListener {
    public final FileFilterController filterFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileFilterController fileFilterController = this.filterFragment;
        boolean z = true;
        // Visibility 0 is VISIBLE, so the panel opens only when it is currently not visible.
        if (fileFilterController.binding.layoutFilterBg.getVisibility() == 0) {
            z = false;
        }
        if (z) {
            Analytics.getInstance().logEvent("Click_Filer_Size");
            fileFilterController.resetArrows();
            fileFilterController.binding.sizeArrow.setImageResource(R.drawable.icon_drop_up);
            fileFilterController.binding.layoutFilterBg.setVisibility(0);
            // A fresh adapter over the size labels is set every time the panel opens.
            fileFilterController.binding.sizeTagLayout.setAdapter(new SecondTextTagAdapter(fileFilterController.sizeLabels));
        } else {
            fileFilterController.resetArrows();
            fileFilterController.binding.layoutFilterBg.setVisibility(8);
        }
        // This runs in both branches, so the tag layout must already have an adapter when the
        // panel closes.
        fileFilterController.binding.sizeTagLayout.getAdapter().setSelectedList(fileFilterController.sizeFilter);
        // A new select listener is created and attached on every click.
        fileFilterController.binding.sizeTagLayout.setOnSelectListener(new SizeTagSelectListener(fileFilterController));
    }

    public FilterToggleClickListener(FileFilterController fileFilterController) {
        this.filterFragment = fileFilterController;
    }
}

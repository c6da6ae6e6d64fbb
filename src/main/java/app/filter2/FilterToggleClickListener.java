/*
 * Click handler that opens or closes the size filter panel of a FileFilterController. Opening logs
 * an analytics event, turns the size arrow up, shows the background layout and gives the size tag
 * list a new adapter built from sizeLabels. Closing resets the arrows and hides the layout. In
 * both cases the current sizeFilter selection is pushed into the tag adapter, and a new
 * SizeTagSelectListener is attached.
 */
package app.filter2;

import android.view.View;

import com.mobispeedy.recovery.R;
import app.analytics.Analytics;

public final class FilterToggleClickListener implements View.OnClickListener {
    public final FileFilterController controller;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileFilterController fileFilterController = this.controller;
        boolean z = true;
        // The panel opens only when it is currently not visible.
        if (fileFilterController.binding.layoutFilterBg.getVisibility() == View.VISIBLE) {
            z = false;
        }
        if (z) {
            Analytics.getInstance().logEvent("Click_Filer_Size");
            fileFilterController.resetArrows();
            fileFilterController.binding.sizeArrow.setImageResource(R.drawable.icon_drop_up);
            fileFilterController.binding.layoutFilterBg.setVisibility(View.VISIBLE);
            // A new adapter is built each time the panel opens, so its selection is restored from
            // sizeFilter just below.
            fileFilterController.binding.sizeTagLayout.setAdapter(new SecondTextTagAdapter(fileFilterController.sizeLabels));
        } else {
            fileFilterController.resetArrows();
            fileFilterController.binding.layoutFilterBg.setVisibility(View.GONE);
        }
        // When closing, this uses the adapter left from an earlier open, so the tag layout must
        // already have an adapter at that point.
        fileFilterController.binding.sizeTagLayout.getAdapter().setSelectedList(fileFilterController.sizeFilter);
        fileFilterController.binding.sizeTagLayout.setOnSelectListener(new SizeTagSelectListener(fileFilterController));
    }

    public FilterToggleClickListener(FileFilterController fileFilterController) {
        this.controller = fileFilterController;
    }
}

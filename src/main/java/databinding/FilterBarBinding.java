/*
 * Collects the filter bar's buttons, labels, arrows, tag panel and overlay views from an already
 * inflated view. There is no inflate method, so the caller must supply the root. bind looks up
 * thirteen IDs in a fixed order, stops at the first one that is absent, and passes fourteen views,
 * the root included, to the constructor. The constructor copies three of them into second fields,
 * so seventeen fields refer to fourteen distinct views. Because an alias holds the same object, a
 * change made through one name, such as a rotation on sizeArrow, also shows on sizeFilterArrow.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobispeedy.recovery.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding for filter_bar, the time, size and source filter bar of the scan screens. Some views
 * are read under two names, so a second field points at the same view.
 */
public final class FilterBarBinding implements ViewBinding {

    @NonNull
    public final TextView closeFilterButton;

    @NonNull
    public final LinearLayout filterListLayout;

    @NonNull
    public final View filterMaskView;

    /** The same view as timeFilterArrow. */
    @NonNull
    public final ImageView ivTimeArrow;

    @NonNull
    public final LinearLayout layoutFilterBg;

    @NonNull
    public final LinearLayout rootLayout;

    /** The same view as sizeFilterArrow. */
    @NonNull
    public final ImageView sizeArrow;

    @NonNull
    public final ImageView sizeFilterArrow;

    @NonNull
    public final LinearLayout sizeFilterButton;

    @NonNull
    public final TextView sizeFilterText;

    /** The same view as tagFlowLayout: one tag panel serves every filter. */
    @NonNull
    public final TagFlowLayout sizeTagLayout;

    @NonNull
    public final TagFlowLayout tagFlowLayout;

    @NonNull
    public final ImageView timeFilterArrow;

    @NonNull
    public final LinearLayout timeFilterButton;

    @NonNull
    public final TextView timeFilterText;

    @NonNull
    public final ImageView typeFilterArrow;

    @NonNull
    public final LinearLayout typeFilterButton;

    /**
     * Each view is passed once. The alias fields have no parameters of their own and are filled
     * from timeFilterArrow, sizeFilterArrow and tagFlowLayout at the end.
     */
    public FilterBarBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout timeFilterButton, @NonNull TextView timeFilterText, @NonNull ImageView timeFilterArrow, @NonNull LinearLayout sizeFilterButton, @NonNull TextView sizeFilterText, @NonNull ImageView sizeFilterArrow, @NonNull LinearLayout typeFilterButton, @NonNull ImageView typeFilterArrow, @NonNull LinearLayout filterListLayout, @NonNull View filterMaskView, @NonNull LinearLayout layoutFilterBg, @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView closeFilterButton) {
        this.rootLayout = rootLayout;
        this.timeFilterButton = timeFilterButton;
        this.timeFilterText = timeFilterText;
        this.timeFilterArrow = timeFilterArrow;
        this.sizeFilterButton = sizeFilterButton;
        this.sizeFilterText = sizeFilterText;
        this.sizeFilterArrow = sizeFilterArrow;
        this.typeFilterButton = typeFilterButton;
        this.typeFilterArrow = typeFilterArrow;
        this.filterListLayout = filterListLayout;
        this.filterMaskView = filterMaskView;
        this.layoutFilterBg = layoutFilterBg;
        this.tagFlowLayout = tagFlowLayout;
        this.closeFilterButton = closeFilterButton;
        // Each alias is assigned from the argument, so both names are equal references from
        // construction onward. Since all the fields are final, neither name can later be pointed
        // elsewhere.
        this.ivTimeArrow = timeFilterArrow;
        this.sizeArrow = sizeFilterArrow;
        this.sizeTagLayout = tagFlowLayout;
    }

    /**
     * Looks up every child by ID; the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static FilterBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order decides which ID the exception names. If both time_filter_text and
            // tag_flow_layout are absent, only time_filter_text is reported, because the walk
            // stops at the first null.
            id = R.id.time_filter_button;
            LinearLayout timeFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (timeFilterButton == null) break missingId;
            id = R.id.time_filter_text;
            TextView timeFilterText = ViewBindings.findChildViewById(rootView, id);
            if (timeFilterText == null) break missingId;
            id = R.id.time_filter_arrow;
            ImageView timeFilterArrow = ViewBindings.findChildViewById(rootView, id);
            if (timeFilterArrow == null) break missingId;
            id = R.id.size_filter_button;
            LinearLayout sizeFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (sizeFilterButton == null) break missingId;
            id = R.id.size_filter_text;
            TextView sizeFilterText = ViewBindings.findChildViewById(rootView, id);
            if (sizeFilterText == null) break missingId;
            id = R.id.size_filter_arrow;
            ImageView sizeFilterArrow = ViewBindings.findChildViewById(rootView, id);
            if (sizeFilterArrow == null) break missingId;
            id = R.id.type_filter_button;
            LinearLayout typeFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (typeFilterButton == null) break missingId;
            id = R.id.type_filter_arrow;
            ImageView typeFilterArrow = ViewBindings.findChildViewById(rootView, id);
            if (typeFilterArrow == null) break missingId;
            id = R.id.filter_list_layout;
            LinearLayout filterListLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterListLayout == null) break missingId;
            id = R.id.filter_mask_view;
            View filterMaskView = ViewBindings.findChildViewById(rootView, id);
            if (filterMaskView == null) break missingId;
            id = R.id.layout_filter_bg;
            LinearLayout layoutFilterBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutFilterBg == null) break missingId;
            id = R.id.tag_flow_layout;
            // A view with this ID but of a class other than TagFlowLayout fails the generic cast
            // with ClassCastException instead of producing the missing-view error.
            TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagFlowLayout == null) break missingId;
            id = R.id.close_filter_button;
            TextView closeFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (closeFilterButton == null) break missingId;
            // The root is cast rather than looked up, so it must be a LinearLayout.
            return new FilterBarBinding((LinearLayout) rootView, timeFilterButton, timeFilterText, timeFilterArrow, sizeFilterButton, sizeFilterText, sizeFilterArrow, typeFilterButton, typeFilterArrow, filterListLayout, filterMaskView, layoutFilterBg, tagFlowLayout, closeFilterButton);
        }
        // id still holds the ID of the failed lookup; getResourceName turns it into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

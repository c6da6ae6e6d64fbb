/*
 * Gives the media scan screen typed references to the views of scan_fragment. inflate creates the
 * tree without attaching it and bind resolves each child in a fixed order, returning a complete
 * binding or throwing with the first missing ID. The constructor only stores its arguments, and
 * getRoot hands the root LinearLayout to the fragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobispeedy.recovery.R;
import databinding.FilterBarBinding;

/**
 * Binding for scan_fragment, the media scan screen. scanStateIcon is the same view as
 * scanButton; filterBar binds the included filter bar.
 */
public final class ScanFragmentBinding implements ViewBinding {

    @NonNull
    public final TextView actionButton;

    /**
     * Built by FilterBarBinding.bind from the view with ID filter_bar, so it exists only when that
     * view was found.
     */
    @NonNull
    public final FilterBarBinding filterBar;

    @NonNull
    public final TextView foundCountText;

    @NonNull
    public final ImageView loadingView;

    @NonNull
    public final TextView pathText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * bind casts the root view to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView scanButton;

    @NonNull
    public final LinearLayout scanningLayout;

    /** The same view as scanButton. */
    @NonNull
    public final ImageView scanStateIcon;

    @NonNull
    public final CheckBox selectAllCheckBox;

    @NonNull
    public final TextView selectedCountText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments follow the order of the lookups in bind; scanStateIcon has no parameter and takes
     * scanButton, so both names reach one ImageView.
     */
    public ScanFragmentBinding(@NonNull LinearLayout rootLayout, @NonNull Toolbar toolbar, @NonNull LinearLayout scanningLayout, @NonNull ImageView loadingView, @NonNull TextView pathText, @NonNull ImageView scanButton, @NonNull FilterBarBinding filterBar, @NonNull TextView foundCountText, @NonNull TextView selectedCountText, @NonNull CheckBox selectAllCheckBox, @NonNull RecyclerView recyclerView, @NonNull TextView actionButton) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.scanningLayout = scanningLayout;
        this.loadingView = loadingView;
        this.pathText = pathText;
        this.scanButton = scanButton;
        this.filterBar = filterBar;
        this.foundCountText = foundCountText;
        this.selectedCountText = selectedCountText;
        this.selectAllCheckBox = selectAllCheckBox;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.scanStateIcon = scanButton;
    }

    @NonNull
    public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params and may be null.
        View root = inflater.inflate(R.layout.scan_fragment, parent, false);
        // Any missing child makes bind throw here, so no partly filled binding reaches the caller.
        return bind(root);
    }

    /**
     * Looks up every child by ID; the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static ScanFragmentBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up, so once the block is left early it names the absent
        // view.
        int id;
        // Each null lookup breaks out of this labeled block to the error path below; only when all
        // eleven lookups succeed is the return reached.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.scanning_layout;
            LinearLayout scanningLayout = ViewBindings.findChildViewById(rootView, id);
            if (scanningLayout == null) break missingId;
            id = R.id.loading_view;
            ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;
            id = R.id.path_text;
            TextView pathText = ViewBindings.findChildViewById(rootView, id);
            if (pathText == null) break missingId;
            id = R.id.scan_button;
            ImageView scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) break missingId;
            id = R.id.filter_bar;
            // The include is fetched as a plain View and only then handed to its own binding.
            View filterBarView = ViewBindings.findChildViewById(rootView, id);
            if (filterBarView == null) break missingId;
            FilterBarBinding filterBar = FilterBarBinding.bind(filterBarView);
            id = R.id.found_count_text;
            TextView foundCountText = ViewBindings.findChildViewById(rootView, id);
            if (foundCountText == null) break missingId;
            id = R.id.selected_count_text;
            TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
            if (selectedCountText == null) break missingId;
            id = R.id.select_all_check_box;
            CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (selectAllCheckBox == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.action_button;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            // The cast assumes rootView is the root LinearLayout of scan_fragment; any other root
            // type throws ClassCastException even with every child present.
            return new ScanFragmentBinding((LinearLayout) rootView, toolbar, scanningLayout, loadingView, pathText, scanButton, filterBar, foundCountText, selectedCountText, selectAllCheckBox, recyclerView, actionButton);
        }
        // getResourceName gives the full package:type/name form, e.g. a name ending in
        // :id/action_button, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Removing or renaming one of these IDs in the layout therefore fails on the first bind
        // rather than at compile time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // The view bind received, which the fragment returns as its content view.
        return this.rootLayout;
    }
}

/*
 * Gives the scan screen typed references to the views of app_scan, so callers need no
 * findViewById. inflate builds the tree unattached and hands it to bind, which looks up each child
 * in a fixed order and either returns a finished binding or throws naming the first missing ID.
 * The constructor only stores what it is given, and getRoot returns the LinearLayout that the
 * caller places in its hierarchy.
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
 * Binding for app_scan, the scan screen of one app's files. scanningView is the same view as
 * loadingIcon; filterBar binds the included filter bar.
 */
public final class AppScanBinding implements ViewBinding {

    @NonNull
    public final LinearLayout extraLayout;

    /**
     * Built by FilterBarBinding.bind from the view with ID filter_bar, so it exists only if that
     * view was found.
     */
    @NonNull
    public final FilterBarBinding filterBar;

    @NonNull
    public final TextView foundText;

    @NonNull
    public final ImageView loadingIcon;

    @NonNull
    public final TextView pathText;

    @NonNull
    public final TextView recoverButton;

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

    /** The same view as loadingIcon. */
    @NonNull
    public final ImageView scanningView;

    @NonNull
    public final CheckBox selectAllBox;

    @NonNull
    public final TextView selectedText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments follow the order of the lookups in bind, not the field order; scanningView has no
     * parameter of its own, so both field names reach the same ImageView.
     */
    public AppScanBinding(@NonNull LinearLayout rootLayout, @NonNull Toolbar toolbar, @NonNull LinearLayout scanningLayout, @NonNull ImageView loadingIcon, @NonNull TextView pathText, @NonNull ImageView scanButton, @NonNull LinearLayout extraLayout, @NonNull FilterBarBinding filterBar, @NonNull TextView foundText, @NonNull TextView selectedText, @NonNull CheckBox selectAllBox, @NonNull RecyclerView recyclerView, @NonNull TextView recoverButton) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.scanningLayout = scanningLayout;
        this.loadingIcon = loadingIcon;
        this.pathText = pathText;
        this.scanButton = scanButton;
        this.extraLayout = extraLayout;
        this.filterBar = filterBar;
        this.foundText = foundText;
        this.selectedText = selectedText;
        this.selectAllBox = selectAllBox;
        this.recyclerView = recyclerView;
        this.recoverButton = recoverButton;
        this.scanningView = loadingIcon;
    }

    @NonNull
    public static AppScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params and may be null.
        View root = inflater.inflate(R.layout.app_scan, parent, false);
        // Any missing child makes bind throw here, before the caller ever gets a binding.
        return bind(root);
    }

    /**
     * Looks up every child by ID; the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static AppScanBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Each null lookup breaks out of this labeled block to the error code below it, and only a
        // lookup of all twelve children reaches the return inside.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.scanning_layout;
            LinearLayout scanningLayout = ViewBindings.findChildViewById(rootView, id);
            if (scanningLayout == null) break missingId;
            id = R.id.loading_icon;
            ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) break missingId;
            id = R.id.path_text;
            TextView pathText = ViewBindings.findChildViewById(rootView, id);
            if (pathText == null) break missingId;
            id = R.id.scan_button;
            ImageView scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) break missingId;
            id = R.id.extra_layout;
            LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) break missingId;
            id = R.id.filter_bar;
            // The include is fetched as a plain View because only its ID is known at this point.
            View filterBarView = ViewBindings.findChildViewById(rootView, id);
            if (filterBarView == null) break missingId;
            FilterBarBinding filterBar = FilterBarBinding.bind(filterBarView);
            id = R.id.found_text;
            TextView foundText = ViewBindings.findChildViewById(rootView, id);
            if (foundText == null) break missingId;
            id = R.id.selected_text;
            TextView selectedText = ViewBindings.findChildViewById(rootView, id);
            if (selectedText == null) break missingId;
            id = R.id.select_all_box;
            CheckBox selectAllBox = ViewBindings.findChildViewById(rootView, id);
            if (selectAllBox == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.recover_button;
            TextView recoverButton = ViewBindings.findChildViewById(rootView, id);
            if (recoverButton == null) break missingId;
            // The cast assumes rootView is the layout's root LinearLayout; another root type
            // throws ClassCastException even when every child exists.
            return new AppScanBinding((LinearLayout) rootView, toolbar, scanningLayout, loadingIcon, pathText, scanButton, extraLayout, filterBar, foundText, selectedText, selectAllBox, recyclerView, recoverButton);
        }
        // getResourceName turns the numeric ID into its full package:type/name form, e.g. a name
        // ending in :id/scan_button, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout edit that drops or renames one of these IDs therefore fails on the first bind,
        // not at compile time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // The object bind received as rootView, which a fragment or activity shows as its content.
        return this.rootLayout;
    }
}

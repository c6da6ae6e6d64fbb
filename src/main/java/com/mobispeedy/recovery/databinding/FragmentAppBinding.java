/*
 * Gives typed, non-null references to the Apps tab's root, its permission panel with its button,
 * an empty-state view and the list. inflate builds the layout without attaching it, adds it to the
 * parent only when asked, and then hands the root to bind. bind finds each child by ID in a fixed
 * order and either returns a complete binding or throws, naming the first ID it could not find.
 * getRoot returns the LinearLayout that bind was given.
 */
package com.mobispeedy.recovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobispeedy.recovery.R;

/**
 * Binding for fragment_app, the Apps tab.
 */
public final class FragmentAppBinding implements ViewBinding {

    @NonNull
    public final Button buttonSet;

    @NonNull
    public final View layoutEmpty;

    @NonNull
    public final LinearLayout layoutPermission;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final LinearLayout rootLayout;

    public FragmentAppBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout layoutPermission, @NonNull Button buttonSet, @NonNull View layoutEmpty, @NonNull RecyclerView recyclerview) {
        this.rootLayout = rootLayout;
        this.layoutPermission = layoutPermission;
        this.buttonSet = buttonSet;
        this.layoutEmpty = layoutEmpty;
        this.recyclerview = recyclerview;
    }

    @NonNull
    public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated layout itself rather than the parent,
        // and bind needs that layout as its root; the optional attach is done by hand afterwards.
        View root = inflater.inflate(R.layout.fragment_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every child by ID; the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static FragmentAppBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it still holds the ID that failed;
        // a missing button_set, for example, leaves id at R.id.button_set.
        int id;
        // Any break skips the return and reaches the throw below, so a binding is returned only
        // when every lookup succeeded.
        missingId: {
            id = R.id.layout_permission;
            LinearLayout layoutPermission = ViewBindings.findChildViewById(rootView, id);
            if (layoutPermission == null) break missingId;
            id = R.id.button_set;
            Button buttonSet = ViewBindings.findChildViewById(rootView, id);
            if (buttonSet == null) break missingId;
            id = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) break missingId;
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) break missingId;
            // The root is cast, not looked up, so a layout whose top view is not a LinearLayout
            // fails here with ClassCastException.
            return new FragmentAppBinding((LinearLayout) rootView, layoutPermission, buttonSet, layoutEmpty, recyclerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

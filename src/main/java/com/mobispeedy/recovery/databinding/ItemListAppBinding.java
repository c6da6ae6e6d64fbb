/*
 * Wraps one inflated list row so that a caller can fill its image and two texts without repeated
 * lookups. inflate never lets the inflater attach the row: it either adds the row to parent itself
 * or leaves attaching to the caller, and then returns what bind builds. bind resolves line,
 * imageview, text_name and text_recovery in that order and stops at the first one it cannot find.
 */
package com.mobispeedy.recovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobispeedy.recovery.R;

/**
 * Binding for item_list_app, one row of the Apps tab.
 */
public final class ItemListAppBinding implements ViewBinding {

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textRecovery;

    public ItemListAppBinding(@NonNull LinearLayout rootLayout, @NonNull View line, @NonNull ImageView imageview, @NonNull TextView textName, @NonNull TextView textRecovery) {
        this.rootLayout = rootLayout;
        this.line = line;
        this.imageview = imageview;
        this.textName = textName;
        this.textRecovery = textRecovery;
    }

    @NonNull
    public static ItemListAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_list_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every child by ID; the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static ItemListAppBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.line;
            // A view that has the right ID but another class is not reported as missing: the
            // generic result is cast on assignment and throws ClassCastException.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) break missingId;
            id = R.id.imageview;
            ImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) break missingId;
            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) break missingId;
            id = R.id.text_recovery;
            TextView textRecovery = ViewBindings.findChildViewById(rootView, id);
            if (textRecovery == null) break missingId;
            return new ItemListAppBinding((LinearLayout) rootView, line, imageview, textName, textRecovery);
        }
        // Reached only through a break, with id naming the lookup that returned null, expanded to
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

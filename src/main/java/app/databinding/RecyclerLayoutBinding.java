/*
 * Holds typed references to the views of the recycler_layout layout: a toolbar, a header layout,
 * three icons, title and subtitle texts, content and footer layouts, a RecyclerView and an action
 * button. inflate builds the layout and passes its root to bind. bind resolves eleven children by
 * ID in a fixed order and throws naming the first one missing. The root LinearLayout is kept
 * twice, as rootLayout and as root, and getRoot returns rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobispeedy.recovery.R;

public final class RecyclerLayoutBinding implements ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView iconPrimary;

    @NonNull
    public final ImageView iconSecondary;

    @NonNull
    public final ImageView iconTertiary;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootLayout;

    /** The same view as rootLayout, for callers that read the root as a field. */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Both root fields come from the same argument, so they always refer to the same view. The
     * twelve parameters include three LinearLayouts, three ImageViews and two TextViews, and two
     * arguments of the same type can be swapped without a compile error.
     */
    public RecyclerLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull Button actionButton, @NonNull ImageView iconPrimary, @NonNull ImageView iconSecondary, @NonNull ImageView iconTertiary, @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Toolbar toolbar, @NonNull RelativeLayout headerLayout) {
        this.rootLayout = rootLayout;
        this.root = rootLayout;
        this.actionButton = actionButton;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconTertiary = iconTertiary;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so parent only supplies layout params and the view
        // is added by hand below. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every child by ID; the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break leaves it at the first view not found.
        // Example: if icon_tertiary is missing, the button and first two icons are discarded, the
        // later eight IDs are never looked up, and the message names icon_tertiary.
        missingId: {
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            id = R.id.icon_primary;
            ImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
            if (iconPrimary == null) break missingId;
            id = R.id.icon_secondary;
            ImageView iconSecondary = ViewBindings.findChildViewById(rootView, id);
            if (iconSecondary == null) break missingId;
            id = R.id.icon_tertiary;
            ImageView iconTertiary = ViewBindings.findChildViewById(rootView, id);
            if (iconTertiary == null) break missingId;
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) break missingId;
            // A root that is not a LinearLayout fails this cast with a ClassCastException rather
            // than the missing-view message.
            return new RecyclerLayoutBinding((LinearLayout) rootView, actionButton, iconPrimary, iconSecondary, iconTertiary, contentLayout, footerLayout, recyclerView, titleText, subtitleText, toolbar, headerLayout);
        }
        // The numeric ID is turned into its package:type/name string so the exception names the
        // view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

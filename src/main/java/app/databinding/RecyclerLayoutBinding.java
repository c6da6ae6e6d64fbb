package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one layout. Every field is final and set once in the constructor, so the
 * binding never changes after creation.
 */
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

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments follow this order, not the field order. Several share a type (three ImageViews,
     * three LinearLayouts, two TextViews), so swapped arguments compile silently and bind the
     * wrong views.
     */
    public RecyclerLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull Button actionButton, @NonNull ImageView iconPrimary, @NonNull ImageView iconSecondary, @NonNull ImageView iconTertiary, @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Toolbar toolbar, @NonNull RelativeLayout headerLayout) {
        this.rootLayout = rootLayout;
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

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // The root is the first constructor argument, the outermost LinearLayout.
        return this.rootLayout;
    }
}

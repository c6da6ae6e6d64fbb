/*
 * Holds the views of a row: a leading image, a divider, two labels and the root LinearLayout
 * returned by getRoot. It has no inflate or bind method, so a caller must find the views itself
 * and pass them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView leadingImage;

    @NonNull
    public final TextView labelPrimary;

    @NonNull
    public final TextView labelSecondary;

    /**
     * Nothing is checked here; the non-null contract rests on the caller.
     */
    public ItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView leadingImage, @NonNull View divider, @NonNull TextView labelPrimary, @NonNull TextView labelSecondary) {
        this.rootLayout = rootLayout;
        this.leadingImage = leadingImage;
        this.divider = divider;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

/*
 * Bundles the permission screen's RelativeLayout root with its button, its image and two text
 * views behind ViewBinding. There is no inflate or bind here, so the caller must find every view
 * first. The constructor only stores the references it is given, and getRoot returns the root it
 * received.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_permission. The caller looks the views up and passes them in.
 */
public final class PermissionBinding implements ViewBinding {

    @NonNull
    public final Button buttonSet;

    @NonNull
    public final ImageView imageDetail;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView textTip;

    @NonNull
    public final TextView textTitle;

    public PermissionBinding(@NonNull RelativeLayout rootLayout, @NonNull Button buttonSet, @NonNull ImageView imageDetail, @NonNull TextView textTip, @NonNull TextView textTitle) {
        this.rootLayout = rootLayout;
        this.buttonSet = buttonSet;
        this.imageDetail = imageDetail;
        this.textTip = textTip;
        this.textTitle = textTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

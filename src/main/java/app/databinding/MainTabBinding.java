/*
 * Gives the main screen one layout, one icon and one label for each of its three tabs, App,
 * Recovery and Recycle, so code can mark the selected tab. Nothing is looked up or checked here;
 * getRoot returns the RelativeLayout passed as the first argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_main: the tab bar of the main screen. The caller looks the views up
 * and passes them in; the tab icons are read as iconTab*.
 */
public final class MainTabBinding implements ViewBinding {

    @NonNull
    public final ImageView iconTabApp;

    @NonNull
    public final ImageView iconTabRecovery;

    @NonNull
    public final ImageView iconTabRecycle;

    @NonNull
    public final LinearLayout layoutApp;

    @NonNull
    public final LinearLayout layoutRecovery;

    @NonNull
    public final LinearLayout layoutRecycle;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView textTabApp;

    @NonNull
    public final TextView textTabRecovery;

    @NonNull
    public final TextView textTabRecycle;

    /**
     * imageTab* parameters become iconTab* fields; within each kind of view the order is App,
     * Recovery, Recycle, so a swapped argument compiles and only shows up as the wrong tab being
     * highlighted.
     */
    public MainTabBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageTabApp, @NonNull ImageView imageTabRecovery, @NonNull ImageView imageTabRecycle, @NonNull LinearLayout layoutApp, @NonNull LinearLayout layoutRecovery, @NonNull LinearLayout layoutRecycle, @NonNull TextView textTabApp, @NonNull TextView textTabRecovery, @NonNull TextView textTabRecycle) {
        this.rootLayout = rootLayout;
        this.iconTabApp = imageTabApp;
        this.iconTabRecovery = imageTabRecovery;
        this.iconTabRecycle = imageTabRecycle;
        this.layoutApp = layoutApp;
        this.layoutRecovery = layoutRecovery;
        this.layoutRecycle = layoutRecycle;
        this.textTabApp = textTabApp;
        this.textTabRecovery = textTabRecovery;
        this.textTabRecycle = textTabRecycle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

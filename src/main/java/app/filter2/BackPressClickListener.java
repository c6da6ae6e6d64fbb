/*
 * Click handler that makes a scan fragment's host activity run its back-press handling, as if the
 * system back key were pressed.
 */
package app.filter2;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.mobile.filefinder.ui.scan.BaseScanFragment;

public final class BackPressClickListener implements View.OnClickListener {
    public final BaseScanFragment listFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseScanFragment baseScanFragment = this.listFragment;
        int i = BaseScanFragment.defaultType;
        ComponentActivity activity = baseScanFragment.getActivity();
        // getActivity() is null while the fragment is not attached to an activity, so in that case
        // the click does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public BackPressClickListener(BaseScanFragment baseScanFragment) {
        this.listFragment = baseScanFragment;
    }
}

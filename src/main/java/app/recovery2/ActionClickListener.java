/*
 * On click, requests all-files access through StoragePermissions, using the activity held in the
 * fragment's mContext field.
 */
package app.recovery2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.restore.StoragePermissions;

public final class ActionClickListener implements View.OnClickListener {
    public final RecycleBinFragment fragment;

    public ActionClickListener(RecycleBinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        FragmentActivity context = fragment.mContext;
        StoragePermissions.requestAllFilesAccess(context);
    }

}

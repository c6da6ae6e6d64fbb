/*
 * A click handler that starts the all-files access request through StoragePermissions, using the
 * activity stored on the owning fragment rather than the clicked view's context.
 */
package app.recovery;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.restore.StoragePermissions;

public final class PermissionRequestClickListener implements View.OnClickListener {

    public final RecoveredAppsFragment owner;

    public PermissionRequestClickListener(RecoveredAppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        RecoveredAppsFragment owner = this.owner;
        int initialFlag = RecoveredAppsFragment.INITIAL_FLAG;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        var permissionHelper = owner.permissionHelper;
        FragmentActivity activity = owner.mContext;
        // mContext must be set before a click, or an exception naming mContext is thrown.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // The request is made without first checking whether access is already granted, so every
        // click starts it again.
        StoragePermissions.requestAllFilesAccess(activity);
    }
}

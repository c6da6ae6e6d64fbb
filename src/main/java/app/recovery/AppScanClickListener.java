/*
 * Handles a tap on a supported app's entry by checking storage access and opening the scan screen
 * for that app's package only when access is already in place. The check depends on the Android
 * version: Android 11 and later need both all-files access and access to the Android data folder,
 * while earlier versions need the write-storage permission. When access is missing, the tap starts
 * the permission flow instead, and the scan does not start during that tap.
 */
package app.recovery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.mobile.filefinder.ui.app.ScanAppActivity;
import com.mobile.filefinder.ui.app.SupportedApp;
import com.mobile.filefinder.ui.permission.PermissionFilesAccessActivity;

import kotlin.jvm.internal.Intrinsics;
import app.restore.StoragePermissions;

public final class AppScanClickListener implements View.OnClickListener {

    public final RecoveredAppsFragment owner;

    public final SupportedApp app;

    public AppScanClickListener(RecoveredAppsFragment owner, SupportedApp app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        RecoveredAppsFragment owner = this.owner;
        SupportedApp app = this.app;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(app, "$item");
        var permissionHelper = owner.permissionHelper;
        FragmentActivity activity = owner.requireActivity();
        String packageName = app.getPackageName();
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        boolean granted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (StoragePermissions.isAllFilesAccessGranted(activity) && StoragePermissions.hasAndroidDataAccess(activity)) {
                granted = true;
            } else {
                Intent intent = new Intent(activity, PermissionFilesAccessActivity.class);
                // The permission screen receives the package under the same SCAN_APP key that the
                // scan intent uses.
                intent.putExtra("SCAN_APP", packageName);
                activity.startActivity(intent);
                granted = false;
            }
        } else if (StoragePermissions.hasWriteStoragePermission(activity)) {
            granted = true;
        } else {
            // Request code 100 is the value the activity's permission result callback receives,
            // and this listener does not retry the scan itself.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
            granted = false;
        }

        if (granted) {
            // The scan is launched from the clicked view's context, while the permission steps use
            // the fragment's activity.
            Context context = v.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it.context");
            String pkg = app.getPackageName();
            Intrinsics.checkNotNullParameter(pkg, "packageName");
            Intent scanIntent = new Intent(context, ScanAppActivity.class);
            scanIntent.putExtra("SCAN_APP", pkg);
            context.startActivity(scanIntent);
        }
    }
}

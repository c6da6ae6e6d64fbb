/*
 * Recycle-bin toolbar handler. The menu_empty item opens a confirmation dialog whose OK button
 * runs EmptyTrashConfirmListener and whose Cancel button only closes the dialog.
 */
package app.recovery2;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.databinding.RecyclerLayoutBinding;

import com.mobispeedy.recovery.R;

public final class TrashMenuListener implements Toolbar.OnMenuItemClickListener {
    public final RecycleBinFragment fragment;

    public TrashMenuListener(RecycleBinFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_empty) {
            RecyclerLayoutBinding binding = fragment.mBinding;
            // The dialog uses the context of the binding's root view, so the fragment's view
            // binding must exist when the menu item is clicked.
            Context context = binding.getRoot().getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String title = fragment.getString(R.string.recycle_bin_empty);
            builder.setTitle(title);
            builder.setPositiveButton(fragment.getString(R.string.ok), new EmptyTrashConfirmListener(fragment));
            String cancelText = fragment.getString(R.string.cancel);
            CancelDialogListener cancelListener = new CancelDialogListener();
            builder.setNegativeButton(cancelText, cancelListener);
            builder.create().show();
        }
        // True is returned for every item, including ids other than menu_empty, so the toolbar
        // treats every click as handled.
        return true;
    }
}

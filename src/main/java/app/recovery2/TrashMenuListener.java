package app.recovery2;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;

import app.databinding.RecyclerLayoutBinding;

import com.mobispeedy.recovery.R;

public final class TrashMenuListener implements Toolbar.OnMenuItemClickListener {
    public final ConfigHolder fragment;

    public TrashMenuListener(ConfigHolder fragment){
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only menu_empty opens the dialog. True is returned for every item id, so other items
        // count as handled too.
        if (item.getItemId() == R.id.menu_empty) {
            RecyclerLayoutBinding binding = fragment.mBinding;
            Context context = binding.root.getContext();
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context);
            String title = fragment.l(R.string.recycle_bin_empty);
            builder.a.f = title;
            // Files are deleted only on OK, in EmptyTrashConfirmListener. The cancel button does
            // nothing.
            builder.b(fragment.l(R.string.ok), new EmptyTrashConfirmListener(fragment));
            String cancelText = fragment.l(R.string.cancel);
            CancelDialogListener cancelListener = new CancelDialogListener();
            // The cancel text and listener are set directly on the builder's AlertParams.
            AlertController.AlertParams params = builder.a;
            params.i = cancelText;
            params.j = cancelListener;
            builder.a().show();
        }
        return true;
    }
}

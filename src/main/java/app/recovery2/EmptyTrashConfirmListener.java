/*
 * Confirm action of the empty-trash dialog: deletes each plain file directly inside the app's
 * external "trash" folder, then reloads the fragment. Subfolders and their contents are left in
 * place.
 */
package app.recovery2;

import android.content.DialogInterface;

import java.io.File;

public final class EmptyTrashConfirmListener implements DialogInterface.OnClickListener {
    public final RecycleBinFragment fragment;

    public EmptyTrashConfirmListener(RecycleBinFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File trash = fragment.requireContext().getExternalFilesDir("trash");
        if (trash.exists()) {
            File[] files = trash.listFiles();
            // listFiles returns null when the path is not a readable directory, in which case
            // nothing is deleted.
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
        fragment.reload();
    }
}

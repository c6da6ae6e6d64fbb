/*
 * Handles a tap on a recycle-bin row. In selection mode it toggles the item's selection and
 * refreshes the row and fragment. Otherwise it works out the file's type from its name and opens
 * an image preview, a video preview or an audio dialog in the fragment's child fragment manager.
 */
package app.recovery2;

import android.view.View;

import app.filter.ImageFilter;
import app.filter2.ImagePreviewFragment;
import app.filter2.MediaFilters;
import app.filter2.VideoPreviewFragment;
import app.restore.MediaItem;

import com.mobile.filefinder.ui.scan.AudioDialog;

public final class FileOpenClickListener implements View.OnClickListener {
    public final RecycleBinFragment fragment;
    public final RecycleBinFragment.Item item;
    public final RecycleBinFragment.ItemHolder holder;

    public FileOpenClickListener(RecycleBinFragment fragment, RecycleBinFragment.Item item, RecycleBinFragment.ItemHolder holder) {
        this.fragment = fragment;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.selectionMode) {
            // XOR with true flips the flag: false becomes true and true becomes false.
            item.selected ^= true;
            holder.showSelection();
            fragment.refresh();
        } else {
            String name = item.file.getName();
            ImageFilter imageFilter = MediaFilters.image;
            // Use the first filter that knows the file's type
            String miniType = imageFilter.getMiniType(name);
            if (miniType.length() == 0) {
                miniType = MediaFilters.video.getMiniType(name);
                if (miniType.length() == 0) {
                    miniType = MediaFilters.audio.getMiniType(name);
                    if (miniType.length() == 0) {
                        miniType = MediaFilters.other.getMiniType(name);
                        if (miniType.length() == 0) {
                            miniType = "";
                        }
                    }
                }
            }
            MediaItem mediaItem = new MediaItem(item.file, miniType);
            // The choice of preview asks each filter again instead of reusing miniType. A file
            // recognised only by the "other" filter matches no branch, so the tap opens nothing.
            if (imageFilter.getMiniType(name).length() > 0) {
                ImagePreviewFragment preview = new ImagePreviewFragment();
                preview.file = mediaItem;
                preview.show(fragment.getChildFragmentManager(), "image");
            } else if (MediaFilters.video.getMiniType(name).length() > 0) {
                VideoPreviewFragment preview = new VideoPreviewFragment();
                preview.file = mediaItem;
                preview.show(fragment.getChildFragmentManager(), "image");
            } else if (MediaFilters.audio.getMiniType(name).length() > 0) {
                AudioDialog dialog = new AudioDialog();
                dialog.audioItem = mediaItem;
                dialog.show(fragment.getChildFragmentManager(), "audio");
            }
        }
    }
}

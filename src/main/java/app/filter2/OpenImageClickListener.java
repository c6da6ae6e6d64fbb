/*
 * Click handler for a photo row in PhotoScanFragment: it opens an ImagePreviewFragment for that
 * row's file, shown as a child dialog of the fragment.
 */
package app.filter2;

import android.view.View;

import com.mobile.filefinder.ui.scan.BaseScanFragment.ShowFileItem;

public final class OpenImageClickListener implements View.OnClickListener {
    public final ShowFileItem $showFileItem;
    public final PhotoScanFragment this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShowFileItem showFileItem = this.$showFileItem;
        PhotoScanFragment photoScanFragment = this.this$0;
        ImagePreviewFragment imagePreviewFragment = new ImagePreviewFragment();
        // The file is assigned before show(), so the preview already has it when it builds its
        // view.
        imagePreviewFragment.file = showFileItem.fileItem;
        // The child fragment manager ties the preview to the scan fragment's lifecycle, and the
        // preview is tagged "image".
        imagePreviewFragment.show(photoScanFragment.getChildFragmentManager(), "image");
    }

    public OpenImageClickListener(ShowFileItem showFileItem, PhotoScanFragment photoScanFragment) {
        this.$showFileItem = showFileItem;
        this.this$0 = photoScanFragment;
    }
}

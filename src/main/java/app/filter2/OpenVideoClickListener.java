/*
 * Click handler for a video row in VideoScanFragment: it opens a VideoPreviewFragment for that
 * row's file, shown as a child dialog of the fragment.
 */
package app.filter2;

import android.view.View;

import com.mobile.filefinder.ui.scan.BaseScanFragment.ShowFileItem;

public final class OpenVideoClickListener implements View.OnClickListener {
    public final ShowFileItem $showFileItem;
    public final VideoScanFragment this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShowFileItem showFileItem = this.$showFileItem;
        VideoScanFragment videoScanFragment = this.this$0;
        VideoPreviewFragment videoPreviewFragment = new VideoPreviewFragment();
        // The file is assigned before show(), so the preview already has it when it builds its
        // view.
        videoPreviewFragment.file = showFileItem.fileItem;
        // The child fragment manager ties the preview to the scan fragment's lifecycle, and the
        // preview is tagged "video".
        videoPreviewFragment.show(videoScanFragment.getChildFragmentManager(), "video");
    }

    public OpenVideoClickListener(ShowFileItem showFileItem, VideoScanFragment videoScanFragment) {
        this.$showFileItem = showFileItem;
        this.this$0 = videoScanFragment;
    }
}

/*
 * Holds the views of a video player screen under a RelativeLayout root: a VideoView with a
 * thumbnail, a seek bar, a progress bar, current and total time labels, a restore TextView and a
 * toolbar. There is no inflate or bind method, so the caller looks up the views and passes them to
 * the constructor. getRoot returns rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBinding implements ViewBinding {

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView restoreButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final VideoView videoView;

    /**
     * Arguments must be passed in this order. restoreButton, currentTimeText and durationText are all
     * TextViews, so a swap compiles silently and shows the wrong text.
     */
    public VideoPlayerBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView restoreButton, @NonNull ProgressBar progressBar, @NonNull SeekBar seekBar, @NonNull TextView currentTimeText, @NonNull TextView durationText, @NonNull Toolbar toolbar, @NonNull ImageView thumbnail, @NonNull VideoView videoView) {
        // rootLayout is the only field getRoot reads, so the first argument decides which view
        // callers treat as the root.
        this.rootLayout = rootLayout;
        this.restoreButton = restoreButton;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.toolbar = toolbar;
        this.thumbnail = thumbnail;
        this.videoView = videoView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

/*
 * Holds the views of the audio preview for the code that plays audio and restores the file. The
 * constructor never looks anything up; the @NonNull marks are not checked at runtime, so whatever
 * the caller passes is what the fields hold.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for audio_dialog, the audio preview. The caller looks the views up and passes them in.
 * The seek bar and the two time texts are read under two names each, so those fields share a view.
 */
public final class AudioDialogBinding implements ViewBinding {

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView playButton;

    /** The same view as seekBar. */
    @NonNull
    public final SeekBar progressBar;

    @NonNull
    public final TextView restoreButton;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final SeekBar seekBar;

    /** The same view as currentTimeText. */
    @NonNull
    public final TextView timeText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView videoView;

    /**
     * Several parameters land under other names: textEnd becomes durationText, textStart becomes
     * both currentTimeText and timeText, and videoPlay becomes playButton. Since textEnd and
     * textStart share a type, swapping them still compiles but shows each time in the other's
     * place.
     */
    public AudioDialogBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView restoreButton, @NonNull SeekBar seekBar, @NonNull TextView textEnd, @NonNull TextView textStart, @NonNull Toolbar toolbar, @NonNull ImageView videoPlay, @NonNull ImageView videoView) {
        this.rootLayout = rootLayout;
        this.restoreButton = restoreButton;
        this.seekBar = seekBar;
        this.durationText = textEnd;
        this.currentTimeText = textStart;
        this.toolbar = toolbar;
        this.playButton = videoPlay;
        this.videoView = videoView;
        this.progressBar = seekBar;
        this.timeText = textStart;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

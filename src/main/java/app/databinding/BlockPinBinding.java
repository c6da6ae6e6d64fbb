/*
 * Holds the five views of the PIN lock screen for the code that drives it. The constructor only
 * stores references and never looks up or checks a view, so the fields hold exactly what the
 * caller passed, and getRoot returns the RelativeLayout that serves as the content view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_block_pin, the PIN lock screen. The caller looks the views up and passes
 * them in.
 */
public final class BlockPinBinding implements ViewBinding {

    @NonNull
    public final Button buttonClose;

    @NonNull
    public final Button buttonUnlock;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The two Buttons come as neighbouring parameters, so only their order separates close from
     * unlock.
     */
    public BlockPinBinding(@NonNull RelativeLayout rootLayout, @NonNull Button buttonClose, @NonNull Button buttonUnlock, @NonNull EditText editText, @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.buttonClose = buttonClose;
        this.buttonUnlock = buttonUnlock;
        this.editText = editText;
        this.progressBar = progressBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

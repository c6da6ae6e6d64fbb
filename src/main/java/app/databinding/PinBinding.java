/*
 * Holds the views of the screen that sets a PIN: the entry field, the save button and a progress
 * bar. The constructor stores references without looking any up, and getRoot returns the
 * LinearLayout passed as its first argument.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_pin, the screen that sets the PIN. The caller looks the views up and
 * passes them in.
 */
public final class PinBinding implements ViewBinding {

    @NonNull
    public final TextView buttonSave;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout rootLayout;

    public PinBinding(@NonNull LinearLayout rootLayout, @NonNull TextView buttonSave, @NonNull EditText editText, @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.buttonSave = buttonSave;
        this.editText = editText;
        this.progressBar = progressBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

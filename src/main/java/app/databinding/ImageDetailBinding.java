/*
 * Holds typed references to the views of the image_detail_activity_layout layout. Unlike the other
 * bindings here, inflation and lookup happen in one method. inflate builds the layout without
 * attaching it, finds seven children by ID through nested checks, and either returns the binding
 * or throws naming the missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.mobispeedy.recovery.R;

import androidx.viewbinding.ViewBindings;

public final class ImageDetailBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView pathText;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView restoreButton;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView sizeText;

    /**
     * The restore view arrives as textViewRestore and is stored as restoreButton. Like pathText,
     * sizeText and timeText it is a TextView, so any of these four can be swapped without a
     * compile error.
     */
    public ImageDetailBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView textViewRestore, @NonNull ImageView imageView, @NonNull RelativeLayout topLayout, @NonNull TextView pathText, @NonNull TextView sizeText, @NonNull TextView timeText, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.restoreButton = textViewRestore;
        this.imageView = imageView;
        this.topLayout = topLayout;
        this.pathText = pathText;
        this.sizeText = sizeText;
        this.timeText = timeText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToParent is fixed to false and there is no option to attach. A caller that wants
        // the view inside parent must add getRoot itself.
        View root = inflater.inflate(R.layout.image_detail_activity_layout, parent, false);
        // id is updated before each lookup, so when an inner check fails, the throw after the
        // nested ifs names the first missing view. For example, a missing text_size leaves id at
        // R.id.text_size.
        int id = R.id.button_restore;
        TextView textViewRestore = (TextView) ViewBindings.findChildViewById(root, R.id.button_restore);
        if (textViewRestore != null) {
            id = R.id.imageview;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.imageview);
            if (imageView != null) {
                id = R.id.layout_top;
                RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.layout_top);
                if (topLayout != null) {
                    id = R.id.text_path;
                    TextView pathText = (TextView) ViewBindings.findChildViewById(root, R.id.text_path);
                    if (pathText != null) {
                        id = R.id.text_size;
                        TextView sizeText = (TextView) ViewBindings.findChildViewById(root, R.id.text_size);
                        if (sizeText != null) {
                            id = R.id.text_time;
                            TextView timeText = (TextView) ViewBindings.findChildViewById(root, R.id.text_time);
                            if (timeText != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                                if (toolbar != null) {
                                    // A root that is not a RelativeLayout fails this cast instead
                                    // of reaching the missing-view message.
                                    return new ImageDetailBinding((RelativeLayout) root, textViewRestore, imageView, topLayout, pathText, sizeText, timeText, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

/*
 * Holds typed references to the views of the card_grid layout. inflate builds the layout and hands
 * its root to bind, which looks up each required child by ID and throws if one is absent. The
 * result exposes the views as final fields and returns the root LinearLayout from getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobispeedy.recovery.R;

public final class CardGridBinding implements ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CardView cardFour;

    @NonNull
    public final CardView cardOne;

    @NonNull
    public final CardView cardThree;

    @NonNull
    public final CardView cardTwo;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Each view is stored as given and assigned by name, so the parameter order differs from the
     * field order.
     */
    public CardGridBinding(@NonNull LinearLayout rootLayout, @NonNull CardView cardOne, @NonNull CardView cardTwo, @NonNull CardView cardThree, @NonNull Button actionButton, @NonNull CardView cardFour, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.actionButton = actionButton;
        this.cardFour = cardFour;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static CardGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so parent only supplies layout params and the view
        // is added by hand below. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.card_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every child by ID; the first one missing is named in the NullPointerException.
     */
    @NonNull
    public static CardGridBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before its lookup, so on a break the variable names the first
        // missing view. Example: if card_three is absent, id holds R.id.card_three, the two cards
        // already found are discarded, and the message names that resource.
        missingId: {
            id = R.id.card_one;
            CardView cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) break missingId;
            id = R.id.card_two;
            CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) break missingId;
            id = R.id.card_three;
            CardView cardThree = ViewBindings.findChildViewById(rootView, id);
            if (cardThree == null) break missingId;
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            id = R.id.card_four;
            CardView cardFour = ViewBindings.findChildViewById(rootView, id);
            if (cardFour == null) break missingId;
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            // The root itself is cast to LinearLayout. A layout whose root is another type fails
            // here with a ClassCastException rather than the missing-view error.
            return new CardGridBinding((LinearLayout) rootView, cardOne, cardTwo, cardThree, actionButton, cardFour, contentLayout, recyclerView, toolbar);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

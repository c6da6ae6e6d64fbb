package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Final view references set once in the constructor. getRoot hands back the outer LinearLayout.
 */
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
     * The four CardViews share a type, so passing them out of order compiles but binds the wrong
     * card. actionButton sits between cardThree and cardFour, not after the cards.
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

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

// Stand-in for the Play In-App Review service connection (com.google.android.play:review, not
// served here): it only keeps the context the review client was created with.
package app.review;

import android.content.Context;

public final class ReviewServiceConnector {
    final Context context;

    public ReviewServiceConnector(Context context) {
        this.context = context;
    }
}

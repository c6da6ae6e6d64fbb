// Stand-in for the Play In-App Review manager (ReviewManagerFactory.create(ctx), not served here):
// no review is available, so requestReviewFlow() gives a task that completes unsuccessfully.
package app.review;

import android.app.Activity;

public final class ReviewClient {
    private final ReviewServiceConnector connector;

    public ReviewClient(ReviewServiceConnector connector) {
        this.connector = connector;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(false, null);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return new Task<>(true, null);
    }
}

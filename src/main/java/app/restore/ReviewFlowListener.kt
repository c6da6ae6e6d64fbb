/*
 * Receives the answer to a review-info request; only a successful task launches the review flow,
 * and only then is the shown flag saved in the requester's preferences.
 */
package app.restore

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * When a review can be shown, launches it over the requester's activity and records that it was
 * shown, so it is asked for once.
 */
class ReviewFlowListener(
    private val reviewManager: ReviewManager,
    private val requester: ReviewRequester
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(requester.activity, task.result)
            // Set as soon as the flow is launched, not when the user finishes it.
            requester.prefs.edit().putBoolean(requester.showReviewKey, true).apply()
        }
    }
}

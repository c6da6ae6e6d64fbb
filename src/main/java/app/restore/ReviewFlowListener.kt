package app.restore

import app.review.ReviewClient
import app.review.ReviewInfo
import app.review.Task

/**
 * When a review can be shown, launches it over the requester's activity and records that it was
 * shown, so it is asked for once.
 */
class ReviewFlowListener(
    private val reviewManager: ReviewClient,
    private val requester: ReviewRequester
) : Task.OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(requester.activity, task.result)
            requester.prefs.edit().putBoolean(requester.showReviewKey, true).apply()
        }
    }
}

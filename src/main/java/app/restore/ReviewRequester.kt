/*
 * Holds the activity, the "SHOW_REVIEW" key and a private preferences store named "ReviewManager";
 * it declares no methods.
 */
package app.restore

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity

class ReviewRequester constructor(context: FragmentActivity){

    val activity: Activity = context
    val showReviewKey = "SHOW_REVIEW"
    val prefs: SharedPreferences = context.getSharedPreferences("ReviewManager", Context.MODE_PRIVATE)

}

/*
 * Makes the layout's toolbar navigation button close this activity, and stores the activity itself
 * in the public activity field during onCreate.
 */
package app.ui.listeners

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.base.LegacyBaseActivity
import com.mobispeedy.recovery.R

open class ToolbarActivity : LegacyBaseActivity() {

    @JvmField
    var activity: ToolbarActivity? = null
    private var toolbarInitialized: Boolean = false
    protected var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity = this
    }

    override fun onStart() {
        super.onStart()

        // The flag limits the lookup to the first onStart; later restarts keep the listener
        // already set.
        if (!this.toolbarInitialized) {
            this.toolbarInitialized = true
            val toolbar: Toolbar? = this.findViewById(R.id.toolbar)
            toolbar?.let {
                it.setNavigationOnClickListener(CloseOwnerActivityListener(this))
            }
        }
    }
}

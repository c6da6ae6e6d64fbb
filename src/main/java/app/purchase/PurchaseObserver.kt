/*
 * Built with the open BuyDialogFragment and attached to a Boolean source. Each true value re-reads
 * isPurchased from the billing singleton; false, null, or true without a purchase all leave the
 * page open.
 */
package app.purchase

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import app.billing.BuyDialogFragment
import com.mobile.filefinder.billing.BillingClientLifecycle
import com.mobispeedy.recovery.R

/**
 * Watches the purchases for the open purchase page: once they show a completed purchase, it says so
 * and closes the page.
 */
class PurchaseObserver(private val context: Context, private val dialog: BuyDialogFragment) : Observer<Boolean> {
    override fun onChanged(loaded: Boolean?) {
        if (loaded == true && BillingClientLifecycle.getInstance(context).isPurchased) {
            Toast.makeText(context, R.string.billing_purchased, Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }
    }
}

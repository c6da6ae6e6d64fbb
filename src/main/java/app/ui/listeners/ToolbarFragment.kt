/*
 * Wires a fragment's toolbar: navigation clicks go to FragmentClickDispatcher and menu clicks are
 * handled in one lambda keyed by item id. setupToolbar stores the toolbar in the toolbar field,
 * which subclasses use to load menus. The about and policy items open activities, and feedback
 * opens a mail compose intent. Billing and lock-screen first ask BillingClientLifecycle whether a
 * purchase exists. If none exists, they show BuyDialogFragment tagged "dialog".
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.billing.BuyDialogFragment
import app.log.AppLog
import com.mobile.filefinder.billing.BillingClientLifecycle
import com.mobile.filefinder.ui.AboutActivity
import com.mobile.filefinder.ui.PinCodeActivity
import com.mobile.filefinder.ui.WebViewActivity
import com.mobispeedy.recovery.R

abstract class ToolbarFragment : Fragment() {

    var toolbar: Toolbar? = null

    companion object {
        const val DEFAULT_FLAG: Int = 0x00
    }

    fun setupToolbar(toolbar: Toolbar?) {
        // A null toolbar leaves the stored toolbar and all listeners unchanged.
        if (toolbar == null) return
        this.toolbar = toolbar
        toolbar.setNavigationOnClickListener(FragmentClickDispatcher(DEFAULT_FLAG, this))
        toolbar.setOnMenuItemClickListener { item ->
            var fragment: Fragment = this@ToolbarFragment
            val view: View = toolbar
            AppLog.debug(item.title.toString())
            when {
                item.itemId == R.id.menu_about -> {
                    view.context.startActivity(Intent(view.context, AboutActivity::class.java))
                }
                item.itemId == R.id.menu_billing -> {
                    // The purchase check decides this item: buyers get a toast, others get the buy
                    // dialog with "from" set to "From_Menu".
                    val buy = BillingClientLifecycle.getInstance(fragment.context).isPurchased()
                    if (buy) {
                        Toast.makeText(fragment.context, R.string.billing_purchased, Toast.LENGTH_SHORT).show()
                    } else {
                        val args = Bundle()
                        args.putString("from", "From_Menu")
                        val buyDlg = BuyDialogFragment()
                        buyDlg.arguments = args
                        buyDlg.show(fragment.parentFragmentManager, "dialog")
                    }
                }
                item.itemId == R.id.menu_feedback -> {
                    val subject = "${fragment.getString(R.string.app_name)} ${fragment.getString(R.string.menu_feedback)}"
                    val uri = Uri.parse("mailto:support@app.example?subject=" + Uri.encode(subject))
                    // Any exception while starting the send-to intent, such as no app to handle
                    // it, is printed and otherwise ignored.
                    try {
                        val intent = Intent(Intent.ACTION_SENDTO, uri)
                        fragment.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                item.itemId == R.id.menu_lock_screen -> {
                    val buy = BillingClientLifecycle.getInstance(fragment.context).isPurchased()
                    if (buy) {
                        view.context.startActivity(Intent(view.context, PinCodeActivity::class.java))
                    } else {
                        val args = Bundle()
                        args.putString("from", "From_Menu")
                        val buyDlg = BuyDialogFragment()
                        buyDlg.arguments = args
                        buyDlg.show(fragment.parentFragmentManager, "dialog")
                    }
                }
                item.itemId == R.id.menu_policy -> {
                    //隐私政策
                    val authIntent = Intent(view.context, WebViewActivity::class.java)
                    // The page address and the localized title are passed as the WEB_URL and
                    // WEB_TITLE extras.
                    authIntent.putExtra("WEB_URL", "https://app.example/privacy-policy/")
                    authIntent.putExtra("WEB_TITLE", view.context.resources.getString(R.string.account_policy))

                    fragment.startActivity(authIntent)
                }
            }
            // Returns true for every item, including ids not matched above, so each click counts
            // as handled.
            true
        }
    }
}

/*
 * Shows a full-screen purchase dialog. On creation it reads the "from" argument and records an
 * analytics page event. It then inflates its layout and builds the binding by hand, failing fast
 * if any required child view is absent. Once the view exists it subscribes to the billing client's
 * purchases and its lifetime and yearly product details, and attaches click handlers to the three
 * plan rows and to the buy and close buttons. The binding is assigned only in onCreateView, so
 * onViewCreated depends on that call having returned normally first.
 */
package app.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.mobile.filefinder.billing.BillingClientLifecycle
import com.mobispeedy.recovery.R
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.databinding.BillingDialogBinding
import app.log.AppLog
import app.analytics.Analytics
import app.purchase.PurchaseObserver
import java.util.LinkedHashMap

class BuyDialogFragment : DialogFragment(){

    companion object {
        /**
         * Flag value passed to the yearly, lifetime and close click listeners; its meaning is
         * decided inside those listener classes.
         */
        const val DEFAULT_FLAG = 0

        /**
         * JvmStatic lets Java callers invoke this on the class itself.
         */
        @JvmStatic
        fun logPageEvent(pageName: String, from: String) {
            //统计事件
            Analytics.getInstance().logEvent(pageName + "_" + from)
            // Two events are sent. For pageName "Buy_Page" and from "home", one event is named
            // "Buy_Page_home" and the other is "Buy_Page" with parameter FROM=home.
            Analytics.getInstance().logEventWithParam(pageName, "FROM", from)
        }
    }

    /**
     * Entry label taken from the arguments. When it stays empty, the first page event name ends in
     * a bare underscore, e.g. "Buy_Page_".
     */
    var from: String = ""
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: BillingDialogBinding
    /**
     * A public mutable field without accessors, so Java code reads and replaces it directly.
     */
    @JvmField var lifetimeProductId = "mobispeedy_lifetime_39.99"
    /**
     * Public field for Java access; LinkedHashMap keeps entries in insertion order when iterated.
     */
    @JvmField var purchaseMap = LinkedHashMap<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which happens after onCreate, so
        // setting it here takes effect.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_FullScreen)
        // A missing arguments bundle and a missing key both fall back to an empty string.
        from = arguments?.getString("from")?:""
        AppLog.log(2, "mFrom=$from", null)
        logPageEvent("Buy_Page", from)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.billing_dialog_layout3, container, false)

        // Every required child is looked up in turn; the first missing one is reported below
        var missingId = R.id.animationView2
        // The animation view is only checked for presence; it is not handed to the binding
        // constructor below.
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) != null) {
            missingId = R.id.button_buy
            val buttonBuy = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (buttonBuy != null) {
                missingId = R.id.button_close
                val buttonClose = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (buttonClose != null) {
                    missingId = R.id.layout_bottom
                    if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                        missingId = R.id.layout_lifetime
                        val layoutLifetime = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                        if (layoutLifetime != null) {
                            missingId = R.id.layout_month
                            val layoutMonth = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                            if (layoutMonth != null) {
                                missingId = R.id.layout_yearly
                                val layoutYearly = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                if (layoutYearly != null) {
                                    missingId = R.id.text_price_app
                                    val textPriceApp = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (textPriceApp != null) {
                                        missingId = R.id.text_price_subs
                                        val textPriceSubs = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (textPriceSubs != null) {
                                            missingId = R.id.text_price_subs_yearly
                                            val textPriceSubsYearly =
                                                ViewBindings.findChildViewById<TextView>(view, missingId)
                                            if (textPriceSubsYearly != null) {
                                                missingId = R.id.text_price_subs_yearly_hint
                                                val textPriceSubsYearlyHint =
                                                    ViewBindings.findChildViewById<TextView>(view, missingId)
                                                if (textPriceSubsYearlyHint != null) {
                                                    missingId = R.id.text_tip_monty
                                                    val textTipMonty =
                                                        ViewBindings.findChildViewById<TextView>(view, missingId)
                                                    if (textTipMonty != null) {
                                                        missingId = R.id.text_tip_year
                                                        val textTipYear =
                                                            ViewBindings.findChildViewById<TextView>(view, missingId)
                                                        if (textTipYear != null) {
                                                            // The cast needs the layout's top-level element to
                                                            // be a RelativeLayout; any other root throws
                                                            // ClassCastException here.
                                                            mBinding = BillingDialogBinding(
                                                                view as RelativeLayout, buttonBuy, buttonClose,
                                                                layoutLifetime, layoutMonth, layoutYearly,
                                                                textPriceApp, textPriceSubs, textPriceSubsYearly,
                                                                textPriceSubsYearlyHint, textTipMonty, textTipYear
                                                            )
                                                            // Reached only when all twelve lookups succeeded.
                                                            return mBinding.getRoot()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, so missingId still holds that lookup's id.
        // For example, if button_close is absent, the exception names button_close's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The client comes from getInstance.
        val billingClientLifecycle = BillingClientLifecycle.getInstance(view.context)

        // Its LiveData streams are observed with the fragment itself as lifecycle owner, so
        // delivery follows the fragment's lifecycle rather than the view's.
        billingClientLifecycle.purchases.observe(this, PurchaseObserver(view.context, this))

        billingClientLifecycle.lifetimeSkuDetails.observe(this, LifetimeSkuObserver(this))

        billingClientLifecycle.yearlySkuDetails.observe(this, YearlySkuObserver(this))

        // Each listener receives this fragment; only the buy listener also gets the billing client
        // and a context.
        mBinding.layoutMonthly.setOnClickListener(MonthlyPlanClickListener(this))
        mBinding.layoutYearly.setOnClickListener(PlanOrFilterClickListener(DEFAULT_FLAG, this))
        mBinding.layoutLifetime.setOnClickListener(LifetimeOrFilterClickListener(DEFAULT_FLAG, this))
        mBinding.buttonBuy.setOnClickListener(BuyClickListener(view.context, this, billingClientLifecycle))
        mBinding.buttonClose.setOnClickListener(BackOrCloseClickListener(DEFAULT_FLAG, this))
    }

}

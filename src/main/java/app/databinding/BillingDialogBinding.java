/*
 * Gives the purchase page typed access to its three plan rows, their price texts, the buy button
 * and the close button. The constructor does no lookups or checks, so the caller is responsible
 * for passing the right view for each parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for billing_dialog_layout3, the purchase page.
 * The caller looks the views up and passes them in; the month plan is read as layoutMonth and layoutMonthly.
 */
public final class BillingDialogBinding implements ViewBinding {

    @NonNull
    public final TextView buttonBuy;

    @NonNull
    public final ImageView buttonClose;

    @NonNull
    public final LinearLayout layoutLifetime;

    @NonNull
    public final LinearLayout layoutMonth;

    /** The same view as layoutMonth. */
    @NonNull
    public final LinearLayout layoutMonthly;

    @NonNull
    public final LinearLayout layoutYearly;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvLifetimePrice;

    @NonNull
    public final TextView tvMonthlyPerMonth;

    @NonNull
    public final TextView tvMonthlyPrice;

    @NonNull
    public final TextView tvYearlyOriginalPrice;

    @NonNull
    public final TextView tvYearlyPerMonth;

    @NonNull
    public final TextView tvYearlyPrice;

    /**
     * Six TextView parameters follow one another, so only their order tells them apart:
     * textPriceApp fills tvLifetimePrice, textPriceSubs fills tvMonthlyPrice, textPriceSubsYearly
     * fills tvYearlyPrice, textPriceSubsYearlyHint fills tvYearlyOriginalPrice, textTipMonty fills
     * tvMonthlyPerMonth and textTipYear fills tvYearlyPerMonth. A swap compiles and only shows up
     * as a wrong price on screen.
     */
    public BillingDialogBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView buttonBuy, @NonNull ImageView buttonClose, @NonNull LinearLayout layoutLifetime, @NonNull LinearLayout layoutMonth, @NonNull LinearLayout layoutYearly, @NonNull TextView textPriceApp, @NonNull TextView textPriceSubs, @NonNull TextView textPriceSubsYearly, @NonNull TextView textPriceSubsYearlyHint, @NonNull TextView textTipMonty, @NonNull TextView textTipYear) {
        this.rootLayout = rootLayout;
        this.buttonBuy = buttonBuy;
        this.buttonClose = buttonClose;
        this.layoutLifetime = layoutLifetime;
        this.layoutMonth = layoutMonth;
        this.layoutYearly = layoutYearly;
        this.tvLifetimePrice = textPriceApp;
        this.tvMonthlyPrice = textPriceSubs;
        this.tvYearlyPrice = textPriceSubsYearly;
        this.tvYearlyOriginalPrice = textPriceSubsYearlyHint;
        this.tvMonthlyPerMonth = textTipMonty;
        this.tvYearlyPerMonth = textTipYear;
        this.layoutMonthly = layoutMonth;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

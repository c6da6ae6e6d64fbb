/*
 * Logs each Boolean value delivered to this lifecycle Observer as a billing single-init event
 * message, with no other effect.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import app.log.AppLog;

import com.mobile.filefinder.ui.TabMainActivity;

public final class BillingStateObserver implements Observer {
	@Override
	public final void onChanged(Object init) {
		// A non-Boolean value throws ClassCastException, while null passes the cast and is logged
		// as "null".
		Boolean singleInit = (Boolean)init;
		int defaultValue = TabMainActivity.DEFAULT_VALUE;
		String str = "billingClientLifecycle　singleInitEvent　=" + singleInit;
		AppLog.log(str);
	}
}

/*
 * A fixed, read-only set of event names, built once, that callers check names against with
 * contains.
 */
package app.analytics

/** Event names that the measurement SDK reserves for itself; they are never forwarded to a connector listener. */
object ReservedEvents {
    @JvmField
    val names: Set<String> = setOf(
        "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure",
        "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
        "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
        "app_update", "app_upgrade", "dynamic_link_app_open", "dynamic_link_app_update",
        "dynamic_link_first_open", "error", "first_open", "first_visit", "in_app_purchase",
        "notification_dismiss", "notification_foreground", "notification_open", "notification_receive",
        "os_update", "session_start", "session_start_with_rollout", "user_engagement"
    )
}

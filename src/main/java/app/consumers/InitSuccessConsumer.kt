/*
 * Serves as the RxJava success handler for the init-config request and reports the result through
 * onInit.
 */
package app.consumers

import android.content.Context
import app.log.AppLog
import com.google.gson.JsonObject
import com.mobile.filefinder.ui.TabMainActivity
import io.reactivex.functions.Consumer

/** Stores the server's config (startup_buy in the "config_name" preferences), then runs onInit(true). */
class InitSuccessConsumer(val activity: TabMainActivity, val onInit: (Boolean) -> Unit) : Consumer<JsonObject> {
    override fun accept(config: JsonObject) {
        AppLog.info("init config $config")
        val editor = activity.getSharedPreferences("config_name", Context.MODE_PRIVATE).edit()
        // An absent key leaves the stored startup_buy as it was; apply updates the in-memory
        // preferences at once and writes to disk later, so onInit already sees the new value.
        config.get("startup_buy")?.let { editor.putBoolean("startup_buy", it.asBoolean) }
        editor.apply()
        onInit(true)
    }
}

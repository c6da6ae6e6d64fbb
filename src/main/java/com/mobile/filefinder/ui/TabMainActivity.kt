/*
 * Hosts the three-tab main screen. onCreate records the app context and restore path, builds
 * MainTabBinding and attaches the billing client to the lifecycle. It then fires an init-config
 * request whose success and error consumers both receive the onInit lambda. It also wires the tab
 * listeners, opens BlockPinActivity when a PIN is saved and schedules two delayed runnables.
 * onDestroy disposes the request, and a permission result restarts the recent-delete scan.
 */
package com.mobile.filefinder.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.base.LegacyBaseActivity
import app.common.AppContextHolder
import app.consumers.InitErrorConsumer
import app.consumers.InitSuccessConsumer
import app.databinding.MainTabBinding
import app.log.AppLog
import app.network.ApiCache

import app.prefs.PreferenceHelper
import app.recovery.RecoveredAppsFragment
import app.recovery2.RecycleBinFragment
import app.restore.RestoreFolder
import app.ui.listeners.AppTabClickListener
import app.ui.listeners.BillingStateObserver
import app.ui.listeners.HomeTabFragment
import app.ui.listeners.RecoveryTabClickListener
import app.ui.listeners.RecycleTabClickListener
import app.ui.listeners.RestoreFragmentRunnable
import app.ui.listeners.StartDialogRunnable
import app.ui.listeners.TabMainInitRunnable
import com.mobile.filefinder.billing.BillingClientLifecycle
import com.mobile.filefinder.net.ApiService
import com.mobile.network.RetrofitManager
import com.mobispeedy.recovery.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.SecureRandom
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.OkHttpClient

class TabMainActivity : LegacyBaseActivity() {


    @JvmField
    val recoveryTab = HomeTabFragment()


    @JvmField
    var recycleTab = RecycleBinFragment()
    @JvmField
    var appTab = RecoveredAppsFragment()

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    // The init request, disposed when the screen is destroyed.
    private var initRequest: Disposable? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Restyles an unselected tab label with the secondary color and normal weight;
     * setTabTextSelected uses the main color and bold instead.
     */
    fun setTabTextNormal(text: TextView) {
        text.setTextColor(getColor(R.color.text_second))
        text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    fun setTabTextSelected(text: TextView) {
        text.setTextColor(getColor(R.color.main_color))
        text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }


    /**
     * finish() after super closes the activity even when super only pops a fragment back stack
     * entry.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first in onCreate, before any code below can use AppContextHolder.
        AppContextHolder.appContext = applicationContext
        // The current RestoreFolder.path is the fallback, so without a saved "RestorePathChange"
        // value the path stays as it was; the !! relies on that non-null default.
        RestoreFolder.path = PreferenceHelper.get(this).preferences.getString("RestorePathChange", RestoreFolder.path)!!
        AppLog.debug("onCreate", "test")
        val view = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false)
        // Every lookup throws NullPointerException naming the missing id, so all eleven views must
        // exist, although the container and nav layout are not passed to the binding.
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.container))
        val imageTabApp = ViewBindings.findChildViewById<ImageView>(view, R.id.image_tab_app)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_tab_app))
        val imageTabRecovery = ViewBindings.findChildViewById<ImageView>(view, R.id.image_tab_recovery)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_tab_recovery))
        val imageTabRecycle = ViewBindings.findChildViewById<ImageView>(view, R.id.image_tab_recycle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_tab_recycle))
        val layoutApp = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_app)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_app))
        val layoutNav = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_nav)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_nav))
        val layoutRecovery = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_recovery)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_recovery))
        val layoutRecycle = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_recycle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_recycle))
        val textTabApp = ViewBindings.findChildViewById<TextView>(view, R.id.text_tab_app)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_tab_app))
        val textTabRecovery = ViewBindings.findChildViewById<TextView>(view, R.id.text_tab_recovery)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_tab_recovery))
        val textTabRecycle = ViewBindings.findChildViewById<TextView>(view, R.id.text_tab_recycle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_tab_recycle))
        val binding = MainTabBinding(
            view as RelativeLayout,
            imageTabApp,
            imageTabRecovery,
            imageTabRecycle,
            layoutApp,
            layoutRecovery,
            layoutRecycle,
            textTabApp,
            textTabRecovery,
            textTabRecycle
        )
        setContentView(binding.root)


        val billingClient = BillingClientLifecycle.getInstance(this)
        lifecycle.addObserver(billingClient)

        // LiveData delivers to BillingStateObserver only while this activity is started or
        // resumed, and it drops the observer at destroy.
        billingClient.purchases.observe(this, BillingStateObserver())


        // Runs on the main thread once the init request ends. It returns early when finishing,
        // because the result can arrive after the screen is closing.
        val onInit: (Boolean) -> Unit = {
            if (!isFinishing) {
                // The dialog is posted only when purchases holds true but isPurchased() is false,
                // with isFinishing checked once more.
                if (billingClient.purchases.value == true && !billingClient.isPurchased() && !isFinishing) {
                    runOnUiThread(StartDialogRunnable(this))
                }

                if (recoveryTab.isReady()) {
                    // Check the app config and decide if the buy entry should be displayed or not.
                    val context = recoveryTab.getAppContext()
                    if (context != null) {
                        // "startup_buy" defaults to true, so a missing key keeps the billing menu
                        // item; only a stored false counts as a free country and removes it from
                        // the home toolbar.
                        val isFreeCountry = !context.getSharedPreferences("config_name", MODE_PRIVATE)
                            .getBoolean("startup_buy", true)


                        AppLog.info("isFreeCountry $isFreeCountry")
                        if (isFreeCountry) {
                            recoveryTab.toolbar?.menu?.removeItem(R.id.menu_billing)
                        }
                    }
                }
            }
        }


        val params = HashMap<String, String>()
        // Reuse the cached ApiService for this base URL, building it on first use.
        val apiCache = ApiCache.Holder.instance
        // The key is "ApiService_" plus the base URL, lowercased with the default locale.
        val cacheKey = "ApiService_https://www.app-server.example/".lowercase(Locale.getDefault())
        val service = if (apiCache.serviceCache.containsKey(cacheKey)) {
            apiCache.serviceCache[cacheKey]
        } else {
            val retrofitManager = RetrofitManager.Holder.instance
            val builder = Retrofit.Builder()
            // Synchronized on the manager so concurrent callers build the shared OkHttpClient
            // once; later calls reuse RetrofitManager.okHttpClient.
            val client = synchronized(retrofitManager) {
                if (RetrofitManager.okHttpClient == null) {
                    try {
                        SSLContext.getInstance("TLSv1.2").init(null, retrofitManager.trustManagers, SecureRandom())
                        val unit = TimeUnit.SECONDS
                        // Connect timeout 5 s, read and write 15 s each, retry on connection
                        // failure, then the manager's two interceptors in order and its own DNS
                        // resolver.
                        RetrofitManager.okHttpClient = OkHttpClient.Builder().connectTimeout(5L, unit)
                            .readTimeout(15L, unit)
                            .writeTimeout(15L, unit)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(retrofitManager.OuterInterceptor())
                            .addInterceptor(retrofitManager.InnerInterceptor())
                            .dns(RetrofitManager.DnsResolver())
                            .build()
                    } catch (e: Exception) {
                        // A failed build is only logged, and okHttpClient keeps its earlier value.
                        AppLog.error("exception:$e")
                    }
                }
                RetrofitManager.okHttpClient
            }
            builder.client(client)
            builder.baseUrl("https://www.app-server.example/")
            builder.addConverterFactory(GsonConverterFactory.create())
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Gson converts the bodies and the RxJava2 adapter returns an Rx source; the new
            // service is stored under the key for later calls.
            val created = builder.build().create(ApiService::class.java)
            apiCache.serviceCache[cacheKey] = created
            created
        }
        // Parameters are empty. The call runs on the IO scheduler and delivers on the main thread,
        // and both consumers are given onInit.
        initRequest = (service as ApiService).requestInitConfig(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InitSuccessConsumer(this, onInit), InitErrorConsumer(onInit))


        binding.layoutRecovery.setOnClickListener(RecoveryTabClickListener(this, binding))
        binding.layoutApp.setOnClickListener(AppTabClickListener(this,binding))
        binding.layoutRecycle.setOnClickListener(RecycleTabClickListener(this, binding))


        val pin = PreferenceHelper.get(this).preferences.getString("KEY_PIN", "")
        // A stored non-empty PIN opens the lock screen over this one; null or empty skips it.
        if (!pin.isNullOrEmpty()) {
            startActivity(Intent(this, BlockPinActivity::class.java))
        }




        // RestoreFragmentRunnable, at 50 ms, runs before TabMainInitRunnable at 1000 ms even
        // though it is posted second.
        mainHandler.postDelayed(TabMainInitRunnable(this),1000)
        mainHandler.postDelayed(RestoreFragmentRunnable(savedInstanceState,this),50)

    }







    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops delivery to the consumers, so onInit is not called after destroy.
        initRequest?.dispose()
        AppLog.debug("onDestroy", "test")

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Restarts the scan for any request code or grant result; nothing happens when
        // recentDeleteView is null.
        recoveryTab.recentDeleteView?.startScan()
        AppLog.info("onRequestPermissionsResult　requestCode=$requestCode　")

    }

}

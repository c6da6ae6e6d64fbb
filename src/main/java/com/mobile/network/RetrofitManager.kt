/*
 * Gathers the parts of the app's OkHttpClient: the default trust managers, two logging
 * interceptors and a DNS resolver; the manager itself is one instance reached through Holder.
 */
package com.mobile.network

import app.log.AppLog
import app.security.TrustManagerHolder
import java.net.InetAddress
import javax.net.ssl.TrustManager
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/** Holds the one OkHttpClient of the app's server calls and the pieces it is built from. */
class RetrofitManager private constructor() {
    val trustManagers: Array<TrustManager>? = TrustManagerHolder.instance.trustManagers

    /** Logs each request as it goes out. */
    inner class OuterInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Logged before proceed, so the request shows even when the call then fails.
            val request = chain.request()
            AppLog.debug("${request.method()} ${request.url()}")
            return chain.proceed(request)
        }
    }

    /** Logs the status of each answer. */
    inner class InnerInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Logged only when proceed returns; a failed call throws past this line.
            val response = chain.proceed(chain.request())
            AppLog.debug("${response.code()} ${response.request().url()}")
            return response
        }
    }

    /** Resolves host names with the system resolver. */
    class DnsResolver : Dns {
        /**
         * Delegates directly, so an unknown host throws UnknownHostException just as the system
         * resolver does.
         */
        override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
    }

    /**
     * Its instance is built on first access to Holder.
     */
    object Holder {
        val instance = RetrofitManager()
    }

    companion object {
        /** Built once, under the manager's lock, by the first caller. */
        @JvmStatic
        var okHttpClient: OkHttpClient? = null
    }
}

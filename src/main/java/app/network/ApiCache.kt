/*
 * Holder's instance is created on first access to Holder; the concurrent map lets several threads
 * look up and insert services at once.
 */
package app.network

import java.util.concurrent.ConcurrentHashMap

/** Built Retrofit services, keyed "ApiService_<base url>" in lower case, so each is built once. */
class ApiCache private constructor() {
    val serviceCache: MutableMap<String, Any> = ConcurrentHashMap()

    object Holder {
        val instance = ApiCache()
    }
}

/*
 * Builds the default TrustManagerFactory's managers once, in the single instance created lazily on
 * first access.
 */
package app.security

import java.security.KeyStore
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

/** The platform's default trust managers, loaded once, for the app's TLS connections. */
class TrustManagerHolder private constructor() {
    /**
     * Passing a null KeyStore makes the factory use the platform's default certificate store.
     */
    val trustManagers: Array<TrustManager> =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers

    companion object {
        @JvmStatic
        val instance: TrustManagerHolder by lazy { TrustManagerHolder() }
    }
}

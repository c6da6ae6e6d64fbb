/*
 * Chooses a Random implementation by Android API level and otherwise inherits the suppression
 * behaviour of `SuppressStrategy`. `ModernRandom` is used from level 34, and `LegacyRandom` below
 * that.
 */
package app.random

import app.suppress.SuppressStrategy
import kotlin.random.Random
import legacy.LegacyRandom
import modern.ModernRandom

internal open class RandomStrategy : SuppressStrategy() {

    override fun createRandom(): Random = if (SdkVersion.isAtLeastApi(34))
        ModernRandom()
    else
        LegacyRandom()

    private object SdkVersion {
        // Read reflectively so the class also loads where android.os.Build is absent
        @JvmField
        val sdkInt: Int? = (try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        })?.takeIf { it > 0 }

        // A null `sdkInt` counts as new enough. For example, SDK 33 gives 34 <= 33, which is
        // false, so `LegacyRandom` is chosen.
        fun isAtLeastApi(apiVersion: Int) = sdkInt?.let { apiVersion <= it } ?: true
    }
}

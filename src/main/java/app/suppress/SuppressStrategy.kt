/*
 * Adds a suppressed exception with `Throwable.addSuppressed` from API 19, and otherwise through
 * the `ThrowableCompat` implementation. `SdkVersion` reads `Build.VERSION.SDK_INT`, and an
 * unreadable or non-positive level becomes null.
 */
package app.suppress

import app.compat.ThrowableCompat

internal open class SuppressStrategy : ThrowableCompat() {

    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) =
        if (SdkVersion.isAtLeastApi(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedSafely(cause, exception)
        }

    private object SdkVersion {
        // Read reflectively so the class also loads where android.os.Build is absent
        @JvmField
        val sdkInt: Int? = (try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        })?.takeIf { it > 0 }

        /**
         * A null level counts as new enough, so `addSuppressed` is used when `android.os.Build` is
         * absent. SDK 18 gives 19 <= 18, which is false, so the superclass path is used.
         */
        fun isAtLeastApi(apiVersion: Int) = sdkInt?.let { apiVersion <= it } ?: true
    }
}

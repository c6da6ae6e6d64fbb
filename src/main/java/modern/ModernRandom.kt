/*
 * Gives DefaultRandom the calling thread's ThreadLocalRandom, fetched on each access and never
 * stored.
 */
package modern

import app.random.DefaultRandom
import java.util.concurrent.ThreadLocalRandom

/** The platform random on API 34 and later: the calling thread's ThreadLocalRandom, looked up on every call. */
class ModernRandom : DefaultRandom() {
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()
}

package legacy

/** Below API 34 the platform random is the per-thread java.util.Random of [app.random.DefaultRandom]. */
typealias LegacyRandom = app.random.DefaultRandom

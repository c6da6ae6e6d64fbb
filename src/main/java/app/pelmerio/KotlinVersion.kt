package app.pelmerio

/**
 * Kotlin API version, fixed at 1.8.22.
 */
@kotlin.SinceKotlin(version = "1.1")
public class KotlinVersion : Comparable<KotlinVersion> {
    public companion object {
        @kotlin.jvm.JvmField
        public val CURRENT: KotlinVersion = KotlinVersion()
    }

    /**
     * The major version number.
     */
    @kotlin.SinceKotlin(version = "1.1")
    public val major: Int = 1

    /**
     * The minor version number.
     */
    @kotlin.SinceKotlin(version = "1.1")
    public val minor: Int = 8

    /**
     * Returns the patch version number.
     */
    @kotlin.SinceKotlin(version = "1.1")
    public val patch: Int = 22

    /**
     * Each part is packed into one byte, so 1.8.22 gives 65536 + 2048 + 22 = 67606.
     */
    val versionCode: Int = run {
        // Each part must fit in 0..255, or the packed bytes would overlap.
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        major.shl(16) + minor.shl(8) + patch
    }

    override fun compareTo(other: KotlinVersion): Int {
        // The sign of the difference orders the versions. Both codes stay below 2^24, so the
        // subtraction cannot overflow.
        return versionCode - other.versionCode
    }

    public override fun equals(other: Any?): Boolean {
        // equals and hashCode both use versionCode, which keeps them consistent.
        return this === other || other is KotlinVersion && this.versionCode == other.versionCode
    }

    public override fun hashCode(): Int {
        return versionCode
    }

    /**
     * Returns a string representation in the "major.minor.patch" format.
     */
    public override fun toString(): String {
        return "$major.$minor.$patch"
    }

}

package androidx.navigation;

/**
 * The app's restore folder, where recovered files are copied. SavePathDialog changes it and
 * stores the choice as "RestorePathChange".
 */
public final class b_2 {
    public static String a = "/sdcard/Restore";

    private b_2() {
    }
}

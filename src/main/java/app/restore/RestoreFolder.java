/*
 * Holds one mutable static path, read wherever recovered files or their messages need the current
 * folder.
 */
package app.restore;

/**
 * The app's restore folder, where recovered files are copied. SavePathDialog changes it and
 * stores the choice as "RestorePathChange".
 */
public final class RestoreFolder {
    public static String path = "/sdcard/Restore";

    private RestoreFolder() {
    }
}

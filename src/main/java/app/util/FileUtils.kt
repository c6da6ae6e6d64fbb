/*
 * Copies one file into a folder, creating the folder first and reporting any failure as false.
 */
package app.util

import java.io.File

/** File helpers for recovery: copies a file into a folder under a given name. */
object FileUtils {
    @JvmStatic
    fun copyFile(srcPath: String, destDir: String, fileName: String): Boolean {
        val dir = File(destDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return try {
            // An existing file of that name is overwritten.
            File(srcPath).copyTo(File(dir, fileName), true)
            true
        } catch (e: Exception) {
            false
        }
    }
}

/*
 * Holds a type filter and two path helpers used when sorting and finding media: one lists
 * candidate gallery folders directly under a root, the other flags paths that look like trash or
 * recycle bins.
 */
package app.restore

import app.filter.ImageFilter
import com.mobile.filefinder.core.TypeFilter
import java.io.File
import java.util.ArrayList
import java.util.Locale

class MediaFolderFilter(imageFilter: ImageFilter) {

    /**
     * Exposes the given ImageFilter through its TypeFilter type.
     */
    val filter: TypeFilter = imageFilter

    companion object {
        /**
         * Checks only the direct children of root. It keeps directories whose name starts with "."
         * or contains lowercase "gallery", and returns an empty list if root is missing, is not a
         * directory, or cannot be listed.
         */
        fun listGalleryFolders(root: File): ArrayList<File> {
            val galleryFolders = ArrayList<File>()
            if (!root.exists() || !root.isDirectory) {
                return galleryFolders
            }
            val folders = root.listFiles()
            if (folders != null) {
                for (folder in folders) {
                    val isHiddenOrGallery = folder.name.startsWith(".") || folder.name.contains("gallery")
                    if (folder.isDirectory && isHiddenOrGallery) {
                        galleryFolders.add(folder)
                    }
                }
            }
            return galleryFolders
        }

        fun isTrashPath(path: String): Boolean {
            // Lowercasing with Locale.ROOT makes "Trash" and "RECYCLE" match under any device
            // locale. The test is a substring match, so "/sdcard/.Trash/a.jpg" also counts as
            // trash.
            val normalizedPath = path.lowercase(Locale.ROOT)
            return normalizedPath.contains("trash") || normalizedPath.contains("recycle")
        }
    }
}

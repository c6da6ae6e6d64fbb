package app.restore

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.mobile.filefinder.core.DataTools
import java.io.File

/**
 * Backed by either a File or a DocumentFile. Getters load lazily, treating 0 or empty as "not
 * loaded", so a real 0 or empty value is re-read on every call.
 */
class MediaItem {
    private var name: String = ""
    private var path: String = ""
    private var uri: Uri? = null
    private var lastModified: Long = 0
    private var size: Long = 0
    private var file: File? = null
    private var source: FileSource? = null
    private var miniType = ""
    private var docFile: DocumentFile? = null

    constructor(file: File?, miniType: String) {
        this.miniType = miniType
        this.file = file
    }

    /**
     * An empty fileName or a size <= 0 is read from docFile. docFile must be non-null even when
     * both are given, because lastModified is always read from it.
     */
    constructor(miniType: String, docFile: DocumentFile?, fileName: String="",size: Long=0,unknownName: String = "") {
        this.miniType = miniType
        this.docFile = docFile
        val fileName = fileName.ifEmpty { docFile!!.name!! }
        val size = if (size <= 0) {
            docFile!!.length()
        } else {
            size
        }
        val unknownName = unknownName.ifEmpty { DataTools.getPath(docFile) }
        val lastModified = docFile!!.lastModified()
        source = FileSource(lastModified, size, unknownName, fileName)
    }

    fun getName(): String {
        if (name.isEmpty()) {
            // Throws when neither a file nor a source is set, e.g. after the File constructor
            // receives null.
            name = file?.name ?: (source!!.name)
        }
        return name
    }

    fun getPath(): String {
        if (path.isEmpty()) {
            path = (file?.absolutePath ?: source!!.path)
        }
        return path
    }

    fun getUri(): Uri {
        if (uri == null) {
            uri = if (file != null) {
                Uri.parse("file://" + file!!.absolutePath)
            } else {
                docFile!!.uri
            }
        }
        return uri!!
    }

    fun getLastModified(): Long {
        if (lastModified == 0L) {
            lastModified = file?.lastModified() ?: source!!.lastModified
        }
        return lastModified
    }

    fun getSize(): Long {
        if (size == 0L) {
            size = file?.length() ?: source!!.size
        }
        return size
    }

    private class FileSource(var lastModified: Long, var size: Long, var path: String, var name: String)
}

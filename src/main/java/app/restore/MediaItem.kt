/*
 * Describes one found file, backed either by a java.io.File or by a DocumentFile. The File
 * constructor stores only the file, and each getter reads it on demand. The DocumentFile
 * constructor fills a private FileSource up front and queries the document only for arguments left
 * at their defaults. Getters cache their first result and prefer the File when one is present.
 */
package app.restore

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.mobile.filefinder.core.DataTools
import java.io.File

class MediaItem {
    private var mName: String = ""
    private var mPath: String = ""
    private var mUri: Uri? = null
    private var mLastModified: Long = 0
    private var mSize: Long = 0
    private var file: File? = null
    private var source: FileSource? = null
    var miniType = ""
    var docFile: DocumentFile? = null

    constructor(file: File?, miniType: String) {
        this.miniType = miniType
        this.file = file
    }

    constructor(miniType: String, docFile: DocumentFile?, fileName: String="",size: Long=0,unknownName: String = "") {
        this.miniType = miniType
        this.docFile = docFile
        // An empty name, a non-positive size and an empty path are all read from docFile, so
        // docFile must be non-null. For example, passing size 0 triggers docFile.length().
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

    val name: String get() {
        if (mName.isEmpty()) {
            mName = file?.name ?: (source!!.name)
        }
        return mName
    }

    val path: String get() {
        if (mPath.isEmpty()) {
            mPath = (file?.absolutePath ?: source!!.path)
        }
        return mPath
    }

    val uri: Uri get() {
        if (mUri == null) {
            mUri = if (file != null) {
                Uri.parse("file://" + file!!.absolutePath)
            } else {
                docFile!!.uri
            }
        }
        return mUri!!
    }

    val lastModified: Long get() {
        // Zero means not loaded yet, so a timestamp that really is zero is fetched again on every
        // call.
        if (mLastModified == 0L) {
            mLastModified = file?.lastModified() ?: source!!.lastModified
        }
        return mLastModified
    }

    val size: Long get() {
        // The same rule applies here: an empty file reads its length again each time.
        if (mSize == 0L) {
            mSize = file?.length() ?: source!!.size
        }
        return mSize
    }

    fun getFile(): File? = file

    private class FileSource(var lastModified: Long, var size: Long, var path: String, var name: String)
}

/*
 * Keeps the context given at construction and turns a document into a path under /sdcard from its
 * document id.
 */
package com.mobile.filefinder.core

import android.content.Context
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile

/** Holds the context the document scans read through, and turns documents into paths. */
class DataTools(val context: Context) {
    companion object {
        /**
         * The file-system path of a document: "primary:Android/data/x/a.jpg" from the external
         * storage provider gives "/sdcard/Android/data/x/a.jpg"; null gives "".
         */
        @JvmStatic
        fun getPath(docFile: DocumentFile?): String {
            val uri = docFile?.uri ?: return ""
            val docId = DocumentsContract.getDocumentId(uri)
            // Everything after the first colon is appended; an id with no colon is used whole, so
            // "abc" gives "/sdcard/abc".
            return "/sdcard/" + docId.substringAfter(":")
        }
    }
}

/*
 * Reads at most the first 16 bytes and tests them, in a fixed order, against byte patterns at set
 * offsets; the first match picks the extension. The path form opens the file and passes the stream
 * on, and any failure in opening or reading gives "".
 */
package app.restore

import java.io.FileInputStream
import java.io.InputStream

/**
 * Tells a file's type from its first bytes, for files whose name gives none. Returns an extension
 * the type filters know ("jpg", "mp4", "mp3", "pdf"...) or "" when the content is not recognised.
 */
object MiniTypeDetector {

    /**
     * A missing or unreadable file makes FileInputStream throw, and that ends here as "".
     */
    @JvmStatic
    fun detect(path: String): String {
        return try {
            detect(FileInputStream(path))
        } catch (e: Exception) {
            ""
        }
    }

    /** Reads the head of the stream and closes it; a null stream gives "". */
    @JvmStatic
    fun detect(stream: InputStream?): String {
        if (stream == null) return ""
        val head = ByteArray(16)
        var n = 0
        try {
            stream.use {
                // A read may return fewer bytes than asked, so this loops until 16 are in or the
                // stream ends; n counts the valid ones.
                while (n < head.size) {
                    val read = it.read(head, n, head.size - n)
                    if (read <= 0) break
                    n += read
                }
            }
        } catch (e: Exception) {
            return ""
        }
        // Compares unsigned byte values, and fails when fewer than offset plus pattern length
        // bytes were read.
        fun at(offset: Int, vararg bytes: Int) =
            n >= offset + bytes.size && bytes.indices.all { head[offset + it].toInt() and 0xFF == bytes[it] }
        fun text(offset: Int, s: String) = at(offset, *s.map { it.code }.toIntArray())
        return when {
            at(0, 0xFF, 0xD8, 0xFF) -> "jpg"
            at(0, 0x89, 0x50, 0x4E, 0x47) -> "png"
            text(0, "GIF8") -> "gif"
            text(0, "RIFF") && text(8, "WEBP") -> "webp"
            text(0, "RIFF") && text(8, "AVI ") -> "avi"
            text(0, "RIFF") && text(8, "WAVE") -> "wav"
            at(0, 0x49, 0x49, 0x2A, 0x00) || at(0, 0x4D, 0x4D, 0x00, 0x2A) -> "tif"
            text(0, "BM") -> "bmp"
            // Tested before plain "ftyp", which every file matching here also passes.
            text(4, "ftypqt") -> "mov"
            text(4, "ftyp") -> "mp4"
            at(0, 0x30, 0x26, 0xB2, 0x75) -> "wmv"
            at(0, 0x00, 0x00, 0x01, 0xBA) || at(0, 0x00, 0x00, 0x01, 0xB3) -> "mpg"
            text(0, "ID3") -> "mp3"
            // Must precede the next test, whose mask every byte passing this one also passes: 0xF1
            // and 0xF6 is 0xF0, giving "aac", while 0xFB and 0xF6 is 0xF2, so 0xFB goes on to give
            // "mp3".
            n >= 2 && head[0].toInt() and 0xFF == 0xFF && head[1].toInt() and 0xF6 == 0xF0 -> "aac"
            n >= 2 && head[0].toInt() and 0xFF == 0xFF && head[1].toInt() and 0xE0 == 0xE0 -> "mp3"
            text(0, "OggS") -> "ogg"
            text(0, "fLaC") -> "flac"
            text(0, "%PDF") -> "pdf"
            text(0, "PK") && at(2, 0x03, 0x04) -> "zip"
            text(0, "Rar!") -> "rar"
            at(0, 0x37, 0x7A, 0xBC, 0xAF, 0x27, 0x1C) -> "7z"
            at(0, 0xD0, 0xCF, 0x11, 0xE0) -> "doc"
            text(0, "{\\rtf") -> "rtf"
            else -> ""
        }
    }
}

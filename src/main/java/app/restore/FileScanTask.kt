/*
 * Walks a document tree breadth first from rootFile and reports media items through the callback
 * in batches of five, sorted newest first, plus a final remainder. Files whose names the type
 * filter recognizes are added directly; other files are checked by content when they are large
 * enough. At the end of the walk the shared Ref.IntRef is decremented. Whichever task brings it to
 * zero also sends true with a null list, so several tasks sharing one counter signal completion
 * once.
 */
package app.restore

import android.util.Log
import androidx.documentfile.provider.DocumentFile
import com.mobile.filefinder.core.DataTools
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingDeque
import kotlin.jvm.internal.Ref

class FileScanTask(
    private val owner: ScanFilterHolder,
    private val rootFile: DocumentFile,
    private val shouldContinue: () -> Boolean,
    private val dataTools: DataTools,
    private val callback:(Boolean,String,MutableList<MediaItem>?) -> Unit,
    private val count: Ref.IntRef
) : Runnable{

    override fun run() {
        val taskQueue = LinkedBlockingDeque<DocumentFile>()
        taskQueue.offer(rootFile)
        var buffer = mutableListOf<MediaItem>()
        // shouldContinue is checked before each entry. Cancelling therefore stops the walk between
        // files but still sends the last batch and decrements the counter.
        while (!taskQueue.isEmpty() && shouldContinue()){
            // Children are added at the tail and taken from the head, so a whole directory level
            // is visited before deeper ones.
            taskQueue.poll() ?.let { documentFile ->
                if (documentFile.isDirectory){
                    documentFile.listFiles().forEach { childFile ->
                        taskQueue.offer(childFile)
                    }
                }
                else {
                    // Every non-directory entry must report a name, or this throws.
                    val fileName = documentFile.name!!
                    // .nomedia markers are skipped entirely, including the batch check below.
                    if (fileName.endsWith(".nomedia")) return@let
                    // A non-empty result from getMiniType counts as a recognized type.
                    val isMedia = owner.typeFilter.getMiniType(fileName).isNotEmpty()
                    if (isMedia){
                        buffer.add(MediaItem(owner.typeFilter.getMiniType(fileName), documentFile,fileName))
                    }
                    else{
                        val unknown = DataTools.getPath(documentFile)
                        val unknownSplit = unknown.split("/")
                        val size = documentFile.length()
                        if (unknownSplit.isNotEmpty()){
                            // Only files larger than unknownMinLength reach the content check.
                            // With minLength 100 and unknownMinLength 1000, a 500-byte "x.dat"
                            // passes this test but fails the next one.
                            if ((unknownSplit.last().contains(".") && size > owner.typeFilter.minLength) || size > owner.typeFilter.unknownMinLength){
                                if (size > owner.typeFilter.unknownMinLength){
                                    var stream: InputStream? = null
                                    try {
                                        stream = dataTools.context.contentResolver.openInputStream(documentFile.uri)
                                    } catch (e: FileNotFoundException) {
                                        e.printStackTrace()
                                    }
                                    val miniType = MiniTypeDetector.detect(stream)
                                    // The detected type is run back through the filter, so only
                                    // content types it knows are kept.
                                    if (owner.typeFilter.getMiniType(miniType).isNotEmpty()) {
                                        buffer.add(MediaItem(miniType, documentFile, fileName, size, unknown))
                                    }
                                }
                            }
                        }
                    }
                    if (buffer.size >= 5){
                        if (buffer.size > 1){
                            buffer.sortWith(NewestFirstComparatorI())
                        }
                        callback.invoke(false,"",buffer)
                        // A new list is started because the flushed one has been handed to the
                        // callback.
                        buffer = mutableListOf<MediaItem>()
                    }
                }
            }
        }
        if (buffer.size > 1){
            buffer.sortWith(NewestFirstComparatorJ())
        }
        // Sent even when the buffer is empty.
        callback.invoke(false, "",buffer)
        count.element --
        Log.i("test","count=${count.element}")
        if (count.element == 0){
            callback.invoke(true, "",null)
        }
    }
}

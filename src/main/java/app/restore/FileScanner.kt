/*
 * Breadth-first scanner over a document tree that collects recognized files into MediaItems and
 * passes them to the callback in batches of five, sorted newest first. Names known to the type
 * filter are accepted at once, and other files above unknownMinLength are identified by reading
 * their content. Each run ends by flushing what remains and decrementing the Ref.IntRef it was
 * given. When that count hits zero the callback also gets true and null, marking that every
 * scanner sharing the counter has finished.
 */
package app.restore

import android.util.Log
import androidx.documentfile.provider.DocumentFile
import com.mobile.filefinder.core.DataTools
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingDeque
import kotlin.jvm.internal.Ref

class FileScanner(
    private val owner: ScanConfig,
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
        // The cancellation check runs once per entry. A stop request still leads to the final
        // flush and the counter decrement below.
        while (!taskQueue.isEmpty() && shouldContinue()){
            taskQueue.poll()?.let { documentFile ->
                if (documentFile.isDirectory){
                    // Subdirectories are queued behind existing entries, which gives
                    // level-by-level order.
                    documentFile.listFiles().forEach { childFile ->
                        taskQueue.offer(childFile)
                    }
                }
                else {
                    // Non-directory entries are assumed to have a name; a null name throws here.
                    val fileName = documentFile.name!!
                    // .nomedia markers produce no item and skip the batch check.
                    if (fileName.endsWith(".nomedia")) return@let
                    val isMedia = owner.typeFilter.getMiniType(fileName).isNotEmpty()
                    if (isMedia){
                        //普通文件
                        val unknown = DataTools.getPath(documentFile)
                        // Logs name, size and path under the "test" tag for every file accepted by
                        // name.
                        Log.e("test","jpg=${documentFile.name} ${documentFile.length()} $unknown")
                        buffer.add(MediaItem(owner.typeFilter.getMiniType(fileName), documentFile,fileName))
                    }
                    else{
                        //未知格式
                        val unknownName = DataTools.getPath(documentFile)
                        val unknownNameSplit = unknownName.split("/")
                        val size = documentFile.length()
                        if (unknownNameSplit.isNotEmpty()){
                            // The inner size test decides the outcome. With unknownMinLength 1000,
                            // only a file of 1001 bytes or more is opened, whether or not its name
                            // has a dot.
                            if ((unknownNameSplit.last().contains(".") && size > owner.typeFilter.minLength) || size > owner.typeFilter.unknownMinLength){
                                if (size > owner.typeFilter.unknownMinLength){
                                    var stream: InputStream? = null
                                    try {
                                        stream = dataTools.context.contentResolver.openInputStream(documentFile.uri)
                                    } catch (e: FileNotFoundException) {
                                        e.printStackTrace()
                                    }
                                    // The content-based type is then checked against the same
                                    // filter before the file is kept.
                                    val miniType = MiniTypeDetector.detect(stream)
                                    Log.i("test", "miniType=$miniType unknown=$unknownName ")
                                    if (owner.typeFilter.getMiniType(miniType).isNotEmpty()) {
                                        // Size and path are passed in so that MediaItem does not
                                        // query the document again.
                                        buffer.add(MediaItem(miniType, documentFile, fileName, size, unknownName))
                                    }
                                }
                            }
                        }
                    }
                    if (buffer.size >= 5){
                        if (buffer.size > 1){
                            buffer.sortWith(NewestFirstComparatorB())
                        }
                        callback.invoke(false, "", buffer)
                        // The flushed list belongs to the callback from here on, so a new one
                        // collects the next batch.
                        buffer = mutableListOf<MediaItem>()
                    }
                }
            }
        }
        if (buffer.size > 1){
            buffer.sortWith(NewestFirstComparatorC())
        }
        // Always called, even with an empty buffer, before the counter is decremented.
        callback.invoke(false, "", buffer)
        count.element --
        Log.i("test","count=${count.element}")
        if (count.element == 0){
            callback.invoke(true, "",null)
        }
    }
}

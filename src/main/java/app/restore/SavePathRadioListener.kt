/*
 * Maps the checked radio button to its restore folder path and writes it into the reference shared
 * with the confirm listener.
 */
package app.restore

import android.widget.RadioGroup
import com.mobispeedy.recovery.R
import kotlin.jvm.internal.Ref

class SavePathRadioListener(private val savePath: Ref.ObjectRef<String>) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other id leaves the element unchanged, keeping the previous choice.
        when (checkedId) {
            R.id.radio_button1 -> {
                savePath.element = "/sdcard/Restore"
            }
            R.id.radio_button2 -> {
                savePath.element = "/sdcard/DCIM/Restore"
            }
            R.id.radio_button3 -> {
                savePath.element = "/sdcard/Download/Restore"
            }
        }
    }
}

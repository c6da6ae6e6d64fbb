/*
 * Turns each string of the list into a TextView inflated from item_text for a FlowLayout. The view
 * is inflated without attaching it to the parent, so the FlowLayout places it.
 */
package app.filter2

import android.view.LayoutInflater
import android.widget.TextView
import com.mobispeedy.recovery.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.util.ArrayList

class SecondTextTagAdapter(list3: ArrayList<String>) : TagAdapter<String>(list3) {
    override fun getView(parent: FlowLayout, string: String): TextView {
        val tv = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_text, parent, false) as TextView
        tv.text = string
        return tv
    }
}

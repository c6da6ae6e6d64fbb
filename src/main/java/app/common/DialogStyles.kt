/*
 * Exposes one dialog style resource ID from the generated R class to code.
 */
package app.common

import com.mobispeedy.recovery.R

/** Dialog themes used from code. */
object DialogStyles {
    val Translucent_Dialog_DimEnabled = R.style.Translucent_Dialog_DimEnabled
}

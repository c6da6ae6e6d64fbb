package app.dialog

import android.app.Activity
import android.app.Dialog

/** A plain dialog in the given theme; callers set its content view and window size. */
class BaseDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId)

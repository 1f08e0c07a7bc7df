package dialogs

import android.content.Context

/** Holds what a [LoadingDialog] is made with. */
class LoadingDialogBuilder(@JvmField val context: Context)

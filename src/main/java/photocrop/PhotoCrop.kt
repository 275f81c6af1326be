/*
 * Declares the photo-crop dialog's actions and events, and its controller.
 */
package photocrop

import android.view.View
import androidx.fragment.app.DialogFragment

interface CropAction

enum class CropActions : CropAction { SAVED, CANCELLED }

interface CropEvent

fun interface CropEventHandler {
    /**
     * A single-method interface, so a lambda can handle events.
     */
    fun handle(event: CropEvent)
}

/** The photo-crop dialog and the screen view its snackbar shows on. */
class CropDialogController(val rootView: View, val dialog: DialogFragment)

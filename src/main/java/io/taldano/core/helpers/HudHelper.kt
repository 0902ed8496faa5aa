/*
 * Shows status messages as Toasts. The View passed in only supplies the context and the string
 * lookup. Every public method goes through show, which first cancels the previous Toast, so only
 * the latest message stays on screen.
 */
package io.taldano.core.helpers

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import io.taldano.core.CustomSnackbar
import io.taldano.core.SnackbarDuration

/** Shows the app's short status messages (sending, sent, errors, copied) over the current screen. */
object HudHelper {
    /**
     * Holds the last Toast shown, so the next message can cancel it.
     */
    private var current: Toast? = null

    fun showInProcessMessage(contentView: View, @StringRes resId: Int, duration: SnackbarDuration = SnackbarDuration.SHORT): CustomSnackbar {
        show(contentView, contentView.context.getString(resId), duration)
        // The message is already showing as a Toast; the returned CustomSnackbar is a fresh, empty
        // object.
        return CustomSnackbar()
    }

    fun showSuccessMessage(contentView: View, @StringRes resId: Int, duration: SnackbarDuration = SnackbarDuration.SHORT) =
        show(contentView, contentView.context.getString(resId), duration)

    /**
     * Error messages always use the SHORT duration.
     */
    fun showErrorMessage(contentView: View, @StringRes resId: Int) = show(contentView, contentView.context.getString(resId))

    fun showErrorMessage(contentView: View, text: String) = show(contentView, text)

    private fun show(view: View, text: String, duration: SnackbarDuration = SnackbarDuration.SHORT) {
        current?.cancel()
        // Only SHORT maps to LENGTH_SHORT; LONG and INDEFINITE both map to LENGTH_LONG.
        current = Toast.makeText(view.context, text, if (duration == SnackbarDuration.SHORT) Toast.LENGTH_SHORT else Toast.LENGTH_LONG)
            .apply { show() }
    }
}

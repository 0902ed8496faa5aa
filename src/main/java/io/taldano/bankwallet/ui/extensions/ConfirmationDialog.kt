/*
 * Provides a DialogFragment whose content is drawn with Compose from private fields. The companion
 * show function sets those fields on a new instance before showing it, and the content reads them
 * as it composes. The action and cancel buttons appear only when a title is given for them, and
 * each one dismisses the dialog before calling its listener method. Closing the dialog without a
 * button goes through onCancel and reports onTransparentButtonClick instead. The fields are plain
 * properties, not fragment arguments, so they hold only for the instance that show created.
 */
package io.taldano.bankwallet.ui.extensions

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryTransparent
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow

/** Asks the user to confirm an action: a title, an optional subtitle, a text, and the action and cancel buttons. */
class ConfirmationDialog : DialogFragment() {
    /**
     * The drawable resource shown above the title; when null, no image is drawn.
     */
    private var icon: Int? = null
    /**
     * Title and description start empty; show sets both.
     */
    private var title = ""
    private var subtitle: String? = null
    private var description = ""
    /**
     * A null title hides the matching button.
     */
    private var actionButtonTitle: String? = null
    private var cancelButtonTitle: String? = null
    /**
     * Receives the three outcomes; when null, taps only dismiss the dialog.
     */
    private var listener: Listener? = null

    /**
     * Reports which way the dialog closed: action button, cancel button, or a dismissal through
     * onCancel.
     */
    interface Listener {
        fun onActionButtonClick()
        fun onCancelButtonClick()
        fun onTransparentButtonClick()
    }

    /**
     * The content reads the fields while it composes, so they must already be set before the
     * dialog is shown, as show ensures.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                ComposeAppTheme {
                    // Stacks the optional image, title, optional subtitle and description on the
                    // lawrence background inside 24dp padding.
                    Column(Modifier.background(ComposeAppTheme.colors.lawrence).padding(24.dp)) {
                        icon?.let { Image(painterResource(it), null) }
                        Text(title, style = ComposeAppTheme.typography.headline2, color = ComposeAppTheme.colors.leah)
                        subtitle?.let { Text(it, style = ComposeAppTheme.typography.subhead2, color = ComposeAppTheme.colors.grey) }
                        Text(description, Modifier.padding(vertical = 16.dp), style = ComposeAppTheme.typography.body,
                            color = ComposeAppTheme.colors.leah)
                        // The buttons are aligned to the end, with cancel placed before action.
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                            cancelButtonTitle?.let {
                                // dismiss() does not go through onCancel, so a button tap reports
                                // only its own listener method and never onTransparentButtonClick.
                                ButtonPrimaryTransparent(title = it, onClick = { dismiss(); listener?.onCancelButtonClick() })
                            }
                            actionButtonTitle?.let {
                                // As with cancel, the dialog is dismissed first and the listener
                                // is called after.
                                ButtonPrimaryYellow(title = it, onClick = { dismiss(); listener?.onActionButtonClick() })
                            }
                        }
                    }
                }
            }
        }

    /** A tap outside the dialog or Back. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reached only on a cancel such as a tap outside or Back, after the base class handles it;
        // button taps never reach this point.
        listener?.onTransparentButtonClick()
    }

    companion object {
        fun show(icon: Int?, title: String, subtitle: String?, description: String, actionButtonTitle: String?, cancelButtonTitle: String?,
                 manager: FragmentManager, listener: Listener) {
            // Creates a new dialog, copies every argument onto it, then shows it under the
            // confirmation_dialog tag.
            ConfirmationDialog().also {
                it.icon = icon
                it.title = title
                it.subtitle = subtitle
                it.description = description
                it.actionButtonTitle = actionButtonTitle
                it.cancelButtonTitle = cancelButtonTitle
                it.listener = listener
            }.show(manager, "confirmation_dialog")
        }
    }
}

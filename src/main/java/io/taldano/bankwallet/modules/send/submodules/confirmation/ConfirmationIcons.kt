/*
 * Defines two composable icon lambdas, drawn from drawable resources and tinted with the theme's
 * jacob color, so callers can pass them wherever a composable slot is expected.
 */
package io.taldano.bankwallet.modules.send.submodules.confirmation

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

// Shared icon lambdas used by the confirmation screen
internal object ConfirmationIcons {
    /**
     * Read as a value, so each invocation rebuilds the Icon.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "back button",
            tint = ComposeAppTheme.colors.jacob
        )
    }
    /**
     * Uses the 20-size info drawable.
     */
    internal val infoIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_info_20),
            contentDescription = "info icon",
            tint = ComposeAppTheme.colors.jacob
        )
    }
}

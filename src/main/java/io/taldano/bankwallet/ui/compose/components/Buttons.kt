/*
 * Provides a back icon button and two yellow buttons. Both yellow buttons take their colors from
 * one private helper, so their enabled and disabled looks always match. The first yellow button is
 * a fixed-height pill. The second keeps whatever size the caller's modifier gives it and uses
 * small corners and narrow padding.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

@Composable
fun HsBackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The back icon is tinted with the theme's jacob color, and screen readers announce it as
        // Back.
        Icon(painterResource(R.drawable.ic_back), contentDescription = "Back", tint = ComposeAppTheme.colors.jacob)
    }
}

@Composable
fun ButtonPrimaryYellow(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // The 25dp corner radius is half the 50dp height, so the button's ends are fully round.
    Button(
        onClick = onClick,
        modifier = modifier.height(50.dp),
        enabled = enabled,
        shape = RoundedCornerShape(25.dp),
        colors = yellowButtonColors(),
    ) {
        // With maxLines = 1, a long title stays on one line inside the fixed height.
        Text(title, style = ComposeAppTheme.typography.headline2, maxLines = 1)
    }
}

@Composable
fun ButtonPrimaryYellow2(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // No height is set here, so the caller's modifier decides the size; the 4dp horizontal padding
    // leaves text room in narrow buttons.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(horizontal = 4.dp),
        colors = yellowButtonColors(),
    ) {
        Text(title, style = ComposeAppTheme.typography.captionSB, maxLines = 1)
    }
}

/**
 * Disabled buttons switch to a steel20 background with grey50 text; enabled ones use yellowD with
 * dark text.
 */
@Composable
private fun yellowButtonColors() = ButtonDefaults.buttonColors(
    backgroundColor = ComposeAppTheme.colors.yellowD,
    contentColor = ComposeAppTheme.colors.dark,
    disabledBackgroundColor = ComposeAppTheme.colors.steel20,
    disabledContentColor = ComposeAppTheme.colors.grey50,
)

/*
 * A full-width box that centres one icon button tinted jacob. A tap only calls onTapSwitch, so the
 * caller performs the swap of the two coins. The icon's content description is the fixed English
 * word "Switch".
 */
package io.taldano.bankwallet.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import io.taldano.bankwallet.R

/** The button between the two coins of a swap that swaps their places. */
@Composable
fun SwitchCoinsSection(onTapSwitch: () -> Unit) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        IconButton(onClick = onTapSwitch) {
            Icon(painterResource(R.drawable.ic_switch_24), contentDescription = "Switch", tint = ComposeAppTheme.colors.jacob)
        }
    }
}

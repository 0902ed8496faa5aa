package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A coin's icon; its image is not loaded here, so the placeholder stands for it. */
@Composable
fun CoinImageSafe(coinUid: String, imageUrl: String, placeholder: Int, modifier: Modifier = Modifier.size(24.dp)) {
    Image(painterResource(placeholder), contentDescription = coinUid, modifier = modifier)
}

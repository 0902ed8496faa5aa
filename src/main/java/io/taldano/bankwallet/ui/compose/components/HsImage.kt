package io.taldano.bankwallet.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** An image from [url]; no image loader runs here, so it shows the [error] drawable in its place. */
@Composable
fun HsImage(url: String?, @DrawableRes error: Int, modifier: Modifier = Modifier) {
    Image(painterResource(error), contentDescription = url, modifier = modifier)
}

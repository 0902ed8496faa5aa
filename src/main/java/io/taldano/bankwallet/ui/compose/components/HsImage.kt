package io.taldano.bankwallet.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * An image from [url]; no image loader runs here, so it shows the [placeholder] (or [error]) drawable
 * in its place.
 */
@Composable
fun HsImage(url: String?, @DrawableRes placeholder: Int? = null, @DrawableRes error: Int? = placeholder, modifier: Modifier = Modifier) {
    (error ?: placeholder)?.let { Image(painterResource(it), contentDescription = url, modifier = modifier) }
}

package io.taldano.bankwallet.ui.compose.components

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/** The image at [url]; the [placeholder] drawable while it loads or when it cannot be loaded. */
@Composable
fun HsImage(url: String?, placeholder: Int? = null, modifier: Modifier = Modifier) {
    val bitmap by produceState<ImageBitmap?>(null, url) {
        value = url?.let {
            withContext(Dispatchers.IO) {
                runCatching { URL(it).openStream().use(BitmapFactory::decodeStream)?.asImageBitmap() }.getOrNull()
            }
        }
    }
    bitmap?.let { Image(it, contentDescription = null, modifier = modifier) }
        ?: placeholder?.let { Image(painterResource(it), contentDescription = null, modifier = modifier) }
}

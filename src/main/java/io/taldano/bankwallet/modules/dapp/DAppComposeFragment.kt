/*
 * Fragment whose Compose content is DAppComposeScreen, handed the NavController it receives in
 * GetContent.
 */
package io.taldano.bankwallet.modules.dapp

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import io.taldano.bankwallet.core.BaseComposeFragment

/** The DApp catalogue screen. */
class DAppComposeFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        DAppComposeScreen(navController)
    }
}

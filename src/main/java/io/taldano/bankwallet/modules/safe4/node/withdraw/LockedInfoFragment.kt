package io.taldano.bankwallet.modules.safe4.node.withdraw

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.core.BaseComposeFragment

class LockedInfoFragment : BaseComposeFragment() {
    @Composable
    override fun GetContent(navController: NavController) {
        val arguments = navController.currentBackStackEntry?.arguments
        // Typed getParcelable is only available from API 33
        val input = when {
            arguments == null -> null
            Build.VERSION.SDK_INT >= 33 -> arguments.getParcelable("input", WithdrawModule.Input::class.java)
            else -> @Suppress("DEPRECATION") arguments.getParcelable<Parcelable>("input") as? WithdrawModule.Input
        }
        // With no arguments, an unreadable input or no wallet, the screen renders nothing.
        val wallet = input?.wallet ?: return
        val superNode = input.isSuperNode
        // The factory runs only when the view model is first created, so later changes to
        // superNode or wallet do not reach an existing view model.
        val viewModel by viewModels<LockedInfoViewModel> { WithdrawModule.Factory(superNode, wallet) }

        WithdrawVoteScreen(navController, viewModel)
    }

}

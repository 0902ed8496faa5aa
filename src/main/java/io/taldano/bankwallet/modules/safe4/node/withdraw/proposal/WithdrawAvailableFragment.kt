package io.taldano.bankwallet.modules.safe4.node.withdraw.proposal

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawModule

class WithdrawAvailableFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        val args = navController.currentBackStackEntry?.arguments

        // Typed lookup is only available from API 33 on
        val input = if (Build.VERSION.SDK_INT >= 33) {
            args?.getParcelable("input", WithdrawModule.Input::class.java)
        } else {
            args?.getParcelable<Parcelable>("input") as? WithdrawModule.Input
        }
        if (input != null) {
            // With no wallet, or no usable "input" argument, nothing is rendered.
            val wallet = input.wallet ?: return
            val isSuperNode = input.isSuperNode
            // The factory runs only when the view model is first created; later recompositions
            // reuse it with the first isSuperNode and wallet.
            val viewModel by viewModels<WithdrawAvailableViewModel> {
                WithdrawModule.Factory(isSuperNode, wallet)
            }
            WithdrawVoteScreen(navController, viewModel)
        }
    }

}

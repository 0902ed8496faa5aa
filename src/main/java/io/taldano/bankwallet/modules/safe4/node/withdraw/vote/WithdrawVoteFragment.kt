/*
 * Shows the withdraw vote screen: reads a WithdrawModule.Input from the back stack arguments,
 * builds a WithdrawVoteViewModel through WithdrawModule.Factory from its super-node flag and
 * wallet, and passes it to WithdrawVoteScreen.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw.vote

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawModule

class WithdrawVoteFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        val input = navController.currentBackStackEntry?.arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("input", WithdrawModule.Input::class.java)
            } else {
                arguments.getParcelable<Parcelable>("input") as? WithdrawModule.Input
            }
        } ?: return
        // Input without a wallet also leaves the screen empty.
        val wallet = input.wallet ?: return
        val isSuperNode = input.isSuperNode

        val viewModel by viewModels<WithdrawVoteViewModel> {
            WithdrawModule.Factory(isSuperNode, wallet)
        }

        WithdrawVoteScreen(
            navController,
            viewModel
        )
    }

}

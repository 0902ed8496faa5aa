package io.taldano.bankwallet.modules.safe4.node.withdraw

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.core.BaseComposeFragment

class WithdrawFragment() : BaseComposeFragment() {
    @Composable
    override fun GetContent(navController: NavController) {
        val arguments = navController.currentBackStackEntry?.arguments
        // The typed getParcelable exists only from API 33; older releases use the deprecated call
        // with a safe cast. A missing or mistyped "input" draws nothing.
        val input = (if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("input", WithdrawModule.Input::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("input") as? WithdrawModule.Input
        })
            ?: return

        val superNode = input.isSuperNode
        val wallet = input.wallet ?: return

        // The factory is remembered per superNode and wallet, so recomposition reuses it.
        val withdrawNodeViewModel by viewModels<WithdrawNodeViewModel>(
            factoryProducer = remember(superNode, wallet) { { WithdrawModule.Factory(superNode, wallet) } }
        )
        WithDrawScreen(navController, withdrawNodeViewModel, superNode, wallet)
    }
}

/*
 * Shows the Safe4 line-lock send screen for the wallet passed in the navigation arguments, or
 * leaves the flow when none is passed. It creates the screen's view models, then a shared EVM kit
 * view model scoped to the sendSafe4LockFragment graph, before drawing LineLockSendSafeScreen.
 */
package io.taldano.bankwallet.modules.safe4.linelocksafe

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.navGraphViewModels
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.core.ISendEthereumAdapter
import io.taldano.bankwallet.entities.Address
import io.taldano.bankwallet.modules.amount.AmountInputModeModule
import io.taldano.bankwallet.modules.amount.AmountInputModeViewModel
import io.taldano.bankwallet.modules.safe4.node.SafeFourModule
import io.taldano.bankwallet.modules.send.evm.SendEvmModule
import io.taldano.bankwallet.modules.send.evm.confirmation.EvmKitWrapperHoldingViewModel

class LineLockSendSafeFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        // API 33+ uses the typed getParcelable; older versions use the deprecated lookup with a
        // safe cast, so an argument of another type becomes null.
        val input = navController.currentBackStackEntry?.arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("input", SafeFourModule.LineLockInput::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("input") as? SafeFourModule.LineLockInput
            }
        }
        // With no input, it pops back past sendSafe4LockFragment and returns without drawing
        // anything.
        val wallet = input?.wallet ?: run {
            navController.popBackStack(R.id.sendSafe4LockFragment, true)
            return
        }

        // These view models are scoped to this fragment, and their factories run only when no
        // instance exists yet.
        val lineLockSendSafeViewModel by viewModels<LineLockSendSafeViewModel> {
            LineLockSafeModule.Factory(wallet)
        }

        val amountInputModeViewModel by viewModels<AmountInputModeViewModel> {
            AmountInputModeModule.Factory(wallet.coin.uid)
        }

        val ethereumAdapter by lazy {
            // This requires the wallet's adapter to implement ISendEthereumAdapter.
            App.adapterManager.getAdapterForWallet(wallet) as ISendEthereumAdapter
        }
        // The address comes from lineLockSendSafeViewModel, so that view model must exist before
        // this factory is built.
        val evmKitFactory = SendEvmModule.Factory(
            wallet,
            Address(lineLockSendSafeViewModel.receiveAddress()),
            false,
            ethereumAdapter
        )
        // The factory runs only when the graph scope has no instance yet; otherwise the existing
        // one is reused.
        val evmKitModel: EvmKitWrapperHoldingViewModel by navGraphViewModels(R.id.sendSafe4LockFragment) { evmKitFactory }
        // Creates the view model in the nav graph scope so later screens can share it
        evmKitModel

        LineLockSendSafeScreen(amountInputModeViewModel, lineLockSendSafeViewModel, navController)
    }
}

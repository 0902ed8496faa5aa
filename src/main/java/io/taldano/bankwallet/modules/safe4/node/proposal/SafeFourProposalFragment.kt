package io.taldano.bankwallet.modules.safe4.node.proposal

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.marketkit.models.BlockchainType

class SafeFourProposalFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        val evmKitManager = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour)
        val evmKitWrapper = evmKitManager.evmKitWrapper
        // Without a SafeFour receive address, pop past the node list before reading arguments or
        // building the view model.
        if (evmKitWrapper?.evmKit?.receiveAddress == null) {
            navController.popBackStack(R.id.nodeListFragment, true)
            return
        }

        val input = navController.currentBackStackEntry?.arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("input", SafeFourProposalModule.Input::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("input") as? SafeFourProposalModule.Input
            }
        }
        // Missing input or wallet leaves the screen empty without navigating.
        val wallet = input?.wallet ?: return

        val viewModel by viewModels<SafeFourProposalViewModel> {
            SafeFourProposalModule.Factory(wallet)
        }
        TabScreen(navController, viewModel)
    }
}

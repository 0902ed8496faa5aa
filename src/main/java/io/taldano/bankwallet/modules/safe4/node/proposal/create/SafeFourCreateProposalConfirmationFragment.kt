package io.taldano.bankwallet.modules.safe4.node.proposal.create

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalModule
import io.taldano.marketkit.models.BlockchainType

class SafeFourCreateProposalConfirmationFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        val evmKitWrapper = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper
        val receiveAddress = evmKitWrapper?.evmKit?.receiveAddress
        // Without a SafeFour receive address, pop back to the node list, removing it too.
        if (receiveAddress == null) {
            navController.popBackStack(R.id.nodeListFragment, true)
            return
        }

        val arguments = navController.currentBackStackEntry?.arguments
        // The class-typed getParcelable exists only from API 33; older versions use the untyped
        // call with a safe cast. A missing or wrongly typed input renders nothing.
        val input = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("input", SafeFourProposalModule.CreateProposalInput::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("input") as? SafeFourProposalModule.CreateProposalInput
        } ?: return

        // Missing wallet or data renders nothing and stays on this screen.
        val wallet = input.wallet ?: return
        val date = input.data ?: return

        val viewModel by viewModels<SafeFourCreateProposalConfirmationViewModel> {
            SafeFourProposalModule.FactoryCreateProposal(wallet, date)
        }

        ProposalInfoScreen(
            navController, viewModel
        )
    }
}

/*
 * Shows the details of one proposal. The fragment first needs a SafeFour receive address, then
 * reads the proposal input from the navigation arguments. It builds the view model through the
 * module factory and passes it to ProposalInfoScreen.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.info

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalModule
import io.taldano.marketkit.models.BlockchainType

class SafeFourProposalInfoFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        val receiveAddress = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour)
            .evmKitWrapper?.evmKit?.receiveAddress
        // With no SafeFour kit loaded there is no address. The back stack is then popped down to
        // and including the node list.
        if (receiveAddress == null) {
            navController.popBackStack(R.id.nodeListFragment, true)
            return
        }

        val arguments = navController.currentBackStackEntry?.arguments
        val input =
            if (Build.VERSION.SDK_INT >= 33)
                arguments?.getParcelable("input", SafeFourProposalModule.InfoInput::class.java)
            else
                arguments?.getParcelable("input") as? SafeFourProposalModule.InfoInput
        // If the input, the wallet or the proposal is missing, the fragment shows nothing instead
        // of failing.
        val wallet = input?.wallet ?: return
        val proposalInfo = input.proposalInfo ?: return

        val viewModel by viewModels<SafeFourProposalInfoViewModel> {
            SafeFourProposalModule.FactoryInfo(wallet, proposalInfo)
        }

        ProposalInfoScreen(navController, viewModel)
    }
}

/*
 * Hosts the create-proposal form in a fragment. It reads the Wallet passed as the navigation
 * argument, builds the form's view model through FactoryCreate, and shows the form screen.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.create

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalModule

/** The create-proposal form; its input is the wallet itself. */
class SafeFourCreateProposalFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        // Shows nothing when the argument is missing or is not a Wallet.
        val wallet = navController.currentBackStackEntry?.arguments?.getParcelable<Parcelable>("input") as? Wallet ?: return
        // viewModels scopes the view model to this fragment, so the form's fields survive
        // recomposition and configuration changes.
        val viewModel by viewModels<SafeFourCreateProposalViewModel> { SafeFourProposalModule.FactoryCreate(wallet) }
        // The screen does not read isSuper.
        SafeFourCreateProposalScreen(viewModel, navController, false)
    }
}

/*
 * Shows the SafeFour node screen. It takes the receive address from the SafeFour EVM kit and the
 * "input" navigation argument, builds the view model from both, loads it once and renders the
 * tabs. With no address it leaves the screen, and with no wallet it draws nothing.
 */
package io.taldano.bankwallet.modules.safe4.node

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.marketkit.models.BlockchainType

class SafeFourNodeFragment : BaseComposeFragment() {
    @Composable
    override fun GetContent(navController: NavController) {
        val evmKit =
            App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper?.evmKit
        val address = evmKit?.receiveAddress

        // The pop is inclusive, so the node list destination is removed as well.
        if (address == null) {
            navController.popBackStack(R.id.nodeListFragment, true)
            return
        }

        val args = navController.currentBackStackEntry?.arguments

        // The typed getParcelable overload needs API 33. Older versions use the untyped call with
        // a safe cast, so a wrong type gives null.
        val input = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args?.getParcelable("input", SafeFourModule.Input::class.java)
        } else {
            args?.getParcelable<Parcelable>("input") as? SafeFourModule.Input
        }

        val titleRes = input?.titleRes ?: R.string.Safe_Four_Super_Node
        // The node type is passed as an enum ordinal and defaults to super node.
        val nodeType = input?.nodeType ?: NodeType.SuperNode.ordinal
        val wallet = input?.wallet ?: return

        val viewModel by viewModels<SafeFourNodeViewModel> {
            SafeFourModule.Factory(address, nodeType, getString(titleRes), wallet)
        }

        // The effect is keyed on the view model, so load runs once per instance rather than on
        // every recomposition.
        LaunchedEffect(viewModel) { viewModel.load() }
        TabScreen(viewModel, navController)
    }
}

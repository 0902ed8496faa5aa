/*
 * Builds the node-creation screen from the back stack's "input" argument, going back past the node
 * list when the input or its wallet is missing, and otherwise passing the wallet and super flag to
 * the view model and screen.
 */
package io.taldano.bankwallet.modules.safe4.node.supernode

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.node.SafeFourCreateNodeModule
import io.taldano.bankwallet.modules.safe4.node.SafeFourModule

class SafeFourCreateNodeFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        val arguments = navController.currentBackStackEntry?.arguments
        val input = if (arguments == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("input", SafeFourModule.CreateInput::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("input") as? SafeFourModule.CreateInput
        }
        val wallet = input?.wallet

        if (wallet == null) {
            // Inclusive pop also removes nodeListFragment, and nothing is drawn.
            navController.popBackStack(R.id.nodeListFragment, true)
            return
        }

        // The factory runs only when the fragment first creates this view model.
        val viewModel by viewModels<SafeFourCreateNodeViewModel> {
            SafeFourCreateNodeModule.Factory(wallet, input.isSuper)
        }

        SafeFourCreateNodeScreen(viewModel, navController, input.isSuper)
    }
}

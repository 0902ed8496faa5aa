/*
 * Shows the SafeFour reward screen once it finds both a receive address from the SafeFour EVM kit
 * and a wallet in the "input" argument. The wallet builds the view model that is passed to
 * RewardInfoScreen.
 */
package io.taldano.bankwallet.modules.safe4.node.reward

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.marketkit.models.BlockchainType

class SafeFourRewardFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        val evmKitWrapper =
            App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper
        // With no kit or receive address, it pops the back stack up to and including
        // nodeListFragment and then stops.
        val address = evmKitWrapper?.evmKit?.receiveAddress ?: run {
            navController.popBackStack(R.id.nodeListFragment, true)
            return
        }

        val arguments = navController.currentBackStackEntry?.arguments
        // The typed getParcelable exists from API 33; older versions use the untyped call and a
        // safe cast.
        val input = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("input", SafeFourRewardModule.Input::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("input") as? SafeFourRewardModule.Input
        }
        // A missing or wrong-typed input draws nothing and does not navigate away.
        val wallet = input?.wallet ?: return
        val viewModel by viewModels<SafeFourRewardViewModel> { SafeFourRewardModule.Factory(wallet) }
        RewardInfoScreen(navController, viewModel)
    }

}

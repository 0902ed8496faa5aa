package io.taldano.bankwallet.modules.safe4.node.addlockday

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.node.SafeFourModule

class AddLockDayFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        val input = navController.currentBackStackEntry?.arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("input", SafeFourModule.AddLockDayInput::class.java)
            } else {
                arguments.getParcelable<Parcelable>("input") as? SafeFourModule.AddLockDayInput
            }
        }
        // Missing input, wallet or lockId returns early, so nothing is drawn.
        val wallet = input?.wallet ?: return
        val lockId = input.lockId ?: return
        // The factory runs only when the fragment first creates this ViewModel.
        val viewModel by viewModels<AddLockDayViewModel> {
            SafeFourModule.FactoryAddLockDay(wallet, lockId)
        }
        AddLockDayScreen(viewModel, navController)
    }
}

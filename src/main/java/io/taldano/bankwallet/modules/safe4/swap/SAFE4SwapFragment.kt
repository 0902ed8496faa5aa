package io.taldano.bankwallet.modules.safe4.swap

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.navGraphViewModels
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.core.findNavController
import kotlinx.parcelize.Parcelize

class SAFE4SwapFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        // Disposes the composition with the view's lifecycle, not the fragment's.
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )

        val navController = findNavController()

        try {
            // Input is passed through the current back stack entry's arguments
            val arguments = navController.currentBackStackEntry?.arguments
            // Android 13 and later use the typed lookup; older versions cast, so a value of
            // another type becomes null.
            val input = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("input", Input::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Parcelable>("input") as? Input
            }!!
            val factory = Safe4SwapModule.Factory(input.wallet1, input.wallet2)
            // Scoped to the nav graph, so the view model is shared across its destinations, and
            // the factory runs only when none exists yet.
            val viewModel by navGraphViewModels<Safe4SwapViewModel>(R.id.safe4SwapFragment) { factory }
            view.setContent {
                ComposeAppTheme {
                    SwapMainScreen(navController, viewModel, input.swapEntryPointDestId)
                }
            }
        } catch (e: Throwable) {
            // A missing input, or one of another type, throws at the !! and closes this screen;
            // the empty view is still returned.
            navController.popBackStack()
        }

        return view
    }

    @Parcelize
    data class Input(val wallet1: Wallet, val wallet2 : Wallet, val swapEntryPointDestId: Int = 0) : Parcelable
}

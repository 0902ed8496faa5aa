/*
 * Hosts a Compose wallet-picker screen inside a fragment and hands the picked name back to the
 * previous destination. onCreateView wraps WalletsScreen in a ComposeView and passes it the nav
 * controller, the view model and the select callback. When the screen calls select, the name is
 * published as a navigation result and the fragment then pops itself off the back stack.
 */
package io.taldano.bankwallet.modules.restore.restoreotherwallet.phrase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf

import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.core.findNavController
import io.taldano.core.setNavigationResult

class SelectWalletFragment : BaseFragment() {
    /**
     * Created directly as a plain field, so each fragment instance gets a fresh view model that is
     * not kept across recreation.
     */
    private val viewModel = SelectWalletViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment's own lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )
            setContent {
                ComposeAppTheme {
                    val navController = findNavController()
                    WalletsScreen(
                        navController,
                        viewModel,
                        ::select
                    )
                }
            }
        }
    }

    private fun select(name: String) {
        // The result is set before popping, so the previous destination can read it under the
        // "walletName" key, with the name stored in the "name" entry.
        findNavController().setNavigationResult("walletName", bundleOf("name" to name))
        findNavController().popBackStack()
    }
}

/*
 * Shows a Compose screen for removing liquidity positions, driven by a LiquidityListViewModel that
 * is shared across the listLiquidity navigation graph. The fragment observes the view model's
 * error and success messages and shows each as a toast; a success message also leaves the whole
 * graph. Clicks on a position open a confirmation dialog, and confirming it sends the position to
 * the V3 or the pair-based removal call. The shared view model is reset when the fragment is
 * destroyed.
 */
package io.taldano.bankwallet.modules.swap.liquidity.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.extensions.ConfirmationDialog

class RemoveLiquidityFragment : BaseFragment() {

    /**
     * Scoped to the R.id.listLiquidity graph, so every destination in that graph gets the same
     * instance, built by LiquidityListModule.Factory on first access.
     */
    val mainViewModel: LiquidityListViewModel by navGraphViewModels(R.id.listLiquidity) {
        LiquidityListModule.Factory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Disposes the composition when the view lifecycle ends, not the fragment's, so a fragment
        // kept on the back stack does not hold a live composition.
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
        }

        // If any setup step throws, including creating the view model, the message is shown, the
        // fragment is popped and the empty ComposeView is still returned.
        try {
            // A null error value shows nothing.
            mainViewModel.removeErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
                errorMessage?.let {
                    Toast.makeText(App.instance, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
            mainViewModel.removeSuccessMessage.observe(viewLifecycleOwner) { message ->
                Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
                // The pop is inclusive, so the listLiquidity destination itself is removed along
                // with everything above it.
                view.findNavController().popBackStack(R.id.listLiquidity, true)
            }

            view.setContent {
                ComposeAppTheme {
                    RemoveLiquidityForAccount(
                        navController = view.findNavController(),
                        viewModel = mainViewModel,
                        onClickButton = remember(this@RemoveLiquidityFragment) {
                            { index: Int, item: LiquidityViewItem ->
                                if (mainViewModel.amountCaution == null) {
                                    // Clicks are ignored while amountCaution is non-null; the
                                    // lambda is remembered per fragment instance, so recomposition
                                    // reuses it.
                                    confirm(index, item, mainViewModel)
                                }
                            }
                        }
                    )
                }
            }
        } catch (error: Throwable) {
            Toast.makeText(
                App.instance,
                error.message ?: error.javaClass.simpleName,
                Toast.LENGTH_SHORT
            ).show()
            // The fragment's own controller is used because the ComposeView is not attached to a
            // navigation host yet during onCreateView.
            findNavController().popBackStack()
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives this fragment, so its state is cleared here rather than in
        // onDestroyView.
        mainViewModel.reset()
    }

    private fun confirm(
        index: Int,
        item: LiquidityViewItem,
        mainViewModel: LiquidityListViewModel
    ) {
        val title = getString(R.string.liquidity_remove_title)
        val description = getString(R.string.Liquidity_Remove_Confirm)
        val actionTitle = getString(R.string.Liquidity_Remove_Confirm_OK)
        val cancelTitle = getString(R.string.Liquidity_Remove_Confirm_Cancel)

        // Only the action button triggers removal; cancel and the transparent button do nothing.
        ConfirmationDialog.show(
            icon = null,
            title = title,
            subtitle = null,
            description = description,
            actionTitle,
            cancelTitle,
            childFragmentManager,
            object : ConfirmationDialog.Listener {
                override fun onActionButtonClick() {
                    // V3 positions go by index and item; others pass both wallets and addresses of
                    // the pair.
                    if (item.isV3) {
                        mainViewModel.removeV3Liquidity(index, item)
                    } else {
                        mainViewModel.removeLiquidity(
                            index,
                            item.walletA,
                            item.addressA,
                            item.walletB,
                            item.addressB
                        )
                    }
                }

                override fun onTransparentButtonClick() {}

                override fun onCancelButtonClick() {}
            }
        )
    }

}

package io.taldano.bankwallet.modules.swap.liquidity.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController
import androidx.navigation.fragment.navGraphViewModels
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.extensions.ConfirmationDialog

class LiquidityListFragment : BaseFragment() {

    /**
     * Scoped to the listLiquidity navigation graph, so the view model outlives this fragment and
     * is shared by destinations in that graph.
     */
    val mainViewModel: LiquidityListViewModel by navGraphViewModels(R.id.listLiquidity) { LiquidityListModule.Factory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose the composition with the view lifecycle, not the fragment's, so it does not
            // outlive a recreated view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )

            try {
                // Null error values are ignored; only non-null messages produce a toast.
                mainViewModel.removeErrorMessage.observe(viewLifecycleOwner) {
                    if (it != null) {
                        Toast.makeText(App.instance, it, Toast.LENGTH_SHORT).show()
                    }
                }

                // Success shows the message and then leaves this screen.
                mainViewModel.removeSuccessMessage.observe(viewLifecycleOwner) {
                    Toast.makeText(App.instance, it, Toast.LENGTH_SHORT).show()
                    findNavController().popBackStack()
                }

                setContent {
                    ComposeAppTheme {
                        // Item and index are stored on the view model before navigating, so they
                        // are already set when the remove screen opens.
                        LiquidityForAccount(
                            findNavController(),
                            mainViewModel,
                            onLiquidityClick = { index, item ->
                                mainViewModel.setTempItem(item)
                                mainViewModel.setTempIndex(index)
                                findNavController().slideFromRight(R.id.removeLiquidity)
                            })
                    }
                }

            } catch (t: Throwable) {
                // Fall back to the class name when the throwable has no message, then leave the
                // screen.
                Toast.makeText(App.instance, t.message ?: t.javaClass.simpleName, Toast.LENGTH_SHORT).show()
                findNavController().popBackStack()
            }
        }
    }

    private fun confirm(index: Int, item: LiquidityViewItem, viewModel: LiquidityListViewModel) {
        ConfirmationDialog.show(
            icon = null,
            title = getString(R.string.liquidity_remove_title),
            subtitle = null,
            text = getString(R.string.Liquidity_Remove_Confirm),
            actionButtonTitle = getString(R.string.Liquidity_Remove_Confirm_OK),
            cancelButtonTitle = getString(R.string.Liquidity_Remove_Confirm_Cancel),
            manager = childFragmentManager,
            listener = object : ConfirmationDialog.Listener {
                override fun onActionButtonClick() {
                    viewModel.removeLiquidity(index,
                        item.walletA,
                        item.addressA,
                        item.walletB,
                        item.addressB)
                }

                override fun onCancelButtonClick() {}

                override fun onTransparentButtonClick() {}
            }
        )
    }
}

/*
 * Hosts the Compose confirmation screen for adding liquidity and reacts to the transaction view
 * model's sending, success and failure LiveData. Subclasses supply the nav graph, logger,
 * pool-creation flag and view model. The screen's button calls addLiquidity. The observers then
 * show an indefinite in-process message, a success message followed by navigating back, or an
 * error message with a single pop.
 */
package io.taldano.bankwallet.modules.swap.liquidity.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.AppLogger
import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.modules.swap.liquidity.send.AddLiquidityTransactionViewModel
import io.taldano.core.CustomSnackbar
import io.taldano.core.SnackbarDuration
import io.taldano.core.findNavController
import io.taldano.core.helpers.HudHelper

abstract class BaseAddLiquidityConfirmationFragment : BaseFragment() {

    private var snackbarInProcess: CustomSnackbar? = null
    /**
     * Destination popped inclusively on success when no pool is being created; subclasses may
     * override it.
     */
    protected open val popTargetFragmentId = R.id.addLiquidityFragment

    protected abstract val navGraphId: Int
    protected abstract val logger: AppLogger
    protected abstract val isCreatePool: Boolean

    protected abstract val sendEvmTransactionViewModel: AddLiquidityTransactionViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                BaseAddLiquidityConfirmationScreen(
                    sendEvmTransactionViewModel,
                    navGraphId,
                    isCreatePool,
                    findNavController()
                ) {
                    logger.info("click swap button")
                    sendEvmTransactionViewModel.addLiquidity(logger)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sendEvmTransactionViewModel.sendingLiveData.observe(viewLifecycleOwner, {
            snackbarInProcess = HudHelper.showInProcessMessage(
                requireView(),
                R.string.Swap_Swapping,
                SnackbarDuration.INDEFINITE
            )
        })

        sendEvmTransactionViewModel.sendSuccessLiveData.observe(viewLifecycleOwner, {
            val activityView = requireActivity().findViewById<View>(android.R.id.content)!!
            HudHelper.showSuccessMessage(activityView, R.string.Hud_Text_Done)
            // Navigation waits until the fragment is resumed, so the back stack is not changed
            // while it is in the background.
            lifecycleScope.launchWhenResumed {
                if (isCreatePool) {
                    findNavController().popBackStack()
                } else {
                    // Pops back through popTargetFragmentId and removes it too, since inclusive is
                    // true.
                    findNavController().popBackStack(popTargetFragmentId, true)
                }
            }
        })

        sendEvmTransactionViewModel.sendFailedLiveData.observe(viewLifecycleOwner, { error ->
            val activityView = requireActivity().findViewById<View>(android.R.id.content)!!
            HudHelper.showErrorMessage(activityView, error)
            // On failure only this confirmation screen is popped, returning to the previous
            // destination.
            findNavController().popBackStack()
        })
    }

}

/*
 * Shows a modal bottom sheet from within a coroutine.
 */
package io.taldano.bankwallet.modules.swap.liquidity

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
suspend fun showBottomSheet(bottomSheetState: ModalBottomSheetState) {
    // Suspends until the show animation ends.
    bottomSheetState.show()
}

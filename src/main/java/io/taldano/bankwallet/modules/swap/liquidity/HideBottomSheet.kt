/*
 * Hides a modal bottom sheet from within a coroutine.
 */
package io.taldano.bankwallet.modules.swap.liquidity

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
suspend fun hideBottomSheet(bottomSheetState: ModalBottomSheetState) {
    // Suspends until the hide animation ends.
    bottomSheetState.hide()
}

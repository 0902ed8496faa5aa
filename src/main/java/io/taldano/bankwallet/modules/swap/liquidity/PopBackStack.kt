/*
 * Navigates back by popping the current destination off the controller's back stack.
 */
package io.taldano.bankwallet.modules.swap.liquidity

import androidx.navigation.NavController

fun popBackStack(navController: NavController) {
    navController.popBackStack()
}

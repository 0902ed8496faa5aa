/*
 * Supplies the back stack entry's default view-model factory, resolving the lazy entry when first
 * invoked.
 */
package io.taldano.bankwallet.modules.send

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class SendViewModelFactory(private val backStackEntry: Lazy<NavBackStackEntry>) :
    () -> ViewModelProvider.Factory {

    override fun invoke() = backStackEntry.value.defaultViewModelProviderFactory
}

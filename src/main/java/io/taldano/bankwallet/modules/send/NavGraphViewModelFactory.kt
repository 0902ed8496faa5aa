package io.taldano.bankwallet.modules.send

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

/** The default ViewModelProvider.Factory of the navigation graph's back stack entry */
class NavGraphViewModelFactory(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : Function0<ViewModelProvider.Factory> {
    /**
     * Reading the Lazy may look up the entry for the first time, which throws if it is absent.
     */
    override fun invoke() = backStackEntry.value.defaultViewModelProviderFactory
}

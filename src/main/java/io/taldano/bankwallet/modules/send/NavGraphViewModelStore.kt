package io.taldano.bankwallet.modules.send

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

/** The ViewModelStore of the navigation graph's back stack entry */
class NavGraphViewModelStore(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : Function0<ViewModelStore> {
    /**
     * The entry is resolved on first read of the Lazy, not at construction.
     */
    override fun invoke() = backStackEntry.value.viewModelStore
}

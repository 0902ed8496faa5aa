/*
 * Supplies the back stack entry's view-model store, so view models are scoped to that entry.
 */
package io.taldano.bankwallet.modules.send

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class SendViewModelStore(private val backStackEntry: Lazy<NavBackStackEntry>) :
    () -> ViewModelStore {

    override fun invoke() = backStackEntry.value.viewModelStore
}

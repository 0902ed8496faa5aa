/*
 * Supplies the CreationExtras for a ViewModel scoped to a navigation graph, preferring a
 * caller-given producer.
 */
package io.taldano.bankwallet.modules.send

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

/** The creation extras used with Navigation Graph ViewModels */
class NavGraphCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : Function0<CreationExtras> {
    /**
     * The lazy back stack entry is read only when no producer was given, so it otherwise stays
     * unresolved.
     */
    override fun invoke() = extrasProducer?.invoke()
        ?: backStackEntry.value.defaultViewModelCreationExtras
}

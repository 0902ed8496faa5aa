package io.taldano.bankwallet.modules.send

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

/** Looks up the back stack entry of the navigation graph with the given id */
class NavGraphBackStackEntry(
    private val fragment: Fragment,
    private val navGraphId: Int
) : Function0<NavBackStackEntry> {
    /**
     * Throws if the fragment has no NavController or navGraphId is not on the back stack.
     */
    override fun invoke() = fragment.findNavController().getBackStackEntry(navGraphId)
}

/*
 * Supplies a nav graph's back stack entry through the fragment's nav controller.
 */
package io.taldano.bankwallet.modules.send

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class SendBackStackEntry(private val fragment: Fragment, private val navGraphId: Int) :
    () -> NavBackStackEntry {

    /**
     * Looked up on every call, and throws if the graph is absent from the back stack.
     */
    override fun invoke() = fragment.findNavController().getBackStackEntry(navGraphId)
}

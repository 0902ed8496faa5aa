/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved owner, using the owner's default
 * factory before the fragment's.
 */
package io.taldano.bankwallet.modules.send

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The owner's default ViewModelProvider.Factory, falling back to the fragment's one */
class ViewModelFactory(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * An owner that does not implement HasDefaultViewModelProviderFactory makes the as? cast yield
     * null, so the fragment's default factory is used instead.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}

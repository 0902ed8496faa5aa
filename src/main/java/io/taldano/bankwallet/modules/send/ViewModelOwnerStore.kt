package io.taldano.bankwallet.modules.send

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** The ViewModelStore of the lazily resolved owner */
class ViewModelOwnerStore(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    /**
     * The owner is resolved on first read and then reused.
     */
    override fun invoke() = owner.value.viewModelStore
}

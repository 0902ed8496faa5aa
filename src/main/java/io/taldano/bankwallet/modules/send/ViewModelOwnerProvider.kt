package io.taldano.bankwallet.modules.send

import androidx.lifecycle.ViewModelStoreOwner

/** Resolves the ViewModelStoreOwner from the owner producer */
class ViewModelOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    /**
     * Calls the producer on every invoke; this class caches nothing.
     */
    override fun invoke() = ownerProducer.invoke()
}

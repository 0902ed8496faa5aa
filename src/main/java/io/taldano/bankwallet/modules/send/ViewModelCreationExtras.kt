package io.taldano.bankwallet.modules.send

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The creation extras from the producer, else the owner's default extras,
 * else empty extras when the owner has no default factory
 */
class ViewModelCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * A non-null producer always wins. Otherwise the owner is resolved, and an owner without
     * HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}

/*
 * A send's state: in progress, sent with an optional hash, or failed with a caution to show.
 */
package io.taldano.bankwallet.modules.send

import io.taldano.bankwallet.core.HSCaution

sealed class SendResult {
    object Sending : SendResult()
    class Sent(val transactionHash: String? = null) : SendResult()
    class Failed(val caution: HSCaution) : SendResult()
}

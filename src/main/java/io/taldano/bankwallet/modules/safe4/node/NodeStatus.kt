/*
 * Models a node's state as either online or in exception and maps each one to its display string.
 */
package io.taldano.bankwallet.modules.safe4.node

import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.TranslatableString

sealed class NodeStatus {
    object Online : NodeStatus()
    object Exception : NodeStatus()

    /**
     * Every status other than Online gets the exception title.
     */
    fun title(): TranslatableString = TranslatableString.ResString(
        if (this == Online) R.string.Safe_Four_Node_Status_Online else R.string.Safe_Four_Node_Status_Exception
    )
}

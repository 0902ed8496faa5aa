/*
 * Builds the contract call that registers either a super node or a master node, sends it, and
 * keeps the outcome in observable state. send chooses the contract and the encoded call from
 * Input.isSuper and sets sendResult to Sending. When sendSingle returns, its result replaces
 * Sending, and the screen reads sendResult to show progress.
 */
package io.taldano.bankwallet.modules.safe4.node.confirmation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.modules.safe4.node.SafeFourCreateNodeModule
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.ethereumkit.contracts.safe4.MasterNodeLogic
import io.taldano.ethereumkit.contracts.safe4.SuperNodeLogic
import io.taldano.ethereumkit.models.Address
import kotlinx.coroutines.launch
import java.math.BigInteger

/** Sends a node registration through the one send path. */
class SafeFourConfirmationViewModel(val input: SafeFourConfirmationModule.Input, private val evmKitWrapper: EvmKitWrapper) : ViewModel() {
    /**
     * Null until the first send. It is Compose state, so anything that reads it recomposes when it
     * changes.
     */
    var sendResult by mutableStateOf<SendResult?>(null)

    fun send() {
        // Ignores a repeated tap while a send is pending, so a second registration transaction is
        // not started on top of the first.
        if (sendResult == SendResult.Sending) return
        val data = input.createNodeData
        val addr = Address(data.address)
        val lockDay = SafeFourCreateNodeModule.NODE_LOCK_DAY
        // A super-node registration also passes the node name and the voter incentive, and a
        // master-node registration takes neither. The pair keeps the contract, whose address
        // becomes the send target, together with its call.
        val (contract, call) = if (input.isSuper) {
            SuperNodeLogic to SuperNodeLogic.register(data.isUnion, addr, lockDay, data.name, data.enode, data.description,
                data.creatorIncentive, data.partnerIncentive, data.voterIncentive)
        } else {
            MasterNodeLogic to MasterNodeLogic.register(data.isUnion, addr, lockDay, data.enode, data.description,
                data.creatorIncentive, data.partnerIncentive)
        }
        // Set before the coroutine starts, so the guard above already rejects a tap that arrives
        // while the send is running.
        sendResult = SendResult.Sending
        viewModelScope.launch {
            // The lock amount goes as the transaction value, sent to the chosen contract's
            // address.
            sendResult = evmKitWrapper.sendSingle(contract.address, data.lockAmount, call, gasLimit)
        }
    }

    companion object {
        /**
         * One fixed gas limit serves both registration kinds.
         */
        val gasLimit: BigInteger = BigInteger.valueOf(300_000)
    }
}

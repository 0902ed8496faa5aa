/*
 * Loads the token's metadata once on creation and keeps two copies: the loaded one and the one
 * being edited. Every change to the edited copy or to the dialog flag rebuilds the whole uiState
 * through emitState. canUpdate holds only while the edited copy differs from the loaded one, so
 * undoing an edit turns it off again. update closes the dialog and sends the complete edited
 * metadata in one setMetadata call.
 */
package io.taldano.bankwallet.modules.safe4.src20

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.modules.safe4.CustomToken
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.ethereumkit.contracts.safe4.SRC20Metadata
import io.taldano.ethereumkit.contracts.safe4.SRC20Token
import io.taldano.ethereumkit.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigInteger

/** The token's metadata; each field is null until it is read from the chain. */
data class SRC20EditUIState(
    val whitePaperUrl: String?,
    val orgName: String?,
    val officialUrl: String?,
    val description: String?,
    val canUpdate: Boolean,
    val showConfirmationDialog: Boolean,
)

/** Edits the token's metadata: white paper, organisation, official site and description. */
class SRC20EditViewModel(private val token: CustomToken, private val evmKitWrapper: EvmKitWrapper) : ViewModel() {
    /**
     * Null until the read succeeds. If the read fails, canUpdate stays false for the life of the
     * model.
     */
    private var original: SRC20Metadata? = null
    /**
     * Placeholder with empty fields. When the load finishes it replaces this object, along with
     * any edits typed before then.
     */
    private var metadata = SRC20Metadata("", "", "", "")
    private var showConfirmationDialog = false

    var uiState by mutableStateOf(SRC20EditUIState(null, null, null, null, false, false))
        private set

    /**
     * Publicly settable, unlike uiState.
     */
    var sendResult by mutableStateOf<SendResult?>(null)

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { runCatching { SRC20Token.getMetadata(evmKitWrapper.evmKit, Address(token.address)) }.getOrNull() }
                ?.let { original = it; metadata = it; emitState() }
        }
    }

    fun setWhitePaperUrl(text: String) = edit(metadata.copy(whitePaperUrl = text))

    fun setOrgName(text: String) = edit(metadata.copy(orgName = text))

    fun setOfficialUrl(text: String) = edit(metadata.copy(officialUrl = text))

    fun setDescription(text: String) = edit(metadata.copy(description = text))

    fun showConfirm() {
        showConfirmationDialog = true
        emitState()
    }

    fun cancel() {
        showConfirmationDialog = false
        emitState()
    }

    fun update() {
        showConfirmationDialog = false
        emitState()
        sendResult = SendResult.Sending
        viewModelScope.launch {
            // Sends all four fields, including the ones that did not change.
            sendResult = evmKitWrapper.sendSingle(Address(token.address), BigInteger.ZERO, SRC20Token.setMetadata(metadata), SRC20Token.gasLimit)
        }
    }

    private fun edit(edited: SRC20Metadata) {
        metadata = edited
        emitState()
    }

    private fun emitState() {
        // Data class equality compares every field. For example, typing a character and then
        // deleting it gives a copy equal to the original, so canUpdate goes back to false.
        uiState = SRC20EditUIState(metadata.whitePaperUrl, metadata.orgName, metadata.officialUrl, metadata.description,
            original != null && metadata != original, showConfirmationDialog)
    }
}

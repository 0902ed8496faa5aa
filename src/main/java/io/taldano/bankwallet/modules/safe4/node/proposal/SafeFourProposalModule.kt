/*
 * Wires the proposal screens to SafeFourProposalService and defines the data passed between them.
 * Each factory builds a new service over the SafeFour EVM kit wrapper and hands it to its view
 * model: the list, the create form, the create confirmation or the proposal info. The info view
 * model also gets storage over the app database for this wallet's vote. The Parcelable inputs
 * carry the wallet and proposal data through navigation, and formatTime turns chain seconds into
 * display text.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.storage.ProposalStateStorage
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.proposal.create.SafeFourCreateProposalConfirmationViewModel
import io.taldano.bankwallet.modules.safe4.node.proposal.create.SafeFourCreateProposalViewModel
import io.taldano.bankwallet.modules.safe4.node.proposal.info.SafeFourProposalInfoViewModel
import io.taldano.marketkit.models.BlockchainType
import kotlinx.parcelize.Parcelize
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date

object SafeFourProposalModule {

    /**
     * Called on every factory create, so each view model gets its own service. The !! throws when
     * the SafeFour kit has no wrapper.
     */
    private fun service() =
        SafeFourProposalService(App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!)

    @Suppress("UNCHECKED_CAST")
    class Factory(private val wallet: Wallet) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SafeFourProposalViewModel(wallet, service()) as T
    }

    @Suppress("UNCHECKED_CAST")
    class FactoryCreate(private val wallet: Wallet) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SafeFourCreateProposalViewModel(wallet, service()) as T
    }

    @Suppress("UNCHECKED_CAST")
    class FactoryCreateProposal(private val wallet: Wallet, private val data: CreateProposalData) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SafeFourCreateProposalConfirmationViewModel(wallet, data, service()) as T
    }

    @Suppress("UNCHECKED_CAST")
    class FactoryInfo(private val wallet: Wallet, private val proposalInfo: ProposalInfo) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SafeFourProposalInfoViewModel(wallet, proposalInfo, service(), ProposalStateStorage(App.appDatabase)) as T
    }

    /**
     * The wallet is nullable, so whatever reads this input must handle a missing wallet.
     */
    @Parcelize
    data class Input(val wallet: Wallet?) : Parcelable

    @Parcelize
    data class InfoInput(val wallet: Wallet?, val proposalInfo: ProposalInfo?) : Parcelable

    /**
     * Both fields are nullable, so the receiver must handle a missing wallet or missing proposal
     * data.
     */
    @Parcelize
    data class CreateProposalInput(val wallet: Wallet?, val data: CreateProposalData?) : Parcelable

    /** A proposal to create: the amount in wei, the pay times in seconds. */
    @Parcelize
    data class CreateProposalData(
        val title: String,
        val description: String,
        val payAmount: BigInteger,
        val payTimes: Long,
        val startPayTime: Long,
        val endPayTime: Long,
    ) : Parcelable

    /**
     * Declaration order fixes the indexes: AllProposal is 0 and MineProposal is 1.
     * SafeFourProposalViewModel.searchByQuery relies on this when it reloads the Mine list for
     * index 1.
     */
    enum class Tab(@StringRes val titleResId: Int) {
        AllProposal(R.string.Safe_Four_Node_Tab_All),
        MineProposal(R.string.Safe_Four_Node_Tab_Mine),
    }

    /**
     * Multiplying seconds by 1000 gives the milliseconds Date expects. The pattern is applied in
     * the device's default time zone, so 0 prints 1970-01-01 00:00:00 only on a device set to UTC.
     */
    fun formatTime(seconds: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(seconds * 1000))
}

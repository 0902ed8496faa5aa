package io.taldano.bankwallet.modules.safe4.src20

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.modules.safe4.safeprice.SRC20InfoService
import io.taldano.ethereumkit.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The SRC20 tokens that [address] created, each with the actions its type allows. The tokens come
 * from the SAFE4 API into the CustomToken table; with no answer, the table's last copy is shown.
 */
class SRC20ManagerViewModel(private val address: Address) : ViewModel() {
    var uiState by mutableStateOf(DeployManagerUiState())
        private set

    init {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                val dao = App.appDatabase.customTokenDao()
                runCatching { dao.insert(SRC20InfoService().getTokens()) }
                dao.getAll().filter { it.creator.equals(address.hex, ignoreCase = true) }.map {
                    val type = DeployType.valueOf(it.type)
                    ManagerItem(it, canAdditionalIssuance = type != DeployType.SRC20, canDestroy = type == DeployType.SRC20Burnable)
                }
            }
            uiState = DeployManagerUiState(list)
        }
    }
}

package io.taldano.bankwallet.modules.safe4.src20

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.modules.safe4.CustomToken
import io.taldano.marketkit.models.BlockchainType
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.math.BigInteger

object SRC20Module {
    private val decimalInput = Regex("(0|[1-9][0-9]*)(\\.[0-9]{0,18})?")

    /** An amount as it is typed: empty, or a number with no leading zero and at most 18 decimals. */
    fun isValidDecimalInput(text: String, previous: String): Boolean = text.isEmpty() || decimalInput.matches(text)

    /** A positive typed amount in the token's smallest unit; null for anything else. */
    fun amount(text: String, decimals: String): BigInteger? =
        runCatching { BigDecimal(text).movePointRight(decimals.toInt()).toBigIntegerExact() }.getOrNull()?.takeIf { it.signum() > 0 }

    /** An amount in the token's smallest unit as whole tokens. */
    fun format(value: BigInteger, decimals: String): String =
        BigDecimal(value).movePointLeft(decimals.toInt()).stripTrailingZeros().toPlainString()

    /** Makes a token screen's ViewModel with the SAFE4 kit of the active account. */
    inline fun <reified VM : ViewModel> factory(crossinline create: (EvmKitWrapper) -> VM) = viewModelFactory {
        initializer { create(App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!) }
    }

    @Parcelize
    data class Input(val customToken: CustomToken) : Parcelable
}

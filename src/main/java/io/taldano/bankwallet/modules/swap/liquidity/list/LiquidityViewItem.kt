package io.taldano.bankwallet.modules.swap.liquidity.list

import io.taldano.bankwallet.entities.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * One liquidity position of the wallet: the pair's two tokens (with their contract addresses) and the
 * amounts of each it is worth now. [liquidity] is the LP balance (V2) or the position's liquidity (V3);
 * V2 adds the share of the pool, V3 the position NFT, its fee (in hundredths of a basis point) and its
 * price range (token B per token A).
 */
data class LiquidityViewItem(
    val walletA: Wallet,
    val addressA: String,
    val walletB: Wallet,
    val addressB: String,
    val isV3: Boolean,
    val liquidity: BigInteger,
    val amountA: BigDecimal,
    val amountB: BigDecimal,
    val poolShare: BigDecimal? = null,
    val tokenId: BigInteger? = null,
    val fee: BigInteger? = null,
    val priceRange: Pair<BigDecimal, BigDecimal>? = null,
)

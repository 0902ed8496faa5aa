package io.taldano.bankwallet.modules.swap.liquidity.list

import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.entities.Account
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.safeprice.SRC20InfoService
import io.taldano.bankwallet.modules.safe4.swap.Safe4SwapModule
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.ethereumkit.contracts.safe4.SRC20Token
import io.taldano.ethereumkit.contracts.safe4.SwapV2Factory
import io.taldano.ethereumkit.contracts.safe4.SwapV2Pair
import io.taldano.ethereumkit.contracts.safe4.SwapV2Router
import io.taldano.ethereumkit.contracts.safe4.SwapV3Factory
import io.taldano.ethereumkit.contracts.safe4.SwapV3Pool
import io.taldano.ethereumkit.contracts.safe4.SwapV3PositionManager
import io.taldano.ethereumkit.models.Address
import io.taldano.marketkit.models.BlockchainType
import io.taldano.marketkit.models.Coin
import io.taldano.marketkit.models.Token
import io.taldano.marketkit.models.TokenQuery
import io.taldano.marketkit.models.TokenType
import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext

/** The account's liquidity on the chain: the tokens it can pair, its V2 and V3 positions, and taking liquidity out. */
class LiquidityService(val evmKitWrapper: EvmKitWrapper, private val account: Account) {
    private val kit = evmKitWrapper.evmKit
    val owner: Address = kit.receiveAddress

    /** SAFE's SRC20 counterpart and the SRC20 tokens of the SAFE4 API (or its last copy); blocks on the network. */
    fun wallets(): List<Wallet> {
        val dao = App.appDatabase.customTokenDao()
        runCatching { dao.insert(SRC20InfoService().getTokens()) }
        val blockchain = App.marketKit.token(TokenQuery(BlockchainType.SafeFour, TokenType.Native))!!.blockchain
        val src20 = dao.getAll().map {
            val address = it.address.lowercase()
            Token(Coin("custom-safe4-coin|eip20:$address", it.name, it.symbol), blockchain, TokenType.Eip20(address), it.decimals.toInt())
        }
        return (listOfNotNull(App.marketKit.token(Safe4SwapModule.safeSrc20Query)) + src20).distinctBy { it.type }.map { Wallet(it, account) }
    }

    /** The V2 pairs of the tokens in which the account holds LP tokens. */
    fun v2Items(wallets: List<Wallet>): List<LiquidityViewItem> = wallets.flatMapIndexed { i, walletA ->
        wallets.drop(i + 1).mapNotNull { walletB ->
            val (a, b) = address(walletA) to address(walletB)
            val pair = SwapV2Factory.getPair(kit, a, b) ?: return@mapNotNull null
            val lp = SRC20Token.balanceOf(kit, pair, owner).takeIf { it.signum() > 0 } ?: return@mapNotNull null
            val total = SRC20Token.totalSupply(kit, pair)
            val (reserve0, reserve1) = SwapV2Pair(pair).getReserves(kit)
            val (reserveA, reserveB) = if (a.hex < b.hex) reserve0 to reserve1 else reserve1 to reserve0
            LiquidityViewItem(walletA, a.hex, walletB, b.hex, false, lp, amount(lp * reserveA / total, walletA),
                amount(lp * reserveB / total, walletB), lp.toBigDecimal().movePointRight(2).divide(total.toBigDecimal(), MathContext.DECIMAL64))
        }
    }

    /** The account's V3 position NFTs whose tokens are known, with the amounts they are worth at the pool's price. */
    fun v3Items(wallets: List<Wallet>): List<LiquidityViewItem> = (0 until SwapV3PositionManager.balanceOf(kit, owner)).mapNotNull { index ->
        val tokenId = SwapV3PositionManager.tokenOfOwnerByIndex(kit, owner, index)
        val v = SwapV3PositionManager.positions(kit, tokenId)
        val data = V3PositionData(tokenId, v[0] as String, v[1] as String, v[2] as BigInteger, v[3] as BigInteger, v[4] as BigInteger,
            v[5] as BigInteger, v[6] as BigInteger, v[7] as BigInteger)
        val wallet0 = wallets.firstOrNull { address(it).hex == Address(data.token0Address).hex } ?: return@mapNotNull null
        val wallet1 = wallets.firstOrNull { address(it).hex == Address(data.token1Address).hex } ?: return@mapNotNull null
        val pool = SwapV3Factory.getPool(kit, address(wallet0), address(wallet1), data.fee)
        val slot0 = SwapV3Pool(pool).slot0(kit).let { V3Slot0Data(it.first, it.second) }
        val (amount0, amount1) = v3Amounts(slot0.sqrtPriceX96, data.tickLower.toInt(), data.tickUpper.toInt(), data.liquidity)
        val scale = wallet0.token.decimals - wallet1.token.decimals
        LiquidityViewItem(wallet0, address(wallet0).hex, wallet1, address(wallet1).hex, true, data.liquidity, amount(amount0, wallet0),
            amount(amount1, wallet1), tokenId = tokenId, fee = data.fee,
            priceRange = price(data.tickLower.toInt()).movePointRight(scale) to price(data.tickUpper.toInt()).movePointRight(scale))
    }

    /** Takes [liquidity] of the V2 position out through the router, approving the router for the LP tokens first when it may not move them. */
    suspend fun removeV2(item: LiquidityViewItem, liquidity: BigInteger, deadline: Long): SendResult {
        val (a, b) = Address(item.addressA) to Address(item.addressB)
        val pair = SwapV2Factory.getPair(kit, a, b)!!
        if (SRC20Token.allowance(kit, pair, owner, SwapV2Router.address) < liquidity) {
            val approved = evmKitWrapper.sendSingle(pair, BigInteger.ZERO, SRC20Token.approve(SwapV2Router.address, liquidity), SRC20Token.gasLimit)
            if (approved is SendResult.Failed) return approved
        }
        val data = SwapV2Router.removeLiquidity(a, b, liquidity, minimum(item.amountA, item, liquidity, item.walletA),
            minimum(item.amountB, item, liquidity, item.walletB), owner, deadline)
        return evmKitWrapper.sendSingle(SwapV2Router.address, BigInteger.ZERO, data, SwapV2Router.gasLimit)
    }

    /** Takes [liquidity] out of the V3 position and collects what it is owed. */
    suspend fun removeV3(item: LiquidityViewItem, liquidity: BigInteger, deadline: Long): SendResult {
        val tokenId = item.tokenId!!
        val decreased = evmKitWrapper.sendSingle(SwapV3PositionManager.address, BigInteger.ZERO,
            SwapV3PositionManager.decreaseLiquidity(tokenId, liquidity, deadline), SwapV3PositionManager.gasLimit)
        if (decreased is SendResult.Failed) return decreased
        return evmKitWrapper.sendSingle(SwapV3PositionManager.address, BigInteger.ZERO, SwapV3PositionManager.collect(tokenId, owner),
            SwapV3PositionManager.gasLimit)
    }

    /** 99% of what [liquidity] of the position is worth in one token, in the token's units. */
    private fun minimum(amount: BigDecimal, item: LiquidityViewItem, liquidity: BigInteger, wallet: Wallet) =
        amount.scaleUp(wallet.token.decimals) * liquidity * BigInteger.valueOf(99) / item.liquidity / BigInteger.valueOf(100)

    private fun amount(raw: BigInteger, wallet: Wallet) = raw.toBigDecimal().movePointLeft(wallet.token.decimals)

    companion object {
        private val Q96: BigInteger = BigInteger.TWO.pow(96)

        fun address(wallet: Wallet) = Address((wallet.token.type as TokenType.Eip20).address)

        /** The price of token0 in token1 (in their units) at [tick]: 1.0001^tick. */
        fun price(tick: Int): BigDecimal = BigDecimal(Math.pow(1.0001, tick.toDouble()), MathContext.DECIMAL64)

        private fun sqrtPriceX96(tick: Int) = BigDecimal(Math.pow(1.0001, tick / 2.0)).multiply(BigDecimal(Q96)).toBigInteger()

        /** The token0 and token1 amounts that [liquidity] between two ticks is worth at the pool's square-root price. */
        fun v3Amounts(sqrtPrice: BigInteger, tickLower: Int, tickUpper: Int, liquidity: BigInteger): Pair<BigInteger, BigInteger> {
            val lower = sqrtPriceX96(tickLower)
            val upper = sqrtPriceX96(tickUpper)
            return when {
                sqrtPrice <= lower -> liquidity * Q96 * (upper - lower) / upper / lower to BigInteger.ZERO
                sqrtPrice < upper -> liquidity * Q96 * (upper - sqrtPrice) / upper / sqrtPrice to liquidity * (sqrtPrice - lower) / Q96
                else -> BigInteger.ZERO to liquidity * (upper - lower) / Q96
            }
        }
    }
}

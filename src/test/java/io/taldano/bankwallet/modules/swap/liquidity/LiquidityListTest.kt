package io.taldano.bankwallet.modules.swap.liquidity

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import io.taldano.bankwallet.Safe4NodeRule
import io.taldano.bankwallet.modules.main.MainActivity
import io.taldano.bankwallet.modules.safe4.node.NodeSteps
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiquidityListTest {
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val steps = NodeSteps(rule)

    @Test
    fun listsV2AndV3PositionsAndTheEmptyTab() {
        steps.restoreWallet()
        steps.click("Liquidity")
        // V2: 50 of the pair's 200 LP tokens, over reserves of 100 WSAFE and 400 PLN.
        steps.waitFor("WSAFE/PLN")
        check(steps.shows("25 WSAFE") && steps.shows("100 PLN") && steps.shows("Pool share: 25%"))

        steps.click("V3")
        // The NFT's liquidity of 1e20 between ticks -20760 and -6960 at a price of 0.25 WSAFE per LQT.
        steps.waitFor("LQT/WSAFE")
        check(steps.shows("58.3792 LQT") && steps.shows("14.5819 WSAFE"))
        check(steps.shows("NFT #1 · fee 0.3% · range 0.1254 – 0.4985 WSAFE/LQT"))

        steps.click("Closed")
        steps.waitFor("No liquidity positions")
        check(steps.shows("Add liquidity"))
    }
}

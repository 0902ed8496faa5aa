/*
 * Robolectric UI tests for removing liquidity through MainActivity: half of the V2 WSAFE/PLN
 * position, then a whole V3 position. They also check that a missing percent or an empty position
 * never reaches Confirm. The remove helper picks a percent, confirms, waits for the Liquidity
 * removed toast and returns to the Liquidity screen.
 */
package io.taldano.bankwallet.modules.swap.liquidity

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import io.taldano.bankwallet.Safe4NodeRule
import io.taldano.bankwallet.modules.main.MainActivity
import io.taldano.bankwallet.modules.safe4.node.NodeSteps
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RemoveLiquidityTest {
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val steps = NodeSteps(rule)

    private fun remove(percent: String) {
        steps.click(percent)
        steps.click("Remove")
        steps.click("Confirm")
        rule.waitUntil(15_000) { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() == "Liquidity removed" }
        steps.click("Liquidity")
    }

    @Test
    fun removesHalfOfTheV2Position() {
        steps.restoreWallet()
        steps.click("Liquidity")
        steps.click("Remove")
        steps.waitFor("Choose how much to remove")
        steps.click("50%")
        // The position is 50 of 200 LP tokens over 100 WSAFE and 400 PLN, which is 25 WSAFE and
        // 100 PLN, so half gives 12.5 and 50.
        steps.waitFor("You receive 12.5 WSAFE and 50 PLN")
        steps.click("Remove")
        steps.click("Confirm")
        rule.waitUntil(15_000) { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() == "Liquidity removed" }

        // 25 of the 175 LP tokens left; the tokens came back to the wallet.
        steps.click("Liquidity")
        // 25 of 175 is 14.2857%. The pool now holds 87.5 WSAFE and 350 PLN, so the position still
        // shows 12.5 WSAFE and 50 PLN.
        steps.waitFor("Pool share: 14.2857%")
        check(steps.shows("12.5 WSAFE") && steps.shows("50 PLN"))
        steps.click("Add liquidity")
        // These balances are a starting 50 WSAFE and 500000 PLN plus the 12.5 and 50 that came
        // back.
        steps.waitFor("Balance: 62.5 WSAFE")
        steps.waitFor("Balance: 500050 PLN")
    }

    @Test
    fun percentRuleAndAnEmptiedV3Position() {
        steps.restoreWallet()
        steps.click("Liquidity")
        steps.click("V3")
        steps.click("Remove")
        // No percent chosen: the caution stands and Remove asks nothing.
        steps.click("Remove")
        check(steps.shows("Choose how much to remove") && !steps.shows("Confirm"))
        remove("100%")

        // remove ends on the Liquidity screen, so the V3 tab has to be chosen again.
        steps.click("V3")
        steps.waitFor("No liquidity positions")
        steps.click("Closed")
        steps.waitFor("0 LQT")
        steps.click("Remove")
        steps.click("100%")
        steps.waitFor("The position holds no liquidity to remove")
        steps.click("Remove")
        check(!steps.shows("Confirm"))
    }
}

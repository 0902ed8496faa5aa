/*
 * Robolectric UI tests that drive MainActivity through adding liquidity, with Safe4NodeRule
 * applied before the activity rule. One test adds to the existing WSAFE/PLN pair and the other
 * creates a WSAFE/LQT pool. Both restore the wallet, open Liquidity and enter amounts. Both then
 * call approveAndSend, which approves each token in turn, confirms and waits for the Done toast.
 */
package io.taldano.bankwallet.modules.swap.liquidity

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
class AddLiquidityTest {
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val steps = NodeSteps(rule)

    /** Approves the router for both tokens (it may move none yet), then confirms and sends. */
    private fun approveAndSend(codeA: String, codeB: String) {
        steps.waitFor("Approve $codeA")
        // Proceed is checked before each approval, so it must stay disabled until both tokens are
        // approved.
        for (code in listOf(codeA, codeB)) {
            rule.onNodeWithText("Proceed").assertIsNotEnabled()
            steps.click("Approve $code")
            // Idling the main looper on each poll lets posted work run. The wait ends once neither
            // the Approve nor the Approving label shows.
            rule.waitUntil(15_000) { ShadowLooper.idleMainLooper(); !steps.shows("Approve $code") && !steps.shows("Approving $code") }
        }
        steps.click("Proceed")
        steps.waitFor(" SAFE", substring = true)
        steps.click("Send")
        rule.waitUntil(15_000) { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() == "Done" }
    }

    @Test
    fun addsToTheV2PairAfterApprovingTheRouter() {
        steps.restoreWallet()
        steps.click("Liquidity")
        steps.click("Add liquidity")
        steps.type("WSAFE amount", "10")
        // 10 WSAFE against reserves of 100 WSAFE and 400 PLN pairs at 1:4, hence 40 PLN. It mints
        // 10/100 of the 200 LP supply, that is 20 tokens.
        steps.waitFor("Paired with 40 PLN")
        approveAndSend("WSAFE", "PLN")

        // 20 more LP tokens: 70 of 220, over reserves of 110 WSAFE and 440 PLN.
        steps.waitFor("Pool share: 31.8181%")
        check(steps.shows("35 WSAFE") && steps.shows("140 PLN"))
    }

    @Test
    fun createsAPoolThatDoesNotExistYet() {
        steps.restoreWallet()
        steps.click("Liquidity")
        steps.click("Add liquidity")
        steps.click("LQT", 1)
        steps.waitFor("No pool yet: these amounts set its price")
        steps.type("WSAFE amount", "4")
        steps.type("LQT amount", "16")
        approveAndSend("WSAFE", "LQT")

        // Back on the add screen, which shows the new pool, then on the list.
        steps.waitFor("Pool: 4 WSAFE and 16 LQT")
        rule.onNodeWithContentDescription("Back").performClick()
        steps.waitFor("WSAFE/LQT")
        check(steps.shows("4 WSAFE") && steps.shows("16 LQT") && steps.shows("Pool share: 100%"))
    }
}

/*
 * Tests the SAFE4 swap screen between SAFE and WSAFE, with a round trip and the input cautions.
 * openSwap restores the wallet, opens the screen and waits for both balances. swap types an
 * amount, proceeds, waits for the fee, sends, waits for the Sent toast and the return to the main
 * screen, then reopens swap so the new balances load. Every wait idles the main looper first,
 * because the view models' coroutines resume there.
 */
package io.taldano.bankwallet.modules.safe4.swap

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasSetTextAction
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import io.taldano.bankwallet.Safe4NodeRule
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.modules.main.MainActivity
import io.taldano.bankwallet.modules.safe4.node.NodeSteps
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Safe4SwapTest {
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openSwap() {
        NodeSteps(rule).restoreWallet()
        waitFor("SAFE4 swap")
        rule.onNodeWithText("SAFE4 swap").performScrollTo().performClick()
        waitFor("Balance: 120000 SAFE")
        waitFor("Balance: 50 WSAFE")
    }

    /** Runs what waits on the main thread (the view models' coroutines resume there). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shows(text: String) = rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = rule.waitUntil(15_000) { idle(); shows(text) }

    private fun swap(amount: String) {
        // The first editable field is the amount on the from side.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(amount)
        rule.onNodeWithText("Proceed").performClick()
        // The confirmation shows a 0.0001 SAFE fee. Swapping 10 therefore gives 120000 - 10 -
        // 0.0001 = 119989.9999, and 50 + 10 = 60 WSAFE.
        waitFor("0.0001 SAFE")
        rule.onNodeWithText("Send").performClick()
        rule.waitUntil(15_000) { idle(); ShadowToast.getTextOfLatestToast() == "Sent" }
        // Back on the main screen, the swap row is visible and the confirmation's Fee line is
        // gone.
        rule.waitUntil(15_000) { idle(); shows("SAFE4 swap") && !shows("Fee") }
        rule.onNodeWithText("SAFE4 swap").performScrollTo().performClick()
    }

    @Test
    fun swapsSafeToItsTokenAndBack() {
        openSwap()
        swap("10")
        waitFor("Balance: 119989.9999 SAFE")
        waitFor("Balance: 60 WSAFE")

        rule.onNodeWithContentDescription("Switch").performClick()
        swap("5")
        // Switched, 5 WSAFE becomes 5 SAFE minus the fee: 119989.9999 + 5 - 0.0001 = 119994.9998,
        // and WSAFE drops from 60 to 55.
        waitFor("Balance: 119994.9998 SAFE")
        waitFor("Balance: 55 WSAFE")
    }

    @Test
    fun cautionsSwitchAndNoConnection() {
        openSwap()
        val field = rule.onAllNodes(hasSetTextAction()).onFirst()
        field.performTextInput("0")
        // An amount of zero brings up the caution.
        waitFor("Enter an amount above zero")
        field.performTextReplacement("60")
        // Replacing 0 with 60 must clear the zero caution. 60 is within the 120000 SAFE balance,
        // so no balance caution may show either.
        rule.waitUntil(5_000) { idle(); !shows("Enter an amount above zero") }
        check(!shows("Insufficient balance")) { "60 SAFE is within the SAFE balance" }

        // Switched, the token is the from side, and 60 is more than its 50.
        rule.onNodeWithContentDescription("Switch").performClick()
        waitFor("Insufficient balance")

        val connectivity = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the app sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("5")
        rule.onNodeWithText("Proceed").performClick()
        // Proceed then stops at the No internet connection toast.
        rule.waitUntil(5_000) { idle(); ShadowToast.getTextOfLatestToast() == "No internet connection" }
    }
}

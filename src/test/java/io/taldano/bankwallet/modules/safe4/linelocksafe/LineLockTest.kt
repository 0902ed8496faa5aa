/*
 * Tests sending SAFE4 line locks. One test drives the whole form, date picker and confirmation
 * screen, then reads the records list. The other drives LineLockSendSafeViewModel directly to
 * check its limits on lock count, interval and total amount. Both restore the wallet through
 * NodeSteps and wait for the 120000 SAFE balance. Every wait here idles the main looper first, so
 * work the view models post there runs between polls.
 */
package io.taldano.bankwallet.modules.safe4.linelocksafe

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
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
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LineLockTest {
    /**
     * order = 0 puts the node rule outside the activity rule, so the node runs before the activity
     * launches.
     */
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun restoreWallet() {
        NodeSteps(rule).restoreWallet()
        waitFor("Balance: 120000 SAFE")
    }

    /** Runs what waits on the main thread (the view models' coroutines resume there). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shows(text: String) = rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = rule.waitUntil(15_000) { idle(); shows(text) }

    /** The form's view model with its balance read, as the line-lock screen makes it. */
    private fun form(): LineLockSendSafeViewModel {
        // single() throws unless exactly one wallet is active, which the restore in each test
        // provides.
        val wallet = App.walletManager.activeWalletsFlow.value.single()
        lateinit var viewModel: LineLockSendSafeViewModel
        // The factory builds the view model for this wallet, on the UI thread, as the screen does.
        rule.runOnUiThread { viewModel = LineLockSafeModule.Factory(wallet).create(LineLockSendSafeViewModel::class.java) }
        // A positive available balance shows the view model has read the wallet, so its checks run
        // against 120000 SAFE.
        rule.waitUntil(15_000) { idle(); viewModel.uiState.availableBalance.signum() > 0 }
        return viewModel
    }

    /**
     * Start of the same day next month in UTC, as epoch milliseconds, giving the form a start in
     * the future.
     */
    private fun startMillis() = LocalDate.now(ZoneOffset.UTC).plusMonths(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    @Test
    fun lineLockSentShowsInTheRecords() {
        restoreWallet()
        rule.onNodeWithText("Line-lock records").performScrollTo().performClick()
        waitFor("No line locks")

        // Going back leaves the empty records screen for the main screen.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

        rule.onNodeWithText("Line lock").performScrollTo().performClick()
        waitFor("Select the payment time")
        // Form fields are tagged with their hints, so Address and amount are found by tag.
        rule.onNodeWithTag("Address").performTextReplacement("0x5000000000000000000000000000000000000001")
        rule.onNodeWithTag("amount").performTextInput("10")
        // The two untagged fields come in order: index 0 gets 3, which the three records later
        // show is the lock count, and index 1 gets 2.
        rule.onAllNodesWithTag("")[0].performTextInput("3")
        rule.onAllNodesWithTag("")[1].performTextInput("2")
        rule.onNodeWithText("Select the payment time").performScrollTo().performClick()
        // The picker opens on the current month, so it pages once and then picks the 15th by its
        // US-formatted label.
        rule.onNode(hasContentDescription("Change to next month")).performClick()
        val start = LocalDate.now(ZoneOffset.UTC).plusMonths(1).withDayOfMonth(15)
        rule.onAllNodes(hasText(start.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)), substring = true) and hasClickAction())
            .onFirst().performClick()
        rule.onNodeWithText("确定").performScrollTo().performClick()
        // LocalDate.toString gives yyyy-MM-dd, the form in which the chosen day must show.
        waitFor(start.toString())
        rule.onNodeWithText("Proceed").performScrollTo().performClick()
        // The confirmation shows 30 SAFE (10 SAFE × 3 locks) and a 0.0001 SAFE fee.
        waitFor("30 SAFE")
        waitFor("0.0001 SAFE")
        rule.onNodeWithText("Send").performClick()
        rule.waitUntil(15_000) { idle(); ShadowToast.getTextOfLatestToast() == "Sent" }
        // 120000 − 30 − 0.0001 = 119969.9999, so both the locked amount and the fee left the
        // balance.
        waitFor("Balance: 119969.9999 SAFE")

        rule.onNodeWithText("Line-lock records").performScrollTo().performClick()
        waitFor("Total locked: 30 SAFE")
        // Each of the three locks shows as a 10 SAFE record to the same address.
        check(rule.onAllNodesWithText("10 SAFE").fetchSemanticsNodes().size == 3)
        check(rule.onAllNodesWithText("0x5000000000000000000000000000000000000001").fetchSemanticsNodes().size == 3)
    }

    @Test
    fun formLimitsAndBalance() {
        restoreWallet()
        val viewModel = form()
        rule.runOnUiThread {
            viewModel.onEnterAmount("10".toBigDecimal())
            viewModel.onEnterStartTime(startMillis())
            viewModel.onEnterLockInterval("1")
            viewModel.onEnterLockTimes("0")
        }
        // A lock count of 0 is below the range of 1 to 100, so sending is off and the tip names
        // the range.
        check(viewModel.uiState.tips == "The number of locks is 1 to 100" && !viewModel.uiState.sendEnable)
        rule.runOnUiThread { viewModel.onEnterLockTimes("101") }
        check(viewModel.uiState.tips == "The number of locks is 1 to 100" && !viewModel.uiState.sendEnable)
        rule.runOnUiThread { viewModel.onEnterLockTimes("100") }
        // 100 is the highest count accepted.
        check(viewModel.uiState.sendEnable)

        rule.runOnUiThread { viewModel.onEnterLockInterval("13") }
        // The interval is held to 1 to 12 months, so 13 is refused the same way.
        check(viewModel.uiState.tips == "The interval is 1 to 12 months" && !viewModel.uiState.sendEnable)
        rule.runOnUiThread { viewModel.onEnterLockInterval("12") }
        // At 100 locks of 10 SAFE (1000 SAFE total) there is no caution on the amount.
        check(viewModel.uiState.sendEnable && viewModel.uiState.amountCaution == null)

        // 100 locks of 1200.01 SAFE are more than the 120000 SAFE balance.
        rule.runOnUiThread { viewModel.onEnterAmount("1200.01".toBigDecimal()) }
        check(viewModel.uiState.amountCaution?.getString() == "The amount times the number of locks is more than the balance")
        // With the caution set, no send data is built.
        check(!viewModel.uiState.sendEnable && viewModel.sendData == null)
    }
}

/*
 * Walks the withdraw screens from the main screen: super-node stakes, master-node stakes, lock
 * records with added lock days, vote locks and proposal payouts. Each test restores the wallet
 * through NodeSteps, sends a withdraw, and waits for the Sent result. It then waits for the
 * withdrawn rows to disappear, pops back to the main screen and reads the raised SAFE balance.
 * withdrawChecked holds the shared sequence for checking one record by ID.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.findNavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.Safe4NodeRule
import io.taldano.bankwallet.modules.main.MainActivity
import io.taldano.bankwallet.modules.safe4.node.NodeSteps
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val steps = NodeSteps(rule)

    /**
     * Pops back to mainFragment without removing mainFragment itself, so the main screen stays on
     * top.
     */
    private fun backToMain() = rule.runOnUiThread {
        rule.activity.findNavController(R.id.fragmentContainerView).popBackStack(R.id.mainFragment, false)
    }

    /**
     * Opens [row] from the main screen, checks the row of record [id], withdraws it, runs [whileSending]
     * before the node answers, and waits until the row is gone.
     */
    private fun withdrawChecked(row: String, id: Long, whileSending: () -> Unit = {}) {
        steps.restoreWallet()
        steps.click(row)
        steps.click("ID: $id")
        steps.click("Withdraw")
        // OK is tapped inside held, so whileSending runs while that send is still pending.
        node.held {
            steps.click("OK")
            whileSending()
        }
        steps.waitForSent()
        // The checked row disappearing shows that the list reloaded after the send.
        rule.waitUntil(15_000) { !steps.shows("ID: $id") }
    }

    @Test
    fun withdrawSuperNodeStake() {
        withdrawChecked("Withdraw super-node stakes", 71)
        // Record 30 remains, matching its disabled state in the rules test.
        check(steps.shows("ID: 30"))
        backToMain()
        // Raised from the 120000 starting balance.
        steps.waitFor("Balance: 120499.9997 SAFE")
    }

    @Test
    fun withdrawAllMasterNodeStakes() {
        steps.restoreWallet()
        steps.click("Withdraw master-node stakes")
        steps.waitFor("ID: 1002")
        steps.click("Select all")
        steps.click("Withdraw")
        steps.click("OK")
        steps.waitForSent()
        // With every master-node stake withdrawn, the list is left empty.
        steps.waitFor("Nothing to withdraw")
        backToMain()
        steps.waitFor("Balance: 120999.9997 SAFE")
    }

    @Test
    fun withdrawOneLockRecordAndAddLockDays() {
        steps.restoreWallet()
        steps.click("Lock records")
        steps.waitFor("ID: 71")
        steps.click("Withdraw", 1)
        steps.click("OK")
        steps.waitForSent()
        // Record 71 must leave the list before lock days are added to another record.
        rule.waitUntil(15_000) { !steps.shows("ID: 71") }
        steps.click("Add lock days", 0)
        // The added lock days must show as 720 days.
        steps.waitFor("720 days")
        backToMain()
        steps.waitFor("Balance: 120499.9997 SAFE")
    }

    @Test
    fun withdrawVoteLock() {
        withdrawChecked("Withdraw vote locks", 1103)
        backToMain()
        steps.waitFor("Balance: 120149.9997 SAFE")
    }

    @Test
    fun withdrawProposalPayout() {
        // Taps Withdraw again while the first send is pending and expects no OK confirmation.
        withdrawChecked("Withdraw proposal payouts", 2001) {
            steps.click("Withdraw")
            check(!steps.shows("OK")) { "a second withdraw was offered while the first was sending" }
        }
        // Payout 2002 stays listed and 2003 must not be.
        check(steps.shows("ID: 2002") && !steps.shows("ID: 2003"))
        backToMain()
        steps.waitFor("Balance: 120399.9997 SAFE")
    }
}

/*
 * Drives the SAFE4 node actions end to end through NodeSteps. The actions covered are registering,
 * voting, joining a master node as a partner, editing a description and adding lock days. Each
 * action goes from form to confirmation to Send to a Sent toast, then re-reads the list, details
 * or balance to see the change. The last test checks the guards on a send, including an
 * AddLockDayViewModel built directly to test its day limit.
 */
package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.navigation.findNavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.Safe4NodeRule
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.modules.main.MainActivity
import io.taldano.bankwallet.modules.safe4.node.addlockday.AddLockDayViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SafeFourNodeActionsTest {
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Declared after rule, so rule is already set when NodeSteps takes it.
     */
    private val steps = NodeSteps(rule)

    private fun backToMain() = rule.runOnUiThread {
        // Pops back to mainFragment and keeps it (inclusive false), from wherever the test ended.
        rule.activity.findNavController(R.id.fragmentContainerView).popBackStack(R.id.mainFragment, false)
    }

    private fun openSuperNodes() {
        steps.restoreWallet()
        steps.click("Super nodes")
        steps.waitFor("Name: Aurora")
    }

    @Test
    fun registerSuperNode() {
        openSuperNodes()
        steps.click("Register")
        steps.type("Address", "0x10000000000000000000000000000000000000e1")
        // The untagged fields are name, enode and description in that order, reached by index.
        steps.type("", "Nova", 0)
        steps.type("", "enode://00e1@127.0.0.1:30303", 1)
        steps.type("", "A new super node", 2)
        steps.click("Create")
        steps.waitFor("0x10000000000000000000000000000000000000e1")
        // The confirmation shows the new node's address and a 5000 SAFE amount.
        check(steps.shows("5000 SAFE"))
        steps.click("Send")
        steps.waitForSent()
        steps.waitFor("Name: Aurora")
        steps.click("Mine")
        steps.reveal("Name: Nova")
        backToMain()
        // 120000 − 5000 = 115000, and the shown 114999.9997 means 0.0003 SAFE more left with the
        // send.
        steps.waitFor("Balance: 114999.9997 SAFE")
    }

    @Test
    fun nodeDetails() {
        openSuperNodes()
        steps.reveal("Name: Granite")
        steps.click("Name: Granite")
        steps.waitFor("Super node Granite")
        check(steps.shows("1500 SAFE") && steps.shows("0x58a57ed9d8d624cbd12e2c467d34787555bb1b25"))
        rule.onNode(hasText("Voters") and hasClickAction()).performClick()
        steps.waitFor("13000 SAFE")
    }

    @Test
    fun voteForSuperNodeWithAnAmount() {
        openSuperNodes()
        // Index 0 is the first row's Vote; after sending, the votes read 19100, 100 more than the
        // 19000 the list started with.
        steps.click("Vote", 0)
        steps.type("Amount", "100")
        steps.click("Vote")
        steps.waitForSent()
        steps.waitFor("Votes: 19100")
    }

    @Test
    fun joinMasterNodeAsPartner() {
        steps.restoreWallet()
        steps.click("Master nodes")
        steps.reveal("ID: 4")
        // The last Join as partner on the list is taken as row ID 4's.
        rule.onAllNodes(hasText("Join as partner") and hasClickAction()).onLast().performClick()
        steps.waitFor("Still needed: 400 SAFE")
        // Clicking the 400 option fills the amount still needed.
        steps.click("400")
        steps.click("Join as partner")
        steps.waitForSent()
        steps.click("Mine")
        steps.reveal("ID: 4")
    }

    @Test
    fun editOwnNodeDescription() {
        openSuperNodes()
        steps.click("Mine")
        steps.reveal("Name: Cobalt")
        steps.click("Edit")
        steps.waitFor("Edit super node")
        steps.type("", "Cobalt runs in two data centres", 2)
        // The fourth clickable node reading Update is the one clicked.
        steps.click("Update", 3)
        steps.waitForSent()
        // Going back returns to the list, where the node's details must now carry the new
        // description.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        steps.reveal("Name: Cobalt")
        steps.click("Name: Cobalt")
        steps.waitFor("Cobalt runs in two data centres")
    }

    @Test
    fun addLockDaysToOwnNode() {
        openSuperNodes()
        steps.click("Mine")
        steps.reveal("Name: Cobalt")
        steps.click("Add lock days")
        steps.waitFor("720 days")
        // 720 days is the current lock and 2880 days is shown too.
        check(steps.shows("2880 days"))
        steps.click("Add")
        steps.click("OK")
        steps.waitForSent()
        steps.reveal("Name: Cobalt")
        steps.click("Add lock days")
        // After the send the node shows 1080 days, 360 more than before.
        steps.waitFor("1080 days")
    }

    @Test
    fun checksThatGuardASend() {
        openSuperNodes()
        steps.click("Register")
        // The wallet's own address is refused as the node address.
        steps.type("Address", "0x58a57ed9d8d624cbd12e2c467d34787555bb1b25")
        steps.waitFor("Don't use the current wallet address")
        // An enode already used by a node is refused.
        steps.type("", "enode://0000000000000000000000000000000000000000000000000000000000000001@127.0.0.1:30303", 1)
        steps.waitFor("This ENODE is already in use")
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

        steps.click("Vote", 0)
        // 200000 SAFE is above the 120000 SAFE balance.
        steps.type("Amount", "200000")
        steps.waitFor("The amount is over the balance")

        // Record 71 is locked 1000 of the 3600 days, so 2600 more is the most it takes.
        lateinit var addLockDay: AddLockDayViewModel
        rule.runOnUiThread {
            // The factory takes the wallet and the record ids to extend, here only 71.
            addLockDay = SafeFourModule.FactoryAddLockDay(App.walletManager.activeWalletsFlow.value.single(), listOf(71L))
                .create(AddLockDayViewModel::class.java)
        }
        // Idling the main looper lets the view model's load of record 71 finish.
        rule.waitUntil(15_000) { ShadowLooper.idleMainLooper(); addLockDay.uiState.recordList.isNotEmpty() }
        // 2601 days passes the limit, so an error is set and showConfirmation must not open the
        // dialog.
        rule.runOnUiThread { addLockDay.onEnterDay(2601, 71); addLockDay.showConfirmation() }
        check(addLockDay.uiState.errorMaxDay != null && !addLockDay.uiState.showConfirmationDialog)
        rule.runOnUiThread { addLockDay.onEnterDay(2600, 71) }
        check(addLockDay.uiState.errorMaxDay == null)
    }
}

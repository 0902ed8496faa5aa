/*
 * Covers the proposal screens under a tall screen config, which keeps the long create form laid
 * out. The tests cover the list with its states, search and the Mine filter; creating a proposal
 * with its payment date picked in a dialog; voting; and the create form's checks. Text checks
 * match substrings, so a label counts when it is part of a longer line. Sends are confirmed by the
 * latest toast, with the main looper idled so the send's continuation runs.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import io.taldano.bankwallet.Safe4NodeRule
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.storage.offMain
import io.taldano.bankwallet.modules.main.MainActivity
import io.taldano.bankwallet.modules.safe4.node.NodeSteps
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SafeFourProposalTest {
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The current wallet's address, used as the key of its stored vote.
     */
    private val me = "0x58a57ed9d8d624cbd12e2c467d34787555bb1b25"

    private fun openProposals() {
        NodeSteps(rule).restoreWallet()
        waitFor("Proposals")
        rule.onNodeWithText("Proposals").performClick()
    }

    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = rule.waitUntil(15_000) { shows(text) }

    /** Waits for the send's outcome; the main looper runs the send's continuation. */
    private fun sent() {
        // Idling runs the send's continuation on the main looper; the wait ends at the first toast
        // that does not start with Sending.
        rule.waitUntil(15_000) {
            ShadowLooper.idleMainLooper()
            ShadowToast.getTextOfLatestToast().let { it != null && !it.startsWith("Sending") }
        }
        // Anything but Sent fails, with the actual toast as the message.
        check(ShadowToast.getTextOfLatestToast() == "Sent") { ShadowToast.getTextOfLatestToast() }
    }

    /**
     * Form fields are tagged with their hints.
     */
    private fun input(hint: String, text: String) = rule.onNodeWithTag(hint).performTextInput(text)

    /**
     * A node whose texts include Create a proposal is excluded, so only the form's Create button
     * matches.
     */
    private fun createButton(): SemanticsNodeInteraction = rule.onNode(hasText("Create") and hasClickAction() and !hasText("Create a proposal"))

    /** Opens the picker at [field], pages to the next month (once) and picks its [day]; returns that day. */
    private fun pick(field: String, day: Int, confirm: String = "Confirm", page: Boolean = true): LocalDate {
        rule.onNodeWithText(field).performClick()
        // Waits for the picker dialog before touching it.
        rule.waitUntil(5_000) { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        if (page) rule.onNode(hasContentDescription("Change to next month")).performClick()
        // The day comes from the default time zone's today: with day 15 it is the 15th of next
        // month. With page false, the dialog must already show that month.
        val date = LocalDate.now().plusMonths(1).withDayOfMonth(day)
        val label = date.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US))
        // On failure, the dialog's tree is printed before the error is rethrown.
        runCatching { rule.onAllNodes(hasText(label, substring = true) and hasClickAction()).onFirst().performClick() }
            .onFailure { println(rule.onAllNodes(isDialog()).onFirst().printToString()); throw it }
        rule.onNodeWithText(confirm).performScrollTo().performClick()
        return date
    }

    @Test
    fun listsAllAndMineAndSearches() {
        openProposals()
        waitFor("Wallet translations fund")
        listOf("Adopted", "Voting", "Rejected", "Amount: 3000 SAFE", "Billboard campaign").forEach(::waitFor)

        rule.onNodeWithTag("search").performTextInput("grants")
        rule.waitUntil(15_000) { shows("Developer grants") && !shows("Billboard campaign") }
        rule.onNodeWithText("Cancel").performClick()
        waitFor("Billboard campaign")

        rule.onNodeWithText("Mine").performClick()
        waitFor("Node monitoring service")
        check(!shows("Developer grants"))
    }

    @Test
    fun createsAProposalThatPaysOnThePickedDay() {
        val zone = TimeZone.getDefault()
        // west of UTC, where the picker's UTC day once read as the day before
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            openProposals()
            waitFor("Wallet translations fund")
            rule.onNodeWithText("Create").performClick()
            waitFor("Proposal pool balance")
            // 50000 SAFE is the pool balance the form shows.
            waitFor("50000 SAFE")
            input("Enter the title", "Block explorer upgrade")
            input("Enter the description", "A faster search for the block explorer")
            input("Enter the amount", "1000")
            // The button stays disabled until a payment time is picked.
            createButton().assertIsNotEnabled()
            // Here the picker's button carries this label, not the default Confirm.
            val day = pick("Select the payment time", 15, "确定")
            createButton().assertIsEnabled().performClick()

            waitFor("Block explorer upgrade")
            // The chosen day must show at 00:00:00 in the New York zone, not the day before.
            check(shows(day.toString() + " 00:00:00")) { rule.onRoot().printToString() }
            check(shows("1000 SAFE"))
            rule.onNodeWithText("Send").performClick()
            sent()

            waitFor("Wallet translations fund")
            waitFor("Block explorer upgrade")
            rule.onNodeWithText("Mine").performClick()
            // Mine must now list the new proposal with the earlier own one, and not Developer
            // grants.
            rule.waitUntil(15_000) { shows("Block explorer upgrade") && shows("Node monitoring service") && !shows("Developer grants") }
        } finally {
            // Restores the zone in finally, so later tests keep the default.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun votesOnAProposal() {
        openProposals()
        waitFor("Developer grants")
        rule.onNodeWithText("Developer grants").performClick()
        waitFor("Grants for tools built on the SAFE4 chain")
        // Addresses show shortened, e.g. 0x10000000...00000005: the first ten characters and the
        // last eight.
        waitFor("0x10000000...00000005")
        rule.onNodeWithText("Agree").performClick()
        rule.onNodeWithText("Send").performClick()
        sent()
        waitFor("Your vote: Agree")
        waitFor("0x58a57ed9...55bb1b25")
        // After voting, Agree is disabled.
        rule.onNode(hasText("Agree") and hasClickAction()).assertIsNotEnabled()
        // Proposal 3 is stored for this wallet with state 1 after voting Agree.
        check(offMain { App.appDatabase.proposalStateDao().get(me, 3) }?.state == 1)
    }

    @Test
    fun createFormRules() {
        openProposals()
        waitFor("Wallet translations fund")
        rule.onNodeWithText("Create").performClick()
        waitFor("50000 SAFE")
        input("Enter the title", "Translation of the docs")
        input("Enter the description", "Docs in four languages")
        input("Enter the amount", "60000")
        // 60000 is above the 50000 SAFE pool balance.
        waitFor("The amount is over the pool balance")
        createButton().assertIsNotEnabled()
        rule.onNodeWithTag("Enter the amount").performTextReplacement("600")
        // 600 fits the pool, so the warning must clear.
        rule.waitUntil(5_000) { !shows("The amount is over the pool balance") }

        // The second selectable option is clicked before the start and end pickers are used.
        rule.onAllNodes(isSelectable())[1].performClick()
        pick("Start time", 20)
        val end = pick("End time", 10)
        // An end on the 10th before a start on the 20th keeps Create disabled.
        createButton().assertIsNotEnabled()
        // The end field now reads its picked date at 00:00:00, and its dialog opens on that month,
        // so it is not paged; the 25th comes after the start.
        pick("$end 00:00:00", 25, page = false)
        createButton().assertIsEnabled()

        // The only untagged field takes the count; 1 still leaves Create enabled.
        rule.onNodeWithTag("").performTextReplacement("1")
        createButton().assertIsEnabled()
        rule.onNodeWithTag("").performTextReplacement("4")
        rule.onAllNodes(isSelectable())[1].performClick()
        createButton().performClick()
        // The confirmation must show the 4 typed into the count field as instalments.
        waitFor("in 4 instalments")
    }
}

/*
 * Holds the UI steps shared by the SAFE4 node and proposal tests, bound to one Compose test rule.
 * It restores the fixed-phrase wallet, then finds, scrolls to, clicks and types into nodes by text
 * or tag, each step waiting up to 15 seconds for its target. Clicks only match nodes with a click
 * action, so plain labels with the same text are skipped.
 */
package io.taldano.bankwallet.modules.safe4.node

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.storage.offMain
import io.taldano.bankwallet.entities.Account
import io.taldano.bankwallet.entities.AccountOrigin
import io.taldano.bankwallet.entities.AccountType
import org.robolectric.shadows.ShadowToast

/** The steps the node tests take on the app's screens, from a restored wallet. */
class NodeSteps(private val rule: AndroidComposeTestRule<*, out ComponentActivity>) {
    /**
     * The wallet is saved in offMain, and the step returns only once the balance shows, so callers
     * start on a loaded main screen.
     */
    fun restoreWallet() {
        val words = "legal winner thank year wave sausage worth useful legal winner thank yellow".split(" ")
        val account = Account("test-account", "Wallet 1", AccountType.Mnemonic(words, ""), AccountOrigin.Restored, true)
        offMain {
            App.accountManager.save(account)
            App.walletManager.enableSafeFour(account)
        }
        waitFor("Balance: 120000 SAFE")
    }

    /**
     * With substring false the whole text must match: "ID: 1" does not match "ID: 10".
     */
    fun shows(text: String, substring: Boolean = false) =
        rule.onAllNodesWithText(text, substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    fun waitFor(text: String, substring: Boolean = false) = rule.waitUntil(15_000) { shows(text, substring) }

    /** Waits until a list holds a row with [text], scrolling it into view. */
    fun reveal(text: String) = rule.waitUntil(15_000) {
        // performScrollToNode throws while no matching row exists yet, and onNode throws if more
        // than one scrollable node exists; runCatching turns either into another poll.
        runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess
    }

    fun click(text: String, index: Int = 0) {
        // The wait needs at least index + 1 clickable matches before taking the one at index.
        rule.waitUntil(15_000) { rule.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().size > index }
        // Scrolling fails for a node outside any scrollable container, so that failure is ignored
        // and the click still runs.
        rule.onAllNodes(hasText(text) and hasClickAction())[index].also { runCatching { it.performScrollTo() } }.performClick()
    }

    /** Types [text] into the [index]th field tagged [tag] (a form field is tagged with its hint). */
    fun type(tag: String, text: String, index: Int = 0) {
        rule.waitUntil(15_000) { rule.onAllNodesWithTag(tag).fetchSemanticsNodes().size > index }
        // Clearing comes first so the new text replaces the old; the node is then looked up again
        // for the input.
        rule.onAllNodesWithTag(tag)[index].also { runCatching { it.performScrollTo() } }.performTextClearance()
        rule.onAllNodesWithTag(tag)[index].performTextInput(text)
    }

    /** Waits for the HUD message that reports a send. */
    fun waitForSent() {
        // Each poll waits for idle first; on timeout the error carries the latest toast, so a
        // failed send shows what the app reported.
        runCatching { rule.waitUntil(15_000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() == "Sent" } }
            .onFailure { throw AssertionError("not sent: ${ShadowToast.getTextOfLatestToast()}") }
    }
}

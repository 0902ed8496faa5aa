/*
 * Checks the super node and master node lists. The super node test covers loading only the first
 * page, paging by scrolling, search and cancel, and the Mine filter with the wallet's Creator or
 * Partner role per node. The master node test covers the All and Mine lists. A last test checks
 * that opening the node list with no wallet restored returns to the main screen.
 */
package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.Safe4NodeRule
import io.taldano.bankwallet.modules.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SafeFourNodeListTest {
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun restoreWallet() = NodeSteps(rule).restoreWallet()

    private fun shows(text: String) = rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = rule.waitUntil(15_000) { shows(text) }

    /** Waits until the list holds a row with [text], scrolling it into view. */
    private fun reveal(text: String) = rule.waitUntil(15_000) {
        runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess
    }

    @Test
    fun superNodesAllMineSearchAndPaging() {
        restoreWallet()
        waitFor("Balance: 120000 SAFE")
        rule.onNodeWithText("Super nodes").performClick()
        waitFor("Name: Aurora")
        // single() throws unless exactly one node matches, so neither row may show twice.
        rule.onAllNodesWithText("ID: 1", useUnmergedTree = true).fetchSemanticsNodes().single()
        rule.onAllNodesWithText("Votes: 19000", useUnmergedTree = true).fetchSemanticsNodes().single()
        // Meridian only appears once scrolling has loaded more pages.
        check(!shows("Name: Meridian")) { "only the first page is loaded" }

        reveal("Name: Juniper")
        reveal("Name: Meridian")

        // The lower-case query must find Kestrel and hide Aurora.
        rule.onNodeWithTag("search").performTextInput("kestrel")
        rule.waitUntil(15_000) { shows("Name: Kestrel") && !shows("Name: Aurora") }
        // Cancel clears the search and brings the full list back.
        rule.onNodeWithText("Cancel").performClick()
        waitFor("Name: Aurora")

        rule.onNodeWithText("Mine").performClick()
        reveal("Name: Cobalt")
        // Under Mine, Cobalt carries the Creator label and Granite the Partner label, and Aurora
        // is absent.
        check(shows("Creator"))
        reveal("Name: Granite")
        check(shows("Partner"))
        check(!shows("Name: Aurora"))
    }

    @Test
    fun masterNodesAllAndMine() {
        restoreWallet()
        waitFor("Master nodes")
        rule.onNodeWithText("Master nodes").performClick()
        // Each id is scrolled to in turn, so all four master nodes must be reachable.
        listOf("ID: 1", "ID: 2", "ID: 3", "ID: 4").forEach(::reveal)
        rule.onNodeWithText("Mine").performClick()
        reveal("ID: 2")
        // Mine lists ID 2 but not ID 1 or ID 3.
        check(!shows("ID: 1") && !shows("ID: 3"))
    }

    @Test
    fun withNoSafeFourKitTheScreenCloses() {
        // No wallet is restored, so the main screen offers Restore a wallet.
        waitFor("Restore a wallet")
        rule.runOnUiThread {
            // Navigates straight to the node list with a super node Input, skipping the main row.
            rule.activity.findNavController(R.id.fragmentContainerView).navigate(R.id.nodeListFragment,
                bundleOf("input" to SafeFourModule.Input(R.string.Safe_Four_Super_Node, NodeType.SuperNode.ordinal, null)))
        }
        rule.waitForIdle()
        waitFor("Restore a wallet")
        // The list must have closed back to mainFragment.
        check(rule.activity.findNavController(R.id.fragmentContainerView).currentDestination?.id == R.id.mainFragment)
    }
}

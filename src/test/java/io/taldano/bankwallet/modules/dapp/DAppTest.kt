/*
 * Drives the DApp screens of MainActivity under Robolectric against a Safe4NodeStub that each test
 * starts itself. A wallet is restored from a fixed phrase, and a main-screen row is opened through
 * its semantics click action. The catalogue is then checked through Compose text nodes, or, for
 * View-based screens, through the views of the top navigation destination. A DApp that opens is
 * checked by the last URL its WebView was asked to load, read from Robolectric's shadow.
 */
package io.taldano.bankwallet.modules.dapp

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.recyclerview.widget.RecyclerView
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.storage.offMain
import io.taldano.bankwallet.entities.Account
import io.taldano.bankwallet.entities.AccountOrigin
import io.taldano.bankwallet.entities.AccountType
import io.taldano.bankwallet.modules.main.MainActivity
import io.taldano.stubs.safe4node.Safe4NodeStub
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The DApp screens against the stand-in's DApp list, which each test starts itself (one starts it late). */
@RunWith(RobolectricTestRunner::class)
class DAppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val node = Safe4NodeStub()

    @After
    fun stopNode() = node.stop()

    /**
     * Saving the account and enabling SAFE4 run inside offMain, as every storage call in these
     * tests does; the main rows only appear once this wallet is active.
     */
    private fun restoreWallet() {
        val words = "legal winner thank year wave sausage worth useful legal winner thank yellow".split(" ")
        offMain {
            val account = Account("test-account", "Wallet 1", AccountType.Mnemonic(words, ""), AccountOrigin.Restored, true)
            App.accountManager.save(account)
            App.walletManager.enableSafeFour(account)
        }
    }

    /**
     * useUnmergedTree also finds text inside rows that merge their children's semantics, so a
     * label counts even when its parent merges it.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Fails the test if the text is not shown within 15 seconds.
     */
    private fun waitFor(text: String) = rule.waitUntil(15_000) { shows(text) }

    private fun openMainRow(title: String) {
        restoreWallet()
        // The row is only clickable once the restored wallet has brought up the main screen, so
        // this waits for its title first.
        waitFor(title)
        // The rows below the screen's edge are still in the tree: their click action runs them.
        rule.onNodeWithText(title).performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The view of the destination on top. */
    private fun screen(): View = rule.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun loadedUrl(): String? {
        // Waiting for idle lets the click's navigation settle, so screen() finds the web screen
        // and not the screen before it.
        rule.waitForIdle()
        // The WebView is taken as webRootView's first child; the cast throws if another view sits
        // there.
        val webView = screen().requireViewById<ViewGroup>(R.id.webRootView).getChildAt(0) as WebView
        return shadowOf(webView).lastLoadedUrl
    }

    /**
     * The URL a DApp with this id is expected to open; the tests compare the WebView's last URL
     * against it.
     */
    private fun page(id: String) = "http://127.0.0.1:18545/dapp/page?id=$id"

    @Test
    fun catalogueGroupsFiltersAndOpensADApp() {
        // The node starts before the screen opens, so the first list load succeeds.
        node.start()
        openMainRow("DApps")
        waitFor("SafeSwap")
        check(shows("Recommend") && shows("Swap tokens on SAFE4"))
        // The first of possibly several nodes reading DeFi is clicked.
        rule.onAllNodesWithText("DeFi").onFirst().performClick()
        waitFor("Stake liquidity for rewards")
        // After the DeFi filter, a DeFi entry must show and the Recommend entry SafeSwap must not.
        check(shows("SafeLend") && !shows("SafeSwap"))
        rule.onNodeWithText("Yield Farm").performClick()
        check(loadedUrl() == page("yieldfarm"))
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        openMainRow("DApps")
        // The node is not started yet, so the first load fails and the error shows; starting it
        // before Retry lets the second load succeed.
        waitFor("Sync error")
        node.start()
        rule.onNodeWithText("Retry").performClick()
        waitFor("SafeSwap")
        check(!shows("Sync error"))
    }

    @Test
    fun theSearchRowLoadsTheTypedAddress() {
        node.start()
        openMainRow("DApps")
        rule.onNodeWithText("Enter a website address").performClick()
        rule.waitForIdle()
        // The search row leads to a View-based screen, so the field is reached through the top
        // destination's views.
        val input = screen().requireViewById<EditText>(R.id.inputWebUrl)
        input.setText(page("safelend"))
        // Sending IME_ACTION_GO submits the text as the keyboard's Go key would.
        input.onEditorAction(EditorInfo.IME_ACTION_GO)
        check(loadedUrl() == page("safelend"))
    }

    /**
     * Collects every TextView's text in depth-first child order, and gives nothing for other leaf
     * views; for a RecyclerView this follows the laid-out children, not the whole adapter.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun aCategorysAllListsItsDApps() {
        node.start()
        openMainRow("DApps by category")
        val rows = { screen().requireViewById<RecyclerView>(R.id.rvItems) }
        // runCatching turns a missing RecyclerView (requireViewById throws while the screen loads)
        // into another poll.
        rule.waitUntil(15_000) { runCatching { texts(rows()).contains("DeFi") }.getOrDefault(false) }
        // The DeFi section row is found by its txtTitle, and its own txtAll view is clicked.
        val list = rows()
        (0 until list.childCount).map(list::getChildAt).first { it.requireViewById<TextView>(R.id.txtTitle).text == "DeFi" }
            .requireViewById<View>(R.id.txtAll).performClick()
        rule.waitUntil(15_000) { runCatching { texts(rows()).contains("Pool Watch") }.getOrDefault(false) }
        // Keeping the even indices gives the names only when each row yields exactly two texts,
        // e.g. [SafeLend, a, Yield Farm, b, Pool Watch, c] → the three names.
        check(texts(rows()).filterIndexed { i, _ -> i % 2 == 0 } == listOf("SafeLend", "Yield Farm", "Pool Watch"))
        // Child 2 is the third row, Pool Watch, so its page must load.
        rows().getChildAt(2).performClick()
        check(loadedUrl() == page("poolwatch"))
    }
}

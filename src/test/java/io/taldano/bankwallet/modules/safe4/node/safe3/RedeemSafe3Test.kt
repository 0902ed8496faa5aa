/*
 * Exercises the SAFE3 redeem screen. It redeems with an entered private key and from a SAFE3
 * wallet restored from the same phrase, and it checks the refusals for an already redeemed key, an
 * empty address, input that is not a key, and a missing local wallet. Waits are 15-second polls on
 * visible text. redeemAndGoBack confirms the redeem, waits until the address reads as already
 * redeemed and the Sent toast appears, then navigates up so the main screen's SAFE balance can be
 * checked.
 */
package io.taldano.bankwallet.modules.safe4.node.safe3

import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.findNavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.Safe4NodeRule
import io.taldano.bankwallet.core.AdapterState
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.storage.offMain
import io.taldano.bankwallet.entities.Account
import io.taldano.bankwallet.entities.AccountOrigin
import io.taldano.bankwallet.entities.AccountType
import io.taldano.bankwallet.modules.main.MainActivity
import io.taldano.ethereumkit.contracts.safe4.Safe3Key
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.web3j.crypto.ECKeyPair
import java.math.BigInteger

@RunWith(RobolectricTestRunner::class)
class RedeemSafe3Test {
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The same phrase is used by restoreWallet and by the restore-flow test, so both reach the
     * same keys and addresses.
     */
    private val phrase = "legal winner thank year wave sausage worth useful legal winner thank yellow"

    /**
     * Saves the mnemonic account and enables SAFE4 for it inside offMain, keeping the storage work
     * off the main thread. No SAFE3 wallet is created here.
     */
    private fun restoreWallet() {
        val account = Account("test-account", "Wallet 1", AccountType.Mnemonic(phrase.split(" "), ""), AccountOrigin.Restored, true)
        offMain {
            App.accountManager.save(account)
            App.walletManager.enableSafeFour(account)
        }
    }

    /**
     * The unmerged tree is searched so text inside merged rows still matches; any number of
     * matches counts.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = rule.waitUntil(15_000) { shows(text) }

    /**
     * Clearing first makes each call replace the previous key instead of appending to it.
     */
    private fun enterKey(text: String) = rule.onNodeWithTag("SAFE3 private key").apply {
        performTextClearance()
        performTextInput(text)
    }

    /**
     * Builds a key pair from a small number used directly as the private key and returns its SAFE3
     * WIF. Each test key is therefore derived in code.
     */
    private fun wif(privateKey: Long) = Safe3Key(ECKeyPair.create(BigInteger.valueOf(privateKey))).wif

    private fun redeemAndGoBack() {
        rule.onNodeWithText("Redeem").performClick()
        // The first tap opens the confirmation dialog. This one taps the Redeem inside that
        // dialog.
        rule.onNode(hasText("Redeem") and hasAnyAncestor(isDialog())).performClick()
        waitFor("Already redeemed")
        assertEquals("Sent", ShadowToast.getTextOfLatestToast())
        // Navigating up leaves the redeem screen for the screen that shows the SAFE balance.
        rule.runOnUiThread { rule.activity.findNavController(R.id.fragmentContainerView).navigateUp() }
    }

    @Test
    fun redeemWithPrivateKey() {
        restoreWallet()
        waitFor("Balance: 120000 SAFE")
        rule.onNodeWithText("Redeem SAFE3").performScrollTo().performClick()
        enterKey(wif(0x5AFE3))
        waitFor("SAFE3 address: XhaEJ8g4NeMrkHYnB1gnfCrnf6SFkLyHai")
        waitFor("Master node: 1000 SAFE")
        check(shows("Available: 100 SAFE") && shows("Locked: 50 SAFE"))
        redeemAndGoBack()
        // 120000 plus 1000 master-node, 100 available and 50 locked gives 121150. The shown
        // 121149.9997 is 0.0003 less than that.
        waitFor("Balance: 121149.9997 SAFE")
    }

    @Test
    fun redeemFromTheLocalSafe3WalletOfTheRestoredPhrase() {
        rule.onNodeWithText("Restore a wallet").performClick()
        // The wallet-name row is a classic view, so it is clicked through the View on the UI
        // thread rather than through Compose.
        rule.runOnUiThread { rule.activity.findViewById<TextView>(R.id.walletName)!!.performClick() }
        // Scrolls the option list until the SAFE3 Wallet entry is composed, so the next click can
        // find it.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("SAFE3 Wallet"))
        rule.onNodeWithText("SAFE3 Wallet").performClick()
        rule.waitForIdle()
        // The words field is an EditText, so the phrase is set directly instead of typed through
        // Compose.
        rule.runOnUiThread { rule.activity.findViewById<EditText>(R.id.wordsInput)!!.setText(phrase) }
        rule.onNodeWithText("Import").performClick()
        waitFor("Balance: 120000 SAFE")
        // Redeem is opened only after some active wallet's balance adapter reports Synced, so the
        // local wallet's SAFE3 balance is loaded.
        rule.waitUntil(15_000) {
            App.walletManager.activeWallets.any { App.adapterManager.getBalanceAdapterForWallet(it)?.balanceState == AdapterState.Synced }
        }
        rule.onNodeWithText("Redeem SAFE3").performScrollTo().performClick()
        rule.onNodeWithText("Local wallet").performClick()
        waitFor("SAFE3 address: XsKxZ3RiW2ok6v2JtVHiQcbqxQvK85nuAf")
        waitFor("Available: 20 SAFE")
        // The 25 SAFE3 balance splits into 20 available and 5 locked. No master-node line showing
        // zero may appear.
        check(shows("Balance: 25 SAFE3") && shows("Locked: 5 SAFE") && !shows("Master node: 0 SAFE"))
        redeemAndGoBack()
        // 120000 plus 20 and 5 is 120025. The shown value is 0.0002 less than that.
        waitFor("Balance: 120024.9998 SAFE")
    }

    @Test
    fun alreadyRedeemedNothingToRedeemNotAKeyAndNoLocalWallet() {
        restoreWallet()
        waitFor("Redeem SAFE3")
        rule.onNodeWithText("Redeem SAFE3").performScrollTo().performClick()
        enterKey(wif(0x5AFE4))
        waitFor("Already redeemed")
        // With nothing left to redeem, the Redeem button must be disabled.
        rule.onNodeWithText("Redeem").assertIsNotEnabled()
        enterKey(wif(0x5AFE5))
        waitFor("Nothing to redeem for this address")
        rule.onNodeWithText("Redeem").assertIsNotEnabled()
        // This input is expected to be rejected as not a SAFE3 key.
        enterKey("XBHddvWWiMu3nZhhpTXBQWJMmdz5JNKJD85b9fgKAdhNPjRJyqJg")
        waitFor("This is not a SAFE3 private key")

        // restoreWallet enabled only SAFE4, so choosing Local wallet shows a toast and leaves
        // Private key selected.
        rule.onNodeWithText("Local wallet").performClick()
        rule.waitForIdle()
        assertEquals("No SAFE3 wallet: restore one first", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Private key").assertIsSelected()
    }
}

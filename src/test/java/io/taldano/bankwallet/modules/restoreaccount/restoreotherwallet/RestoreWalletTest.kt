/*
 * Tests restoring a wallet from a phrase on the View-based restore screen. The flow picks the
 * source wallet from a list split into Hardware and Software tabs, then types the words and
 * imports. On success, the address is recomputed with web3j at m/44'/60'/0'/0/0 and must show on
 * the main screen, and the database must hold one account named Wallet 1. On failure, the words
 * field must carry an error and nothing may be saved.
 */
package io.taldano.bankwallet.modules.restoreaccount.restoreotherwallet

import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.storage.offMain
import io.taldano.bankwallet.modules.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Credentials
import org.web3j.crypto.MnemonicUtils

@RunWith(RobolectricTestRunner::class)
class RestoreWalletTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val phrase = "legal winner thank year wave sausage worth useful legal winner thank yellow"

    private fun openRestoreScreen() {
        rule.onNodeWithText("Restore a wallet").performClick()
        rule.waitForIdle()
    }

    /**
     * Views are only touched on the UI thread, so setText runs through runOnUiThread.
     */
    private fun enterWords(words: String) = rule.runOnUiThread {
        rule.activity.findViewById<EditText>(R.id.wordsInput)!!.setText(words)
    }

    @Test
    fun restoresFromPhraseAndMainScreenShowsAccountAndAddress() {
        openRestoreScreen()
        // Clicking the wallet name opens the list of source wallets.
        rule.runOnUiThread { rule.activity.findViewById<TextView>(R.id.walletName)!!.performClick() }
        rule.waitForIdle()

        // SafeGem must be listed only under Hardware, and imToken only under Software.
        rule.onNodeWithText("Hardware").performClick()
        rule.onAllNodesWithText("SafeGem").assertCountEquals(1)
        rule.onAllNodesWithText("imToken").assertCountEquals(0)
        rule.onNodeWithText("Software").performClick()
        rule.onAllNodesWithText("SafeGem").assertCountEquals(0)
        rule.onNodeWithText("imToken").performClick()
        rule.waitForIdle()
        // Picking imToken must close the list and put its name into the walletName view.
        assertEquals("imToken", rule.activity.findViewById<TextView>(R.id.walletName)!!.text.toString())

        enterWords(phrase)
        rule.onNodeWithText("Import").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Wallet 1").fetchSemanticsNodes().isNotEmpty() }

        val seed = MnemonicUtils.generateSeed(phrase, "")
        // ORing HARDENED_BIT marks an index hardened, so this is 44', 60', 0', 0, 0.
        val path = intArrayOf(44 or Bip32ECKeyPair.HARDENED_BIT, 60 or Bip32ECKeyPair.HARDENED_BIT, Bip32ECKeyPair.HARDENED_BIT, 0, 0)
        val address = Credentials.create(Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), path)).address
        rule.onNodeWithText("Address: $address").assertExists()
        // A list of exactly one Wallet 1 shows the import saved one account and no duplicate.
        assertEquals(listOf("Wallet 1"), offMain { App.appDatabase.accountsDao().getAll().map { it.name } })
    }

    @Test
    fun wordsThatFailBip39KeepTheUserOnTheScreenAndSaveNothing() {
        openRestoreScreen()
        val wordsInput = rule.activity.findViewById<EditText>(R.id.wordsInput)!!
        // The first phrase holds a word outside the BIP39 list; every word of the second is in the
        // list, so it must be rejected on its checksum.
        listOf(
            "legal winner thank year wave sausage worth useful legal winner thank notaword",
            "legal winner thank year wave sausage worth useful legal winner thank thank",
        ).forEach { words ->
            enterWords(words)
            // Clearing the error first makes each round prove that its own Import set an error.
            rule.runOnUiThread { wordsInput.error = null }
            rule.onNodeWithText("Import").performClick()
            rule.waitForIdle()
            assertNotNull(wordsInput.error)
        }
        // The import button is still found, so the screen was not left.
        assertNotNull(rule.activity.findViewById(R.id.importButton))
        // Neither phrase may save an account.
        assertEquals(0, offMain { App.appDatabase.accountsDao().getAll().size })
    }
}

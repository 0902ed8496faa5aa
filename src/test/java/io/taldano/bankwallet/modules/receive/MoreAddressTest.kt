/*
 * Checks the More addresses screen for a wallet restored from a fixed phrase. The expected address
 * and private key are derived independently with web3j's BIP44 helper. The screen must show both,
 * along with the 120000 SAFE balance. Tapping the key asks for confirmation: Cancel must leave the
 * clipboard empty, and Copy must put exactly the key there and show a Copied toast.
 */
package io.taldano.bankwallet.modules.receive

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import io.taldano.bankwallet.Safe4NodeRule
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.storage.offMain
import io.taldano.bankwallet.entities.Account
import io.taldano.bankwallet.entities.AccountOrigin
import io.taldano.bankwallet.entities.AccountType
import io.taldano.bankwallet.modules.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Bip44WalletUtils
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.web3j.utils.Numeric

@RunWith(RobolectricTestRunner::class)
class MoreAddressTest {
    /**
     * order = 0 makes the node rule the outer rule, so the node is up before the activity launches
     * and is stopped after it closes.
     */
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val phrase = "legal winner thank year wave sausage worth useful legal winner thank yellow"

    private fun shows(text: String) = rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsTheAddressKeyAndBalanceAndCopiesTheKeyOnlyOnConfirm() {
        offMain {
            val account = Account("test-account", "Wallet 1", AccountType.Mnemonic(phrase.split(" "), ""), AccountOrigin.Restored, true)
            App.accountManager.save(account)
            App.walletManager.enableSafeFour(account)
        }
        val keyPair = Bip44WalletUtils.generateBip44KeyPair(Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(phrase, "")))
        // The key is zero-padded to 64 hex digits with no 0x, so a key with leading zero bytes
        // still matches the shown text character for character.
        val key = Numeric.toHexStringNoPrefixZeroPadded(keyPair.privateKey, 64)
        rule.waitUntil(15_000) { shows("More addresses") }
        rule.onNodeWithText("More addresses").performSemanticsAction(SemanticsActions.OnClick)
        // The balance shows only once the screen has read the node, so the checks below run on a
        // loaded screen.
        rule.waitUntil(15_000) { shows("120000 SAFE") }
        check(shows(Numeric.prependHexPrefix(Keys.getAddress(keyPair))) && shows(key))

        val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        rule.onNodeWithText(key).performClick()
        rule.onNodeWithText("Cancel").performClick()
        rule.waitForIdle()
        // Before any Copy, the clipboard of the test environment must still hold no clip after
        // Cancel.
        check(!clipboard.hasPrimaryClip())

        rule.onNodeWithText(key).performClick()
        rule.onNodeWithText("Copy").performClick()
        rule.waitForIdle()
        check(clipboard.primaryClip?.getItemAt(0)?.text == key)
        // The toast is read through Robolectric's shadow, which keeps the latest toast's text.
        check(ShadowToast.getTextOfLatestToast() == "Copied")
    }
}

/*
 * Drives the SRC20 token screens against the test node. It covers price sync into the market
 * database, the price list, the wallet's own tokens and token info. It also covers additional
 * issuance, burning, metadata edits and the refusal to issue a token whose owner is another
 * account. Waits are 15-second polls on visible text. Each write ends in confirmAndOpenInfo, which
 * confirms, waits for the Sent toast back on the token list, and opens the burnable token's info
 * so the new supply or description can be read.
 */
package io.taldano.bankwallet.modules.safe4.src20

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.Safe4NodeRule
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.storage.offMain
import io.taldano.bankwallet.modules.main.MainActivity
import io.taldano.bankwallet.modules.safe4.CustomToken
import io.taldano.bankwallet.modules.safe4.node.NodeSteps
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class SRC20Test {
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun restoreWallet() {
        NodeSteps(rule).restoreWallet()
        // Waiting for the token row means the main screen is ready before a test taps it.
        waitFor("My SRC20 tokens")
    }

    private fun shows(text: String) = rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = rule.waitUntil(15_000) { shows(text) }

    /**
     * Requiring a click action picks the button when the same text also appears as a label or
     * title.
     */
    private fun button(text: String) = rule.onNode(hasText(text) and hasClickAction())

    /** Taps a main-screen row by its action: the rows may reach below the test's screen. */
    private fun mainRow(text: String) = rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /** From the main screen to the wallet's own tokens. */
    private fun openMyTokens() {
        mainRow("My SRC20 tokens")
        waitFor("Burn Token (BRN)")
    }

    /** Confirms the dialog, waits until the screen closes on Sent, and opens the burnable token's info. */
    private fun confirmAndOpenInfo() {
        button("OK").performClick()
        rule.waitUntil(15_000) { shows("Burn Token (BRN)") && ShadowToast.getTextOfLatestToast() == "Sent" }
        rule.onNodeWithText("Burn Token (BRN)").performClick()
    }

    /**
     * Relies on a single enabled text field; a second one would make the single-node lookup fail.
     */
    private fun amountField() = rule.onNode(hasSetTextAction() and isEnabled())

    @Test
    fun priceSyncSavesEachPriceInUsd() {
        // Reads the stored USD price through offMain. The coin id joins a custom SAFE4 prefix with
        // the token contract in eip20 form.
        fun price(address: String) = offMain { App.marketKit.marketDatabase.coinPriceDao().getCoinPrice("custom-safe4-coin|eip20:$address", "USD") }
        // The sync runs on its own, so the test first waits until one price is stored.
        rule.waitUntil(15_000) { price("0x3000000000000000000000000000000000000002") != null }
        val mint = price("0x3000000000000000000000000000000000000002")!!
        // compareTo is used because BigDecimal equals also compares scale, so 1.5 would not equal
        // 1.50.
        check(mint.value.compareTo(BigDecimal("1.50")) == 0 && mint.diff24h!!.compareTo(BigDecimal("-25")) == 0) { mint }
        check(price("0x3000000000000000000000000000000000000001")!!.value.compareTo(BigDecimal("0.25")) == 0)
    }

    @Test
    fun pricesMyTokensAndTokenInfo() {
        restoreWallet()
        mainRow("SRC20 prices")
        waitFor("\$1.50")
        // The price list shows the signed 24-hour change but no contract address.
        check(shows("Mint Token") && shows("-25.00%") && shows("+25.00%") && !shows("Contract address"))
        rule.onNodeWithContentDescription("Back").performClick()
        openMyTokens()
        // Only tokens of this wallet are listed. One can be issued, one destroyed and two edited.
        check(shows("Plain Token (PLN)") && !shows("Mint Token (MNT)"))
        check(rule.onAllNodesWithText("Issue").fetchSemanticsNodes().size == 1)
        check(rule.onAllNodesWithText("Destroy").fetchSemanticsNodes().size == 1)
        check(rule.onAllNodesWithText("Edit").fetchSemanticsNodes().size == 2)
        rule.onNodeWithText("Burn Token (BRN)").performClick()
        // The two spaces match how the supply and symbol are rendered.
        waitFor("1000  BRN")
        check(shows("0x3000000000000000000000000000000000000003") && shows("A burnable SRC20 token") && shows("Additional issuance"))
    }

    @Test
    fun additionalIssuanceGrowsTheTotalSupply() {
        restoreWallet()
        openMyTokens()
        button("Issue").performClick()
        waitFor("1000")
        amountField().performTextInput("100")
        button("Issue").performClick()
        confirmAndOpenInfo()
        // The supply grows from 1000 by the 100 issued to 1100.
        waitFor("1100  BRN")
    }

    @Test
    fun burnRefusesMoreThanTheBalanceAndShrinksTheSupply() {
        restoreWallet()
        openMyTokens()
        button("Destroy").performClick()
        waitFor("800")
        amountField().performTextInput("900")
        // 900 is more than the 800 balance, so Destroy stays disabled. After the field is replaced
        // with 300, it becomes enabled.
        button("Destroy").assertIsNotEnabled()
        amountField().performTextReplacement("300")
        button("Destroy").assertIsEnabled().performClick()
        confirmAndOpenInfo()
        // The supply drops from 1000 by the 300 burnt to 700.
        waitFor("700  BRN")
    }

    @Test
    fun metadataEditShowsTheNewDescription() {
        restoreWallet()
        openMyTokens()
        // Index 1 is the second Edit button, expected to belong to the burnable token whose
        // organisation shows next.
        rule.onAllNodes(hasText("Edit") and hasClickAction())[1].performClick()
        waitFor("Burn Org")
        // Continue stays disabled until a field differs from the loaded metadata.
        button("Continue").assertIsNotEnabled()
        // Field index 3 is taken as the description, so this depends on the field order on the
        // edit screen.
        rule.onAllNodes(hasSetTextAction())[3].performTextReplacement("Burnt on request")
        button("Continue").performScrollTo().performClick()
        confirmAndOpenInfo()
        waitFor("Burnt on request")
    }

    @Test
    fun issuingATokenOfAnotherCreatorIsRefused() {
        restoreWallet()
        // The token's creator differs from the wallet, so it is not listed among My tokens. The
        // issuance screen is therefore opened by navigating directly with this token as input.
        val token = CustomToken("0x3000000000000000000000000000000000000002", "MNT", "0x2000000000000000000000000000000000000001",
            "6666666", "18", "Mint Token", 1, "", "1.0.0")
        rule.runOnUiThread {
            rule.activity.findNavController(R.id.fragmentContainerView).navigate(R.id.src20AdditionalFragment,
                bundleOf("input" to SRC20Module.Input(token)))
        }
        waitFor("2000")
        amountField().performTextInput("5")
        button("Issue").performClick()
        button("OK").performClick()
        // The contract's revert message reaches the toast, and the form stays open.
        rule.waitUntil(15_000) { shows("Amount to issue") && ShadowToast.getTextOfLatestToast().orEmpty().contains("caller is not the owner") }
    }
}

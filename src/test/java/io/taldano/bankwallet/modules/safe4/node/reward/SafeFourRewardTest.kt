/*
 * Drives the node-rewards screen of a restored wallet against the test node. The first test
 * withdraws through the UI. While that send is still pending, it checks that a second Withdraw tap
 * offers no confirmation, and afterwards it waits for three rows marked Rewarded. The second test
 * skips the UI. It stores a last-withdraw time in MMKV under the wallet's receive address, builds
 * the view model through its factory, and checks which dated rows count as rewarded.
 */
package io.taldano.bankwallet.modules.safe4.node.reward

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.tencent.mmkv.MMKV
import io.taldano.bankwallet.Safe4NodeRule
import io.taldano.bankwallet.core.App
import io.taldano.marketkit.models.BlockchainType
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import io.taldano.bankwallet.modules.main.MainActivity
import io.taldano.bankwallet.modules.safe4.node.NodeSteps
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SafeFourRewardTest {
    /**
     * Order 0 makes the node rule the outer rule, so it is set up before MainActivity launches and
     * torn down after it.
     */
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val steps = NodeSteps(rule)

    @Test
    fun withdrawNodeRewards() {
        steps.restoreWallet()
        steps.click("Node rewards")
        steps.waitFor("2026-12-15")
        // Before any withdraw, no row may already be marked rewarded.
        check(!steps.shows("Rewarded"))
        steps.click("Withdraw")
        // The block runs while the first send is pending, so tapping Withdraw again must not bring
        // back the OK confirmation.
        node.held {
            steps.click("OK")
            steps.click("Withdraw")
            check(!steps.shows("OK")) { "a second withdraw was offered while the first was sending" }
        }
        steps.waitForSent()
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Rewarded", useUnmergedTree = true).fetchSemanticsNodes().size == 3 }
    }

    @Test
    fun rewardsOnOrBeforeTheLastWithdrawDayAreRewarded() {
        steps.restoreWallet()
        val wallet = App.walletManager.activeWalletsFlow.value.single()
        val address = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!.evmKit.receiveAddress.hex
        // The key is the receive address in hex and the value is epoch milliseconds. The time
        // falls in the middle of the second row's day, so that row and the older one should read
        // as rewarded and the newest should not.
        MMKV.defaultMMKV()!!.encode(address, SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-14 12:00")!!.time)
        val model = rule.runOnUiThread { SafeFourRewardModule.Factory(wallet).create(SafeFourRewardViewModel::class.java) }
        // Idling the main looper on each poll runs the view model's posted work, which Robolectric
        // would otherwise leave queued.
        rule.waitUntil(15_000) { ShadowLooper.idleMainLooper(); model.uiState.rewardList != null }
        check(model.uiState.rewardList!!.map { it.date to it.rewarded } ==
            listOf("2026-12-15" to false, "2026-12-14" to true, "2026-12-13" to true))
    }
}

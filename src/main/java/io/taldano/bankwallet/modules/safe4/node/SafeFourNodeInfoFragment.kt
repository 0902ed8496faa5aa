/*
 * Shows the details screen for one Safe4 node, a super node or a master node, chosen by the
 * nodeType passed in. The fragment reads a parcelled Input from the navigation back-stack
 * arguments and builds two view models from it: one for the node's own data and its creator list,
 * and one for its vote records. TabInfoScreen stacks a scrolling info card above a tab row and a
 * pager, and only the tab row can change the page. Every section reads its view model's uiState
 * directly, so a section redraws only when that state changes.
 */
package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import android.os.Build
import android.os.Parcelable
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.entities.Wallet
import kotlinx.parcelize.Parcelize
import io.taldano.bankwallet.R
import io.taldano.bankwallet.modules.safe4.node.vote.SafeFourVoteModule
import io.taldano.bankwallet.modules.safe4.node.vote.SafeFourVoteRecordViewModel
import io.taldano.bankwallet.modules.safe4.node.vote.VoteRecordView
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.ListEmptyView
import io.taldano.bankwallet.ui.compose.components.TabItem
import io.taldano.bankwallet.ui.compose.components.Tabs
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_issykBlue
import io.taldano.bankwallet.ui.compose.components.subhead1_leah
import io.taldano.bankwallet.ui.helpers.TextHelper
import io.taldano.core.helpers.HudHelper
import kotlinx.coroutines.launch

class SafeFourNodeInfoFragment : BaseComposeFragment() {
    /**
     * Navigation argument stored under the "input" key. Parcelize lets it travel in a Bundle. Both
     * view-model factories receive the whole object, and nodeType alone decides the title.
     */
    @Parcelize
    data class Input(val wallet: Wallet, val id: Int, val nodeType: Int, val address: String) : Parcelable

    /**
     * Exits without drawing anything when the "input" argument is missing or is not an Input.
     * There is then no view model and no screen content, only an empty fragment.
     */
    @Composable
    override fun GetContent(navController: NavController) {
        val arguments = navController.currentBackStackEntry?.arguments
        // API 33 and later use the typed getParcelable overload. Older releases use the untyped
        // call followed by a safe cast, so a value of the wrong type also becomes null and falls
        // through to the return.
        val input = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("input", Input::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("input") as? Input
        } ?: return
        // The viewModels delegates are scoped to this fragment, so the factories run only on first
        // access. Later recompositions and configuration changes reuse the same instances and do
        // not reload for the same input.
        val viewModel by viewModels<SafeFourNodeInfoViewModel> { SafeFourModule.FactoryInfo(input) }
        val voteRecordViewModel by viewModels<SafeFourVoteRecordViewModel> { SafeFourVoteModule.FactoryVoteRecord(input) }
        // Passes nodeType and the view models down. The title follows nodeType, while the info
        // card asks viewModel.isSuper(), so the two are separate sources for the super-node
        // choice.
        TabInfoScreen(navController, viewModel, input.nodeType, voteRecordViewModel, input)
    }
}

/**
 * Lays out the app bar, the scrolling info card and the tabbed lists. The pager's page count comes
 * from viewModel.tabs, and each page index maps back to an entry of that list.
 */
@Composable
fun TabInfoScreen(navController: NavController, viewModel: SafeFourNodeInfoViewModel, nodeType : Int, voteRecordViewModel: SafeFourVoteRecordViewModel, input: SafeFourNodeInfoFragment.Input) {
    val tabs = viewModel.tabs
    // pageCount is a lambda read by the pager itself, so the number of pages follows tabs.size
    // whenever it is asked.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    val coroutineScope = rememberCoroutineScope()
    // Only the SuperNode result of NodeType.getType picks the super-node title. Every other value,
    // including an unknown one, gets the master-node title.
    val isSuperNode = NodeType.getType(nodeType) == NodeType.SuperNode

    Column(modifier = Modifier.background(ComposeAppTheme.colors.tyler)) {
        AppBar(
            title = stringResource(if(isSuperNode) R.string.Safe_Four_Node_Info_Title else R.string.Safe_Four_Node_Info_Title_Master),
            navigationIcon = {
                HsBackButton {
                    navController.navigateUp()
                }
            }
        )

        // The info card and the pager share one vertical scroll, so a long node description or a
        // long vote list scrolls the whole page as one column.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            NodeBaseInfoScreen(navController, viewModel)

            Spacer(Modifier.height(10.dp))

            // The highlighted tab follows pagerState.currentPage. A tap therefore shows as
            // selected only after scrollToPage has moved the pager.
            val selectedTab = tabs[pagerState.currentPage]

            val items = tabs.map {
                TabItem(
                    stringResource(it.titleResId),
                    it == selectedTab,
                    it
                )
            }
            // scrollToPage is a suspend call, so it runs in the composition's coroutine scope. It
            // jumps without animation. The page index is the tab's enum ordinal, so tabs must stay
            // in ordinal order for a tap to open the matching page. For example, with tabs
            // [Creator, Voters], tapping Voters gives ordinal 1, which is page 1.
            Tabs(
                tabs = items,
                onClick = { tab ->
                    coroutineScope.launch { pagerState.scrollToPage(tab.ordinal) }
                }
            )

            // userScrollEnabled = false blocks swiping, so the only way to change the page is the
            // Tabs row above.
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = false
            ) { page ->
                when (tabs[page]) {
                    // The Creator page reads the node view model, while the Voters page reads the
                    // separate vote-record view model built from the same input.
                    SafeFourVoteModule.TabInfo.Creator -> CreatorScreen(viewModel)
                    SafeFourVoteModule.TabInfo.Voters -> VoterRecordScreen(voteRecordViewModel)
                }
            }
        }
    }
}

/**
 * Wraps the node info in a padded card with rounded corners. It applies ComposeAppTheme again
 * around the card, which sets the colours and typography read inside it.
 */
@Composable
fun NodeBaseInfoScreen(navController: NavController, viewModel: SafeFourNodeInfoViewModel) {
    ComposeAppTheme {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(ComposeAppTheme.colors.lawrence)
        ) {
            NodeInfoScreen(viewModel, viewModel.isSuper())
        }
    }
}

/**
 * Draws the node's fields as label and value pairs with dividers between them, then the reward
 * progress rows. isSuperNode adds the name field and the voters progress row.
 */
@Composable
fun NodeInfoScreen(viewModel: SafeFourNodeInfoViewModel, isSuperNode: Boolean) {
    // Nothing is drawn until nodeInfo is set in uiState, so the card stays empty while loading.
    // uiState is read a second time below for the progress values and their texts.
    val nodeinfo = viewModel.uiState.nodeInfo ?: return
    val uiState = viewModel.uiState
    // The current View is captured here because the copy HUD needs a view, and the click lambdas
    // below run outside composition where LocalView cannot be read.
    val view = LocalView.current
    Column(
        modifier = Modifier
    ) {
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.Safe_Four_Node_Info),
            modifier = Modifier.padding(
                start = 8.dp
            ),
            color = ComposeAppTheme.colors.leah,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ComposeAppTheme.typography.subheadB
        )
        Divider(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = ComposeAppTheme.colors.steel10,
            thickness = 1.dp
        )
        Row(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp)
        ) {
            Text(
                text = stringResource(id = R.string.Safe_Four_Node_Info_Id),
                color = ComposeAppTheme.colors.grey,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = nodeinfo.id.toString(),
                color = ComposeAppTheme.colors.leah,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
        }
        Divider(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = ComposeAppTheme.colors.steel10,
            thickness = 1.dp
        )
        Row(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp)
        ) {
            Text(
                text = stringResource(id = R.string.Safe_Four_Node_Info_Status),
                color = ComposeAppTheme.colors.grey,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
            Spacer(modifier = Modifier.weight(1f))
            // The status text comes from the status value's title(). getString() resolves it to
            // plain text here.
            Text(
                text = nodeinfo.status.title().getString(),
                color = ComposeAppTheme.colors.leah,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
        }
        Divider(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = ComposeAppTheme.colors.steel10,
            thickness = 1.dp
        )
        Text(
            text = stringResource(id = R.string.Safe_Four_Node_Info_Address),
            modifier = Modifier.padding(
                start = 8.dp, end = 8.dp
            ),
            color = ComposeAppTheme.colors.grey,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ComposeAppTheme.typography.body
        )
        Spacer(Modifier.height(4.dp))
        // Tapping the address copies it to the clipboard and shows a "copied" HUD. The creator and
        // enode fields below follow the same pattern and are drawn in issykBlue as a sign that
        // they can be tapped.
        Text(
            text = nodeinfo.address,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .clickable {
                    // clip board
                    TextHelper.copyText(nodeinfo.address)
                    HudHelper.showSuccessMessage(view, R.string.Hud_Text_Copied)
                },
            color = ComposeAppTheme.colors.issykBlue,
            style = ComposeAppTheme.typography.body
        )
        Divider(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = ComposeAppTheme.colors.steel10,
            thickness = 1.dp
        )
        Text(
            text = stringResource(id = R.string.Safe_Four_Node_Info_Creator),
            modifier = Modifier.padding(
                start = 8.dp
            ),
            color = ComposeAppTheme.colors.grey,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ComposeAppTheme.typography.body
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = nodeinfo.creator,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .clickable {
                    // clip board
                    TextHelper.copyText(nodeinfo.creator)
                    HudHelper.showSuccessMessage(view, R.string.Hud_Text_Copied)
                },
            color = ComposeAppTheme.colors.issykBlue,
            style = ComposeAppTheme.typography.body
        )
        // The name row appears only for super nodes. Master nodes skip it together with the
        // divider above it.
        if (isSuperNode) {
            Divider(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                color = ComposeAppTheme.colors.steel10,
                thickness = 1.dp
            )
            Text(
                text = stringResource(id = R.string.Safe_Four_Node_Info_Name),
                modifier = Modifier.padding(
                    start = 8.dp
                ),
                color = ComposeAppTheme.colors.grey,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
            Text(
                text = nodeinfo.name,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp),
                color = ComposeAppTheme.colors.leah,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
        }
        Divider(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = ComposeAppTheme.colors.steel10,
            thickness = 1.dp
        )
        Row(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
        ) {
            Text(
                text = stringResource(id = R.string.Safe_Four_Node_Info_Pledge),
                color = ComposeAppTheme.colors.grey,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
            Spacer(modifier = Modifier.weight(1f))
            // createPledge is drawn exactly as the view model formats it. The vote pledge below
            // adds " SAFE" to voteCompleteCount here.
            Text(
                text = nodeinfo.createPledge,
                color = ComposeAppTheme.colors.leah,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
        }
        Divider(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = ComposeAppTheme.colors.steel10,
            thickness = 1.dp
        )
        Row(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
        ) {
            Text(
                text = stringResource(id = R.string.Safe_Four_Node_Info_Vote_Pledge),
                color = ComposeAppTheme.colors.grey,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "${nodeinfo.voteCompleteCount} SAFE",
                color = ComposeAppTheme.colors.leah,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
        }
        Divider(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = ComposeAppTheme.colors.steel10,
            thickness = 1.dp
        )
        Text(
            text = stringResource(id = R.string.Safe_Four_Node_Info_ENode),
            modifier = Modifier.padding(
                start = 8.dp
            ),
            color = ComposeAppTheme.colors.grey,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ComposeAppTheme.typography.body
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = nodeinfo.enode,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .clickable {
                    // clip board
                    TextHelper.copyText(nodeinfo.enode)
                    HudHelper.showSuccessMessage(view, R.string.Hud_Text_Copied)
                },
            color = ComposeAppTheme.colors.issykBlue,
            style = ComposeAppTheme.typography.body
        )
        Divider(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = ComposeAppTheme.colors.steel10,
            thickness = 1.dp
        )
        Text(
            text = stringResource(id = R.string.Safe_Four_Node_Info_Desc),
            modifier = Modifier.padding(
                start = 8.dp
            ),
            color = ComposeAppTheme.colors.grey,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ComposeAppTheme.typography.body
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = nodeinfo.desc,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
            color = ComposeAppTheme.colors.leah,
            maxLines = 1,
            style = ComposeAppTheme.typography.body
        )
        Divider(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = ComposeAppTheme.colors.steel10,
            thickness = 1.dp
        )
        // Heading for the reward split that follows. Each row holds a label, the share text from
        // uiState and a progress bar.
        body_bran(
            text = stringResource(id = R.string.Safe_Four_Register_Reward),
            modifier = Modifier.padding(start = 8.dp)
        )
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.Safe_Four_Register_Creator),
                color = ComposeAppTheme.colors.leah,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
            Text(
                text = uiState.creatorText,
                color = ComposeAppTheme.colors.leah,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
            Spacer(modifier = Modifier.weight(1f))
            // progress takes uiState.creator as a Material fraction, where 0 is empty and 1 is
            // full. The bar's fillMaxWidth claims the width left after the two texts. Clip, border
            // and background use the same 8dp shape, so the track and outline line up.
            LinearProgressIndicator(
                progress = uiState.creator,
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        width = 1.dp,
                        color = ComposeAppTheme.colors.steel20,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .background(ComposeAppTheme.colors.lawrence),
                color = ComposeAppTheme.colors.issykBlue,
                backgroundColor = ComposeAppTheme.colors.grey50
            )
        }
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.Safe_Four_Register_Partner),
                color = ComposeAppTheme.colors.leah,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
            Text(
                text = uiState.partnerText,
                color = ComposeAppTheme.colors.leah,
                maxLines = 1,
                style = ComposeAppTheme.typography.body
            )
            Spacer(modifier = Modifier.weight(1f))
            // Partner share bar. It uses the same layout and scale as the creator bar above, with
            // its own uiState fraction and text.
            LinearProgressIndicator(
                progress = uiState.partner,
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        width = 1.dp,
                        color = ComposeAppTheme.colors.steel20,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .background(ComposeAppTheme.colors.lawrence),
                color = ComposeAppTheme.colors.issykBlue,
                backgroundColor = ComposeAppTheme.colors.grey50
            )
        }
        // The voters share row is added only for super nodes, so master nodes show two reward rows
        // and super nodes show three.
        if (isSuperNode) {
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.Safe_Four_Register_Voters),
                    color = ComposeAppTheme.colors.leah,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ComposeAppTheme.typography.body
                )
                Text(
                    text = uiState.voterText,
                    color = ComposeAppTheme.colors.leah,
                    maxLines = 1,
                    style = ComposeAppTheme.typography.body
                )
                Spacer(modifier = Modifier.weight(1f))
                LinearProgressIndicator(
                    progress = uiState.voter,
                    modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .border(
                            width = 1.dp,
                            color = ComposeAppTheme.colors.steel20,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .background(ComposeAppTheme.colors.lawrence),
                    color = ComposeAppTheme.colors.issykBlue,
                    backgroundColor = ComposeAppTheme.colors.grey50
                )
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Table of the node's creators with ID, address and amount columns. The header and every row use
 * the same weights (1.1, 4, 2.5) and 10dp spacers, so the columns line up.
 */
@Composable
fun CreatorScreen(viewModel: SafeFourNodeInfoViewModel) {

    // creatorList is read once per composition. An empty list leaves only the header and its
    // divider, with no empty-state message.
    val creatorList = viewModel.uiState.creatorList
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(ComposeAppTheme.colors.lawrence)
    ) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(start = 10.dp, end = 10.dp, top = 16.dp, bottom = 16.dp)
        ) {
            body_bran(text = stringResource(id = R.string.Safe_Four_Node_Vote_Record_ID), modifier = Modifier.weight(1.1f))
            Spacer(Modifier.width(10.dp))
            body_bran(text = stringResource(id = R.string.Safe_Four_Node_Vote_Record_Address), modifier = Modifier.weight(4f))
            Spacer(Modifier.width(10.dp))
            body_bran(text = stringResource(id = R.string.Safe_Four_Node_Vote_Record_Num), modifier = Modifier.weight(2.5f))
        }

        Divider(
            modifier = Modifier.wrapContentHeight().padding(bottom = 16.dp),
            color = ComposeAppTheme.colors.steel10,
            thickness = 1.dp
        )

        creatorList.forEach { creator ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp)
            ) {
                body_bran(text = creator.id, modifier = Modifier.weight(1.1f))
                Spacer(Modifier.width(10.dp))
                // Entries where isMine is set show their address in issykBlue so the user's own
                // address stands out. All other fields use the same style in every row.
                if (creator.isMine) {
                    body_issykBlue(text = creator.address, modifier = Modifier.weight(4f))
                } else {
                    body_bran(text = creator.address, modifier = Modifier.weight(4f))
                }
                Spacer(Modifier.width(10.dp))
                body_bran(text = creator.amount, modifier = Modifier.weight(2.5f))
            }
            Divider(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                color = ComposeAppTheme.colors.steel10,
                thickness = 1.dp
            )
        }
    }
}

private fun getRecordBottomReachedRank(nodeList: List<VoteRecordView>): Int? {
    return nodeList.getOrNull(
        if(nodeList.size > 4) {
            nodeList.size - 4
        } else {
            0
        }
    )?.index
}

/**
 * Shows the vote records for the node, or a placeholder while they load or when there are none.
 */
@Composable
fun VoterRecordScreen(viewModel: SafeFourVoteRecordViewModel) {

    val voteRecords = viewModel.uiState.voteRecords

    // null and empty are handled differently. null shows the "wait for sync" clock message, which
    // means the records have not loaded yet. An empty list shows the "no vote record" message.
    if (voteRecords.isNullOrEmpty()) {
        Column(
            modifier = Modifier
        ) {
            Spacer(Modifier.height(16.dp))
            if(voteRecords == null) {
                ListEmptyView(
                    text = stringResource(id = R.string.Transactions_WaitForSync),
                    icon = R.drawable.ic_clock
                )
            } else {
                ListEmptyView(
                    text = stringResource(id = R.string.Safe_Four_No_Vote_Record),
                    icon = R.drawable.ic_no_data
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    } else {
        // Record table with address and lock-value columns. The header and the rows share the
        // weights 4 and 2 so the columns match.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(ComposeAppTheme.colors.lawrence)
        ) {
            Column(modifier = Modifier) {
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 16.dp)
                ) {
                    subhead1_leah(
                        text = stringResource(id = R.string.Safe_Four_Node_Vote_Record_Address),
                        modifier = Modifier.weight(4f)
                    )
                    subhead1_leah(
                        text = stringResource(id = R.string.Safe_Four_Node_Vote_Record_Num),
                        modifier = Modifier.weight(2f)
                    )
                }

                Divider(
                    color = ComposeAppTheme.colors.steel10,
                    thickness = 1.dp
                )
            }

            // Every record is drawn in one pass inside the outer scrolling column, with no lazy
            // list, so a long list composes all of its rows at once.
            voteRecords.forEach { record ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 10.dp, bottom = 10.dp)
                ) {
                    /**
                     * As in CreatorScreen, isMine draws the voter's address in issykBlue, and the
                     * lock value always uses the plain style.
                     */
                    if(record.isMine) {
                        body_issykBlue(text = record.address, modifier = Modifier.weight(4f))
                    } else {
                        body_bran(text = record.address, modifier = Modifier.weight(4f))
                    }
                    Spacer(Modifier.width(16.dp))
                    body_bran(text = record.lockValue, modifier = Modifier.weight(2f))
                }
                Divider(
                    color = ComposeAppTheme.colors.steel10,
                    thickness = 1.dp
                )
            }
        }
    }
}

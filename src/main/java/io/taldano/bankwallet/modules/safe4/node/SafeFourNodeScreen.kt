/*
 * Draws the Safe Four node list: a tab screen with an app bar, hint texts, tabs, a search bar and
 * a pager whose pages list either all nodes or the user's own nodes. Everything read on screen
 * comes from SafeFourNodeViewModel.uiState (nodeList, mineList, isRegisterNode, title) and from
 * view model helpers such as isSuperNode() and nodeType. nodeList turns each NodeViewItem into a
 * card, NodeCell for super nodes and MasterNodeCell otherwise, and asks the view model for more
 * data when the row fourth from the end is composed. Each card action becomes
 * navController.slideFromBottom to the info, vote, edit or add-lock-day screen. The Input for that
 * screen is built from the view model's wallet and nodeType plus the item's id and address.
 */
package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.slideFromBottom
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.TranslatableString
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.MenuItem
import io.taldano.bankwallet.ui.compose.components.TabItem
import io.taldano.bankwallet.ui.compose.components.Tabs
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import io.taldano.bankwallet.modules.safe4.node.vote.SafeFourVoteFragment
import io.taldano.bankwallet.ui.compose.components.ListEmptyView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import io.taldano.bankwallet.ui.compose.components.SectionItemPosition
import io.taldano.bankwallet.ui.compose.components.SectionUniversalItem
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.ui.draw.alpha
import io.taldano.bankwallet.core.shorten
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow2
import io.taldano.bankwallet.ui.compose.components.RowUniversal
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_issykBlue

// Tab screen of the Safe Four node module: the app bar, the hint texts,
// the tab row, the search bar and the horizontal pager of node pages.
@Composable
fun TabScreen(model: SafeFourNodeViewModel, controller: NavController) {
    // Each tab is a pair: first is the page key used by the pager's when and by scrollToPage, and
    // second is a string resource id for the tab title.
    val tabs = model.tabs
    val uiState = model.uiState
    val title = uiState.title
    // A pair of flags. If either one is true, the already-registered hint is shown, and first is
    // also passed down to nodeList as isRegisterSuperNode.
    val isRegisterNode = uiState.isRegisterNode

    // pageCount is a lambda, so the pager reads tabs.size again whenever it needs the count rather
    // than fixing it at creation.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { tabs.size })
    // scrollToPage is a suspend function, so tab taps launch it in this composition-bound scope.
    val scope = rememberCoroutineScope()
    // Remembered so the SearchBar keeps the same FocusRequester across recompositions instead of
    // getting a new one on every frame.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier.background(ComposeAppTheme.colors.tyler),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // enabled is read once at composition. onClick checks menuEnable() again at tap time, so a
        // press after the state changed does not navigate. Both node types open the same create
        // screen, and CreateInput's isSuperNode flag tells them apart.
        val menu = listOf(
            MenuItem(
                title = TranslatableString.ResString(model.menuName),
                enabled = model.menuEnable(),
                onClick = { if (model.menuEnable()) controller.slideFromBottom(R.id.createSuperNodeFragment, SafeFourModule.CreateInput(model.wallet, model.isSuperNode())) },
            )
        )
        AppBar(
            title = title,
            navigationIcon = { HsBackButton(onClick = { controller.navigateUp() }) },
            menuItems = menu
        )
        // The register hint is always shown; the second hint is added only when a registration
        // flag is set.
        HintView(model.registerHintText)
        if (isRegisterNode.first || isRegisterNode.second)
            HintView(model.alreadyRegisterText)
        // Selection compares whole tab pairs with ==, so the highlighted tab is the one equal to
        // the pair at the pager's current page.
        val tab = tabs[pagerState.currentPage]
        // The tab callback scrolls to tabItem.first, so each tab's first value must equal its
        // index in tabs. For example, tabs [(0, a), (1, b)]: tapping the second tab calls
        // scrollToPage(1).
        Tabs(tabs.map {
            TabItem(title = stringResource(it.second), selected = it == tab, item = it)
        }) { tabItem ->
            scope.launch {
                // scrollToPage jumps straight to the page without animating.
                pagerState.scrollToPage(tabItem.first)
            }
        }
        Spacer(Modifier.height(2.dp))
        // The placeholder text follows the node type, just like the empty-list message below.
        val searchPlaceholder = if (model.isSuperNode()) stringResource(R.string.Super_Node_Search) else stringResource(R.string.Master_Node_Search)
        // Cancelling clears the query through the view model. Every text change is sent to
        // searchByQuery, so filtering lives in the view model and the lists here only render what
        // it produces.
        SearchBar(
            hint = searchPlaceholder,
            focusRequester = focusRequester,
            onCancel = { model.clearQuery() },
            onValueChange = { model.searchByQuery(it) }
        )

        Spacer(Modifier.height(2.dp))
        // Swiping is turned off, so pages change only through tab taps and the highlighted tab
        // always matches pagerState.currentPage.
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = false
        ) { pageIndex ->
            when (tabs[pageIndex].first) {
                // Key 0 renders the full node list and key 1 renders the user's own list (isMine =
                // true). Any other key renders an empty page.
                0 -> SafeFourNodeScreen(model, controller)
                1 -> SafeFourNodeScreen(model, controller, true)
            }
        }
    }
}

/**
 * Renders one pager page. It takes mineList or nodeList from the same uiState. A non-empty list
 * becomes a LazyColumn of cards. null shows a wait-for-sync message, and an empty list shows a
 * no-nodes message chosen by node type.
 */
@Composable
fun SafeFourNodeScreen(
    viewModel: SafeFourNodeViewModel,
    navController: NavController,
    isMine: Boolean = false
) {
    val uiState = viewModel.uiState
    // The list is nullable: null means no data yet, and empty means data arrived with no nodes,
    // which is why the two cases below show different messages.
    val list = if (isMine) uiState.mineList else uiState.nodeList
    val registerNode = uiState.isRegisterNode

    Column(modifier = Modifier.background(ComposeAppTheme.colors.tyler)) {
        Scaffold(
            backgroundColor = ComposeAppTheme.colors.tyler
        ) { paddingValues ->
            if (!list.isNullOrEmpty()) {
                // The list state is remembered only inside the non-empty branch. If the list
                // becomes empty and later fills again, the scroll position starts over at the top.
                val listState = rememberLazyListState()
                LazyColumn(
                    state = listState,
                    modifier = Modifier.padding(paddingValues),
                ) {
                    // The callbacks are positional, in this order: row click, bottom reached,
                    // vote, join, edit, add lock day, then three flags. Vote and join both open
                    // voteFragment with the same Input fields; join uses the join button title and
                    // isJoin = true.
                    nodeList(
                        list,
                        { nodeViewItem ->
                            onNodeClick(nodeViewItem, viewModel, navController)
                        },
                        {
                            // Lets the view model fetch the next page. nodeList decides when this
                            // fires.
                            viewModel.onBottomReached()
                        },
                        { nodeViewItem ->
                            navController.slideFromBottom(
                                R.id.voteFragment,
                                SafeFourVoteFragment.Input(
                                    viewModel.wallet,
                                    navController.context.getString(viewModel.voteButtonName),
                                    nodeViewItem.id,
                                    viewModel.nodeType,
                                    nodeViewItem.address,
                                )
                            )
                        },
                        { nodeViewItem ->
                            navController.slideFromBottom(
                                R.id.voteFragment,
                                SafeFourVoteFragment.Input(
                                    viewModel.wallet,
                                    navController.context.getString(viewModel.joinButtonName),
                                    nodeViewItem.id,
                                    viewModel.nodeType,
                                    nodeViewItem.address,
                                    isJoin = true
                                )
                            )
                        },
                        { nodeViewItem ->
                            navController.slideFromBottom(
                                R.id.nodeEditFragment,
                                SafeFourNodeEditFragment.Input(
                                    viewModel.wallet,
                                    nodeViewItem.name,
                                    nodeViewItem.desc,
                                    nodeViewItem.enode,
                                    viewModel.nodeType,
                                    nodeViewItem.address,
                                    nodeViewItem.id,
                                    nodeViewItem.incentivePlan,
                                )
                            )
                        },
                        { nodeViewItem ->
                            // lock ids of the founder entries that belong to the own receive address
                            val ids = nodeViewItem.founders.filter { founder ->
                                founder.addr.hex == viewModel.receiveAddress()
                            }.map { founder -> founder.lockID }
                            // If no founder entry matches the receive address, ids is empty and is
                            // passed on as it is.
                            navController.slideFromBottom(
                                R.id.addLockDayFragment,
                                SafeFourModule.AddLockDayInput(
                                    ids,
                                    viewModel.wallet
                                )
                            )
                        },
                        viewModel.isSuperNode(),
                        registerNode.first,
                        isMine
                    )
                }
            } else {
                // The padding keeps the empty view clear of the Scaffold's content insets.
                Column(modifier = Modifier.padding(paddingValues)) {
                    // A null list means loading has not finished yet, so the wait-for-sync message
                    // with a clock icon is shown instead of the no-data text.
                    if (list == null) {
                        ListEmptyView(
                            text = stringResource(R.string.Transactions_WaitForSync),
                            icon = R.drawable.ic_clock
                        )
                    } else {
                        // The no-data message names the node type from isSuperNode(), the same
                        // flag that picks the card layout.
                        ListEmptyView(
                            text = stringResource(
                                if (viewModel.isSuperNode()) {
                                    R.string.Safe_Four_No_Super_Node
                                } else {
                                    R.string.Safe_Four_No_Master_Node
                                }
                            ),
                            icon = R.drawable.ic_no_data,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Opens the node info screen for one row. The Input carries the view model's wallet and nodeType
 * plus the row's id and address, the same identity pair used by the vote and edit screens.
 */
private fun onNodeClick(
    nodeViewItem: NodeViewItem,
    nodeViewModel: SafeFourNodeViewModel,
    navController: NavController
) {
    // Every row tap on either card type ends here, because nodeList wraps onClick with the tapped
    // item.
    navController.slideFromBottom(
        R.id.nodeInfoFragment,
        SafeFourNodeInfoFragment.Input(
            nodeViewModel.wallet,
            nodeViewItem.id,
            nodeViewModel.nodeType,
            nodeViewItem.address
        )
    )
}

/**
 * Adds one card per node, a spacer after each, and a trailing loader item. Rows are keyed by
 * ranking, so rankings must be unique within nodeList; Compose rejects duplicate keys in a lazy
 * list. The card type comes from isSuperNode. Only the super node card gets a vote action; the
 * master node card has join, edit and add lock day.
 */
fun LazyListScope.nodeList(
    nodeList: List<NodeViewItem>,
    onClick: (NodeViewItem) -> Unit,
    onBottomReached: () -> Unit,
    voteClick: (NodeViewItem) -> Unit,
    joinClick: (NodeViewItem) -> Unit,
    onEditClick: (NodeViewItem) -> Unit,
    onAddLockDayClick: (NodeViewItem) -> Unit,
    isSuperNode: Boolean,
    isRegisterSuperNode: Boolean,
    isMine: Boolean
) {
    // Computed once per call from the whole list. The matching row then acts as the paging
    // trigger.
    val bottomReachedRank = getBottomReachedRank(nodeList)

    // The index is used only to work out the row's position in the section.
    itemsIndexed(
        items = nodeList,
        key = { _, item -> item.ranking },
    ) { index, item ->
        val position = when {
            // A single row is Single. Otherwise, index 0 is First, the last index is Last, and the
            // rest are Middle. For example, with 3 rows the positions are First, Middle, Last.
            nodeList.size == 1 -> SectionItemPosition.Single
            index == 0 -> SectionItemPosition.First
            index == nodeList.size - 1 -> SectionItemPosition.Last
            else -> SectionItemPosition.Middle
        }
        // The 16dp horizontal padding insets every card from the screen edges.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            if (isSuperNode){
                // The named arguments select the NodeCell overload that takes onClick first. That
                // overload draws the full super node card with ranking, progress and four buttons.
                NodeCell(onClick = { onClick.invoke(item) }, item = item,
                    onJoin = { joinClick.invoke(item) },
                    onVote = { voteClick.invoke(item) },
                    onEdit = { onEditClick(item) },
                    onAddLockDay = { onAddLockDayClick(item) })
            }else{
                // Only the master node card receives the computed position.
                MasterNodeCell(item, position,
                    { onClick.invoke(item) },
                    { joinClick.invoke(item) },
                    { onEditClick(item) },
                    { onAddLockDayClick(item) })
            }
        }
        // This 5dp sits inside the item, on top of the 5dp spacer each card adds after itself.
        Spacer(modifier = Modifier.height(5.dp))
        // onBottomReached runs during composition of the trigger row. It runs again each time that
        // row is composed, for example after scrolling away and back, so the view model has to
        // handle repeated calls.
        if (bottomReachedRank != null && item.ranking == bottomReachedRank) {
            onBottomReached.invoke()
        }
    }

    //加载更多 loading
    // loader item for lazy paging
    item{
        // The loader is always added after the last row, even when no further page is coming.
        loader()
    }
}
/**
 * Returns the ranking of the row four from the end, or of the first row when there are four rows
 * or fewer. For example, 20 rows gives index 16, so loading starts when the 17th row appears. 3
 * rows gives index 0. An empty list gives null, so nothing triggers.
 */
private fun getBottomReachedRank(list: List<NodeViewItem>): Int? {
    // With exactly 4 rows, size is not greater than 4, so the index is 0 rather than 4 - 4; both
    // give the first row.
    val index = if (list.size > 4) list.size - 4 else 0
    return list.getOrNull(index)?.ranking
}

/**
 * A compact row layout: an icon, the title with an optional edit tag, a votes line on the mine
 * tab, and one gradient action button whose label and action depend on the tab and on ownership.
 */
@Composable
fun NodeCell(
    item: NodeViewItem,
    position: SectionItemPosition,
    isRegisterSuperNode: Boolean,
    isMine: Boolean,
    onClick: () -> Unit,
    voteClick: () -> Unit,
    joinClick: () -> Unit,
    onEditClick:()->Unit,
    onAddLockDayClick:()->Unit) {

    // Only Middle and Last rows draw a top border, so neighboring rows share a single divider and
    // the first row has none.
    SectionUniversalItem(borderTop = position == SectionItemPosition.Middle || position == SectionItemPosition.Last
    ) {
        Row {
            // The inner row takes the remaining width through weight and handles taps on the row
            // body by calling onClick.
            Row(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickable { onClick.invoke() },verticalAlignment = Alignment.CenterVertically
            ) {

                // The icon comes from item.iconRes and is shown at 32dp with 12–16dp padding. It
                // has no content description.
                Image(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                        .size(32.dp)
                        .clip(RectangleShape)
                    ,
                    painter = painterResource(item.iconRes),
                    contentDescription = null

                )
                Column(Modifier.weight(1f)) {
                    Row {
                        // For the user's own node, a small edit tag appears before the title and
                        // calls onEditClick. The title itself is larger and white in that case.
                        if (item.isSelf){
                            Text(
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .clickable {
                                        onEditClick()
                                    }
                                    .background(hexColor("#8db4ff"),RoundedCornerShape(2.dp))
                                    .padding(horizontal = 3.dp, vertical = 1.dp)
                                    ,
                                text = stringResource(id = R.string.SafeFour_Node_Edit),
                                color = Color.White,
                                fontSize = 12.sp
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                        }

                        Text(
                            modifier = Modifier
                                .align(Alignment.CenterVertically),
                            text = item.title,
                            fontSize = if (item.isSelf) 16.sp else 13.sp,
                            color = if (item.isSelf) Color.White else ComposeAppTheme.colors.leah,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }

                    // The votes line is shown only on the mine tab.
                    if (isMine){
                        Text(
                            modifier = Modifier
                                .padding(top = 2.dp),
                            text = item.votes,
                            fontSize = 12.sp,
                            color = ComposeAppTheme.colors.grey,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }

                }


                // On the mine tab the button always votes. Elsewhere, an own node with
                // hiddenExtend false shows the literal label and calls onAddLockDayClick; any
                // other node shows the join label and calls joinClick.
                if (isMine){
                    Text(
                        modifier = Modifier
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        hexColor("#33a3ff"),
                                        hexColor("#8db4ff")
                                    )
                                ),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickable {
                                voteClick.invoke()
                            }
                            .padding(6.dp)
                            .padding(horizontal = 6.dp),
                        text = stringResource(id = R.string.SafeFour_Node_Vote),
                        fontSize = 12.sp,
                        color = Color.White,
                        maxLines = 1
                    )
                }else{
                    Text(
                        modifier = Modifier
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        hexColor("#33a3ff"),
                                        hexColor("#8db4ff")
                                    )
                                ),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickable {

                                // This condition matches the text condition below, so the label
                                // always names the action a tap will run.
                                if (item.isSelf && !item.hiddenExtend){
                                    onAddLockDayClick.invoke()
                                }else{
                                    joinClick.invoke()
                                }

                            }
                            .padding(6.dp)
                            .padding(horizontal = 6.dp),
                        text = if (item.isSelf && !item.hiddenExtend) "延长锁仓" else stringResource(id = R.string.SafeFour_Node_Join),
                        fontSize = 12.sp,
                        color = Color.White,
                        maxLines = 1
                    )
                }
            }
        }
    }

}

/**
 * The card nodeList uses for super nodes. It shows ranking, id, status, name, address with role
 * badges, vote counts, a progress bar and four action buttons, each enabled by a flag on the item.
 */
@Composable
fun NodeCell(
    onClick: () -> Unit,
    hideRanking: Boolean = false,
    item: NodeViewItem,
    onJoin: () -> Unit,
    onVote: () -> Unit,
    onEdit: () -> Unit,
    onAddLockDay: () -> Unit,
) {
    // The whole card is clipped to 12dp corners and is clickable. The action buttons inside handle
    // their own taps.
    RowUniversal(
        Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(12.dp))
            .background(ComposeAppTheme.colors.lawrence)
            .clickable(onClick = onClick),
    ) {

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .alpha(alpha = 1f),
        ) {
            // hideRanking defaults to false, and nodeList does not pass it, so list cards always
            // show the ranking line.
            if (!hideRanking) {
                body_bran(
                    text = stringResource(
                        id = R.string.Safe_Four_Node_Info_Ranking,
                        item.ranking
                    )
                )
                Spacer(Modifier.height(2.dp))
            }

            Row(modifier = Modifier) {
                body_bran(text = stringResource(id = R.string.Safe_Four_Node_Info_Id_List, item.id.toString()))
                Spacer(modifier = Modifier.weight(1f))
                // This when has no else branch. Adding a NodeStatus subtype therefore needs a new
                // branch here and in MasterNodeCell. Online maps to blue and Exception to grey.
                val statusColor = when (item.status) {
                    is NodeStatus.Online -> {
                        ComposeAppTheme.colors.issykBlue
                    }

                    is NodeStatus.Exception -> {
                        ComposeAppTheme.colors.grey50
                    }
                }
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(5.dp))
                        .background(statusColor)
                        .padding(
                            start = 2.dp,
                            top = 1.dp,
                            end = 2.dp,
                            bottom = 2.dp,
                        ),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The badge text comes from the status itself, so it always matches the color
                    // picked above.
                    Text(
                        text = item.status.title().getString(),
                        color = ComposeAppTheme.colors.white,
                        style = ComposeAppTheme.typography.captionSB,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            Spacer(Modifier.height(2.dp))
            body_bran(
                text = stringResource(id = R.string.Safe_Four_Node_Info_Name_List, item.name),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(2.dp))

            Row(modifier = Modifier) {
                // For a node tied to the user, the address is shown in blue and followed by
                // Partner and Creator badges. Both badges can appear together.
                if (item.isMine) {
                    // The address is shortened with cropCount 8 before it is formatted into the
                    // address label.
                    body_issykBlue(text = stringResource(id = R.string.Safe_Four_Node_Info_Address_List, shorten(input = item.address, cropCount = 8)))
                    Spacer(modifier = Modifier.weight(1f))
                    if (item.isPartner) {
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(ComposeAppTheme.colors.issykBlue)
                                .padding(
                                    start = 2.dp,
                                    top = 1.dp,
                                    end = 2.dp,
                                    bottom = 2.dp,
                                ),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.Safe_Four_Node_Partner),
                                color = ComposeAppTheme.colors.white,
                                style = ComposeAppTheme.typography.captionSB,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }

                    if (item.isCreator) {
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(ComposeAppTheme.colors.issykBlue)
                                .padding(
                                    start = 2.dp,
                                    top = 1.dp,
                                    end = 2.dp,
                                    bottom = 2.dp,
                                ),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.Safe_Four_Node_Creator),
                                color = ComposeAppTheme.colors.white,
                                style = ComposeAppTheme.typography.captionSB,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }

                } else {
                    body_bran(text = stringResource(id = R.string.Safe_Four_Node_Info_Address_List, shorten(input = item.address, cropCount = 8)))
                }
            }
            Spacer(Modifier.height(2.dp))

            Row(modifier = Modifier) {
                // voteCount and voteCompleteCount are placed into their label formats on the left
                // and right, with a weighted spacer between them.
                body_bran(
                    text = stringResource(
                        id = R.string.Safe_Four_Node_Info_Vote_List,
                        item.voteCount,
                    ),
                    maxLines = 1
                )

                Spacer(modifier = Modifier.weight(1f))
                body_bran(
                    text = stringResource(
                        id = R.string.Safe_Four_Node_Info_Pledge_List,
                        item.voteCompleteCount,
                    ),
                    maxLines = 1
                )
            }

            Spacer(Modifier.height(2.dp))

            Row(modifier = Modifier) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // item.progress is the bar's fill fraction, where 0 is empty and 1 is
                        // full. item.progressText is shown next to it as a separate label.
                        LinearProgressIndicator(
                            progress = item.progress,
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(size = 8.dp))
                                .border(
                                    width = 1.dp,
                                    color = ComposeAppTheme.colors.steel20,
                                    shape = RoundedCornerShape(size = 8.dp)
                                )
                                .background(color = ComposeAppTheme.colors.lawrence),
                            color = ComposeAppTheme.colors.issykBlue,
                            backgroundColor = ComposeAppTheme.colors.grey50
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = item.progressText,
                            modifier = Modifier.wrapContentWidth(),
                            color = ComposeAppTheme.colors.grey,
                            style = ComposeAppTheme.typography.body,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }


            Spacer(Modifier.height(height = 2.dp))
            Row(modifier = Modifier) {
                // The weights are 1.7, 1, 1 and 1.5, so the join and add-lock-day buttons get more
                // width for their longer titles. Each button is enabled only by its own item flag;
                // vote uses isVoteEnable() instead of a field.
                ButtonPrimaryYellow2(
                    modifier = Modifier
                        .weight(1.7f)
                        .height(25.dp),
                    title = stringResource(id = R.string.Safe_Four_Node_Join_Partner),
                    onClick = { onJoin.invoke() },
                    enabled = item.canJoin,
                )
                Spacer(modifier = Modifier.width(5.dp))
                ButtonPrimaryYellow2(
                    modifier = Modifier
                        .weight(1f)
                        .height(25.dp),
                    title = stringResource(id = R.string.Safe_Four_Vote),
                    onClick = { onVote.invoke() },
                    enabled = item.isVoteEnable(),
                )
                Spacer(modifier = Modifier.width(5.dp))
                ButtonPrimaryYellow2(
                    modifier = Modifier
                        .weight(1f)
                        .height(25.dp),
                    title = stringResource(id = R.string.Safe_Four_Node_Edit),
                    onClick = { onEdit.invoke() },
                    enabled = item.isEdit,
                )
                Spacer(modifier = Modifier.width(5.dp))
                ButtonPrimaryYellow2(
                    modifier = Modifier
                        .weight(1.5f)
                        .height(25.dp),
                    title = stringResource(id = R.string.Safe_Four_Node_Add_Lock_Day),
                    onClick = { onAddLockDay.invoke() },
                    enabled = item.isAddLockDay,
                )

            }
        }
    }
    // Together with the 5dp spacer nodeList adds after each item, cards end up 10dp apart.
    Spacer(Modifier.height(height = 5.dp))
}

// Content of a master node row: status badge, address, vote counts and action buttons.
@Composable
fun MasterNodeCell(
    item: NodeViewItem,
    position: SectionItemPosition,
    onClick: () -> Unit,
    onJoin: () -> Unit,
    onEdit: () -> Unit,
    onAddLockDay: () -> Unit
) {
    // Same card frame as NodeCell: 12dp corners, a lawrence background, and the whole card
    // clickable for onClick.
    RowUniversal(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(12.dp))
            .background(ComposeAppTheme.colors.lawrence)
            .clickable(onClick = onClick),
    ) {
        // Unlike the super node card, there is no ranking line and no progress bar.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .alpha(1f),
        ) {
            Row(verticalAlignment = Alignment.Top) {
                body_bran(text = stringResource(id = R.string.Safe_Four_Node_Info_Id_List, item.id.toString()))
                Spacer(Modifier.weight(1f))
                // Same status color mapping as NodeCell, with the branches listed in the other
                // order: Exception is grey and Online is blue.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(5.dp))
                        .background(
                            when (item.status) {
                                is NodeStatus.Exception -> {
                                    ComposeAppTheme.colors.grey50
                                }

                                is NodeStatus.Online -> {
                                    ComposeAppTheme.colors.issykBlue
                                }
                            }
                        )
                        .padding(start = 2.dp, top = 1.dp, end = 2.dp, bottom = 2.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = item.status.title().getString(),
                        color = ComposeAppTheme.colors.white,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ComposeAppTheme.typography.captionSB
                    )
                }
            }
            Spacer(modifier = Modifier.height(2.dp))
            Row(verticalAlignment = Alignment.Top) {
                // Same rule as the super node card: a blue address and optional Partner and
                // Creator badges for the user's own nodes, and a plain address otherwise.
                if (item.isMine) {
                    // This calls shorten as an extension with 8 and produces the same kind of
                    // shortened address shown in NodeCell.
                    body_issykBlue(text = stringResource(id = R.string.Safe_Four_Node_Info_Address_List, item.address.shorten(8)))
                    Spacer(Modifier.weight(1f))
                    if (item.isPartner) {
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(ComposeAppTheme.colors.issykBlue)
                                .padding(start = 2.dp, top = 1.dp, end = 2.dp, bottom = 2.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(id = R.string.Safe_Four_Node_Partner),
                                color = ComposeAppTheme.colors.white,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = ComposeAppTheme.typography.captionSB
                            )
                        }
                    }
                    if (item.isCreator) {
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(ComposeAppTheme.colors.issykBlue)
                                .padding(start = 2.dp, top = 1.dp, end = 2.dp, bottom = 2.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(id = R.string.Safe_Four_Node_Creator),
                                color = ComposeAppTheme.colors.white,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = ComposeAppTheme.typography.captionSB
                            )
                        }
                    }
                } else {
                    body_bran(text = stringResource(id = R.string.Safe_Four_Node_Info_Address_List, item.address.shorten(8)))
                }
            }
            Spacer(modifier = Modifier.height(2.dp))
            Row(verticalAlignment = Alignment.Top) {
                // Votes on the left and completed pledges on the right, with no maxLines limit
                // here, unlike NodeCell.
                body_bran(text = stringResource(id = R.string.Safe_Four_Node_Info_Vote_List, item.voteCount))
                Spacer(Modifier.weight(1f))
                body_bran(text = stringResource(id = R.string.Safe_Four_Node_Info_Pledge_List, item.voteCompleteCount))
            }
            Spacer(modifier = Modifier.height(2.dp))
            Row(verticalAlignment = Alignment.Top) {
                // There are three buttons of equal weight with 10dp gaps. There is no vote action,
                // which is why nodeList never passes a vote callback to this card.
                ButtonPrimaryYellow2(
                    Modifier
                        .weight(1f)
                        .height(25.dp),
                    title = stringResource(id = R.string.Safe_Four_Node_Join_Partner),
                    onClick = { onJoin() },
                    enabled = item.canJoin
                )
                Spacer(Modifier.width(10.dp))
                ButtonPrimaryYellow2(
                    Modifier
                        .weight(1f)
                        .height(25.dp),
                    title = stringResource(id = R.string.Safe_Four_Node_Edit),
                    onClick = { onEdit() },
                    enabled = item.isEdit,
                )
                Spacer(Modifier.width(10.dp))
                ButtonPrimaryYellow2(
                    Modifier
                        .weight(1f)
                        .height(25.dp),
                    title = stringResource(id = R.string.Safe_Four_Node_Add_Lock_Day),
                    onClick = { onAddLockDay() },
                    enabled = item.isAddLockDay,
                )
            }
        }
    }
    // As in NodeCell, this 5dp spacer adds to nodeList's own 5dp spacer.
    Spacer(modifier = Modifier.height(5.dp))
}

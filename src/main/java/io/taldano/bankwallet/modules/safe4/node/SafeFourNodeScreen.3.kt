package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.SectionItemPosition
import io.taldano.bankwallet.ui.compose.components.SectionUniversalItem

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
    val bottomReachedRank = getBottomReachedRank(nodeList)

    // Rankings double as lazy-list keys, so they must be unique within nodeList. Compose rejects
    // duplicate keys.
    itemsIndexed(
        items = nodeList,
        key = { _, item -> item.ranking },
    ) { index, item ->
        val position = when {
            // Single is checked first so that a one-item list is not labelled First.
            nodeList.size == 1 -> SectionItemPosition.Single
            index == 0 -> SectionItemPosition.First
            index == nodeList.size - 1 -> SectionItemPosition.Last
            else -> SectionItemPosition.Middle
        }
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // voteClick is passed only to NodeCell. In the other branch, vote taps are never
            // forwarded.
            if (isSuperNode){
                NodeCell(item, position, isRegisterSuperNode, isMine,
                    { onClick.invoke(item) },
                    { voteClick.invoke(item) },
                    { joinClick.invoke(item) },
                    { onEditClick(item) },
                    { onAddLockDayClick(item) })
            }else{
                MasterNodeCell(item, position,
                    { onClick.invoke(item) },
                    { joinClick.invoke(item) },
                    { onEditClick(item) },
                    { onAddLockDayClick(item) })
            }
        }
        Spacer(modifier = Modifier.height(5.dp))
        // This runs during composition, so onBottomReached fires each time that item is composed,
        // including recompositions. The receiver must tolerate repeated calls.
        if (bottomReachedRank != null && item.ranking == bottomReachedRank) {
            onBottomReached.invoke()
        }
    }

    //加载更多 loading
    // loader item for lazy paging
    item{
        // One loader row is always appended after the nodes, even when nodeList is empty.
        loader()
    }
}
/**
 * Picks the ranking of the fourth item from the end (or the first item when there are four or
 * fewer), so paging starts before the user hits the bottom. For example, 10 items gives index 6.
 * Returns null for an empty list.
 */
private fun getBottomReachedRank(list: List<NodeViewItem>): Int? {
    val firstVisibleItemIndex = if (list.size > 4) list.size - 4 else 0
    return list.getOrNull(firstVisibleItemIndex)?.ranking
}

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

    // Only Middle and Last rows draw a top border, so there is no divider above the first row.
    SectionUniversalItem(borderTop = position == SectionItemPosition.Middle || position == SectionItemPosition.Last
    ) {
        Row {
            // The whole row opens onClick. Taps on the edit badge and the action button hit their
            // own clickable modifiers and trigger those actions instead.
            Row(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickable { onClick.invoke() },verticalAlignment = Alignment.CenterVertically
            ) {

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
                        // The edit badge is shown only for the user's own node.
                        if (item.isSelf){
                            Text(
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .clickable {
                                        onEditClick()
                                    }
                                    .background(needColorRes("#8db4ff"),RoundedCornerShape(2.dp))
                                    .padding(horizontal = 3.dp, vertical = 1.dp)
                                    ,
                                text = stringResource(id = R.string.SafeFour_Node_Edit),
                                color = Color.White,
                                fontSize = 12.sp
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                        }

                        // The user's own node gets a larger white title to stand out. Other titles
                        // use the theme colour.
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

                    // Vote counts appear only in the isMine listing.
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


                // In the isMine listing the button always votes, whatever isSelf is.
                if (isMine){
                    Text(
                        modifier = Modifier
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        needColorRes("#33a3ff"),
                                        needColorRes("#8db4ff")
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
                                        needColorRes("#33a3ff"),
                                        needColorRes("#8db4ff")
                                    )
                                ),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickable {

                                // This condition must stay identical to the label condition below,
                                // so the button text always matches the action it triggers.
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

package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.shorten
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.RowUniversal
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow2
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_issykBlue
import androidx.compose.material.Text

// Content of a master node row: status badge, address, vote counts and action buttons.
@Composable
private fun masterNodeCellContent(
    item: NodeViewItem,
    onClick: () -> Unit,
    onJoin: () -> Unit,
    onEdit: () -> Unit,
    onAddLockDay: () -> Unit
) {
    // Clip comes before background and clickable, so both the fill and the click ripple stay
    // inside the 12dp rounded corners.
    RowUniversal(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(12.dp))
            .background(ComposeAppTheme.colors.lawrence)
            .clickable(onClick = onClick),
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .alpha(1f),
        ) {
            Row(verticalAlignment = Alignment.Top) {
                body_bran(text = stringResource(id = R.string.Safe_Four_Node_Info_Id_List, item.id.toString()))
                // The weighted spacer takes the leftover width and pushes the status badge to the
                // right edge.
                Spacer(Modifier.weight(1f))
                // The status `when` is used as a value with no else branch, so each new NodeStatus
                // subtype needs its own colour branch here or this will not compile.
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
                    // One line with ellipsis keeps a long status title from growing the badge
                    // height.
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
                // Partner and creator badges are drawn only for the user's own nodes; when isMine
                // is false they never appear, whatever isPartner or isCreator hold.
                if (item.isMine) {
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
                    // No spacer separates the two badges, so when both flags are set they render
                    // touching each other.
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
                    // The address uses the same shortening as the own-node branch; only the text
                    // style differs.
                    body_bran(text = stringResource(id = R.string.Safe_Four_Node_Info_Address_List, item.address.shorten(8)))
                }
            }
            Spacer(modifier = Modifier.height(2.dp))
            Row(verticalAlignment = Alignment.Top) {
                body_bran(text = stringResource(id = R.string.Safe_Four_Node_Info_Vote_List, item.voteCount))
                Spacer(Modifier.weight(1f))
                body_bran(text = stringResource(id = R.string.Safe_Four_Node_Info_Pledge_List, item.voteCompleteCount))
            }
            Spacer(modifier = Modifier.height(2.dp))
            Row(verticalAlignment = Alignment.Top) {
                // The three buttons take equal shares of the row after the two 10dp spacers. Each
                // has its own enabled flag, so any mix of them can be active.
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
    // This spacer sits outside the card, so it adds a 5dp gap after each row in the caller's
    // layout that is neither coloured nor clickable.
    Spacer(modifier = Modifier.height(5.dp))
}

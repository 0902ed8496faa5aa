/*
 * Shows a screen with a list of SRC20 market prices and, when a token was passed in, a card
 * describing that token. The fragment reads an optional CustomToken from its arguments and hands
 * it to SRC20InfoViewModel, whose uiState drives everything drawn. ContentScreen builds a
 * LazyColumn from that state: priceList adds one section row per MarketPrice, and TokenInfo draws
 * the token card. Each price row works out its position in the section, and that position sets its
 * top border and its corner rounding.
 */
package io.taldano.bankwallet.modules.safe4.safeprice

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.CustomToken
import io.taldano.bankwallet.modules.safe4.node.HintView
import io.taldano.bankwallet.modules.safe4.src20.SRC20Module
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.HsImage
import io.taldano.bankwallet.ui.compose.components.SectionItemPosition
import io.taldano.bankwallet.ui.compose.components.SectionUniversalItem
import io.taldano.bankwallet.ui.compose.components.VSpacer
import io.taldano.bankwallet.ui.compose.components.body_green50
import io.taldano.bankwallet.ui.compose.components.body_grey
import io.taldano.bankwallet.ui.compose.components.body_issykBlue
import io.taldano.bankwallet.ui.compose.components.body_leah
import io.taldano.bankwallet.ui.helpers.TextHelper
import io.taldano.core.helpers.HudHelper

/** The SRC20 prices and, when opened with a token, that token's info. */
class PriceFragment : BaseComposeFragment() {
    /**
     * Runs on each composition, but the viewModels delegate keeps one fragment-scoped view model,
     * so the factory and the customToken it captures are only used the first time it is created.
     */
    @Composable
    override fun GetContent(navController: NavController) {
        // The result is null when there are no arguments, no "input" entry, or no token in it; the
        // token card is then left out.
        val customToken = arguments?.getParcelable("input", SRC20Module.Input::class.java)?.customToken
        val viewModel by viewModels<SRC20InfoViewModel> { viewModelFactory { initializer { SRC20InfoViewModel(customToken) } } }
        ContentScreen(navController, viewModel)
    }
}

/**
 * Needs a view model already built with its token, since uiState is the only source of what
 * appears.
 */
@Composable
fun ContentScreen(
    navController: NavController,
    viewModel: SRC20InfoViewModel
) {
    // Every section below is drawn from this one snapshot of the state.
    val uiState = viewModel.uiState

    // The host view is kept so the copy action inside TokenInfo has a contentView for its success
    // message.
    val view = LocalView.current

    Scaffold(
        topBar = {
            AppBar(
                title = stringResource(R.string.SRC20_Info_Title),
                navigationIcon = {
                    HsBackButton(
                        onClick = navController::popBackStack
                    )
                }
            )
        },
        backgroundColor = ComposeAppTheme.colors.tyler
    ) { paddings ->
        val lazyListState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.padding(paddings),
            state = lazyListState
        ) {
            item {
                VSpacer(12.dp)
            }

            // A null list adds no rows, and so does an empty list, since itemsIndexed emits
            // nothing for it.
            uiState.price?.let { price ->
                priceList(price)
            }

            // The title and card are one lazy item, so they scroll as a block and only exist while
            // the state holds a token.
            uiState.customToken?.let { customToken ->
                item {
                    VSpacer(16.dp)
                    body_leah(
                        text = stringResource(R.string.SRC20_Info_Title),
                        modifier = Modifier.padding(start = 16.dp)
                    )
                    // Missing supply or description become empty strings, so the card still draws
                    // with blank fields instead of waiting for them.
                    TokenInfo(view, customToken, uiState.totalSupply?:"", uiState.description ?: "")
                    VSpacer(16.dp)
                }
            }

        }
    }
}

/**
 * Draws a bordered card with the logo, name and symbol on top, then the contract address, supply
 * and type, a hint, and the description, with dividers between them.
 */
@Composable
fun TokenInfo(
    view: View,
    customToken: CustomToken,
    totalSupply: String,
    description: String,
) {
    // Modifier order matters: the outer padding makes a margin outside the border, the clip and
    // background fill the rounded shape, and the last padding insets the content 16dp inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = ComposeAppTheme.colors.steel20,
                shape = RoundedCornerShape(8.dp)
            )
            .background(ComposeAppTheme.colors.lawrence)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The ic_safe_20 drawable is passed as the error image for when the logo URI cannot be
            // shown.
            HsImage(
                url = customToken.logoURI,
                error = R.drawable.ic_safe_20,
                modifier = Modifier.size(32.dp)
            )

            // Filling the remaining width with End alignment pushes the name and symbol to the
            // right edge, across from the logo.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                body_grey(
                    text = stringResource(R.string.SRC20_Deploy_Name)
                )
                VSpacer(4.dp)
                body_leah(
                    text = customToken.name
                )
                VSpacer(4.dp)
                body_grey(
                    text = stringResource(R.string.SRC20_Deploy_Symbol)
                )
                VSpacer(4.dp)
                body_leah(
                    text = customToken.symbol
                )
            }
        }

        VSpacer(10.dp)
        //@ split line

        Box(
            modifier = Modifier.height(1.dp)
                .fillMaxWidth()
                .background(ComposeAppTheme.colors.grey50)
        )
        VSpacer(10.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            body_grey(
                text = stringResource(R.string.SRC20_Info_Contact)
            )
            VSpacer(4.dp)
            // Tapping the address passes it to TextHelper.copyText and then shows the copied
            // message on the captured view.
            body_issykBlue(
                text = customToken.address,
                modifier = Modifier
                    .clickable(
                        onClick = {
                            TextHelper.copyText(customToken.address)
                            HudHelper.showSuccessMessage(
                                contentView = view,
                                resId = R.string.Hud_Text_Copied
                            )
                        })
            )

            VSpacer(10.dp)

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weights split the row 5:2, so on 280dp of width the supply column gets 200dp
                // and the type column 80dp.
                Column(
                    modifier = Modifier.weight(5f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    body_grey(
                        text = stringResource(R.string.SRC20_Deploy_Supply)
                    )
                    VSpacer(4.dp)
                    // Two spaces separate amount and symbol, e.g. "1000  ABC"; with no supply
                    // loaded it reads "  ABC".
                    body_leah(
                        text = totalSupply + "  " + customToken.symbol
                    )
                }

                Column(
                    modifier = Modifier.weight(2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {

                    body_grey(
                        text = stringResource(R.string.SRC20_Info_Type)
                    )
                    VSpacer(4.dp)
                    body_green50(
                        text = stringResource(
                            if (customToken.type == 0) {
                                R.string.SRC20_Info_Type_Not_Add
                            } else {
                                R.string.SRC20_Info_Type_Add
                            }
                        )
                    )
                }
            }
        }


        VSpacer(10.dp)

        // Same 1dp divider as above, this one between the address details and the hint.
        Box(
            modifier = Modifier.height(1.dp)
                .fillMaxWidth()
                .background(ComposeAppTheme.colors.grey50)
        )
        VSpacer(10.dp)
        HintView(text = stringResource(R.string.SRC20_Info_Hint))

        VSpacer(10.dp)
        //@ split line
        Box(
            modifier = Modifier.height(1.dp)
                .fillMaxWidth()
                .background(ComposeAppTheme.colors.grey50)
        )
        VSpacer(10.dp)

        body_grey(
            text = stringResource(R.string.SRC20_Edit_Desc)
        )
        VSpacer(4.dp)
        body_leah(
            text = description
        )

        VSpacer(10.dp)
    }
}

/**
 * Adds one lazy item per price and gives each a section position, so the rows read as one grouped,
 * bordered block.
 */
fun LazyListScope.priceList(
    prices: List<MarketPrice>
) {
    itemsIndexed(prices) { index, price ->
        val first = index == 0
        val last = index == prices.size - 1
        val singleItem = prices.size == 1
        // Single is checked first because with one item index 0 is both first and last; three
        // items come out as First, Middle, Last.
        val position = if (singleItem) {
            SectionItemPosition.Single
        } else if (first) {
            SectionItemPosition.First
        } else if (last) {
            SectionItemPosition.Last
        } else {
            SectionItemPosition.Middle
        }

        // Only rows below another row get a top border, so each pair of neighbours is split by
        // exactly one line and the first row has none.
        val showTopBorder =
            position == SectionItemPosition.Middle || position == SectionItemPosition.Last

        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            SectionUniversalItem(
                borderTop = showTopBorder,
                content = {
                    priceListContent(
                        position = position,
                        item = price
                    )
                }
            )
        }
    }
}

/**
 * Rounds only the outer corners of the section: 12dp on top for First or Single, 12dp on the
 * bottom for Last or Single, and none for Middle.
 */
@Composable
fun priceListContent(position: SectionItemPosition, item: MarketPrice) {
    // Only the sign of this parsed value is used, to choose the prefix and colour of the change
    // text.
    val change = item.change.toBigDecimal()
    val top = if (position == SectionItemPosition.First || position == SectionItemPosition.Single) 12.dp else 0.dp
    val bottom = if (position == SectionItemPosition.Last || position == SectionItemPosition.Single) 12.dp else 0.dp
    // The shape arguments are top-start, top-end, bottom-end and bottom-start, so the two top
    // corners share one radius and the two bottom corners share the other.
    Row(Modifier.fillMaxWidth().background(ComposeAppTheme.colors.lawrence, RoundedCornerShape(top, top, bottom, bottom))
        .padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            body_leah(text = item.symbol)
            body_grey(text = item.name)
        }
        Column(horizontalAlignment = Alignment.End) {
            // The price is shown as given with a dollar sign in front and no further formatting.
            body_leah(text = "$" + item.price)
            // A positive change gets a plus sign, while a negative one keeps its own minus: "2.5"
            // shows "+2.5%" in remus, "-1.2" shows "-1.2%" in lucian, and "0" shows "0%" in remus.
            androidx.compose.material.Text((if (change.signum() > 0) "+" else "") + item.change + "%",
                color = if (change.signum() < 0) ComposeAppTheme.colors.lucian else ComposeAppTheme.colors.remus)
        }
    }
}

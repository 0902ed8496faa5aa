/*
 * Builds the DApp screen in Jetpack Compose: a tappable search row that opens the browse fragment,
 * then a pull-to-refresh area with filter tabs and a category-grouped DApp list. DAppComposeScreen
 * observes three LiveData streams from DAppViewModel (syncing flag, view state and the grouped
 * list) and crossfades between loading, error and success content keyed on the view state.
 * DAppScreen and FilterTypeTabs pass tab taps to setFilterDAppType on the same view model.
 * CellItems draws one list row and picks its description text by the current language name.
 */
package io.taldano.bankwallet.modules.dapp

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.entities.ViewState
import io.taldano.bankwallet.modules.coin.overview.ui.Loading
import io.taldano.bankwallet.modules.theme.ThemeType
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.HSSwipeRefresh
import io.taldano.bankwallet.ui.compose.components.CellSingleLineLawrenceSection
import io.taldano.bankwallet.ui.compose.components.HsImage
import io.taldano.bankwallet.ui.compose.components.ListErrorView
import io.taldano.bankwallet.ui.compose.components.TabItem
import io.taldano.bankwallet.ui.compose.components.Tabs
import io.taldano.bankwallet.ui.compose.components.body_leah

@Composable
fun DAppComposeScreen(
  navController: NavController,
  viewModel: DAppViewModel = viewModel(factory = DAppModule.Factory())
) {
  // refreshing starts as false until the first emission, while viewState and list start as null,
  // so nothing but the search row and tabs area renders before the view model emits.
  val refreshing by viewModel.syncingLiveData.observeAsState(false)
  val viewState by viewModel.viewState.observeAsState()
  val list by viewModel.dAppList.observeAsState()
  Column {
      CellSingleLineLawrenceSection {
        Column(Modifier.fillMaxSize()
          .padding(horizontal = 12.dp)
          .clip(RoundedCornerShape(10.dp))
          .clickable {
          // The search row passes two empty strings and true to DAppBrowseFragment.Input. Item
          // taps below pass the DApp's link and name and leave the third argument at its default.
          navController.slideFromRight(
            R.id.dappBrowseFragment,
            DAppBrowseFragment.Input("", "", true)
          )
        }
          , verticalArrangement = Arrangement.Center
        ) {
          body_leah(text = stringResource(id = R.string.Access_Websites_Input_Hint),
            modifier = Modifier.padding(horizontal = 16.dp),
            maxLines = 1
          )
        }
      }
      // Pulling down calls viewModel.refresh. The indicator follows syncingLiveData, not
      // viewState, so the two can differ.
      HSSwipeRefresh(
          refreshing = refreshing,
          onRefresh = {
              viewModel.refresh()
          },
      ) {
          DAppScreen(
              model = viewModel,
              navController = navController,
          )
          // The two 10dp spacers stack into a 20dp gap between the tabs and the crossfaded
          // content.
          Spacer(modifier = Modifier.height(10.dp))
          Spacer(modifier = Modifier.height(10.dp))
          // Crossfade animates whenever viewState changes. The null branch renders nothing, which
          // covers the time before the first state arrives.
          Crossfade(viewState)
          {
              when (it) {
                  ViewState.Loading -> {
                      Loading()
                  }
                  is ViewState.Error -> {
                      // The error view appears only when a list has been received and is empty.
                      // With a null or non-empty list the error branch draws nothing, so
                      // previously loaded items are hidden rather than shown with the error.
                      if (list != null && list!!.isEmpty()){
                          ListErrorView(stringResource(R.string.SyncError), onClick = viewModel::onErrorClick)
                      }
                  }
                  ViewState.Success -> {
                      // Success with a null list draws nothing. Each list entry destructures into
                      // a category name and its items.
                      list?.let { list ->
                          LazyColumn(
                            Modifier
                              .wrapContentHeight()
                              .padding(horizontal = 16.dp, vertical = 45.dp)
                              .clip(RoundedCornerShape(16.dp))
                              .background(color = ComposeAppTheme.colors.lawrence)
                          ) {
                              // Each category adds one header item followed by one item per DApp,
                              // all inside a single LazyColumn. For example, categories of 3 and 2
                              // apps plus the trailing spacer give 2 + 5 + 1 = 8 lazy items.
                              list.forEach { (categoryName, dAppItems) ->
                                  item {
                                      Spacer(modifier = Modifier.height(12.dp))
                                      Text(
                                        text = categoryName,
                                        modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 12.dp),
                                        color = ComposeAppTheme.colors.grey,
                                        style = ComposeAppTheme.typography.headline2
                                      )
                                  }
                                  // Each row opens the browse fragment with that item's dlink and
                                  // name.
                                  items(dAppItems) { element ->
                                      CellItems(
                                        onClick = {
                                          navController.slideFromRight(
                                            R.id.dappBrowseFragment,
                                            DAppBrowseFragment.Input(element.dlink, element.name)
                                          )
                                        },
                                        dappItem = element)

                                  }
                              }
                              // The trailing spacer is 24dp and transparent in non-dark themes,
                              // and 16dp filled with raina in the dark theme. It closes off the
                              // rounded background.
                              item {
                                Spacer(
                                  modifier = Modifier
                                    .height(
                                      if (App.localStorage.currentTheme != ThemeType.Dark) 24.dp
                                      else 16.dp
                                    )
                                    .fillMaxWidth()
                                    .background(
                                      color =
                                      if (App.localStorage.currentTheme == ThemeType.Dark) ComposeAppTheme.colors.raina
                                      else Color.Transparent
                                    )
                                )
                              }
                          }
                      }

                  }
                  null -> {}
              }
          }
      }
  }

}

@Composable
private fun DAppScreen(
  model: DAppViewModel, navController: NavController
) {
  // filterTypes is null until the view model first emits, and until then no tabs are drawn.
  val filterTypes by model.filterTypesLiveData.observeAsState()

  // This 70dp spacer sits outside the Column, above the tabs, and is emitted into the parent
  // refresh container.
  Spacer(modifier = Modifier.height(70.dp))
  Column{
      filterTypes?.let {
          FilterTypeTabs(
            it,
            onDAppTypeClick = {
                model.setFilterDAppType(it)
            },
            scrollToTopAfterUpdate = {}
          )
      }
  }

}

@Composable
private fun FilterTypeTabs(
  list: List<Filter<FilterDAppType>>,
  onDAppTypeClick: (FilterDAppType) -> Unit,
  scrollToTopAfterUpdate: () -> Unit
) {
  // Each Filter becomes a TabItem made of its title string resource, its selected flag and its
  // FilterDAppType. The tab's click lambda receives that FilterDAppType.
  Tabs(
    list.map { filter ->
      TabItem(
          stringResource(filter.item.title),
          filter.selected,
          filter.item
      )
    }
  ) {
    // The view model is updated before the scroll callback runs. DAppScreen passes an empty
    // lambda, so a tab tap never scrolls.
    onDAppTypeClick.invoke(it)
    scrollToTopAfterUpdate.invoke()
  }

}

@Composable
fun CellItems(dappItem: DAppItem, onClick: () -> Unit) {
  Box(
    modifier = Modifier.fillMaxWidth().wrapContentHeight().clickable { onClick.invoke() }
  ){
      Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
          verticalAlignment = Alignment.CenterVertically
      ) {
          HsImage(
              url = dappItem.icon,
              placeholder = dappItem.iconPlaceholder,
              modifier = Modifier.size(24.dp)
          )
          Column(
              modifier = Modifier.wrapContentHeight().weight(1f),
              verticalArrangement = Arrangement.Center
          ) {
              Text(
                text = dappItem.name,
                modifier = Modifier.padding(start = 12.dp, top = 5.dp, end = 12.dp),
                color = ComposeAppTheme.colors.grey,
                style = ComposeAppTheme.typography.body
              )
              Spacer(modifier = Modifier.height(3.dp))
              // The description uses desc when the language name contains 中文, and descEN
              // otherwise. If that is null it falls back to desc, then descEN. For example, a
              // non-Chinese UI with descEN null and desc set shows desc. If both are null, no
              // description Text is drawn.
              var description =
                  if (App.languageManager.currentLanguageName.contains("中文")) {
                      dappItem.desc
                  } else {
                      dappItem.descEN
                  }
              if (description == null) {
                  if (dappItem.desc != null) {
                      description = dappItem.desc
                  }
              }
              if (description == null) {
                  if (dappItem.descEN != null) {
                      description = dappItem.descEN
                  }
              }
              if (description != null) {
                  Text(
                    text = description,
                    modifier = Modifier.padding(start = 12.dp, bottom = 12.dp),
                    color = ComposeAppTheme.colors.grey,
                    style = ComposeAppTheme.typography.caption
                  )
              }
          }
      }
      // The divider is aligned to the Box's bottom center and drawn over the row content. It is
      // elenaD in the Blue theme and steel10 in every other theme.
      Divider(modifier = Modifier.align(Alignment.BottomCenter),
              color =
              if (App.localStorage.currentTheme == ThemeType.Blue) {
                  ComposeAppTheme.colors.elenaD
              } else {
                  ComposeAppTheme.colors.steel10
              },
              thickness = 0.5.dp
      )
  }
}

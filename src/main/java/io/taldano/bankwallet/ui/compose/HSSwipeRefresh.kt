/*
 * Wraps content in a Box with Material pull-to-refresh. The indicator is drawn after the content,
 * so it sits on top of it at the top centre, in lawrence and jacob. The caller owns refreshing: it
 * has to turn it on in response to onRefresh and back off when done, because the indicator follows
 * that flag alone.
 */
package io.taldano.bankwallet.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Pull to refresh around [content]: a pull calls [onRefresh]; the indicator shows while [refreshing]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HSSwipeRefresh(refreshing: Boolean, onRefresh: () -> Unit, content: @Composable () -> Unit) {
    val state = rememberPullRefreshState(refreshing, onRefresh)
    Box(Modifier.pullRefresh(state)) {
        content()
        PullRefreshIndicator(refreshing, state, Modifier.align(Alignment.TopCenter),
            backgroundColor = ComposeAppTheme.colors.lawrence, contentColor = ComposeAppTheme.colors.jacob)
    }
}

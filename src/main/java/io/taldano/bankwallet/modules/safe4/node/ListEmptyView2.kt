package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.runtime.Composable
import io.taldano.bankwallet.ui.compose.components.ListEmptyView

/** The empty or waiting state inside a tab of the node details. */
@Composable
fun ListEmptyView2(text: String, icon: Int) = ListEmptyView(text, icon)

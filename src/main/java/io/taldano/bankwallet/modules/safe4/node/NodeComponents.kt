/*
 * Gathers small Compose pieces shared by the node screens: a hint box, a search bar that keeps its
 * own query, a hex colour parser and a progress row for paged lists. The search bar holds its text
 * in remembered state and reports each edit and each cancel to its caller.
 */
package io.taldano.bankwallet.modules.safe4.node

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

/**
 * Resolves the string resource and delegates to the text version.
 */
@Composable
fun HintView(@StringRes text: Int) {
    HintView(stringResource(text))
}

@Composable
fun HintView(text: String) {
    // The outer padding leaves a margin around the rounded background, and the inner padding keeps
    // the text off its edge.
    Text(text, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
        .background(ComposeAppTheme.colors.raina, RoundedCornerShape(8.dp)).padding(12.dp),
        color = ComposeAppTheme.colors.jacob, style = ComposeAppTheme.typography.subhead2)
}

/** A search field with a cancel button that empties it. */
@Composable
fun SearchBar(hint: String, focusRequester: FocusRequester, onCancel: () -> Unit, onValueChange: (String) -> Unit) {
    // The query lives inside the bar, so the caller sees changes only through the callbacks and
    // has no way to clear it from outside.
    var query by remember { mutableStateOf("") }
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
        .background(ComposeAppTheme.colors.lawrence, RoundedCornerShape(8.dp)), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f).padding(12.dp)) {
            // The hint is drawn beneath the field in the same box, and only while the query is
            // empty, so it acts as a placeholder.
            if (query.isEmpty()) Text(hint, color = ComposeAppTheme.colors.grey, style = ComposeAppTheme.typography.body)
            // Each edit updates the local text first, then reports it.
            BasicTextField(query, { query = it; onValueChange(it) }, Modifier.fillMaxWidth().focusRequester(focusRequester)
                .testTag("search"), textStyle = ComposeAppTheme.typography.body.copy(color = ComposeAppTheme.colors.leah),
                singleLine = true, cursorBrush = SolidColor(ComposeAppTheme.colors.jacob))
        }
        // Cancel appears only once there is text. It empties the field and calls onCancel, not
        // onValueChange with empty text.
        if (query.isNotEmpty()) {
            TextButton(onClick = { query = ""; onCancel() }) {
                Text(stringResource(R.string.Button_Cancel), color = ComposeAppTheme.colors.jacob)
            }
        }
    }
}

/** The colour of a "#rrggbb" text. */
fun hexColor(hex: String): Color = Color(android.graphics.Color.parseColor(hex))

/** The row at the end of a paged list. */
@Composable
fun loader() {
    // Centres a small fixed-size spinner in a full-width padded row.
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(16.dp), color = ComposeAppTheme.colors.grey, strokeWidth = 2.dp)
    }
}

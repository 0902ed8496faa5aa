/*
 * Provides a text field in which typing and pasting both go through one local change function.
 * That function cuts the text to maxLength, passes it through the optional TextPreprocessor,
 * stores it as state and reports it to onValueChange. The stored text is seeded from initial only
 * once. An optional Paste label sits to the right of the field.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

/** Turns what the user typed into the text the field keeps (e.g. rejects an invalid amount). */
interface TextPreprocessor {
    /**
     * Receives text that has already been cut to maxLength; whatever it returns becomes the
     * field's value and is passed to onValueChange.
     */
    fun process(text: String): String
}

/** A text field with a hint, an optional length limit and a Paste button. */
@Composable
fun FormsInput(
    modifier: Modifier = Modifier,
    initial: String? = null,
    hint: String,
    enabled: Boolean = true,
    pasteEnabled: Boolean = true,
    qrScannerEnabled: Boolean = false,
    singleLine: Boolean = false,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    textPreprocessor: TextPreprocessor? = null,
    onValueChange: (String) -> Unit = {},
) {
    // Seeded from initial on first composition only; remember keeps it across recompositions, so a
    // different initial passed later does not replace it.
    var text by remember { mutableStateOf(initial ?: "") }
    val clipboard = LocalClipboardManager.current
    fun change(value: String) {
        // Truncation happens before preprocessing; for example, with maxLength 5, pasting 1234567
        // hands 12345 to the preprocessor.
        val limited = maxLength?.let { value.take(it) } ?: value
        // A null preprocessor leaves the limited text as is. A preprocessor's output is not cut
        // again, so it can exceed maxLength.
        text = textPreprocessor?.process(limited) ?: limited
        // The callback receives the stored value after limiting and preprocessing, not the raw
        // input.
        onValueChange(text)
    }
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The field takes all the width the Paste label leaves, and its hint doubles as the test
        // tag.
        TextField(
            value = text,
            onValueChange = ::change,
            modifier = Modifier.weight(1f).testTag(hint),
            enabled = enabled,
            singleLine = singleLine,
            keyboardOptions = keyboardOptions,
            placeholder = { Text(hint, color = ComposeAppTheme.colors.grey) },
            colors = TextFieldDefaults.textFieldColors(textColor = ComposeAppTheme.colors.leah),
        )
        if (pasteEnabled) {
            // Paste goes through the same change path, so the limit and preprocessor apply; when
            // the clipboard has no text, nothing happens.
            Text(stringResource(R.string.Button_Paste), Modifier.align(Alignment.CenterVertically)
                .clickable { clipboard.getText()?.let { change(it.text) } }.padding(8.dp), color = ComposeAppTheme.colors.issykBlue)
        }
    }
}

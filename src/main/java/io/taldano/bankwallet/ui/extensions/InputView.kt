/*
 * Provides a vertical LinearLayout that inflates its input layout through view binding and exposes
 * the input's text and hint.
 */
package io.taldano.bankwallet.ui.extensions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import io.taldano.bankwallet.databinding.ViewInputBinding

/** A one-line text input with a hint. */
class InputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding: ViewInputBinding

    init {
        orientation = VERTICAL
        // The two-argument inflate attaches the inflated views to this layout, so no separate
        // addView is needed.
        binding = ViewInputBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Read fresh from the input on each access; it is empty when nothing has been typed.
     */
    val text: String
        get() = binding.input.text.toString()

    fun setHint(hint: String) {
        binding.input.hint = hint
    }
}

package io.taldano.bankwallet.ui.extensions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import io.taldano.bankwallet.databinding.ViewInputAmountBinding

/** An amount input with its prefix, hint and warning lines. */
class AmountInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        ViewInputAmountBinding.inflate(LayoutInflater.from(context), this)
    }
}

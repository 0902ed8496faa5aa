package io.taldano.bankwallet.ui.extensions

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** An amount input (the send layouts' type). */
class AmountInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
}

package io.taldano.seekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/** The slider that sets a custom fee rate. */
class FeeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs)

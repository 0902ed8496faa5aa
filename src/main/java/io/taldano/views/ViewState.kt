package io.taldano.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The line under an input that shows its state. */
class ViewState @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

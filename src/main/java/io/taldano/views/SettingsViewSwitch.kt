/*
 * Inflates the switch row layout straight into this FrameLayout, sets its title and forwards the
 * switch's checked changes.
 */
package io.taldano.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.taldano.views.databinding.ViewSettingsItemSwitchBinding

/** A settings row with a title and a switch. */
class SettingsViewSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The two-argument inflate adds the layout's views to this FrameLayout as their parent.
     */
    private val binding = ViewSettingsItemSwitchBinding.inflate(LayoutInflater.from(context), this)

    fun setTitle(title: String) {
        binding.settingsTitle.text = title
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        binding.switchSettings.setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
        // A click anywhere on the row toggles the switch, which fires the listener above; until
        // this method is called, the row has no click handler.
        setOnClickListener { binding.switchSettings.toggle() }
    }
}

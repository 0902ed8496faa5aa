/*
 * Finds every compiled ViewBinding class by scanning the build's class directories and inflates
 * each one through reflection. For each binding, it checks where the root lands and that each
 * public view field points inside that root, under the id the field is named after. Layouts with
 * their own root view are inflated both alone and attached. <merge> layouts must fail without a
 * parent and, when given one, fill it.
 */
package io.taldano.bankwallet.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.viewbinding.ViewBinding
import io.taldano.bankwallet.modules.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    /**
     * Supplies the activity whose layoutInflater and context every binding is inflated with.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Every binding class that the build compiled. */
    private val bindings = listOf("io/taldano/bankwallet/databinding", "io/taldano/views/databinding").flatMap { dir ->
        File("target/classes/$dir").listFiles()!!.map { it.name }.filter { it.endsWith("Binding.class") }
            .map { Class.forName(dir.replace('/', '.') + "." + it.removeSuffix(".class")) }
    }

    @Test
    fun everyBindingInflatesWithAndWithoutParent() {
        // This floor on the count means an empty or wrong scan directory cannot pass with nothing
        // checked.
        assertTrue(bindings.size >= 30)
        val inflater = rule.activity.layoutInflater
        for (binding in bindings) {
            val parent = FrameLayout(rule.activity)
            // A one-argument inflate exists only when the layout has its own root view; <merge>
            // bindings offer only the form that takes a parent.
            if (binding.methods.any { it.name == "inflate" && it.parameterCount == 1 }) {
                val alone = binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                assertNull(binding.name, alone.root.parent)
                assertFieldsAreViewsOf(alone, alone.root)
                val attached = binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, parent, true) as ViewBinding
                // With attachToParent set to true, the root becomes a child of the given parent.
                assertSame(binding.name, parent, attached.root.parent)
                assertFieldsAreViewsOf(attached, attached.root)
            } else {
                // A <merge> layout needs the parent that takes its views.
                val inflate = binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                // Reflection wraps the null-parent failure in an InvocationTargetException; if
                // inflate does not throw, the cast below fails and so does the test.
                val error = runCatching { inflate.invoke(null, inflater, null) }.exceptionOrNull()
                assertTrue(binding.name, (error as InvocationTargetException).targetException is NullPointerException)
                val merged = inflate.invoke(null, inflater, parent) as ViewBinding
                // For a merge layout, the binding's root is the parent itself, so the fields are
                // checked against the parent.
                assertSame(binding.name, parent, merged.root)
                assertFieldsAreViewsOf(merged, parent)
            }
        }
    }

    /** Each public view field is [root] or a view inside it, with the id the field is named after. */
    private fun assertFieldsAreViewsOf(binding: ViewBinding, root: View) {
        val fields = binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) && View::class.java.isAssignableFrom(it.type) }
        for (field in fields) {
            val view = field.get(binding) as View
            val name = "${binding.javaClass.simpleName}.${field.name}"
            // Walks up from the view itself through its parents until it meets root.
            assertTrue(name, generateSequence(view) { it.parent as? View }.any { it === root })
            // Example: the entry settings_title splits into settings and title and becomes
            // settingsTitle, the field SettingsViewSwitch uses. A view with no id makes
            // getResourceEntryName throw.
            val id = root.resources.getResourceEntryName(view.id).split('_')
            assertEquals(name, field.name, id.first() + id.drop(1).joinToString("") { it.replaceFirstChar(Char::uppercase) })
        }
    }
}

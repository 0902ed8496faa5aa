/*
 * Runs as a Robolectric test on a 411x891 dp screen. The node rule wraps the activity rule, and
 * the test waits for the UI to settle before walking the Compose and View trees. It then draws the
 * decor view into a bitmap, and the native graphics mode is what makes that draw produce real
 * pixels.
 */
package io.taldano.bankwallet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import io.taldano.bankwallet.modules.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app for a person to look at (README: the start command). It starts the SAFE4 node
 * stand-in, launches MainActivity,
 * prints what the screen shows and saves a screenshot to target/app-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RunApp {
    /**
     * Order 0 makes this the outer rule, so the node starts before MainActivity launches and stops
     * after it closes.
     */
    @get:Rule(order = 0)
    val node = Safe4NodeRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        rule.waitForIdle()
        println("=== Compose tree")
        // The unmerged tree and unlimited depth print every semantics node.
        println(rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
        println("=== Views")
        printViews(rule.activity.window.decorView, "")
        val root = rule.activity.window.decorView
        // The bitmap takes the decor view's laid-out size in pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/app-screen.png")
        // PNG is lossless, so the quality of 100 is ignored; the path is relative to the working
        // directory.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== Screenshot: ${file.absolutePath}")
    }

    private fun printViews(view: View, indent: String) {
        // A hidden view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // An id with no resource entry makes getResourceEntryName throw, so that view is printed
        // without an id.
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
    }
}

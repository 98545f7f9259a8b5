/*
 * The texts come from a depth-first walk of the window's view tree. The screenshot is drawn with
 * the real drawing that GraphicsMode NATIVE enables; in the legacy mode a bitmap gets no rendered
 * pixels.
 */
package com.fendavo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command of the README: runs the app through its splash, prints the screen's texts, saves a screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    /**
     * Children are visited in order, so texts print depth first in layout order. isShown drops a
     * view that is hidden itself or through any parent.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        launch()
        idle(2500)
        val window = activity.window.decorView
        // Newlines are flattened so each text stays on one printed line.
        texts(window).forEach { println("screen: " + it.replace("\n", " ")) }
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }
}

/*
 * Launches MainActivity from the package's launch intent with PortalStandIn started. It then draws
 * the activity window, and the latest dialog if one is showing, into a 480 by 800 bitmap, prints
 * each window's visible texts and writes the bitmap as a PNG.
 */
package com.valdator.onneshon

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valdator.onneshon.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import portal.PortalStandIn
import java.io.File

/**
 * The README's start command (not part of the test run): starts the app as a launcher does, with
 * the portal stand-in up, prints what the screen shows and saves target/screenshots/main.png.
 */
@RunWith(OnneshonTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTestSupport() {
    /**
     * Collects TextView texts depth first. A view that is not VISIBLE hides its whole subtree, and
     * blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        PortalStandIn.start()
        val launcher: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        idle()
        val windows = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.window?.decorView)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in windows) {
            val first = root === windows[0]
            // The activity fills 480 by 800 exactly. A dialog gets 420 wide and at most 800 tall,
            // so it keeps its own height.
            root.measure(View.MeasureSpec.makeMeasureSpec(if (first) 480 else 420, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, if (first) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            canvas.save()
            // This centers a dialog: x is (480 - 420) / 2 = 30, and a 300-pixel-high dialog starts
            // at y = 250.
            if (!first) canvas.translate(30f, (800 - root.measuredHeight) / 2f)
            root.draw(canvas)
            canvas.restore()
            println("screen: " + texts(root).joinToString(" | "))
        }
        // The path is resolved against the working directory, and mkdirs creates any missing
        // parent folders.
        val out = File("screenshots/main.png").absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out")
    }
}

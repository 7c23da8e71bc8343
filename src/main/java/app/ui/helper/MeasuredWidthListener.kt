package app.ui.helper

import android.view.View
import android.view.ViewTreeObserver

/**
 * Listener that notifies when the width of a view is measured or changes.
 *
 * Register it as soon as possible then remove itself from the view tree observer when measured width
 * doesn't change anymore.
 */
class MeasuredWidthListener(
        private val view: View,
        private val callback: (View) -> Unit
):  ViewTreeObserver.OnGlobalLayoutListener {
    private var lastWidth: Int? = null
    override fun onGlobalLayout() {
        // A second layout pass with the same width means the size has settled, so the listener
        // removes itself and stops firing.
        if (lastWidth != null && lastWidth == view.measuredWidth)
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        else if (view.measuredWidth > 0 && view.measuredHeight > 0 && (lastWidth == null || lastWidth != view.measuredWidth)) {
            lastWidth = view.measuredWidth
            callback(view)
        }
    }
}

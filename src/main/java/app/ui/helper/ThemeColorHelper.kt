/*
 * Resolves colors either from a theme attribute or from a plain color resource and applies them to
 * text views. Both applyTextColor and resolveColor funnel into resolveThemeColor, which prefers
 * the theme attribute whenever one is given.
 */
package app.ui.helper

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat

object ThemeColorHelper {

    /**
     * Only themeId is consulted; a resolved color of 0 leaves the view's current color untouched.
     */
    fun applyTextColor(view: TextView?, context: Context, themeId: Int?, normalId: Int?) {
        if (view != null) {
            if (themeId != null) {
                val color = resolveColor(context, null, themeId)
                if (color != 0) view.setTextColor(color)
            }
        }
    }

    @JvmOverloads
    fun resolveColor(context: Context, normalId: Int? = null,
                     themeId: Int? = null, fallBackAction: (() -> Int)? = null): Int =
            resolveThemeColor(context, normalId, themeId, fallBackAction)


    fun resolveThemeColor(context: Context, normalId: Int?,
                          themeId: Int?,
                          fallBackAction: (() -> Int)?): Int {
        if (themeId != null) {
            val ta = context.theme.obtainStyledAttributes(intArrayOf(themeId))
            try {
                // Index 0 is the single requested attribute, read with a default of 0. A 0 result
                // defers to fallBackAction when one is given.
                val themed = ta.getColor(0, 0)
                return if (themed != 0 || fallBackAction == null) themed
                else fallBackAction.invoke()
            } finally {
                // Recycled in finally so the TypedArray is released even when fallBackAction
                // throws.
                ta.recycle()
            }
        } else return ContextCompat.getColor(context, normalId ?: 0)
    }


}

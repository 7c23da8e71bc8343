/*
 * Makes a context whose resources use a chosen locale: wrap copies the given context's
 * configuration, sets the locale on the copy and wraps the context created from it.
 */
package app.base.core.database

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/**
 * A context whose resources and configuration carry the given locale.
 */
class OnneshonContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context, locale: Locale): ContextWrapper {
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return OnneshonContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}

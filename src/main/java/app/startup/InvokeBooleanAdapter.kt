package app.startup

import androidx.navigation.ui.AppBarConfiguration

/**
 * Exposes block as an OnNavigateUpListener; every onNavigateUp() call runs block again.
 */
class InvokeBooleanAdapter(val block: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return block()
    }
}

package app.startup

import i.t.w.c

/**
 * Exposes block as c.b; every a() call runs block again.
 */
class InvokeBooleanAdapter(val block: () -> Boolean) : c.b {
    override fun a(): Boolean {
        return block()
    }
}

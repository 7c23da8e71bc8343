package app.adapter

import com.valdator.onneshon.model.Officer
import d.d.a.b.c.m.p_2
import java.util.Comparator

class OfficerIdComparator<T>(private val mode: Int) : Comparator<T> {
    /**
     * All three modes compare ids the same way. Any other mode throws NullPointerException when
     * two items are compared.
     */
    override fun compare(a: T, b: T): Int = when(mode) {
        0 -> p_2.y((a as Officer).id, (b as Officer).id)
        1 -> p_2.y((a as Officer).id, (b as Officer).id)
        2 -> p_2.y((a as Officer).id,(b as Officer).id)
        else -> throw NullPointerException()
    }
}

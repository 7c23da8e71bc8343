/*
 * Orders Officer items by ascending id; modes 0, 1 and 2 compare the same way, and any other mode
 * throws NullPointerException.
 */
package app.adapter

import com.valdator.onneshon.model.Officer
import java.util.Comparator

class OfficerIdComparator<T>(private val mode: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int = when(mode) {
        0 -> compareValues((a as Officer).id, (b as Officer).id)
        1 -> compareValues((a as Officer).id, (b as Officer).id)
        2 -> compareValues((a as Officer).id,(b as Officer).id)
        else -> throw NullPointerException()
    }
}

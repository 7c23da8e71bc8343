package app.base.core.database

import android.content.Context
import com.valdator.onneshon.model.MyObjectBox
import io.objectbox.BoxStore

/**
 * Holds the app's one ObjectBox store, built by initialize when the application starts.
 */
object AppDatabase {
    lateinit var boxStore: BoxStore
        private set

    fun initialize(context: Context) {
        boxStore = MyObjectBox.builder().androidContext(context).build()
    }
}

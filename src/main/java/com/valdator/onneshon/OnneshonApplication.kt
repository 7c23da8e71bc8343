/*
 * Application subclass that installs multidex support as soon as the base context attaches, then
 * initializes the shared app database at process start.
 */
package com.valdator.onneshon

import android.app.Application
import android.content.Context
import app.base.core.database.AppDatabase
import androidx.multidex.MultiDex

class OnneshonApplication : Application() {

  public override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    MultiDex.install(this)
  }

  override fun onCreate() {
    super.onCreate()
    AppDatabase.initialize(this)
  }
}

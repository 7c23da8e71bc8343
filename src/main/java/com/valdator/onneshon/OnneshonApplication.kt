package com.valdator.onneshon

import android.app.Application
import android.content.Context
import app.core.main.database.AppDatabase
import i.s.e

class OnneshonApplication : Application() {

  public override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // Runs right after the base context is attached, before onCreate and before any activity of
    // the app exists.
    e.f(this)
  }

  override fun onCreate() {
    super.onCreate()
    // Runs once per process, before any activity or fragment of the app is created.
    AppDatabase.initialize(this)
  }
}

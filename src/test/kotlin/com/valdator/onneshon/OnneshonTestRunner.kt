package com.valdator.onneshon

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * ObjectBox's JNI library loads in one class loader per JVM, and the portal stand-in binds its
 * ports once: both are loaded from the parent class loader, shared by every sandbox.
 */
class OnneshonTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("io.objectbox")
            .doNotAcquirePackage("portal")
            .build()
}

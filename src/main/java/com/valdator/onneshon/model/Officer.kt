/*
 * An officer's contact record, stored by ObjectBox, made Parcelable, and linked from divisions,
 * districts and upazilas.
 */
package com.valdator.onneshon.model

import android.os.Parcelable
import io.objectbox.annotation.Entity
import kotlinx.android.parcel.Parcelize

@Entity
@Parcelize
data class Officer(
    @JvmField var id: Long = 0,
    @JvmField var name: String = "",
    @JvmField var position: String = "",
    @JvmField var phone: String = "",
    @JvmField var email: String? = ""
) : Parcelable

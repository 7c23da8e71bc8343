package com.valdator.onneshon.model

import android.os.Parcelable
import io.objectbox.annotation.Entity
import kotlinx.android.parcel.Parcelize

/**
 * Has no relations, so unlike the other entities it has no store field. Email may be null.
 */
@Entity
@Parcelize
data class Officer(
    var id: Long = 0,
    var name: String = "",
    var position: String = "",
    var phone: String = "",
    var email: String? = ""
) : Parcelable

package com.valdator.onneshon.util

/**
 * Whose officers a list shows: a division's, a district's or an upazila's.
 */
enum class OfficerType {
    Division, District, Upazila
}

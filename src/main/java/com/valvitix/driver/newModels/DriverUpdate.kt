/*
 * Gson-mapped driver update that carries optional body measurements; snake_case JSON keys map onto
 * the Kotlin properties, and every field defaults to null.
 */
package com.valvitix.driver.newModels

import com.google.gson.annotations.SerializedName

data class DriverUpdate(@SerializedName("body_measures") var bodyMeasure: BodyMeasure? = null) {

    data class BodyMeasure(
        var height: Float? = null,
        var weight: Float? = null,
        @SerializedName("size_pants")
        var sizePants: Int? = null,
        @SerializedName("size_shirts")
        var sizeShirts: String? = null,
        @SerializedName("size_shoes")
        var sizeShoes: String? = null
    )
}

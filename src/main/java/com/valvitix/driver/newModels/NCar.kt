/*
 * Gson-mapped car record where the JSON keys "_id", "active" and "drivers_ids" are renamed, and
 * each field defaults to an empty or false value.
 */
package com.valvitix.driver.newModels

import com.google.gson.annotations.SerializedName

data class NCar (@SerializedName("_id") val id: String = "",
                 @SerializedName("active") val isActive: Boolean? = false,
                 val info: Info? = Info(),
                 val service: Service? = Service(),
                 @SerializedName("drivers_ids") val drivers: ArrayList<KDriver>? = ArrayList()) {
    data class Service (val regions_ids: ArrayList<String>? = ArrayList())
    data class Info (val model: String? = "", val brand: String? = "", val plate: String? = "")
}

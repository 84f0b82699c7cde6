/*
 * Holds a named place with its address, a Location and an optional icon string.
 */
package com.valvitix.driver.newModels

import com.valvitix.driver.kotlinModels.Location

data class Place (var name: String = "",
                  var address: String = "",
                  var location: Location = Location(),
                  var icon: String? = "")

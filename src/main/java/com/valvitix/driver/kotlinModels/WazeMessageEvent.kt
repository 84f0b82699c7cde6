/*
 * Carries a Waze action with an untyped message and optional trip ids.
 */
package com.valvitix.driver.kotlinModels

import com.valvitix.driver.newModels.WazeAction

data class WazeMessageEvent(var action: WazeAction, var message: Any?, var tripIds: List<String>? = null)

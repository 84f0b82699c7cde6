/*
 * Contract for fragments that track Waze connection state and current stops; default methods
 * publish action messages as events on RxBus and shut down the SDK, while implementers supply the
 * Messenger.
 */
package com.valvitix.driver.newModels.interfaces

import android.os.Messenger
import com.valvitix.driver.kotlinModels.WazeMessageEvent
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.WazeAction
import com.sollevel.sdk.WazeSDKManager

interface IWazeFragment {
    var isWazeConnected: Boolean
    var currentStops: ArrayList<Stop>?

    fun sendMessageToService(action: WazeAction, message: Any?, tripIds: List<String>? = null) {
        RxBus.publish(WazeMessageEvent(action, message, tripIds))
    }

    fun closeWazeSDK() {
        // Any exception from termination is printed and swallowed, so closing never throws to the
        // caller.
        try {
            WazeSDKManager.getInstance().terminateSDK()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val wazeMessenger: Messenger?
}

/*
 * Receives navigation updates from the Waze SDK on an Android Handler and turns each one into a
 * single call to the fragment's sendMessageToService. handleMessage maps msg.what to a
 * Waze_Message and reads the matching key from the message Bundle into a WazeAction and a string
 * value. For ETA updates it also uses handleTripIds to collect the trip ids of the stops grouped
 * with the first stop. The fragment is held weakly and supplies the connection flag, the current
 * stops and the SDK shutdown.
 */
package com.valvitix.driver.newModels

import android.os.Handler
import android.os.Message
import com.valvitix.driver.App
import com.valvitix.driver.kotlinExt.distanceTo
import com.valvitix.driver.newModels.interfaces.IWazeFragment
import com.valvitix.driver.utils.Log
import com.sollevel.sdk.WazeSDKManager
import java.lang.ref.WeakReference

/**
 * The no-argument Handler constructor binds to the looper of the thread that creates this object,
 * so messages run on that thread.
 */
class WazeMessenger(fragment: IWazeFragment) : Handler() {
    /**
     * A weak reference keeps a pending message from holding a destroyed fragment alive. Messages
     * that arrive after the fragment is collected are dropped at the start of handleMessage.
     */
    private val mFrag = WeakReference(fragment)
    private val tag = "Waze SDK"

    override fun handleMessage(msg: Message) {
        val fragment = mFrag.get() ?: return
        // Any message that reaches a live fragment clears the global failure flag, whatever its
        // type.
        App.wazeSDKFailed = false
        Log.print(tag, "before: ${msg.data}")
        // msg.what is used as the ordinal of Waze_Message, so it must lie within 0 until
        // values().size or the lookup throws.
        val message = WazeSDKManager.Waze_Message.values()[msg.what]
        var value: String? = null
        // These defaults stay in place for branches that only log. Those messages still reach the
        // service as UNKNOWN with a null value and no trip ids.
        var result: WazeAction = WazeAction.UNKNOWN
        var listTripIds: List<String>? = null

        when (message) {
            WazeSDKManager.Waze_Message.Waze_Message_CONNECTION_STATUS -> {
                if (msg.data.containsKey(WazeAction.STATUS.toString())) {
                    result = WazeAction.STATUS
                    // A missing value, or any string other than "true" in any letter case, gives
                    // false.
                    fragment.isWazeConnected =
                        msg.data.getString(result.toString())?.toBoolean()
                            ?: run { false }
                    Log.print(tag, "$result: ${fragment.isWazeConnected}")
                    value = fragment.isWazeConnected.toString()
                    // On disconnect the SDK is closed, and the STATUS update with value "false" is
                    // still sent below.
                    if (!fragment.isWazeConnected)
                        fragment.closeWazeSDK()
                }
            }

            WazeSDKManager.Waze_Message.Waze_Message_DISTANCE -> {
                if (msg.data.containsKey(WazeAction.DISTANCE_METERS.toString())) {
                    result = WazeAction.DISTANCE_METERS
                    // If the key is present but its value is null, the method returns early and
                    // nothing is sent to the service for this message.
                    value = msg.data.getString(result.toString())
                            ?: return
                    Log.print(tag, "$result: $value")
                }
            }

            WazeSDKManager.Waze_Message.Waze_Message_ETA -> {
                // With no stops, no ETA is reported at all. This also means handleTripIds below
                // never receives a null or empty list.
                if (fragment.currentStops.isNullOrEmpty()) return
                if (msg.data.containsKey("ETA_MINUTES")) {


                    result = WazeAction.ETA_START

                    // The first stop no longer being on the way means the trip is ending
                    val firstStop = fragment.currentStops?.firstOrNull()
                    if (firstStop != null && !firstStop.isOnWay()) {
                        result = WazeAction.ETA_END
                    }


                    value = msg.data.getString("ETA_MINUTES") ?: return
                    Log.print(tag, "$result: $value")

                    // Trip ids are sent only with ETA updates; every other branch leaves
                    // listTripIds null.
                    listTripIds = handleTripIds(fragment.currentStops)

                }
            }
            WazeSDKManager.Waze_Message.Waze_Message_ETA_DISTANCE -> {
                if (msg.data.containsKey(WazeAction.ETA_DISTANCE.toString())) {
                    result = WazeAction.ETA_DISTANCE
                    value = msg.data.getString(result.toString())
                            ?: return
                    Log.print(tag, "$result: $value")
                }
            }
            WazeSDKManager.Waze_Message.Waze_Message_DIRECTION_SIDE -> {

                if (msg.data.containsKey("LEFT_LANE")) {
                    val left = msg.data.getString("LEFT_LANE")?.toBoolean() ?: return
                    Log.print(tag, "LEFT_LANE: $left")
                }
            }
            WazeSDKManager.Waze_Message.Waze_Message_NAVIGATION_STATUS -> {
                if (msg.data.containsKey(WazeAction.IS_NAVIGATING.toString())) {
                    result = WazeAction.IS_NAVIGATING
                    value = msg.data.getString(result.toString())
                            ?: return
                    Log.print(tag, "$result: $value")
                }

                Log.print(tag, "${WazeAction.IS_NAVIGATING} ${msg.data}")
                     }
            WazeSDKManager.Waze_Message.Waze_Message_INSTRUCTION -> {
                Log.print(tag, "instructionCode: ${msg.data}")


            }
            WazeSDKManager.Waze_Message.Waze_Message_INSTRUCTION_EXIT -> {
                Log.print(tag, "instructionExit ${msg.data}")

            }
            // The GeoJson string is bound to a local that shadows value, so it is only logged and
            // the service gets UNKNOWN with a null value.
            WazeSDKManager.Waze_Message.Waze_Message_ROUTE -> {
                Log.print(tag, "Waze_Message_ROUTE: ${msg.data}")
                if (msg.data.containsKey("GeoJson")) {
                    val value = msg.data.getString("GeoJson")
                            ?: return
                    Log.print(tag, "GeoJson: $value")
                }
            }

            WazeSDKManager.Waze_Message.Waze_Message_UNUSED -> {
                Log.print(tag, "UNUSED ${msg.data}")
            }
            else -> {
                Log.print(tag, "none: $msg")
            }
        }
        // Every message that did not return early reaches this call, once per message.
        fragment.sendMessageToService( result, value, listTripIds)
    }

    // Trip ids of the stops sharing the first stop's group, location and pickup kind
    private fun handleTripIds(currentStops: ArrayList<Stop>?): List<String>? {

        // A single stop with a trip id returns at once. If that stop's tripId is null, control
        // falls through and the grouping below yields an empty list.
        if (currentStops?.size == 1)
            run {
                val value = currentStops.first().tripId
                if (value != null)
                    return listOf(value)
            }



        val listStopsOnSameAddress = if(currentStops == null) null else  run result@{
            val result = ArrayList<Stop>()

            currentStops.forEach { forEachStop ->
                if(forEachStop.groupId == currentStops.first().groupId )
                    result.add(forEachStop)
            }
            result
        }

        val listStopsWithSameIsPickup = listStopsOnSameAddress?.let { stopsOnSameAddress ->
            run result@{
                val result = ArrayList<Stop>()

                stopsOnSameAddress.forEach { forEachStop ->
                        val coordinates = forEachStop.address?.toCoordinates
                        // Keeps stops within 50 of the first grouped stop, as measured by
                        // distanceTo, that have the same isPickup. If the first stop has no
                        // coordinates, nothing matches. For example, stops A and B in group g1,
                        // both pickups 20 apart, plus C in group g2, give the trip ids of A and B.
                        if (coordinates != null
                            && listStopsOnSameAddress.firstOrNull()?.address?.toCoordinates?.let { coordinates.distanceTo(it) <= 50f } == true
                            && forEachStop.isPickup == listStopsOnSameAddress.firstOrNull()?.isPickup)
                            result.add(forEachStop)
                    }
                result
            }
        }

        return listStopsWithSameIsPickup?.let {

            run result@{
                val result = ArrayList<String>()

                it.forEach { stop ->
                    if (stop.tripId != null)
                        // Stops without a tripId are skipped, so the list can be shorter than the
                        // group or empty.
                        result.add(stop.tripId!!)
                }
                result
            }
        }


    }
}

/*
 * Models one trip read from JSON by Gson, with inner classes for the start and end points,
 * service, price, fixed-price items and statistics. Most properties have a private setter and a
 * getter that swaps a null backing field for a default, so a field the JSON left null reads as "",
 * 0 or a fresh object instead of null. getStatus turns the raw status string into the STATUSES
 * enum, and isOnWay and isActive both classify the trip through it. Start serves both the start
 * and end points, so both read the same JSON keys.
 */
package com.valvitix.driver.newModels

import com.google.gson.annotations.SerializedName
import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.model.Location

class KTrip {

    /**
     * UNKNOWN is what getStatus returns for any status string it does not recognise, including an
     * empty one.
     */
    enum class STATUSES {
        STARTED, ON_WAY, RESERVED, STARTING, PICKUP, NEAR, ARRIVED, CANCELLED, FINISHED, NORMALIZED, UNKNOWN;
    }
    /**
     * Kept as the raw server value; use getStatus for the parsed form.
     */
    @SerializedName("status") var statusString:String = ""
        get() = field ?: ""
        private set
    /**
     * Read only through getTypeRoute, which requires it to be non-null.
     */
    @SerializedName("type_route") private var type_of_route: String? = null
    @SerializedName("_id") var id:String = ""
        get() = field ?: ""
    /**
     * Declared nullable, but the getter never returns null: a missing value reads as 0.
     */
    @SerializedName("reserve_hours") var hours:Int? = null
        get() = field ?: 0
        private set
    @SerializedName("check_code") var checkCode:Int? = null
        get() = field ?: 0
        private set
    @SerializedName("type_trip") var type:String = ""
        get() = field ?: ""
        private set
    /**
     * When the backing field is null the getter builds a new NPassenger on every call, so changes
     * made to the returned object are not kept.
     */
    @SerializedName("passenger_id") var passenger:NPassenger = NPassenger()
        get() = field ?: NPassenger()
        private set
    @SerializedName("passengers")var passengers:ArrayList<ShuttlePassenger> = ArrayList<ShuttlePassenger>()
        get() = field ?: ArrayList<ShuttlePassenger>()
        private set
    @SerializedName("alliance_id") var alliance: NAlliance = NAlliance()
        get() = field ?: NAlliance()
        private set
    @SerializedName("alliance_father_id") var allianceFather: NAlliance = NAlliance()
        get() = field ?: NAlliance()
        private set
    var guest: Guest = Guest()
        get() = field ?: Guest()
        private set
    var comments: String = ""
        get() = field ?: ""
        private set
    var start: Start = Start()
        get() = field ?: Start()
        private set
    var end: Start = Start()
        get() = field ?: Start()
        private set
    var price: Price = Price()
        get() = field ?: Price()
        private set
    @SerializedName("service_trip") var serviceTrip: ServiceTrip = ServiceTrip()
        get() = field ?: ServiceTrip()
        private set
    @SerializedName("type_service_id") var service:Service = Service()
        get() = field ?: Service()
        private set
    @SerializedName("fix_price") var fixPrices:ArrayList<FixPrice> = ArrayList<FixPrice>()
        get() = field ?: ArrayList<FixPrice>()
        private set
    var statistics: Statistics = Statistics()
        get() = field ?: Statistics()
        private set
    @SerializedName("category") var category:String = ""
        get() = field ?: ""
        private set
    var path:String = ""
        get() = field ?: ""
        private set

    /**
     * Delegates to Any.equals, so equality is by instance: two trips with the same id are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Keeps the last 8 characters in upper case, e.g. an id ending in "ab12cd34" gives "AB12CD34";
     * ids of 8 characters or fewer come back unchanged.
     */
    fun getIdShort(): String {
        val id = this.id!!
        if(id.length > 8) {
            return id.substring(id.length - 8).toUpperCase()
        }
        return id
    }

    fun getTypeRoute(): Route.Type {
        // Throws NullPointerException when type_route was missing or null, before anything is
        // logged.
        this.type_of_route!!.let {
            com.valvitix.driver.utils.Log.print("type_route:$it")
        }
        return Route.Type.from(type_of_route!!)
    }

    fun isReservation(): Boolean {
        return type == "reservation"
    }

    fun getStatus(): STATUSES {
        // Matching ignores case, and the wire value for ON_WAY is "onway" with no underscore.
        when(statusString.toLowerCase()){
            "started" -> { return STATUSES.STARTED }
            "normalized" -> { return STATUSES.NORMALIZED }
            "arrived" -> { return STATUSES.ARRIVED }
            "finished" -> { return STATUSES.FINISHED }
            "reserved" -> { return STATUSES.RESERVED }
            "near" -> { return STATUSES.NEAR }
            "onway" -> { return STATUSES.ON_WAY }
            "cancelled" -> { return STATUSES.CANCELLED }
            "starting" -> { return STATUSES.STARTING }
            else -> { return STATUSES.UNKNOWN }
        }
    }

    /**
     * An end address equal to the start address returns false, the same as an empty end address.
     */
    fun hasDestination(): Boolean {
        val dest = end.address
        return dest.isNotEmpty() && dest != start.address
    }

    fun hasGuest(): Boolean {
        val g = guest.name
        return g.isNotEmpty()
    }

    /**
     * Unlike isActive, this counts STARTING but not STARTED or ARRIVED; ON_WAY and NEAR belong to
     * both.
     */
    fun isOnWay(): Boolean {
        when(getStatus()) {
            KTrip.STATUSES.STARTING -> return true
            KTrip.STATUSES.ON_WAY -> return true
            KTrip.STATUSES.NEAR -> return true
            else -> return false
        }
    }

    fun isActive(): Boolean {
        when(getStatus()) {
            KTrip.STATUSES.ON_WAY -> return true
            KTrip.STATUSES.NEAR -> return true
            KTrip.STATUSES.STARTED -> return true
            KTrip.STATUSES.ARRIVED -> return true
            else -> return false
        }
    }


    /**
     * Shared by start and end, so each reads pickup_location, pickup_address and the other keys
     * from its own JSON object.
     */
    inner class Start {
        @SerializedName("pickup_location") private var pickupLocation:ArrayList<Double>? = null
        // Expects a [first, second] coordinate pair; anything else yields an empty location
        val location: Location get() {
            this.pickupLocation.also {
                if (it != null && it.size == 2) return Location(it[0], it[1])
            }
            return Location()
        }
        @SerializedName("finished_date") var finishedDate:String = ""
            get() = field ?: ""
            private set
        var date:String = ""
            get() = field ?: ""
            private set
        @SerializedName("estimate_path") var path:String = ""
            get() = field ?: ""
            private set
        @SerializedName("pickup_address") var address:String = ""
            get() = field ?: ""
            private set
    }
    inner class Service{
        // Maps known service types to their display names
        var name:String = ""
            get() {
                val name = field ?: return ""
                // Matched case-insensitively; an unknown name is returned as stored, keeping its
                // original case.
                when(name.toLowerCase()){
                    "van" -> {
                        return "Van"
                    }
                    "suv" -> {
                        return "Camioneta"
                    }
                    "pickup" -> {
                        return "Aeropuerto"
                    }
                    else -> {
                        return field
                    }
                }
            }
            private set
    }
    inner class Price{
        /**
         * The getter truncates through toInt, so a subtotal of 150.75 reads as 150.
         */
        @SerializedName("driver_subtotal") var total:Number = 0
            get() = field?.toInt() ?: 0
            private set
    }
    inner class FixPrice{
        /**
         * Unlike Price.total this keeps the full Number, with no conversion to Int.
         */
        @SerializedName("value_driver") var total:Number = 0
            get() = field ?: 0
            private set
        var date:String = ""
            get() = field ?: ""
            private set
        @SerializedName("comments_driver") var concept:String = ""
            get() = field ?: ""
            private set
    }
    inner class Statistics{
        /**
         * Both statistics read as 0 when absent, so a stored zero cannot be told apart from a
         * missing value.
         */
        var distance:Int? = null
            get() = field ?: 0
            private set
        var time:Int? = null
            get() = field ?: 0
            private set
    }
}

/*
 * Reads app settings from Firebase Remote Config by fixed parameter names and exposes each one as
 * a typed property. Each property reads the value again on every access, so callers always see the
 * values the Firebase instance holds at that moment. Numbers and flags are converted straight from
 * the stored string or boolean. The three JSON-valued settings go through a Gson helper, which
 * parses the local default string when the remote string is empty.
 */
package com.valvitix.driver.kotlinModels

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvitix.driver.utils.Log
import java.lang.reflect.Type

object RemoteConfig {
    /**
     * Each constant carries the exact Remote Config parameter name in rawValue, and all lookups
     * use rawValue, so changing a string changes which remote parameter is read.
     */
    enum class Keys(val rawValue: String) {
        ROUTE_DRIVER_WAIT_MINUTES_HOME("route_driver_wait_minutes_home"),
        ROUTE_DRIVER_WAIT_MINUTES_WORK("route_driver_wait_minutes_work"),
        TIME_TO_CKECK_FULFILLMENT("time_to_check_fulfillment"),
        ENABLE_INSPECTION("enable_inspection"),
        ENABLE_HEATMAP("enable_heatmap"),
        SMART_ROUTE_MAX_WAIT_TIME_MINUTES("smart_route_max_wait_time_minutes"),
        NOT_ALLOWED_REGIONS_BOOKINGS("not_allowed_regions_bookings"),
        MSJ_HOME_SCREEN("msj_home_screen"),
        SEND_LOCATION("send_location"),
        DISMISS_DIALOG_OPTIONS("dismiss_dialog_options"),
        URL_SHOPPER_FEEDBACK("url_shopper_feedback"),
        URL_PREOPERATIONAL("url_preoperational"),
        TERMS_AND_CONDITIONS("aguilas_terms_and_conditions"),
        WHATSAPP_CONTACT("aguila_whatsapp_contact")
    }

    /**
     * Keyed by raw parameter name; the JSON entries must stay String values because
     * fromJsonOrDefault casts its fallback to String, and getValue throws NoSuchElementException
     * for a key missing here.
     */
    val defaultVars: Map<String, Any> = mapOf(
        Keys.MSJ_HOME_SCREEN.rawValue to
                "{\"active\":true," +
                "\"title\":\"¡Permanece informado!\"," +
                "\"body\":\"En Ruta Ejemplo te damos algunas recomendaciones sobre el Covid-19\"," +
                "\"icon\":\"https://cdn.company.example/ic-home-screen.png\"," +
                "\"action_url\":\"https://www.company.example/covid19/\"}",
        Keys.SEND_LOCATION.rawValue to false,
        Keys.ROUTE_DRIVER_WAIT_MINUTES_HOME.rawValue to 1,
        Keys.ROUTE_DRIVER_WAIT_MINUTES_WORK.rawValue to 5,
        Keys.TIME_TO_CKECK_FULFILLMENT.rawValue to 5,
        Keys.ENABLE_INSPECTION.rawValue to false,
        Keys.ENABLE_HEATMAP.rawValue to false,
        Keys.SMART_ROUTE_MAX_WAIT_TIME_MINUTES.rawValue to 2,
        Keys.NOT_ALLOWED_REGIONS_BOOKINGS.rawValue to "[2]",
        Keys.DISMISS_DIALOG_OPTIONS.rawValue to
                "[{\"dialog\":\"El usuario no quiere el pedido\",\"status\":\"rejected\"},"+
                "{\"dialog\":\"El usuario no se encuentra\",\"status\":\"rescheduleRequested\"},"+
                "{\"dialog\":\"Problemas con el pago\",\"status\":\"rescheduleRequested\"}]",
        Keys.URL_SHOPPER_FEEDBACK.rawValue to "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform?usp=sf_link",
        Keys.URL_PREOPERATIONAL.rawValue to "https://docs.google.com/forms/d/e/PREOPERATIONAL_FORM_ID/viewform",
        Keys.TERMS_AND_CONDITIONS.rawValue to "https://cdn.company.example/terms.html",
        Keys.WHATSAPP_CONTACT.rawValue to "+573000000000"
    )

    /**
     * Obtained from FirebaseRemoteConfig.getInstance() on each access instead of being stored in
     * this object.
     */
    val firebaseConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    /**
     * Converted with String.toInt(), so the stored value must be a plain integer string; an empty
     * or non-numeric value throws NumberFormatException.
     */
    val routeDriverWaitMinutesHome: Int
        get() = firebaseConfig.getString(Keys.ROUTE_DRIVER_WAIT_MINUTES_HOME.rawValue).toInt()

    /**
     * Same integer parsing rule as routeDriverWaitMinutesHome.
     */
    val routeDriverWaitMinutesWork: Int
        get() = firebaseConfig.getString(Keys.ROUTE_DRIVER_WAIT_MINUTES_WORK.rawValue).toInt()

    /**
     * Same integer parsing rule as routeDriverWaitMinutesHome.
     */
    val timeToCheckFulfillment: Int
        get() = firebaseConfig.getString(Keys.TIME_TO_CKECK_FULFILLMENT.rawValue).toInt()

    /**
     * Kotlin's toBoolean() gives true only for "true" in any letter case, so values Firebase's
     * getBoolean accepts, such as "1" or "yes", read as false here.
     */
    val enableInspection: Boolean
        get() = firebaseConfig.getString(Keys.ENABLE_INSPECTION.rawValue).toBoolean()

    /**
     * Uses Firebase's own boolean conversion, unlike enableInspection.
     */
    val enableHeatmap: Boolean
        get() = firebaseConfig.getBoolean(Keys.ENABLE_HEATMAP.rawValue)

    /**
     * Same integer parsing rule as routeDriverWaitMinutesHome.
     */
    val smartRouteMaxWaitTimeMinutes: Int
        get() = firebaseConfig.getString(Keys.SMART_ROUTE_MAX_WAIT_TIME_MINUTES.rawValue).toInt()

    val notAllowedRegionsBookings: ArrayList<String>
        get() {
            // Example: the default "[2]" becomes a list holding the single string "2", because
            // Gson's string adapter reads a JSON number as its text.
            val listType = object : TypeToken<ArrayList<String>>() {}.type
            return fromJsonOrDefault(Keys.NOT_ALLOWED_REGIONS_BOOKINGS, listType)
        }

    val msjHomeScreen: InformativeMessage
        get() {
            // Gson maps the JSON object's fields onto InformativeMessage by name.
            val msjType = object: TypeToken<InformativeMessage>() {}.type
            return fromJsonOrDefault(Keys.MSJ_HOME_SCREEN, msjType)
        }

    val sendLocation: Boolean
        get() = firebaseConfig.getBoolean(Keys.SEND_LOCATION.rawValue)

    val dismissDialogOptions: ArrayList<DismissOptions>?
        get() {
            // Logs the raw remote string before parsing, so the log shows an empty value whenever
            // the default ends up being used.
            Log.print("Dismiss: ", firebaseConfig.getString(Keys.DISMISS_DIALOG_OPTIONS.rawValue))
            val dismissType = object: TypeToken<ArrayList<DismissOptions>>() {}.type
            // The fallback applies only when the remote parse yields null; malformed remote JSON
            // makes Gson throw JsonSyntaxException instead.
            return fromJsonOrDefault(Keys.DISMISS_DIALOG_OPTIONS, dismissType)
        }

    /** The remote value of key parsed as type; an empty remote value parses to null, so the default is parsed instead. */
    private fun <T> fromJsonOrDefault(key: Keys, type: Type): T =
        Gson().fromJson<T>(firebaseConfig.getString(key.rawValue), type)
            ?: Gson().fromJson<T>(defaultVars.getValue(key.rawValue) as String, type)

    /**
     * The URL and contact getters return the raw string with no fallback to defaultVars; Firebase
     * returns an empty string for a key with no value.
     */
    val shoppersFeedback: String
        get() = firebaseConfig.getString(Keys.URL_SHOPPER_FEEDBACK.rawValue)

    val urlPreoperational: String
        get() = firebaseConfig.getString(Keys.URL_PREOPERATIONAL.rawValue)

    val termsAndConditions: String
        get() = firebaseConfig.getString(Keys.TERMS_AND_CONDITIONS.rawValue)

    val whatsappContact: String
        get() = firebaseConfig.getString(Keys.WHATSAPP_CONTACT.rawValue)
}

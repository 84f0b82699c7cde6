/*
 * Sets up the app process once at launch (night mode, Firebase, Amplitude analytics, notification
 * channels, an RxJava error handler) and then serves as a process-wide store of driver, trip and
 * app state. The companion object's properties read and write one SharedPreferences file, so they
 * only work after setupPreferences has assigned preferences and editorPreferences. Until then
 * getters return null or their defaults, and setters do nothing. The driver, lastRecordedLocation,
 * experiment and notificationTracker properties keep a parsed copy in memory, fill it lazily from
 * stored JSON through Gson, and refresh it on every set. Other fields such as currentLocation or
 * isOnDelivery live only in memory and reset when the process restarts.
 */
package com.valvitix.driver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.amplitude.api.Amplitude
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvitix.driver.kotlinExt.getUserAgent
import com.valvitix.driver.kotlinExt.initPreferences
import com.valvitix.driver.kotlinExt.toDate
import com.valvitix.driver.kotlinExt.toStringUTC
import com.valvitix.driver.kotlinModels.AttemptTripCode
import com.valvitix.driver.kotlinModels.ExperimentalResponse
import com.valvitix.driver.kotlinModels.NotificationTracker
import com.valvitix.driver.kotlinModels.RemoteConfig
import com.valvitix.driver.model.GpsInfo
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.repository.remote.UrlPath
import com.valvitix.driver.utils.Constants
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.util.ArrayDeque
import java.util.UUID
import net.danlew.android.joda.JodaTimeAndroid
import org.joda.time.DateTime

@Suppress("PropertyName")
class App : MultiDexApplication() {

    /**
     * Order matters here. instance is set before anything that might reach it, and FirebaseApp is
     * initialized before Remote Config, Messaging, Auth and Storage are used. setupPreferences
     * runs before getVersion, because getVersion writes versionCache through the shared editor,
     * which is null until setupPreferences has run.
     */
    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        instance = this
        // This overrides the companion default of false for every launch that goes through
        // onCreate.
        isProduction = true
        FirebaseApp.initializeApp(this)
        // Remote Config returns these default values for any key that has no fetched value.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteConfig.defaultVars)
        setupPreferences()
        setupNotificationSettings()
        // The token arrives asynchronously, so fcmId stays empty for a while after launch, and its
        // getter returns "x" during that time.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { result ->
            Log.d("FCM_ID_TOKEN", result)
            fcmId = result
        }.addOnFailureListener { it.printStackTrace() }
        // With a handler installed, RxJava hands errors it could not deliver to a subscriber to
        // this block instead of the thread's uncaught-exception handler. Here they are printed and
        // added to the Crashlytics log.
        RxJavaPlugins.setErrorHandler {
            it.printStackTrace()
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log(it.stackTraceToString())
            Log.e("RxError", "Undeliverable exception received, not sure what to do", it.cause)
        }
        firebaseAuth = FirebaseAuth.getInstance()
        firebaseStorage = FirebaseStorage.getInstance()
        // The version name is read after setupPreferences so that the copy getVersion stores in
        // versionCache is actually written.
        userAgent = getUserAgent(this)
        appVersion = getVersion(this)
        fixGoogleMaps()
    }

    private fun setupPreferences() {
        // Joda-Time is initialized first, so the DateTime parsing behind timeLastInspection has
        // time zone data when preferences are read.
        JodaTimeAndroid.init(this)
        val KEY = Constants.getAmplitudeAPIKey()
        Amplitude.getInstance().initialize(this, KEY).enableForegroundTracking(this)
        preferences = getSharedPreferences("Águilav4", MODE_PRIVATE)
        // A single editor is created once and shared by most setters below. Each apply() commits
        // every change pending in this editor, not only the one its caller just made.
        editorPreferences = preferences?.edit()
        initPreferences(this)
        // The uuid getter returns "" when the key is missing, so a random id is generated only on
        // the first launch (or after the preferences are cleared) and then stays the same across
        // launches.
        if (uuid.isEmpty()) uuid = UUID.randomUUID().toString()
    }

    private fun setupNotificationSettings() {
        // Channels are created only on API 26 and above; older versions have no
        // NotificationChannel class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Notifications posted to the "valvitix" channel use high importance and play the
            // sound bundled as R.raw.notification.
            val mChannel = NotificationChannel("valvitix", "valvitix", importance)
            val audioAttributes =
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
            mChannel.setSound(Uri.parse("android.resource://$packageName/" + R.raw.notification), audioAttributes)

            // Calling createNotificationChannel again with an existing id does not reset sound or
            // importance the user has changed, so running this on every launch is harmless.
            var notificationManager: NotificationManager? =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(mChannel)

            // Channel without sound
            val importanceLow = NotificationManager.IMPORTANCE_DEFAULT
            // Second channel at default importance with sound turned off, kept apart from the loud
            // "valvitix" channel.
            val mChannelLow = NotificationChannel("miaguilagps", "miaguilagps", importanceLow)
            // Passing null for both the sound and the attributes makes the channel silent.
            mChannelLow.setSound(null, null)
            notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(mChannelLow)
        }
    }

    /**
     * Deletes three files from the internal files directory, at most once per install, and records
     * a flag so it never runs again.
     */
    private fun fixGoogleMaps() {
        try {
            val sharedPreferences = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
            // The flag lives in a separate preferences file. Once "fixed" is stored, later
            // launches skip the whole block.
            if (!sharedPreferences.contains("fixed")) {
                val corruptedZoomTables = File(filesDir, "ZoomTables.data")
                val corruptedSavedClientParameters = File(filesDir, "SavedClientParameters.data.cs")
                val corruptedCachedClientParameters =
                    File(filesDir, "DATA_ServerControlledParametersManager.data.v1.$packageName")
                // File.delete() returns false instead of throwing when the file is missing, so
                // absent files need no check.
                corruptedZoomTables.delete()
                corruptedSavedClientParameters.delete()
                corruptedCachedClientParameters.delete()
                sharedPreferences.edit().putBoolean("fixed", true).apply()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Static state shared by the whole process. Fields not backed by preferences lose their values
     * whenever the process is recreated.
     */
    companion object {
        var instance: App? = null
        var preferences: SharedPreferences? = null
        private var editorPreferences: SharedPreferences.Editor? = null
        var userAgent = ""
        var appVersion = ""
        var isProduction = false
        var firebaseAuth: FirebaseAuth? = null
        var firebaseStorage: FirebaseStorage? = null
        var isFollowingInstructions = true
        var wazeSDKFailed = false
        var workingDayAlert = PointLocation.Alert.TO_ZONE
        var currentLocation: Location? = null
        /**
         * In-memory copies of the parsed JSON. They are private so that all reads go through the
         * properties' lazy-loading getters.
         */
        private var driverCache: KDriver? = null
        private var experimentalObjectCache: ExperimentalResponse? = null
        private var notificationTrackerCache: NotificationTracker? = null
        private var pointCache: ArrayDeque<GpsInfo>? = null
        var isOnDelivery = false
        var fcmId = ""
            get() = if (field.isEmpty()) "x" else field

        /**
         * Returns the installed version name and also stores it in versionCache as a side effect.
         * If the package lookup fails, it returns "" and stores nothing.
         */
        fun getVersion(context: Context): String {
            return try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                versionCache = pInfo.versionName
                pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        }

        fun getOs(): String {
            return android.os.Build.VERSION.RELEASE
        }

        val brand: String
            get() = android.os.Build.BRAND

        val manufacturer: String
            get() = android.os.Build.MANUFACTURER

        val model: String
            get() = android.os.Build.MODEL

        fun isHuawei(): Boolean {
            // Brand and manufacturer are joined before the check. For example, brand "HONOR" with
            // manufacturer "HUAWEI" gives "honorhuawei", which matches, so either field alone is
            // enough.
            return "${brand}${manufacturer}".lowercase().contains("huawei")
        }

        var versionCache: String?
            get() = preferences?.getString("version_cache", null)
            set(value) {
                editorPreferences?.putString("version_cache", value)
                editorPreferences?.apply()
            }

        /**
         * A read parses the stored JSON only while driverCache is null. After a successful parse,
         * or after a set, the cached instance is returned, so changes made to that object are kept
         * in memory but not saved until the setter is called.
         */
        var driver: KDriver?
            get() {
                return if (driverCache == null) {
                    // If preferences are not ready or no driver is stored, this returns null and
                    // leaves the cache empty, so the next read tries again.
                    val j = preferences?.getString("driver", null) ?: return null
                    driverCache = Gson().fromJson(j, KDriver::class.java)
                    return driverCache
                } else driverCache
            }
            set(value) {
                driverCache = value
                // Gson writes a null driver as the text "null". That text parses back to null, so
                // after a restart the driver reads as absent.
                editorPreferences?.putString("driver", Gson().toJson(value))
                editorPreferences?.apply()
            }

        var emailSaved: String?
            get() = preferences?.getString("email_saved", null)
            set(value) {
                editorPreferences?.putString("email_saved", value)
                editorPreferences?.apply()
            }

        var authToken: String?
            get() = preferences?.getString("auth_token", null)
            set(value) {
                editorPreferences?.putString("auth_token", value)
                editorPreferences?.apply()
            }

        var passwordSaved: String?
            get() = preferences?.getString("pass_saved", null)
            set(value) {
                editorPreferences?.putString("pass_saved", value)
                editorPreferences?.apply()
            }

        var uuid: String
            get() = preferences?.getString("uuid", "") ?: ""
            set(value) {
                editorPreferences?.putString("uuid", value)
                editorPreferences?.apply()
            }

        /**
         * Returns true only when the stored trip id is neither null nor empty. Because the setter
         * stores "" for null, assigning null to currentTripId makes this return false.
         */
        fun isOnTrip(): Boolean {
            return currentTripId.isNullOrEmpty().not()
        }

        var carId: String?
            get() = preferences?.getString("car_id", null)
            set(value) {
                editorPreferences?.putString("car_id", value)
                editorPreferences?.apply()
            }

        /**
         * The missing-key default is "", not null, so a fresh install also reads as having no
         * trip.
         */
        var currentTripId: String?
            get() = preferences?.getString("trip_id", "")
            set(value) {
                editorPreferences?.putString("trip_id", value ?: "")
                editorPreferences?.apply()
            }

        var currentTripsIds: String?
            get() = preferences?.getString("trips_ids", "")
            set(value) {
                editorPreferences?.putString("trips_ids", value ?: "")
                editorPreferences?.apply()
            }

        var timeLastLocation: String?
            get() = preferences?.getString("time_last_location", null)
            set(value) {
                editorPreferences?.putString("time_last_location", value)
                editorPreferences?.apply()
            }

        var timeLastQueryReservation: String?
            get() = preferences?.getString("time_last_res", null)
            set(value) {
                editorPreferences?.putString("time_last_res", value)
                editorPreferences?.apply()
            }

        /**
         * Stored as a UTC string through toStringUTC and parsed back with toDate; a missing key
         * reads as null.
         */
        var timeLastInspection: DateTime?
            get() = preferences?.getString("time_last_inspection", null)?.toDate()
            set(value) {
                editorPreferences?.putString("time_last_inspection", value?.toStringUTC())
                editorPreferences?.apply()
            }

        var playAlarmTripAuto: Boolean?
            get() = preferences?.getBoolean("play_alarm_trip_auto", false)
            set(value) {
                editorPreferences?.putBoolean("play_alarm_trip_auto", value ?: false)
                editorPreferences?.apply()
            }

        fun setDoUiNewTrip(value: Boolean?) {
            // Callers must pass a non-null value, because !! throws on null before anything is
            // written.
            editorPreferences?.putBoolean("do_new_trip", value!!)
            editorPreferences?.apply()
        }

        fun doNewTrip(): Boolean {
            return preferences?.getBoolean("do_new_trip", false) ?: false
        }

        /**
         * This property has no cache: every read parses the stored JSON again. When nothing is
         * stored, a new default AttemptTripCode is returned but not saved, so callers must assign
         * it back to keep their changes.
         */
        var attemptsTripCode: AttemptTripCode
            get() {
                val j = preferences?.getString("attempts_trip_code", null) ?: return AttemptTripCode()
                return Gson().fromJson(j, AttemptTripCode::class.java)
            }
            set(value) {
                val j = Gson().toJson(value) ?: ""
                editorPreferences?.putString("attempts_trip_code", j)
                editorPreferences?.apply()
            }

        var lastTripShowedMessageAlert: String?
            get() = preferences?.getString("last_trip_showed_message_alert", "")
            set(value) {
                editorPreferences?.putString("last_trip_showed_message_alert", value ?: "")
                editorPreferences?.apply()
            }
        var lastGroupId: String?
            get() = preferences?.getString("last_group_id", "")
            set(value) {
                editorPreferences?.putString("last_group_id", value ?: "")
                editorPreferences?.apply()
            }

        var sendAutoCommentsMessage: Boolean?
            get() = preferences?.getBoolean("send_auto_comments_message", false)
            set(value) {
                editorPreferences?.putBoolean("send_auto_comments_message", value ?: false)
                editorPreferences?.apply()
            }

        var showNotifications: Boolean?
            get() = preferences?.getBoolean("ShowNotifications", true)
            set(value) {
                editorPreferences?.putBoolean("ShowNotifications", value ?: true)
                editorPreferences?.apply()
            }

        var showBatteryOptimizationDialog: Boolean?
            get() = preferences?.getBoolean("ShowBatteryOptimizationDialog", true)
            set(value) {
                editorPreferences?.putBoolean("ShowBatteryOptimizationDialog", value ?: true)
                editorPreferences?.apply()
            }

        /**
         * Uses an app-named folder inside the first external media directory. It falls back to
         * internal filesDir when no media directory exists or the folder could not be created.
         */
        fun getOutputDirectory(context: Context): File {
            val appContext = context.applicationContext
            val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
                File(it, appContext.resources.getString(R.string.app_name)).apply { mkdirs() }
            }
            return if (mediaDir != null && mediaDir.exists()) mediaDir else appContext.filesDir
        }

        var serverUrl: String
            get() = preferences?.getString("server_url", UrlPath.SERVER) ?: UrlPath.SERVER
            set(url) {
                // This setter and the ones below it open a fresh editor on each call, separate
                // from the shared editorPreferences.
                preferences?.edit()?.putString("server_url", url)?.apply()
            }

        var geoApiUrl: String
            get() = preferences?.getString("geo_api_url", UrlPath.GEO_API) ?: UrlPath.GEO_API
            set(url) {
                preferences?.edit()?.putString("geo_api_url", url)?.apply()
            }

        val featureKey: String
            get() = "overdue-notifications"

        var lastTimeUpdatedFCMID: Int
            get() = preferences?.getInt("last_time_updated_fcm_id", -1) ?: -1
            set(value) {
                preferences?.edit()?.putInt("last_time_updated_fcm_id", value)?.apply()
            }

        var lockDriverTime: Long
            get() = preferences?.getLong("lock_driver_time", -1) ?: -1
            set(value) {
                preferences?.edit()?.putLong("lock_driver_time", value)?.apply()
            }

        var mustShowShoppersRating: Boolean
            get() = preferences?.getBoolean("must_show_shoppers_rating", false) ?: false
            set(value) {
                preferences?.edit()?.putBoolean("must_show_shoppers_rating", value)?.apply()
            }

        /**
         * On first access the stored JSON is parsed once into pointCache. If nothing is stored, an
         * empty deque is cached and returned. Later reads return that same instance, so additions
         * to it stay in memory only until the setter is called.
         */
        var lastRecordedLocation: ArrayDeque<GpsInfo>?
            get() {
                // pointCache starts as null, so the stored JSON is read on the first access.
                return if (pointCache == null) {
                    val j = preferences?.getString("last_recorded_location", null)
                        ?: return ArrayDeque<GpsInfo>().also { pointCache = it }
                    // The TypeToken keeps the full generic type, so Gson builds GpsInfo elements
                    // instead of generic maps.
                    val type = object : TypeToken<ArrayDeque<GpsInfo?>?>() {}.type
                    // If the stored text is "null", Gson returns null and the cache stays empty,
                    // so the next access reads preferences again.
                    pointCache = Gson().fromJson(j, type)
                    return pointCache
                } else pointCache
            }
            set(value) {
                pointCache = value
                editorPreferences?.putString("last_recorded_location", Gson().toJson(value))
                editorPreferences?.apply()
            }

        var isAppSetupOnChineseDevice: Boolean
            get() = preferences?.getBoolean("is_app_setup_on_chinese_device", false) ?: false
            set(value) {
                preferences?.edit()?.putBoolean("is_app_setup_on_chinese_device", value)?.apply()
            }

        /**
         * A read caches the parsed object only on success. A parse failure returns null and caches
         * nothing, so every later read retries the stored JSON until the setter replaces it.
         */
        var experiment: ExperimentalResponse?
            get() {
                return if (experimentalObjectCache == null) {
                    val j = preferences?.getString("experiment", null) ?: return null
                    try {
                        experimentalObjectCache = Gson().fromJson(j, ExperimentalResponse::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return null
                    }
                    return experimentalObjectCache
                } else experimentalObjectCache
            }
            set(value) {
                experimentalObjectCache = value
                preferences?.edit()?.apply {
                    putString("experiment", Gson().toJson(value))
                    apply()
                }
            }

        /**
         * Follows the same pattern as experiment: lazy parse, nothing cached on failure, and the
         * setter updates both the cache and storage.
         */
        var notificationTracker: NotificationTracker?
            get() {
                return if (notificationTrackerCache == null) {
                    val j = preferences?.getString("notificationTracker", null) ?: return null
                    try {
                        notificationTrackerCache = Gson().fromJson(j, NotificationTracker::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return null
                    }
                    return notificationTrackerCache
                } else notificationTrackerCache
            }
            set(value) {
                notificationTrackerCache = value
                preferences?.edit()?.apply {
                    putString("notificationTracker", Gson().toJson(value))
                    apply()
                }
            }

        var showTermsAndConditions: Boolean
            get() = preferences?.getBoolean("show_terms_and_conditions", true) ?: true
            set(value) {
                preferences?.edit()?.apply {
                    putBoolean("show_terms_and_conditions", value)
                    apply()
                }
            }

        var freshChatRestoreId: String?
            get() = preferences?.getString("freshchat_restore_id", null)
            set(value) {
                preferences?.edit()?.apply {
                    putString("freshchat_restore_id", value)
                    apply()
                }
            }
    }
}

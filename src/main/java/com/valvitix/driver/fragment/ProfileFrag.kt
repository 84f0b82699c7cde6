/*
 * Shows the signed-in driver's profile (photo, name, app version, short id, email, phone) and a
 * GPS-accuracy line, and opens the measurements and change-password dialogs. The profile views are
 * filled once in onViewCreated from App.driver, while the GPS line is rebuilt from GPS.accuracy on
 * every onResume. Sign-out is a chain of calls: the server is told the driver is disconnected, the
 * FCM record is updated, and only then does goToLogin clear the shared App session, Firebase, chat
 * and GPS state and restart at StartAct.
 */
package com.valvitix.driver.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.StartAct
import com.valvitix.driver.custom_view.Header
import com.valvitix.driver.dialog.ChangePasswordDialog
import com.valvitix.driver.dialog.MeasurementsFormDialog
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.getServerError
import com.valvitix.driver.kotlinExt.fromHtml
import com.valvitix.driver.kotlinExt.loadProfilePhoto
import com.valvitix.driver.kotlinExt.showDialog
import com.valvitix.driver.kotlinExt.showDialogFragment
import com.valvitix.driver.kotlinExt.showDialogSimple
import com.valvitix.driver.kotlinExt.stopGPS
import com.valvitix.driver.model.GPS
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.repository.remote.FirebaseStorageSource
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import retrofit2.Call

class ProfileFrag : BaseFrag() {

    /**
     * Both handles are cancelled or disposed in onPause when they are set.
     */
    private var request: Disposable? = null
    private var requestActivation: Call<JsonObject>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This whole block is skipped when App.driver or its info is null, which leaves the
        // layout's default texts in place.
        App.driver?.info?.let {info->

            context?.let {
                it.loadProfilePhoto(info.image, requireView().findViewById<ImageView>(R.id.iv_profile_photo))
            }
            //Nombre
            requireView().findViewById<Text>(R.id.tv_userName)?.apply {
                text = info.fullName
            }

            // Non-production builds get a prefix, so version 1.2.3 shows as "DEV/STG v1.2.3" there
            // and as "v1.2.3" in production.
            val mVersion = if (App.isProduction) "" else "DEV/STG "
            requireView().findViewById<Text>(R.id.tv_version)?.apply {
                text = mVersion + String.format("v%s", App.getVersion(requireContext()))
            }

            //Id
            requireView().findViewById<Text>(R.id.tv_aff_num)?.apply {
                // idShort and email come from App.driver itself rather than info, and the !!
                // relies on App.driver having been non-null when this block was entered.
                text = App.driver!!.idShort
            }

            //Email
            requireView().findViewById<Text>(R.id.tv_email)?.apply {
                text = App.driver!!.email
            }

            //Cellphone
            requireView().findViewById<Text>(R.id.tv_cellphone)?.apply {
                text = info.phone
            }
        }

        // Each tap creates a new dialog instance, shown under the tag "mfd"; the password dialog
        // below uses "cp".
        requireView().findViewById<Text>(R.id.tv_measuremets)?.setOnClickListener {
            MeasurementsFormDialog().showDialogFragment(fragmentManager, "mfd")
        }


        requireView().findViewById<Text>(R.id.tv_change_password)?.setOnClickListener {
            ChangePasswordDialog().showDialogFragment(fragmentManager, "cp")
        }


        requireView().findViewById<Text>(R.id.tv_sign_out)?.setOnClickListener {
            signOut()
        }


        requireView().findViewById<Header>(R.id.custom_toolbar)?.setOnLeftClick {
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        // The GPS text is recomputed on each resume, so it shows the accuracy at that moment and
        // does not change while the screen stays open.
        checkAppStatus()
    }

    override fun onPause() {
        super.onPause()
        requestActivation?.cancel()
        request?.dispose()
    }

    //-------------------------------------------------------------
    private fun checkAppStatus() {
        // Accuracy is truncated, so 120.7 becomes 120 and shows "Regular - 120mts". The 151+
        // branch prints the untruncated GPS.accuracy. Every branch uses the same colour.
        // Anything above 150 counts as weak; only values outside these ranges show no connection.
        val rawAccuracy:Int = GPS.accuracy.toInt()
        var htmlColor="#F2C230"
        val text = "Señal GPS: <font color='$htmlColor'> " + when(rawAccuracy){
            in 0..50 ->  "Excelente - ${rawAccuracy}mts"
            in 51..100 ->  "Aceptable - ${rawAccuracy}mts"
            in 101..150 ->  "Regular - ${rawAccuracy}mts"
            in 151..Int.MAX_VALUE ->  "Débil - ${GPS.accuracy}mts"
            else->  "Sin conexion - ${rawAccuracy}mts"
        } + " </font>"
        // Using view? instead of requireView() means a missing view skips the update instead of
        // throwing, and SPANNABLE keeps the colour spans that fromHtml builds from the font tag.
        view?.findViewById<Text>(R.id.tv_gps)?.setText(text.fromHtml(), TextView.BufferType.SPANNABLE)
    }


    private fun signOut() {
        // The button text changes at once to show progress and goes back to its normal text only
        // if this disconnect request fails.
        val json = JsonObject()
        json.addProperty("connected",false)
        requireView().findViewById<Text>(R.id.tv_sign_out).text = "Cerrando sesión..."

        // Mark the driver as disconnected before clearing the session
        val request = ApiRepository().selectCar2(json).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))

            // The subscription is bound to this fragment's lifecycle, so if the screen pauses
            // before a reply arrives, the callbacks are dropped and sign-out does not finish.
            request.subscribe(Consumer {
            //fcm
            val json = JsonObject()
            // The FCM record is updated with a fixed fcm_id, this device's uuid and the app
            // version as user_agent.
            json.addProperty("fcm_id", "x")
            json.addProperty("device_id", App.uuid)
            json.addProperty("user_agent", App.getVersion(requireContext()))
            val updateFcm = ApiRepository().updateFCM(json).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))

            // goToLogin runs from both the success and the error callback, so once the disconnect
            // succeeds, the session is cleared whether or not the FCM update works.
            updateFcm.subscribe(Consumer {
                Log.print("UPDATE FCM",it.toString())
                goToLogin()
            }, Consumer {
                it.printStackTrace()
                goToLogin()
            })
        }, Consumer {
                it.printStackTrace()
                view?.findViewById<Text>(R.id.tv_sign_out)?.text = "Cerrar sesión"
                val response = it.getRetrofitResponse()
                // A 400 reply shows the server's own error message; any other failure, including
                // one with no HTTP response, shows the generic communication-error dialog.
                if (response != null && response.code() == 400) {
                    context?.let { context ->
                        context.showDialogSimple(response.getServerError())
                    }
                } else {
                    context.showDialog(message = R.string.dialog_message_error_communication_server)
                }
            })
    }

    private fun goToLogin() {
        // Resets the chat user and starts the Firestore FCM unregistration without waiting for it
        // (its errors are only logged), then wipes the shared App session.
        Freshchat.resetUser(requireContext().applicationContext)

        val firabaseFirestore = FirebaseFirestore.getInstance()
        FirebaseStorageSource(firabaseFirestore).unregisterFCM().subscribe({}, { it.printStackTrace() })
        App.driver = null
        App.authToken = null
        // The delete must come before signOut, because signOut clears currentUser and there would
        // then be no user left to delete.
        App.firebaseAuth?.currentUser?.delete()

        App.firebaseAuth?.let { fireAuth ->
            fireAuth.signOut()
        }

        context?.let { it.stopGPS() }

        // GPS is stopped first; StartAct is then launched and this activity finished, so Back does
        // not return to the profile.
        startActivity(Intent(context, StartAct::class.java))
        activity?.finish()
    }
}

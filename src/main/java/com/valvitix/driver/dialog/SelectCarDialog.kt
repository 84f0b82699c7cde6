/*
 * Lists the cars returned by the server and connects the driver to the one tapped. Each `onResume`
 * reloads the list through `queryCars`, which builds a fresh `EasyAdapter`. A tap passes three
 * checks in order: an inspection gate, the car's active flag, then a `selectCar` request. On
 * success the request updates the shared `App.driver` state and
 * `DriverRepository.driverPublisher`, then closes the dialog. Both requests are bound to
 * `viewLifecycleOwner` through AutoDispose, so a result that arrives after that lifecycle has
 * ended is dropped.
 */
package com.valvitix.driver.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.InspectionAct
import com.valvitix.driver.activity.MainAct
import com.valvitix.driver.adapter.CarViewHolder
import com.valvitix.driver.common.data.DriverRepository
import com.valvitix.driver.kotlinExt.Sounds
import com.valvitix.driver.kotlinExt.blockAndReleaseButton
import com.valvitix.driver.kotlinExt.isToday
import com.valvitix.driver.kotlinExt.playSound
import com.valvitix.driver.kotlinExt.retrofitResponse
import com.valvitix.driver.kotlinExt.showDialogNoConnectionServer
import com.valvitix.driver.kotlinExt.showDialogSimple
import com.valvitix.driver.kotlinExt.startGPS
import com.valvitix.driver.kotlinModels.ErrorResponse
import com.valvitix.driver.kotlinModels.RemoteConfig
import com.valvitix.driver.newModels.NCar
import com.valvitix.driver.newModels.ServerResponse
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import uk.co.ribot.easyadapter.EasyAdapter

class SelectCarDialog : BaseDialog(R.layout.frag_car_list) {

    /**
     * Stays null until a non-empty car list arrives, and taps are ignored while it is null.
     */
    private var adapter: EasyAdapter<NCar>? = null
    /**
     * Set before the active check and read again in the success callback, where it becomes
     * `App.driver.car`.
     */
    private var car: NCar? = null
    /**
     * Assigned only when the hosting activity is a `MainAct`; with any other host it stays null.
     */
    private var mainAct: MainAct? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is MainAct) {
            mainAct = activity as MainAct
        }
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        view.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { close() }
        view.findViewById<ListView>(R.id.listView)?.setOnItemClickListener{ _, _, position, _ ->
            view.blockAndReleaseButton()
            adapter ?: return@setOnItemClickListener
            // An inspection done today lets the car selection go on; otherwise the inspection opens
            run {
                if (RemoteConfig.enableInspection) {
                    if (App.timeLastInspection != null) {
                        if (App.timeLastInspection!!.isToday()) return@run
                    }
                    // The tap ends here and no car is chosen, so after returning from
                    // `InspectionAct` the driver must tap again; `onResume` reloads the list
                    // first.
                    setCloseOnPause(false)
                    context?.let { it.startActivity(Intent(it, InspectionAct::class.java)) }
                    return@setOnItemClickListener
                }

            }
            // Restored for the normal flow after a possible earlier visit to the inspection
            // screen.
            setCloseOnPause(true)
            car = adapter?.getItem(position)
            // Checking `!= true` also rejects a null item, so no request is sent for a missing or
            // inactive car.
            if (car?.isActive != true) {

                context?.let { it.showDialogSimple(getString(R.string.error_select_car_inactive)) }
                return@setOnItemClickListener
            }
            // Shows the loading view until the request ends. On failure the list comes back.
            doUiSelectingCar()
            // For a car with id 7 the body sent is {"break":false,"connected":true,"car_id":7}.
            val params = JsonObject()
            params.addProperty("break", false)
            params.addProperty("connected", true)
            params.addProperty("car_id", car!!.id)
            // Written before the request, so it keeps this id even when the request fails.
            App.carId = car!!.id
            val observable = ApiRepository().selectCar(params)
            observable.`as`(AutoDispose.autoDisposable<JsonObject>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe(
                    {
                        context?.let {
                            it.playSound(Sounds.HORN, false)
                            context?.let {
                                it.startGPS()
                            }
                        }
                        App.driver?.car = car
                        App.driver?.connected = true
                        App.driver?.isResting = false
                        // Publishes a copy of the latest driver value marked connected. If the
                        // publisher has no value yet, the return ends the callback before
                        // `close()`, and the dialog stays open.
                        DriverRepository.driverPublisher.onNext(DriverRepository.driverPublisher.value?.copy(connected = true) ?: return@subscribe)

                        close()

                    }, { t ->
                val retrofitResponse = t.retrofitResponse

                if (retrofitResponse != null) {
                    try {
                        // A missing error body throws here. That exception, like malformed JSON in
                        // `fromJson`, falls to the catch, which shows the no-connection dialog.
                        val response = retrofitResponse.errorBody()!!.string()
                        val errorResponse = Gson().fromJson<ErrorResponse>(response, ErrorResponse::class.java)
                        // Only the third component of `ErrorResponse` is used, as the message
                        // shown to the driver.
                        val (_, _, detail) = errorResponse
                        if (detail != null) {
                            context?.let { it.showDialogSimple(detail) }

                        } else {
                            context?.let { it.showDialogNoConnectionServer() }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        context?.let { it.showDialogNoConnectionServer() }
                    }

                } else {
                    // Reached when the throwable has no Retrofit response attached.
                    context?.let { it.showDialogNoConnectionServer() }
                }

                this@SelectCarDialog.view?.findViewById<View>(R.id.ll_empty)?.visibility = View.GONE
                this@SelectCarDialog.view?.findViewById<ListView>(R.id.listView)?.visibility = View.VISIBLE
            })

        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        queryCars()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Swaps the list for the loading view with the "loading car" text. The error callback of the
     * select request reverses the swap.
     */
    private fun doUiSelectingCar() {
        view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.loading_car)
        view?.findViewById<View>(R.id.ll_empty)?.visibility = View.VISIBLE
        view?.findViewById<ListView>(R.id.listView)?.visibility = View.GONE
    }

    /**
     * Sets the loading text and then fetches the cars. A non-empty result replaces any earlier
     * adapter and hides the empty view. An empty result keeps the empty view and shows `NO_CARS`.
     * Any error shows `ERROR_NO_INTERNET` instead.
     */
    private fun queryCars() {
        view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.LOADING)
        val observable = ApiRepository().getCars()
        observable.`as`(AutoDispose.autoDisposable<ServerResponse<NCar>>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe( { response ->
            val result = response.result
            if (result.isNotEmpty()) {

                adapter = EasyAdapter(context, CarViewHolder::class.java, result)
                if (adapter?.isEmpty == false) {
                    view?.findViewById<View>(R.id.ll_empty)?.visibility = View.GONE
                }
                view?.findViewById<ListView>(R.id.listView)?.adapter = adapter

            } else {
                view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.NO_CARS)
            }
        }, {
            view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.ERROR_NO_INTERNET)
        })
    }

}

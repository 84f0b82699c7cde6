/*
 * Lets the driver view and edit their body measurements. When the view is created, the shirt
 * spinner is filled from a string array, and getData loads the stored values while the form is
 * disabled. getData keeps the whole response in driverUpdate. update replaces only its bodyMeasure
 * and sends the whole object back, so the other fields the server returned go back unchanged. Both
 * requests are bound with AutoDispose to the view's lifecycle. enableForm locks the inputs and
 * changes the save label while a request is running.
 */
package com.valvitix.driver.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import com.google.gson.JsonObject
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.blockAndRelease
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.showDialogNoConnectionServer
import com.valvitix.driver.kotlinExt.showDialogSimple
import com.valvitix.driver.newModels.DriverUpdate
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.Btn
import com.valvitix.driver.view.EditText
import com.valvitix.driver.view.TextInputEditText
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import retrofit2.Call
import com.google.android.material.textfield.TextInputEditText as MaterialTextInputEditText

class MeasurementsFormDialog: BaseDialog2() {

    var request: Call<JsonObject>? = null
    var requestGet: Call<DriverUpdate>? = null
    /**
     * Starts empty and is replaced by the server's object in getData, so saving before the load
     * finishes sends an object built only from the form.
     */
    var driverUpdate = DriverUpdate()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_measurements_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ArrayAdapter.createFromResource(requireContext(), R.array.array_shirt, R.layout.spinner_row)
        view?.findViewById<Spinner>(R.id.spinnerShirt)?.setAdapter(adapter)

        view?.findViewById<Btn>(R.id.btn_save)?.setOnClickListener {
            it?.blockAndRelease()
            update()
        }

        view?.findViewById<ImageView?>(R.id.iv_back)?.setOnClickListener {
            close()
        }
        // The load starts after the listeners are set, and it disables the form until the server
        // answers.
        getData()
    }

    override fun onStop() {
        super.onStop()
        request?.cancel()
    }

    fun update() {
        // Reads the fields with view!!, which throws if the view has already been destroyed.
        val height = view!!.findViewById<EditText>(R.id.et_height).text.toString()
        val weight = view!!.findViewById<TextInputEditText>(R.id.et_weight).text.toString()
        val shoes = view!!.findViewById<MaterialTextInputEditText>(R.id.et_shoes).text.toString()
        val pants = view!!.findViewById<EditText>(R.id.et_pants).text.toString()
        val shirt = view!!.findViewById<Spinner>(R.id.spinnerShirt).selectedItem as String

        // Only emptiness is checked. The shirt size is not checked because it comes from the
        // spinner's selected item.
        if(height.isNotEmpty() && weight.isNotEmpty() && shoes.isNotEmpty() && pants.isNotEmpty() ){
            // Height and weight are parsed as floats and pants as an int, and shoes stays text;
            // for example "1.75", "70" and "32" become 1.75f, 70f and 32.
            driverUpdate.bodyMeasure = DriverUpdate.BodyMeasure(height = height.toFloat(), weight = weight.toFloat(), sizePants = pants.toInt(), sizeShirts = shirt, sizeShoes = shoes)

            Log.print(driverUpdate.toString())
            // The form stays locked until one of the two callbacks below unlocks it.
            enableForm(false)
            // The subscription is disposed with the view's lifecycle, so neither callback runs
            // against a destroyed view.
            ApiRepository().updateDriver(driverUpdate).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe( { response ->
                enableForm(true)
                activity?.let {
                    it.showDialogSimple("Cambios guardados.")
                }
            }, { error ->
                error.printStackTrace()
                enableForm(true)
                val errorDetail = error.getRetrofitResponse()
                // A 400 asks the user to retry. Any other code, or an error with no HTTP response
                // (null code), shows the no-connection dialog.
                if (errorDetail?.code() == 400) {
                    activity?.let {
                        it.showDialogSimple("No se pudo completar la acción, intenta nuevamente")
                    }
                } else {
                    activity?.let {
                        it.showDialogNoConnectionServer()
                    }
                }
            })
        }else{
            context?.let {
                it.showDialogSimple(getString(R.string.required_fields))
            }
        }
    }

    fun getData() {
        enableForm(false)
        requestGet?.cancel()
        ApiRepository().getMeasurements().`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe( { response ->
            enableForm(true)
            // Later saves send this object back, keeping whatever fields the server returned
            // besides bodyMeasure.
            driverUpdate = response
            driverUpdate.bodyMeasure?.let { bodyMeasure ->
                bodyMeasure.height?.let {
                    // Floats are shown with Kotlin's toString, so 1.75f appears as "1.75".
                    view?.findViewById<EditText>(R.id.et_height)?.setText(it.toString())
                }

                bodyMeasure.weight?.let {
                    view?.findViewById<TextInputEditText>(R.id.et_weight)?.setText(it.toString())
                }

                bodyMeasure.sizePants?.let {
                    view?.findViewById<EditText>(R.id.et_pants)?.setText(it.toString())
                }

                bodyMeasure.sizeShoes?.let {
                    view?.findViewById<MaterialTextInputEditText>(R.id.et_shoes)?.setText(it)
                }

                // Spinner positions follow the order of R.array.array_shirt
                bodyMeasure.sizeShirts?.let {
                    // A size not in this list leaves the spinner on its current item, which is
                    // position 0 after the adapter is set.
                    when(it) {
                        "XS" -> view!!.findViewById<Spinner>(R.id.spinnerShirt).setSelection(0)
                        "S" -> view!!.findViewById<Spinner>(R.id.spinnerShirt).setSelection(1)
                        "M" -> view!!.findViewById<Spinner>(R.id.spinnerShirt).setSelection(2)
                        "L" -> view!!.findViewById<Spinner>(R.id.spinnerShirt).setSelection(3)
                        "XL" -> view!!.findViewById<Spinner>(R.id.spinnerShirt).setSelection(4)
                        "XXL" -> view!!.findViewById<Spinner>(R.id.spinnerShirt).setSelection(5)
                    }
                }

            }

        }, { error ->
            error.printStackTrace()
            enableForm(true)
            // Unlike update, an error with no HTTP response shows no dialog here; the form is only
            // re-enabled.
            error.getRetrofitResponse()?.let {
                if (it.code() == 400) {
                    activity?.let {
                        it.showDialogSimple("No se pudo completar la acción, intenta nuevamente")
                    }
                } else {
                    activity?.let {
                        it.showDialogNoConnectionServer()
                    }
                }
            }

        })
    }

    /**
     * Uses view!!, so it must only run while the view exists. The save button reads the "sending"
     * text while status is false.
     */
    private fun enableForm(status: Boolean) {
        view!!.findViewById<EditText>(R.id.et_height).isEnabled = status
        view!!.findViewById<TextInputEditText>(R.id.et_weight).isEnabled = status
        view!!.findViewById<MaterialTextInputEditText>(R.id.et_shoes).isEnabled = status
        view!!.findViewById<EditText>(R.id.et_pants).isEnabled = status
        view!!.findViewById<Spinner>(R.id.spinnerShirt).isEnabled = status
        view?.findViewById<Btn>(R.id.btn_save)?.text = if (status) getString(R.string.title_save) else getString(R.string.sending)
    }
}

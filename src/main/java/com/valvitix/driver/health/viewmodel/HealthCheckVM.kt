/*
 * Turns the driver's symptom checklist and typed temperature into a pass-or-lock decision. items
 * holds the shared HealthOption list. Each row's ItemHealthCheckVM copies one option into
 * LiveData, and toggleCheck flips the flag on the matching shared option before refreshing the
 * whole adapter. finishProcess reads that list and emits at most one outcome event per call. A
 * failed check sets App.lockDriverTime to a future moment, while a pass resets it to -1.
 */
package com.valvitix.driver.health.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.health.adapter.ItemHealthCheckAdapter
import com.valvitix.driver.kotlinModels.HealthOption
import com.valvitix.driver.kotlinModels.HealthTriage
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import java.util.Calendar

class HealthCheckVM : BaseVM() {

    val adapter = ItemHealthCheckAdapter(this)
    val items = MutableLiveData<ArrayList<HealthOption>>()
    val temperature = MutableLiveData("")
    val showCompleteDataDialog = SingleLiveEvent<Boolean>()
    val showIncorrectTemperature = SingleLiveEvent<Boolean>()
    val driverIsSickEvent = SingleLiveEvent<Bundle>()
    val goToSelectCar = SingleLiveEvent<Boolean>()
    val returnToConnectDriver = SingleLiveEvent<Boolean>()

    init {
        items.value = arrayListOf(
            HealthOption(HealthTriage.HIGH, R.string.caption_dry_cough),
            HealthOption(HealthTriage.HIGH, R.string.caption_respiratory_difficulty),
            HealthOption(HealthTriage.HIGH, R.string.caption_body_ache),
            HealthOption(HealthTriage.HIGH, R.string.caption_several_previous),
            HealthOption(HealthTriage.HIGH, R.string.caption_others_related),
            HealthOption(HealthTriage.LOW, R.string.caption_none_of_before)
        )
    }

    fun finishProcess() {
        if (items.value == null || App.instance == null)
            return

        // The LOW "none of before" option counts as a ticked box, so ticking it alone satisfies
        // this check.
        if (temperature.value == null || temperature.value!!.isEmpty() || items.value?.none { it.checked } == true) {
            showCompleteDataDialog.value = true
            return
        }

        // Spaces are dropped and a comma is taken as the decimal point, so " 36,8 " parses as
        // 36.8; text that still fails to parse, or any value under 35, is rejected.
        val tempValue = temperature.value!!.filterNot { it.isWhitespace() }.replace(',', '.').toFloatOrNull()
        if (tempValue == null || tempValue < 35f) {
            showIncorrectTemperature.value = true
            return
        }

        val countHigh = items.value!!.filter { it.checked && it.triage == HealthTriage.HIGH }.size
        // The check fails when the temperature exceeds 37.5 or any HIGH symptom is ticked: 37.5
        // with only the LOW option passes, while 37.6 does not.
        if (!(tempValue <= 37.5f && countHigh == 0)) {
            // Invalid
            val bundle = Bundle()
            val symptomsList = items.value!!.filter {
                it.checked && it.triage == HealthTriage.HIGH
            }.map {
                App.instance!!.getString(it.description)
            }
            bundle.putStringArrayList("symptoms", ArrayList(symptomsList))
            bundle.putString("driver_id", App.driver?.idShort ?: "")
            bundle.putString("temperature", temperature.value)
            driverIsSickEvent.value = bundle

            // Lock the driver: two hours in production, one minute otherwise
            val currentDate = Calendar.getInstance()

            if (App.isProduction)
                currentDate.add(Calendar.HOUR_OF_DAY, 2)
            else
                currentDate.add(Calendar.MINUTE, 1)

            App.lockDriverTime = currentDate.timeInMillis
            returnToConnectDriver.value = true
        } else {
            // -1 clears any earlier lock.
            App.lockDriverTime = -1
            goToSelectCar.value = true
        }
    }

    inner class ItemHealthCheckVM(val item: HealthOption) : BaseVM() {

        private var option: HealthOption? = null
            set(value) {
                field = value

                value ?: return

                description.value = value.description
                isChecked.value = value.checked
                triage.value = value.triage
            }

        val description = MutableLiveData<Int>()
        val isChecked = MutableLiveData<Boolean>()
        private val triage = MutableLiveData<HealthTriage>()

        init {
            option = item
        }

        fun toggleCheck() {
            // Options are matched by string resource id, so each description must be unique; ?:
            // return covers only a null list, since first needs a match.
            val validOption = this@HealthCheckVM.items.value?.first { it.description == this.description.value } ?: return
            // Only the shared option changes here; this row's own isChecked LiveData is not
            // updated.
            validOption.checked = !isChecked.value!!

            adapter.notifyDataSetChanged()
        }
    }

}

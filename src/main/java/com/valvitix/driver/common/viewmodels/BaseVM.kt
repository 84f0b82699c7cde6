/*
 * Base ViewModel that is also its own LifecycleOwner and exposes one-shot events for the UI: going
 * back, network errors, int or string alerts and analytics events. It also holds a loader flag as
 * plain LiveData. Subclasses call the setter methods, and observers in the view react to the
 * emitted values.
 */
package com.valvitix.driver.common.viewmodels

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvitix.driver.kotlinModels.ErrorResponse
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.newModels.AnalitycsEvents

abstract class BaseVM : ViewModel(), LifecycleOwner, LifecycleObserver {

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    private val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    /**
     * The lifecycle is set to CREATED here and is moved only by onCleared, to DESTROYED.
     */
    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Has the same effect as the goToBack lambda property below, for callers that need a function
     * value.
     */
    fun goToBack() {
        _backEvent.value = true
    }

    //region LiveData
    val backEvent: LiveData<Boolean?>
        get() = _backEvent

    private val _backEvent = SingleLiveEvent<Boolean>()

    val goToBack: () -> Unit = {
        _backEvent.value = true
    }

    val errorResponse: LiveData<ErrorResponse?>
        get() = _errorResponse

    private val _errorResponse = SingleLiveEvent<ErrorResponse>()

    /**
     * A null error is replaced by ErrorResponse(404), so observers of errorResponse always receive
     * a non-null value from this method.
     */
    fun showHandleNetworkError(errorResponse: ErrorResponse?) {
        errorResponse?.also {
            _errorResponse.value = it
        } ?: run {
            _errorResponse.value = ErrorResponse(404)
        }
    }

    val showIntAlert: LiveData<Int?>
        get() = _showIntAlert

    private val _showIntAlert = SingleLiveEvent<Int>()
    fun showAlert(message: Int) {
        _showIntAlert.value = message
    }

    val showStringAlert: LiveData<String?>
        get() = _showStringAlert

    private val _showStringAlert = SingleLiveEvent<String>()
    fun showAlert(message: String?) {
        _showStringAlert.value = message
    }

    val sendFirebaseEvent: LiveData<Pair<AnalitycsEvents, Bundle>>
        get() = _sendFirebaseEvent
    private val _sendFirebaseEvent = SingleLiveEvent<Pair<AnalitycsEvents, Bundle>>()

    fun sendFirebaseEvent(event: AnalitycsEvents, bundle: Bundle) {
        _sendFirebaseEvent.value = Pair(event, bundle)
    }

    val showLoader: LiveData<Boolean>
        get() = _showLoader

    /**
     * Unlike the other events this is a MutableLiveData, so the last value is kept and delivered
     * again to new observers.
     */
    val _showLoader = MutableLiveData<Boolean>()
    fun showLoader(show: Boolean) {
        _showLoader.value = show
    }
    //endregion

    //region others
    override fun onCleared() {
        super.onCleared()
        // Moving to DESTROYED lets lifecycle-aware observers registered with this owner detach
        // when the ViewModel is cleared.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
    //endregion
}

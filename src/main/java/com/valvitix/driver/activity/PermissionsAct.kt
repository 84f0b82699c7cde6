/*
 * Blocks entry to the app until the runtime permissions it lists are granted, then hands control
 * to StartAct. A tap builds the list for the current Android version and asks only for the
 * permissions not yet held. It goes straight on if none are missing. The callRequestPermission
 * flag links the tap, the system dialog result and later resumes, so the check repeats after the
 * user returns until the dialog has answered.
 */
package com.valvitix.driver.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valvitix.driver.R
import com.valvitix.driver.view.Btn

class PermissionsAct : Activity() {

    /**
     * Set on each tap and cleared when the dialog answers.
     */
    private var callRequestPermission = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permissions)
        findViewById<Btn>(R.id.btn_request_permissions).apply {
            setOnClickListener { requestPermissions() }
        }
        // A newly created screen waits for a tap before it asks for anything.
        callRequestPermission = false
    }

    override fun onPostResume() {
        super.onPostResume()
        // Once the user has tapped, a resume checks again until the dialog has returned its result,
        // which then decides the next step; a new tap starts the checks again.
        if (callRequestPermission) {
            requestPermissions()
        }
    }

    private fun requestPermissions(){
        callRequestPermission = true
        val permissions = arrayListOf(
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_FINE_LOCATION
        )

        // From Android 13 the broad storage permissions are replaced by separate image, video and
        // audio permissions, so the camera is paired with whichever set applies.
        arrayListOf(Manifest.permission.CAMERA).apply {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                addAll(arrayListOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ))
            } else {
                addAll(arrayListOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                ))
            }
        }.also {
            permissions.addAll(it)
        }

        val permissionsAllowed = permissions.filter {
            // Keeps only the permissions not yet granted, because checkSelfPermission returns 0
            // for granted. Despite its name, the resulting array holds what still has to be asked.
            ContextCompat.checkSelfPermission(this, it) != 0
        }.toTypedArray()

        if (permissionsAllowed.isEmpty()) {
            goToStartAct()
        } else {
            // Request code 1 is passed here, but the result handler below does not read it.
            ActivityCompat.requestPermissions(this, permissionsAllowed, 1)
        }
    }

    private fun goToStartAct() {
        this.startActivity(Intent(this, StartAct::class.java))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        callRequestPermission = false
        val deniedPermissions = grantResults.filter { it == PackageManager.PERMISSION_DENIED}
        // Goes on only when nothing was denied. An empty result array, as from an interrupted
        // dialog, also counts as nothing denied. Any denial keeps the user here to tap again.
        if (deniedPermissions.isEmpty()) {
            goToStartAct()
        }
    }
}

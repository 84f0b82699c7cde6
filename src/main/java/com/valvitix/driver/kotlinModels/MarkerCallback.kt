/*
 * Reloads a user photo into an info window that is already on screen, once Picasso reports that an
 * image load succeeded. Nothing happens if the marker, URL or view is null, the info window is
 * closed, or the URL is empty. Errors are only logged.
 */
package com.valvitix.driver.kotlinModels

import android.util.Log
import android.widget.ImageView

import com.google.android.gms.maps.model.Marker
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class MarkerCallback(var marker: Marker?, var URL: String?, var userPhoto: ImageView?) : Callback {
    override fun onSuccess() {
        if (marker != null && URL != null && userPhoto !=null) {
            if (marker!!.isInfoWindowShown) {
                if (URL!!.length != 0) {
                    // Hiding and then showing the info window again forces the map to redraw it,
                    // so the newly loaded photo appears.
                    this.marker?.hideInfoWindow()
                    Picasso.get().load(URL).into(userPhoto)
                    this.marker?.showInfoWindow()
                }
            }
        }
    }

    override fun onError(e: Exception) {
        Log.e(null, "MarkerCallback Error")
    }

}

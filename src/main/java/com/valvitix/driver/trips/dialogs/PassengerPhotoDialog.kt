/*
 * Shows a passenger photo in a dialog. newInstance stores the image URL on the new instance, and
 * onViewCreated loads that URL without caching into the photo ImageView. A tap on the back image
 * closes the dialog.
 */
package com.valvitix.driver.trips.dialogs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.valvitix.driver.R
import com.valvitix.driver.dialog.BaseDialog
import com.valvitix.driver.kotlinExt.loadImageNoCache

class PassengerPhotoDialog : BaseDialog(R.layout.frag_passenger_photo)  {

    /**
     * Only newInstance sets this, and an empty string is its default there. If the dialog is
     * created any other way, the value stays null.
     */
    private var imageUrl: String? = null

    companion object {
        fun newInstance(imageUrl: String = ""): PassengerPhotoDialog {
            return PassengerPhotoDialog().apply {
                this.imageUrl = imageUrl
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val image = requireView().findViewById<ImageView>(R.id.iv_passenger_photo_image)
        image.loadImageNoCache(imageUrl)

        requireView().findViewById<ImageView>(R.id.iv_back_next_stop).setOnClickListener {
            close()
        }
    }
}

/*
 * Uploads a photo to Firebase Storage under a per-trip folder and reports a download URL through
 * an Rx Single. The file is sent first; on success a media URL is built from the upload session,
 * then the prepared metadata is applied, and only when that second step succeeds does the Single
 * emit the URL. A failure in either step goes to onError.
 */
package com.valvitix.driver.bill.repository

import android.net.Uri
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.valvitix.driver.App
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.toStringColDate
import io.reactivex.Single
import org.joda.time.DateTime
import java.util.UUID

data class FirebaseStorageSource(private val firebaseStorage: FirebaseStorage) {
    private val AGUILAS_FOLDER = "aguilas-files/photos"
    fun uploadFile(uri: Uri, orderId: String?, tripId: String) : Single<String> {
        return Single.create<String> { emitter ->
            val storageRef = firebaseStorage.reference
            // A null orderId becomes the text "null"; each upload gets its own name.
            val photoRef = storageRef.child("$AGUILAS_FOLDER/$tripId/${orderId}_${(DateTime.now()).toString("HH:mm:ss")}_${UUID.randomUUID()}.jpg")
            // Metadata is built here but only applied once the upload has finished.
            val metadata = StorageMetadata.Builder()
                    .setContentType("image/jpg")
                    .setCustomMetadata("driver_id", App.driver?.id)
                    .setCustomMetadata("device_brand", "${App.brand}-${App.manufacturer}-${App.model}")
                    .setCustomMetadata("version", App.versionCache ?: "--")
                    .setCustomMetadata("timestamp",  DateTime.now().toStringColDate())
                    .build()
            val uploadTask = photoRef.putFile(uri)
            uploadTask.addOnSuccessListener {

                // If the subscriber has gone, neither the metadata update nor an emission happens.
                if (emitter.isDisposed) {
                    return@addOnSuccessListener
                }

                // Slashes are encoded so the whole object path forms one URL segment, e.g.
                // "aguilas-files/photos/T1/a.jpg" becomes "aguilas-files%2Fphotos%2FT1%2Fa.jpg".
                val path = it.metadata?.path?.replace("/","%2F")
                val downloadUrl = "https://${it.uploadSessionUri?.host}${it.uploadSessionUri?.encodedPath}/$path?alt=media"
                // The URL is emitted only after the metadata update succeeds.
                photoRef.updateMetadata(metadata)
                        .addOnSuccessListener { emitter.onSuccess(downloadUrl) }
                        .addOnFailureListener {
                            it.printStackTrace()
                            emitter.onError(it)
                        }
            }.addOnFailureListener {
                it.printStackTrace()
                emitter.onError(it)
            }
        }.build()
    }
}

package com.valvitix.driver.photoCapture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.valvitix.driver.R
import com.valvitix.driver.databinding.FragmentPhotoCapturerBinding
import com.valvitix.driver.kotlinExt.navigate
import com.valvitix.driver.kotlinExt.navigateUp
import com.valvitix.driver.kotlinExt.setOnSingleClickListener
import com.valvitix.driver.kotlinExt.showErrorMessage
import com.zalritia.databinding.dataBinding
import java.io.File

/**
 * Takes the photo of a voucher, pre-bill or of the route's vouchers with the camera and hands it
 * to PhotoCaptureVM, which uploads it and updates the orders; then moves on to the bill screen or
 * back to the deliveries, as the view model decides.
 */
class PhotoCaptureFrag : Fragment(R.layout.fragment_photo_capturer) {

    private val binding: FragmentPhotoCapturerBinding by dataBinding()
    private val vm: PhotoCaptureVM by viewModels()
    private val args: PhotoCaptureFragArgs by navArgs()

    private var imageCapture: ImageCapture? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm.backEvent.observe(viewLifecycleOwner) { navigateUp() }
        vm.errorResponse.observe(viewLifecycleOwner) { requireContext().showErrorMessage(it) }
        vm.goToBillFragmentEvent.observe(viewLifecycleOwner) { (order, returnPhoto) ->
            navigate(PhotoCaptureFragDirections.actionPhotoCaptureFragToBillFrag(order,
                vm.savedUriReduced.value?.toString(), args.status, args.deliveryId, returnPhoto,
                delivery = args.delivery))
        }
        vm.backToDeliveryEvent.observe(viewLifecycleOwner) {
            navigate(PhotoCaptureFragDirections.actionPhotoCaptureFragToDeliveryFrag())
        }

        // The caption's text is the label that setData chooses, so it is set before binding.
        vm.setData(args.order, args.deliveryId, args.status, args.delivery)
        binding.vm = vm
        binding.inCameraUi.setOnSingleClickListener { takePhoto() }
        startCamera()
    }

    private fun startCamera() {
        // Without CameraX's camera implementation (or a camera) there is no preview to show.
        val future = runCatching { ProcessCameraProvider.getInstance(requireContext()) }.getOrNull() ?: return
        future.addListener({
            // Without a camera (or once the view is gone) there is none either.
            val provider = runCatching { future.get() }.getOrNull() ?: return@addListener
            if (view == null) return@addListener
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            imageCapture = ImageCapture.Builder().build()
            provider.unbindAll()
            provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        val photo = File(requireContext().cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(photo).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) = onPhotoSaved(photo)
                override fun onError(exception: ImageCaptureException) {
                    exception.printStackTrace()
                    context?.let {
                        Toast.makeText(it, "No se pudo tomar la foto. Inténtalo de nuevo.", Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

    /**
     * Shows the photo for review and keeps a reduced copy (a quarter of the side, JPEG 70) for the
     * upload.
     */
    fun onPhotoSaved(photo: File) {
        val reduced = File(photo.parentFile, "reduced_${photo.name}")
        val bitmap = BitmapFactory.decodeFile(photo.path, BitmapFactory.Options().apply { inSampleSize = 4 })
        reduced.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it) }
        vm.setUri(Uri.fromFile(photo))
        vm.setUriReduced(Uri.fromFile(reduced))
        vm.resetCameraUI(false)
    }
}

/*
 * Loads the page at RemoteConfig.urlPreoperational and answers its file-input requests with a
 * freshly taken, cropped camera photo. When the page opens a chooser, the WebChromeClient stores
 * the page's callback and calls dispatchTakePictureIntent. That method first checks the camera and
 * storage or media permissions; if any is missing it asks for them and resumes in
 * onRequestPermissionsResult. The camera writes into a temp file exposed through FileProvider, and
 * onActivityResult passes that file to CropImage, then hands the cropped URI to whichever callback
 * is stored. Failure paths answer the callbacks with null, and navigations and leaving the screen
 * stamp App.timeLastInspection in UTC.
 */
package com.valvitix.driver.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.showServerMessage
import com.valvitix.driver.kotlinModels.RemoteConfig
import com.valvitix.driver.utils.Log
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class InspectionAct : AppCompatActivity() {
    companion object {
        var isOpen = false
    }

    private val REQUEST_IMAGE_CAPTURE = 71
    private val PERMISSIONS_MULTIPLE_REQUEST = 72
    /**
     * Content URI of the file the camera writes into; it is later handed to CropImage.
     */
    private var outputFileUri: Uri? = null
    private var imageFilePath: String? = null
    /**
     * Only one of these two callbacks is expected to be set at a time: the single-Uri form comes
     * from openFileChooser, the array form from onShowFileChooser.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    private var mUploadMessages: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_inspection)

        findViewById<AppCompatImageView>(R.id.iv_close)?.setOnClickListener {
            finish()
        }

        // Renders the WebView in software rather than on a hardware layer.
        findViewById<WebView>(R.id.webView).setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)

        findViewById<WebView>(R.id.webView)?.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                mWebView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true tells the WebView that this activity will answer filePathCallback
                // itself, later with a URI or with null.
                mUploadMessages = filePathCallback
                dispatchTakePictureIntent()
                return true
            }

            // Not an override; it stores the single-Uri callback and starts the same camera flow.
            @Suppress("UNUSED")
            fun openFileChooser(uploadMsg: ValueCallback<Uri>? = null, acceptType: String) {
                mUploadMessage = uploadMsg
                dispatchTakePictureIntent()
            }
        }

        findViewById<WebView>(R.id.webView)?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                com.valvitix.driver.utils.Log.print("shouldOverrideUrlLoading URL: $request")
                // Returning false lets the WebView load the URL itself; handleLink only records
                // the time.
                handleLink(request = request)
                return false
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                com.valvitix.driver.utils.Log.print("shouldOverrideUrlLoading URL2: $url")
                handleLink(url = url)
                return false
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                com.valvitix.driver.utils.Log.print("onLoadResource URL: $url}")
                super.onLoadResource(view, url)
            }
        }

        findViewById<WebView>(R.id.webView)?.settings?.apply {
            this.javaScriptEnabled = true
            this.domStorageEnabled = true
            // File access stays on, but pages loaded from file URLs cannot read other files or
            // other origins.
            this.allowFileAccess = true
            this.allowFileAccessFromFileURLs = false
            this.allowUniversalAccessFromFileURLs = false
            this.loadsImagesAutomatically = true
        }

        findViewById<WebView>(R.id.webView)?.loadUrl(RemoteConfig.urlPreoperational)
    }

    override fun onStop() {
        super.onStop()

        // Leaving the screen counts as activity, so the last-inspection time moves to now in UTC.
        App.timeLastInspection = DateTime.now(DateTimeZone.UTC)
    }

    @Suppress("DEPRECATION")
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The name runs from the year down to the seconds; createTempFile adds random digits and
        // ".jpg", so two shots taken in the same second still get distinct files.
        val fileName = timeStamp

        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Null when app-specific external storage is unavailable, which makes the caller cancel
        // the upload.
        if (storageDir == null) return null

        val image = File.createTempFile(
            fileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )

        imageFilePath = image.absolutePath
        return image
    }

    private fun dispatchTakePictureIntent() {
        val context = this

        // The permission set depends on the API level: below API 33 it is camera plus external
        // storage read and write; from API 33 on, it is camera plus the three media-read
        // permissions.
        val permissions = arrayListOf(
            Manifest.permission.CAMERA
        )

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.addAll(
                arrayListOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        } else {
            permissions.addAll(
                arrayListOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                )
            )
        }

        val permissionsGranted = permissions.toTypedArray().all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

        // If even one permission is missing, the whole list is requested again and this call ends;
        // the answer arrives in onRequestPermissionsResult, which calls this method again.
        if (!permissionsGranted) {
            val permissions = arrayListOf(
                Manifest.permission.CAMERA
            )
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permissions.addAll(
                    arrayListOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            } else {
                permissions.addAll(
                    arrayListOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                    )
                )
            }

            ActivityCompat.requestPermissions(
                this,
                permissions.toTypedArray(),
                PERMISSIONS_MULTIPLE_REQUEST
            )

            return
        }

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // With no camera app to resolve the intent, or no file created, the code falls through to
        // cancelUpload, so the page's chooser is not left waiting.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                outputFileUri =
                    FileProvider.getUriForFile(context, "com.valvitix.driver.provider", photoFile)
                // With EXTRA_OUTPUT set, the camera writes the full image into photoFile instead
                // of returning a thumbnail in the result data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
                return
            }
        }
        cancelUpload()
    }

    /**
     * Answers both stored callbacks with null and clears them, so the next chooser request starts
     * with no leftover callback.
     */
    private fun cancelUpload() {
        mUploadMessage?.onReceiveValue(null)
        mUploadMessages?.onReceiveValue(null)
        mUploadMessage = null
        mUploadMessages = null
    }

    /**
     * Both parameters are ignored; any navigation only refreshes the last-inspection time.
     */
    private fun handleLink(request: WebResourceRequest? = null, url: String?= null){
        App.timeLastInspection = DateTime.now(DateTimeZone.UTC)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val translation = data?.extras?.toString()
        com.valvitix.driver.utils.Log.print(translation)


        // A successful capture is sent to CropImage, which reports back under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE; a canceled capture answers the callbacks with null.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK && outputFileUri != null) {
                CropImage
                    .activity(outputFileUri)
                    .start(this)
            } else {
                if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(null)
                }

                if (mUploadMessages != null) {
                    mUploadMessages!!.onReceiveValue(null)
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Without result data the callbacks are answered with null.
            val result = CropImage.getActivityResult(data)
            // The single-Uri callback takes precedence, so only one callback receives the cropped
            // URI, and both are then cleared.
            if (resultCode == Activity.RESULT_OK && result != null) {
                if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(result.uri)
                } else if (mUploadMessages != null) {
                    mUploadMessages!!.onReceiveValue(arrayOf(result.uri))
                }

                mUploadMessage = null
                mUploadMessages = null
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                cancelUpload()

                // Shows the crop error text, or "--" when the result or its error message is null.
                showServerMessage(this, result?.error?.message ?: "--")
            } else {
                cancelUpload()
            }
        } else if (requestCode == PERMISSIONS_MULTIPLE_REQUEST) {
            if (mUploadMessage != null) {
                mUploadMessage!!.onReceiveValue(null)
            }

            if (mUploadMessages != null) {
                mUploadMessages!!.onReceiveValue(null)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera starts only once all permissions are granted; otherwise the page is
        // answered with null.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            dispatchTakePictureIntent()
        } else {
            cancelUpload()
        }
    }



}

/*
 * Derives file names from URI paths and shrinks large images. The image is decoded with
 * ImageDecoder on API 28 and above, or with MediaStore below that. If it is under 1024 pixels on
 * both sides, the original URI is returned. Otherwise it is scaled and inserted into the
 * MediaStore, and the location that returns is parsed into the new URI.
 */
package com.valvitix.driver.kotlinExt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.File

/**
 * A null URI, or one without a path, gives an empty string.
 */
fun Uri?.getFilenameWithExt(): String { return File((this?.path ?: return "")).name }

fun Uri?.reduceImage(context: Context, with:Int = 800, height: Int= 800): Uri?{
    if(this == null) return null
    val bitmap: Bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(context.contentResolver, this)
        ImageDecoder.decodeBitmap(source)
    } else {
        MediaStore.Images.Media.getBitmap(context.contentResolver, this)
    }
    // A 1024 by 800 image is scaled, because one side reaching 1024 is enough.
    return if (bitmap.width < 1024 && bitmap.height < 1024) this else {
        val scaledBitmap = bitmap.scaleDown(height, with)
        try{
            val path = MediaStore.Images.Media.insertImage(context.contentResolver, scaledBitmap, this.getFilenameWithExt(),null)
            Uri.parse(path)
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }
}

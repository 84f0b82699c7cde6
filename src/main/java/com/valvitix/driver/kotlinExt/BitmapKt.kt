package com.valvitix.driver.kotlinExt

import android.graphics.Bitmap

/**
 * Scales the bitmap to fit within targetW x targetH, keeping its aspect ratio.
 */
fun Bitmap.scaleDown(targetW: Int = 800, targetH: Int = 800): Bitmap {

    val width =
        this.width.toFloat()
    val height =
        this.height.toFloat()

    // Taking the smaller ratio keeps both sides within bounds. For example, 1600x1200 gives 0.5
    // and becomes 800x600; smaller images are scaled up.
    val ratio = (targetW / width).coerceAtMost(targetH / height)

    return Bitmap.createScaledBitmap(
        this,
        (width * ratio).toInt(),
        (height * ratio).toInt(),
        false
    )
}

/*
 * Image loading and tinting extensions for ImageView, several of them exposed as data-binding
 * adapters. Remote URLs reach Picasso only after a non-empty and valid-URL check, so null or
 * malformed input leaves the view untouched. Local Uris go through Glide instead. Tinting wraps
 * the current drawable before it is coloured.
 */
@file:JvmName("ImageViewKt")

package com.valvitix.driver.kotlinExt

import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.valvitix.driver.R
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

// IMAGE UTILS EXTENSIONS

@BindingAdapter("loadImage")
fun ImageView.loadImage(fromURL: String?) {

    if (fromURL.isNullOrEmpty().not()) {

        if (URLUtil.isValidUrl(fromURL)) {

            // Only this adapter catches exceptions from Picasso; it prints the trace instead of
            // passing the exception on.
            try {

                Picasso.get().load(fromURL).into(this)

            } catch (e: Exception) {

                e.printStackTrace()
            }
        }
    }
}

fun ImageView.loadImage(fromURL: String?, withPlaceHolder: Boolean = true) {

    if (fromURL.isNullOrEmpty().not()) {

        if (URLUtil.isValidUrl(fromURL)) {

            val creator = Picasso.get().load(fromURL)

            // The default is true, so the profile placeholder shows unless the caller opts out.
            if (withPlaceHolder) {

                creator.placeholder(R.drawable.ic_profile_default)
            }

            creator.into(this)
        }
    }
}

@BindingAdapter("loadImageNoCache")
fun ImageView.loadImageNoCache(fromURL: String?) {

    if (fromURL.isNullOrEmpty().not()) {

        if (URLUtil.isValidUrl(fromURL)) {

            // NO_CACHE skips the memory-cache lookup, so an image that changed at the same URL is
            // loaded again instead of being served from memory.
            Picasso.get().load(fromURL).placeholder(R.drawable.ic_profile_default)
                .memoryPolicy(MemoryPolicy.NO_CACHE).into(this)
        }
    }
}

fun ImageView.tint(@ColorRes colorRes: Int) {

    val wrappedDrawable = DrawableCompat.wrap(this.drawable)

    // The wrapped drawable replaces the original, so the tint applied below is what the view
    // draws.
    setImageDrawable(wrappedDrawable)

    val color = ContextCompat.getColor(context, colorRes)

    // Before Lollipop the colour is applied as an SRC_IN filter on a mutated drawable, so other
    // users of the same drawable state keep their colours.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

        DrawableCompat.setTint(wrappedDrawable, color)

    } else wrappedDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

fun AppCompatImageView.tint(@ColorRes colorRes: Int) {

    val wrappedDrawable = DrawableCompat.wrap(this.drawable)

    setImageDrawable(wrappedDrawable)

    val color = ContextCompat.getColor(context, colorRes)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

        DrawableCompat.setTint(wrappedDrawable, color)

    } else wrappedDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

@BindingAdapter("setImageByUri")
fun AppCompatImageView.setImageByURI(uri: Uri?) {

    // A null Uri returns early and leaves whatever image the view already shows.
    if (uri == null) {
        return
    }
    Glide.with(this.context).load(uri).into(this)

}

@BindingAdapter("bindSrcCompat")
fun ImageView.bindSrcCompat(@DrawableRes drawableId: Int?) {

    if (drawableId == null) {
        return
    }
    this.setImageDrawable(
        this.resources.getDrawable(drawableId)
    )
}

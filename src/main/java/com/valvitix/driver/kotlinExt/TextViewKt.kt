/*
 * Kotlin conveniences for text views. textWatcher lets its lambda configure a KTextWatcher before
 * registering it, and colorText binds a color resource id to the text color.
 */
package com.valvitix.driver.kotlinExt

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.google.android.material.textview.MaterialTextView

inline fun TextView.textWatcher(init: KTextWatcher.() -> Unit) {
    KTextWatcher().also {
        it.init()
        addTextChangedListener(it)
    }
}

@BindingAdapter("colorText")
fun MaterialTextView.setColor(resource: Int) { this.setTextColor(context.resources.getColor(resource)) }

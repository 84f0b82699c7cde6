/*
 * Data binding adapters that map the title_text, setGoneLeftAction, setOnRightClick and
 * setOnLeftClick layout attributes on Header to its setters. JvmStatic lets the generated binding
 * code call them as static methods.
 */
package com.valvitix.driver.custom_view

import androidx.databinding.BindingAdapter

object HeaderBindingAdapters {
    @BindingAdapter(value = ["title_text"])
    @JvmStatic
    fun Header.setTitleText(text: String?) {
        setTitle(text)
    }

    @BindingAdapter(value = ["setGoneLeftAction"])
    @JvmStatic
    fun Header.bindGoneLeftAction(gone: Boolean?) {
        goneLeftAction(gone)
    }

    @BindingAdapter(value = ["setOnRightClick"])
    @JvmStatic
    fun Header.bindidnSetOnRightClick(action: () -> Unit) {
        setOnActionClick(action)
    }

    @BindingAdapter(value = ["setOnLeftClick"])
    @JvmStatic
    fun Header.bindidnSetOnLeftClick(action: () -> Unit) {
        setOnLeftClick(action)
    }
}

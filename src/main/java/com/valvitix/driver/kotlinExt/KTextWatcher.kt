package com.valvitix.driver.kotlinExt

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher set up with a block: afterTextChanged { editable -> ... }.
 */
class KTextWatcher : TextWatcher {

    private var afterAction: ((Editable?) -> Unit)? = null

    fun afterTextChanged(action: (Editable?) -> Unit) {
        afterAction = action
    }

    override fun afterTextChanged(s: Editable?) {
        afterAction?.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/*
 * Title bar view that inflates layout_header and configures a left icon, a title and a right
 * action that shows either an image or a text. These can be set from XML attributes and from code.
 * The init block reads the styleable attributes once, in a fixed order, through the same setters.
 * The click setters wrap callbacks so each tap first calls blockAndRelease on the view and hides
 * the soft keyboard.
 */
package com.valvitix.driver.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.blockAndRelease
import com.valvitix.driver.kotlinExt.hideSoftKeyboard

/**
 *
 * Custom Header View
 *
 * @param context
 * @param attrs
 * @param defStyleAttr
 *
 */
class Header @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * DEFAULT_TEXT doubles as the "no action text" sentinel in setActionText(Int), so passing
         * that string resource hides the action text instead of showing it.
         */
        private val DEFAULT_TEXT = R.string.title_aguilas
        private const val DEFAULT_ICON = 0
    }

    private var rightIcon = DEFAULT_ICON
    private var leftIcon = DEFAULT_ICON
    /**
     * This only hides the left icon; false leaves its visibility unchanged, and only
     * goneLeftAction shows it again.
     */
    private fun setDisableLeftIcon(value: Boolean) {
        if (value) {
            findViewById<AppCompatImageView>(R.id.iv_left)?.visibility = View.INVISIBLE
        }
        disableLeftIcon = value
        invalidate()
    }

    private var disableLeftIcon = false
    /**
     * DEFAULT_ICON (0) leaves both the current image and leftIcon untouched.
     */
    private fun setLeftIcon(value: Int) {
        if (value !=  DEFAULT_ICON) {
            findViewById<AppCompatImageView>(R.id.iv_left)?.setImageResource(value)
            leftIcon = value
            invalidate()
        }
    }

    /**
     * Choosing an icon hides the action text and shows the image; 0 changes no view but still
     * stores 0 in rightIcon.
     */
    private fun setRightIcon(value: Int) {
        if (value !=  DEFAULT_ICON) {
            findViewById<AppCompatImageView>(R.id.iv_action)?.setImageResource(value)
            findViewById<MaterialTextView>(R.id.tv_action)?.visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.iv_action)?.visibility = View.VISIBLE
        }
        rightIcon = value
        invalidate()
    }

    fun setActionText(value: Int = DEFAULT_TEXT) {
        if (value != DEFAULT_TEXT) {
            findViewById<MaterialTextView>(R.id.tv_action)?.setText(value)
            findViewById<AppCompatImageView>(R.id.iv_action)?.visibility = View.GONE
            findViewById<MaterialTextView>(R.id.tv_action)?.visibility = View.VISIBLE
        } else
            findViewById<MaterialTextView>(R.id.tv_action)?.visibility = View.GONE
        invalidate()
    }

    /**
     * Null hides the action text but leaves the action image as it was.
     */
    fun setActionText(value: String? = null) {
        value?.let {
            findViewById<MaterialTextView>(R.id.tv_action)?.text = it
            findViewById<AppCompatImageView>(R.id.iv_action)?.visibility = View.GONE
            findViewById<MaterialTextView>(R.id.tv_action)?.visibility = View.VISIBLE
        } ?: kotlin.run {
            findViewById<MaterialTextView>(R.id.tv_action)?.visibility = View.GONE
        }

        invalidate()
    }

    fun setTitle(value: Int = DEFAULT_TEXT) {
        findViewById<MaterialTextView>(R.id.tv_title)?.setText(value)
        invalidate()
    }

    /**
     * Null clears the title to an empty string.
     */
    fun setTitle(value: String? = null) {
        findViewById<MaterialTextView>(R.id.tv_title)?.text = value.orEmpty()
        invalidate()
    }


    init {
        inflate(context, R.layout.layout_header, this)
        // These are the attributes set in XML; recycle in finally releases the TypedArray even if
        // a setter throws.
        context.obtainStyledAttributes(attrs, R.styleable.Header).apply {
            try {
                setRightIcon(getResourceId(R.styleable.Header_rightIcon, DEFAULT_ICON))
                setLeftIcon(getResourceId(R.styleable.Header_leftIcon, DEFAULT_ICON))
                setDisableLeftIcon(getBoolean(R.styleable.Header_disableLeftIcon, false))
                // This runs after setRightIcon, so a non-default actionText hides the right icon
                // again and shows the text.
                setActionText(getResourceId(R.styleable.Header_actionText, DEFAULT_TEXT))
                // getString yields null when headerTitle is absent, which setTitle turns into an
                // empty title.
                setTitle(getString(R.styleable.Header_headerTitle))
            } finally {
                recycle()
            }
        }
    }

    fun setOnLeftClick(action: () -> Unit) {
        findViewById<AppCompatImageView>(R.id.iv_left)?.setOnClickListener { v ->
            blockAndRelease(v)
            v.hideSoftKeyboard()
            action()
        }
    }


    fun setOnActionClick(action: () -> Unit) {
        findViewById<AppCompatImageView>(R.id.iv_action)?.setOnClickListener { v ->
            blockAndRelease(v)
            v.hideSoftKeyboard()
            action()
        }
        findViewById<MaterialTextView>(R.id.tv_action)?.setOnClickListener { v ->
            blockAndRelease(v)
            v.hideSoftKeyboard()
            action()
        }
    }

    fun goneLeftAction(gone: Boolean?) {
        if (gone == true) {
            findViewById<AppCompatImageView>(R.id.iv_left)?.visibility = View.INVISIBLE
        } else {
            findViewById<AppCompatImageView>(R.id.iv_left)?.visibility = View.VISIBLE
        }
    }
}

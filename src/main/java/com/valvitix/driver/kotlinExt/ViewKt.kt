@file:JvmName("ViewKt")

package com.valvitix.driver.kotlinExt

import android.content.Context
import android.content.res.TypedArray
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.forEach
import androidx.databinding.BindingAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.valvitix.driver.R
import com.valvitix.driver.deliveries.viewmodel.OrderListVM

//FIND BY ID KOTLIN
fun <T : View> View.find(id: Int): T = findViewById(id)

// Alias para hacer invisible un objeto sin perder el espacio que ocupa.
fun View.hide() {
    visibility = View.INVISIBLE
}

//Alias para hacer desaparecer un objeto sin ocupar el espacio que lo compone.
fun View.gone() {
    visibility = View.GONE
}

//Alias para hacer visible un objeto.
fun View.show() {
    visibility = View.VISIBLE
}

fun View.enableUserInteraction(enable: Boolean = true) {
    // Only the children are enabled or disabled, not this view itself. Views that are not a
    // ViewGroup are left unchanged.
    if (this is ViewGroup) {
        this.forEach {
            it.isEnabled = enable
            if (it is ViewGroup) it.enableUserInteraction(enable)
        }
    }
}

//FUNCION QUE OCULTA LA TECLADO VIRTUAL
fun View.hideSoftKeyboard() {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

//FUNCION QUE ACTUALIAZA EL VALOR DE ELEVATION DE CIERTOS COMPONENTES
fun View.setElevationCompt(value: Float) {
    // Elevation only exists from Lollipop onward. Below that, this does nothing.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        elevation = value
    }
}

//FUNCION QUE PERMITE QUE UNA CIERTA VISTA SE DIBUJE DEBAJO DE LA BARRA DE ESTADO
@BindingAdapter(value = ["canDrawBelowStatusBar", "spaceStatusBar"], requireAll = false)
fun View.drawBelowStatusBar(canDraw: Boolean, spaceStatusBar: View? = null) {
    var visibility = 0
    if (canDraw) {
        visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        spaceStatusBar?.addMarginStatusBar()
    }
    // When canDraw is false this writes 0, which clears any layout flags set earlier.
    systemUiVisibility = visibility
}

//FUNCION QUE AÑADE UN AJUSTE DE MARGEN SEGUN EL ALTO DE LA BARRA DE ESTADO
fun View.addMarginStatusBar() {
    // The top margin is set again on every inset dispatch. The insets are returned unconsumed, so
    // other views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = insets.systemWindowInsetTop
        this.layoutParams = layoutParams
        insets
    }
}

//FUNCION QUE ASINIA EL ALTO DE UNA VISTA SEGUN EL ALTO QUE SE NECSITE
@BindingAdapter("heightDisplayMinusAppbar")
fun View.setHeightDisplay(minusAppbar: Boolean = false) {
    val metrics = DisplayMetrics()
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.defaultDisplay?.getMetrics(
        metrics
    ) ?: return
    var appBarHeight = 0
    if (minusAppbar) {
        val array: TypedArray = context.theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.actionBarSize)
        ) ?: return
        // The size is in pixels and falls back to 0 when the theme does not define it.
        appBarHeight = array.getDimension(0, 0f).toInt()
        array.recycle()
    }
    // The view must already have margin layout params, or this cast throws.
    val layoutParams: ViewGroup.MarginLayoutParams =
        layoutParams as ViewGroup.MarginLayoutParams
    // For example, 1920 px of display height with an 168 px action bar gives a height of 1752.
    layoutParams.height = metrics.heightPixels - appBarHeight
    this.layoutParams = layoutParams
}

//EXTENSION QUE OBTIENE EL COMPORTAMIENDO DE UNA BOTTOM SHEET
val View.bottomSheetBehavior: BottomSheetBehavior<View>
    get() = when {
        // Walks up the parents until it finds a view whose params are
        // CoordinatorLayout.LayoutParams and takes that view's behavior. It throws if it reaches a
        // view with no View parent.
        layoutParams is CoordinatorLayout.LayoutParams -> {
            BottomSheetBehavior.from(this)
        }
        parent is View -> {
            val parent = parent as View
            parent.bottomSheetBehavior
        }
        else -> throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
    }

//EXTESION Y ALIAS PARA EVITAR DOBLES CLIKS
@BindingAdapter("onSingleClick")
fun View.setOnSingleClickListener(onClickListener: View.OnClickListener) =
    setOnClickListener {
        // The view is disabled for 2000 ms before the callback runs, so a second tap in that time
        // is dropped. The keyboard is hidden first.
        blockAndRelease()
        hideSoftKeyboard()
        onClickListener.onClick(this)
    }

fun View.blockAndRelease() {
    isEnabled = false
    postDelayed({ isEnabled = true }, 2000)
}

fun View.blockAndReleaseButton() {
    isEnabled = false
    postDelayed({ isEnabled = true }, 2000)
}
// FIN EXTENCION EVITAR DOBLES CLIKS


@BindingAdapter("bindLayoutMarginTop")
fun bindLayoutMarginTop(view: View, dimen: Float) {
    val layoutParams: ViewGroup.MarginLayoutParams =
        view.layoutParams as ViewGroup.MarginLayoutParams
    // toInt drops the fraction, so 12.7 becomes 12.
    layoutParams.topMargin = dimen.toInt()
    view.layoutParams = layoutParams
}

@BindingAdapter("bindLayoutMarginBottom")
fun bindLayoutMarginBottom(view: View, dimen: Float) {
    val layoutParams: ViewGroup.MarginLayoutParams =
        view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin = dimen.toInt()
    view.layoutParams = layoutParams
}

@BindingAdapter("bindLayoutMarginHorizontal")
fun bindLayoutMarginHorizontal(view: View, dimen: Float) {
    val layoutParams: ViewGroup.MarginLayoutParams =
        view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.marginStart = dimen.toInt()
    layoutParams.marginEnd = dimen.toInt()
    view.layoutParams = layoutParams
}

// Amdroid Bindings

@BindingAdapter("showIf")
fun View.showIf(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

@BindingAdapter("hideIf")
fun View.hideIf(hidden: Boolean) {
    visibility = if (hidden) View.GONE else View.VISIBLE
}

@BindingAdapter("invisibleIf")
fun View.invisibleIf(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("cardStrokeColor")
fun MaterialCardView.bindCardStrokeColor(model: OrderListVM.ItemOrderVM) {
    // A null value counts as inactive and gives a transparent stroke.
    strokeColor = if (model.isActive.value == true) {
        this.context.resources.getColor(R.color.slate_light)
    } else {
        this.context.resources.getColor(android.R.color.transparent)
    }
}

@JvmName("bottomSheetBehaviorOf")
fun View.getBottomSheetBehavior(): BottomSheetBehavior<View> = bottomSheetBehavior

@JvmName("blockAndReleaseOf")
fun blockAndRelease(view: View) = view.blockAndRelease()

/*
 * Payment methods keyed by integer codes, each mapped to a display label resource and a color
 * resource.
 */
package com.valvitix.driver.kotlinModels

import com.valvitix.driver.R

enum class PaymentMethod(val value:Int){
    UNKNOWN(0),
    DATAPHONE(1),
    CARD(2),
    CASH(3),
    PAYPAL(4),
    CASHBACK(5),
    IN_STORE(6),
    OFFLINE(7),
    MULTIPLE(8);
    companion object {
        /**
         * Looks up the constant by its code and falls back to UNKNOWN. For example, fromInt(3)
         * gives CASH and fromInt(42) gives UNKNOWN.
         */
        fun fromInt(value: Int) = PaymentMethod.values().firstOrNull { it.value == value } ?: UNKNOWN
    }
    fun getLabel(): Int {
        return when (this) {
            DATAPHONE -> R.string.title_payment_dataphone
            CARD -> R.string.title_payment_card
            CASH -> R.string.title_payment_cash
            IN_STORE -> R.string.title_payment_in_store
            OFFLINE -> R.string.title_payment_offline
            PAYPAL -> R.string.title_payment_paypal
            CASHBACK -> R.string.title_payment_cashback
            MULTIPLE -> R.string.multiple_payment
            else -> {
                R.string.label_unknown
            }
        }
    }
    fun getColor(): Int {
        // This when has no else branch, so adding a constant fails to compile here until it is
        // given a color.
        return when (this) {
            DATAPHONE,OFFLINE,CASHBACK -> R.color.warning
            CARD,PAYPAL,MULTIPLE -> R.color.secondary_medium
            CASH,IN_STORE -> R.color.positive
            UNKNOWN -> R.color.negative_dark
        }
    }
}

/*
 * True when no passenger in the array pays by dataphone.
 */
@file:JvmName("ShuttlePassengerKt")

package com.valvitix.driver.kotlinModels

@Suppress("UNUSED")
fun Array<ShuttlePassenger>.withoutDataphone(): Boolean{
    return this.all { it.paymentMethod != PaymentMethod.DATAPHONE }
}

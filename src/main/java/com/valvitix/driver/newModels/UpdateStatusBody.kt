/*
 * Request body for a status update, serialized with Gson. Each field uses the JSON key from its
 * SerializedName, and reason and location use their own names.
 */
package com.valvitix.driver.newModels

import com.google.gson.annotations.SerializedName

data class UpdateStatusBody(
    @SerializedName("check_code")
    val checkCode: String? = null,
    val reason: String? = null,
    @SerializedName("pre_invoice")
    val preInvoice: String? = null,
    @SerializedName("pre_invoice_url")
    val preInvoiceUrl: String? = null,
    @SerializedName("voucher")
    val voucher: String? = null,
    @SerializedName("voucher_url")
    val voucherUrl: String? = null,
    @SerializedName("invoice")
    val invoice: String? = null,
    @SerializedName("invoice_url")
    val invoiceUrl: String? = null,
    @SerializedName("rejected")
    val rejected: String? = null,
    @SerializedName("rejected_url")
    val rejectedUrl: String? = null,
    var location: Array<Double?>? = null,
    @SerializedName("order_id")
    var orderId: String? = null
)

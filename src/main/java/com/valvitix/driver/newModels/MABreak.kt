/*
 * Holds one break's start, end time, total and resting flag, all optional.
 */
package com.valvitix.driver.newModels

data class MABreak(
        val start:String? = null,
        val end_time:Int? = null,
        val total:Int? = null,
        val resting:Boolean? = false) {
}

/*
 * Holds a nullable segment, variant and snapshot id with no defaults, so each must be passed.
 */
package com.valvitix.driver.kotlinModels

data class ExperimentalResponse(
    val segment: Segment?,
    val variant: Variant?,
    val snapshotId: Int?
)

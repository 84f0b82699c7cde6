/*
 * Pairs a triage level with a numeric description and a mutable checked flag; it starts at LOW, -1
 * and unchecked.
 */
package com.valvitix.driver.kotlinModels

data class HealthOption(
    var triage: HealthTriage = HealthTriage.LOW,
    var description: Int = -1,
    var checked: Boolean = false
)

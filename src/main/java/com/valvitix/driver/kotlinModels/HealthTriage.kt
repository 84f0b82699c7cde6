/*
 * Two triage levels, LOW and HIGH, and HealthOption defaults to LOW.
 */
package com.valvitix.driver.kotlinModels

enum class HealthTriage {
    LOW,
    HIGH
}

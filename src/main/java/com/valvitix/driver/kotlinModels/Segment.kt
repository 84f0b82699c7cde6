/*
 * Wraps one nullable integer id, so readers must handle null.
 */
package com.valvitix.driver.kotlinModels

data class Segment (
  val id:Int?
)

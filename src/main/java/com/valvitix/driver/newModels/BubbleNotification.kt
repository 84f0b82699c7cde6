/*
 * Holds a mutable name and image string pair.
 */
package com.valvitix.driver.newModels

data class BubbleNotification(var name: String,var image: String)

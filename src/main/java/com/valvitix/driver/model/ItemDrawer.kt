/*
 * Drawer entry pairing an Int title with badge text that is null by default.
 */
package com.valvitix.driver.model

data class ItemDrawer(var title: Int?, var badgeValue: String? = null)

/*
 * User record with three nullable string fields, all null by default.
 */
package com.valvitix.driver.model

data class FirebaseUser(val fcm_id: String? = null, val first_name: String? = null, val freshchat_restore_id: String? = null)

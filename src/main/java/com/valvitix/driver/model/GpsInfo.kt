/*
 * Location sample stamped with its construction time as formatted text, flagged as not yet sent to
 * the server.
 */
package com.valvitix.driver.model

import com.valvitix.driver.kotlinExt.toStringDateTime

import org.joda.time.DateTime

data class GpsInfo(val location: PointLocation? = null, val dateTime: String = DateTime.now().toString().toStringDateTime(), val wasSendToServer: Boolean = false)

/*
 * Common open parent for app fragments, adding nothing to Fragment.
 */
package com.valvitix.driver.fragment

import androidx.fragment.app.Fragment

open class BaseFrag : Fragment()

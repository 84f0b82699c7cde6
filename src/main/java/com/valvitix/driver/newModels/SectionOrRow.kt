/*
 * Wraps one list entry: a section header when title is set, otherwise a row holding item.
 */
package com.valvitix.driver.newModels

data class SectionOrRow<T> (val title: Int? = null,
                            val isActive: Boolean? = null,
                            val last: Boolean? = null,
                            val item: T? = null) {
    /**
     * isSection is computed once in the constructor, and copy() recomputes it.
     */
    val isSection: Boolean = title != null
}

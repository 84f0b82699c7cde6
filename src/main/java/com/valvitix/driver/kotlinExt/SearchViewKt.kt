/*
 * Registers a lambda for either text changes or submits. Both set the single query listener, so
 * the later call replaces the earlier one.
 */
package com.valvitix.driver.kotlinExt

import android.widget.SearchView

fun SearchView.onQueryChange(query: (String) -> Unit) {
    this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        // Returning false lets SearchView carry out its default handling for the event.
        override fun onQueryTextSubmit(q: String): Boolean = false

        override fun onQueryTextChange(q: String): Boolean {
            query(q)
            return false
        }
    })
}

fun SearchView.onQuerySubmit(query: (String) -> Unit) {
    this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(q: String): Boolean {
            query(q)
            return false
        }

        override fun onQueryTextChange(q: String): Boolean = false
    })
}

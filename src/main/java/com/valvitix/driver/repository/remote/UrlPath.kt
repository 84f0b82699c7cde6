package com.valvitix.driver.repository.remote

/**
 * Default base URLs, used until UrlConfigAct saves others. Each ends in a slash, as Retrofit
 * requires.
 */
object UrlPath {
    const val SERVER = "https://driver.api.transport.example/"
    const val GEO_PROD = "https://geo.api.transport.example/"
    const val GEO_TEST = "https://geo.api.staging.example/"
    const val GEO_API = GEO_PROD
}

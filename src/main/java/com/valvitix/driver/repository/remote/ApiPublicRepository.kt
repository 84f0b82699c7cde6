/*
 * Wraps ApiPublic, built once per repository instance, and passes each returned Single through the
 * build extension before handing it on.
 */
package com.valvitix.driver.repository.remote

import com.google.gson.JsonObject
import com.valvitix.driver.kotlinExt.build
import io.reactivex.Single
import okhttp3.ResponseBody

class ApiPublicRepository {
    private val publicApi: ApiPublic = providePublicApi()

    fun getVersions(): Single<JsonObject> = publicApi.getVersions().build()
    fun getTermsAndConditions(url: String): Single<ResponseBody> = publicApi.getTermsAndConditions(url).build()
}

package com.mobile.filefinder.net

import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** The app server's API; the base URL is set where the service is built (TabMainActivity). */
interface ApiService {
    /** Posts the parameters as JSON and answers the app's start-up config, e.g. startup_buy. */
    @POST("config/init")
    fun requestInitConfig(@Body params: HashMap<String, String>): Observable<JsonObject>
}

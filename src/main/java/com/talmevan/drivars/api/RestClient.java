/*
 * Builds the Retrofit proxy for ApiService with a Gson converter, so HashMap bodies and JsonObject
 * replies are converted for it.
 */
package com.talmevan.drivars.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    /**
     * The push API's base URL: the system property drivars.push.url, else the push service's own.
     */
    public static ApiService intialize() {
        // The property is read and a new Retrofit built on every call, so changing the property
        // affects the next call. Retrofit requires the base URL to end in a slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("drivars.push.url", "https://fcm.googleapis.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}

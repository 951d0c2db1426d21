/*
 * Map keys become top-level JSON fields, the reply is parsed as a JsonObject, and the path is
 * resolved against RestClient's base URL.
 */
package com.talmevan.drivars.api;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The push API: the body goes as JSON to fcm/send.
 */
public interface ApiService {
    @POST("fcm/send")
    Call<JsonObject> sendPush(@Body HashMap<String, Object> params);
}

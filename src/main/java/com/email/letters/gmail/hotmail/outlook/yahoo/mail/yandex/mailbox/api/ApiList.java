/*
 * Retrofit API with one POST that sends device data as a JSON body and reads the response as an
 * untyped Object.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiList {

    @POST("api/v1/mail/imap/saveDeviceDataOnLaunch")
    Call<Object> pushUserDeviceData(@Body JsonObject body);
}

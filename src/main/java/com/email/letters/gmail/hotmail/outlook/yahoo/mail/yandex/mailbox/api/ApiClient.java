package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the app's server (ApiList). The base URL is the system property
 * "letters.api.base.url", by default a server on this machine.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "letters.api.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static Retrofit retrofit;

    /**
     * Built once, on the first call, with the base URL set at that time.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

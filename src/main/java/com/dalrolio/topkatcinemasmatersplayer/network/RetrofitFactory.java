/*
 * Builds a new Retrofit instance, with its own OkHttp client, on every call and uses Gson to
 * convert responses.
 */
package com.dalrolio.topkatcinemasmatersplayer.network;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    public static Retrofit createRetrofit(String baseUrl) {
        // Connect, read and write each allow 120 seconds; redirects are not followed, so a 3xx
        // reply reaches the caller as the response.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .followRedirects(false)
                .build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

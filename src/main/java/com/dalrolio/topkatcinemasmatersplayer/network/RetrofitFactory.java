package com.dalrolio.topkatcinemasmatersplayer.network;

import c.x;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * Each call builds a fresh client and Retrofit. Responses are parsed with Gson, relative to
     * the given baseUrl.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        x client = new x.b_2()
                .b(120L, TimeUnit.SECONDS)
                .e(120L, TimeUnit.SECONDS)
                .d(120L, TimeUnit.SECONDS)
                .c(false)
                .a();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

/*
 * Supplies Retrofit with Gson-based converters. Request bodies are serialized with the Gson
 * adapter for the declared type, and every response goes to GsonResponseBodyConverter with that
 * Gson and type. One Gson, made by create, is shared by all converters.
 */
package com.solnevo.base.net.factory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.base.netkt.factory.GsonRequestBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters whose responses go through GsonResponseBodyConverter (returnCode 10001 and data).
 */
public class MyGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This never returns null, so Retrofit hands every response type to this factory and never
        // asks a factory added after it.
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new GsonRequestBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}

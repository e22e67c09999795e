/*
 * Supplies Retrofit with Gson-backed converters: request bodies are serialized through a
 * TypeAdapter looked up for the declared type, and response bodies go to
 * GsonResponseBodyConverter, which checks a status code before deserializing. One Gson instance,
 * fixed at construction, is shared by every converter it hands out.
 */
package com.garvetia.bqr.http.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // Rejecting null here means the converters never need their own null check on gson.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }


    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                 Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Annotations are ignored, so a converter is returned for any type and Retrofit never
        // falls through to a later factory.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                  Annotation[] annotations, Retrofit retrofit) {

        return new GsonResponseBodyConverter<>(gson, type);
    }
}

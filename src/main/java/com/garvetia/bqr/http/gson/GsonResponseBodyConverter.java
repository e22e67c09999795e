/*
 * Reads the whole response as a string and checks the code that BaseResponse parses from it. Only
 * then does it deserialize to the requested type or throw ServerException with the parsed message,
 * closing the body in every case.
 */
package com.garvetia.bqr.http.gson;

import com.google.gson.Gson;

import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.error.ServerException;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {

        String json = body.string();
        try {
            int code = gson.fromJson(json, BaseResponse.class).getCode();
            switch (code) {
                case 0:
                    return gson.fromJson(json, type);
                case 2:
                    // code 2 is not raised as an error; the caller gets no value
                    return null;
                default:
                    // Any code other than 0 or 2, for example 5, becomes a ServerException
                    // carrying 5 and the message from a second BaseResponse parse.
                    throw new ServerException(code, gson.fromJson(json, BaseResponse.class).getMsg());
            }
        } finally {
            body.close();
        }

    }
}

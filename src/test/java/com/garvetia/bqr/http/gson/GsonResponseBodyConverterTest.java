/*
 * Runs the project's GsonConverterFactory converter directly on three JSON envelopes, without
 * Retrofit or a server. A code of 0 yields the whole BaseResponse and a code of 2 yields null. A
 * code of 500 throws ServerException carrying the code and msg.
 */
package com.garvetia.bqr.http.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.error.ServerException;
import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import retrofit2.Converter;

/** The response envelope: its code decides between the parsed body, no value and an error. */
public class GsonResponseBodyConverterTest {

    /**
     * The anonymous TypeToken subclass keeps the full generic type, so data is parsed as a list of
     * strings.
     */
    private static final Type TYPE = new TypeToken<BaseResponse<List<String>>>() { }.getType();

    @SuppressWarnings("unchecked")
    private static Object convert(String json) throws Exception {
        // The Retrofit argument is null, so the converter is used outside any Retrofit instance.
        Converter<ResponseBody, ?> converter = GsonConverterFactory.createDefault()
                .responseBodyConverter(TYPE, new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void codeDecidesTheResult() throws Exception {
        BaseResponse<List<String>> ok = (BaseResponse<List<String>>) convert(
                "{\"code\":0,\"msg\":\"操作成功\",\"data\":[\"a\",\"b\"],\"totalPage\":3,\"serverTime\":1700000000000}");
        assertEquals(Arrays.asList("a", "b"), ok.getData());
        assertEquals(3, ok.getTotalPage());
        // The value exceeds int range, so this also checks that serverTime is read as a long.
        assertEquals(1700000000000L, ok.getServerTime());

        assertNull(convert("{\"code\":2,\"msg\":\"暂无数据\",\"data\":[\"a\"]}"));

        try {
            convert("{\"code\":500,\"msg\":\"验证码错误\",\"data\":null}");
            // Reached only if no exception was thrown.
            fail("code 500 should raise");
        } catch (ServerException e) {
            assertEquals(500, e.getCode());
            assertEquals("验证码错误", e.getMessage());
        }
    }
}

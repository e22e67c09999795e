package com.garvetia.bqr.util;

import static org.junit.Assert.assertEquals;

import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.error.ApiException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;

/** extractData: an ok envelope gives its data, any other ends the chain with the server's code and msg. */
public class RxTransformersTest {

    private static BaseResponse<String> response(int code, String msg, String data) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setCode(code);
        response.setMsg(msg);
        response.setData(data);
        return response;
    }

    @Test
    public void extractDataUnwrapsOrRaises() {
        Observable.just(response(0, "操作成功", "10001"))
                .compose(RxTransformers.<String>extractData())
                .test().assertValue("10001").assertComplete();

        TestObserver<String> failed = Observable.just(response(401, "登录已过期", "10001"))
                .compose(RxTransformers.<String>extractData())
                .test().assertNoValues();
        ApiException error = (ApiException) failed.errors().get(0);
        assertEquals(401, error.getCode());
        assertEquals("登录已过期", error.getMessage());
    }
}

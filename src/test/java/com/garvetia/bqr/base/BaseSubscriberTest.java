/*
 * Checks BaseSubscriber's error path with a recording IView and a source that fails at once. The
 * helper fail subscribes an anonymous subscriber whose own onError hook collects what it receives.
 * A test can then compare the view's calls with the hook's.
 */
package com.garvetia.bqr.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.error.ApiException;

import io.reactivex.Observable;

import org.junit.Test;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** BaseSubscriber's error path: the view hears of every error as an ApiException, and nothing without a view. */
public class BaseSubscriberTest extends AppTestBase {

    /** Records what the subscriber tells the view, in order. */
    private static class View implements IView {
        final List<String> calls = new ArrayList<>();
        ApiException error;

        @Override public void showLoading() { calls.add("showLoading"); }
        @Override public void hideLoading() { calls.add("hideLoading"); }
        @Override public void showMessage(String message) { calls.add("showMessage " + message); }
        @Override public void onError(ApiException e) { error = e; calls.add("onError " + e.getCode()); }
    }

    private static List<ApiException> fail(IView view, Throwable error) {
        List<ApiException> hooked = new ArrayList<>();
        // Observable.error signals on subscribe, so the list is already filled when it is
        // returned.
        Observable.<String>error(error).subscribe(new BaseSubscriber<String>(view) {
            @Override public void onSuccess(String data) { }
            @Override public void onError(ApiException e) { hooked.add(e); }
        });
        return hooked;
    }

    @Test
    public void errorsReachTheViewAsApiExceptions() {
        View view = new View();
        ApiException wrapped = fail(view, new SocketTimeoutException()).get(0);
        // The same ApiException object reaches both the view and the subscriber hook.
        assertSame(wrapped, view.error);
        // Order matters here: loading is shown first, the error is passed before the message, and
        // loading is hidden last.
        assertEquals(Arrays.asList("showLoading", "onError " + ApiException.TIMEOUT_ERROR, "showMessage 网络连接超时",
                "hideLoading"), view.calls);

        // Without a view, the subscriber hook is not called either.
        assertEquals(0, fail(null, new ApiException(500, "验证码错误")).size());
    }
}

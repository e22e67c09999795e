package com.garvetia.bqr.http;

import g.d0;
import g.f0;
import g.s;
import g.u;
import g.v;
import g.w;
import g.y;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**网络请求全局拦截器**/
public class ParamInterceptor implements w {

    /**
     * Filled only through Builder. The initializer below makes all three maps non-null and empty,
     * so an interceptor built with no calls passes requests on unchanged.
     */
    Map<String, String> headers,urlParams ,formParams;

    {
        headers = new HashMap<String, String>();
        urlParams = new HashMap<String, String>();
        formParams = new HashMap<String, String>();
    }

    /**
     * Steps run in a fixed order: headers, then URL query, then form body. All three use one
     * builder taken from the incoming request, so each rebuilt request keeps what the earlier
     * steps set. A step whose map is empty leaves the request as it is.
     */
    @Override
    public f0 intercept(w.a chain) throws IOException {
        d0 request = chain.request();
        d0.a requestbuilder = request.n();

        // Seeded from the request's own headers, so those carry into the rebuilt request along
        // with the interceptor's entries.
        u.a headbuilder = request.k().i();
        if (headers.size() > 0) {
            for (Map.Entry<String,String> entry : headers.entrySet()) {
                headbuilder.b(entry.getKey(), entry.getValue());
            }
            requestbuilder.headers(headbuilder.i());
            request = requestbuilder.build();
        }

        if (urlParams.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = urlParams.entrySet().iterator();
            // Built from the current request's URL, which already includes the header step.
            // Because the source is a HashMap, the added query parameters come in no fixed order.
            v.a builder = request.q().H();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.g(entry.getKey(), entry.getValue());
            }
            requestbuilder.url(builder.h());
            request = requestbuilder.build();
        }

        // Applies only when the method string is exactly "POST"; other methods get no form fields.
        // A body that is neither an s nor a y passes through untouched.
        if (formParams != null && formParams.size() > 0 && request.m().equals("POST")) {

            //获取原来的表单参数
            if(request.f() instanceof s){
                s.a formbuilder = new s.a();
                if (formParams.size() > 0) {
                    for (Map.Entry<String, String> entry : formParams.entrySet()) {
                        formbuilder.a(entry.getKey(), entry.getValue());
                    }
                }

                // The request's own fields are added after the interceptor's, copied name and
                // value by index. A name present in both is passed to the builder twice.
                s fromBody = (s) request.f();
                int sizefrom = fromBody.e();
                if (sizefrom > 0) {
                    for (int i = 0; i < sizefrom; i++) {
                        formbuilder.a(fromBody.d(i), fromBody.f(i));
                    }
                }

                requestbuilder.post(formbuilder.c());
                request = requestbuilder.build();
            } else if (request.f() instanceof y) {
                // The new multipart body lists the interceptor's fields first, then every original
                // part in its original order.
                y.a multipartbuilder = new y.a().g(y.j);
                Iterator<Map.Entry<String, String>> formIterator = formParams.entrySet().iterator();
                while (formIterator.hasNext()) {
                    Map.Entry<String, String> entry = formIterator.next();
                    multipartbuilder.a(entry.getKey(), entry.getValue());
                }

                y multipartbody = (y) request.f();
                List<y.c_2> parts = multipartbody.g();
                if (parts != null && parts.size() > 0) {
                    for (y.c_2 part : parts) {
                        multipartbuilder.d(part);
                    }
                }

                requestbuilder.post(multipartbuilder.f());
                request = requestbuilder.build();
            }

        }

        return chain.e(request);
    }

    /**
     * Every call writes into the single instance that build() returns, so calls made after build()
     * still change that interceptor. Putting a key again replaces its earlier value.
     */
    public static class Builder {
        ParamInterceptor interceptor;
        public Builder() {
            interceptor = new ParamInterceptor();
        }

        public Builder addHeader(String key, String value) {
            interceptor.headers.put(key, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {
            interceptor.headers.putAll(headers);
            return this;
        }

        public Builder addFormField(String key, String value) {
            interceptor.formParams.put(key, value);
            return this;
        }

        public Builder addFormFields(Map<String, String> params) {
            interceptor.formParams.putAll(params);
            return this;
        }

        public Builder addUrlParam(String key, String value) {
            interceptor.urlParams.put(key, value);
            return this;
        }

        public Builder addUrlParams(Map<String, String> params) {
            interceptor.urlParams.putAll(params);
            return this;
        }
        public ParamInterceptor build() {
            return interceptor;
        }
    }
}

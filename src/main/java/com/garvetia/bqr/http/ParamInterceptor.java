/*
 * Adds fixed headers, query parameters and form fields to every request that passes through an
 * OkHttp client. The static Builder fills three maps on one interceptor, and build() hands out
 * that same object. intercept() reads the maps on each call and applies headers first, then query
 * parameters, then body fields. Each step rebuilds the request from one shared Request.Builder, so
 * later steps keep the earlier changes.
 */
package com.garvetia.bqr.http;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**网络请求全局拦截器**/
public class ParamInterceptor implements Interceptor {

    /**
     * The instance initializer creates these maps before the Builder fills them. They are
     * HashMaps, so entries reach requests in hash order, not in the order they were put.
     */
    Map<String, String> headers,urlParams ,formParams;

    {
        headers = new HashMap<String, String>();
        urlParams = new HashMap<String, String>();
        formParams = new HashMap<String, String>();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestbuilder = request.newBuilder();

        Headers.Builder headbuilder = request.headers().newBuilder();
        // Headers.Builder.add() appends, so a global header whose name the request already carries
        // ends up with a second value instead of replacing the first.
        if (headers.size() > 0) {
            for (Map.Entry<String,String> entry : headers.entrySet()) {
                headbuilder.add(entry.getKey(), entry.getValue());
            }
            requestbuilder.headers(headbuilder.build());
            request = requestbuilder.build();
        }

        if (urlParams.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = urlParams.entrySet().iterator();
            HttpUrl.Builder builder = request.url().newBuilder();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // Query parameters are likewise appended and percent-encoded by OkHttp, so a name
                // already in the URL appears twice.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            requestbuilder.url(builder.build());
            request = requestbuilder.build();
        }

        // Applies only when the method string is exactly "POST"; other methods get no form fields.
        // A body that is neither a FormBody nor a MultipartBody passes through untouched.
        if (formParams != null && formParams.size() > 0 && request.method().equals("POST")) {

            //获取原来的表单参数
            if(request.body() instanceof FormBody){
                // Global fields go in before the request's own fields: for a body a=1 and a global
                // token=x, the new body reads token=x&a=1. Duplicate names are kept, not merged.
                FormBody.Builder formbuilder = new FormBody.Builder();
                if (formParams.size() > 0) {
                    for (Map.Entry<String, String> entry : formParams.entrySet()) {
                        formbuilder.add(entry.getKey(), entry.getValue());
                    }
                }

                FormBody fromBody = (FormBody) request.body();
                int sizefrom = fromBody.size();
                if (sizefrom > 0) {
                    for (int i = 0; i < sizefrom; i++) {
                        formbuilder.add(fromBody.name(i), fromBody.value(i));
                    }
                }

                // post() replaces the original body with the rebuilt one.
                requestbuilder.post(formbuilder.build());
                request = requestbuilder.build();
            } else if (request.body() instanceof MultipartBody) {
                // The rebuilt body always uses multipart/form-data, so another multipart type on
                // the original is not carried over, and OkHttp generates a new boundary.
                MultipartBody.Builder multipartbuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                Iterator<Map.Entry<String, String>> formIterator = formParams.entrySet().iterator();
                while (formIterator.hasNext()) {
                    Map.Entry<String, String> entry = formIterator.next();
                    multipartbuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }

                MultipartBody multipartbody = (MultipartBody) request.body();
                // The original parts, including file parts with their own headers, are copied
                // after the global fields in their original order.
                List<MultipartBody.Part> parts = multipartbody.parts();
                if (parts != null && parts.size() > 0) {
                    for (MultipartBody.Part part : parts) {
                        multipartbuilder.addPart(part);
                    }
                }

                requestbuilder.post(multipartbuilder.build());
                request = requestbuilder.build();
            }

        }

        // Every branch ends here, so a request with no global values goes on unchanged.
        return chain.proceed(request);
    }

    /**
     * build() returns the same interceptor the Builder holds, so add calls made after build()
     * change an interceptor that may already be installed in a client.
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

        /**
         * putAll, like put in the other add methods, keeps only the last value for a key given
         * twice.
         */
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

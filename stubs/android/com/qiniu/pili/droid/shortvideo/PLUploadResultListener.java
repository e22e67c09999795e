// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLUploadResultListener.
package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

public interface PLUploadResultListener {

    /** response is the upload server's JSON answer (it holds "key"). */
    void onUploadVideoSuccess(JSONObject response);

    void onUploadVideoFailed(int statusCode, String error);
}

// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLVideoSaveListener (result of concat/transcode).
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {

    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}

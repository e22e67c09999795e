// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting (beauty filter levels, 0..1).
// The stand-in draws no preview, so the levels are taken and not used.
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
    }
}

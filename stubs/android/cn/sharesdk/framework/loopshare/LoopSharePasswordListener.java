// Stand-in for ShareSDK loopshare's cn.sharesdk.framework.loopshare.LoopSharePasswordListener (share password result).
package cn.sharesdk.framework.loopshare;

public interface LoopSharePasswordListener {

    /** preparePassWord: the password text; readPassWord: the HashMap of params, or null when none. */
    void onResult(Object result);

    void onError(Throwable t);
}

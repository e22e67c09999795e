/*
 * Turns a tapped JPush notification into a PushTypeEvent on the default EventBus. The event
 * carries the type field from the notification's JSON extras.
 */
package com.garvetia.bqr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.garvetia.bqr.event.PushTypeEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送：点开通知时，把附加字段里的 type 交给 MainActivity 打开对应的消息页
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // EXTRA_EXTRA holds the custom fields as a JSON string. getString throws JSONException
            // when type is missing, and then nothing is posted.
            JSONObject extras = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            EventBus.getDefault().post(new PushTypeEvent(extras.getString("type")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Routes app launch: when the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT it just closes,
 * otherwise it opens the login screen if the stored user id is empty and the main screen if not,
 * then finishes so it leaves no entry on the back stack.
 */
package com.garvetia.bqr.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.login.LoginActivity;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // super.onCreate still runs before finish so the activity goes through its normal
            // lifecycle.
            super.onCreate(savedInstanceState);
            finish();//出现该flag，直接销毁此activity
            return;
        }
        super.onCreate(savedInstanceState);
        if (UserManager.getUserId().equals("")) {
            ActivityUtils.startActivity(LoginActivity.class);
            finish();
        } else {
            ActivityUtils.startActivity(MainActivity.class);
            finish();
        }
    }
}

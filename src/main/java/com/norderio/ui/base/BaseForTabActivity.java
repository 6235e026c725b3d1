package com.norderio.ui.base;

import android.content.Intent;

import com.norderio.activity.LoginActivity;

/**
 * Base of the screens shown as tabs of MainTabhostActivity: Back leaves the app (pressed twice
 * within 2 s) instead of closing the tab, and startLogin() opens the login screen, a successful
 * login coming back to handleLogin().
 */
public abstract class BaseForTabActivity extends BaseActivity {

    /** Request code of the login screen. */
    public static final int REQUEST_LOGIN = 1357;

    /** Runs after the user has signed in from startLogin(). */
    public abstract void handleLogin();

    protected void startLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            handleLogin();
        }
    }

    @Override
    public void onBackKeyUp() {
        exitAppByPressBackTwice();
    }
}

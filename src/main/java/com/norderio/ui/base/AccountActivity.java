package com.norderio.ui.base;

import android.content.Intent;

import com.norderio.activity.LoginActivity;

/**
 * Base of screens that need a signed-in user for some actions: startLogin() opens the login
 * screen, and a successful login comes back to handleLogin(), which carries on the action.
 * Subclasses that override onActivityResult must call super.
 */
public abstract class AccountActivity extends PhotographActivity {

    /** Request code of the login screen (apart from the codes of PhotographActivity). */
    public static final int REQUEST_LOGIN = 1357;

    /** Sets up the screen's views; subclasses with views to set up override it. */
    public void initView() {
    }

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
}

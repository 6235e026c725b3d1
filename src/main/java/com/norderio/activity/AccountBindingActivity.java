/*
 * Collects an email and a password for account binding and offers a link to password recovery. The
 * bind click hides the keyboard and rejects an empty email, then an empty password, each with a
 * toast. Only when both are filled does it show the binding progress dialog.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.StringUtils;

public class AccountBindingActivity extends BaseActivity{
	private String email = null;
	private String password = null;

	private AutoCompleteTextView emailAutoCompleteTextView, passwordAutoCompleteTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_binding);

		((TextView)findViewById(R.id.title)).setText(R.string.account_binding);

		emailAutoCompleteTextView = (AutoCompleteTextView)findViewById(R.id.binding_email);
		passwordAutoCompleteTextView = (AutoCompleteTextView)findViewById(R.id.binding_password);
	}

	/**
	 * 忘记密码被点击
	 *
	 * @param v - the clicked button
	 */
	public void onForgetPasswordClick(View v) {
		Intent intent = new Intent(AccountBindingActivity.this, ForgetPasswordActivity.class);

		startActivity(intent);
	}

	/**
	 * Both fields are overwritten from the inputs on every click, so they hold the latest attempt.
	 */
	public void onAccountBindingClick(View v) {
		email = emailAutoCompleteTextView.getText().toString();
		password = passwordAutoCompleteTextView.getText().toString();

		InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(passwordAutoCompleteTextView.getWindowToken(), 0);

		// Email is checked before password, so when both fields are empty only the email toast
		// appears.
		if (StringUtils.isEmpty(email)) {
			Toast.makeText(this, R.string.email_empty, Toast.LENGTH_SHORT).show();

			return;
		}

		if (StringUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.password_empty, Toast.LENGTH_SHORT).show();

			return;
		}

		showProgressDialog(R.string.on_account_binding);
	}
}

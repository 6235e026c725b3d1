/*
 * Lets the user set or change the account password. The click handler checks the three fields in a
 * fixed order, stops at the first failure with a toast, and only then starts ChangePasswordTask.
 * The task sends MD5 hashes of the old and new password. Its result step closes the progress
 * dialog and reports the outcome; when the server accepts, it saves the new hash and marks the
 * shared account as having a password. The old-password row is shown only when
 * SettingActivity.accountBean's set_pwd_flag is "1", and the click handler reads that row's
 * visibility to decide whether the old password is required.
 */
package com.norderio.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norderio.bean.json.BaseBean;
import com.norderio.bean.json.RequestConfigBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioHttpApi;
import com.norderio.task.ITask;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;
import com.norderio.utils.MD5;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;

public class ChangePasswordActivity extends BaseActivity{

	private Button btn_option;
	private AutoCompleteTextView oldPasswordAutoCompleteTextView;
	private AutoCompleteTextView newPasswordAutoCompleteTextView;
	private AutoCompleteTextView confirmPasswordAutoCompleteTextView;
	private LinearLayout change_linear_old;
	
	/**
	 * Refilled from the input fields on every click; the task reads these fields to build the
	 * request and to save the new hash.
	 */
	private String oldPassword = null;
	private String newPassword = null;
	private String confirmPassword = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		TextView tvTitle = (TextView)findViewById(R.id.title);
		tvTitle.setText(R.string.change_password);
		
		btn_option = (Button)findViewById(R.id.btn_option);
		btn_option.setText(AppUtil.getRString(R.string.phone_finish));
		btn_option.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onChangePasswordClick();
			}
		});
		
		oldPasswordAutoCompleteTextView = (AutoCompleteTextView)findViewById(R.id.old_password);
		newPasswordAutoCompleteTextView = (AutoCompleteTextView)findViewById(R.id.new_password);
		confirmPasswordAutoCompleteTextView = (AutoCompleteTextView)findViewById(R.id.confirm_password);
		change_linear_old = (LinearLayout) findViewById(R.id.change_linear_old);
    	/*
    	 * 如果set_pwd_flag为1，则该用户已有登录密码，显示原始密码
    	 * 否则隐藏原始密码
    	 */
    	if(!StringUtils.isBlank(SettingActivity.accountBean.getSet_pwd_flag()) && SettingActivity.accountBean.getSet_pwd_flag().equals("1")){
    		change_linear_old.setVisibility(View.VISIBLE);
    	}else{
    		change_linear_old.setVisibility(View.GONE);
    	}
	}
	
	/**
	 * 修改密码点击
	 */
	public void onChangePasswordClick(){
		
		oldPassword = oldPasswordAutoCompleteTextView.getText().toString();
		newPassword = newPasswordAutoCompleteTextView.getText().toString();
		confirmPassword = confirmPasswordAutoCompleteTextView.getText().toString();
		
		//将软键盘隐藏
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden on every click, whether or not the checks that follow pass.
		imm.hideSoftInputFromWindow(confirmPasswordAutoCompleteTextView.getWindowToken(),0);
		
		// The old password is required only while its row is visible; with the row hidden, an
		// empty old password passes and is still hashed and sent.
		if(change_linear_old.getVisibility() == View.VISIBLE && ("".equals(oldPassword) || oldPassword == null)){
			Toast.makeText(ChangePasswordActivity.this, R.string.old_password_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		
		if("".equals(newPassword) || newPassword == null){
			Toast.makeText(ChangePasswordActivity.this, R.string.new_password_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		
		if("".equals(confirmPassword) || confirmPassword == null){
			Toast.makeText(ChangePasswordActivity.this, R.string.confirm_password_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Equality is checked before length, so "abc" with confirmation "abd" reports a mismatch
		// rather than a too-short password.
		if(!newPassword.equals(confirmPassword)){
			Toast.makeText(ChangePasswordActivity.this, R.string.confirm_password_not_match, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The length is counted in characters: "abc12" (5) is rejected and "abc123" (6) passes.
		if(newPassword.length() < 6){
			Toast.makeText(ChangePasswordActivity.this, R.string.password_min_len, Toast.LENGTH_SHORT).show();
			return;
		}
		showProgressDialog(R.string.on_change_password);
		new ChangePasswordTask().execute();
	} 
	
	/**
	 * A new instance is created for each accepted click, so baseBean starts as null every time.
	 */
	private class ChangePasswordTask extends ITask{
		
		private BaseBean baseBean = null;

		@Override
		public ITask doProcess() {
			
			// The same code "1006" selects the request config, which supplies the domain and file,
			// and is also passed to changePassword.
			RequestConfigBean requestConfigBean = SysConfig.getRequestConfigBean("1006");
			NorderioHttpApi httpApi = new NorderioHttpApi(requestConfigBean.getRequest_domain(), null);
			try {
				// Any exception leaves baseBean null, which resultProcess reports as an unknown
				// network error.
				baseBean = httpApi.changePassword(requestConfigBean.getRequest_file(), "1006", new MD5().getMD5ofStr(oldPassword), new MD5().getMD5ofStr(newPassword));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return this;
		}

		@Override
		public void resultProcess() {
		  dismissProgressDialog();
			if(baseBean == null){
				Toast.makeText(ChangePasswordActivity.this, R.string.unknown_network_error, Toast.LENGTH_SHORT).show();
			}else{
				// An accept value of "1" counts as success; any other value goes to
				// handleResultCode, with the change-failed string as the fallback message.
				if(baseBean.getResultBean().getAccept().equals("1")){
					Toast.makeText(ChangePasswordActivity.this, R.string.change_password_sucessed, Toast.LENGTH_SHORT).show();	
					// The stored "password" preference holds the MD5 hash, not the plain text, so
					// it matches what was sent.
					PreferencesUtils.putString(ChangePasswordActivity.this, "password", new MD5().getMD5ofStr(newPassword));
					// The flag is set to "1" so that the old-password row is shown the next time
					// this screen opens.
					SettingActivity.accountBean.setSet_pwd_flag("1");
					onBackKeyUp();
				}else{
					handleResultCode(baseBean.getResultBean(),R.string.change_password_fail);
				}
			}
		}
		
	}

}

/*
 * Sends a password reset request for an email passed in the intent extra "EMAIL" and reports the
 * outcome. onCreate wires the option button to onFindPasswordClick and then clicks it in code, so
 * the request starts as soon as the screen opens; the finish button returns result code 0.
 * onFindPasswordClick checks the email against a regex before it starts ForgetPasswordTask. The
 * task's doProcess makes the HTTP call and stores the parsed ResetPwdBaseBean, and its
 * resultProcess reads that bean to show success or failure.
 */
package com.norderio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.norderio.bean.json.RequestConfigBean;
import com.norderio.bean.json.ResultBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioHttpApi;
import com.norderio.parsers.json.NorderioType;
import com.norderio.task.ITask;
import com.norderio.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseActivity {
    private String email = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        final Button fogetPwd = (Button) findViewById(R.id.btn_option);
        fogetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFindPasswordClick();
            }
        });
        // Read before performClick below, so the automatic click already sees it; a missing extra
        // leaves email null.
        email = getIntent().getStringExtra("EMAIL");
        View regSucView = findViewById(R.id.btn_find_pwd_email_finish);
        regSucView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(0);
                finish();
            }
        });
        // Marks the finish view selected, which changes how selector drawables draw it.
        regSucView.setSelected(true);
        // Fires the listener above at once, starting validation and the request without a user
        // tap.
        fogetPwd.performClick();
    }

    public void onFindPasswordClick() {
        // "".equals(null) is false, so a null email falls through to the second test and still
        // gets the email_empty toast.
        if ("".equals(email) || email == null) {
            Toast.makeText(ForgetPasswordActivity.this, R.string.email_empty, Toast.LENGTH_SHORT).show();
        } else {
            String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(email);
            if (!m.matches()) {
                Toast.makeText(ForgetPasswordActivity.this, R.string.email_error, Toast.LENGTH_LONG).show();
                return;
            }
            showProgressDialog(R.string.find_password);
            new ForgetPasswordTask().execute();
        }
    }

    private class ForgetPasswordTask extends ITask {
        private ResetPwdBaseBean baseBean = null;

        @Override
        public ITask doProcess() {
            // The same key "1005" selects the request config and goes with the call; the config
            // supplies the domain and file path.
            RequestConfigBean configBean = SysConfig.getRequestConfigBean("1005");
            NorderioHttpApi apiHttpService = new NorderioHttpApi(configBean.getRequest_domain(), null);
            try {
                // Any exception is printed and leaves baseBean null, which resultProcess reports
                // as a failure.
                baseBean = apiHttpService.forgetPassword(configBean.getRequest_file(), "1005", email);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        @Override
        public void resultProcess() {
            dismissProgressDialog();
            // A null bean and a bean with a null result both end in the plain failure toast.
            if (baseBean != null && baseBean.getResultBean() != null) {
                if ("1".equals(baseBean.getResultBean().getAccept())) {
                    // 找回密码成功
                    handleResultCode(baseBean.getResultBean(), R.string.find_password_succeed);
                } else {
                    // 找回密码失败
                    handleResultCode(baseBean.getResultBean(), R.string.find_password_failed);
                }
            } else {
                Toast.makeText(ForgetPasswordActivity.this, R.string.find_password_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Parsed reply of the reset call, holding a command string and a ResultBean; the fixed
     * serialVersionUID keeps serialized forms readable as long as the class stays compatible.
     */
    public static class ResetPwdBaseBean implements NorderioType, Serializable {

        private static final long serialVersionUID = 5279366110659270468L;
        private String command;
        private ResultBean result;

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public ResultBean getResultBean() {
            return result;
        }

        public void setResultBean(ResultBean result) {
            this.result = result;
        }
    }
}

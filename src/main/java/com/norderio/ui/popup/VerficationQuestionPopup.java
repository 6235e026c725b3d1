/*
 * A popup that shows an image question decoded from base64 text and collects a typed answer. The
 * constructor stores the question bean and the result listener, then initViewAndData loads the
 * image and wires the answer box, the submit button and the refresh row; the fields are already
 * bound because onCreatePopupView binds them as soon as the layout is created. Submitting passes a
 * map holding the question key and the answer text to the listener, then dismisses. Refreshing
 * asks NorderioApi for a new question and swaps the bean, so later submits send the new key.
 */
package com.norderio.ui.popup;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.bean.json.QuestionImgBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.interfaces.NorderioOnClickListener;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.BitmapUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class VerficationQuestionPopup extends BasePopupWindow {

    @Bind(R.id.iv_question_img)
    ImageView mIvQuestionImg;
    @Bind(R.id.et_answer)
    EditText mEtAnswer;
    @Bind(R.id.btn_submit_answer)
    Button mBtnSubmitAnswer;
    @Bind(R.id.popup_window_background)
    RelativeLayout mPopupWindowBackground;
    @Bind(R.id.ll_btn_refresh_question)
    LinearLayout mLlBtnRefreshQuestion;

    /**
     * These are the map keys for the submitted answer: TAG_KEY holds the question's key and
     * TAG_ANSWER holds the typed text.
     */
    public static final String TAG_KEY = "key";
    public static final String TAG_ANSWER = "answer";

    private QuestionImgBean mQuestionImgBean;
    /**
     * Receives the answer map on submit. It may be null, in which case submit only dismisses.
     */
    private NorderioOnClickListener<HashMap<CharSequence, CharSequence>> mOnClickListener;
    private BaseActivity mActivity;


    public VerficationQuestionPopup(BaseActivity context, QuestionImgBean questionImgBean,NorderioOnClickListener<HashMap<CharSequence, CharSequence>> onClickListener) {
        super(context);
        mActivity=context;
        mQuestionImgBean=questionImgBean;
        mOnClickListener=onClickListener;
        // This must run after the assignments above, since it reads the bean and the listener.
        initViewAndData();
    }

    private void initViewAndData() {


        // The bean passed to the constructor must be non-null, because getVcode is called on it
        // directly; only its vcode may be null.
        QuestionImgBean.VcodeBean vcodeBean=mQuestionImgBean.getVcode();
        // Without a vcode, no image is shown and no text watcher is added, so the submit button
        // never becomes selected and submit does nothing.
        if(vcodeBean!=null){
            loadImg(vcodeBean);
            mEtAnswer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The selected state serves as the enabled flag. Any non-empty text, even "  "
                    // (spaces only), selects the button, and clearing the box deselects it.
                    mBtnSubmitAnswer.setSelected(!TextUtils.isEmpty(s));
                    mBtnSubmitAnswer.setClickable(!TextUtils.isEmpty(s));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

        mBtnSubmitAnswer.setClickable(false);
        mBtnSubmitAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This selected check is what stops an empty answer from being submitted.
                if(mBtnSubmitAnswer.isSelected()){
                    if(mOnClickListener!=null){
                        HashMap<CharSequence, CharSequence> answerParame=new HashMap<>();
                        // The key comes from the current bean, so after a successful refresh it
                        // matches the newest image.
                        answerParame.put(TAG_KEY,mQuestionImgBean.getVcode().getKey());
                        // The value stored is the EditText's Editable itself, not a String copy.
                        answerParame.put(TAG_ANSWER,mEtAnswer.getText());
                        mOnClickListener.onClick(answerParame);
                    }
                    // The popup dismisses after any click while the button is selected, whether or
                    // not a listener is set.
                    dismiss();
                }

            }
        });

        mLlBtnRefreshQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the row while the request is out stops overlapping refreshes; both
                // callbacks re-enable it.
                mLlBtnRefreshQuestion.setClickable(false);
                // The placeholder shows until a new image arrives, and it stays if the request
                // fails.
                mIvQuestionImg.setImageResource(R.drawable.pic_holder_norderio_logo);
                NorderioApi.getQuestionImg(new SimpleCallback() {
                    @Override
                    public void onSuccess(Object result, int requestId, Object ext) {
                        mLlBtnRefreshQuestion.setClickable(true);
                        // The cast relies on the API handing back a QuestionImgBean as the result.
                        QuestionImgBean questionImgBean=(QuestionImgBean) result;
                        // A null result or one without a vcode keeps the old bean and its key while
                        // the placeholder image stays shown.
                        if(questionImgBean!=null&&questionImgBean.getVcode()!=null){
                            mQuestionImgBean=questionImgBean;
                            loadImg(mQuestionImgBean.getVcode());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, int errorCode, Object ext, String requestUrl, String runnable) {
                        mLlBtnRefreshQuestion.setClickable(true);
                    }
                });


            }
        });


    }

    private void loadImg(QuestionImgBean.VcodeBean vcodeBean) {
        // Decodes the vcode's base64 image text into a bitmap and shows it in the question image
        // view.
        Bitmap bitmap = BitmapUtil.base64StringtoBitmap(vcodeBean.getImage());
        mIvQuestionImg.setImageBitmap(bitmap);
    }

    @Override
    protected Animation initShowAnimation() {
        // Only the default fade is used here, with no slide.
        AnimationSet set = new AnimationSet(false);
        Animation shadowAnimation = getDefaultAlphaAnimation();
        set.addAnimation(shadowAnimation);

        return set;
    }

    @Override
    public View getClickToDismissView() {
        // Only a click on the background view dismisses this popup, unlike the user menu popup,
        // which passes its whole root.
        return findViewById(R.id.popup_window_background);
    }

    @Override
    public View onCreatePopupView() {
        // The fields are bound as soon as the layout is created, so they are ready when
        // initViewAndData runs.
        View popupView = createPopupById(R.layout.popup_verfication_question);
        ButterKnife.bind(this, popupView);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}

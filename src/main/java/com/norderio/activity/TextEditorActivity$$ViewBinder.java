/*
 * Binds TextEditorActivity's five view fields from its layout by id, casting each one to its
 * declared type, and nulls them again in unbind. No listeners are set here; the activity attaches
 * the save card's click handler itself once binding is done.
 */
package com.norderio.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.R;

public class TextEditorActivity$$ViewBinder<T extends TextEditorActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption'");
        target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
        view = finder.findRequiredView(source, R.id.tv_editor_title, "field 'mTvEditorTitle'");
        target.mTvEditorTitle = finder.castView(view, R.id.tv_editor_title, "field 'mTvEditorTitle'");
        view = finder.findRequiredView(source, R.id.et_text_content, "field 'mEtTextContent'");
        target.mEtTextContent = finder.castView(view, R.id.et_text_content, "field 'mEtTextContent'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.cv_btn_save, "field 'mCvBtnSave'");
        // mCvBtnSave is a CardView used as the save button. Its click listener is added in the
        // activity's initView after this binding.
        target.mCvBtnSave = finder.castView(view, R.id.cv_btn_save, "field 'mCvBtnSave'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears the same five fields that bind set.
        target.mBtnOption = null;
        target.mTvEditorTitle = null;
        target.mEtTextContent = null;
        target.mTitle = null;
        target.mCvBtnSave = null;
    }
}

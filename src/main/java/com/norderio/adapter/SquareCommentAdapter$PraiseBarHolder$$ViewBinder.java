/*
 * Connects the praise bar row's views to the fields of a SquareCommentAdapter.PraiseBarHolder, and
 * later releases them. bind finds seven views by resource id inside source and casts each one to
 * its field type. unbind nulls those same seven fields. The holder builds its list of three
 * avatars from these fields, so that list is only valid once bind has finished.
 */
package com.norderio.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.ui.widget.CircleAvatarView;

/**
 * The class sits in the holder's package, which lets it write the holder's package-private fields
 * without accessors.
 */
public class SquareCommentAdapter$PraiseBarHolder$$ViewBinder<T extends SquareCommentAdapter.PraiseBarHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw with the quoted field description, and a view
        // of the wrong class makes castView throw. So the layout must contain every id used below,
        // each as the declared type.
        view = (View) finder.findRequiredView(source, R.id.tv_btn_square_comment_praise_count, "field 'mTvBtnSquareCommentPraiseCount'");
        target.mTvBtnSquareCommentPraiseCount = (TextView) finder.castView(view, R.id.tv_btn_square_comment_praise_count, "field 'mTvBtnSquareCommentPraiseCount'");
        // The three praiser avatars become entries 0, 1 and 2 of the holder's headers list. The
        // adapter fills these entries from the first three praise records it receives.
        view = (View) finder.findRequiredView(source, R.id.civ_square_comment_praiser0, "field 'mCivSquareCommentPraiser0'");
        target.mCivSquareCommentPraiser0 = (CircleAvatarView) finder.castView(view, R.id.civ_square_comment_praiser0, "field 'mCivSquareCommentPraiser0'");
        view = (View) finder.findRequiredView(source, R.id.civ_square_comment_praiser1, "field 'mCivSquareCommentPraiser1'");
        target.mCivSquareCommentPraiser1 = (CircleAvatarView) finder.castView(view, R.id.civ_square_comment_praiser1, "field 'mCivSquareCommentPraiser1'");
        view = (View) finder.findRequiredView(source, R.id.civ_square_comment_praiser2, "field 'mCivSquareCommentPraiser2'");
        target.mCivSquareCommentPraiser2 = (CircleAvatarView) finder.castView(view, R.id.civ_square_comment_praiser2, "field 'mCivSquareCommentPraiser2'");
        view = (View) finder.findRequiredView(source, R.id.rl_square_comment_count_layout, "field 'mRlSquareCommentCountLayout'");
        target.mRlSquareCommentCountLayout = (RelativeLayout) finder.castView(view, R.id.rl_square_comment_count_layout, "field 'mRlSquareCommentCountLayout'");
        view = (View) finder.findRequiredView(source, R.id.rl_btn_view_all_fans, "field 'mRlBtnViewAllFans'");
        target.mRlBtnViewAllFans = (RelativeLayout) finder.castView(view, R.id.rl_btn_view_all_fans, "field 'mRlBtnViewAllFans'");
        view = (View) finder.findRequiredView(source, R.id.tv_square_comment_comment_count, "field 'mTvSquareCommentCommentCount'");
        target.mTvSquareCommentCommentCount = (TextView) finder.castView(view, R.id.tv_square_comment_comment_count, "field 'mTvSquareCommentCommentCount'");
    }

    @Override
    public void unbind(T target) {
        // These lines clear exactly the fields that bind assigned. The holder's headers list is
        // not touched here, so it still holds the three avatar views.
        target.mTvBtnSquareCommentPraiseCount = null;
        target.mCivSquareCommentPraiser0 = null;
        target.mCivSquareCommentPraiser1 = null;
        target.mCivSquareCommentPraiser2 = null;
        target.mRlSquareCommentCountLayout = null;
        target.mRlBtnViewAllFans = null;
        target.mTvSquareCommentCommentCount = null;
    }
}

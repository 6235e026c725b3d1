/*
 * Draggable label for PersonalityLabelActivity that moves itself by calling layout() with each
 * touch delta. It reads that activity's static fields for the screen width and a dividing line,
 * and edits its static collections when the label is removed. A touch down starts a 666 ms handler
 * timer; if the finger has not moved when it fires, a delete dialog opens. On release the label is
 * clamped to the screen, then either snapped just above the line or removed when dropped below it.
 * A tap with no move and no long press flips the label to the other side. Removal, from a drop or
 * from the dialog, goes through handler message 1.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norderio.activity.PersonalityLabelActivity;
import com.norderio.activity.R;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;

import java.util.Timer;

public class TextViewMove extends TextView {

    private int mAction;
    /**
     * Checked by layout(); the value STATE_STOP (0) makes it keep the current bounds.
     */
    private int mState;
    private final int STATE_MOVE = 1;
    private final int STATE_STOP = 0;
    /**
     * Touch coordinates are relative to this view, so they shift whenever the view itself moves.
     */
    private int currentX = 0, currentY = 0;
    private int previousX = 0, previousY = 0;
    /**
     * Set by any nonzero drag step and reset on up or cancel; while true it blocks both the
     * long-press dialog and the tap flip.
     */
    public boolean isMove = false;
    private Context context = null;
    PersonalityLabelActivity activity = null;
    Timer timer;
    /**
     * Set once the long-press timer has opened the dialog, so the following up is not treated as a
     * tap.
     */
    private boolean isLongDelete = false;

    public TextViewMove(Context context) {
        super(context);
        mState = STATE_STOP;
        this.context = context;
        activity = (PersonalityLabelActivity) context;
    }

    /**
     * Unlike the other constructors this leaves context and activity null; mState keeps its
     * default 0, the same value as STATE_STOP.
     */
    public TextViewMove(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TextViewMove(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mState = STATE_STOP;
        this.context = context;
        activity = (PersonalityLabelActivity) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        mAction = event.getAction();
        currentX = (int) event.getX();
        currentY = (int) event.getY();

        switch (mAction) {
            case MotionEvent.ACTION_MOVE:
                mState = STATE_MOVE;

                int offsetX = currentX - previousX;// X偏移量
                int offsetY = currentY - previousY;// Y偏移量

                int top = getTop();
                int buttom;
                int left = getLeft();
                int right;

                if (offsetX != 0 || offsetY != 0) {

                    isMove = true;
                    left = left + offsetX;
                    top = top + offsetY;
                    //计算新的位置，重新layout
                    right = left + getWidth();
                    buttom = top + getHeight();

                    // Goes through this class's layout(); mState is STATE_MOVE here, so the new
                    // bounds are applied.
                    layout(left, top, right, buttom);

                }

                // Equals the old previousX: after layout shifts the view by offsetX, the finger is
                // back at the same view-relative point. Example: previousX 50, currentX 58, the
                // view moves 8 right, and the next event again measures from 50.
                previousX = currentX - offsetX;
                previousY = currentY - offsetY;

                // fade the label while it is dragged below the dividing line
                try {
                    // The line position is topLineH minus top, compared in the same coordinates as
                    // getY(); any exception from these reads leaves the alpha as it was.
                    if (getY() > PersonalityLabelActivity.topLineH - PersonalityLabelActivity.top) {
                        setAlpha(0.3f);
                    } else {
                        setAlpha(1f);
                    }
                } catch (Exception e) {
                }

                break;

            case MotionEvent.ACTION_DOWN:
                mState = STATE_MOVE;
                previousX = currentX;
                previousY = currentY;

                // Long-press timer: message 0 arrives after 666 ms unless up or cancel removes it
                // first.
                handler.sendEmptyMessageDelayed(0, 666);
                isLongDelete = false;
                break;

            case MotionEvent.ACTION_UP:
                mState = STATE_STOP;

                // Clamp so the label stays within 0..width horizontally and not above 0
                // vertically.
                if (getX() < 0) {
                    setX(0);
                }

                if (getX() + getWidth() > PersonalityLabelActivity.width) {
                    setX(PersonalityLabelActivity.width - getWidth());
                }

                if (getY() < 0) {
                    setY(0);
                }

                // Example with topLineH - top = 400 and height 40: Y 380 overlaps the line and
                // snaps to 360, just above it; Y 420 is past the line and the label is removed.
                if (getY() > PersonalityLabelActivity.topLineH - PersonalityLabelActivity.top - getHeight()
                        && getY() <= PersonalityLabelActivity.topLineH - PersonalityLabelActivity.top) {
                    setY(PersonalityLabelActivity.topLineH - PersonalityLabelActivity.top - getHeight());
                } else if (getY() > PersonalityLabelActivity.topLineH - PersonalityLabelActivity.top) {
                    handler.sendEmptyMessage(1);
                }

                // Cancels a pending long press; a message 1 sent just above stays queued.
                handler.removeMessages(0);

                // a plain tap flips the label to the other side
                if (!isLongDelete && !isMove) {
                    if (getTag().equals("0")) {
                        // Example with width 100: X 300 becomes 220, overlapping its old spot by
                        // 20; X 80 becomes 0.
                        setX(getX() - getWidth() < 0 ? 0 : getX() - getWidth() + 20);

                        if (getTag(R.id.tag_label).equals("0")) {
                            setBackgroundResource(R.drawable.winelabelbg_left);
                        } else if (getTag(R.id.tag_label).equals("1")) {
                            setBackgroundResource(R.drawable.mylabelbg_left);
                        }

                        // Swaps the padding sides to match the mirrored background.
                        setPadding((int) getResources().getDimension(R.dimen.label_pd_right), 0, (int) getResources().getDimension(R.dimen.label_pd_left), 0);
                        setTag("1");
                    } else {
                        // Moves right by width minus 20, unless one more width would pass the
                        // screen edge; in that case it aligns to the right edge.
                        setX(getX() + getWidth() + getWidth() > PersonalityLabelActivity.width ? PersonalityLabelActivity.width - getWidth() : getX() + getWidth() - 20);

                        if (getTag(R.id.tag_label).equals("0")) {
                            setBackgroundResource(R.drawable.winelabelbg);
                        } else if (getTag(R.id.tag_label).equals("1")) {
                            setBackgroundResource(R.drawable.mylabelbg);
                        }

                        setPadding((int) getResources().getDimension(R.dimen.label_pd_left), 0, (int) getResources().getDimension(R.dimen.label_pd_right), 0);

                        setTag("0");
                    }
                }

                isMove = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                mState = STATE_STOP;
                handler.removeMessages(0);
                isMove = false;
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Bound to the main looper, so the timer and removal messages touch the views on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A drag that started after touch down suppresses the dialog even though the
                    // message still fires.
                    if (!isMove) {
                        isLongDelete = true;
                        showRemoveViewDialog();
                    }
                    break;

                case 1:
                    // Undoes this label's entries in the activity's shared state: the view, the
                    // counter, the text in shareContents and its seat number in yList.
                    setVisibility(View.GONE);
                    PersonalityLabelActivity.per_pic_rela.removeView(TextViewMove.this);
                    PersonalityLabelActivity.countMoveTv--;
                    PersonalityLabelActivity.setBtnOptionAlpha();
                    AppLogger.sys("-- > " + PersonalityLabelActivity.shareContents.remove(getText().toString()) + " , " + getText().toString());
                    // Integer.valueOf selects remove(Object), so the seat value is removed rather
                    // than the element at that index.
                    PersonalityLabelActivity.yList.remove(Integer.valueOf(getTag(R.id.movetv_seat).toString()));
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Built on the activity held in perActivity; confirming posts message 1, the same removal path
     * a drop below the line uses.
     */
    void showRemoveViewDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(PersonalityLabelActivity.perActivity);
        builder.setMessage(AppUtil.getRString(R.string.label_delete));

        builder.setNegativeButton(AppUtil.getRString(R.string.cancel),

                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(AppUtil.getRString(R.string.ok),

                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessage(1);
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    @Override
    public void layout(int l, int t, int r, int b) {

        // While stopped and already placed, parent layout passes keep the current bounds, so a
        // dragged label is not pulled back. During a drag, or at left 0, the requested bounds
        // apply.
        if (getLeft() != 0 && mState == 0) {
            super.layout(getLeft(), getTop(), getRight(), getBottom());
        } else {
            super.layout(l, t, r, b);
        }
    }
}

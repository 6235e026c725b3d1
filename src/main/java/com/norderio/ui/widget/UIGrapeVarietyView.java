/*
 * Editable list of text rows, each with an EditText and a button, built by inflating one row
 * layout per entry into a container. Every row, its EditText and its button carry the row's
 * position as a tag. The callbacks read that tag when the event fires, so removeItem can renumber
 * rows in place. mIndexController counts the rows and gives the next position, and
 * setAddButtonEnabled walks that many children. Listeners are optional and can be set or removed
 * at any time; with a null listener the event is dropped.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norderio.activity.R;
import com.norderio.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class UIGrapeVarietyView extends LinearLayout {

    private TextChangedListener mTextChangedListener;
    private ClickListener mClickListener;
    private LongClickListener mLongClickListener;
    /**
     * Number of rows added since the last addItems or clear; it is also the position given to the
     * next row.
     */
    private int mIndexController = 0;
    /**
     * Starts empty and is replaced by addItems; clear changes it only when it is the one-blank
     * placeholder.
     */
    private List<String> mGrapeVarietyList = new ArrayList<String>();
    private LayoutInflater mInflater;
    private LinearLayout mMainContainer;
    private LinearLayout mListContainer;

    public UIGrapeVarietyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainContainer = (LinearLayout) mInflater.inflate(R.layout.list_grape_variety_container, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mMainContainer, layoutParams);

        mListContainer = (LinearLayout) mMainContainer.findViewById(R.id.grapeVarietyContainer);
    }

    /**
     * Null or empty input uses a new list holding a single "" so one blank row is shown. Otherwise the caller's
     * list replaces the current one, without copying.
     */
    public void addItems(List<String> items) {
        // Rows already present stay and positions restart at 0, so call clear first to rebuild.
        mIndexController = 0;
        if (ListUtils.isEmpty(items)) {
            mGrapeVarietyList = new ArrayList<String>();
            mGrapeVarietyList.add("");
        } else {
            mGrapeVarietyList = items;
        }
        for (String grapeVariety : mGrapeVarietyList) {
            addItem(grapeVariety);
        }
    }

    /**
     * Adds a row at the next position but does not add its text to mGrapeVarietyList, so getCount
     * is unchanged.
     */
    public void addItem(String grapeVariety) {
        LayoutParams childParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View itemView = mInflater.inflate(R.layout.adapter_grape_variety_item, null);
        setupItem(itemView, grapeVariety, mIndexController);
        itemView.setLayoutParams(childParams);
        mListContainer.addView(itemView);
        mIndexController++;
    }

    /**
     * Tags of later rows are shifted to their new positions. The counter must stay equal to the child count for
     * setAddButtonEnabled.
     */
    public void removeItem(int index) {
        mListContainer.removeViewAt(index);
        mIndexController--;
        // Example: with rows 0, 1 and 2, removing index 1 moves the former row 2 to position 1,
        // and all three of its tags become 1.
        for (int i = index; i < mListContainer.getChildCount(); i++) {
            View child = mListContainer.getChildAt(i);
            child.setTag(i);
            child.findViewById(R.id.grape_variety_edittext).setTag(i);
            child.findViewById(R.id.grape_variety_button).setTag(i);
        }
    }

    public void setAddButtonEnabled(boolean enabled) {
        for (int i = 0; i < mIndexController; i++) {
            Button button = (Button) mListContainer.getChildAt(i).findViewById(R.id.grape_variety_button);
            button.setEnabled(enabled);
        }
    }

    private void setupItem(View itemView, String grapeVariety, int position) {

        final EditText grapeVarietyEditText = (EditText) itemView.findViewById(R.id.grape_variety_edittext);
        // The text is set before the watcher is added, so filling the row does not fire the
        // callback.
        grapeVarietyEditText.setText(grapeVariety);
        grapeVarietyEditText.setTag(position);
        grapeVarietyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mTextChangedListener != null) {
                    // Reads the tag when the event fires, so a position renumbered by removeItem
                    // is reported.
                    mTextChangedListener.onTextChanged((Integer) grapeVarietyEditText.getTag(), grapeVarietyEditText.getText().toString());
                }
            }
        });

        Button addButton = (Button) itemView.findViewById(R.id.grape_variety_button);
        addButton.setTag(position);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // The button's own tag gives the position, which removeItem keeps current.
                    mClickListener.onClick((Integer) view.getTag());
                }
            }
        });

        itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick((Integer) view.getTag());
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        itemView.setTag(position);
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }
    public void removeClickListener() {mClickListener = null;}

    public void setLongClickListener(LongClickListener listener) {
        mLongClickListener = listener;
    }
    public void removeLongClickListener() {mLongClickListener = null;}

    public void setTextChangedListener(TextChangedListener listener) { mTextChangedListener = listener; }
    public void removeTextChangedListener() { mTextChangedListener = null; }

    /**
     * Counts the list from addItems, including the blank placeholder, not the rows on screen.
     */
    public int getCount() {
        return mGrapeVarietyList.size();
    }

    public void clear() {
        mIndexController = 0;
        mListContainer.removeAllViews();
        // Only the one-blank placeholder list is emptied; a caller's list passed to addItems is
        // left as it is.
        if (mGrapeVarietyList.size() == 1 && ("".equals(mGrapeVarietyList.get(0)) || mGrapeVarietyList.get(0) == null)) mGrapeVarietyList.clear();
    }

    public interface TextChangedListener {
        void onTextChanged(int position, String text);
    }

    public interface ClickListener {
        void onClick(int position);
    }

    public interface LongClickListener {
        void onLongClick(int position);
    }
}

/*
 * EditText for entering digits with no soft keyboard showing: after inflation, on every focus
 * change and on every touch it asks the input method manager to hide any keyboard shown for the
 * window. It also turns off suggestions and the text selection action bar. Accessibility events
 * are rewritten so a text change is announced as one character added or removed at the end, and
 * focus events are not sent at all.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * ソフトキーボードを表示しない カスタムEditText.
 *
 */
public class DigitsEditText extends EditText {

	 /**
     * コンストラクタ.
     * @param context コンテキスト
     * @param attrs AttributeSet
     */
    public DigitsEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
        // The OR keeps the input type set in XML and only adds the no-suggestions flag.
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            /*
             * (non-Javadoc)
             * 
             * @see
             * android.view.ActionMode.Callback#onActionItemClicked(android.
             * view.ActionMode, android.view.MenuItem)
             */
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * android.view.ActionMode.Callback#onCreateActionMode(android.view
             * .ActionMode, android.view.Menu)
             */
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so long-press selection shows no cut,
                // copy or paste bar.
                return false;
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * android.view.ActionMode.Callback#onDestroyActionMode(android.view
             * .ActionMode)
             */
            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * android.view.ActionMode.Callback#onPrepareActionMode(android.view
             * .ActionMode, android.view.Menu)
             */
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

    });
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.widget.TextView#onFocusChanged(boolean, int,
     * android.graphics.Rect)
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction,
            Rect previouslyFocusedRect) {
        // super runs first so normal focus handling, including any keyboard request, happens
        // before the hide.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.TextView#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is handled normally first, keeping cursor placement, and its result is
        // returned unchanged after the keyboard is hidden.
        boolean result = super.onTouchEvent(event);
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.view.View#sendAccessibilityEventUnchecked(android.view.accessibility
     * .AccessibilityEvent)
     */
    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        // Example: with before text "123" (length 3), a paste adding two characters is reported as
        // one added at index 3, and a deletion as one removed at index 2; when the added and
        // removed counts are equal, the event is dropped.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {

            int addedCount = event.getAddedCount();
            int removedCount = event.getRemovedCount();
            int beforeTextLength = event.getBeforeText().length();

            // 追加・削除を末尾1文字分の変更として通知する
            if (addedCount > removedCount) {
                event.setRemovedCount(0);
                event.setAddedCount(1);
                event.setFromIndex(beforeTextLength);
            } else if (removedCount > addedCount) {
                event.setRemovedCount(1);
                event.setAddedCount(0);
                event.setFromIndex(beforeTextLength - 1);
            } else {
                return;
            }
        } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
            // フォーカスイベントは通知しない
            return;
        }

        // Events other than text changes and focus pass through unchanged.
        super.sendAccessibilityEventUnchecked(event);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onFinishInflate()
     */
    @Override
    protected void onFinishInflate() {
        // Hides the keyboard once the view is built from XML, before the superclass finishes
        // inflation.
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        super.onFinishInflate();
    }
}

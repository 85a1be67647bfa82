/*
 * Comment input bar: an EditText capped at 200 characters, a button pair that switches between the
 * soft keyboard and an emoji panel, and a send button that hands the text to an
 * OnCommentSendCallback. Whether the bar starts visible comes from saved state, or else from the
 * arguments, and is applied once the view is built; onSaveInstanceState writes it back. setHandler
 * must be called before the emoji button is used, because showEmojiPanel posts a delayed step on
 * that Handler. The static getters and setters expose fields to helpers that are given this
 * fragment.
 */
package com.rendatia.android.livephoto.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.rendatia.android.livephoto.R;

import app.paper.detail.CommentInputClickListener;
import app.paper.detail.CommentInputFocusListener;
import app.paper.detail.CommentTextWatcher;
import app.paper.detail.ShowEmojiRunnable;
import app.common.CommonUtil;
import app.fragment.BasePresenterFragment;
import app.ui.tracker.ToastUtil;

public class CommentInputFragment extends BasePresenterFragment implements
        View.OnClickListener {

    /**
     * Checked against the trimmed text in onClick, separately from the 200-character input filter.
     */
    public int maxLength = 200;
    public View mView;

    public EditText inputEdit;
    public ImageView keyboardButton;
    public ImageView emojiButton;
    public TextView sendButton;
    public FrameLayout emojiBottomLayout;
    /**
     * Set and cleared within one onClick, around the synchronous send callback.
     */
    public boolean isSending = false;
    public SystemEmojiFragment emojiFragment;
    public FragmentManager mFragmentManager;
    public OnCommentSendCallback sendCallback;
    /**
     * Read in onCreate, applied in onCreateView and saved in onSaveInstanceState; show and hide do
     * not change it.
     */
    public boolean isShowing;
    public Handler mHandler;

    public void setHandler(Handler handler) {
        mHandler = handler;
    }


    public interface OnCommentSendCallback {
        void onSendComment(String content);

        void onEditTextClicked();
    }

    public void setSendCallback(OnCommentSendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments; with neither, isShowing stays false.
        if (savedInstanceState != null) {
            isShowing = savedInstanceState.getBoolean("extra_comment_is_show");
        } else {
            if (getArguments() != null) {
                isShowing = getArguments().getBoolean("extra_comment_is_show");
            }
        }
        mFragmentManager = getChildFragmentManager();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("extra_comment_is_show", isShowing);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_comment_input, container, false);
        inputEdit = mView.findViewById(R.id.edt_comment_input);
        keyboardButton = mView.findViewById(R.id.btn_edit_keyboard);
        emojiButton = mView.findViewById(R.id.img_comment_emoj);
        sendButton = mView.findViewById(R.id.txt_comment_send);
        emojiBottomLayout = mView.findViewById(R.id.fl_comment_bottom);

        emojiButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        inputEdit.setOnClickListener(this);

        // A View keeps a single click listener, so this replaces the one set just above.
        inputEdit.setOnClickListener(new CommentInputClickListener(this));

        inputEdit.setOnFocusChangeListener(new CommentInputFocusListener(this));
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        inputEdit.setFilters(filters);
        // The bar starts without focus and with the keyboard hidden, so the keyboard opens only
        // when asked for.
        setFocusable(false);

        inputEdit.addTextChangedListener(new CommentTextWatcher(this));
        if (isShowing) {
            show();
        } else {
            hide();
        }
        return mView;
    }

    /**
     * true only requests focus; false also hides the keyboard.
     */
    public void setFocusable(boolean focusable) {
        if (focusable) {
            inputEdit.requestFocus();
        } else {
            inputEdit.clearFocus();
            CommonUtil.hideKeyboard(inputEdit);
        }
    }

    public void hideKeyboard() {
        CommonUtil.hideKeyboard(inputEdit);
    }

    public void hide() {
        CommonUtil.hideKeyboard(inputEdit);
        mView.setVisibility(View.GONE);
    }

    public void show() {
        mView.setVisibility(View.VISIBLE);
    }

    public void hideEmojiPanel() {
        // Does nothing once the fragment's view is gone.
        if (getView() == null) {
            return;
        }
        emojiBottomLayout.setVisibility(View.GONE);
    }

    /**
     * Swaps the emoji icon for the keyboard icon, hides the keyboard and posts ShowEmojiRunnable
     * on mHandler 200 ms later. A null mHandler throws a NullPointerException here.
     */
    public void showEmojiPanel() {
        setFocusable(true);
        emojiButton.setVisibility(View.GONE);
        keyboardButton.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new ShowEmojiRunnable(this), 200);
        hideKeyboard();
    }

    /**
     * The reverse step: swap the icons back, focus the field, toggle the keyboard and close the
     * emoji panel.
     */
    public void showKeyboard() {
        keyboardButton.setVisibility(View.GONE);
        emojiButton.setVisibility(View.VISIBLE);
        setFocusable(true);
        CommonUtil.toggleKeyboard(inputEdit);
        hideEmojiPanel();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Views without an id report View.NO_ID (-1) and are ignored.
        if (viewId > 0) {
            switch (viewId) {
                case R.id.btn_edit_keyboard:
                    showKeyboard();
                    break;
                case R.id.img_comment_emoj:
                    showEmojiPanel();
                    break;
                case R.id.edt_comment_input:
                    if (emojiBottomLayout.getVisibility() == View.VISIBLE) {
                        hideEmojiPanel();
                    }
                    break;
                case R.id.txt_comment_send: // click send button
                    trackEvent("01010301");
                    // Blank text does nothing, and trimmed text over maxLength shows a toast.
                    // Otherwise the field is cleared, the panel and icons are reset, and the
                    // untrimmed text goes to the callback before the keyboard is hidden.
                    String content = inputEdit.getText().toString();
                    if (content.trim().length() == 0) {
                        break;
                    }
                    if (content.trim().length() > maxLength) {
                        ToastUtil.showTip(R.string.lp_comment_toast_limit_words);
                        break;
                    }
                    if (isSending) {
                        break;
                    }
                    isSending = true;
                    inputEdit.setText("");
                    hideEmojiPanel();
                    keyboardButton.setVisibility(View.GONE);
                    emojiButton.setVisibility(View.VISIBLE);
                    sendCallback.onSendComment(content);
                    CommonUtil.hideKeyboard(inputEdit);
                    isSending = false;
                    break;
            }
        }
    }

    public static FrameLayout getEmojiBottomLayout(CommentInputFragment owner) {
        return owner.emojiBottomLayout;
    }

    public static ImageView getEmojiButton(CommentInputFragment owner) {
        return owner.emojiButton;
    }

    public static SystemEmojiFragment getEmojiFragment(CommentInputFragment owner) {
        return owner.emojiFragment;
    }

    public static ImageView getKeyboardButton(CommentInputFragment owner) {
        return owner.keyboardButton;
    }

    public static OnCommentSendCallback getSendCallback(CommentInputFragment owner) {
        return owner.sendCallback;
    }

    public static void setEmojiFragment(CommentInputFragment owner, SystemEmojiFragment value) {
        owner.emojiFragment = value;
    }

    public static FragmentManager getFragmentManagerStatic(CommentInputFragment owner) {
        return owner.mFragmentManager;
    }
}

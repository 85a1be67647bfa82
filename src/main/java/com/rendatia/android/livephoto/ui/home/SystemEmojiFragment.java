/*
 * Shows the built-in smiley set as a paged grid and turns a tapped smiley into text that carries
 * an inline image. onCreateView builds the EmojiChat list once from the two parallel SmileyRes
 * arrays, feeds it to EmojiPageAdapter and installs an EmojiClickListener bound to this fragment.
 * The static onEmojiItemClick leads to insertEmoji and then to onEmojiClick. The sysemoji_flag
 * argument sets the layout (a non-zero flag adds the indicator and 28-item pages) and where the
 * smiley goes: flags 0 and 3 go to emojiClickCallback, and other flags splice the smiley into the
 * host activity's comment box under a 500-character cap.
 */
package com.rendatia.android.livephoto.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.adapter.EmojiPageAdapter;
import com.syvitia.im.core.module.model.EmojiChat;
import com.viewpagerindicator.CirclePageIndicator;

import app.fragment.BasePresenterFragment;
import app.paper.detail.EmojiClickListener;
import app.ui.tracker.ToastUtil;
import app.log.UiLog;
import app.log.DisplayUtils;
import app.smiley.SmileyRes;

import java.util.ArrayList;

public class SystemEmojiFragment extends BasePresenterFragment {
    public View mView = null;
    public ViewPager viewPager;
    public EmojiPageAdapter pageAdapter;
    /**
     * Set to 0 when the fragment has no arguments.
     */
    public int emojiFlag;
    public CirclePageIndicator pageIndicator;
    public SystemEmojiOnClickListener clickListener;
    public EditText commentInput;
    public ArrayList<EmojiChat> emojiList;

    public OnEmojiClickCallback emojiClickCallback;

    /**
     * Static entry point that forwards a tapped item to insertEmoji.
     */
    public static void onEmojiItemClick(SystemEmojiFragment fragment, EmojiChat emojiChat) {
        fragment.insertEmoji(emojiChat);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated view, detached from its old parent
        if (mView != null) {
            // A cached view may still be attached from an earlier creation, and adding a view that
            // already has a parent throws IllegalStateException, so it is detached first.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }

        Bundle args = getArguments();
        if (null != args) {
            emojiFlag = args.getInt("sysemoji_flag", 0);
        } else {
            emojiFlag = 0;
        }
        mView = inflater.inflate(R.layout.layout_emoji_page, container, false);

        viewPager = mView.findViewById(R.id.pager);
        int emojiPageSize = 0;
        // A non-zero flag sets the margin, a 192dp height, the indicator and 28 items per page.
        // Flag 0 leaves emojiPageSize at 0, so the adapter uses its default of 21 for type 1.
        if (emojiFlag != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.MiniMargin);
            layoutParams.height = DisplayUtils.dp2px(192f);

            pageIndicator = mView.findViewById(R.id.indicator);
            pageIndicator.setVisibility(View.VISIBLE);
            emojiPageSize = 28;
        }
        int[] imgs = SmileyRes.thumbResIds;
        String[] names = SmileyRes.smileyTexts;
        // The list is built only once per fragment instance and reused when the view is recreated.
        // names is indexed by the length of imgs, so the two arrays must be the same length.
        if (null == emojiList) {
            emojiList = new ArrayList<>();
            for (int i = 0; i < imgs.length; i++) {
                EmojiChat emojiChat = new EmojiChat();
                emojiChat.emojiResId = imgs[i];
                emojiChat.emojiName = names[i];
                emojiList.add(emojiChat);
            }
        }
        pageAdapter = new EmojiPageAdapter(emojiList, 1, emojiPageSize,
                getLayoutInflater());
        viewPager.setAdapter(pageAdapter);
        // fillView reads itemClickListener when a page is instantiated, so it must be assigned
        // before the pager lays out its pages.
        pageAdapter.itemClickListener = new EmojiClickListener(this);
        if (pageAdapter.getCount() > 0) {
            viewPager.setCurrentItem(0);
        }
        UiLog.debugLink("Emo - sys new");
        // pageIndicator stays null when the flag is 0, so this block only runs for the indicator
        // layout. A single page hides the dots.
        if (pageIndicator != null) {
            pageIndicator.setViewPager(viewPager);
            if (pageAdapter.getCount() > 1) {
                pageIndicator.setVisibility(View.VISIBLE);
            } else {
                pageIndicator.setVisibility(View.INVISIBLE);
            }
        }
        if (getHostActivity() != null) {
            // Stays null when the host has no such view. Taps then fall through to the
            // length-error toast.
            commentInput = getHostActivity().findViewById(R.id.edt_comment_input);
        }
        return mView;
    }

    public void onEmojiClick(SpannableString emojiStr) {
        if (emojiFlag == 0 || emojiFlag == 3) {
            if (emojiClickCallback != null) {
                emojiClickCallback.onEmojiClick(emojiStr);
            }
        } else {
            if (commentInput != null) {
                // The length counts plain characters, and a smiley adds its full text name. For
                // example, 495 characters plus a 6-character name makes 501, which is over 500, so
                // it is refused.
                int count = commentInput.getText().toString().length();
                int max = 500;
                if (count + emojiStr.length() > max) {
                    String error = getString(R.string.moment_comment_length_error, String.valueOf(max));
                    ToastUtil.showMessage(error);
                    return;
                }
                // Insert the emoji at the cursor position
                Spannable spanEdit = commentInput.getText();
                int index = commentInput.getSelectionStart();
                SpannableStringBuilder spanText = new SpannableStringBuilder();
                // The text is rebuilt as prefix + smiley + suffix around the cursor, so existing
                // spans in both halves are kept.
                spanText.append(spanEdit.subSequence(0, index)).append(emojiStr)
                        .append(spanEdit.subSequence(index, spanEdit.length()));
                commentInput.setText(spanText);
                index += emojiStr.length();
                // Clamps the new cursor so setSelection never gets an index past the end of the
                // text.
                if (index > commentInput.length()) {
                    index = commentInput.length();
                }
                commentInput.setSelection(index);
                if (clickListener != null) {
                    clickListener.onClickEmoji(emojiStr);
                }
            } else {
                // With no comment box, the same length error toast is shown.
                ToastUtil.showMessage(getString(R.string.moment_comment_length_error, String.valueOf(500)));
            }
        }
    }

    public final void insertEmoji(EmojiChat emojiChat) {
        Drawable drawable;
        try {
            // The drawable is sized to a 17dp square so it sits inline with the text. A failed
            // lookup is logged and the tap is dropped.
            drawable = getResources().getDrawable(emojiChat.emojiResId);
            drawable.setBounds(0, 0, DisplayUtils.dp2px(17f), DisplayUtils.dp2px(17f));
        } catch (Exception e) {
            UiLog.error("SysEmoji input", e.getMessage());
            return;
        }
        ImageSpan span = new ImageSpan(drawable);
        SpannableString emojiText = new SpannableString(emojiChat.emojiName);
        // The span covers the whole name, so the stored text stays the smiley's name while the
        // image is drawn. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
        emojiText.setSpan(span, 0, emojiChat.emojiName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        onEmojiClick(emojiText);
    }


    /**
     * Receives smileys when the flag is 0 or 3.
     */
    public interface OnEmojiClickCallback {
        void onEmojiClick(SpannableString emojiStr);

        void onEmojiDelete();
    }

    /**
     * Notified after a smiley has been spliced into the comment box.
     */
    public interface SystemEmojiOnClickListener {
        void onClickEmoji(SpannableString emojiStr);
    }
}

/*
 * Finds emoji codes in text, written as letters between "(" and "/)" such as "(smile/)", and puts
 * image spans from SmileyRes over them. When a TextView ellipsizes its last line, it also cuts the
 * text before any code that the ellipsis would split. toSpannable wraps the content and calls
 * replaceEmojis. setEmojiText sets the text and then calls applyEllipsis, which retries every 16
 * ms until the view has a layout.
 */
package app.ui.tracker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.log.UiLog;
import app.smiley.SmileyRes;
import app.span.CenteredImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiText {

	/**
	 * Letters are matched lazily and without regard to case; the whole match, brackets and slash
	 * included, is the key looked up in SmileyRes.
	 */
	public static Pattern emojiPattern = Pattern.compile("\\([a-z]+?/\\)", Pattern.CASE_INSENSITIVE);

	private static char[] hex = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static Spannable toSpannable(Context context, CharSequence content, int size) {
		if (content == null) {
			content = "";
		}
		// Content that is already Spannable is changed in place, so the caller's object gets the
		// spans.
		Spannable spannable = content instanceof Spannable ? (Spannable) content : (Spannable) SpannableString
				.valueOf(content);
		EmojiText.replaceEmojis(context, spannable, size);
		return spannable;
	}

	public static void applyEllipsis(final TextView textView, final Spannable spannable) {
		Layout layout = textView.getLayout();
		if (layout != null) {
			// ellipsisStart is the text length minus the characters hidden on the last line. For
			// example, 30 characters with 5 hidden gives 25. A code spanning 22 to 28 then meets
			// the first test below, and the text becomes its first 22 characters, an ellipsis and
			// two U+FEFF characters.
			int ellipsisCount = layout.getEllipsisCount(textView.getLineCount() - 1);
			if (ellipsisCount > 0) {
				int ellipsisStart = textView.getText().length() - ellipsisCount;
				String text = null;
				Matcher matcher = emojiPattern.matcher(spannable);
				try {
					while (matcher.find()) {
						// an emoji cut by the ellipsis is dropped and replaced by the ellipsis itself
						if (matcher.start() < ellipsisStart + 1 && matcher.end() >= ellipsisStart + 1) {
							text = spannable.subSequence(0, matcher.start()) + "\u2026\uFEFF\uFEFF";
							break;
						}
						// The same test is repeated at offsets 2 and 3 past ellipsisStart, and the
						// first test that matches decides the cut.
						if (matcher.start() <= ellipsisStart + 2 + 1 && matcher.end() > ellipsisStart + 2) {
							text = spannable.subSequence(0, matcher.start()) + "\u2026\uFEFF\uFEFF";
							break;
						}
						if (matcher.start() <= ellipsisStart + 3 + 1 && matcher.end() > ellipsisStart + 3) {
							text = spannable.subSequence(0, matcher.start()) + "\u2026\uFEFF\uFEFF";
							break;
						}
						// Matches are found in order, so once one starts past ellipsisStart no
						// later one can cross it.
						if (matcher.start() > ellipsisStart) {
							break;
						}
					}
				} catch (StackOverflowError e) {
					e.printStackTrace();
				}
				if (text != null) {
					// String concatenation dropped the spans, so the cut text goes through
					// toSpannable again, with the text size as the emoji size. This setText does
					// not call applyEllipsis again.
					textView.setText(toSpannable(textView.getContext(), text, (int)textView.getTextSize()));
				}
			}
		} else {
			// getLayout is null before the first layout pass, so the check is posted again every
			// 16 ms for as long as the layout stays null.
			textView.postDelayed(new Runnable() {
				@Override
				public void run() {
					applyEllipsis(textView, spannable);
				}
			}, 16);
		}
	}

	public static int getEmojiResource(final String text) {
		return SmileyRes.textToResIdMap.get(text);
	}

	/**
	 * 替换表情
	 */
	public static Spannable replaceEmojis(Context context, final Spannable spannable, int emojiSize) {
		// A null context or empty text returns the input unchanged.
		if (context == null || TextUtils.isEmpty(spannable)) {
			return spannable;
		}
		try {
			// set emojis
			Matcher matcher = emojiPattern.matcher(spannable);
			try {
				while (matcher.find()) {
					int resourceId = getEmojiResource(matcher.group());
					// A resource id of 0 leaves the code as plain text.
					if (resourceId != 0) {
						CenteredImageSpan span = null;
						// A nonzero size scales the drawable to an emojiSize square. Zero lets the
						// span use the drawable's own size.
						if (emojiSize != 0) {
							Drawable drr = ContextCompat.getDrawable(context, resourceId);
							drr.setBounds(0, 0, emojiSize, emojiSize);
							span = new CenteredImageSpan(drr, ImageSpan.ALIGN_BASELINE);
						} else {
							span = new CenteredImageSpan(context, resourceId);
						}
						// Each span covers exactly the matched code, from start to end.
						spannable.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
				}
			} catch (StackOverflowError e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
			// Any other failure is logged, and the spannable is returned with the spans set before
			// the failure.
			UiLog.errorLink(e.getMessage());
		}
		return spannable;
	}

	public static void setEmojiText(TextView textView, Spannable spannable) {
		textView.setText(spannable);
		applyEllipsis(textView, spannable);
	}
	
}

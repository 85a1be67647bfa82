/*
 * Colors every occurrence of a keyword in text, ignoring case. It can split the keyword at
 * separator characters and color each part on its own. Matches that directly follow each other
 * share one span, and matches never overlap.
 */
package app.ui.tracker;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class KeywordHighlighter {

	public final static String[] separators = new String[] { " ", "&", ",", "/", "@" };

	/**
	 * 高亮关键字
	 */
	public static SpannableString highlight(CharSequence content, String keyword, boolean splitBySeparators, int color) {
		// With separators on, the loop below builds the character class "[ &,/@]".
		String[] split = splitBySeparators ? separators : null;
		String regex = null;
		if (split != null) {
			if (split.length > 1) {
				StringBuilder builder = new StringBuilder();
				builder.append("[");
				for (String s : split) {
					if (!TextUtils.isEmpty(s)) {
						builder.append(s);
					}
				}
				builder.append("]");
				regex = builder.toString();
			} else if (split.length == 1) {
				regex = split[0];
			}
		}

		final SpannableString spannable = new SpannableString(content);

		if (!TextUtils.isEmpty(keyword)) {
			keyword = keyword.toLowerCase();
			if (TextUtils.isEmpty(regex)) {
				applySpans(color, content, spannable, keyword);
			} else {
				// For example, "red/blue" is split into "red" and "blue", and each is colored on
				// its own.
				String[] tmp = keyword.split(regex);
				boolean hasApplied = false;
				if (tmp != null && tmp.length > 0) {
					for (String s : tmp) {
						if (!TextUtils.isEmpty(s)) {
							hasApplied = true;
							applySpans(color, content, spannable, s);
						}
					}
				}
				// A keyword made only of separators, such as "//", leaves no non-empty parts, so
				// the whole keyword is colored instead.
				if (!hasApplied) {
					applySpans(color, content, spannable, keyword);
				}
			}
		}
		return spannable;
	}

	public static void applySpans(int color, CharSequence content, final Spannable spannable, String keyword) {
		// Both sides are lowercased here, and the keyword was lowercased by the caller, so
		// matching ignores case.
		String lowerContent = content.toString().toLowerCase();
		int start = lowerContent.indexOf(keyword);
		int length = keyword.length();
		ForegroundColorSpan span = null;
		int lastEnd = -1;
		int appliedStart = -1;
		// The loop ends when no further match exists or a match would end past the content.
		for (int end = start + length; start != -1 && end <= content.length(); end = start + length) {
			// a match directly following the previous one extends the same span
			if (lastEnd != start) {
				span = new ForegroundColorSpan(color);
				appliedStart = start;
			} else if (span == null) {
				span = new ForegroundColorSpan(color);
			}
			// Setting the same span object again moves it. For example, in "aaaa" with keyword
			// "aa", the match at 0–2 gets a new span, then the match at 2 follows it directly, so
			// that span is reset to cover 0–4.
			spannable.setSpan(span, appliedStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The next search starts at the previous match's end, so overlapping matches are never
			// found.
			start = lowerContent.indexOf(keyword, end);
			lastEnd = end;
		}
	}

}

/*
 * Rejects Linkify phone-number matches whose length is out of range or that contain more than one
 * parenthesized digit group.
 */
package app.log;

import android.text.util.Linkify;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhoneNumberMatchFilter implements Linkify.MatchFilter {
    
	@Override
	public boolean acceptMatch(CharSequence s, int start, int end) {
		String string = s.subSequence(start, end).toString();

		if (string.startsWith("+")) {
			string = string.substring(1);
		}

		// If removing dashes and parentheses shortens the text, the allowed length is 6 to 20,
		// otherwise 5 to 20; both ranges are measured on the unstripped text, so "(12)3" (5 chars)
		// is rejected.
		String temp = string.replaceAll("(-|\\(|\\))", "");

		if (temp.length() < string.length()) {
			if (string.length() < 6 || string.length() > 20) {
				return false;
			}
		} else {
			if (string.length() < 5 || string.length() > 20) {
				return false;
			}
		}

		Pattern p = Pattern.compile("\\(\\d+\\)");

		Matcher matcher = p.matcher(string);

		int count = 0;

		// Returns as soon as a second group is found, so "(12)(34)5" is rejected.
		while (matcher.find()) {
			count++;
			if (count == 2) {
				return false;
			}
		}

		return true;
	}
}

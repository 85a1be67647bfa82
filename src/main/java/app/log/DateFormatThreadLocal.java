/*
 * Supplies each thread its own US-locale SimpleDateFormat, because one instance is not safe to
 * share across threads.
 */
package app.log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatThreadLocal extends ThreadLocal {
    
	@Override
	public Object initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	}
}

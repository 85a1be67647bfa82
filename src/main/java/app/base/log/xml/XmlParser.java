/*
 * Wraps a platform pull parser and mirrors its current event in type, so callers can test the last
 * event without asking the parser again; call setInput before next.
 */
package app.base.log.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pull parser that keeps the current event type in {@link #type}.
 */
public class XmlParser {
    public final XmlPullParser parser = Xml.newPullParser();
    /**
     * 当前事件类型（XmlPullParser.START_DOCUMENT ...）
     */
    public int type;

    public void setInput(InputStream inputStream, String inputEncoding) throws XmlPullParserException {
        parser.setInput(inputStream, inputEncoding);
        // The event before any next() call, normally START_DOCUMENT.
        type = parser.getEventType();
    }

    public int next() throws XmlPullParserException, IOException {
        type = parser.next();
        return type;
    }
}

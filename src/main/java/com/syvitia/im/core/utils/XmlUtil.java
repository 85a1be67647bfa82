/*
 * Walks an XML string with the app's XmlParser as a pull parser and passes start-document,
 * start-tag and end-tag events to an XmlParserCallable; text and other events are skipped. Empty
 * input or a null callback returns without any calls. Any Throwable, including one thrown by a
 * callback, stops the walk and is logged along with the whole XML.
 */
package com.syvitia.im.core.utils;

import android.text.TextUtils;

import com.syvitia.im.core.utils.interfaces.XmlParserCallable;

import app.base.log.xml.XmlParser;
import app.log.UiLog;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

public class XmlUtil {
    public static void parserXml(String xml, XmlParserCallable callback) {
        if (TextUtils.isEmpty(xml)) {
            return;
        }
        if (callback == null) return;
        ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(xml.getBytes());
        try {
            XmlParser pullParser = new XmlParser();
            pullParser.setInput(tInputStringStream, "UTF-8");
            // The first event is read from the parser's type field after setInput. Each pass then
            // dispatches the current event before next() advances, so callbacks read the parser
            // positioned on that event.
            int eventType = pullParser.type;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        callback.onParserStartDocument(pullParser);
                        break;
                    case XmlPullParser.START_TAG:
                        callback.onParserStartTag(pullParser);
                        break;
                    case XmlPullParser.END_TAG:
                        callback.onParserEndTag(pullParser);
                        break;
                }

                eventType = pullParser.next();
            }
            tInputStringStream.close();
        } catch (Throwable e) {
            UiLog.errorLink("XmlUtil parserXml " + e.getMessage() + "   xml = " + xml);
        }
    }
}

/*
 * Receives the document start, start tag and end tag events while XML is parsed.
 */
package com.syvitia.im.core.utils.interfaces;

import app.base.log.xml.XmlParser;

/**
 * XmlUtil.parserXml 的回调，每个事件收到当前位置的解析器。
 */
public interface XmlParserCallable {
    void onParserStartDocument(XmlParser parser);

    void onParserStartTag(XmlParser parser);

    void onParserEndTag(XmlParser parser);
}

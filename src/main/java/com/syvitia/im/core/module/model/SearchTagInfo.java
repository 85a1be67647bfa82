package com.syvitia.im.core.module.model;

/**
 * 搜索结果中的标签，字段与 TagInfo 相同（id, displayContent）。
 */
public class SearchTagInfo extends TagInfo {
}

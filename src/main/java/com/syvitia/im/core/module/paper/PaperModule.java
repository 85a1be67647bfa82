package com.syvitia.im.core.module.paper;

/**
 * 文章
 */
public class PaperModule {
}

/*
 * Wraps one non-null list of publish tag items and nothing else.
 */
package com.syvitia.im.core.module.model

data class RecommendTagResp(val list: List<PublishTagItemInfo>)

/*
 * A response wrapper holding the list of publish categories.
 */
package com.syvitia.im.core.module.model

data class CategoryListResp(val list: List<PublishCateInfo>)

/*
 * Wraps a non-null list of TemplateCategoryInfo entries as one value.
 */
package com.syvitia.im.core.module.model

data class GetTemplateCategoryListResp (
            val list :List<TemplateCategoryInfo>
    )

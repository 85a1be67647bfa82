/*
 * Wraps exactly one non-null template content object and nothing else.
 */
package com.syvitia.im.core.module.model

data class TemplateInfoResp(val template: TemplateContentInfo)

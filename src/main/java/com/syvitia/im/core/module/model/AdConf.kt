package com.syvitia.im.core.module.model

/**
 * 广告配置fmt bean
 * @param adInterval 展示间隔时间
 */
data class AdConf(
	val adInterval: String,
	val list: List<AdBean>,

	)

package com.syvitia.im.core.module.model

/**
 * 广告配置fmt配置项bean
 * @param adKey 广告key
 * @param adPlatform 广告平台
 * @param adType 广告展示类型
 * @param sort 播放的顺序
 * @param proportion 依次播放的概率
 */
data class AdBean(
	val adKey: String,
	val adPlatform: Int,
	val adType: Int,
	val id: Int,
	val sort: Int,
	val proportion: Int,

	)

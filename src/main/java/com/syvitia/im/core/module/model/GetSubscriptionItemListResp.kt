/*
 * Carries a non-null list of SubScriptionInfo items, which may be empty.
 */
package com.syvitia.im.core.module.model

data class GetSubscriptionItemListResp(

        val list: List<SubScriptionInfo>
)

package com.syvitia.im.core.module.model;

/**
 * 搜索/关注列表中的用户。服务端返回的字段与 UserInfo 相同（id, nickname, avatar, fansCount,
 * followCount, likeCount, isFollowed, blacklistType ...）。
 */
public class SearchUserInfo extends UserInfo {
}

/*
 * Numeric return codes compared against a response's retCode. Zero is success, and negative values
 * are general server and argument errors. Values 201 to 409 concern content, following,
 * permissions and invitations, and the 5xx values concern message format, accounts, login and
 * registration.
 */
package com.syvitia.im.core.constant;

public class ErrCode {

    public static final int MM_OK = 0;
    public static final int MM_ERR_SYS = -1;        //服务器错误
    public static final int MM_ERR_ARG = -2;        //参数错误

    public static final int MM_ERR_PAPER_NO_EXIST = 201;    //数据不存在
    public static final int MM_ERR_COMMENT_NO_EXIST = 202;  //评论数据不存在
    public static final int MM_ERR_PAPER_NO_PERMITTED = 403;    //无权限
    public static final int MM_ERR_PAPER_NO_FOLLOWERS = 301;        //非法操作， 未关注不允许添加评论

    /**
     * MM_ERR_INVITE_MYSELF, MM_ERR_INVITE_PAST and MM_INVITE_INFO_INFO all equal 409, so a retCode
     * of 409 matches each of them and a comparison cannot tell them apart.
     */
    public static final int MM_ERR_INVITE_USER = 404;       //被邀人已经加入群聊不能再发起邀请,
    public static final int MM_ERR_INVITE_MYSELF = 409;     //不能邀请自己加入群聊,
    public static final int MM_ERR_INVITE_PAST = 409;      //不能重复邀请其他用户加入群聊,
    public static final int MM_INVITE_INFO_INFO = 409;    //请勿重复邀请, 请等待对方接受邀请
    public static final int MM_ERR_INVITE_CODE = 400;      // 邀请码无效,

    /**
     * The 5xx values are not contiguous: 505 to 507, 514 and 515 have no name in this class.
     */
    public static final int MM_ERR_PARAM = 500;     //消息体格式错误

    public static final int MM_ERR_HAVE_ACCOUNT = 502;  //账号已注册。
    public static final int MM_ERR_NO_ACCOUNT = 501;    //账号不存在
    public static final int MM_ERR_PASSWORD = 503;      //密码错误
    public static final int MM_ERR_MAIL_FAILED = 504;   //邮件发送失败
    public static final int MM_ERR_FAILED_LOGIN = 508;  //上次登陆失败
    public static final int MM_ERR_LOGIN_EXPIRED = 509; //登陆密钥过期
    public static final int MM_ERR_NO_LOGIN = 510;     //未登录
    public static final int MM_ERR_MAIL_USED = 511;     //邮箱已被使用
    public static final int MM_ERR_BLACK_USER = 512;    //该用户已被加入黑名单
    public static final int MM_ERR_NICKNAME_USED = 513;  ///昵称已被使用
    public static final int MM_ERR_VERIFICATION_CODE = 516;  ///验证码不匹配
}

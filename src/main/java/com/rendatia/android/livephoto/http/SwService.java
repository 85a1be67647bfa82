/*
 * Declares the HTTP API of the live wallpaper app as a Retrofit service interface, turning each
 * server action into a typed method. Retrofit builds the implementation from the annotations: each
 * method issues a POST to its path and serializes its one @Body argument with the converter
 * registered on the Retrofit instance. Each method returns an RxJava Observable of a BaseResponse
 * envelope, so callers subscribe, then read the envelope before the payload. No state is kept
 * here, and calls have no required order; any sequencing, such as fetching a file token before
 * publishing, belongs to the callers.
 */
package com.rendatia.android.livephoto.http;

import com.rendatia.android.livephoto.http.model.AlbumLikeReq;
import com.rendatia.android.livephoto.http.model.BaseResponse;
import com.rendatia.android.livephoto.http.model.CancelLikeCommentReq;
import com.rendatia.android.livephoto.http.model.CategoryTemplateListReq;
import com.rendatia.android.livephoto.http.model.CommentReq;
import com.rendatia.android.livephoto.http.model.CommonListReq;
import com.rendatia.android.livephoto.http.model.DeleteCommentReq;
import com.rendatia.android.livephoto.http.model.DeleteWallpaperReq;
import com.rendatia.android.livephoto.http.model.FeaturedPaperListReq;
import com.rendatia.android.livephoto.http.model.FeedbackReq;
import com.rendatia.android.livephoto.http.model.FileTokenReq;
import com.rendatia.android.livephoto.http.model.GetAlbumListReq;
import com.rendatia.android.livephoto.http.model.GetAlbumPaperListReq;
import com.rendatia.android.livephoto.http.model.GetCommentListReq;
import com.rendatia.android.livephoto.http.model.GetFeaturedCategoryListReq;
import com.rendatia.android.livephoto.http.model.GetMessageListReq;
import com.rendatia.android.livephoto.http.model.GetNewPaperCountReq;
import com.rendatia.android.livephoto.http.model.GetPaperInfoReq;
import com.rendatia.android.livephoto.http.model.GetUserIdReq;
import com.rendatia.android.livephoto.http.model.GetUserPaperListReq;
import com.rendatia.android.livephoto.http.model.HotWordReq;
import com.rendatia.android.livephoto.http.model.LikeCommentReq;
import com.rendatia.android.livephoto.http.model.PurchaseReq;
import com.rendatia.android.livephoto.http.model.PushRegisterReq;
import com.rendatia.android.livephoto.http.model.RecommendDataReq;
import com.rendatia.android.livephoto.http.model.RecommendTemplateListReq;
import com.rendatia.android.livephoto.http.model.ReportObjectReq;
import com.rendatia.android.livephoto.http.model.SearchTagListReq;
import com.rendatia.android.livephoto.http.model.SearchUserListReq;
import com.rendatia.android.livephoto.http.model.SearchWallpaperListReq;
import com.rendatia.android.livephoto.http.model.TagPaperListReq;
import com.rendatia.android.livephoto.http.model.TaskReportReq;
import com.rendatia.android.livephoto.http.model.TemplateInfoReq;
import com.rendatia.android.livephoto.http.model.TemplatePaperListReq;
import com.rendatia.android.livephoto.http.model.UpdateBadgeReq;
import com.rendatia.android.livephoto.http.model.UpdateUserInfoReq;
import com.rendatia.android.livephoto.http.model.UserIdReq;
import com.rendatia.android.livephoto.http.model.VerifyReceiptReq;
import com.rendatia.android.livephoto.http.model.WallpaperIdReq;
import com.rendatia.android.livephoto.http.model.WallpaperListReq;
import com.syvitia.im.core.module.model.CategoryListResp;
import com.syvitia.im.core.module.model.CommentResp;
import com.syvitia.im.core.module.model.CommonSearchTagListResp;
import com.syvitia.im.core.module.model.CommonSearchUserListResp;
import com.syvitia.im.core.module.model.CommonTemplateListResp;
import com.syvitia.im.core.module.model.CommonUserListResp;
import com.syvitia.im.core.module.model.ConfigInfo;
import com.syvitia.im.core.module.model.CrystalDetailList;
import com.syvitia.im.core.module.model.FileTokenInfo;
import com.syvitia.im.core.module.model.GetAlbumListResp;
import com.syvitia.im.core.module.model.GetCommentListResp;
import com.syvitia.im.core.module.model.GetFeaturedCategoryListResp;
import com.syvitia.im.core.module.model.GetInfoResp;
import com.syvitia.im.core.module.model.GetNewMessageCountResp;
import com.syvitia.im.core.module.model.GetNewPaperCountResp;
import com.syvitia.im.core.module.model.GetSubscriptionItemListResp;
import com.syvitia.im.core.module.model.GetTemplateCategoryListResp;
import com.syvitia.im.core.module.model.GetUserIdResp;
import com.syvitia.im.core.module.model.GetUserInfoResp;
import com.syvitia.im.core.module.model.GetUserPaperListResp;
import com.syvitia.im.core.module.model.GetWallpaperListResp;
import com.syvitia.im.core.module.model.HotWordResp;
import com.syvitia.im.core.module.model.MessageListResp;
import com.syvitia.im.core.module.model.PublishInfo;
import com.syvitia.im.core.module.model.RecommendData;
import com.syvitia.im.core.module.model.RecommendTagResp;
import com.syvitia.im.core.module.model.TaskListInfoListResp;
import com.syvitia.im.core.module.model.TaskReportResp;
import com.syvitia.im.core.module.model.TemplateInfoResp;
import com.syvitia.im.core.module.model.UserIntegral;
import com.syvitia.im.core.module.model.VerifyReceiptResp;
import com.syvitia.im.core.module.model.WallpaperContent;
import com.syvitia.im.core.module.model.WallpaperMoreInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SwService {

    /**
     * 请求取得一个上传文件的token
     *
     * @param fileTokenReq
     * @return
     */
    @POST("/file/token")
    Observable<BaseResponse<FileTokenInfo>> getFileToken(@Body FileTokenReq fileTokenReq);

    /**
     * 发布作品
     *
     * @param publishInfo
     * @return
     */
    @POST("/wallpaper/publish")
    Observable<BaseResponse<WallpaperContent>> publishWallpaper(@Body PublishInfo publishInfo);

    /**
     * 请求删除作品的接口
     *
     * @param deleteWallpaperReq
     * @return
     */
    @POST("/wallpaper/delete")
    Observable<BaseResponse<Object>> deleteWallpaper(@Body DeleteWallpaperReq deleteWallpaperReq);

    /**
     * 通过分类ID获取模板列表
     *
     * @param commonListReq
     * @return
     */
    @POST("/wallpaper/getCategoryTemplateList")
    Observable<BaseResponse<CommonTemplateListResp>> getCategoryTemplateList(@Body CategoryTemplateListReq commonListReq);

    /**
     * 获取模板分类
     *
     * @return
     */
    @POST("/wallpaper/getTemplateCategoryList")
    Observable<BaseResponse<GetTemplateCategoryListResp>> getTemplateCategoryList();

    /**
     * 获取推荐作品数据
     *
     * @return
     */
    @POST("/wallpaper/getRecommendPaperList")
    Observable<BaseResponse<RecommendData>> getRecommendData(@Body RecommendDataReq recommendDataReq);

    /**
     * Wallpaper search returns GetWallpaperListResp, the same payload type as the featured,
     * follow, newest, tag, template, album and recommended feeds. Because of that, one
     * list-handling path on the caller side can render search results and feed pages alike. The
     * search query and any paging fields travel inside SearchWallpaperListReq, which is serialized
     * as the whole request body.
     */
    @POST("/search/wallpaper")
    Observable<BaseResponse<GetWallpaperListResp>> getSearchWallpaperList(
            @Body SearchWallpaperListReq searchWallpaperListReq);

    /**
     * User search returns CommonSearchUserListResp, a different type from the CommonUserListResp
     * returned by the follow, fan and recommended-user lists. A caller that shows both kinds of
     * list has to map them separately, and code written for one cannot take the other's payload
     * unchanged. Like the other search calls, it posts under the /search prefix and sends the
     * whole request object as the body.
     */
    @POST("/search/user")
    Observable<BaseResponse<CommonSearchUserListResp>> getSearchUserList(
            @Body SearchUserListReq searchUserListReq);

    /**
     * Although the method is named getAlbumList, it posts to the album search endpoint under the
     * /search prefix. Its result is GetAlbumListResp, which holds albums and not wallpapers. To
     * load the wallpapers inside one album, callers use getAlbumPaperList, which returns the
     * common wallpaper list type instead.
     */
    @POST("/search/album")
    Observable<BaseResponse<GetAlbumListResp>> getAlbumList(
            @Body GetAlbumListReq getAlbumListReq);

    /**
     * Tag search returns CommonSearchTagListResp. The recommended tags shown before a query come
     * from getRecommendTag, which takes no body and returns a separate RecommendTagResp. Code that
     * fills a tag view from both sources must handle the two payload types separately.
     */
    @POST("/search/tag")
    Observable<BaseResponse<CommonSearchTagListResp>> getSearchTagList(
            @Body SearchTagListReq searchTagListReq);

    /**
     * 通过模板ID获取模板信息
     *
     * @param templateInfoReq
     * @return
     */
    @POST("/wallpaper/getTemplateInfo")
    Observable<BaseResponse<TemplateInfoResp>> getTemplateInfo(@Body TemplateInfoReq templateInfoReq);

    /**
     * 获取推荐模板
     */
    @POST("/wallpaper/getRecommendTemplateList")
    Observable<BaseResponse<CommonTemplateListResp>> getRecommendTemplateList(@Body RecommendTemplateListReq recommendTemplateListReq);

    /**
     * 通过模板ID获取作品列表
     *
     * @param recommendTemplateListReq
     * @return
     */
    @POST("/wallpaper/getTemplatePaperList")
    Observable<BaseResponse<GetWallpaperListResp>> getTemplatePaperList(@Body TemplatePaperListReq recommendTemplateListReq);

    /**
     * 获取推荐作品列表
     *
     * @param commonListReq
     * @return
     */
    @POST("/wallpaper/getInfoRecommend")
    Observable<BaseResponse<GetWallpaperListResp>> getPaperRecommendList(@Body WallpaperListReq commonListReq);

    /**
     * 获取配置信息
     */
    @POST("/sys/getConfig")
    Observable<BaseResponse<ConfigInfo>> getConfigInfo();

    /**
     * 用户购买接口
     *
     * @param purchaseReq
     * @return
     */
    @POST("/v2/user/purchase")
    Observable<BaseResponse<Object>> purchase(
            @Body PurchaseReq purchaseReq);

    /**
     * 用户订阅信息验证Google
     *
     * @param purchaseReq
     * @return
     */
    @POST("/user/subscription/googleVerifyReceipt")
    Observable<BaseResponse<VerifyReceiptResp>> googleVerifyReceipt(
            @Body VerifyReceiptReq purchaseReq);

    /**
     * 获取订阅商品列表
     *
     * @return
     */
    @POST("/sys/getSubscriptionItemList")
    Observable<BaseResponse<GetSubscriptionItemListResp>> getSubscriptionItemList();

    /**
     * 获取用户信息
     *
     * @param userIdReq
     * @return
     */
    @POST("/user/getInfo")
    Observable<BaseResponse<GetUserInfoResp>> getUserInfo(@Body UserIdReq userIdReq);

    /**
     * 获取用户ID
     *
     * @param getUserIdReq
     * @return
     */
    @POST("/user/getUserId")
    Observable<BaseResponse<GetUserIdResp>> getUserId(@Body GetUserIdReq getUserIdReq);

    /**
     * 获取用户作品
     *
     * @param getUserPaperListReq
     * @return
     */
    @POST("/wallpaper/getUserPaperList")
    Observable<BaseResponse<GetUserPaperListResp>> getUserPaperList(
            @Body GetUserPaperListReq getUserPaperListReq);

    /**
     * 获取自己的作品列表
     *
     * @param commonListReq
     * @return
     */
    @POST("/wallpaper/getOwnPaperList")
    Observable<BaseResponse<GetWallpaperListResp>> getOwnPaperList(@Body CommonListReq commonListReq);

    /**
     * 获取精选壁纸接口
     *
     * @return
     */
    @POST("/wallpaper/getFeaturedPaperList")
    Observable<BaseResponse<GetWallpaperListResp>> getFeaturedPaperList(
            @Body FeaturedPaperListReq commonListReq);

    /**
     * 获取精选分类
     *
     * @return
     */
    @POST("/wallpaper/getFeaturedCategoryList")
    Observable<BaseResponse<GetFeaturedCategoryListResp>> getFeaturedCategoryList(
            @Body GetFeaturedCategoryListReq getFeaturedCategoryListModel);

    /**
     * 取得已关注用户的作品
     *
     * @param commonListReq
     * @return
     */
    @POST("/wallpaper/getFollowPaperList")
    Observable<BaseResponse<GetWallpaperListResp>> getFollowPaperList(
            @Body CommonListReq commonListReq);

    /**
     * 获取最新作品列表
     *
     * @param wallpaperListReq
     * @return
     */
    @POST("/wallpaper/getNewPaperList")
    Observable<BaseResponse<GetWallpaperListResp>> getLastWallpaperList(
            @Body WallpaperListReq wallpaperListReq);

    /**
     * 获取标签作品
     *
     * @param tagPaperListReq
     * @return
     */
    @POST("/wallpaper/getTagPaperList")
    Observable<BaseResponse<GetWallpaperListResp>> getTagPaperList(
            @Body TagPaperListReq tagPaperListReq);


    /**
     * 画册收藏接口
     *
     * @param albumLikeReq
     * @return
     */
    @POST("/album/like")
    Observable<BaseResponse<Object>> albumLike(
            @Body AlbumLikeReq albumLikeReq);

    /**
     * 取消画册收藏接口
     *
     * @param albumLikeReq
     * @return
     */
    @POST("/album/cancelLike")
    Observable<BaseResponse<Object>> albumCancelLike(
            @Body AlbumLikeReq albumLikeReq);

    /**
     * 对作品进行点赞
     *
     * @param wallpaperIdReq
     * @return
     */
    @POST("/wallpaper/like")
    Observable<BaseResponse<Object>> likeWallpaper(
            @Body WallpaperIdReq wallpaperIdReq);


    /**
     * 对作品取消点赞
     *
     * @param wallpaperIdReq
     * @return
     */
    @POST("/wallpaper/cancelLike")
    Observable<BaseResponse<Object>> cancelLikeWallpaper(
            @Body WallpaperIdReq wallpaperIdReq);

    /**
     * 关注某个用户
     *
     * @param userIdReq
     * @return
     */
    @POST("/user/follow")
    Observable<BaseResponse<Object>> followUser(@Body UserIdReq userIdReq);

    /**
     * 取消关注某个用户
     *
     * @param userIdReq
     * @return
     */
    @POST("/user/cancelFollow")
    Observable<BaseResponse<Object>> cancelFollowUser(@Body UserIdReq userIdReq);

    /**
     * Registers the device for push with the fields carried in PushRegisterReq. The parameter name
     * commonListReq does not match its type, and only the PushRegisterReq type decides what goes
     * into the body. The result is typed Object, so a caller can only learn from the BaseResponse
     * envelope whether registration succeeded. Badge counts are updated through a separate call,
     * updateBadge, on the same /push prefix.
     */
    @POST("/push/register")
    Observable<BaseResponse<Object>> pushRegister(@Body PushRegisterReq commonListReq);

    /**
     * 获取作品信息
     *
     * @param wallpaperIdReq
     * @return
     */
    @POST("/wallpaper/getInfo")
    Observable<BaseResponse<GetInfoResp>> getPaperInfo(@Body GetPaperInfoReq wallpaperIdReq);

    /**
     * 获取作品点赞、评论信息
     *
     * @param wallpaperIdReq
     * @return
     */
    @POST("/v2/wallpaper/getMoreInfo")
    Observable<BaseResponse<WallpaperMoreInfo>> getMoreInfo(@Body WallpaperIdReq wallpaperIdReq);

    /**
     * 获取模版点赞、评论信息
     *
     * @param wallpaperIdReq
     * @return
     */
    @POST("/v2/wallpaper/getTemplateMoreInfo")
    Observable<BaseResponse<TemplateInfoResp>> getTemplateMoreInfo(@Body TemplateInfoReq wallpaperIdReq);

    /**
     * 举报作品
     *
     * @param reportObjectReq
     * @return
     */
    @POST("/wallpaper/report")
    Observable<BaseResponse<Object>> reportWallpaper(@Body ReportObjectReq reportObjectReq);

    /**
     * 举报用户
     *
     * @param reportObjectReq
     * @return
     */
    @POST("/user/report")
    Observable<BaseResponse<Object>> reportUser(@Body ReportObjectReq reportObjectReq);

    /**
     * 获取热搜词
     *
     * @param hotWordReq
     * @return
     */
    @POST("/search/hotword")
    Observable<BaseResponse<HotWordResp>> getHotWord(@Body HotWordReq hotWordReq);

    /**
     * 获取新作品数量
     *
     * @param getNewPaperCountReq
     * @return
     */
    @POST("/wallpaper/getNewPaperCount")
    Observable<BaseResponse<GetNewPaperCountResp>> getNewPaperCount(@Body GetNewPaperCountReq getNewPaperCountReq);


    /**
     * 评论列表
     *
     * @param getCommentListReq
     * @return
     */
    @POST("/wallpaper/getCommentList")
    Observable<BaseResponse<GetCommentListResp>> getCommentList(@Body GetCommentListReq getCommentListReq);

    /**
     * 点赞评论
     *
     * @param likeCommentReq
     * @return
     */
    @POST("/wallpaper/likeComment")
    Observable<BaseResponse<Object>> likeComment(@Body LikeCommentReq likeCommentReq);

    /**
     * 取消点赞评论
     *
     * @param cancelLikeCommentReq
     * @return
     */
    @POST("/wallpaper/cancelLikeComment")
    Observable<BaseResponse<Object>> cancelLikeComment(@Body CancelLikeCommentReq cancelLikeCommentReq);


    /**
     * 评论
     *
     * @param commentReq
     * @return
     */
    @POST("/wallpaper/comment")
    Observable<BaseResponse<CommentResp>> comment(@Body CommentReq commentReq);

    /**
     * 删除评论
     *
     * @param deleteCommentReq
     * @return
     */
    @POST("/wallpaper/deleteComment")
    Observable<BaseResponse<Object>> deleteComment(@Body DeleteCommentReq deleteCommentReq);

    /**
     * 请求用户任务信息列表
     *
     * @param commonListReq
     * @return
     */
    @POST("/user/getIntegralTaskList")
    Observable<BaseResponse<TaskListInfoListResp>> getIntegralTaskList(
            @Body CommonListReq commonListReq);

    /**
     * 获取消息列表
     *
     * @return
     */
    @POST("/message/getMessageList")
    Observable<BaseResponse<MessageListResp>> getMessageList(@Body GetMessageListReq getMessageListReq);

    /**
     * 获取新消息数量
     *
     * @return
     */
    @POST("/message/getNewMessageCount")
    Observable<BaseResponse<GetNewMessageCountResp>> getNewMessageCount();

    /**
     * 获取壁纸分类
     *
     * @return
     */
    @POST("/wallpaper/getWallpaperCategoryList")
    Observable<BaseResponse<CategoryListResp>> getCategoryList();

    /**
     * 更新用户信息
     *
     * @param updateUserInfoReq
     * @return
     */
    @POST("/user/updateInfo")
    Observable<BaseResponse<Object>> updateUserInfo(@Body UpdateUserInfoReq updateUserInfoReq);

    /**
     * 获取用户的关注列表
     *
     * @param commonListReq
     * @return
     */
    @POST("/user/getFollowList")
    Observable<BaseResponse<CommonUserListResp>> getFollowList(@Body CommonListReq commonListReq);

    /**
     * 获取用户粉丝列表
     *
     * @param commonListReq
     * @return
     */
    @POST("/user/getFansList")
    Observable<BaseResponse<CommonUserListResp>> getFansList(@Body CommonListReq commonListReq);


    /**
     * 画册作品列表
     *
     * @param getAlbumPaperListReq
     * @return
     */
    @POST("/wallpaper/getAlbumPaperList")
    Observable<BaseResponse<GetWallpaperListResp>> getAlbumPaperList(@Body GetAlbumPaperListReq getAlbumPaperListReq);


    /**
     * 上报任务
     *
     * @param taskReportReq
     * @return
     */
    @POST("/user/taskReport")
    Observable<BaseResponse<TaskReportResp>> taskReport(
            @Body TaskReportReq taskReportReq);

    /**
     * 更新角标
     *
     * @param updateBadgeReq
     * @return
     */
    @POST("/push/updateBadge")
    Observable<BaseResponse<Object>> updateBadge(
            @Body UpdateBadgeReq updateBadgeReq);

    /**
     * 水晶收入和支出记录
     *
     * @param commonListReq
     * @return
     */
    @POST("user/getCrystalHistoryList")
    Observable<BaseResponse<CrystalDetailList>> getCrystalHistoryList(@Body CommonListReq commonListReq);

    /**
     * 获取推荐的标签
     *
     * @return
     */
    @POST("/search/recommendTag")
    Observable<BaseResponse<RecommendTagResp>> getRecommendTag();

    /**
     * 获取推荐用户列表
     *
     * @return
     */
    @POST("/user/getRecUserList")
    Observable<BaseResponse<CommonUserListResp>> getRecUserList(@Body CommonListReq commonListReq);

    /**
     * 上传意见反馈
     *
     * @return
     */
    @POST("/support/feedback")
    Observable<BaseResponse<Object>> feedback(@Body FeedbackReq feedbackReq);

    /**
     * Comment reports reuse ReportObjectReq, the same body type as reportWallpaper and reportUser.
     * The endpoint path is therefore the only thing that tells the server whether the identifier
     * in the body names a comment, a wallpaper or a user. Sending a request built for one kind of
     * object to another of these three methods still compiles. The payload is typed Object, so
     * only the envelope shows whether the report was accepted.
     */
    @POST("/wallpaper/reportComment")
    Observable<BaseResponse<Object>> reportWallpaperComment(@Body ReportObjectReq reportObjectReq);

    /**
     * Takes no argument, so the POST goes out with an empty body, and the server has to tell which
     * user is meant from something other than the body. The result is a UserIntegral payload. The
     * task list and task reporting that relate to it come from getIntegralTaskList and taskReport.
     */
    @POST("/user/getIntegral")
    Observable<BaseResponse<UserIntegral>> getIntegral();
}

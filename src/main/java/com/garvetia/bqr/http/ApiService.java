/*
 * Declares the server API as Retrofit methods for login and registration, forum notes and replies,
 * housing listings and their PK list, follows, favourites and notices. Every method is a POST
 * whose arguments travel mostly as URL query parameters. Only note content, passwords and the
 * contact string go as @Field values in a url-encoded body, which keeps them out of the URL.
 * ApiClient turns this interface into a proxy with a Gson converter and an RxJava2 adapter. Each
 * method therefore returns an Observable that sends its request only when subscribed and emits the
 * parsed BaseResponse once.
 */
package com.garvetia.bqr.http;

import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.bean.AdvertBean;
import com.garvetia.bqr.bean.AppointBean;
import com.garvetia.bqr.bean.AreaItem;
import com.garvetia.bqr.bean.AttentionItem;
import com.garvetia.bqr.bean.CategoryItem;
import com.garvetia.bqr.bean.ClassifyItem;
import com.garvetia.bqr.bean.CollectBean;
import com.garvetia.bqr.bean.CollectItem;
import com.garvetia.bqr.bean.CommentItem;
import com.garvetia.bqr.bean.CommentOrAtItem;
import com.garvetia.bqr.bean.CountBean;
import com.garvetia.bqr.bean.CouponItem;
import com.garvetia.bqr.bean.DynamicItem;
import com.garvetia.bqr.bean.EwmBean;
import com.garvetia.bqr.bean.FansItem;
import com.garvetia.bqr.bean.HousesAreaItem;
import com.garvetia.bqr.bean.HousesBean;
import com.garvetia.bqr.bean.HousesListItem;
import com.garvetia.bqr.bean.HousesSqItem;
import com.garvetia.bqr.bean.HousesTypeBean;
import com.garvetia.bqr.bean.HousesTypeItem;
import com.garvetia.bqr.bean.HuoDongBean;
import com.garvetia.bqr.bean.ModelNavItem;
import com.garvetia.bqr.bean.MyNoteItem;
import com.garvetia.bqr.bean.NewAttentionItem;
import com.garvetia.bqr.bean.NoteDetailsBean;
import com.garvetia.bqr.bean.NoteItem;
import com.garvetia.bqr.bean.NoteTipBean;
import com.garvetia.bqr.bean.PkDetailsItem;
import com.garvetia.bqr.bean.PkItem;
import com.garvetia.bqr.bean.ReleaseBean;
import com.garvetia.bqr.bean.ResponseItem;
import com.garvetia.bqr.bean.RleaseNoteBean;
import com.garvetia.bqr.bean.SystemItem;
import com.garvetia.bqr.bean.TopicItem;
import com.garvetia.bqr.bean.TotalBean;
import com.garvetia.bqr.bean.UserBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * 第三方账号登录
     */
    @POST("consumer/appUser/loginByOther")
    Observable<BaseResponse<String>> loginByOther(@Query("id") String id, @Query("type") String type);

    //帖子相关

    /**
     * 帖子列表
     */

    @POST("consumer/note/list")
    Observable<BaseResponse<List<NoteItem>>> getNoteList(@Query("userId") String userId,
                                                     @Query("title") String noteTitle,
                                                     @Query("categoryId") String categoryId,
                                                     @Query("cityId") String cityId,
                                                     @Query("areaId") String areaId,
                                                     @Query("orderBy") String orderBy,
                                                     @Query("longitude") String longitude,
                                                     @Query("latitude") String latitude,
                                                     @Query("pageNo") String pageNo,
                                                     @Query("pageSize") String pageSize,
                                                     @Query("type") String type);

    /**
     * Takes only the city as a query parameter; with no form fields the POST carries an empty
     * body. A null city drops the parameter entirely, so the request then reaches the path with no
     * query at all. A non-2xx reply reaches the subscriber as an error instead of an emitted
     * BaseResponse.
     */
    @POST("consumer/group/advertList")
    Observable<BaseResponse<List<AdvertBean>>> getAdvertList(@Query("city") String city);


    /**
     * 添加帖子回复
     */
    @POST("consumer/note/insertResponse")
    Observable<BaseResponse<ResponseItem>> insertResponse(@Query("userId") String userId,
                                                  @Query("noteId") String noteId,
                                                  @Query("type") String type,
                                                  @Query("content") String content,
                                                  @Query("responseId") String responseId);


    /**
     * 获取楼中楼回复列表
     */
    @POST("consumer/note/getSubResponseList")
    Observable<BaseResponse<List<ResponseItem>>> getSubResponseList(@Query("userId") String userId,
                                                            @Query("noteId") String noteId,
                                                            @Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("oneResponseId") String responseId);


    /**
     * 获取分类列表
     */
    @POST("consumer/note/getCategoryList")
    Observable<BaseResponse<List<CategoryItem>>> getCategoryList(@Query("userId") String userId);



    /**
     * 发布帖子
     */
        @FormUrlEncoded
        @POST("consumer/note/insert")
        Observable<BaseResponse<RleaseNoteBean>> insertNote(
                @Query("userId") String userId,
                @Query("title") String title,
                @Field("content") String content,
                @Query("cityId") String cityId,
                @Query("areaId") String areaId,
                @Query("categoryId") String categoryId,
                @Query("type") String type,
                @Query("logo") String logo,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude,
                @Query("filePath") String filePath,
                @Query("saveStatus") String saveStatus,
                @Query("talkId") String talkId,
                @Query("logoWidth") int logoWidth,
                @Query("logoHeight") int logoHeight,
                @Query("publishAddress") String publishAddress);


        /**
         * 修改帖子
         */
        @FormUrlEncoded
        @POST("consumer/note/update")
        Observable<BaseResponse<RleaseNoteBean>> updateNote(
                @Query("id") String id,
                @Query("userId") String userId,
                @Query("title") String title,
                @Field("content") String content,
                @Query("cityId") String cityId,
                @Query("areaId") String areaId,
                @Query("categoryId") String categoryId,
                @Query("type") String type,
                @Query("logo") String logo,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude,
                @Query("filePath") String filePath,
                @Query("saveStatus") String saveStatus,
                @Query("talkId") String talkId,
                @Query("logoWidth") int logoWidth,
                @Query("logoHeight") int logoHeight,
                @Query("publishAddress") String publishAddress);



    /**
     * 验证码登录
     */
    @POST("consumer/appUser/loginByCode")
    Observable<BaseResponse<String>> loginByCode(@Query("phone") String phone, @Query("code") String type);

    /**
     * 获取验证码
     */
    @POST("consumer/appUser/getSms")
    Observable<BaseResponse<Object>> getSmsCode(@Query("phone") String phone, @Query("type") String type);


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("consumer/appUser/register")
    Observable<BaseResponse<Object>> register(@Query("phone") String mobile, @Query("code") String code, @Field("password") String pwd, @Query("inviteCode") String inviteCode);

    //找回密码

    @FormUrlEncoded
    @POST("consumer/appUser/findPassword")
    Observable<BaseResponse<Object>> findPassword(@Query("phone") String mobile, @Field("password") String pwd, @Query("code") String code);


    /**
     * 第三方账号注册
     */

    @FormUrlEncoded
    @POST("consumer/appUser/registerByOther")
    Observable<BaseResponse<Object>> registerByOther(@Query("phone") String phone, @Query("code") String code,
                                             @Field("password") String password,@Query("inviteCode") String inviteCode,  @Query("microblogId") String wechartI,
                                             @Query("wechatId") String wechatI, @Query("qqId") String qqId, @Query("wechatName") String nickName,@Query("openid") String openid);


    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("consumer/appUser/loginByPassword")
    Observable<BaseResponse<String>> loginByPassword(@Query("phone") String phone, @Field("password") String password);

    /**
     * 获取邀请注册码
     */

    @POST("consumer/user/inviteCode")
    Observable<BaseResponse<EwmBean>> getInviteCode(@Query("userId") String userId);

    /**
     * 设置城市
     */
    @POST("consumer/user/setCity")
    Observable<BaseResponse<Object>> setCity(@Query("userId") String userId, @Query("code") String cityId);


    /**
     * Has no parameters at all, so the request is a bare POST with an empty body, and the policy
     * text comes back as the String data of the response. The adapter is synchronous, so the call
     * runs on whatever thread subscribes; like every method here, it needs a background scheduler
     * on Android.
     */
    @POST("commercial/sysparams/privacyPolicy")
    Observable<BaseResponse<String>> getPrivary();

    /**
     * Unlike getPrivary, this terms call forwards a type query; the reply is still plain String
     * data. Passing null sends the same path without the type parameter.
     */
    @POST("commercial/sysparams/term")
    Observable<BaseResponse<String>> getServiceTem(@Query("type") String type);

    /**
     * 上传通讯录
     */
    @POST("consumer/user/phonesStr")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> phonesStr(@Query("userId") String userId, @Field("phonesStr") String phonesStr);


    /**
     * 获取话题列表
     */
    @POST("consumer/note/getTalkList")
    Observable<BaseResponse<List<TopicItem>>> getTalkList(@Query("userId") String userId,
                                                  @Query("title") String title,
                                                  @Query("pageNo") int pageNo,
                                                  @Query("pageSize") int pageSize);



    /**
     * 获取帖子tip
     */
    @POST("consumer/note/getNoteTip")
    Observable<BaseResponse<NoteTipBean>> getNoteTip(@Query("userId") String userId);


    /**
     * 获取帖子回复
     */
    @POST("consumer/note/getResponseList")
    Observable<BaseResponse<List<ResponseItem>>> getResponseList(@Query("userId") String userId,
                                                         @Query("noteId") String noteId,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("subPageSize") String subPageSize);


    /**
     * 举报帖子
     */

    @POST("consumer/note/reportNote")
    Observable<BaseResponse<Object>> reportNote(@Query("userId") String userId,
                                        @Query("noteId") String noteId,
                                        @Query("content") String content,
                                        @Query("description") String description);



    /**
     * 获取帖子详情
     */

    @POST("consumer/note/get")
    Observable<BaseResponse<NoteDetailsBean>> getNoteDetails(@Query("userId") String userId, @Query("id") String noteId);


    /**
     * 发表评论
     */
    @POST("consumer/comment/addComment")
    Observable<BaseResponse<CommentItem.SubsBean>> addComment(@Query("startUser") String startUser,
                                                  @Query("housesId") String noteId,
                                                  @Query("content") String content,
                                                  @Query("targetUser") String targetUser,
                                                  @Query("pid") String pid);


    /**
     * Only the two IDs in the query string identify the note. The data type is Object, so the
     * payload is not mapped to any bean and only the response wrapper is meaningful to typed code.
     */
    @POST("consumer/note/praiseNote")
    Observable<BaseResponse<Object>> praiseNote(@Query("userId") String userId,
                                        @Query("noteId") String noteId);

    /**
     * Same shape as praiseNote but on the collect path: both IDs are query parameters and the body
     * is empty. Each subscription sends a fresh request, so subscribing twice to the same
     * Observable repeats the action on the server.
     */
    @POST("consumer/note/collectNote")
    Observable<BaseResponse<Object>> collectNote(@Query("userId") String userId,
                                         @Query("noteId") String noteId);



    /**
     * 添加关注
     */

    @POST("consumer/attention/add")
    Observable<BaseResponse<Object>> attentionAdd(@Query("userId") String userId,
                                                         @Query("passiveId") String passiveId);






    /**
     * Targets a reply through the responseId query, the same parameter name insertResponse uses.
     * Like the other praise calls it returns untyped Object data and sends userId alongside in the
     * URL.
     */
    @POST("consumer/note/praiseResponse")
    Observable<BaseResponse<Object>> praiseResponse(@Query("userId") String userId,
                                            @Query("responseId") String responseId);




    /**
     * 搜索楼盘
     */

    @POST("consumer/houses/getList")
    Observable<BaseResponse<List<HousesListItem>>> getList(@Query("pageNo") int pageNo,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("name") String name,
                                                  @Query("city") String city,
                                                  @Query("district") String district,
                                                  @Query("business") String business,
                                                  @Query("totalPriceMin") String totalPriceMin,
                                                  @Query("totalPriceMax") String totalPriceMax,
                                                  @Query("model") String model,
                                                  @Query("headPriceMin") String headPriceMin,
                                                  @Query("headPriceMax") String headPriceMax,
                                                  @Query("monthPriceMin") String monthPriceMin,
                                                  @Query("monthPriceMax") String monthPriceMax);


    /**
     * 获取帖子列表的分类
     */

    @POST("consumer/note/getCategoryList")
    Observable<BaseResponse<List<ClassifyItem>>> getNoteCategoryList(@Query("userId") String userId);


    /**
     * Paging arguments here are primitive ints, so pageNo and pageSize are always sent. They
     * cannot be left out the way getNoteList's String paging values can by passing null.
     */
    @POST("consumer/attention/myList")
    Observable<BaseResponse<List<AttentionItem>>> getMyAttentionList(@Query("userId") String userId,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);


    /**
     * Takes the same userId and int paging parameters as getMyAttentionList but parses each entry
     * as a FansItem instead of an AttentionItem. The two lists therefore cannot share one item
     * type.
     */
    @POST("consumer/attention/fansList")
    Observable<BaseResponse<List<FansItem>>> getFansList(@Query("userId") String userId,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize);


    /**
     * Returns a single TotalBean rather than a list. noteCollectTotal parses its reply into the
     * same bean type from a different path, so one bean class serves both counts.
     */
    @POST("consumer/note/getTotal")
    Observable<BaseResponse<TotalBean>> getTotal(@Query("userId") String userId);


    /**
     * 活动楼盘列表
     */

    @POST("consumer/group/houseList")
    Observable<BaseResponse<HuoDongBean>> getGroupHouseList(@Query("groupId") String groupId,
                                               @Query("userId") String userId);



    /**
     * 楼盘详情
     */
    @POST("consumer/houses/getInfo")
    Observable<BaseResponse<HousesListItem>> getInfo(@Query("housesId") String housesId, @Query("userId") String userId,
    @Query("passiveId") String passiveId);




    /**
     * 楼盘点赞
     */
    @POST("consumer/triplet/praise")
    Observable<BaseResponse<Object>> praise(@Query("userId") String userId,
                                    @Query("housesId") String housesId);
    /**
     * 评论点赞
     */
    @POST("consumer/comment/praise")
    Observable<BaseResponse<Object>> commentPraiseUpload(@Query("userId") String userId,
                                                 @Query("commentId") String commentId);




    /**
     * One of several calls under the consumer/pk path, alongside addPk, pkNum, drop and startPk.
     * This one pages through PkItem entries with int pageNo and pageSize, so both are always
     * present in the URL.
     */
    @POST("consumer/pk/getPkList")
    Observable<BaseResponse<List<PkItem>>> getPkList(@Query("userId") String userId,
                                             @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The Java parameter is named id but is sent under the query name housesId. Retrofit uses only
     * the annotation value, so renaming the Java parameter changes nothing in the request, while
     * changing the annotation does.
     */
    @POST("consumer/houses/getModelNav")
    Observable<BaseResponse<List<ModelNavItem>>> getModelNav(@Query("housesId") String id);

    /**
     * Here the argument is sent under the name id itself, next to userId. The reply is one
     * HousesTypeBean, unlike getModelNav and getModelList, which return lists.
     */
    @POST("consumer/houses/getModelInfo")
    Observable<BaseResponse<HousesTypeBean>> getModelInfo(@Query("id") String id, @Query("userId") String userId);

    /**
     * 举报楼盘
     */
    @POST("consumer/triplet/houseReport")
    Observable<BaseResponse<Object>> houseReport(@Query("userId") String userId,
                                         @Query("houseId") String houseId,
                                         @Query("content") String content,
                                         @Query("description") String description);


    /**
     * 获取七牛上传凭证
     */
    @POST("consumer/note/getQiniuToken")
    Observable<BaseResponse<ReleaseBean>> getQiniuToken(@Query("userId") String userId, @Query("extType") String extType, @Query("width") String width, @Query("height") String height);




    /**
     * 地区数据
     */
    @POST("consumer/houses/getAreaByGd")
    Observable<BaseResponse<List<AreaItem>>> getAreaByGd(@Query("id") String id);

    /**
     * 地区数据
     */
    @POST("consumer/houses/getAreaInfoByGd")
    Observable<BaseResponse<AreaItem>> getAreaInfoByGd(@Query("id") String id);

    /**
     * Another case where the Java name differs from the request name: the argument named id is
     * sent as the pid query parameter, and each reply element is a HousesAreaItem.
     */
    @POST("consumer/houses/getDiQuByPid")
    Observable<BaseResponse<List<HousesAreaItem>>> getDiQuByPid(@Query("pid") String id);

    /**
     * Although it takes paging arguments, this returns one CollectBean instead of a list, so
     * callers read the page from inside that bean rather than from a List as with the other paged
     * calls.
     */
    @POST("consumer/triplet/collectList")
    Observable<BaseResponse<CollectBean>> collectList(@Query("userId") String userId,
                                              @Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize);

    /**
     * 添加PK
     */
    @POST("consumer/pk/addPk")
    Observable<BaseResponse<Object>> addPk(@Query("userId") String userId, @Query("modelId") String modelId);

    /**
     * The data is declared as Integer, so the count arrives as a number rather than a bean. The
     * call takes only userId and sends an empty body.
     */
    @POST("consumer/pk/getPkNum")
    Observable<BaseResponse<Integer>> pkNum(@Query("userId") String userId);


    /**
     * ids is a single String query value that Retrofit URL-encodes as one parameter, so several
     * IDs must already be joined into one string by the caller. startPk takes the same ids name in
     * the same way.
     */
    @POST("consumer/pk/drop")
    Observable<BaseResponse<Object>> drop(@Query("userId") String userId, @Query("ids") String ids);


    /**
     * PK结果查询
     */
    @POST("consumer/pk/startPk")
    Observable<BaseResponse<List<PkDetailsItem>>> startPk(@Query("ids") String ids, @Query("userId") String userId);

    /**
     * 收藏总数查询
     */
    @POST("consumer/note/getCollectTotal")
    Observable<BaseResponse<TotalBean>> noteCollectTotal(@Query("userId") String userId);

    /*
    系统通知
     */
    @POST("consumer/notice/sysnotice")
    Observable<BaseResponse<List<SystemItem>>> noticeSysnotice(@Query("userId") String userId,
                                                       @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize);

    /*
    回复
     */
    @POST("consumer/notice/response")
    Observable<BaseResponse<List<CommentOrAtItem>>> noticeResponse(@Query("userId") String userId,
                                                           @Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize);

    /*
    关注
     */
    @POST("consumer/notice/attention")
    Observable<BaseResponse<List<NewAttentionItem>>> noticeAttention(@Query("userId") String userId,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);

    /*
    收藏通知
     */
    @POST("consumer/notice/collect")
    Observable<BaseResponse<List<CollectItem>>> collectNotice(@Query("userId") String userId,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize);

    /*
    通知数量
     */
    @POST("consumer/notice/count")
    Observable<BaseResponse<CountBean>> noticeCount(@Query("userId") String userId);



    /**
     * 楼盘动态
     */
    @POST("commercial/dynamic/dynamicList")
    Observable<BaseResponse<List<DynamicItem>>> getDynamicList(@Query("houseId") String houseId, @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize);


    /**
     * 优惠券列表
     */
    @POST("consumer/houses/getCouponList")
    Observable<BaseResponse<List<CouponItem>>> getCouponList(@Query("housesId") String housesId);


    /**
     * 楼盘列表的可选商圈
     */
    @POST("commercial/housesInfo/getTradeList")
    Observable<BaseResponse<List<HousesSqItem>>> getTradeList(@Query("districtId") String districtId);

    /**
     * The type query is a String and can be null to drop it, while pageNo and pageSize are ints
     * and always sent. Results are HousesTypeItem entries for the given housesId.
     */
    @POST("consumer/houses/getModelList")
    Observable<BaseResponse<List<HousesTypeItem>>> getModelList(@Query("housesId") String housesId, @Query("type") String type
            , @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 关注楼盘列表
     */
    @POST("consumer/triplet/attentionList")
    Observable<BaseResponse<HousesBean>> attentionList(@Query("userId") String userId, @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize);


    /**
     * 关注
     */
    @POST("consumer/triplet/attention")
    Observable<BaseResponse<Object>> attention(@Query("userId") String userId, @Query("passiveId") String passiveId);

    /**
     * 获取评论列表
     */
    @POST("consumer/comment/getComment")
    Observable<BaseResponse<List<CommentItem>>> getComment(@Query("userId") String userId, @Query("housesId") String housesId
            , @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("pageSize2") String pageSize2);

    /**
     * 获取子评论列表
     */
    @POST("consumer/comment/getCommentChild")
    Observable<BaseResponse<List<CommentItem.SubsBean>>> getCommentChild(@Query("userId") String userId, @Query("pid") String pid
            , @Query("pageNo") long pageNo, @Query("pageSize") int pageSize);

    /*
    楼盘预约
     */
    @POST("consumer/appoint/appoint")
    Observable<BaseResponse<AppointBean>> appoint(@Query("userId") String userId, @Query("commercialId") String commercialId,
                                          @Query("date1") String date1, @Query("num") String num);

    /**
     * All three identifiers travel as query parameters, and groupId is the same query name
     * getGroupHouseList takes. The reply data is untyped Object, so only the response wrapper
     * carries usable information.
     */
    @POST("consumer/group/join")
    Observable<BaseResponse<Object>> join(@Query("groupId") String groupId, @Query("userId") String userId,
                                  @Query("houseId") String houseId);


    /**
     * Uses the short query name id for the house, while praise uses housesId and houseReport uses
     * houseId for the same kind of argument. Each name must match its own endpoint exactly.
     */
    @POST("consumer/triplet/collectHouse")
    Observable<BaseResponse<Object>> collectHouse(@Query("userId") String userId, @Query("id") String id);


    /**
     * The path name myIndex differs from the method name; the reply is parsed into one UserBean
     * for the given userId.
     */
    @POST("consumer/triplet/myIndex")
    Observable<BaseResponse<UserBean>> getUserInfo(@Query("userId") String userId);


    /**
     * Sends both the owner's userId and the note id as query parameters with an empty body; the
     * result carries no typed payload.
     */
    @POST("consumer/note/delete")
    Observable<BaseResponse<Object>> deleteNote(@Query("userId") String userId,@Query("id") String id);


    /**
     * saveStatus is the same query name that insertNote and updateNote send, and a null value
     * drops it from the URL. Paging uses ints, so both paging values are always present.
     */
    @POST("consumer/note/getMyNote")
    Observable<BaseResponse<List<MyNoteItem>>> getMyNoteList(@Query("userId") String userId,
                                                     @Query("saveStatus") String saveStatus,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize);



    /**
     * Returns NoteItem entries, the same element type as getNoteList, so results from either call
     * share one bean shape. Unlike getNoteList, its paging arguments are ints and are always sent.
     */
    @POST("consumer/note/getCollectNote")
    Observable<BaseResponse<List<NoteItem>>> getCollectList(@Query("userId") String userId,@Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize);

}

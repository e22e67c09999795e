/*
 * Collects the server's endpoint paths as string constants: BASE_URL is the host root, and every
 * other constant is a path relative to it, so a full address is BASE_URL followed by one path. The
 * class holds no state and no logic, and callers only read its fields. Most paths sit under
 * "consumer/", while TERM, PRIVACY_POLICY, TRADE_LIST and DYNAMIC_LIST sit under "commercial/", so
 * the prefix lives in each constant rather than in the base.
 */
package com.garvetia.bqr.http;

/**
 * Both groups below are single comma-separated declarations, so a new constant goes inside one of
 * them with a comma next to it, and the closing semicolon must stay after the last name. The first
 * group has no per-line notes but uses the same relative form as the second.
 */
public class ApiPaths {
    /**
     * 接口地址部分
     */
    public static final String TALK_LIST = "consumer/note/getTalkList",
            NOTE_INSERT = "consumer/note/insert",
             RESPONSE_LIST ="consumer/note/getResponseList",//帖子的回复列表
             SUB_RESPONSE_LIST ="consumer/note/getSubResponseList",
             TRADE_LIST="commercial/housesInfo/getTradeList";

    /**
     * BASE_URL ends with a slash and no path starts with one, so joining them gives exactly one
     * separator: BASE_URL + TERM yields the host root followed directly by
     * "commercial/sysparams/term". A path with a leading slash, or a base without the trailing
     * one, would give a double slash or run the host and the path together when the two are
     * concatenated.
     */
    public static final String BASE_URL = "https://api.example/", //请求域名
            TERM = "commercial/sysparams/term",                 //注册协议
            PRIVACY_POLICY = "commercial/sysparams/privacyPolicy",     //隐私协议
            LOGIN_BY_CODE = "consumer/appUser/loginByCode",            //验证码登录
            LOGIN_BY_PASSWORD = "consumer/appUser/loginByPassword",    //密码登录
            GET_SMS = "consumer/appUser/getSms",                       //获取验证码
            REGISTER = "consumer/appUser/register",                    //注册
            LOGIN_BY_OTHER = "consumer/appUser/loginByOther",          //第三方登录
            REGISTER_BY_OTHER ="consumer/appUser/registerByOther",      //第三方注册
            QINIU_TOKEN = "consumer/note/getQiniuToken",                //七牛Token
            TRIPLET_MY_INDEX ="consumer/triplet/myIndex" ,       //我的主页信息
            NOTE_CATEGORY_LIST="consumer/note/getCategoryList",      //帖子分类
            AREA_INFO_BY_GD="consumer/houses/getAreaInfoByGd",      //根据高德获取区域信息
            DI_QU_BY_PID="consumer/houses/getDiQuByPid",  //pid查询
            AREA_BY_GD="consumer/houses/getAreaByGd", //根据高德获取区域
            USER_PHONES="consumer/user/phonesStr",
            NOTE_LIST = "consumer/note/list", //贴子列表
            NOTE_TOTAL="consumer/note/getTotal",
            MY_NOTE = "consumer/note/getMyNote",//我的贴子
            COLLECT_NOTE_LIST="consumer/note/getCollectNote",//收藏贴子列表
            COLLECT_TOTAL="consumer/note/getCollectTotal",//收藏总数
            NOTE_DELETE="consumer/note/delete",// 删除贴子
            REPORT_NOTE="consumer/note/reportNote",//举报贴子
            NOTE_GET="consumer/note/get", //获得贴子详情
            NOTE_UPDATE="consumer/note/update",//修改贴子
            COLLECT_NOTE="consumer/note/collectNote", //收藏贴子
            TRIPLET_COLLECT_LIST="consumer/triplet/collectList", //我的收藏楼盘
            TRIPLET_ATTENTION_LIST="consumer/triplet/attentionList",//我的关注楼盘
            INSERT_RESPONSE="consumer/note/insertResponse", //写评论
            PRAISE_RESPONSE="consumer/note/praiseResponse", //点赞回复
            PRAISE_NOTE="consumer/note/praiseNote",//点赞贴子
            NOTE_TIP="consumer/note/getNoteTip",
            HOUSES_LIST="consumer/houses/getList", //列表
            HOUSES_INFO="consumer/houses/getInfo", //楼盘详情
            APPOINT="consumer/appoint/appoint", //预约接口
            TRIPLET_PRAISE="consumer/triplet/praise",//宝了
            TRIPLET_ATTENTION="consumer/triplet/attention",//关注
            TRIPLET_COLLECT_HOUSE="consumer/triplet/collectHouse",//收藏楼盘
            GROUP_HOUSE_LIST="consumer/group/houseList", //楼盘群列表
            HOUSES_MODEL_NAV="consumer/houses/getModelNav", //户型标签
            HOUSES_MODEL_INFO="consumer/houses/getModelInfo",//户型详情
            HOUSES_MODEL_LIST="consumer/houses/getModelList",//户型列表

            HOUSES_COUPON_LIST="consumer/houses/getCouponList",//楼盘优惠券列表
            GROUP_JOIN="consumer/group/join",//楼盘群加群
            COMMENT_LIST="consumer/comment/getComment",//评论列表
            COMMENT_CHILD_LIST="consumer/comment/getCommentChild",//评论子项列表
            COMMENT_PRAISE="consumer/comment/praise",//点赞
            ADVERT_LIST="consumer/group/advertList",//广告图列表
            COMMENT_ADD="consumer/comment/addComment",   //写评论

            ATTENTION_FANS_LIST="consumer/attention/fansList",  // 我的 粉丝
            ATTENTION_MY_LIST="consumer/attention/myList",    //我关注的人
            ATTENTION_ADD="consumer/attention/add",    //添加关注
            TRIPLET_HOUSE_REPORT="consumer/triplet/houseReport",
            PK_START= "consumer/pk/startPk",// 邀请pk
            PK_ADD="consumer/pk/addPk",//同意pk

            DYNAMIC_LIST = "commercial/dynamic/dynamicList", //楼盘动态
            NOTICE_COUNT ="consumer/notice/count",//我的消息数量
            NOTICE_ATTENTION="consumer/notice/attention", //我关注的
            NOTICE_COLLECT="consumer/notice/collect",//收藏的
            NOTICE_SYS="consumer/notice/sysnotice",//系统消息
            NOTICE_RESPONSE="consumer/notice/response",//评论消息
            USER_INVITE_CODE="consumer/user/inviteCode",//我的邀请码
            USER_SET_CITY="consumer/user/setCity",//改变城市
            FIND_PASSWORD ="consumer/appUser/findPassword",//找回密码
            PK_LIST ="consumer/pk/getPkList", //pk 列表
            PK_NUM="consumer/pk/getPkNum",
            PK_DROP="consumer/pk/drop"
                    ;
}

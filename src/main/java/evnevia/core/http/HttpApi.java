/*
 * Holds the backend endpoint paths as public static final String constants, grouped into nested
 * static classes. The groups cover feedback and system messages, the home page, recipes and
 * community content, device control, and user accounts. Nothing is computed here; every value is a
 * fixed string literal. Paths that contain %s need a value substituted, for example with
 * String.format, before use; the others are used as written. Most paths have no leading slash, but
 * a few, such as DEVICE_REG_POST and BIND_POST, begin with one. HeaderInterceptor strips
 * RetrofitClient.baseUrl and any query from the outgoing URL, so for requests built on that base,
 * the remaining path text is what enters the signature.
 */
package evnevia.core.http;

/**
 * Has no fields or methods of its own, only nested groups, so a path is referenced in two levels,
 * for example HttpApi.UserPath.LOGIN_POST or HttpApi.RecipePath.GET_RECIPE_DETIAL. Constants in
 * different groups may repeat a service prefix such as zwz-community or product-service; the group
 * a constant sits in does not change its string.
 */
public class HttpApi {

    /**
     * Declares no members, so nothing can be referenced through HttpApi.KeywordPath. The keyword
     * search paths present in this file sit in other groups: GET_KEYWORD_RECIPE in RecipePath and
     * GET_KEYWORD_SPECIAL_TOPIC in HomePagePath. A new keyword constant placed here would be the
     * first member of this class.
     */
    public static class KeywordPath {
    }

    /***
     * 问题与反馈接口
     */
    public static class OtherPath {

        /**
         * 返回经验值
         */
        public static final String COMMIT_INTEGRAL    = "zwz-integral/api/integral/getIntegralByTask"; //commitInteral

        //答题卡提交成功协议
        public static final String COMMIT_QUESTION      = "zwz-community/api/questionnaire/commitQuestionnaire";

        //问题与反馈POST
        public static final String ADD_FEED_BACK = "system-service/api/feedback/add";

        /***系统消息*/
        public static final String GET_MESSAGE_NOTI = "system-service/api/system/information/Information";

        /*
         * 收货地址相关
         * */
        //按级别获取地址列表GET
        public static final String ADDRESS_LIST = "address-service/api/address/listByLevel";

        /**
         * Uses the system-service receive/address prefix, shared with UPDATE_ADDRESS and
         * GET_ADDRESS, while ADDRESS_LIST above starts with address-service. The address constants
         * therefore have two different roots. Moving one of them to the other root changes the
         * request path, not just its grouping.
         */
        public static final String ADD_ADDRESS = "system-service/api/receive/address/add";

        /***更新地址*/
        public static final String UPDATE_ADDRESS = "system-service/api/receive/address/update/address";

        /***系统消息更新*/
        public static final String UPDATE_MESSAGE_NOTI = "system-service/api/system/information/update";
        /***答题卡更新协议*/
        public static final String GET_VERSION_AGREEMENT_AD       = "zwz-system/api/popWindow/information";
        /***答题卡协议*/
        public static final String ADD_VERSION_AGREEMENT_AD       = "system-service/api/appUserVersion/add";
        /***小E 问答热词*/
        public static final String GET_HOT_WORDS  = "system-service/api/hotsearch/list";
        /***消息轮询接口*/
        public static final String UPDATE_RED                     = "system-service/api/system/redPoint";
        /***订单查询收货地址*/
        public static final String GET_ADDRESS = "system-service/api/receive/address/get/address";

        /*--消息系统*/
        //系统消息列表
        public static final String GET_SYSTEM_MESSAGE             = "system-service/api/system/sysMsg";
        //系统消息已读
        public static final String SYSTEM_READ                    = "system-service/api/system/sysMsgRead";
        //系统消息详情
        public static final String GET_SYS_DETAIL                 = "system-service/api/system/sysMsgDatail";
        //确认收货
        public static final String SYS_ADRESS_TRUE                 = "system-service/api/system/updateSysMsg";
        //获取最新版本
        public static final String SYS_APP_UPDATE                 = "zwz-system1/api/version/software";


        /**
         * xiaoE 相关问题接口
         */
        //faqList
        public static final String SYS_FAQ_LIST = "system-service/api/faq/list";
    }

    /**
     * homePage 接口
     */
    public static class HomePagePath {
        //首页
        public static final String GET_HOME_ALL = "zwz-community/api/homepage/index/v160";
        //首页更多搜索
        public static final String GET_MORE_SEARCH = "zwz-community/api/homepage/exploreMore";
        //获取七宝神
        public static final String POST_ANOTHERBATCH = "zwz-community/api/homepage/anotherBatch";
        //获取专题列表
        public static final String GET_SPECIAL_TOPIC_ALL = "zwz-community/api/specialTopic/list";
        //获取专题详情
        public static final String GET_SPECIAL_TOPIC_DETAIL = "zwz-community/api/specialTopic/%s/info";
        //获取专题详情 新
        public static final String GET_NEW_SPECIAL_TOPIC_DETAIL = "zwz-community/api/specialTopic/%s/info/v143";
        //搜索首页 专题推荐
        public static final String GET_KEYWORD_SPECIAL_TOPIC = "zwz-community/api/esSpecialTopic/specialTopic/search";

        //最近一周烹饪途径占比
        public static final String GET_WEEK_COOKDATA = "zwz-community/api/homepage/weekCookData";
        //主页菜谱更多
        public static final String MAIN = "zwz-community/api/homepage/index";
        //更多美味 菜谱或作品
        public static final String GET_HOME_RECIPE_OR_OPUS = "zwz-community/api/recipe/more/delicious/recipeOrOpus";

        //新烹饪-烹饪历史
        public static final String GET_COOK_HISTORY    = "history-service/api/history/user";
        /**
         * Shares the history-service/api/history root with GET_COOK_HISTORY, ending in device
         * where that one ends in user. A change to the root has to be made in each history
         * constant separately, because none is built from another.
         */
        public static final String GET_DEVICE_COOK_HISTORY    = "history-service/api/history/device";
        /**
         * Third path on the history-service root. Here the segment history is repeated before
         * appVersion, whereas the two constants above end directly in user or device. All three
         * are plain literals, so editing one leaves the others as they are.
         */
        public static final String GET_COOK_HISTORY_APPVERSION    = "history-service/api/history/history/appVersion";

        //获取上传token
        public static final String GET_TOKEN     = "zwz-app/api/upload/getUploadToken";
    }

    /**
     * RECIPE  接口
     */
    public static class RecipePath {
        //菜谱精选
        public static final String COMMUNITY_HOME                      = "zwz-community/api/community/content/top";


        //中部内容接口（金刚区）
        public static final String COMMUNITY_CONTENT_MIDDLE            = "zwz-community/api/community/content/middle";
        //买家秀
        public static final String COMMUNITY_OPUS                      = "zwz-community/api/activity/cameraArea/index/bottom";
        /*收藏相关接口*/
        //获取收藏菜谱列表
        public static final String GET_RECIPE_COLLECT                  = "zwz-community/api/recipe/collect/mineCollection";
        //收藏菜谱GET
        public static final String COLLECT_STATE                       = "zwz-community/api/recipe/collect/whether/%s";
        //取消收藏POST
        public static final String CANCLE_COLLECT_RECIPE               = "zwz-community/api/recipe/collect/cancel";
        //收藏菜谱订单POST
        public static final String COLLECT_RECIPE                      = "zwz-community/api/recipe/collect/add";
        //收藏更新
        public static final String COLLECT_STATE_UPDATE                = "zwz-community/api/recipe/collect/update/collect";
        /*分享*/
        //更新分享
        public static final String SHARE_COUNT                         = "zwz-community/api/opus/update/sharecount";
        //更新点击量
        public static final String UPDATE_SKIM_COUNT                   = "zwz-community/api/opus/addSkim";
        //小视频
        public static final String SMALL_VIDEO                         = "zwz-community/api/opus/getHomepageBrilliantSmallVideoList";
        //获取更多最新作品
        public static final String GET_POPULAR_OPUS                    = "zwz-community/api/opus/searchOpusByProGroupType";
        //搜索菜谱作品
        public static final String GET_RECIPE_OPUS                     = "zwz-community/api/opus/search";
        //获取食谱ID
        public static final String GET_OPUS_DETAIL_ID                  = "zwz-community/api/opus/detail";
        //点赞过的作品
        public static final String GET_OPUS_GOOD_MY                    = "zwz-community/api/opus/opusadmire/list";

        //菜谱详情
        public static final String GET_RECIPE_DETIAL                   = "zwz-community/api/recipe/%s/detail";

        //菜谱步骤 烤箱制作状态
        public static final String GET_RECIPE_STEP_COOK_INDEX          = "zwz-community/api/recipe/notCookSteps";
        //菜谱步骤 烤箱制作状态 新
        public static final String GET_RECIPE_STEP_COOK_INDEX_NEW      = "zwz-community/api/recipe/notCookSteps/recipeType";

        //分享菜谱
        public static final String POST_SHARE_COUNT                    = "zwz-community/api/recipe/share";
        //获取大家喜欢
        public static final String GET_RECIPE_MORE                     = "zwz-community/api/recipe/exploreMore";

        //榜单图片接口
        public static final String KOL_OPUS_MIAN_LIST                  = "zwz-community/api/figures/opus/listDown";
        //榜单详情页接口 银和图片列表
        public static final String GET_PERSON_DETAIL                   = "zwz-community/api/figures/opus/details";
        //榜单作品列表人物列表
        public static final String GET_PERSON                          = "zwz-community/api/figures/opus/index/new";
        //榜单作品列表左划
        public static final String GET_PERSON_OPUS                     = "zwz-community/api/figures/opus/indexLeftSlide";
        //文件标签 列表
        public static final String RECIPE_ALL_SORT                     = "zwz-community/api/tag/classify/searchAll";

        //标签信息
        public static final String GET_RECIPE_TAGS                     = "zwz-community/api/tag/classify/info";
        //标签下的菜谱
        public static final String GET_RECIPE_TAG_CLASSIFY             = "zwz-community/api/tag/classify/recipes";
        //菜谱 关键词匹配
        public static final String GET_KEYWORD_RECIPE                  = "zwz-community/api/esRecipe/new/search";

        /*---------------评论  consule 控制台接口-----------------------------------------*/
        //根据某一个ID获取评论总数
        public static final String GET_REPLY_COMMENT_COUNT             = "zwz-community/api/comment/comment/replycount";
        //根据菜谱ID获取评论列表
        public static final String GET_RECIPE_COMMENT                  = "zwz-community/api/comment/list";
        //根据业务ID获取评论列表
        public static final String GET_COMMENT_LIST                    = "zwz-community/api/comment/searchBybusinessId";
        //根据主评论ID获取所有子评论
        public static final String GET_COMMENT_CHILD                   = "zwz-community/api/comment/searchAllReply";
        //删除评论
        public static final String DELETE_COMMENT                      = "zwz-community/api/comment/delete";
        //举报评论
        public static final String REPORT_COMMENT                      = "zwz-community/api/comment/report";
        //新增评论
        public static final String ADD_COMMENT                         = "zwz-community/api/comment/add";

        /**--------------------发布问答相关-----*/

        /*发布个人作品---*/
        public static final String ADD_OPUS                            = "zwz-community/api/opus/add/new";

        /**
         * This is not the same endpoint as GET_OPUS_GOOD_MY despite the near-identical name. This
         * one is opus/user/admireList, and that one is opus/opusadmire/list. Swapping the two
         * names sends a request to the other path.
         */
        public static final String GET_OPUS_MY_GOOD                    = "zwz-community/api/opus/user/admireList";

        /*发布在表的消息*/
        public static final String POST_SEND_MESSAGE                   = "zwz-community/api/comment/addComment";

        /*--------------公共社区相关*/

        //获取公共arity文章列表
        public static final String GET_DISCUSSION_LIST                 = "zwz-community/api/discussion/list";
        //new获取自己参与的发布列表
        public static final String GET_DISCUSSION_MY                   = "zwz-community/api/discussion/mineRecord";
        //获取公共arity文章详情
        public static final String GET_DISCUSSION_DETAIL               = "zwz-community/api/discussion/info";
        //发布话题
        public static final String POST_DISCUSSION_ADD                 = "zwz-community/api/discussion/add";
        //话题点赞
        public static final String POST_DISCUSSION_ADMIRE              = "zwz-community/api/discussionAdmire/addAdmire";
        //话题删除
        public static final String POST_DISCUSSION_DELETE              = "zwz-community/api/discussion/delete";

        //获取评论点赞数量
        public static final String GET_COMMENT_COUNT                   = "zwz-community/api/opus/countcomment";
        //获取评论信息
        public static final String GET_COMMENT_MESSAGE                 = "zwz-community/api/comment/user";
        //举报优秀作品
        public static final String POST_REPORT_OPUS                    = "zwz-community/api/opus/report/add";
        //点赞优秀作品
        public static final String POST_OPUS_ADMIRE                    = "zwz-community/api/opus/update/admirecount";

        //获取发布消息
        public static final String GET_NEWS_COLLECT_LIST               = "zwz-community/api/opus/opusCollect/list";

        /**
         * The hot activities path extends activity/list, the same prefix as GET_ACTION_LIST and
         * GET_ACTION_OPUS. The three differ only in the final segment, or in having none.
         */
        public static final String GET_ACTION_TOP                      = "zwz-community/api/activity/list/hotActivities";

        /**
         * Bare activity/list path. GET_ACTION_TOP above and GET_ACTION_OPUS below each add one
         * more segment to this exact string.
         */
        public static final String GET_ACTION_LIST                     = "zwz-community/api/activity/list";
        /**
         * Adds auditPass to activity/list and, like its neighbours, contains no %s, so it is used
         * without formatting.
         */
        public static final String GET_ACTION_OPUS                     = "zwz-community/api/activity/list/auditPass";
        /**
         * Fixed path ending in detail/new with no %s placeholder. Unlike GET_RECIPE_DETIAL, it is
         * used without String.format, and no identifier is part of the path text.
         */
        public static final String GET_ACTION_DETAIL                   = "zwz-community/api/activity/detail/new";
        /**
         * Ends in activity/index. GET_POPULAR_LIST below also ends in index, but under
         * activity/hot, so the two are different paths despite the similar endings.
         */
        public static final String GET_ACTION_INDEX                    = "zwz-community/api/activity/index";
        public static final String GET_POPULAR_LIST                    = "zwz-community/api/activity/hot/index";
        /**
         * Collecting an opus goes to opus/collect. The lists of collected opus entries are read
         * from opus/user/collectList by the constants a few lines below.
         */
        public static final String POST_COLLECT_OPUS                   = "zwz-community/api/opus/collect";
        /**
         * Shares the zwz-community/api/opus root with the neighbouring collect and list paths;
         * only the final segment, delete, tells them apart.
         */
        public static final String DELETE_MY_OPUS_LIST                 = "zwz-community/api/opus/delete";
        /**
         * The path ends in the literal segment acquire/opusId with no %s placeholder, so it is
         * passed through as written rather than formatted with an id.
         */
        public static final String GET_MY_OPUS_LIST                    = "zwz-community/api/opus/acquire/opusId";
        /**
         * Holds exactly the same string as GET_WORK_STORE_LIST on the next line, so both names
         * reach one path. Editing only one of the two constants makes them point to different
         * endpoints.
         */
        public static final String GET_MYOPUS_COLLECT_LIST             = "zwz-community/api/opus/user/collectList";
        public static final String GET_WORK_STORE_LIST                 = "zwz-community/api/opus/user/collectList";

        //厨房大讲堂列表
        public static final String GET_CHEF_LIST                       = "zwz-community/api/cook/classroom/list";
        //大师详情
        public static final String GET_CHEF_CLASS_DETAIL               = "zwz-community/api/cook/classroom/info";

        /**
         * Third cook/classroom path after GET_CHEF_LIST and GET_CHEF_CLASS_DETAIL, ending in
         * opusList; all three share the zwz-community/api/cook/classroom prefix.
         */
        public static final String GET_CHEF_CLASS_DETAIL_OPUS          = "zwz-community/api/cook/classroom/opusList";

    }

    /**
     * 设备控制 接口
     */
    public static class CookRoomPath {

        /****
         * 获取烤箱可制作的菜谱
         */
        public static final String BANNER_GET                     = "";
        /***看过的布局管理数据*/
        public static final String COOKER_INDEX_GET               = "product-service/api/kitchen/index";
        /**
         * 获取领取七宝神信息
         */
        public static final String INFO_OFFICIAL_GET              = "zwz-community/api/opus/get/opus/card";
        /***
         * 获取自定义功能
         */
        public static final String USER_FUNCTION_GET              = "product-service/api/customer/function/list";
        /*移除我的功能*/
        public static final String DEL_CUSTOMER_FUNCTION_POST     = "product-service/api/customer/function/delete";
        /*添加我的功能*/
        public static final String ADD_CUSTOMER_FUNCTION_POST     = "product-service/api/customer/function/add";
        /*自定义功能编辑*/
        public static final String EDIT_CUSTOMER_FUNCTION_POST    = "product-service/api/customer/function/update";
        /*自定义功能详情*/
        public static final String INFO_CUSTOMER_GET              = "product-service/api/customer/function/detail";
        /*自定义功能详情*/
        public static final String INFO_CUSTOMER_FUNCTION_GET     = "product-service/api/customer/function/detail";
        /***
         * 获取官方功能信息 离线更新
         */
        public static final String INFO_FUNCTION_GET              = "product-service/api/official/function/info";
        /***
         * 获取官方功能 新接口
         */
        public static final String INFO_FUNCTION_NEW_GET          = "product-service/api/official/function/detail";
        /***
         * 获取官方功能详情
         */
        public static final String GET_OFFICIAL_FUNCTION_DETAIL   = "product-service/api/official/function/detail";
        /***
         * 获取官方默认功能
         */
        public static final String DEVICE_DEF_FUNCTIONS_GET       = "product-service/api/official/function/list";
        /***
         * 调取设备注册
         */
        public static final String DEVICE_REG_POST                = "/device-service/v2/api/device/register";

        /***
         * 调取c1 设备注册
         */
        public static final String DEVICE_REG_C1                  = "zwz-app/api/device/register";

        /*
         * 获取指定产品信息*/
        public static final String DEVICE__PRODUCTS_GET           = "product-service/api/product/products";
        //pc端的 产品接口
        public static final String GET_DEVICE_LIST          = "zwz-app/api/product/products";


        /***
         * 获取完成产品列表
         */
        public static final String GET_PRODUCT_ALL                   = "product-service/api/product/all";
        /***添加配方*/
         public static final String DEVICE_FUNCTIONS_SORT_POST     = "product-service/api/device/addAndSort";

        /**
         * 获取菜谱列表
         */
        public static final String GET_PRACTICE_LIST           =   "product-service/api/customer/function/pressure/practice/list";


        /***
         * 询问设备是否共享 更新指定信息
         */
        public static final String ACCEPT_SHARE_DEVICE            = "device-service/v2/api/device/function/acceptShare";
        /***
         * 获取菜谱对应配料，包含口味
         */
        public static final String GET_MATERIAL_LIST              = "product-service/api/customer/function/pressure/regredient/list";
        /**
         * The texture list sits beside GET_MATERIAL_LIST under customer/function/pressure, and
         * GET_PRACTICE_LIST uses the same prefix. Among the three, only the final segments differ.
         */
        public static final String GET_TASTE_LIST                 = "product-service/api/customer/function/pressure/texture/list";

        /***
         * 查询 配置信息
         */
        public static final String DEVICE_FUNCTIONS_GET      = "product-service/api/device/query";
        /***
         * 重置 设备 配置信息
         */
        public static final String DEVICE_FUNCTIONS_RESET_POST    = "product-service/api/device/reset";
        /***
         * 编辑城市信息
         */
        public static final String DEVICE_EDIT_CITY_POST          = "product-service/api/device/rename";
        /***
         * 查询设备信息
         */
        public static final String DEVICE_INFO_GET                = "product-service/api/device/info";
        /***
         * 获取相册
         */
        public static final String DEVICE_ALBUM_POST              = "product-service/api/oven/album/list";
        /***
         * 删除相册
         */
        public static final String DEVICE_ALBUM_DEL_POST          = "product-service/api/oven/album/delete";
        /***
         * 获取相册数
         */
        public static final String DEVICE_ALBUM_SINGLE_GET        = "product-service/api/oven/album/list/single";
        /***
         * 获取相册分页
         */
        public static final String GET_ALBUM_DETAIL        = "product-service/api/oven/album/list/v150";

        /***
         * 获取米仓
         */
        public static final String RICE_LIST_GET = "product-service/api/rice/list";
        /***
         * 获取米仓Info
         */
        public static final String RICE_INFO_GET = "product-service/api/rice/details/%s";
        /**
         * 创建米仓
         */
        public static final String RICE_ADD_POST                  = "product-service/api/rice/add";
        // 检查米仓 是否新增
        public static final String RICE_CHECK_GET = "product-service/api/rice/collect/mineCollects";
        /***
         * 通过条形码查询米仓
         */
        public static final String RICE_BARCODE_ADD_GET           = "product-service/api/rice/scanBarcode";
        /***
         * 删除米仓
         */
        public static final String RICE_DEL_POST                  = "product-service/api/rice/delete";
        /***
         * 获取米仓口味
         */
        public static final String RICE_TASTE_PROFILE_GET         = "product-service/api/rice/cook/script/getByriceIdAndTaste/new";

        /**
         * Unlike GET_PRACTICE_LIST, which is under customer/function/pressure/practice, this
         * practice detail path sits directly under product-service/api/practice. It has no %s
         * placeholder.
         */
        public static final String GET_CUSTOMER_COOK_PROFILE=   "product-service/api/practice/detail";


        /*---直播相关-------------------------*/
        /***
         * 上传设备信息 为了第一时间进行心跳包、日志数据、截图数据的响应地址
         */
        public static final String DEVICE_LIVE_DATA_POST          = "product-service/live/video/device";
        /**
         * Like DEVICE_LIVE_DATA_POST and DEVICE_LIVE_REC_POST, this path has no api segment after
         * product-service. Most other product-service paths in CookRoomPath continue with api, so
         * the live video prefix cannot be derived from them.
         */
        public static final String DEVICE_LIVE_SCREENSHOT_POST    = "product-service/live/video/screenshot";
        /**
         * Another product-service/live/video path; CREATE_SMALL_VIDEO and RECREATE_SMALL_VIDEO
         * below share the same prefix.
         */
        public static final String DEVICE_LIVE_REC_POST           = "product-service/live/video/rec";
        /***
         * 生成视频
         */
        public static final String CREATE_SMALL_VIDEO             = "product-service/live/video/generateSmallVideo/v150";
        /***
         * 重生成视频
         */
        public static final String RECREATE_SMALL_VIDEO           = "product-service/live/video/regenerate";
        /***
         * 提交确认设备 时apiKey,deviceNo有效性
         */
        public static final String DEVICE_CHECK_FUNCTION_ADD      = "product-service/api/device/addFunctionCheck";
    }

    /**
     * USER 用户接口
     */
    public static class UserPath {

        // 获取个人信息
        public static final String INFO_GET                       = "user-service/api/user/info";
        /**
         * Sibling of INFO_GET under user-service/api/user, ending in infoNew instead of info. The
         * two are separate literals, so both stay available.
         */
        public static final String INFO_GET_NEW                   = "user-service/api/user/infoNew";

        /***
         * 第三方登录
         */
        public static final String BIND_POST                      = "/zwz-user/api/user/thirdlogin";

        /***
         * 注销登录
         */
        public static final String LOGOUT_POST                    = "user-service/api/user/logout";
        /***
         * 注册账号
         */
        public static final String REG_POST                       = "user-service/api/user/register";
        /***登录**/
        public static final String LOGIN_POST                     = "user-service/api/user/login";

        /*检查*/
        /***
         * 检查 账号 手机号 工号是否存在
         */
        public static final String CHECK_GET                      = "user-service/api/user/check/%s";
        /***
         * 发送短信
         */
        public static final String SMS_GET                        = "user-service/api/sms/send/%s";
        /*扫码登录*/
        public static final String SCAN_CODE_LOGIN                = "zwz-user/api/user/scanLogin";
        /***
         * 绑定第三方到登录用户
         */
        public static final String BIND_ACCOUNT_POST              = "user-service/api/user/bindMobileByThird";

        /***
         * 绑定第三方用户 手机(手机绑定用)
         */

        public static final String BIND_ACCOUNT_TOKEN_POST         = "zwz-user/api/user/bindThirdUser";

        /***
         * 检查 第三方 是否注册成功
         */
        public static final String BIND_THIRD_CHECK_REGISTER = "user-service/api/user/checkThirdBindRegister";

        /***
         * 校验旧手机号
         */
        public static final String CHECK_OLD_MOBILE                = "user-service/api/user/profile/checkOldMobile";
        /***
         * 更新个人资料 POST
         */
        public static final String UPDATE_POST                    = "user-service/api/user/profile/update";

        /**
         * 关注或取消关注创作者
         */
        public static final String FANS_CLICK_CANCLE = "user-service/api/user/kol/addOrCancelFocus";

        //更新手机号 个人信息 老版本
        public static final String UPDATE_MOBILE = "user-service/api/user/profile/updatemobile";

        /**
         * Password reset maps to user/forgetpass, directly under user-service/api/user.
         * UPDATE_POST and CHECK_OLD_MOBILE, by contrast, sit under user/profile.
         */
        public static final String   RESET_PWD = "user-service/api/user/forgetpass";
        /*解除三方用户的手机绑定*/
        public static final String       UNBING_OTHER_USER = "user-service/api/user/unbindThirdUser";

    }

}

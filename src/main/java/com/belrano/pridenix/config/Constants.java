/*
 * Gathers app-wide values as static fields of one class: string status and result codes, activity
 * request codes, photo limits and messages, key strings, option arrays for custom pickers, and
 * banner, game and report type numbers. Final fields are fixed. The non-final static fields act as
 * shared mutable state for the signed-in user, the current project profile, screen size and
 * location. At startup, SinoApplication.init fills the screen size and several user fields, so
 * until then they hold their initial values: 0, an empty string or null.
 */
package com.belrano.pridenix.config;

public class Constants {
    /**
     * Order status codes are strings. Some values are shared between meanings: "5" is both
     * GOODSDOWN_CODE and FINISH_CODE, and "21" is both YETTAKEGOODS_CODE and WAITSELL_CODE. A
     * check against one of these constants therefore also matches the other.
     */
    public static final String UNFILLEDORDER_CODE = "2";// 未成团
    public static final String UNPAID_CODE = "1";// 待支付
    public static final String SHIPPED_CODE = "3";// 待发货
    public static final String TAKEGOODS_CODE = "4";// 待取货
    public static final String YETTAKEGOODS_CODE = "21";// 已取货
    public static final String GOODSDOWN_CODE = "5";// 售罄
    public static final String CANNOTSELL_CODE = "12";// 不可售
    public static final String PRESELLGOODS_CODE = "20";// 预售商品未到货
    public static final String LOWSTOCK_CODE = "13";// 库存不足
    public static final String CANCEL_CODE = "6";// 取消订单
    public static final String PAST_CODE = "7";// 已过期
    public static final String FINISH_CODE = "5";// 已完成
    public static final String HAVETORECEIVE_CODE = "22";// 待收货
    public static final String CLOSE_CODE = "8";// 已关闭
    public static final String CANCELED_CODE = "14";// 已取消
    public static final String CANCELED_SUCCESS_CODE = "23";// 申请退货成功
    public static final String SHIPMENTS_CODE = "15";//已发货
    public static final String GETGOODS_CODE = "16";//可以取货
    /**
     * The generic result codes overlap the phone ones: SUCCESS_CODE and PHONE_SUCCESS_CODE are
     * both "0", and FILAD_CODE and PHONE_Fail_CODE are both "1".
     */
    public static final String SUCCESS_CODE = "0";
    public static final String NODATA_CODE = "2";
    public static final String FILAD_CODE = "1";
    public static final String PHONE_Fail_CODE = "1";
    public static final String ACCOUNTPAID_CODE = "19";// 账户余额支付
    public static final String PHONE_LESS_CODE = "9";// 分享减积分
    public static final String HAVECOMMENTS_CODE = "18";// 已评论
    public static final String COMMENT_CODE = "1";// 评论
    public static final String PHONE_SUCCESS_CODE = "0";
    public static final String IMAGESTATUS = "0";
    public static final String WAITSELL_CODE = "21";//  待售中
    public static final String GOODS_PAST_CODE = "19";//售卖截止
    public static final String CONSULT_CODE = "2";

    /**
     * Screen width and height in pixels. SinoApplication.init writes them once from the display
     * metrics, and until then they are 0.
     */
    public static int WINDOW_WIDTH;
    public static int WINDOW_HEIGHT;
    public static final String IMG_BASE_URL = "http://img.example";

    /**
     * These are hexadecimal literals, not bit strings. REQUEST_CODE_2 is 16, REQUEST_CODE_3
     * (0x110) is 272, REQUEST_CODE_4 (0x1110) is 4368 and REQUEST_CODE_6 (0x1111) is 4369, so the
     * values are distinct but not consecutive.
     */
    public static final int REQUEST_CODE_1 = 0x00000001;
    public static final int REQUEST_CODE_2 = 0x00000010;
    public static final int REQUEST_CODE_3 = 0x00000110;//发布界面请求码
    public static final int REQUEST_CODE_4 = 0x00001110;//超市请求码
    public static final int REQUEST_CODE_5 = 0x00011110;//专区支付请求码
    public static final int REQUEST_CODE_6 = 0x00001111;

    /**
     * WEB_VIEW and BROWSER form one choice pair, and TAKE_PHOTO and PHOTO form another. The shared
     * value 1 only has meaning within its own pair.
     */
    public static final int WEB_VIEW = 0;
    public static final int BROWSER = 1;// 设置浏览器
    public static final int TAKE_PHOTO = 1;//拍照
    public static final int PHOTO = 2;// 相册
    /**
     * The message text repeats the limits held in EDIT_MAXPHOTO_NUM (8) and ORG_MAXPHOTO_NUM (4),
     * so changing a count also requires changing the matching text.
     */
    public static final String EDIT_MAXPHOTO = "最多选择8张图片";
    public static final String ORG_MAXPHOTO = "最多选择4张图片";

    public static final int EDIT_MAXPHOTO_NUM = 8;
    public static final int ORG_MAXPHOTO_NUM = 4;

    /**
     * Most of these key strings equal their own constant name. The exceptions are KEY_PRODUCT_ID,
     * whose value is "product_id", and JAMP_MARKER, whose value is "MARKER".
     */
    public static final String KEY_PRODUCT_ID = "product_id";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String CHANNEL = "CHANNEL";
    public static final String HEADURL = "HEADURL";
    public static final String NICKNAME = "NICKNAME";
    public static final String EMAIL = "EMAIL";
    public static final String JAMP_MARKER = "MARKER";
    public static final String STATUS_OK = "0";//收集的大爆料加载
    public static final int LOAD = 1;//收集的大爆料加载
    public static final int REFRESH = 0;//收集的大爆料加载
    /*首页：0 爱u拉亲：1 吃喝玩乐：2 运动：3 购物：4*/
    public static final int HOME_FRAGMENT_INDEX = 0;
    public static final int LUCKYEDEN_FRAGMENT_INDEX = 1;
    public static final int CHILITREASURE_FRAGMENT_INDEX = 2;
    public static final int MOVEMENT_FRAGMENT_INDEX = 3;
    public static final int MINE_FRAGMENT_INDEX = 4;

    public static final String IMAGES = "IMAGES";
    public static final String INDIVIDUALITY = "INDIVIDUALITY";
    public static final String SEX = "SEX";
    public static final String POSITION = "POSITION";


    //用户信息
    public static String userName = "";
    public static String userPhone = "";
    public static String userIntegral = "";//积分
    public static String userId = "";
    public static String userCenterId = "";
    public static String userIcon = "";
    /**
     * nickname and sex have no initializer, so they are null rather than empty until loaded.
     */
    public static String nickname;
    public static String sex;
    public static String userInviteCode;
    public static String userBackgroundImg = "";

    //组队项目
    public static String pUsername;
    /**
     * Among the project profile fields, SinoApplication.init loads only pJifen and pId, then
     * passes them to SinoStore.init together with userId, userName and nickname. The rest stay
     * null until assigned.
     */
    public static String pNickname;
    public static String pImg;
    public static String pRemark;
    public static String pChannel;//项目域(5)
    public static String pTag;//项目标签(例' 1,2,中国,北京')...
    public static String pSex;
    public static String pUserid;
    public static String pEmail;
    public static String pQuyu;//(项目区域4)
    public static String pCoin;
    public static String pJifen;
    public static String pShengri;
    public static String pId;
    public static String pBackground;

    /**
     * This is the page size as a string. It must be kept equal to the int PAGESIZE further down.
     */
    public static String pagesize = "10";

    public static boolean over;
    public static String channelId, businessId, merchantId, channelIdSino;

    public static String shopImageUrl = "";
    public static int Type_POSITION = 0;
    public static int SORT_POSITION = 0;


    /**
     * These extended profile fields have no initializer, so they are null rather than empty until
     * assigned. Any read needs a null check.
     */
    public static String birthday;
    public static String birthplace;
    public static String shippingAddressId;
    public static String profession;
    public static String education;
    public static String hobby;
    public static String constellation; // "水瓶"
    public static String sexualOrientation; //性取向 "1"
    public static String height;
    public static String weight;
    public static String smoke;
    public static String school;
    public static String company;
    public static String presentAddress;
    public static String realName;
    public static String phone;
    public static String email;
    public static String parentId;
    public static String relationshipStatus;// 1单身  0 已婚  2 与爱人同居 3订婚订婚

    /**
     * The value ends in a bare id= parameter, so it serves as a prefix and the id is appended
     * directly to it.
     */
    public static final String QRMISSURL = "http://api.example/api/v10/miss/shareMissInfo?id=";
    public static final String WMH_URL = "http://192.168.10.11:93/";

    ///自定义组件的选项数组///
    public static final String[] DATE_TYPE = {"吃喝", "唱歌", "看电影", "逛街", "运动", "休闲娱乐"};
    /**
     * In DATE_SEX and DATE_NUMBER, the first option is the same text as NOLIMIT, so index 0 is the
     * no-restriction choice. DATE_TYPE and DATE_CONSUME have no such entry.
     */
    public static final String[] DATE_SEX = {"不限", "男", "女"};
    public static final String[] DATE_NUMBER = {"不限", "1", "自定义"};
    public static final String[] DATE_CONSUME = {"AA", "我请客", "你请客", "免费"};
    /**
     * SCORE and age are numeric values kept as strings that start at "0". city starts empty.
     */
    public static String SCORE = "0";
    public static String city = "";
    public static String age = "0";

    //定位的坐标
    public static String latitude = "";
    /**
     * Paired with latitude above. Both coordinates are strings and stay empty until a position is
     * written.
     */
    public static String lontitude = "";
    public static String type = "2";

    //积分商城产品标识
    public static String proIden = "XN01_ZTTV_HZT";

    /**
     * These flag strings are non-final, so any code can reassign them. Their values are "1" for
     * yes and "0" for no.
     */
    public static String IS_YES = "1";
    public static String IS_NO = "0";
    /**
     * "200" is the HTTP OK status, kept as text for comparison with string codes.
     */
    public static String CONNECTION_SUCCESS = "200";

    //消息已读未读标识
    public static String usre_is_speak = "0";
    public static String usre_stop_speak = "1";

    /**
     * The store service result codes run from "0" to "11", plus "99". Because they are strings,
     * they must be compared with equals rather than ==.
     */
    public static final String STORE_SUCCESS_CODE = "0";// 提交数据成功
    public static final String STORE_FAILURE_CODE = "1";// 操作失败
    public static final String STORE_VERSIONUODATA_CODE = "2";// 版本有更新
    public static final String STORE_LOSTPARAMETER_CODE = "3";// 参数丢失
    public static final String STORE_ILLEGALREQUEST_CODE = "4";// 非法请求
    public static final String STORE_GOODSSOLDOUT_CODE = "5";// 商品售罄
    public static final String STORE_UNDERSTOCK_CODE = "6";// 商品库存不足
    public static final String STORE_PAYMENTFAILED_CODE = "7";// 支付失败
    public static final String STORE_SUBMITFAILED_CODE = "8";// 订单提交失败
    public static final String STORE_COLLECTIONGOODSEXIST_CODE = "9";// 收藏的商品不存在
    public static final String STORE_CONFIRMAGOODS_CODE = "10";// 确认收货
    public static final String STORE_ADDRESSOVER_CODE = "11";// 地址超出范围
    public static final String STORE_VISITFAILED_CODE = "99";// 访问失败

    /****检测是否有用户存在***/
    public static final String NO_HAVE_USER = "100";

    public static final String PHONE_EXISTING = "101";

    public static final String PASSWORD_ERROR = "102";

    public static final String NO_LOGIN_PERMISSION = "103";

    public static final String PHONE_BEYOND_MAX = "99";

    public static final String PHONE_SYSTEM_EXCEPTION = "203";


    /**
     * BLANK is a single space, while BLANK_ES is the empty string, so the two are not
     * interchangeable.
     */
    public static final String BLANK = " ";
    public static final String BLANK_ES = "";
    public static final String DATE_SUB = "-";// 日期分隔之用
    /**
     * Digit strings "1" to "8". ZERO, further down, supplies "0".
     */
    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String THREE = "3";
    public static final String FOUR = "4";
    public static final String FIVE = "5";
    public static final String SIX = "6";
    public static final String SEVEN = "7";
    public static final String EIGHT = "8";
    public static final String MONTH = "月";
    public static final String NOLIMIT = "不限";
    public static final String PERSON = "人数";
    public static final String PERSON_ONE = "1人";
    public static final String PERSON_TWO = "2-4人";
    public static final String PERSON_THREE = "4人以上";

    public static final String ZERO = "0";

    public static final boolean test = false;

    /**
     * The int form of pagesize above. Both must change together so they keep agreeing.
     */
    public static final int PAGESIZE = 10;

    // banner的类型，商品(1)
    public static final int BANNER_GOODS = 1;
    // banner的类型，直播(2)
    public static final int BANNER_VIDEO = 2;
    //来个广告吧(3)
    public static final int BANNER_AD = 3;
    //就要看(4)
    public static final int BANNER_SHOW = 4;

    /*秒杀活动(5)*/
    public static final int BANNER_SECONDKILL = 5;


    /*吃喝玩乐页面的二手梨商品模块中的banner的类型，点击进入直播*/
    public static final int BANNER_ONLY_TO_SEE = 4;


    /*爱拉亲中的小爱·拉·亲banner*/
    public static final int BANNER_CHILITREASURE = 6;

    /**
     * The digit in each game name is not its value: GAME4_XYZP is 0, GAME2_GGL is 1 and GAME1_LXY
     * is 2. Compare against the constant, never against the number in the name.
     */
    public static final int GAME4_XYZP = 0; //游戏的类型--XYZP

    public static final int GAME1_LXY = 2; //游戏的类型--LXY

    public static final int GAME2_GGL = 1; //游戏的类型--GGL

    public static final int GAME5_FXDXN = 3; //游戏的类型--FXDXN

    public static final int GAME6_JJB = 4; //游戏的类型--JJB

    /*超市*/
    public static final int BANNER_SHOP = 7;

    /*摇一摇*/
    public static final int BANNER_YAO = 8;

    /*超市分类*/
    public static final int BANNER_ShOPSMALL = 9;

    // 缓存时间- 分钟
    public static final int CACHE_TIME = 5;

    /**
     * Report reason codes run from "1" to "4", with REPORT_TYPE_ELSE_REASON as the last.
     */
    public static final String REPORT_TYPE_YELLOW = "1";
    public static final String REPORT_TYPE_ATTACK = "2";
    public static final String REPORT_TYPE_SWINDLE = "3";
    public static final String REPORT_TYPE_ELSE_REASON = "4";

    /**
     * Each constant pairs a code with a label. FEAMLE has code "2" and MALE has code "1", while
     * their ordinals are 0 and 1. A stored code must therefore be matched against the sex field,
     * not an ordinal or a values() index.
     */
    public enum Sex {
        FEAMLE("2", "女"), MALE("1", "男");
        /**
         * These fields are public and non-final. Writing to them changes the single shared enum
         * constant for every caller.
         */
        public String sex;
        public String sexName;

        Sex(String sex, String sexName) {
            this.sex = sex;
            this.sexName = sexName;
        }
    }

}

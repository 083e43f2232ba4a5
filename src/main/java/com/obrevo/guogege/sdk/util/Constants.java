/*
 * Gathers the app's shared constants: application credentials, user roles, order, delivery,
 * payment and service status codes, category ids, operation strings, date patterns and request
 * codes. All values are plain numbers and strings. Several groups reuse the same number under
 * different names, so a code only has meaning together with its group.
 */
package com.obrevo.guogege.sdk.util;

/** 常量类 */
public class Constants {
    public static final Boolean DEBUG = false;
    // ==========Application===========
    // ===avos key===
    public static final String APP_ID_RELEASE = "YOUR_RELEASE_APP_ID";
    public static final String APP_KEY_RELEASE = "YOUR_RELEASE_APP_KEY";
    public static final String APP_ID_DEBUG = "YOUR_DEBUG_APP_ID";
    public static final String APP_KEY_DEBUG = "YOUR_DEBUG_APP_KEY";
    // =========变量===============
    //杭州区号
    public static final String CITYCODE_HZ = "0571";
    // 用户角色
    public static final int ROLE_PROPRIETOR = 1; // 业主
    public static final int ROLE_MEMBER = 2; // 家庭成员
    public static final int ROLE_RENTER = 3;// 租客
    public static final int ROLE_VISITOR = 4;// 访客
    public static final int ROLE_REJECTED = 5;//准业主
    // 配送物品种类
    public static final long FRU_VEG = 20000011L; // 蔬果
    public static final long MEAT_EGG = 20000012L; // 肉蛋
    public static final long SEA_FOOD = 20000013L; // 海鲜
    public static final long GRAIN_RICE = 20000014L; // 粮油调料
    // 订单状态
    public static final int ORDER_STATUS_WAITPAYING = 2;//待付款 
    /**
     * Order statuses are not consecutive (2, 4, 5, 7, 9), and 0 is kept for ORDER_STATUS_ALL,
     * outside the real statuses.
     */
    public static final int ORDER_STATUS_WAITDELIVERY = 4;//待配送
    public static final int ORDER_STATUS_DELIVERYING = 5;//配送中
    public static final int ORDER_STATUS_COMPLETED = 7;//已完成
    public static final int ORDER_STATUS_CANCELED = 9;//已取消
    public static final int ORDER_STATUS_ALL = 0;
    //配送状态
    public static final int DELIVERY_STATUS_RECEIVED = 2;//已接单
    // 订单配送模式
    public static final int PICK_MODE = 1; // 1.自提
    /**
     * Payment modes run from 1 to 5, while DELI_MODE and DEFAULT_MODE share 0, so a stored 0
     * cannot tell those two apart.
     */
    public static final int OFF_LINE_MODE = 2; // 2.货到付款
    public static final int ALI_MODE = 3; // 3.支付宝支付
    public static final int WX_MODE = 4; // 4.微信支付
    public static final int DELI_MODE = 0; // 0.内部状态配送模式
    public static final int DEFAULT_MODE = 0; // 0.默认
    public static final int NO_NEED_PAY = 5; // 无需支付
    // 地址联动菜单信息
    public static final String FIRST_LEVEL = "first_level";
    /**
     * One string for each level of the cascading address menu, first to fourth; each must stay
     * distinct from the others.
     */
    public static final String SECOND_LEVEL = "second_level";
    public static final String THIRD_LEVEL = "third_level";
    public static final String FOUTH_LEVEL = "fouth_level";
    // 商品高质量配图
    public static final String GOOD_PIC_PATTERN = ".*_.*";
    // 上传图片品质
    public static final String PIC_QUALITY = "!q75";
    // 图片分隔
    public static final String SPLIT_PIC_PATHS = ";";
    // 圈子查询条件
    public static final int CATE_ALL = 10;//全部
    /**
     * Circle query filters are 10 and 11, which keeps them clear of the 0 to 4 used by the CONVER_
     * categories.
     */
    public static final int CATE_SUGGESTION = 11;//默认
    //物业业务查询条件
    public static final int BIZ_NUMBER = 8;	//业务数
    public static final int BIZ_DELIVERY = 0;	//送货上门
    public static final int BIZ_HOUSEWORK_BOOKING = 1;	//家政预约
    public static final int BIZ_REPAIR_BOOKING = 2;	//维修预约
    public static final int BIZ_WATER_BOOKING = 3;	//生活用水
    public static final int BIZ_FEEDBACK = 4;	//物业报修
    public static final int BIZ_BASE_DATA = 2;	//基础数据
    public static final int BIZ_SYSTEM_MESSAGE = 5;
    public static final int BIZ_PROPERTY_NOTICE = 6;	//物业公告
    public static final int BIZ_PROPERTY_FEE = 7;	//缴费提醒
    
    /**
     * Property entries count from 1, one higher than the BIZ_ codes for the first four services.
     * At the end the order differs: fee is 6 and announcement 7 here, while the BIZ_ codes put
     * notice at 6 and fee at 7.
     */
    public static final int PROPERTY_DELIVERY = 1;	//送货上门
    public static final int PROPERTY_HOUSEWORK = 2;	//家政预约
    public static final int PROPERTY_REPAIR = 3;	//维修预约
    public static final int PROPERTY_WATER = 4;	//生活用水
    public static final int PROPERTY_SUGGESTION = 5;	//报修建议
    public static final int PROPERTY_PROPERTYFEE = 6;	//缴费提醒
    public static final int PROPERTY_ANNOUNCEMENT = 7;	//物业公告
    //服务预约
    //订单状态
    public static final int SERVICE_STATUS_SUBMIT = 0;	//已提交
    /**
     * Service statuses 0, 2, 5 and 7 leave gaps in the same way as the order statuses.
     */
    public static final int SERVICE_STATUS_ARRANGE = 2;	//已安排
    public static final int SERVICE_STATUS_WAITING = 5;	//待确认
    public static final int SERVICE_STATUS_DONE = 7;	//已完成
    /**
     * The house-work, repair and water categories are consecutive ids, 100010 to 100012.
     */
    public static final int CATE_HOUSE_WORK=100010;
    public static final int CATE_REPAIR=100011;
    public static final int CATE_WATER=100012;
    //抢购历史记录
    public static final int CATE_PROPERTY=10002001;
    
    
    // 交易记录状态
    public static final int RECORD_TYPE_ALL = -1; // 全部
    /**
     * Record types 1 to 3 sit above the -1 used for all records, so -1 never collides with a real
     * type.
     */
    public static final int RECORD_TYPE_SUBMITED = 1; // 已提交
    public static final int RECORD_TYPE_RECEIVED = 2; // 已受理
    public static final int RECORD_TYPE_DONE = 3; // 已完成
    // ===============Account==============
    // 已有账号登录
    public static final int LOGIN_SPLASH = 1;
    public static final int LOGIN_HOME = 2;
    public static final int LOGIN_BIND = 3;
    public static final int LOGIN_ALI = 4;
    /**
     * Shares 3 with LOGIN_BIND, so the two cannot be separate case labels in one switch, and a
     * stored 3 is ambiguous.
     */
    public static final int LOGIN_WX = 3;
    // ===============Profile==============
    public static final int DEFAULT_RECORD_NUM = 4;
    // ===============Platform===============
    public static final String ADD = "add";
    /**
     * Operation codes are short distinct strings; DELETE ("del") and OPERATION_DELETE ("de")
     * differ, so the two sets are not interchangeable.
     */
    public static final String UPDATE = "u";
    public static final String DELETE = "del";
    public static final String QUERY = "sel";
    public static final String CHOOSE = "chs";
    public static final String KEY_ID = "id";
    public static final String OPERATION_ACCEPT = "ac";
    public static final String OPERATION_REFUSE = "re";
    public static final String OPERATION_DELETE = "de";
    public static final String URL_ADD_AGENT = "/obrevo";
    /**
     * JSESSIONID is the standard Java servlet session cookie name, and Set_Cookie is the HTTP
     * response header that carries it.
     */
    public static final String JSESSIONID = "JSESSIONID";
    public static final String Set_Cookie = "Set-Cookie";
    
    // ==============pagersize==================
    //每次查询的条数
    public final static int PAGE_COUNT = 10;
    //活动圈中不同分类的常量
    public final static int CONVER_ALL=0;
    /**
     * Circle categories run 0 to 4; CONVER_ATION_COMMENT and CONVER_ACTION_OP reuse 2 and 1, so
     * they must not be mixed with the category values in one check.
     */
    public final static  int CONVER_TAKEPHOTO=1;
    public final static  int CONVER_FLEAMARKET=2;
    public final static  int CONVER_PETPARTY=3;
    public final static  int CONVER_FORHELP=4;
    public final static  int CONVER_ATION_COMMENT=2;
    public final static  int CONVER_ACTION_OP=1;
    //投诉建议级联的两个选项
    public static final int SUGGESTION_PROPRIETOR = 1; 
    public static final int SUGGESTION_STAFF = 2;
    
    public static final String CUSTOMER_SERVICE_TELE = "400-000-0000" ;

    // ==========Anim===========
    public static final long ANIM_LINE_DURATION = 300;

    /**
     * Date-format pattern letters: MM is month, mm minute, HH a 24-hour hour, yy a two-digit year
     * and a single M an unpadded month; the Chinese characters are literal text.
     */
    public static final String PATTERN_DEAD_LINE = "yyyy-MM-dd";
    public static final String PATTERN_HISTORY_BOOKING = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_DELIVERY_DATE = "MM月dd日 HH:mm";
    public static final String PATTERN_DELIVERY_BEFORE_DATE = "yy年M月dd HH:mm";
    public static final String PATTERN_PROPERTY_DATE = "yyyy年MM月";
    public static final String PATTERN_SIGN_RECORD = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_SUGGESTION_MESSAGE = "yyyy.MM.dd HH:mm";
    public static final String PATTERN_NOTICE = "yyyy年MM月dd日";
    public static final String PATTERN_TIME = "HH:mm";
    public static final String PATTERN_MOBILE = "";
    /**
     * No separators, so it gives eight digits: year, month and day run together.
     */
    public static final String PATTERN_UPLOAD = "yyyyMMdd";
    
    /**
     * Separators placed between the two ends of a range, each padded with spaces.
     */
    public static final String SECTION_CHARACTOR = " 至 ";
    public static final String SECTION = " - ";
    // ==========配置信息===========
    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }
    
    // ==========Interface===========
    public static class Extra {
        /**
         * Intent extra keys for a fragment index and an image position; they must stay distinct
         * from other extra keys.
         */
        public static final String FRAGMENT_INDEX = "com.nostra13.example.universalimageloader.FRAGMENT_INDEX";
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
    }
    // ==========Photo===========
    public final static int REQUEST_CODE_CAMERA = 0;
    /**
     * Camera and gallery use different request codes, so an activity result can be told apart by
     * its code.
     */
    public final static int REQUEST_CODE_GALLERY = 1;

}

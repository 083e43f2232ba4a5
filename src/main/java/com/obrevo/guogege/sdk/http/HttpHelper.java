/*
 * Gives the app one entry point for its server calls. Most public methods take a request object,
 * an endpoint name and a response class, and hand them to HttpUtil, which sends the request on the
 * single AsyncHttpClient held here and reports the result through the caller's MyParser. Every
 * call goes through that one client, so anything set on it is shared by all later calls. This
 * includes the cookie store installed by saveCookie and the header added by mine. Endpoint names
 * become full URLs through HttpUtil.getUrl, except for the two WeChat calls, which build theirs
 * with WXUrlUtil and use a separate HttpUtil method.
 */
package com.obrevo.guogege.sdk.http;

import android.content.Context;

import com.loopj.android.httpwelink.AsyncHttpClient;
import com.loopj.android.httpwelink.PersistentCookieStore;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.CheckPhone;
import com.obrevo.guogege.sdk.domain.Integral.IntegralRecordRequest;
import com.obrevo.guogege.sdk.domain.Integral.PointRecordResponse;
import com.obrevo.guogege.sdk.domain.Integral.PointStatusResponse;
import com.obrevo.guogege.sdk.domain.PageBean;
import com.obrevo.guogege.sdk.domain.User;
import com.obrevo.guogege.sdk.domain.arround.ArroundPhoneResponse;
import com.obrevo.guogege.sdk.domain.arround.ArroundRequest;
import com.obrevo.guogege.sdk.domain.category.CateResponse;
import com.obrevo.guogege.sdk.domain.coupon.CouponRecordResponse;
import com.obrevo.guogege.sdk.domain.coupon.CouponStatusResponse;
import com.obrevo.guogege.sdk.domain.coupon.GetCouponResponse;
import com.obrevo.guogege.sdk.domain.delivery.DeliveryRequest;
import com.obrevo.guogege.sdk.domain.delivery.DeliveryResponse;
import com.obrevo.guogege.sdk.domain.grouppurchase.CheckActiveResponse;
import com.obrevo.guogege.sdk.domain.grouppurchase.ItemRequest;
import com.obrevo.guogege.sdk.domain.grouppurchase.ItemResponse;
import com.obrevo.guogege.sdk.domain.grouppurchase.OrderRequest;
import com.obrevo.guogege.sdk.domain.grouppurchase.OrderResponse;
import com.obrevo.guogege.sdk.domain.grouppurchase.PurchaseResponse;
import com.obrevo.guogege.sdk.domain.grouppurchase.cart.AddCart;
import com.obrevo.guogege.sdk.domain.grouppurchase.cart.CartResponse;
import com.obrevo.guogege.sdk.domain.grouppurchase.cart.DeleteCart;
import com.obrevo.guogege.sdk.domain.grouppurchase.cart.FetchCartOut;
import com.obrevo.guogege.sdk.domain.grouppurchase.category.CateListReqeust;
import com.obrevo.guogege.sdk.domain.grouppurchase.eval.AddEval;
import com.obrevo.guogege.sdk.domain.grouppurchase.eval.EvalListRequest;
import com.obrevo.guogege.sdk.domain.grouppurchase.eval.EvalListResponse;
import com.obrevo.guogege.sdk.domain.grouppurchase.eval.EvalPageResponse;
import com.obrevo.guogege.sdk.domain.hotline.HotLineResponse;
import com.obrevo.guogege.sdk.domain.login.BuildingData;
import com.obrevo.guogege.sdk.domain.login.FindPwdRequest;
import com.obrevo.guogege.sdk.domain.login.LoginResponse;
import com.obrevo.guogege.sdk.domain.login.PswdOp;
import com.obrevo.guogege.sdk.domain.login.Register;
import com.obrevo.guogege.sdk.domain.login.thirdparty.AddCoop;
import com.obrevo.guogege.sdk.domain.login.thirdparty.Bind;
import com.obrevo.guogege.sdk.domain.login.thirdparty.ThirdLoginResponse;
import com.obrevo.guogege.sdk.domain.mine.ChangeInfoRequest;
import com.obrevo.guogege.sdk.domain.mine.ConsigneeRequest;
import com.obrevo.guogege.sdk.domain.mine.ConsigneeResponse;
import com.obrevo.guogege.sdk.domain.mine.MineInfo;
import com.obrevo.guogege.sdk.domain.mine.MineInfoRequest;
import com.obrevo.guogege.sdk.domain.mine.NoticeRequest;
import com.obrevo.guogege.sdk.domain.mine.NoticeResponse;
import com.obrevo.guogege.sdk.domain.mine.ProceedMemberRequest;
import com.obrevo.guogege.sdk.domain.mine.building.BuildingInfo;
import com.obrevo.guogege.sdk.domain.mine.building.FetchAddress;
import com.obrevo.guogege.sdk.domain.mine.message.FetchMsgRequest;
import com.obrevo.guogege.sdk.domain.mine.message.MessageResponse;
import com.obrevo.guogege.sdk.domain.mine.message.MessageSetStatus;
import com.obrevo.guogege.sdk.domain.mine.message.MessageStatusResponse;
import com.obrevo.guogege.sdk.domain.mine.message.MessageSumResponse;
import com.obrevo.guogege.sdk.domain.neibour.AddCon;
import com.obrevo.guogege.sdk.domain.neibour.AddReply;
import com.obrevo.guogege.sdk.domain.neibour.LinkDetailResponse;
import com.obrevo.guogege.sdk.domain.neibour.LinkMessageResponse;
import com.obrevo.guogege.sdk.domain.neibour.LinkOperation;
import com.obrevo.guogege.sdk.domain.neibour.LinkRequest;
import com.obrevo.guogege.sdk.domain.neibour.LinkResponse;
import com.obrevo.guogege.sdk.domain.pay.CourierResponse;
import com.obrevo.guogege.sdk.domain.pay.PayInfoResponse;
import com.obrevo.guogege.sdk.domain.pay.PayRequest;
import com.obrevo.guogege.sdk.domain.property.PropertyFeeResponse;
import com.obrevo.guogege.sdk.domain.property.PropertyOrderRequest;
import com.obrevo.guogege.sdk.domain.property.PropertyOrderResponse;
import com.obrevo.guogege.sdk.domain.property.PropertyResponse;
import com.obrevo.guogege.sdk.domain.property.booking.MyBookingRequest;
import com.obrevo.guogege.sdk.domain.request.CategoryRequest;
import com.obrevo.guogege.sdk.domain.request.TradeListRequest;
import com.obrevo.guogege.sdk.domain.request.TradeRequest;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.domain.response.BuildingResponse;
import com.obrevo.guogege.sdk.domain.suggestion.AddMessageRequest;
import com.obrevo.guogege.sdk.domain.suggestion.AddSuggestionRequest;
import com.obrevo.guogege.sdk.domain.suggestion.FetchCompResponse;
import com.obrevo.guogege.sdk.domain.suggestion.FetchSuggestionReuest;
import com.obrevo.guogege.sdk.domain.suggestion.SuggestRecordResponse;
import com.obrevo.guogege.sdk.domain.suggestion.SuggestionRecordRequest;
import com.obrevo.guogege.sdk.domain.trace.TraceResponse;
import com.obrevo.guogege.sdk.domain.trade.Order;
import com.obrevo.guogege.sdk.domain.trade.TradeDetailResponse;
import com.obrevo.guogege.sdk.domain.trade.TradeListResponse;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.pay.alipay.weixin.WXOrderResponse;
import com.obrevo.guogege.sdk.util.androidutil.HttpUtil;
import com.obrevo.guogege.sdk.util.androidutil.URLUtil;
import com.obrevo.guogege.wxapi.WXUrlUtil;
import com.obrevo.guogege.wxapi.domain.Request.GetToken;
import com.obrevo.guogege.wxapi.domain.Request.WXUserInfoRequest;
import com.obrevo.guogege.wxapi.domain.response.WXTokenResponse;
import com.obrevo.guogege.wxapi.domain.response.WXUSerInfoResponse;

/**
 * Keeps no per-call state besides the client. All request data arrives as method arguments, so
 * callers working at the same time share only the client and its settings.
 */
public class HttpHelper {

    /**
     * Created eagerly when the class is initialised, which the JVM does once. getInstance
     * therefore returns the same object on every thread without any locking.
     */
    private static HttpHelper instance = new HttpHelper();

    /**
     * The one client for the whole app, holding its cookie store, headers and pending requests.
     * That is why cancel and saveCookie affect every caller's traffic. The field is neither
     * private nor final, so code in this package can read it directly or assign a different
     * client.
     */
    AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Private, so the static instance is the only one and other classes must use getInstance.
     */
    private HttpHelper() {}

    public static HttpHelper getInstance() {
        return instance;
    }
    /**
     * Returns the shared client itself, not a copy. Anything a caller changes on it applies to
     * every later request made through this helper.
     */
    public AsyncHttpClient getClient() {
        return client;
    }
    /**
     * App下载公共的密钥
     * 
     * @param context
     * @param myParser
     */
    public void getPublicKey(Context context, MyParser myParser) {
        // Uses HttpUtil's file helper instead of httpActionText, with a null request object and no
        // response class. Handling of the result is left entirely to myParser.
        HttpUtil.httpAtionFile(false,context, client, HttpUtil.getUrl("download.json"), null, myParser);
    }

    /**
     * 检测手机号是否存在
     * 
     * @param context
     * @param checkPhone
     * @param myParser
     */
    public void checkMobile(Context context, CheckPhone checkPhone, MyParser myParser,
                            Class<BaseResponse> clazz) {
        // Uses the short overload, which takes no progress flag. The trailing "" picks the variant
        // whose last argument is text rather than a string resource id.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("checkMobile.json"), checkPhone,
                myParser, null, clazz, "");
    }

    /**
     * 注册
     * 
     * @param context
     * @param reg
     * @param myParser
     */
    public void register(Context context, Register reg, MyParser myParser,
                         Class<LoginResponse> clazz, int resId) {
        // The string array names request fields for HttpUtil, and each call lists its own: login
        // lists "p", findPswd lists "pswd" and "npswd". resId is an int, so this picks the
        // overload that takes a string resource id instead of the "" most calls pass.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("register.json"), reg, myParser,
                new String[] { "pswd" }, clazz, resId);
    }

    /**
     * 登录
     * 
     * @param context
     * @param user
     * @param myParser
     */
    public void login(Context context, User user, MyParser myParser, boolean isShow, Class clazz,
                      int resId, String info) {
        // Uses the ten-argument overload, so the caller's isShow is forwarded and the second
        // argument is null. clazz is a raw Class, so the caller chooses the reply type.
        HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("login.json"), user,
                myParser, new String[] { "p" }, clazz, resId);
    }

    /**
     * 退出登录
     * 
     * @param context
     * @param myParser
     */
    public void loginOut(Context context, MyParser myParser, Class<BaseResponse> clazz) {
        // Sends a null request object. Anything that identifies the user on this call can only
        // come from the shared client's own state, such as its cookie store.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("logOut.json"), null, myParser,
                null, clazz, "");
    }

    /**
     * 找回密码
     * 
     * @param context
     * @param request
     * @param myParser
     */
    public void findPswd(Context context, FindPwdRequest request, MyParser myParser,
                         Class<BaseResponse> clazz) {
        // Lists two field names because this request carries both the "pswd" and "npswd" fields.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("findPswd.json"), request, myParser,
                new String[] { "pswd", "npswd" }, clazz, "");
    }

    /**
     * 设置初始密码
     * 
     * @param context
     * @param request
     * @param myParser
     */
    public void setPswd(Context context, PswdOp request, MyParser myParser, Class<BaseResponse> clazz) {
        // Follows register's pattern, listing "pswd", but passes "" where register passes a
        // resource id.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("setPswd.json"), request, myParser,
                new String[] { "pswd" }, clazz, "");
    }

    /**
     * 获取商品列表
     * @param context
     * @param cate
     * @param myParser
     */
    public void fetchItems(Context context, CategoryRequest cate, MyParser myParser) {

    }

    /**
     * 提交订单
     * @param context
     * @param order
     * @param myParser
     */
    public void submitOrder(Context context, Order order, MyParser myParser, Class<PayInfoResponse> clazz) {
        // submitOrder and appWXOrder send the same Order type to different endpoints. They differ
        // only in the reply type: PayInfoResponse here, WXOrderResponse there.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("order.json"), order, myParser, null, clazz,"");
    }
    /**
     * 微信下单
     * @param context
     * @param order
     * @param myParser
     */
    public void appWXOrder(Context context, Order order, MyParser myParser, Class<WXOrderResponse> clazz) {
        // Because the reply is read as WXOrderResponse, the parser receives the WeChat order shape
        // rather than the PayInfoResponse of submitOrder.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("appWxOrder.json"), order, myParser, null, clazz,"");
    }
    /**
     * 获取单个订单信息
     * @param context
     * @param myParser
     * @param trade
     */
    public void fetchTrade(Context context, TradeRequest trade, MyParser myParser, Class<TradeDetailResponse> clazz) {
        // fetchTrade and wxFetchTrade both take a TradeRequest, so one request object can be sent
        // to either. Only the endpoint ("wxPay.json" for the second) and the reply type change.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("fetchTrade.json"), trade, myParser, null, clazz,"");
    }
    /**
     * 微信支付订单
     * @param context
     * @param myParser
     * @param trade
     */
    public void wxFetchTrade(Context context, TradeRequest trade, MyParser myParser, Class<WXOrderResponse> clazz) {
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("wxPay.json"), trade, myParser, null, clazz,"");
    }
    /**
     * 获取订单列表
     * @param context
     * @param myParser
     * @param request
     */
    public void fetchTradeList(Context context, TradeListRequest request, MyParser myParser, boolean isShow, Class<TradeListResponse> clazz) {
       // The paged-list form: isShow and a null second argument come first, then "" and a trailing
       // 0. fetchPmfTrades, fetchMsg, link, linkMsgs and the other list calls use this same
       // eleven-argument overload.
       HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("fetchTrades.json"), request, myParser, null, clazz,"", 0);
    }
    /**
     * 取消订单
     * @param context
     * @param trade
     * @param myParser
     */
    public void cancelOrder(Context context, TradeRequest trade, MyParser myParser) {
        // Unlike its neighbours, the endpoint comes from the URLUtil.CANCEL_ORDER constant and the
        // reply type is fixed to BaseResponse. Callers cannot choose what the result is parsed
        // into.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl(URLUtil.CANCEL_ORDER), trade, myParser, null, BaseResponse.class,"");
    }
    /**
     * 获取住址
     * @param context
     * @param fetchAddress
     * @param myParser
     */
    public void fetchAddress(Context context, FetchAddress fetchAddress, MyParser myParser, Class<BuildingResponse> clazz) {
        // Parsed into BuildingResponse, the same type fetchBuilding asks for.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("fetchAddr.json"), fetchAddress, myParser, null, clazz,"");
    }
    /**
     * 获取物业费初始数据
     * @param context
     * @param myParser
     */
    public void fetchPmf(Context context,  MyParser myParser, Class<PropertyResponse> clazz) {
        // Sends a null request object; the server reply alone fills PropertyResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("fetchPmf.json"), null, myParser, null, clazz,"");
    }
    /**
     * 提交物业费订单
     * @param context
     * @param request
     * @param myParser
     */
    public void pmfOrder(Context context, PropertyOrderRequest request, MyParser myParser, Class<PropertyOrderResponse> clazz ) {
        // Posts the PropertyOrderRequest and reads back a PropertyOrderResponse, using the short
        // overload with "" as its last argument.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("pmfOrder"), request, myParser, null, clazz,"");
    }
    /**
     * 物业交费列表
     * @param context
     * @param page
     */
    public void fetchPmfTrades(Context context, PageBean page, MyParser myParser, boolean isShow,
            Class<PropertyFeeResponse> clazz) {
        // The request here is a bare PageBean, so the paging fields travel in the body through the
        // eleven-argument list overload.
        HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("fetchPmfTrades.json"), page, myParser, null,
                clazz, "", 0);
    }
    /**
     * 我的主界面
     * @param context
     * @param mineInfoRequest
     * @param myParser
     */
    public void mine(Context context, MineInfoRequest mineInfoRequest, MyParser myParser, Class<MineInfo> clazz, String agent) {
        // The header is added to the shared client, not to this one request. In the loopj client,
        // headers added this way are sent with every later request on that client too. agent is
        // passed through exactly as given.
        client.addHeader("welinkagent", agent);
        // Progress display is always off here, and the info argument is "" rather than the null
        // passed by login and the paged list calls.
        HttpUtil.httpActionText(false,"",context, client, HttpUtil.getUrl("mine.json"), mineInfoRequest, myParser, null, clazz, "");
    }
    /**
     * 创建或者解除同住人
     * @param context
     * @param proceedMemberRequest
     * @param myParser
     */
    public void opMember(Context context, ProceedMemberRequest proceedMemberRequest, MyParser myParser, Class<BaseResponse> clazz, int resId) {
       // Passes the caller's int resId to the resource-id overload. Creating and removing a
       // co-resident both use the one "opMember.json" endpoint, so the ProceedMemberRequest is
       // what tells the two cases apart.
       HttpUtil.httpActionText(context, client, HttpUtil.getUrl("opMember.json"), proceedMemberRequest, myParser, null, clazz,resId);
    }
    /**
     * 更改个人信息
     * @param context
     * @param changeInfoRequest
     * @param myParser
     * @param clazz
     */
    public void changeInfo(Context context, ChangeInfoRequest changeInfoRequest, MyParser myParser, Class<BaseResponse> clazz) {
        // Sends the ChangeInfoRequest as given and reads the outcome only as a plain BaseResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("changeInfo.json"), changeInfoRequest, myParser, null, clazz,"");
    }
    /**
     * 查询消息总数
     * @param context
     * @param myParser
     * @param clazz
     */
    public void msgSum(Context context, MyParser myParser, Class<MessageSumResponse> clazz) {
        // Sends a null request object, so the count request carries no filter of its own.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("msgSum.json"), null, myParser, null, clazz,"");
    }
    /**
     * 获取消息
     * @param context
     * @param fetchMsgRequest
     * @param myParser
     * @param clazz
     */
    public void fetchMsg(Context context, FetchMsgRequest fetchMsgRequest, MyParser myParser, boolean isShow, Class<MessageResponse> clazz) {
        // Forwards isShow through the list overload, so each caller decides whether this fetch
        // shows progress.
        HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("fetchMsg.json"), fetchMsgRequest, myParser, null, clazz, "", 0);
    }
    
    /**
     * 查询所有楼宇和车库
     * @param context
     * @param myParser
     * @param clazz
     */
    public void fetchBuilding(Context context, MyParser myParser, Class<BuildingResponse> clazz) {
        // Sends no request object; the whole list comes back in a BuildingResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("fetchBuilding.json"), null, myParser, null, clazz,"");
    }
    
    /**
     * 更换当前住址
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void changeBuilding(Context context, BuildingInfo request, MyParser myParser, Class<BuildingData> clazz) {
        // changeBuilding and addBuilding both send a BuildingInfo to different endpoints.
        // changeBuilding parses the reply as BuildingData, while addBuilding reads only a
        // BaseResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("changeBuilding.json"), request, myParser, null, clazz,"");
    }
    
    /**
     * 新增用户住址
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void addBuilding(Context context, BuildingInfo request, MyParser myParser, Class<BaseResponse> clazz) {
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("addBuilding.json"), request, myParser, null, clazz,"");
    }
    /**
     * 查询消息配置
     * @param context
     * @param myParser
     * @param clazz
     */
    public void fetchMsgConfig(Context context, MyParser myParser, Class<MessageStatusResponse> clazz) {
        // Reads the message settings that msgConfig below writes, parsing them into
        // MessageStatusResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("fetchMsgConfig.json"), null, myParser, null, clazz,"");
    }
    /**
     * 更改消息配置
     * @param context
     * @param myParser
     * @param clazz
     */
    public void msgConfig(Context context, MessageSetStatus status, MyParser myParser, boolean isShow, Class<BaseResponse> clazz) {
        // Writes the settings through the eleven-argument overload so the caller's isShow is used.
        // The reply is read as a bare BaseResponse.
        HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("msgConfig.json"), status, myParser, null, clazz, "" , 0);
    }
    /**
     * 我的预约列表
     * @param context
     * @param myParser
     */
    public void mineAppoint(Context context, MyBookingRequest request, MyParser myParser, boolean isShow) {
    }
    /**
     * 查询支持的快递列表
     * @param context
     * @param myParser
     * @param clazz
     */
    public void express(Context context, MyParser myParser, Class<DeliveryResponse> clazz) {
        // Parameterless lookups like this one and hotLine send a null request object and pass ""
        // to the short overload.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("express.json"), null, myParser, null, clazz,"");
    }
    /**
     * 热线电话
     * @param context
     * @param myParser
     * @param clazz
     */
    public void hotLine(Context context, MyParser myParser, Class<HotLineResponse> clazz) {
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("hotLine.json"), null, myParser, null, clazz,"");
    }
    /**
     * 新建投诉
     * @param context
     * @param myParser
     * @param clazz
     */
    public void addComp(Context context, AddSuggestionRequest request, MyParser myParser, Class<BaseResponse> clazz) {
        // Sends the AddSuggestionRequest to "addComp.json" and reads a BaseResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("addComp.json"), request, myParser, null, clazz,"");
    }
    /**
     * 给社区物业留言
     * @param context
     * @param myParser
     * @param clazz
     */
    public void addCompNote(Context context, AddMessageRequest request, MyParser myParser, Class<BaseResponse> clazz) {
        // addComp and addCompNote use different endpoints and request types but both parse into
        // BaseResponse. Only success or failure comes back.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("addCompNote.json"), request, myParser, null, clazz,"");
    }
    /**
     * 投诉历史
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void compHis(Context context, SuggestionRecordRequest request, MyParser myParser, boolean isShow, Class<SuggestRecordResponse> clazz) {
        // History is fetched through the list overload, so the caller's isShow decides whether
        // progress is displayed.
        HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("compHis.json"), request, myParser, null, clazz, "", 0);
    }
    /**
     * 获取投诉及其关联的留言
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void fetchComp(Context context, FetchSuggestionReuest request, MyParser myParser, Class<FetchCompResponse> clazz) {
        // Reads the complaint together with its messages into one FetchCompResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("fetchComp.json"), request, myParser, null, clazz,"");
    }

    /**
     * 获取话题列表
     * @param context
     * @param requst
     * @param myParser
     * @param clazz
     */
    public void link(Context context, LinkRequest requst, MyParser myParser, boolean isShow, Class<LinkResponse> clazz) {
        // Sends LinkRequest through the list overload and parses into LinkResponse.
        HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("link.json"), requst, myParser, null, clazz, "", 0);
    }
    /**
     * 消息列表
     * @param context
     * @param page
     * @param myParser
     * @param isShow
     * @param clazz
     */
    public void linkMsgs(Context context, PageBean page, MyParser myParser, boolean isShow, Class<LinkMessageResponse> clazz) {
        // Belongs to the same topic area as link but is paged by a bare PageBean and parsed into
        // LinkMessageResponse.
        HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("linkMsgs.json"), page, myParser, null, clazz, "", 0);
    }
    /**
     * 回复话题
     * @param context
     * @param addReply
     * @param myParser
     * @param clazz
     */
    public void addReply(Context context, AddReply addReply, MyParser myParser, Class<BaseResponse> clazz) {
        // The method name and endpoint differ: addReply posts to "addConReply.json".
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("addConReply.json"), addReply, myParser, null, clazz,"");
    }
    /**
     * 创建话题
     * @param context
     * @param share
     * @param myParser
     * @param clazz
     */
    public void addCon(Context context, AddCon share, MyParser myParser, Class<BaseResponse> clazz) {
        // Posts the AddCon object, passed in as share, to "addCon.json"; only success or failure
        // comes back.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("addCon.json"), share, myParser, null, clazz,"");
    }
    /**
     * 操作话题
     * @param context
     * @param operation
     * @param myParser
     * @param clazz
     */
    public void opLink(Context context, LinkOperation operation, MyParser myParser, Class<BaseResponse> clazz) {
        // opLink, linkDetail and fetchReply all send a LinkOperation, so one object can serve an
        // action on a topic, its detail and its replies.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("opLink.json"), operation, myParser, null, clazz,"");
    }
    /**
     * 获取话题详情
     * @param context
     * @param operation
     * @param myParser
     * @param clazz
     */
    public void linkDetail(Context context, LinkOperation operation, MyParser myParser, boolean isShow, Class<LinkDetailResponse> clazz) {
        // linkDetail and fetchReply both parse into LinkDetailResponse and differ only in
        // endpoint. fetchReply's endpoint is "fetchConvReply.json".
        HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("linkDetail.json"), operation, myParser, null, clazz, "", 0);
    }
    /**
     * 获取话题回复列表
     * @param context
     * @param operation
     * @param myParser
     * @param clazz
     */
    public void fetchReply(Context context, LinkOperation operation, MyParser myParser, boolean isShow, Class<LinkDetailResponse> clazz) {
        // Uses the list overload, so isShow comes from the caller, just as in linkDetail.
        HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("fetchConvReply.json"), operation, myParser, null, clazz, "", 0);
    }
    /**
     * 清除话题消息
     * @param context
     * @param myParser
     * @param clazz
     */
    public void clearLink(Context context, MyParser myParser, Class<BaseResponse> clazz) {
        // Sends a null request object, so the call names no particular topic to clear.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("clearLink.json"), null, myParser, null, clazz,"");
    }
    /**
     * 周边电话
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void arroundNO(Context context, ArroundRequest request, MyParser myParser, Class<ArroundPhoneResponse> clazz) {
        // The method name and endpoint differ: arroundNO posts to "aroNO.json".
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("aroNO.json"), request, myParser, null, clazz,"");
    }
    /**
     * 增值服务缴费
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void servicePay(Context context, PayRequest request, MyParser myParser, Class<PayInfoResponse> clazz) {
        // Parsed into PayInfoResponse, the same type submitOrder expects.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("servicePapy.json"), request, myParser, null, clazz,"");
    }
    /**
     * 快递员信息
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void fetchCourier(Context context, TradeRequest request, MyParser myParser, Class<CourierResponse> clazz) {
        // Reuses TradeRequest, the same request type fetchTrade and cancelOrder send.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("fetchCourier.json"), request, myParser, null, clazz,"");
    }
    /**
     * 公告
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void fetchAnn(Context context, NoticeRequest request, MyParser myParser, Class<NoticeResponse> clazz) {
        // Sends the NoticeRequest and parses into NoticeResponse using the short overload.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("fetchAnn.json"), request, myParser, null, clazz,"");
    }
    /**
     * 获取收货人信息列表
     * @param context
     * @param myParser
     * @param clazz
     */
    public void fetchConsignee(Context context, MyParser myParser, Class<ConsigneeResponse> clazz) {
        // Sends a null request object; the whole list arrives in a ConsigneeResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("fetchConsignee.json"), null, myParser, null, clazz,"");
    }
    /**
     * 新增/更改/删除 收货人信息
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void opConsignee(Context context, ConsigneeRequest request, MyParser myParser, Class<ConsigneeResponse> clazz) {
        // Add, change and delete all go to the one "opConsignee.json" endpoint. The reply is
        // parsed into ConsigneeResponse, the same type fetchConsignee returns.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("opConsignee.json"), request, myParser, null, clazz,"");
    }
    /**
     * 获取团购商品列表
     * @param context
     * @param myParser
     */
    public void fetchRecom(Context context, MyParser myParser) {
      
    }
    /**
     * 获取团购分类列表
     * @param context
     * @param myParser
     */
    public void fetchCates(Context context, MyParser myParser, Class<CateResponse> clazz, boolean isShow) {
        // isShow is this method's last parameter but is passed first to HttpUtil. The request
        // object is null.
        HttpUtil.httpActionText(isShow, null,context, client, HttpUtil.getUrl("fetchCates.json"), null, myParser, null, clazz, "", 0);
    }
    /**
     * 获取团购item
     * @param context
     * @param myParser
     */
    public void item(Context context, ItemRequest request, MyParser myParser, Class<ItemResponse> clazz) {
        // Sends the ItemRequest with the short overload and parses into ItemResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("item.json"), request, myParser, null, clazz,"");
    }
    /**
     * 获取团购订单信息
     * @param context
     * @param myParser
     */
    public void confirmOrder(boolean isShow, Context context, OrderRequest request, MyParser myParser, Class<OrderResponse> clazz) {
        // Uses the ten-argument overload with "" as both the second and the last argument, so
        // isShow comes from this method's first parameter.
        HttpUtil.httpActionText(isShow, "", context, client, HttpUtil.getUrl("confirmOrder.json"), request, myParser, null, clazz,"");
    }
    /**
     * 获取评论订单列表
     * @param context
     * @param myParser
     */
    public void evalItems(Context context, TradeRequest tradeInfo, MyParser myParser, Class<EvalPageResponse> clazz) {
        // Sends a TradeRequest, here called tradeInfo, and reads an EvalPageResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("evalItems.json"), tradeInfo, myParser, null, clazz,"");
    }

    /**
     * 添加评论
     * @param context
     * @param myParser
     */
    public void addEval(Context context,AddEval request, MyParser myParser, Class<BaseResponse> clazz) {
        // Posts the AddEval request; the outcome is read only as a BaseResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("addEval.json"), request, myParser, null, clazz, "");
    }

    /**
     * 获取评论
     * @param context
     * @param myParser
     */
    public void fetchEval(Context context,EvalListRequest request, MyParser myParser, Class<EvalListResponse> clazz) {
        // Sends the EvalListRequest and parses into EvalListResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("fetchEval.json"), request, myParser, null, clazz,"");
    }
    /**
     * 品类商品
     * @param context
     * @param request
     * @param myParser
     */
    public void fetchCateItems(Context context, CateListReqeust request, MyParser myParser, boolean isShow,Class<CartResponse> clazz) {
        // The endpoint is "fetchItms.json", and the reply is read as CartResponse, the same type
        // the request-taking fetchCartItems uses.
        HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("fetchItms.json"), request, myParser, null, clazz, "",0);
    }
    /**
     * 添加到购物车
     * @param context
     * @param mParser
     */
    public void addCart(Context context,AddCart request, MyParser mParser, Class<BaseResponse> clazz) {
        // Progress display is always off here whatever the caller wants, even though the list
        // overload is used.
        HttpUtil.httpActionText(false, null, context, client, HttpUtil.getUrl("addCart.json"), request, mParser, null, clazz, "",0);
    }

    /**
     * 删除购物车
     * @param context
     * @param mParser
     */
    public void delCart(Context context, DeleteCart request, MyParser mParser, Class<BaseResponse> clazz) {
        // Uses the short overload, so no progress flag is passed.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("delCart.json"), request, mParser, null, clazz,"");
    }
    /**
     * 获取购物车商品（空实现）
     * @param context
     * @param myParser
     */
    public void fetchCartItems(Context context, MyParser myParser, boolean isShow) {
    }

    /**
     * 获取购物车商品
     * @param context
     * @param request
     * @param myParser
     */
    public void fetchCartItems(Context context,  FetchCartOut request, MyParser myParser, boolean isShow, Class<CartResponse> clazz) {
        // Sends FetchCartOut to "oCartItems.json" through the list overload, with isShow from the
        // caller.
        HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("oCartItems.json"), request, myParser, null, clazz,"", 0);
    }
    /**
     * 团购首页
     * @param context
     * @param myParser
     */
    public void home(Context context,MyParser myParser, Class<PurchaseResponse> clazz, boolean isShow) {
        // Sends a null request object; the whole page arrives in one PurchaseResponse.
        HttpUtil.httpActionText(isShow, null, context, client, HttpUtil.getUrl("home.json"), null, myParser, null, clazz,"", 0);
    }
    /**
     * 校验活动
     * @param context
     * @param myParser
     * @param clazz
     */
    public void checkActive(Context context,MyParser myParser, Class<CheckActiveResponse> clazz){
        // Sends a null request object and parses into CheckActiveResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("checkActive.json"), null, myParser, null, clazz,"");
    }
    /**
     * 微信的获取token
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void getWXToken(Context context, GetToken request, MyParser myParser, Class<WXTokenResponse> clazz) {
        // The WeChat calls skip HttpUtil.getUrl: WXUrlUtil builds the URL from the path.
        // httpActionTextWX also takes its arguments in a different order, URL first and client
        // near the end, with no progress flag and no failure text.
        HttpUtil.httpActionTextWX(WXUrlUtil.getURl("oauth2/access_token"), request, context, myParser, client, clazz);
    }
    /**
     * 微信的获取userinfo
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void getWXUserInfo(Context context, WXUserInfoRequest request, MyParser myParser, Class<WXUSerInfoResponse> clazz) {
        // Follows the same route as getWXToken; only the path and the reply type change.
        HttpUtil.httpActionTextWX(WXUrlUtil.getURl("userinfo"), request, context, myParser, client, clazz);
    }
    public void addCoop(Context context, AddCoop request, MyParser myParser, Class clazz, String tag) {
        // Progress is off and "" is the second argument. The raw Class lets callers choose the
        // reply type.
        HttpUtil.httpActionText(false, "", context, client, HttpUtil.getUrl("addCoop.json"), request, myParser, null, clazz,"");
    }
    public void coopLogin(Context context, Bind request, MyParser myParser, Class<ThirdLoginResponse> clazz) {
        // Uses the int overload with R.string.bindingFailed, so this call names its own resource
        // where most calls pass "".
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("coopLogin.json"), request, myParser, null, clazz, R.string.bindingFailed);
    }
    
    /**
     * 收货人操作
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void consignee(Context context, DeliveryRequest request, MyParser myParser, Class clazz) {
        // Sends a DeliveryRequest. The raw Class leaves the reply type to the caller.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("consignee.json"), request, myParser, null, clazz,"");
    }

    /**
     * 首页banner
     */
    public void homeBanner(Context context, MyParser myParser, Class clazz) {
        // homeBanner and fetchCommunity both run with progress off, a null request object and a
        // caller-chosen raw Class.
        HttpUtil.httpActionText(false, "", context, client, HttpUtil.getUrl("homeBanner.json"), null, myParser, null, clazz,"");
    }
    /**
     * 获取社区信息
     */
    public void fetchCommunity(Context context, MyParser myParser, Class clazz) {
        // Follows the same form as homeBanner; only the endpoint differs.
        HttpUtil.httpActionText(false, "", context, client, HttpUtil.getUrl("fetchCommunity.json"), null, myParser, null, clazz,"");
    }
    /**
     * 查询积分状况
     * @param context
     * @param myParser
     * @param clazz
     */
    public void findPointStatus(boolean isShow,Context context, MyParser myParser, Class<PointStatusResponse> clazz) {
        // isShow is this method's first parameter and goes straight into the ten-argument
        // overload.
        HttpUtil.httpActionText(isShow, "", context, client, HttpUtil.getUrl("fetchPoint.json"), null, myParser, null, clazz,"");
    }
    /**
     * 积分操作
     * @param context
     * @param myParser
     * @param clazz
     */
    public void obtainPoint(Context context, MyParser myParser, Class<BaseResponse> clazz) {
        // Progress display is always off. The request object is null, so the call sends no details
        // of the operation.
        HttpUtil.httpActionText(false, "", context, client, HttpUtil.getUrl("obtainPoint.json"), null, myParser, null, clazz,"");
    }
    /**
     * 积分纪录列表
     * @param isShow
     * @param context
     * @param request
     * @param myParser
     * @param clazz
     */
    public void findPointList(boolean isShow,Context context, IntegralRecordRequest request, MyParser myParser, Class<PointRecordResponse> clazz) {
        // Unlike findPointStatus, this one sends an IntegralRecordRequest; isShow again comes
        // first.
        HttpUtil.httpActionText(isShow, "", context, client, HttpUtil.getUrl("fetchPointList.json"), request, myParser, null, clazz,"");
    }
    /**
     * 可领取的优惠券列表
     * @param context
     * @param myParser
     * @param clazz
     */
    public void findCouponStatus(Context context, MyParser myParser, Class<CouponStatusResponse> clazz) {
        // Sends a null request object using the short overload.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("fetchCoupon.json"), null, myParser, null, clazz,"");
    }
    /**
     * 优惠券领取
     * @param context
     * @param myParser
     * @param clazz
     */
    public void obtainCoupon(Context context, MyParser myParser, Class<GetCouponResponse> clazz) {
        // Sends a null request object, so the call itself names no particular coupon.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("obtainCoupon.json"), null, myParser, null, clazz,"");
    }
    /**
     * 优惠券领取记录
     * @param context
     * @param myParser
     * @param clazz
     */
    public void findCouponList(Context context, MyParser myParser, Class<CouponRecordResponse> clazz) {
        // Sends a null request object and parses the record list into CouponRecordResponse.
        HttpUtil.httpActionText(context, client, HttpUtil.getUrl("fetchCouponList.json"), null, myParser, null, clazz,"");
    }
    /**
     * 获取客户信息
     * @param context
     * @param myParser
     * @param clazz
     */
    public void traceUser(Context context, MyParser myParser, Class<TraceResponse> clazz) {
        // Progress display is always off and the request object is null.
        HttpUtil.httpActionText(false, "", context, client, HttpUtil.getUrl("traceUser.json"), null, myParser, null, clazz,"");
    }
    /**
     * 取消网络链接
     * @param context
     */
    public void cancel(Context context) {
        // The field is not final, so it could have been set to null from within the package; the
        // check skips cancelling in that case.
        if (client != null) {
            // In the loopj client, passing true lets requests that are already running be
            // interrupted, not only queued ones. Only requests the client holds under this Context
            // are affected.
            client.cancelRequests(context, true);
        }
    }
    /**
     * 保存cookie
     * @param context
     */
    public void saveCookie(Context context) {
        // Installs a new cookie store backed by the given Context on the shared client. In loopj,
        // this store keeps cookies in the app's SharedPreferences. Requests sent before this call
        // did not use it.
        client.setCookieStore(new PersistentCookieStore(context));
    }
}

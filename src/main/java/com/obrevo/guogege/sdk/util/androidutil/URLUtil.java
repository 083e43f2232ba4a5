/*
 * Collects the server hosts, endpoint names and status codes used by the app's requests, plus two
 * helpers. Most endpoint constants are bare file names such as login.json, while a few are
 * complete page addresses. responseSuccess checks a BaseResponse's status and, on failure, shows a
 * toast built from the caller's prefix and the server message. getSarah builds a per-minute
 * signature from a parameter map's values with BKDRHash, taking the minute count from DateUtil.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.content.Context;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.util.javautil.DateUtil;

import java.util.Iterator;
import java.util.Map;

public class URLUtil {

	public static final String SERVER_HOST = "https://api.service.example/";
	public static final String HELP_CENTER = "http://api.neighbor.example/api/h/1.0/helpPage.htm";
	public static final String UPLOAD_HOST = "http://upload.service.example";
    public static final String WEBIEW_HEADER="obrevo";
    public static final String LOGIN_HEADER="welinkagent";
    public static final String WX_TRADE="wxPay.json";
    public static final String APP_WX_ORDER="appWxOrder.json";
    public static final String SERVICE_PAY="servicePapy.json"; 
    public static final String GET_PUBLICKEY="download.json";
    public static final String COOP_LOGIN="coopLogin.json";
    public static final String MESSAGE_STATUS="fetchMsgConfig.json";
    public static final String MESSAGE_CONFIG="msgConfig.json";//修改消息配置
    public static final String MSG_SUM="msgSum.json";
    public static final String HOTLINE="hotLine.json";
    public static final String ACTION_CHECK="check";
    public static final String ACTION_SEND="send";
    // 未登陆的返回码
    public static final int RESPONSE_ERRORCODE_UNLOGIN = 1;
    public static final int RESPONSE_ERRORCODE_REGISTERED=7;
    /**
     * Shares the value 1 with RESPONSE_ERRORCODE_UNLOGIN; responseSuccess compares it only against
     * getStatus().
     */
    public static final int RESPONSE_STATUS_SUCEESS = 1;
    //保存了订单之前的项目
    public static final String ORDER = "order.json";
    //支付的项目 不会保存之前的订单的任何项目
    public static final String PMF_ORDER="pmfOrder";
	public static final String REGISTER = "register.json";// 注册
	public static final String LINK = "link.json";// 提交link
	/**
	 * Holds the same value as FETCH_COMMUNITY, so both names reach one endpoint.
	 */
	public static final String DISTRICT = "fetchCommunity.json";// 所属区域
	public static final String FETCH_COMMUNITY = "fetchCommunity.json";
	public static final String LOGIN = "login.json";// 登陆
	public static final String CHECK_MOBILE = "checkMobile.json";// 检查验证码
	public static final String FETCH_RECOM = "fetchRecom.json";
	public static final String HOME_PAGE = "home.json";// 首页
	public static final String ITEM = "item.json";
	//删除购物车用
	public static final String DELETE_CART = "delCart.json";
	public static final String FETCH_CATE_ITEM= "fetchItms.json";
	public static final String FETCH_CATES= "fetchCates.json";
	public static final String FETCH_ITEMS= "fetchItems.json";
	public static final String CART_ITEM = "oCartItems.json";// 购物车列表
	//交易相关
	public static final String FETCH_TRADE_LIST= "fetchTrades.json";
	public static final String FETCH_TRADE= "fetchTrade.json";
	public static final String FETCH_PMF_TRADES= "fetchPmfTrades.json";
	public static final String FETCH_PMF= "fetchPmf.json";
	
	
	public static final String LINK_DETAIL = "linkDetail.json";// link详情
	public static final String ADD_CART = "addCart.json";// 加入到购物车
	public static final String MINE = "mine.json";// 我的个人信息
	public static final String LOGIN_OUT = "logOut.json";// 注销登陆
	public static final String LINK_MESSAGES = "linkMsgs.json";
	public static final String FETCH_CNOV_REPLY = "fetchConvReply.json";// 对话
	public static final String ADD_CON_REPLY = "addConReply.json";// 增加对话
	public static final String ADD_CON = "addCon.json";
	public static final String ADD_EVAL = "addEval.json";// 增加评论
	public static final String FETCH_ANN = "fetchAnn.json";// 获取公告消息
	public static final String ABOUT_US = "http://m.neighbor.example/api/h/1.0/helpPage.htm?m=xfbz";
	public static final String ABOUT_XND = "http://neighbor.example/app/about-zjxnd.jsonl";// 关于我们
	public static final String HOME_BANNER = "homeBanner.json";// 首页广告图
	public static final String FETCH_CONSIGNEE = "fetchConsignee.json";// 获取收货地址列表
	public static final String OP_CONSIGNEE = "opConsignee.json";// 收货地址操作
	public static final String FETCH_ADDRESS = "fetchAddr.json";
	public static final String FETCH_MSG = "fetchMsg.json";// 获取系统消息列表
	public static final int BUILDING_TYPE_HASMORE = 1;// 有更多楼栋
	public static final int BUILDING_TYPE_NOMORE = 2;// 没有更多楼栋
	public static final String FETCH_BUILDING = "fetchBuilding.json";// 获取楼栋列表
	public static final String ARROUND_NO = "aroNO.json";// 周边社区
	public static final String ADD_BUILDING = "addBuilding.json";// 增加楼栋
	public static final String CHANGE_INFO = "changeInfo.json";// 个人信息更改
	public static final String ADD_COOP = "addCoop.json";
	public static final String FETCH_EVAL = "fetchEval.json";// 评论列表
	public static final String EVAL_ITEMS = "evalItems.json";// 评论项列表
	public static final String MINE_APPOINT = "mineAppoint.json";// 我的邀约
	public static final String CHANGE_BUILDING = "changeBuilding.json";
	public static final String FETCH_COMP = "fetchComp.json";// 投诉列表
	public static final String ADD_COMP_NOTE = "addCompNote.json";
	public static final String ADD_COMP = "addComp.json";// 投诉
	public static final String COMP_HIS = "compHis.json";
	public static final String FETCH_COURIER = "fetchCourier.json";// 获取快递公司列表
	public static final String EXPRESS = "express.json";
	public static final String FIND_PWD = "findPswd.json";// 找回密码
	public static final String SET_PWD = "setPswd.json";// 密码设置
	public static final String PICK_MAP = "http://h5.neighbor.example/h5/html/map.html";// 地图拾取
	public static final String CHECK_ACTIVIE = "checkActive.json";
	public static final String CONFIRM_ORDER = "confirmOrder.json";// 确认订单
	public static final String CANCEL_ORDER = "cancelOrder.json";// 取消订单
	public static final String OP_MEMBER = "opMember.json";
	public static final String TRACE_USER = "traceUser.json";// 追踪用户
	public static final String FIND_COUPON_LIST = "fetchCouponList.json";// 优惠券列表
	public static final String FIND_COUPON_STATUS = "fetchCoupon.json";// 查找优惠劵状态
	public static final String OBTAIN_COUPON = "obtainCoupon.json";// 领取优惠劵
	public static final String FIND_POINT_LIST = "fetchPointList.json";
	public static final String FIND_POINT_STAUTS = "fetchPoint.json";
	public static final String OBTAIN_POINT = "obtainPoint.json";
	public static final String CLEAR_LINK = "clearLink.json";
	public static final String OP_LINK = "opLink.json";
	public static final String CONSIGNEE = "consignee.json";

	/**
	 * Returns true only when the response's status equals 1. Otherwise it shows a toast and
	 * returns false: the prefix and server message joined by two spaces, e.g. "Save failed" and
	 * "timeout" give "Save failed  timeout", or the responseNull string when response is null.
	 */
	public static boolean responseSuccess(Context context,
			BaseResponse response, String str) {
		if (response != null) {
			if (response.getStatus() == RESPONSE_STATUS_SUCEESS)
				return true;
			else {
				// new StringBuilder(str) throws NullPointerException for a null prefix; a null
				// server message is appended as the text "null".
				StringBuilder sb = new StringBuilder(str);
				sb.append("  ").append(response.getMsg());
				ToastUtil.showToast(context,sb.toString());
			}
		} else
			ToastUtil.showToast(context,R.string.responseNull);
		return false;
	}

	public static boolean responseSuccess(Context context,
			BaseResponse response, int s) {
		// The prefix string is resolved even when the response succeeds, so context must be
		// non-null.
		return responseSuccess(context, response, context.getString(s));
	}
	
	/**
	 * 参数值拼接 "-" 和当前分钟数后计算的哈希
	 */
	public static long getSarah(Map<String, String> map) {
		StringBuffer sb = new StringBuffer();
		// Only values are appended, in the map's key iteration order. Keys are ignored, so the
		// hash depends on that order.
		Iterator<String> it = map.keySet().iterator();
		while (it.hasNext()) {
			sb.append(map.get(it.next()));
		}
		sb.append("-");
		// Whole minutes since the epoch. The result changes once a minute, so two calls on either
		// side of a minute boundary differ. For example, values "a" and "b" at minute 100 hash the
		// string "ab-100".
		long min = DateUtil.getMinites();
		sb.append(min);
		long result = BKDRHash(sb.toString());
		return result;
	}
	
	
	

	/**
	 * Polynomial string hash: each step multiplies the running value by 131313 and adds the next
	 * char code. For "ab" this is 0*131313+97=97, then 97*131313+98=12737459. An empty string
	 * gives 0.
	 */
	public static long BKDRHash(String sb) {
		long result = 0;
		long seed = 131313;
		for (int i = 0; i < sb.length(); i++) {
			// Long overflow wraps silently on long inputs, so results may be negative.
			result = result * seed + sb.charAt(i);
		}
		return result;
	}
	
}

/*
 * Handles the shared steps of server calls. It builds request parameters from an object's fields
 * by reflection, can show a progress dialog, parses the reply into a given class and routes the
 * outcome to a MyParser. Every httpActionText overload ends in the ten-argument version. That
 * version posts to the url, dismisses the dialog, then calls onFinish on success or onError
 * otherwise, and onError picks the callback by parser type. Downloads and WeChat calls reuse the
 * parameter building but handle their responses differently.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.httpwelink.AsyncHttpClient;
import com.loopj.android.httpwelink.FileAsyncHttpResponseHandler;
import com.loopj.android.httpwelink.RequestParams;
import com.loopj.android.httpwelink.TextHttpResponseHandler;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.Parser.DoubleParser;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.http.Parser.SpecialParser;
import com.obrevo.guogege.sdk.view.dialog.HttpProgressDialog;
import com.obrevo.guogege.ui.login.LoginActivity;
import com.obrevo.guogege.wxapi.WXAsyncTask;

import org.apache.http.Header;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 所有服务器请求的公共部分：参数、进度框、解析和错误提示
 */
public class HttpUtil {

    /**
     * 服务器地址，系统属性 guogege.server 可以改（要在 ApiServer 第一次使用之前设置）
     */
    public static final String SERVICE_HOST = System.getProperty("guogege.server",
            "https://m.shop.example/api/m/1.0/");

    /**
     * Plain concatenation, so a name that starts with a slash gives a double slash after a host
     * that ends in one.
     */
    public static String getUrl(String name) {
        return SERVICE_HOST + name;
    }

    /**
     * 未登录时打开登录页并返回false
     */
    public static boolean checkLogin(Context context) {
        // Only when the static login flag in LemonApplication is false does the login screen open.
        if (LemonApplication.isLogin) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android rejects the call.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    public static void httpActionText(Context context, AsyncHttpClient client, String url,
                                      Object request, MyParser parser, String[] fields, Class clazz, String info) {
        httpActionText(false, null, context, client, url, request, parser, fields, clazz, info);
    }

    public static void httpActionText(Context context, AsyncHttpClient client, String url,
                                      Object request, MyParser parser, String[] fields, Class clazz, int resId) {
        // Resolves the string resource before delegating. These short forms never show a dialog.
        httpActionText(false, null, context, client, url, request, parser, fields, clazz,
                context.getString(resId));
    }

    public static void httpActionText(boolean isShow, String message, Context context,
                                      AsyncHttpClient client, String url, Object request, MyParser parser,
                                      String[] fields, Class clazz, int resId) {
        httpActionText(isShow, message, context, client, url, request, parser, fields, clazz,
                context.getString(resId));
    }

    public static void httpActionText(boolean isShow, String message, Context context,
                                      AsyncHttpClient client, String url, Object request, MyParser parser,
                                      String[] fields, Class clazz, String info, int extra) {
        httpActionText(isShow, message, context, client, url, request, parser, fields, clazz, info);
    }

    /**
     * POST请求，返回结果按clazz解析。fields是请求中的密码字段名，原样发送
     *
     * @param isShow  是否显示进度框
     * @param message 进度框文字
     * @param info    失败提示的前缀
     */
    public static void httpActionText(boolean isShow, String message, final Context context,
                                      AsyncHttpClient client, String url, Object request, final MyParser parser,
                                      String[] fields, final Class clazz, final String info) {
        // Null when no dialog is wanted or the context cannot host one, and dismissDialog accepts
        // null.
        final HttpProgressDialog dialog = showDialog(isShow, message, context);
        // The body is built from the request object's fields by getParams.
        client.post(context, url, getParams(request), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissDialog(dialog);
                // A null res fails the first test below, is cast and handed to
                // URLUtil.responseSuccess, and that call decides the outcome.
                Object res = JsonUtil.getResponse(context, responseString, clazz);
                if (res != null && !(res instanceof BaseResponse)) {
                    // 没有status的类，解析成功即可
                    parser.onFinish(res);
                } else if (URLUtil.responseSuccess(context, (BaseResponse) res, info)) {
                    // URLUtil.responseSuccess gets the info prefix and decides whether a
                    // BaseResponse counts as success. Only then does the parser receive the
                    // result.
                    parser.onFinish(res);
                } else {
                    // The parsed reply, possibly null, goes to onError with no throwable.
                    onError(parser, res, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                dismissDialog(dialog);
                // Error bodies are still parsed so a server status can reach the parser. Anything
                // that is not a BaseResponse becomes null.
                Object res = responseString == null ? null
                        : JsonUtil.getResponse(context, responseString, clazz);
                if (!(res instanceof BaseResponse)) {
                    res = null;
                }
                // Its return value is ignored here, and onError follows whatever it returns.
                URLUtil.responseSuccess(context, (BaseResponse) res, info);
                onError(parser, res, throwable);
            }
        });
    }

    /**
     * 下载文件，parser得到下载的File（失败时null）
     */
    public static void httpAtionFile(boolean isShow, Context context, AsyncHttpClient client,
                                     String url, Object request, final MyParser parser) {
        // Downloads pass no message, so the dialog shows empty text.
        final HttpProgressDialog dialog = showDialog(isShow, null, context);
        client.post(context, url, getParams(request), new FileAsyncHttpResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                dismissDialog(dialog);
                // On success the parser gets the File from the handler. On failure it goes through
                // onError with no server object.
                parser.onFinish(file);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                dismissDialog(dialog);
                onError(parser, null, throwable);
            }
        });
    }

    /**
     * 微信接口：返回的不是统一格式，交给WXAsyncTask解析
     */
    public static void httpActionTextWX(String url, Object request, Context context,
                                        final MyParser parser, AsyncHttpClient client, final Class clazz) {
        // This is a GET, unlike the other calls, and it shows no progress dialog.
        client.get(context, url, getParams(request), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Parsing is left to WXAsyncTask, which is given the parser to report to.
                new WXAsyncTask(responseString, clazz, parser).execute();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                // Failures skip onError, so even a DoubleParser gets onFinish(null) here rather
                // than onFailed.
                parser.onFinish(null);
            }
        });
    }

    /**
     * 失败：DoubleParser走onFailed，SpecialParser拿到服务器的结果走onCheckErrorCode，其他onFinish(null)
     */
    private static void onError(MyParser parser, Object res, Throwable throwable) {
        // The DoubleParser test runs first, so it wins over SpecialParser. onFailed receives null
        // when both res and throwable are null. A SpecialParser without a server object falls
        // through to onFinish(null).
        if (parser instanceof DoubleParser) {
            ((DoubleParser) parser).onFailed(res != null ? res : throwable);
        } else if (parser instanceof SpecialParser && res != null) {
            ((SpecialParser) parser).onCheckErrorCode(res);
        } else {
            parser.onFinish(null);
        }
    }

    /**
     * 请求对象的每个字段作为一个参数，列表和对象转成JSON文本，null不发送
     */
    private static RequestParams getParams(Object request) {
        // A null request sends an empty parameter set.
        RequestParams params = new RequestParams();
        if (request == null) {
            return params;
        }
        // Walks from the runtime class up to, but not including, Object, so inherited fields are
        // sent too, with subclass fields visited first.
        for (Class<?> c = request.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || params.has(field.getName())) {
                    continue;
                }
                try {
                    // Private fields are read as well.
                    field.setAccessible(true);
                    Object value = field.get(request);
                    if (value == null) {
                        continue;
                    }
                    // Scalars and enums are sent as their String.valueOf text. For example, 12.5
                    // becomes 12.5 and an enum becomes its toString text.
                    if (value instanceof String || value instanceof Number || value instanceof Boolean
                            || value instanceof Character || value instanceof Enum) {
                        params.put(field.getName(), String.valueOf(value));
                    } else {
                        // Lists, maps and nested objects go as fastjson text. For example, a list
                        // of 1 and 2 becomes [1,2].
                        params.put(field.getName(), JSON.toJSONString(value));
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is logged and left out.
                    e.printStackTrace();
                }
            }
        }
        return params;
    }

    private static HttpProgressDialog showDialog(boolean isShow, String message, Context context) {
        // The dialog is a fragment, so it needs a FragmentActivity that is not finishing.
        // Otherwise nothing is shown and null is returned.
        if (!isShow || !(context instanceof FragmentActivity)
                || ((FragmentActivity) context).isFinishing()) {
            return null;
        }
        HttpProgressDialog dialog = new HttpProgressDialog(message == null ? "" : message);
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(dialog, "").commitAllowingStateLoss();
        return dialog;
    }

    private static void dismissDialog(HttpProgressDialog dialog) {
        // 页面已销毁时不用再关
        if (dialog != null && dialog.getFragmentManager() != null) {
            // Dismissing while allowing state loss avoids an exception when the activity state has
            // already been saved.
            dialog.dismissAllowingStateLoss();
        }
    }
}

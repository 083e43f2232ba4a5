/*
 * Gathers request codes and extra keys shared across screens, and builds intents for the camera,
 * the image picker and direct phone calls. startActivity launches the next screen and can finish
 * the current one, while getPathFromData turns a picked image's content URI into a file path by
 * querying the MediaStore.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

/**
 * 对Intent的一些操作
 *
 */

@SuppressWarnings({"rawtypes", "unchecked"})
public class IntentUtil {
    // Request codes come back in onActivityResult; camera 0, gallery 1 and data 2 do not overlap
    // the screen codes 1001 to 1009, so one activity can tell every result apart.
    public final static int GALLERY_REQUEST_CODE = 1;

    public final static int CAMERA_REQUEST_CODE = 0;

    public final static int ADDRESS_REQUEST_CODE = 1001;

    public final static int COMMUNITY_REQUEST_CODE = 1002;

    public final static int AVATAR_REQUEST_CODE = 1003;

    public final static int MEMBER_REQUEST_CODE = 1004;

    public final static int NICKNAME_REQUEST_CODE = 1005;

    public final static int BUILDING_REQUEST_CODE = 1006;

    public final static int REFRESH_REQEUST_CODE = 1007;

    public final static int PAY_STATUS_REQUEST_CODE = 1008;

    public final static int WEB_VIEW_REQUEST_CODE = 1009;

    public final static int DATA_REQUEST_CODE = 2;

    // THUMBAIL and DATA are the same string "data", so an extra stored under either name is read
    // back under the other.
    public final static String THUMBAIL = "data";

    public final static String DATA = "data";

    public final static String STATUS = "status";

    public final static String BILL = "bill";

    public final static String ADDRESS = "address";

    public final static String COMMUNITY_NAME = "communityName";

    public final static String IS_HAS_COMMUNITY = "isHasCommunity";

    public final static String RES_ID_FIRST = "resIdFirst";

    public final static String RES_ID_SECOND = "resIdSecond";

    public final static String LOGIN_PASSWORD = "login_password";

    public final static String SCORE = "score";

    public final static String ID = "id";

    public final static String TYPE_ID = "typeid";

    public final static String GROUPID = "groupId";

    public final static String IMAGE_ADAPTER = "imageAdapter";

    public final static String COMMUNITY_ID = "communityId";

    public final static String ORDER_INFO = "order_info";

    public final static String IS_FROM_PUSH = "isFromPush";

    public final static String TITLE = "title";

    public final static String NICK_NAME = "nickName";

    public final static String CATE_ID = "cateId";

    public final static String STATUS1 = "status1";

    public final static String BIZ = "biz";

    public final static String IS_CONTINUE = "isContinue";

    public final static String PROFILE_PATH = "profilePath";

    public final static String AVATAR = "avatar";

    public final static String FAMILLY_MEMBER = "famillyMember";

    public final static String BUILDING_ID = "buildingId";

    public final static String PIC_ID = "pid";

    // Without an output URI extra the camera app returns only a small bitmap, under the "data"
    // extra.
    public static Intent getCameraIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    public static Intent getGalleryIntent() {
        Intent newIntent = new Intent(Intent.ACTION_GET_CONTENT);
        newIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The request matches any image MIME type, such as image/png or image/jpeg.
        newIntent.setType("image/*");
        return newIntent;
    }

    public static Intent getCalling(final String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL dials at once without showing the dialer and needs the CALL_PHONE
        // permission; a phoneNum of "12345" becomes tel:12345.
        intent.setData(Uri.parse("tel:" + phoneNum));
        return intent;
    }

    /**
     * 跳转Activity
     *
     * @param activity 当前Activity
     * @param next     下个Activity的Class
     */
    public static void startActivity(Activity activity, Class next, boolean isFinish) {
        Intent intent = new Intent();
        // Builds an explicit intent for the given class and reuses the Intent overload below.
        intent.setClass(activity, next);
        startActivity(activity, intent, isFinish);
    }

    /**
     * 跳转Activity
     *
     * @param activity 当前Activity
     * @param intent   下个Activity的Intent
     */
    public static void startActivity(Activity activity, Intent intent, boolean isFinish) {
        activity.startActivity(intent);
        // Finishing after the start removes the current screen from the back stack, so Back will
        // not return to it.
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 从data中获取图片路径
     *
     * @param context 上下文
     * @param data    resultData
     * @return 图片路径
     */
    public static String getPathFromData(Context context, Intent data) {
        // data.getData() = content://media/external/images/media/23
        Uri uri = data.getData();
        // data and its URI must be non-null; uri.toString() throws otherwise.
        LoggerUtil.info(IntentUtil.class.getName(), "uri = " + uri.toString());
        String[] filePathColumbs = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT};
        // 实质是把uri转化为文件 _data = /mnt/sdcard/xxx.png
        Cursor cursor = context.getContentResolver().query(uri, filePathColumbs, null, null,
                null);
        // Expects the query to return a cursor with at least one row; only that first row is read.
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumbs[0]);
        String picturePath = cursor.getString(columnIndex);
        // Width and height are only logged; the method returns just the path column.
        int width = cursor.getInt(cursor.getColumnIndex(filePathColumbs[1])); // 宽
        int height = cursor.getInt(cursor.getColumnIndex(filePathColumbs[2])); // 高
        Log.i(IntentUtil.class.getName(), "cursor width = " + width + " height = " + height);
        cursor.close();
        return picturePath;
    }

}

/*
 * Shares content to WeChat through its open SDK and opens the invite-fans screen. An image share
 * goes from shareImage to shareImageChecked, which asks for storage permission and caches the
 * bitmap to a file when no path is given. It then reaches shareImageToWx, which builds the image
 * message with a 200×200 thumbnail and sends it to a chat. Every sender uses the static
 * ConstantWeiChat.wxApi, which is created lazily with the app id of whichever call runs first.
 */
package com.dordetra.yunyizhong.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsData;
import com.alvimex.library.util.UtilsImage;
import com.alvimex.library.util.UtilsToast;
import com.dordetra.yunyizhong.base.appInit.ConstantWeiChat;
import com.dordetra.yunyizhong.mine.activity.InviteFansActivity;

import java.io.ByteArrayOutputStream;
import java.util.Date;

public class UtilsWxShare {


    /**
     * 打开 邀请益粉(内部实现仅益粉以上才可以邀请益粉)
     */
    public static void openInviteFans(Context context) {
        // Guests, meaning user level "0", get a toast instead of the invite screen.
        if (!UtilsSPLogin.isGuest()) {
            Intent intent = new Intent(context, InviteFansActivity.class);
            UtilsActivity.startActivitySafely(intent);
        } else {
            UtilsToast.show("仅益粉才可以邀请粉丝");
        }
    }


    /**
     * @param activity activity
     * @param bitmap bitmap
     * @param path 图片路径
     * @param id  id
     */
    public static void shareImage(Activity activity, final Bitmap bitmap, String path, String id) {
        // Forwards with a fixed app id, which only takes effect if ConstantWeiChat.wxApi has not
        // been created yet.
        shareImageChecked(activity, "YOUR_WX_APP_ID", bitmap, path, id);
    }

    /**
     * 获取邀请码
     */
    public static String getInviteCode(){
        // The invite code is the user id plus 99, passed through UtilsData.toHex; for example, id
        // "1" gives 100 before conversion. A missing or non-numeric id throws
        // NumberFormatException.
        String id = UtilsSPLogin.getUserId();
        int intcode = Integer.parseInt(id) + 99;
        String hex = UtilsData.toHex(intcode);
        return hex;
    }


    public static void shareImageChecked(Activity context, String appId, final Bitmap bitmap, String imagePath, String id) {
        // On Android 6.0 and later without write-storage permission, this requests the permission
        // and returns, so nothing is shared on this call. The result arrives in the activity's
        // onRequestPermissionsResult under request code 10010.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M  // 判断当前版本,权限
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            context.requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10010);
            return;
        }
        if (imagePath == null || imagePath.length() <= 0) {
            // With no path given, the bitmap is written to cache first so that shareImageToWx
            // sends it by file path.
            imagePath = UtilsImage.saveBitmapToCache(bitmap);
        }
        // Always sends to a chat (toFriend true) with "abc" as the transaction prefix. id arrives
        // as thumdayPath, which shareImageToWx does not read.
        shareImageToWx(context, appId, "abc", true, bitmap, imagePath, id);
    }


    /**
     * share image
     *
     * @param context      具体可以使用 activity。
     * @param transactionPrefix 请求标识的前缀；
     * @param imageBitmap  图片的 bitmap 对象；
     * @param toFriend     true 分享给好友，false 分享到朋友圈；
     */
    public static void shareImageToWx(Context context, String appID,
                                      String transactionPrefix, boolean toFriend, Bitmap imageBitmap, String imagePath, String thumdayPath) {
        // The API object is created lazily and then reused, so an appID passed to a later call is
        // ignored.
        if (ConstantWeiChat.wxApi == null) {
            ConstantWeiChat.wxApi = WXAPIFactory.createWXAPI(context, appID);
        }

        WXImageObject imgObj;
        // A path of three or more characters is sent by file path; otherwise the bitmap itself
        // goes into the image object.
        if (imagePath != null && imagePath.length() >= 3) {
            imgObj = new WXImageObject();
            imgObj.setImagePath(imagePath);
        } else {
            imgObj = new WXImageObject(imageBitmap);
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is scaled before imageBitmap.recycle(), which makes the source bitmap
        // unusable afterwards. Callers must not draw or reuse that bitmap after this call.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(imageBitmap, 200, 200, true);
        imageBitmap.recycle();
        // Passing -1 selects bitmapToBytes' default limit of 500 bytes.
        msg.thumbData = bitmapToBytes(thumbBmp, -1);
        msg.description = "你好！http://www.hao123.com";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the prefix followed by the current time in milliseconds.
        req.transaction = transactionPrefix + Long.toString(System.currentTimeMillis());
        req.message = msg;
        req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // A false result from sendReq is reported to the user as WeChat not being installed.
        if (!ConstantWeiChat.wxApi.sendReq(req)) UtilsToast.show("您还没有安装微信");
    }

    /**
     * 微信分享链接。
     * @param mContext     具体可以用activity    wxAppid：你注册微信的账号id
     * @param wxAppid      你微信账号上注册的ID  wurl：需要分享链接路径
     * @param wurl         链接路径
     * @param title        标题
     * @param description  描述
     * @param thumb        缩略图
     */
    public static void shareWebpage(Context mContext, String wxAppid, String wurl, String title, String description, Bitmap thumb) {
        if (ConstantWeiChat.wxApi == null) {
            ConstantWeiChat.wxApi = WXAPIFactory.createWXAPI(mContext, wxAppid);
        }
        // Unlike the image share, this checks for an installed WeChat first and returns before
        // building any message.
        boolean b = ConstantWeiChat.wxApi.isWXAppInstalled();
        if (!b) {
            UtilsToast.show("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = wurl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + new Date().getTime();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // 此处为分享到朋友
        ConstantWeiChat.wxApi.sendReq(req);
    }


    /**
     * Returns the PNG bytes if they fit in maxSize, which defaults to 500 when negative. Otherwise
     * it re-encodes as JPEG at quality 100, 99 and so on down to 11 until the output fits, and
     * returns the last attempt even if it is still larger.
     */
    public static byte[] bitmapToBytes(Bitmap bmp, int maxSize) {
        if (maxSize < 0) {
            maxSize = 500;
        }

        // 先按 PNG 输出，超过大小时逐步降低 JPEG 质量
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        int q = 100;
        while (output.toByteArray().length > maxSize && q != 10) {
            // reset discards the previous attempt, so each pass measures only the new encoding.
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, q, output);
            q -= 1;
        }

        return output.toByteArray();
    }

}

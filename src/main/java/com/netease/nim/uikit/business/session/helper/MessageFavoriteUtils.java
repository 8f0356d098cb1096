/*
 * Adds a favorite entry to a message's long-press menu and, when that entry is chosen, uploads a
 * favorite record for the message to the server. longClickItemFavorite decides whether the entry
 * appears and maps the message type to a numeric record type. favRecord packs the fields for that
 * type into a request map, submits it with the login token, and reports the result as a toast on
 * the main thread.
 */
package com.netease.nim.uikit.business.session.helper;

import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.CommService;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.commonlib.utils.Utils;
import com.seldanix.commonlib.utils.ZLoger;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

import java.util.HashMap;

public class MessageFavoriteUtils {

    /**
     * A favorite item is added only for types favRecord can store; location, file, custom,
     * notification, video, tip, avchat, undef and robot-sent robot messages get no menu entry.
     */
    public static void longClickItemFavorite(Container container, IMMessage message, CustomAlertDialog alertDialog) {
        MsgTypeEnum msgType = message.getMsgType();
        // Because && binds tighter than ||, the robot clause excludes only robot messages whose
        // attachment is null or robot-sent. The empty branch adds nothing to the menu.
        if (msgType == MsgTypeEnum.location
                || msgType == MsgTypeEnum.file
                || msgType == MsgTypeEnum.custom
                || msgType == MsgTypeEnum.notification
                || msgType == MsgTypeEnum.video
                || msgType == MsgTypeEnum.tip
                || msgType == MsgTypeEnum.avchat
                || msgType == MsgTypeEnum.undef
                || msgType == MsgTypeEnum.robot && (message.getAttachment() == null || ((RobotAttachment) message.getAttachment()).isRobotSend())) {

        } else {
            alertDialog.addItem(container.activity.getString(R.string.favorite), () -> {
                // Record types are 3 for text and user-sent robot messages, 2 for audio, and 1 for
                // image. Any other type that reaches this point uploads nothing.
                if (msgType == MsgTypeEnum.text
                        || msgType == MsgTypeEnum.robot && message.getAttachment() != null && !((RobotAttachment) message.getAttachment()).isRobotSend()) {
                    ZLoger.e("MessageFavoriteUtils " + message.getContent());
                    ZLoger.e("MessageFavoriteUtils " + message.getTime());
                    // Text keeps its content and time; the duration -1 and the empty resource are
                    // not used by type 3.
                    favRecord(3, message.getFromNick(), message.getContent(), message.getTime(), -1, "");
                } else if (msgType == MsgTypeEnum.audio) {
                    AudioAttachment audio = (AudioAttachment) message.getAttachment();
                    ZLoger.e("MessageFavoriteUtils " + audio.getPath());
                    // The audio URL is passed in as resource, which favRecord stores under the msg
                    // key; the duration comes from the attachment.
                    favRecord(2, message.getFromNick(), "", message.getTime(), audio.getDuration(), audio.getUrl());
                } else if (msgType == MsgTypeEnum.image) {
                    ImageAttachment image = (ImageAttachment) message.getAttachment();
                    ZLoger.e("MessageFavoriteUtils " + image.getUrl());
                    // Images send only the URL; the nick and time passed here are not used by type
                    // 1.
                    favRecord(1, message.getFromNick(), "", message.getTime(), -1, image.getUrl());
                }

            });
        }
    }


    //收藏
    public static void favRecord(int type, String nickname, String msg, long addTime, long duration, String resource) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        // Type 1 sends resources as the plain URL string, while types 2 and 3 send a JSON object.
        // Any other type sends only the type field.
        if (type == 1) {
            map.put("resources", resource);
        } else if (type == 2) {
            JSONObject jo = new JSONObject();
            jo.put("nickname", nickname);
            jo.put("msg", resource);
            jo.put("addTime", addTime);
            jo.put("duration", duration);

            map.put("resources", jo);

        } else if (type == 3) {
            JSONObject jo = new JSONObject();
            jo.put("nickname", nickname);
            jo.put("msg", msg);
            jo.put("addTime", addTime);
            map.put("resources", jo);
        }
        RetrofitManager.getInstance().createService(CommService.class)
                .submitUserCollect(Utils.getLoginToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject resultObj) {
                        // Both success and failure show a toast and nothing is returned to the
                        // caller. On failure, e.msg + "" turns a null message into the text
                        // "null".
                        ToastUtils.toastMessage(R.drawable.ic_toast_success, "收藏成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.toastMessage(R.drawable.ic_toast_failed, e.msg + "");
                    }
                });
    }
}

/*
 * Base RxJava observer that turns each server reply into either onSuccess with the parsed JSON
 * object or onError with an ApiException holding a numeric code and message. Throwables from the
 * stream pass through ExceptionEngine first. Failures found in the reply body go straight to the
 * ApiException overload. Subclasses implement the two abstract callbacks and may override
 * onCompleted.
 */
package com.seldanix.commonlib.http;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;

import android.support.annotation.RequiresPermission;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldanix.commonlib.eventBus.MainPageEventBus;
import com.seldanix.commonlib.utils.NetworkUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ZLoger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：服务器接口回调监听器
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @RequiresPermission(ACCESS_NETWORK_STATE)
    @Override
    public void onSubscribe(Disposable d) {
        // With no connection, the subscription is disposed at once and the subscriber gets code
        // 1001, then a completion callback.
        if (!NetworkUtils.isConnected()) {
            ApiException e = new ApiException(new Exception(), 1001);
            e.msg = "暂无网络连接";
            d.dispose();
            onError(e);
            onComplete();
        }
    }

    @Override
    public void onNext(T t) {
        // The value is expected to be a JSON object string with success, status and message
        // fields, like the String results of CommService.
        String val = String.valueOf(t);
        ZLoger.i("http --->" + val);
        if (StringUtils.isEmpty(val)) {
            ApiException e = new ApiException(new Exception(), 1005);
            e.msg = "数据异常";
            // Because e is typed ApiException, this calls the abstract overload rather than
            // onError(Throwable), so ExceptionEngine is skipped.
            onError(e);
        } else {
            JSONObject jsonObject = JSON.parseObject(val);
            boolean success = jsonObject.getBoolean("success");
            int status = jsonObject.getIntValue("status");
            String message = jsonObject.getString("message");
            // A reply succeeds only if success is true and status is 200. Other statuses map as
            // follows: 401 to 1007 plus a main-page event, 406 to 1008, 409 to 1009 with a fixed
            // message, and 424 to 424. Everything else, including success false with status 200,
            // maps to 1006.
            if (!success || status != 200) {
                if (status == 401) {
                    // 通知主页处理
                    ApiException e = new ApiException(new Exception(), 1007);
                    EventBus.getDefault().post(new MainPageEventBus(-100));
                    e.msg = "" + message;
                    onError(e);

                } else if (status == 406) {
                    ApiException e = new ApiException(new Exception(), 1008);
                    e.msg = "" + message;
                    onError(e);
                } else if (status == 409) {
                    // 该帳号未注册
                    ApiException e = new ApiException(new Exception(), 1009);
                    e.msg = "该账号未注册";
                    onError(e);
                } else if (status == 418) {
                    ApiException e = new ApiException(new Exception(), 1006);
                    e.msg = "" + message;
                    onError(e);
                } else if (status == 424) {
                    ApiException e = new ApiException(new Exception(), 424);
                    e.msg = "" + message;
                    onError(e);
                } else {
                    ApiException e = new ApiException(new Exception(), 1006);
                    e.msg = "" + message;
                    onError(e);
                }
            } else {
                onSuccess(jsonObject);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ZLoger.e("http --->" + e.getMessage());
        onError(ExceptionEngine.handlerException(e));
    }

    @Override
    public void onComplete() {
        onCompleted();
    }

    public void onCompleted() {

    }

    public abstract void onError(ApiException e);

    public abstract void onSuccess(JSONObject jsonObject);

}

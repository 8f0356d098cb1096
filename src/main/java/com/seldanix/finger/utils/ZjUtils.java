/*
 * Static helpers used across the app: reading the saved login token, formatting and masking text,
 * unwrapping the server's JSON envelope, building H5 addresses, and driving UI pieces such as the
 * banner, the full-screen image viewer and share actions. The JSON readers go through getData or
 * read "data" directly, and they turn a missing field or a parse exception into null or 0 instead
 * of throwing. imagePreview reuses handlerFavorite for its delete button. The order and package
 * URLs end with an empty token parameter that the caller must fill in.
 */
package com.seldanix.finger.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ms.banner.Banner;
import com.seldanix.commonlib.config.BaseConfig;
import com.seldanix.commonlib.http.ApiException;
import com.seldanix.commonlib.http.BaseObserver;
import com.seldanix.commonlib.http.RetrofitManager;
import com.seldanix.commonlib.http.RxHelper;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.JSONUtils;
import com.seldanix.commonlib.utils.SharedPreUtils;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.ToastUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.ZjApp;
import com.seldanix.finger.adapter.ImageBannerHolder;
import com.seldanix.finger.api.ApiService;
import com.seldanix.finger.bean.bus.DeleteFavImgBus;
import com.seldanix.finger.bean.merchant.BannerBean;
import com.seldanix.finger.config.Constants;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用公用方法：登录 token、数字格式、接口信封 {"data": ...} 的解析、轮播图、收藏、分享、大图预览、网页地址
 */
public class ZjUtils {

    /**
     * 登录页在云信登录成功后存下的 token，未登录时为 ""
     */
    public static String getToken() {
        Object token = SharedPreUtils.getSPValue(ZjApp.getInstance(), BaseConfig.SP_USER_TOKEN, "");
        // Any stored value is turned into text with String.valueOf; only null is mapped to the
        // empty default.
        return token == null ? "" : String.valueOf(token);
    }

    /**
     * 四舍五入保留 digits 位小数，位数不足补 0，如 formatNum(9.9, 2) 为 "9.90"，formatNum(3.0, 0) 为 "3"
     */
    public static String formatNum(double num, int digits) {
        // BigDecimal.valueOf throws NumberFormatException for NaN and infinity, so those values
        // are formatted as 0.
        if (Double.isNaN(num) || Double.isInfinite(num)) {
            num = 0;
        }
        // valueOf works from the double's shortest decimal string, so 2.675 rounds HALF_UP to 2.68
        // and is not thrown off by its binary value. toPlainString keeps very large or very small
        // results out of exponent notation.
        return BigDecimal.valueOf(num).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 分页列表：data.list；没有或读不出时为 null
     */
    public static <T> List<T> getListData(JSONObject json, Class<T> clazz) {
        JSONObject data = getData(json);
        if (data == null) {
            return null;
        }
        try {
            // Any exception while reading or converting the list is treated as no list.
            JSONArray list = data.getJSONArray("list");
            return list == null ? null : JSONUtils.parseDataToList(list.toJSONString(), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 分页列表的总条数：data.total，没有时为 0
     */
    public static int getTotal(JSONObject json) {
        JSONObject data = getData(json);
        if (data == null) {
            return 0;
        }
        try {
            // getIntValue gives 0 for a missing "total", so a missing field and an unreadable one
            // both end up as 0.
            return data.getIntValue("total");
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * data 本身是数组；没有或读不出时为 null，空数组为空列表
     */
    public static <T> List<T> getListOfData(JSONObject json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            // This reads "data" directly rather than through getData, because here the envelope's
            // data is an array, not an object.
            JSONArray data = json.getJSONArray("data");
            return data == null ? null : JSONUtils.parseDataToList(data.toJSONString(), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * data 本身是对象；没有或读不出时为 null
     */
    public static <T> T getDataBean(JSONObject json, Class<T> clazz) {
        JSONObject data = getData(json);
        // The data object is serialized back to a string and then parsed again into the requested
        // class.
        return data == null ? null : JSONUtils.parseDataToBean(data.toJSONString(), clazz);
    }

    /**
     * Shared by getListData, getTotal and getDataBean. A null input, a missing "data" or any
     * exception while reading it all yield null.
     */
    private static JSONObject getData(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return json.getJSONObject("data");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 全屏查看 images，从 position 开始左右翻页，点图片关闭。favId 不为 0 时（从图片收藏进来）
     * 可删除这条收藏，成功后发 DeleteFavImgBus 让收藏列表重新加载
     */
    public static void imagePreview(Context context, int position, List<String> images, int favId) {
        // Nothing is shown for a null context or an empty image list, so callers need not check
        // before calling.
        if (context == null || images == null || images.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_image_preview);
        ViewPager viewPager = dialog.findViewById(R.id.vp_preview);
        TextView indexView = dialog.findViewById(R.id.tv_index);
        TextView deleteView = dialog.findViewById(R.id.tv_delete);
        // Each page is a new full-size ImageView, added in instantiateItem and removed in
        // destroyItem. isViewFromObject compares by identity because the view itself is returned
        // as the page key.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int pos) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageUtils.loadImage(imageView, images.get(pos), -1);
                // Tapping any page closes the whole dialog, not just that image.
                imageView.setOnClickListener(v -> dialog.dismiss());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                indexView.setText((pos + 1) + "/" + images.size());
            }
        });
        // An out-of-range position falls back to the first image. For example, position 5 with 3
        // images opens image 1, shown as 1/3.
        int start = position < 0 || position >= images.size() ? 0 : position;
        viewPager.setCurrentItem(start, false);
        // Needed because a start of 0 does not change the page, so onPageSelected never fires for
        // it.
        indexView.setText((start + 1) + "/" + images.size());
        if (favId != 0) {
            deleteView.setVisibility(View.VISIBLE);
            // Passes type -1, so handlerFavorite removes this one favorite by its id.
            deleteView.setOnClickListener(v -> handlerFavorite(favId, -1, new OnHandlerFavoriteSuccess() {
                @Override
                public void onHandlerSuccess() {
                    ToastUtils.toastMessage(R.drawable.ic_toast_success, "删除成功");
                    dialog.dismiss();
                    EventBus.getDefault().post(new DeleteFavImgBus());
                }

                @Override
                public void onHandlerError(String msg) {
                    ToastUtils.toastMessage(R.drawable.ic_toast_failed, msg);
                }
            }));
        } else {
            deleteView.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * 收藏处理。type 为 -1 时删除 id 这一条收藏；否则 id 传 0，清空该类收藏
     * （BaseConfig.FavoriteType：1 图片，2 音频，3 聊天，4 商铺，5 商品）
     */
    public static void handlerFavorite(int id, int type, OnHandlerFavoriteSuccess listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        RetrofitManager.getInstance().createService(ApiService.class)
                .deleteOrClearCollect(getToken(), map)
                .compose(RxHelper.observabelToMain())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The listener is optional; with null the request still runs and its
                        // result is ignored.
                        if (listener != null) {
                            listener.onHandlerSuccess();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (listener != null) {
                            // e.msg is handed over as it is, for the caller to show.
                            listener.onHandlerError(e.msg);
                        }
                    }
                });
    }

    public interface OnHandlerFavoriteSuccess {
        void onHandlerSuccess();

        void onHandlerError(String msg);
    }

    /**
     * 显示轮播图并自动循环播放，radius 为图片圆角（同 ImageUtils.loadImage）；页面已关闭时不处理
     */
    public static void initBanner(Activity activity, Banner banner, List<BannerBean> list, int radius) {
        // Skips a finishing activity, so a banner is not started on a screen that is going away.
        if (activity == null || activity.isFinishing() || banner == null) {
            return;
        }
        // The banner is made visible here, so a layout can keep it hidden until there are pages to
        // show.
        banner.setVisibility(View.VISIBLE);
        banner.setAutoPlay(true)
                .setLoop(true)
                .setBannerStyle(1)
                .setPages(list, new ImageBannerHolder(radius))
                .start();
    }

    /**
     * 服务端没有商户首页轮播图时用的本地图：点开是优惠套餐列表
     */
    public static List<BannerBean> getMerchantBanner() {
        List<BannerBean> list = new ArrayList<>();
        list.add(localBanner(R.drawable.ic_merchant_center, 4));
        return list;
    }

    /**
     * 服务端没有基金页轮播图时用的本地图，只展示
     */
    public static List<BannerBean> getFundBanners() {
        List<BannerBean> list = new ArrayList<>();
        list.add(localBanner(R.drawable.ic_vip_center, 0));
        return list;
    }

    private static BannerBean localBanner(int drawable, int state) {
        BannerBean bean = new BannerBean();
        bean.setImage("android.resource://" + ZjApp.getInstance().getPackageName() + "/" + drawable);
        bean.setState(state);
        bean.setLink("");
        return bean;
    }

    /**
     * 分享网页：url 链接，title 标题，desc 描述，imgUrl 缩略图（可为空）
     */
    public static void shareUrl(Activity activity, String url, String title, String desc, SHARE_MEDIA platform,
                                String imgUrl, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (!StringUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(activity, imgUrl));
        }
        // The listener is passed to setCallback unchanged, so handling the share result is left to
        // the caller.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    /**
     * 分享一张图片（推广图、邀请图）
     */
    public static void shareBitmap(Activity activity, Bitmap bitmap, SHARE_MEDIA platform, UMShareListener listener) {
        new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, bitmap)).setCallback(listener).share();
    }

    /**
     * 分享出去的 H5 页面，type 1 商户，2 团购
     */
    public static String getShareUrl(String id, int type) {
        // Example: id "12" with type 2 gives H5_HOST + "share/share.html?type=2&id=12"; id is put
        // into the query without encoding.
        return Constants.H5_HOST + "share/share.html?type=" + type + "&id=" + id;
    }

    /**
     * 商城订单页，status 为打开时选中的订单状态；以 "token=" 结尾，由 MarketWebViewActivity 接上 token
     */
    public static String getMarketOrderUrl(int status) {
        // status is the only variable part; the utm_* parameters are the same on every order link.
        // For example, status 2 gives "...order?status=2&utm_source=user_center_orders...&token=".
        return Constants.H5_HOST + "sm/pages/order/order?status=" + status
                + "&utm_source=user_center_orders&utm_medium=app&utm_platform=Android&token=";
    }

    /**
     * 优惠套餐详情页；以 "token=" 结尾，由 MarketWebViewActivity 接上 token
     */
    public static String getPackageDetail(String id) {
        return Constants.H5_HOST + "merchant/#/merchant/packageDetails/packageDetails?id=" + id + "&token=";
    }

    /**
     * 把 [begin, end) 之间的字符换成 *，如 getStarString("张三丰", 1, 3) 为 "张**"
     */
    public static String getStarString(String content, int begin, int end) {
        // Null or empty content, a begin outside the string or an empty range returns the input
        // unchanged.
        if (StringUtils.isEmpty(content) || begin < 0 || begin >= content.length() || end <= begin) {
            return content;
        }
        // An end past the string is clamped. For example, getStarString("abcdef", 2, 10) masks
        // through to the end and gives "ab****".
        int stop = Math.min(end, content.length());
        StringBuilder builder = new StringBuilder(content.substring(0, begin));
        for (int i = begin; i < stop; i++) {
            builder.append('*');
        }
        return builder.append(content.substring(stop)).toString();
    }
}

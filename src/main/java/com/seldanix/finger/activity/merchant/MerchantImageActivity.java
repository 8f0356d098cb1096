/*
 * Shows a merchant's pictures in three three-column grids: the logo, the advert images and the
 * back images. All three come from a MerchantDetailBean passed as a serializable intent extra.
 * Tapping a picture opens a preview of that grid's own list at the tapped position. When the bean
 * holds no data, an empty state with a message and image is shown instead.
 */
package com.seldanix.finger.activity.merchant;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.seldanix.commonlib.base.BaseActivity;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.seldanix.finger.adapter.discount.StoreImageAdapter;
import com.seldanix.finger.bean.merchant.MerchantDetailBean;
import com.seldanix.finger.utils.ZjUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户图片页
 */
public class MerchantImageActivity extends BaseActivity{

    /**
     * The extra must hold a MerchantDetailBean, since it is cast directly.
     */
    public static final String EXTRAS_IMAGES = "extras.images";
    private StateView mStateView;
    private RecyclerView mRvStore;
    private RecyclerView mRvBanner;
    private RecyclerView mRvHj;

    private StoreImageAdapter mStoreAdapter;
    private StoreImageAdapter mBannerAdapter;
    private StoreImageAdapter mHjAdapter;

    private MerchantDetailBean mDetailBean;

    @Override
    protected void init() {
        initTitleBar("店铺图片", "#4BC63C", "", true);
        // The extra must be present, because mDetailBean is dereferenced below with no null check.
        mDetailBean = (MerchantDetailBean) getIntent().getExtras().getSerializable(EXTRAS_IMAGES);
        mRvStore = findView(R.id.rv_store);
        mRvBanner = findView(R.id.rv_banner);
        mRvHj = findView(R.id.rv_hj);
        mStateView = findView(R.id.state_view);

        mRvStore.setLayoutManager(new GridLayoutManager(this, 3));
        mRvBanner.setLayoutManager(new GridLayoutManager(this, 3));
        mRvHj.setLayoutManager(new GridLayoutManager(this, 3));
        // Each grid gets its own adapter, so a click previews only that grid's list.
        mStoreAdapter = new StoreImageAdapter();
        mBannerAdapter = new StoreImageAdapter();
        mHjAdapter = new StoreImageAdapter();

        mRvStore.setAdapter(mStoreAdapter);
        mRvBanner.setAdapter(mBannerAdapter);
        mRvHj.setAdapter(mHjAdapter);

        MerchantDetailBean.DataBean data = mDetailBean.getData();
        if (data != null) {
            mStateView.setState(StateView.STATE_CONTENT);
            // The logo list holds exactly one element, whatever getLogo returns.
            List<String> logo = new ArrayList<>();//门店logo
            logo.add(mDetailBean.getData().getLogo());
            List<String> banner = new ArrayList<>();//门店banner
            // A null list is skipped, which leaves that grid empty while the others still fill.
            if (data.getAdvertImg() != null) {
                for (int i = 0; i < data.getAdvertImg().size(); i++) {
                    banner.add(data.getAdvertImg().get(i).getImg());
                }
            }
            List<String> environment = new ArrayList<>();//环境图片
            if (data.getBackImg() != null) {
                for (int i = 0; i < data.getBackImg().size(); i++) {
                    environment.add(data.getBackImg().get(i).getImg());
                }
            }

            // setNewData replaces each adapter's contents with the lists built above.
            mStoreAdapter.setNewData(logo);
            mBannerAdapter.setNewData(banner);
            mHjAdapter.setNewData(environment);
        } else {
            // The empty state appears only when the whole data object is null, not when individual
            // lists are empty.
            mStateView.setState(StateView.STATE_EMPTY);
            mStateView.setMessage("暂无图片");
            mStateView.setNoDataImg(R.drawable.ic_merchant_empty);
        }
    }

    @Override
    protected void setListeners() {
        // The tapped position indexes into the same adapter's data, so the preview opens on the
        // tapped image.
        mStoreAdapter.setOnItemClickListener((adapter, view, position) -> ZjUtils.imagePreview(this, position, mStoreAdapter.getData(), 0));

        mBannerAdapter.setOnItemClickListener((adapter, view, position) -> ZjUtils.imagePreview(this, position, mBannerAdapter.getData(), 0));

        mHjAdapter.setOnItemClickListener((adapter, view, position) -> ZjUtils.imagePreview(this, position, mHjAdapter.getData(), 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_image;
    }
}

/*
 * Displays one image in the layout's iv_pic view, with its URL taken from the fragment arguments.
 */
package com.seldanix.finger.fragment.comm

import android.os.Bundle
import android.widget.ImageView
import com.seldanix.commonlib.base.BaseFragment
import com.seldanix.commonlib.utils.ImageUtils
import com.seldanix.finger.R

//用户主页顶部图片墙的一张图
class UserPicWallFragment : BaseFragment() {
    private var mImageUrl: String? = null

    companion object {
        /**
         * The URL may be null and is handed to ImageUtils unchanged.
         */
        fun getInstance(imageUrl: String?): UserPicWallFragment {
            val fragment = UserPicWallFragment()
            val args = Bundle()
            args.putString("imageUrl", imageUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_pic_wall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mImageUrl = arguments?.getString("imageUrl")
    }

    override fun init() {
        // -1：按原图加载，不裁圆角
        ImageUtils.loadImage(findView<ImageView>(R.id.iv_pic), mImageUrl, -1)
    }

    /**
     * No listeners: the picture is only displayed.
     */
    override fun setListeners() {
    }
}

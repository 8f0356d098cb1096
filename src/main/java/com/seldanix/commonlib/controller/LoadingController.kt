/*
 * Video controller overlay that draws a cover image, a play icon and a loading spinner over the
 * player, and switches them as the player reports state changes. initView binds the three views,
 * and it must have run before setImagePath or onPlayStateChanged use the lateinit ones.
 * onPlayStateChanged first passes the raw state to an optional listener and then sets
 * visibilities. Views that a branch does not touch keep whatever visibility the previous state
 * left them in.
 */
package com.seldanix.commonlib.controller

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.dueeeke.videoplayer.controller.BaseVideoController
import com.seldanix.commonlib.R
import com.wang.avi.AVLoadingIndicatorView

class LoadingController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseVideoController(context, attrs, defStyleAttr) {
    /*私有数据变量*/
    //通过Glide构建图片
    private val mOptions: RequestOptions = RequestOptions()
            .centerCrop()
            .dontAnimate()
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.drawable.ic_default_pic)
            .error(R.drawable.ic_default_pic)
    //播放状态监听
    private var mOnVideoStatusListener: OnVideoStatusListener? = null

    //预加载
    private var mLoadingView: AVLoadingIndicatorView? = null

    //封面
    private lateinit var mCoverImageView: ImageView

    //播放按钮
    private lateinit var mPlayImageView: ImageView

    override fun getLayoutId(): Int {
        return R.layout.load_video_layout
    }

    override fun initView() {
        super.initView()
        // The spinner is held as nullable and used with ?., whereas the cover and play views are
        // lateinit, so every later use needs this binding done first.
        mLoadingView = findViewById(R.id.loadingBar)
        mCoverImageView = findViewById(R.id.iv_cover)
        mPlayImageView = findViewById(R.id.iv_play)
    }

    /**
     * 设置视频显示默认展示图
     *
     * @param path String
     */
    @SuppressLint("CheckResult")
    fun setImagePath(path: String) {
        //通过Glide设置默认图片
        val builder = Glide.with(context).load(path).apply(mOptions)
        // Glide ties the request to the controller's context and replaces any earlier load into
        // the same ImageView.
        builder.into(mCoverImageView)
    }

    /**
     * 视频播放监听
     *
     * @param listener OnVideoStatusListener
     */
    fun setOnVideoStatusListener(listener: OnVideoStatusListener) {
        this.mOnVideoStatusListener = listener
    }

    override fun showNetWarning(): Boolean {
        return false
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        // The listener sees every state, including ones the when below ignores, before any view
        // changes.
        if (null != mOnVideoStatusListener && null != mOnVideoStatusListener)
            mOnVideoStatusListener?.onVideoStatus(playState)
        // States with no branch leave all three views as they were.
        when (playState) {
            //初始
            0 -> {
                mLoadingView?.visibility = View.GONE
                mCoverImageView.visibility = View.VISIBLE
                mPlayImageView.visibility = View.VISIBLE
            }
            //缓冲完毕时
            2 -> {
                mLoadingView?.visibility = View.GONE
                mCoverImageView.visibility = View.VISIBLE
                mPlayImageView.visibility = View.VISIBLE
            }
            //缓冲过程中
            1 -> {
                // The play icon is not touched here or in 6, so while the spinner shows it keeps
                // whatever the prior state set.
                mCoverImageView.visibility = View.VISIBLE
                mLoadingView?.visibility = View.VISIBLE
            }
            //错误
            -1 -> {
                mLoadingView?.visibility = View.GONE
                mCoverImageView.visibility = View.VISIBLE
                mPlayImageView.visibility = View.VISIBLE
            }
            //播放中
            3 -> {
                // The spinner is left alone here, so it relies on an earlier state having hidden
                // it.
                mCoverImageView.visibility = View.GONE
                mPlayImageView.visibility = View.GONE
            }
            //暂停中
            4 -> {
                mLoadingView?.visibility = View.GONE
                mCoverImageView.visibility = View.VISIBLE
                mPlayImageView.visibility = View.VISIBLE
            }
            //缓冲中
            6 -> {
                mCoverImageView.visibility = View.VISIBLE
                mLoadingView?.visibility = View.VISIBLE
            }
            //缓冲播放
            7 -> {
                mLoadingView?.visibility = View.GONE
                mCoverImageView.visibility = View.VISIBLE
                mPlayImageView.visibility = View.VISIBLE
            }
            //播放完成
            5 -> {
                // The play icon keeps its prior visibility on completion.
                mLoadingView?.visibility = View.GONE
                mCoverImageView.visibility = View.GONE
            }
        }
    }


    interface OnVideoStatusListener {
        /**
         * 检测视频播放
         *
         * @param status Int
         */
        fun onVideoStatus(status: Int)
    }
}

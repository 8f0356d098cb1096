/*
 * Full-screen preview that plays one picked video on loop and, when allowed, lets the user confirm
 * it as a selection. init reads the MediaFile and an isShow flag from the launching Intent, shows
 * or hides the commit button, and starts playback. The commit click hands the file to the shared
 * SelectionManager and returns RESULT_OK, and onDestroy releases the player.
 */
package com.seldanix.commonlib.imagePicker.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dueeeke.videoplayer.player.VideoView
import com.gyf.immersionbar.ImmersionBar
import com.seldanix.commonlib.R
import com.seldanix.commonlib.base.BaseActivity
import com.seldanix.commonlib.imagePicker.bean.MediaFile
import com.seldanix.commonlib.imagePicker.manager.SelectionManager

class VideoPreActivity : BaseActivity() {
    /*私有数据变量*/
    //视频文件信息
    private var mediaFile: MediaFile? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_video_player
    }

    override fun init() {
        //隐藏掉TitleBar
        mTitleBarView.visibility = View.GONE
        ImmersionBar.with(this).titleBar(R.id.toolbar_video).keyboardEnable(true).init()
        findViewById<VideoView>(R.id.videoView).visibility = View.VISIBLE
        // A missing "bean" extra makes this cast throw, so callers must always supply it.
        mediaFile = intent.getSerializableExtra("bean") as MediaFile
        val isShow = intent.getBooleanExtra("isShow", true)
        if (isShow) {
            findViewById<TextView>(R.id.tv_commit).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_commit).visibility = View.GONE
        }
        findViewById<VideoView>(R.id.videoView).setUrl(mediaFile?.path)
        findViewById<VideoView>(R.id.videoView).setLooping(true)
        findViewById<VideoView>(R.id.videoView).start()
    }

    override fun setListeners() {
        //完成选择视频将信息回传到调用页面
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            // If the manager refuses the file, the activity stays open and sets no result.
            if (SelectionManager.getInstance().addImageToSelectList(mediaFile)) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //释放播放器控件
        findViewById<VideoView>(R.id.videoView).release()
    }
}

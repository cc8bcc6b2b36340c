package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.databinding.ActivityPublishTopicBinding
import com.cyvitra.zybox.ui.base.BaseActivity

/** Writes a video post: the same form as PublishTopicMixActivity. */
class PublishVideoActivity : BaseActivity<ActivityPublishTopicBinding>() {

    override fun initActivity() = initPublishForm("发布视频", null)
}

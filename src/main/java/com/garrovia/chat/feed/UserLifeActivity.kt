/*
 * Hosts the feed fragment from FeedFragmentFactory for the uid in INFO_KEY, falling back to the
 * signed-in user's uid when the extra is absent.
 */
package com.garrovia.chat.feed

import app.user.UserManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseListActivity
import databinding.ActivityUserLifeBinding
import router.FeedFragmentFactory

/**
 * A user's moments ("/life/user", the user's uid as INFO_KEY; without one, the signed-in user's):
 * the feed page of [FeedFragmentFactory] under a title bar with back.
 */
@Route(path = "/life/user")
class UserLifeActivity : BaseListActivity<ActivityUserLifeBinding>() {
    override fun initView() {
        // Adds the fragment only when the container is empty, because after recreation the
        // fragment manager restores the old fragment and a second add would stack two of them.
        if (supportFragmentManager.findFragmentById(binding.container.id) == null) {
            val uid = intent.getStringExtra("INFO_KEY") ?: UserManager.instance.getUid()
            supportFragmentManager.beginTransaction()
                .add(binding.container.id, FeedFragmentFactory.create(uid, false))
                .commitNow()
        }
    }
}

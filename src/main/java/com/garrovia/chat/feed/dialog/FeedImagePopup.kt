/*
 * Shows a full-screen black popup for a feed moment: its pictures, or a single video page when the
 * moment is type 2 and has a video, along with the author's details and action buttons. create
 * builds the popup, hands the media list and a FeedImageLoader to the parent's showImages, and
 * shows it through XPopup. onCreate then binds the views, wires the player callbacks and
 * subscribes to two LiveEventBus channels. The binding is the shared state: it is set in onCreate
 * and nulled in onDestroy, so the handlers check it or use safe calls. Loading starts in onShow,
 * playback follows the host's pause and resume, and onDismiss releases the loader and stops the
 * progress loop.
 */
package com.garrovia.chat.feed.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.extension.setNickname
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.LifeMoment
import com.lxj.xpopup.XPopup
import router.ArouterNavigator
import com.garrovia.chat.feed.PraiseManager
import com.garrovia.chat.feed.R
import app.binding.FeedImageDialogBinding
import app.ui.FeedImageLoader
import app.ui.FeedVideo
import app.ui.TimeFormatter
import app.viewscope.DisplayUtils
import app.user.AppActivityManager
import app.user.ChatLauncher
import app.user.ImManager
import app.user.UserManager
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeedImagePopup constructor(
  context: Context,
  val feedMoment: LifeMoment
) : BaseFeedImagePopup(context) {

  companion object {

    /**
     * Builds and shows the popup in one step and returns it. The delete and permission callbacks
     * are read only when a menu action fires, so a caller can still set them after show.
     */
    fun create(
      context: Context,
      feedMoment: LifeMoment,
      imageView: ImageView,
      rvPhoto: RecyclerView? = null,
      imagePosition: Int = 0,
      @IdRes imageViewId: Int? = null
    ): FeedImagePopup {

      return FeedImagePopup(context, feedMoment).apply {

        // Type 2 alone is not enough: a type-2 moment with a null video falls back to its picture
        // list, and its loader is then built with isVideo false.
        val isVideo = feedMoment.type == 2 && feedMoment.video != null
        val list = if (isVideo) listOf(FeedVideo(feedMoment.video!!, feedMoment.videoFirst)) else feedMoment.pic
        // The page label follows page changes through the parent's onPageSelected.
        showImages(imageView, rvPhoto, imageViewId, imagePosition, list, FeedImageLoader(isVideo))

        // With isDestroyOnDismiss set, a dismissed popup is destroyed, which reaches onDestroy and
        // nulls the binding.
        XPopup.Builder(context)
          .navigationBarColor(Color.BLACK)
          .isDestroyOnDismiss(true)
          .isDarkTheme(true)
          .asCustom(this)
          .show()
      }
    }
  }

  /**
   * Null before onCreate and after onDestroy, which is why later code reaches it only through safe
   * calls or a null check.
   */
  private var binding: FeedImageDialogBinding? = null
  /**
   * Holds the one pending progress-refresh coroutine; changeProgress cancels the previous job
   * before starting a new one, so only one loop runs.
   */
  private var progressJob: Job? = null
  /**
   * Read by the delete action; while it is null, delete does nothing, not even dismiss.
   */
  var popDeleteCallback: (() -> Unit)? = null
  var popPermissionCallback: (() -> Unit)? = null

  override fun getImplLayoutId(): Int = R.layout.feed_popup_image

  override fun onCreate() {
    super.onCreate()
    binding = FeedImageDialogBinding.bind(customView)
    bgColor = Color.BLACK
    setupPager()

    binding?.pagerView?.apply {
      val params = layoutParams as ConstraintLayout.LayoutParams
      // Places the page label below the status bar plus 10 dp, because the popup covers the whole
      // screen.
      params.setMargins(0, DisplayUtils.getStatusBarHeight(this@FeedImagePopup.context) + DisplayUtils.dpToPx(10), 0, 0)
      layoutParams = params
    }

    this.binding?.closeIv?.setOnClickListener {
      dismiss()
    }

    val loader = imageLoader as? FeedImageLoader
    // Player callbacks are wired only for type-2 moments whose loader is a FeedImageLoader.
    if (loader != null && feedMoment.type == 2) {

      // True means playing: the icon switches and the progress loop restarts on the current
      // player. False only switches the icon, and the running loop keeps polling.
      loader.setOnPlayStateChanged { pre ->
        if (pre) {
          this.binding?.playIv?.setImageResource(R.drawable.ic_video_playing)
          loader.player?.apply {
            changeProgress(this)
          }
        } else {
          this.binding?.playIv?.setImageResource(R.drawable.ic_video_paused)
        }
      }

      loader.setOnTitleChanged {
        this.binding?.titleTv?.text = it
      }

      // The play button gets its click handler only once the player is ready, and the player is
      // asserted non-null at that point.
      loader.setOnPlayerReady {

        if (feedMoment.type != 2) return@setOnPlayerReady
        imageLoader as? FeedImageLoader ?: return@setOnPlayerReady

        this.binding?.playIv?.setOnClickListener {
          loader.togglePlay()
        }

        changeProgress(loader.player!!)
      }
    }

    bindMoment()

    // Keeps the private-visibility badge in step with changes made elsewhere; events for other
    // moment ids are ignored. The badge shows only to the author, and only when isAllowOtherSee is
    // 0.
    LiveEventBus.get<LifeMoment>("FEED_PRIVATE")
      .observe(this) { moment: LifeMoment ->
        if (binding == null || moment.id != feedMoment.id) return@observe

        //更新本地动态的可见状态
        feedMoment.isAllowOtherSee = moment.isAllowOtherSee
        binding?.apply {
          val show = feedMoment.uid == UserManager.instance.getUid()
              && feedMoment.isAllowOtherSee == 0
          ivIsAllowOtherSee.visibility = if (show) View.VISIBLE else View.GONE
        }
      }

    // The event carries a user id; a match marks this moment as greeted, so the heart icon
    // switches and its click opens the chat.
    LiveEventBus.get<String>("USER_HEART").observe(this) { s: String ->
      if (feedMoment.uid == s) {
        feedMoment.greet = 1
        updateGreetIcon(feedMoment)
      }
    }

  }

  override fun onDismiss() {
    super.onDismiss()
    // The dismiss callback (the builder's) runs after this; the loader is released and the
    // progress job cancelled first.
    (imageLoader as FeedImageLoader).release()

    progressJob?.cancel()
  }

  fun bindTopic(moment: LifeMoment, tagTv: TextView) {
    val topic = moment.topic
    if (topic != null) {
      tagTv.visibility = View.VISIBLE
      tagTv.text = topic.title
    } else {
      tagTv.visibility = View.GONE
    }
  }

  /**
   * Polls the player every 100 ms by relaunching itself. Each pass computes position*100/duration;
   * for example, 45000 of 90000 ms gives 50, and the time label is built from 45 whole seconds. A
   * duration of 0 leaves progress at 0, so polling continues. The loop ends only when integer
   * division reaches exactly 100, or when the job is cancelled.
   */
  private fun changeProgress(player: ExoPlayer) {
    progressJob?.cancel()

    progressJob = lifecycleScope.launch {

      var progress = 0
      if (player.duration != 0L) {
        progress = (player.currentPosition * 100 / player.duration).toInt()

        this@FeedImagePopup.binding?.progressBar?.progress = progress
        this@FeedImagePopup.binding?.progressTv?.text = TimeFormatter.format((player.currentPosition / 1000).toInt())
      }

      if (progress != 100) {
        delay(100)
        changeProgress(player)
      }
    }
  }

  fun showMoreMenu() {
    // Delete dismisses the popup before running popDeleteCallback; the permission action only
    // forwards to popPermissionCallback.
    ImManager.showMoreMenu(context, feedMoment,
      deleteCallback = {
        if (popDeleteCallback == null) return@showMoreMenu
        dismiss()
        popDeleteCallback?.invoke()
      },
      changePermissionCallback = {
        popPermissionCallback?.invoke()
      })
  }

  fun setClickListeners(vararg views: View) {
    // Every given view shares one listener, built with the inherited position as it stands at call
    // time.
    val clickListener = PraiseClickListener(position)
    views.forEach { item ->
      item.setOnClickListener(clickListener)
    }
  }

  /**
   * Registers an observer with PraiseManager for this moment; updates are dropped once the popup
   * is hidden or its binding is gone. A count of zero shows as empty text, and hiding the star
   * when praised is posted to tvStar's queue, so it runs after this update.
   */
  fun refreshPraise() {
    PraiseManager.getInstance().observe(feedMoment) {
      if (isShow.not() || binding == null) return@observe

      //更新赞UI
      binding?.apply {
        tvStar.text = if (feedMoment.praiseCount == 0) "" else feedMoment.praiseCount.toString()
        ivStar.isSelected = feedMoment.praiseState == 1

        if (feedMoment.praiseState == 1) {
          tvStar.post {
            ivStar.visibility = View.INVISIBLE
          }
        } else {
          ivStar.visibility = View.VISIBLE
        }
      }
    }
  }

  inner class PraiseClickListener(val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
      //已经赞过
      if (feedMoment.praiseState != 0) return
      refreshPraise()
    }
  }

  /**
   * Greeted wins over gender, so a greeted male author gets ic_feed_greeted; otherwise the male or
   * the female heart is used.
   */
  fun updateGreetIcon(feedMoment: LifeMoment) {
    binding?.apply {
      ivHeartbeat.setImageResource(when {
        feedMoment.isGreet -> R.drawable.ic_feed_greeted
        feedMoment.isMale -> R.drawable.ic_feed_heartbeat_male
        else -> R.drawable.ic_feed_heartbeat_female
      })
    }
  }

  /**
   * Fills each author, content and badge view from feedMoment and sets the click handlers. Called
   * from onCreate after the player wiring, and returns at once if the binding is gone.
   */
  fun bindMoment() {
    if (binding == null) return

    binding?.apply {

      tvRecommend.visibility = if (feedMoment.isRecommend == 1) View.VISIBLE else View.GONE

      ivStar.visibility = View.VISIBLE
      ivStar.isSelected = feedMoment.praiseState == 1
      setClickListeners(binding!!.tvStar, binding!!.ivStar)
      portraitView.setUrls(feedMoment.avatar, feedMoment.decoration?.avatarFrame)
      timeTv.text = feedMoment.time
      tvName.setNickname(feedMoment.nickname, feedMoment.decoration?.colorNickname, false)
      ageTv.text = feedMoment.age.toString()

      val allowOtherSee = feedMoment.uid == UserManager.instance.getUid()
          && feedMoment.isAllowOtherSee == 0
      ivIsAllowOtherSee.visibility = if (allowOtherSee) View.VISIBLE else View.GONE

      tvStar.text = if (feedMoment.praiseCount == 0) "" else feedMoment.praiseCount.toString()
      bindTopic(feedMoment, tvTag)
      bindText(layoutTextContext, tvContent, feedMoment.content)

      tvTag.setOnClickListener {
        val topic = feedMoment.topic
        if (topic != null) ArouterNavigator.navigate("/life/topic", topic.id.toString())
      }

      groupVideo.visibility = if (feedMoment.type == 2) View.VISIBLE else View.GONE
      // Authors never see the heart button on their own moment.
      ivHeartbeat.visibility = if (feedMoment.uid == UserManager.instance.getUid()) {
        View.GONE
      } else {
        View.VISIBLE
      }

      updateGreetIcon(feedMoment)

      // If greeted, the popup dismisses and opens the chat; if not, a heart is sent from the top
      // activity, and nothing happens when there is none. The icon itself changes only when
      // USER_HEART later reports this uid.
      ivHeartbeat.setOnClickListener {
        if (feedMoment.isGreet) {
          dismiss()
          ChatLauncher.openChat(feedMoment.uid, feedMoment.avatar, feedMoment.nickname)
        } else {
          val activity = AppActivityManager.instance.topActivity
          if (activity != null) {
            UserManager.instance.sendHeart(
              activity,
              root,
              feedMoment.uid,
              fromPage = BuyDiamondViewFrontPage.DYNAMIC_GO.frontPage
            )
          }
        }
      }
      moreIv.setOnClickListener {
        showMoreMenu()
      }
      vipIv.visibility =
        if (feedMoment.isVip && feedMoment.isMale) View.VISIBLE else View.GONE
      realPortraitTv.visibility =
        if (feedMoment.avatarStatus == 1 && !feedMoment.isMale) View.VISIBLE else View.GONE
      tvStatus.visibility =
        if (feedMoment.isOnline == 1) View.VISIBLE else View.GONE
    }
  }

  /**
   * Gives the parent the label it updates on page changes; null before onCreate and after
   * onDestroy.
   */
  override fun getPagerView(): TextView? {
    return binding?.pagerView
  }

  override fun onShow() {
    super.onShow()
    // Loading is posted, so it runs on the view's queue after onShow returns.
    this.post {
      (this.imageLoader as FeedImageLoader).load()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // With binding null, late bus, praise or player callbacks take their null branches instead of
    // touching released views.
    binding = null
    progressJob?.cancel()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    if (imageLoader == null) return

    // Pauses only video moments; runCatching swallows any failure, including that of the cast.
    runCatching {
      (imageLoader as FeedImageLoader).apply {
        if (feedMoment.type == 2) {
          pause()
        }
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    if (imageLoader == null) return

    // Resumes only video moments, under the same runCatching as onPause.
    runCatching {
      (imageLoader as FeedImageLoader).apply {
        if (feedMoment.type == 2) {
          resume()
        }
      }
    }
  }
}

/*
 * Holds the signed-in user's session state as one shared object: the loaded profile, whose fields
 * drive the account checks (frozen, banned, teen, VIP, region) that gate actions, plus flags for
 * calls, floating windows and the recharge page. Conversation lists built from IM by
 * updateConversations sit in synchronized lists and are replaced wholesale under the shared lock.
 * The pinned list is also stored under a key built from keyPrefix and keySuffix and is read back
 * when memory holds none. Heart sending passes through runIfAllowed and a view model, and pay
 * reporting goes through the repository.
 */
package app.user

import android.graphics.drawable.NinePatchDrawable
import android.util.Log
import android.view.ViewGroup
import androidx.collection.LruCache
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.IMPinnedListData
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.ReportPayingBean
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import com.garrovia.chat.common.util.AppToast
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.imsdk.v2.V2TIMConversation
import app.ui.GiftAnimationHelper
import app.ui.MmkvStore
import app.viewscope.launchRequest
import logging.AppSdk
import kotlinx.coroutines.MainScope
import router.ArouterNavigator
import yk.R
import java.util.Collections

/**
 * The constructor is private, so callers reach the single object through instance, holder,
 * getHolder or getInstance.
 */
class UserManager private constructor() {

    var sourceType: Int = 0
    private var keyPrefix: String = "tc"
    /**
     * Second half of the pinned-list storage key. Set it before getSortedPinnedList or
     * updatePinnedList so each reads and writes the matching stored list; for example, prefix "tc"
     * with suffix "42" gives "tc_42".
     */
    var keySuffix: String = ""
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Shared monitor for every conversation-list read and replace below. The lists are also
     * synchronized one by one, but this lock makes each clear-then-addAll a single step for other
     * holders of the lock.
     */
    val lock = Any()

    private var recentConversations: MutableList<ImRecentConversation> = Collections.synchronizedList(mutableListOf<ImRecentConversation>())

    private var pendingList: MutableList<ImRecentConversation> = Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    private var historyList: MutableList<ImRecentConversation> = Collections.synchronizedList(mutableListOf<ImRecentConversation>())

    private var cachedList: MutableList<ImRecentConversation> = Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    /**
     * Public, so outside code can change it without the lock. getSortedPinnedList sorts this same
     * list in place.
     */
    var pinnedList: MutableList<ImRecentConversation> = Collections.synchronizedList(mutableListOf<ImRecentConversation>())

    var isVip: Boolean = false
    var extraTag: String? = ""
    var isReportable: Boolean = false
    var primaryUserId: String? = null
    var secondaryUserId: String? = null
    /**
     * Setting the profile caches its uid and passes it to AppSdk. Setting null passes an empty id
     * to AppSdk, and saveUserIdCache then writes nothing, so the last cached id stays.
     */
    var userInfo: UserBaseInfoResponse? = null
        set(value) {
            field = value
            saveUserIdCache()
            val uid = value?.uid ?: ""
            AppSdk.setUserId(uid)
        }


    var chatResponse: ImChatResponse? = null
    var isPending: Boolean = false
    var isSynced: Boolean = false
    var isTeenFlag = false
    var isLoaded = false

    /** Whether the user's data has been loaded (isLoaded); the gift banner is shown only then. */
    fun isReady(): Boolean = isLoaded

    /** Whether the recharge page is open in the web container (set while it is). */
    private var rechargePageOpen = false

    fun setOnRechargePage(open: Boolean) {
        rechargePageOpen = open
    }

    fun isOnRechargePage(): Boolean = rechargePageOpen
    /**
     * Main-dispatcher coroutine scope in which reportPaying launches its request.
     */
    private val scope = MainScope()
    private val repository by lazy {
        UserRepository()
    }
    val imageCache by lazy {
        // Holds at most 50 drawables counted by entry, since sizeOf is not overridden; the least
        // recently used entry is evicted first.
        LruCache<String, NinePatchDrawable>(50)
    }

    companion object {
        const val KEY_LOGIN_TOKEN = "LOGIN_TOKEN"
        fun getLoginToken(): String {
            // Returns an empty string when no token is stored or the store yields null.
            return MmkvStore.getString2(KEY_LOGIN_TOKEN, "") ?: ""
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create one
         * object.
         */
        val instance: UserManager by lazy { UserManager() }

        /** The same [instance], as other screens name it. */
        val holder: UserManager get() = instance

        /**
         * JvmName keeps this function apart from the getter generated for holder, which would
         * otherwise also be named getHolder on the JVM.
         */
        @JvmName("holderInstance")
        fun getHolder(): UserManager = instance

        /**
         * Same reason as above: the property instance already produces a JVM getter named
         * getInstance.
         */
        @JvmName("sameInstance")
        fun getInstance(): UserManager = instance

        /**
         * 跳转用户详情的统一入口
         */
        fun openUserDetail(userId: String) {
            // The id travels as the "uid" string extra of the route.
            ArouterNavigator.navigate("/home/userDetail") { withString("uid", userId) }
        }
    }

    fun hasHeight(): Boolean {
        return !userInfo?.height.isNullOrBlank()
    }

    fun hasPurpose(): Boolean {
        return !userInfo?.purpose.isNullOrBlank()
    }

    fun isMale(): Boolean {
        return userInfo?.sex == 1
    }

    fun isFigureAudited(): Boolean {
        return userInfo?.isFigureAuditStatus ?: false
    }

    fun isRealNameVerified(): Boolean {
        return userInfo?.isRealName ?: false
    }

    fun hasHomeRegion(): Boolean {
        // Both the province id and the city id must be positive. A missing profile or field counts
        // as 0, so province 11 with city 0 gives false.
        return (userInfo?.homeProvinceId ?: 0) > 0 && (userInfo?.homeCityId ?: 0) > 0
    }

    /**
     * An explicit id wins. With the default empty id, the uid cached by saveUserIdCache is used,
     * and if that is also empty nothing is set.
     */
    fun setUserIdForCrash(id: String = "") {
        if (id.isNotEmpty()) {
            CrashReport.setUserId(id)
        } else {
            val cacheId = MmkvStore.getString2("USER_ID_CACHE", "")
            if (!cacheId.isNullOrEmpty()) {
                CrashReport.setUserId(cacheId)
            }
        }
    }

    fun hasAssets(): Boolean {
        return !userInfo?.assets.isNullOrBlank()
    }

    fun isTeen(): Boolean {
        return userInfo?.teenState == 1
    }

    val isTeenState: Boolean
        get() = isTeen()

    /** Whether the user came in from a source (sourceType set). */
    val isSourceType: Boolean
        get() = sourceType != 0

    fun isFrozen(): Boolean {
        // State 7 is read as frozen and state 6 as banned. Any other state, or no profile, passes
        // both checks.
        return userInfo?.state == 7
    }

    fun isBanned(): Boolean {
        return userInfo?.state == 6
    }

    /** A call may be offered to the user: the account is neither frozen, banned nor in teen mode. */
    val isCallAllowed: Boolean
        get() = !isFrozen() && !isBanned() && !isTeen()

    fun isRealPortraitVerified(): Boolean {
        return userInfo?.isRealPortrait ?: false
    }

    fun isVipUser(): Boolean {
        return userInfo?.isVip == true
    }

    fun hasNowRegion(): Boolean {
        return (userInfo?.nowProvinceId ?: 0) > 0 && (userInfo?.nowCityId ?: 0) > 0
    }

    fun hasPhone(): Boolean {
        return !userInfo?.phone.isNullOrEmpty()
    }

    /**
     * Frozen is checked before banned, so at most one toast shows. The block runs synchronously on
     * the caller's thread, and only when neither check applies.
     */
    fun runIfAllowed(runnable: () -> Unit) {
        if (UserManager.instance.isFrozen()) {
            AppToast.show(R.string.this_account_is_currently_frozen)
        } else if (UserManager.instance.isBanned()) {
            AppToast.show(R.string.this_account_is_currently_banned)
        } else {
            runnable()
        }
    }

    /**
     * Replaces the contents rather than the list object, so references already handed out by
     * getCachedList see the new entries.
     */
    fun setCachedList(data: MutableList<ImRecentConversation>) {
        synchronized(lock) {
            this.cachedList.clear()
            this.cachedList.addAll(data)
        }
    }

    fun setPendingList(data: MutableList<ImRecentConversation>) {
        synchronized(lock) {
            this.pendingList.clear()
            this.pendingList.addAll(data)
        }
    }

    fun saveUserIdCache() {
        userInfo?.let {
            MmkvStore.putString2("USER_ID_CACHE", it.uid)
        }
    }

    fun setHistoryList(data: MutableList<ImRecentConversation>) {
        synchronized(lock) {
            this.historyList.clear()
            this.historyList.addAll(data)
        }
    }

    @JvmName("userInfoOrNull")
    fun getUserInfo(): UserBaseInfoResponse? = userInfo

    /** A VIP has no love-connect limit: its notice (DialogLoveConnectLimit) is not shown. */
    fun isUnlocked(): Boolean = isVipUser()

    /**
     * The chat list as IM holds it ([ChatLauncher.sync]): every conversation (history), the recent
     * ones, and those waiting for the user's reply (pending: the last message came from the other
     * side, and the conversation is not pinned).
     */
    fun updateConversations(list: List<V2TIMConversation>) {
        // Each IM conversation becomes one entry. A conversation without a last message gets
        // isSelf false and timestamp 0, so it counts as awaiting a reply unless it is pinned or
        // has no user id.
        val all = list.map { c ->
            ImRecentConversation().apply {
                userId = c.userID
                conversationID = c.conversationID
                showName = c.showName
                faceUrl = c.faceUrl
                unreadCount = c.unreadCount
                isPinned = c.isPinned
                isSelf = c.lastMessage?.isSelf ?: false
                timestamp = c.lastMessage?.timestamp ?: 0
            }
        }.toMutableList()
        // History and recent receive the same entry objects, so a change to an entry through one
        // list also shows in the other and in pending.
        setHistoryList(all)
        setRecentConversations(all)
        // Example: given a pinned entry, one whose last message the user sent, and one with an
        // incoming last message, only the third lands in pending. Entries with an empty userId are
        // left out too.
        setPendingList(all.filter { it.userId.isNotEmpty() && !it.isSelf && !it.isPinned }.toMutableList())
    }

    fun hasPendingOrSynced(): Boolean {
        // True while either flag is set; isRecordBlocked returns this value.
        return UserManager.instance.isPending || UserManager.instance.isSynced
    }

    // A call's floating window (video) is on screen; a voice call's floating room is active.
    private var floatingWindowOn = false
    private var roomActiveOn = false

    fun setFloatingWindowShowing(showing: Boolean) {
        floatingWindowOn = showing
    }

    fun isFloatingWindowShowing(): Boolean = floatingWindowOn

    fun setRoomActive(active: Boolean) {
        roomActiveOn = active
    }

    fun isRoomActive(): Boolean = roomActiveOn

    fun setTeenState() {
        // Only the in-memory profile changes, and isTeen, isTeenState and isCallAllowed read it at
        // once. Nothing happens when no profile is loaded.
        userInfo?.teenState = 1
        saveUserIdCache()
    }

    fun clearTeenState() {
        userInfo?.teenState = 0
        saveUserIdCache()
    }

    /**
     * Returns the live list, not a copy. The lock covers only taking the reference, so iterating
     * the list needs the caller to hold a lock, as with any synchronized list.
     */
    fun getRecentConversations(): MutableList<ImRecentConversation> {
        synchronized(lock) {
            return recentConversations
        }
    }

    fun getCachedList(): MutableList<ImRecentConversation> {
        synchronized(lock) {
            return cachedList
        }
    }

    fun setRecentConversations(data: MutableList<ImRecentConversation>) {
        synchronized(lock) {
            this.recentConversations.clear()
            this.recentConversations.addAll(data)
        }
    }

    fun getPendingList(): MutableList<ImRecentConversation> {
        synchronized(lock) {
            return pendingList
        }
    }

    fun getHistoryList(): MutableList<ImRecentConversation> {
        synchronized(lock) {
            return historyList
        }
    }

    fun getSortedPinnedList(): MutableList<ImRecentConversation> {
        synchronized(lock) {
            // The stored list is read only when memory holds nothing, so later calls reuse the
            // in-memory list even if keySuffix has changed since.
            if (pinnedList.isEmpty()) {
                val cacheKey = keyPrefix + "_" + keySuffix
                Log.i("Key", cacheKey)
                val diskData = MmkvStore.getNoClearObjectOfType(cacheKey, IMPinnedListData::class.java)
                if (diskData != null) {
                    this.pinnedList.addAll(diskData.list)
                }
            }
            if (pinnedList.isNotEmpty()) {
                // Sorts ascending by timestamp, then read entries before unread ones, then by
                // userId; reversing puts the newest first. For example, timestamps 100, 300, 200
                // come out as 300, 200, 100, and at equal timestamps an unread entry comes before
                // a read one.
                pinnedList.sortWith(compareBy<ImRecentConversation>({ it.timestamp }, { it.unreadCount > 0 }, { it.userId }))
                pinnedList.reverse()
            }
            return pinnedList
        }
    }

    fun getUid(): String? {
        return userInfo?.uid
    }

    fun updatePinnedList(data: MutableList<ImRecentConversation>) {
        synchronized(lock) {
            // Rebuilds the list in place, keeping the first entry for each userId in the order
            // given by data.
            pinnedList.clear()
            data.forEach {
                // skip conversations whose user is already pinned
                if (!pinnedList.any { c -> c.userId == it.userId }) {
                    pinnedList.add(it)
                }
            }
            // These beans are cleared on the same objects the caller passed in, before the list is
            // written to storage.
            pinnedList.forEach {
                it.cloudCustomBean = null
                it.customBean = null
            }
            val finalBean = IMPinnedListData(pinnedList)
            val cacheKey = keyPrefix + "_" + keySuffix
            Log.i("Key1", cacheKey)
            // Written under the same key that getSortedPinnedList reads.
            MmkvStore.putNoClearObject(cacheKey, finalBean)
        }
    }

    fun saveRealPeopleDeclaration(content: String) {
        MmkvStore.putString2("REAL_PEOPLE_VERIFY_DECLARATION", content)
    }

    fun getRealPeopleDeclaration(): String {
        return MmkvStore.getString2("REAL_PEOPLE_VERIFY_DECLARATION", "").toString()
    }

    /**
     * Makes a new view model for each call and observes it with the activity as lifecycle owner,
     * registering the observer before heart starts the request. On success it shows the gift
     * banner, posts the userId on the USER_HEART bus, then calls onHeartSuccess. Errors are not
     * reported back to the caller.
     */
    fun sendHeart(activity: FragmentActivity, parent: ViewGroup, userId: String, source: Int? = null, bizId: Int? = null, fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage, onHeartSuccess: () -> Unit = {}) {
        UserManager.instance.runIfAllowed {
            val viewModel = UserInfoViewModel()
            viewModel.heartState.observeState(activity) {
                onSuccess {
                    GiftAnimationHelper.showBannerFromUrl(parent, it.gift)
                    LiveEventBus.get<String>("USER_HEART").post(userId)
                    onHeartSuccess()
                }
            }
            viewModel.heart(userId, source, bizId, fromPage)
        }
    }

    /**
     * Same flow as sendHeart without fromPage. onHeart receives true on success and false on an
     * error status or a failure. It is not called when runIfAllowed blocks the request.
     */
    fun sendHeartWithResult(activity: FragmentActivity, parent: ViewGroup, userId: String, source: Int? = null, bizId: Int? = null, onHeart: (Boolean) -> Unit = {}) {
        UserManager.instance.runIfAllowed {
            val viewModel = UserInfoViewModel()
            viewModel.heartState.observeState(activity) {
                onSuccess {
                    GiftAnimationHelper.showBannerFromUrl(parent, it.gift)
                    LiveEventBus.get<String>("USER_HEART").post(userId)
                    onHeart(true)
                }
                onError { status, errorMsg ->
                    onHeart(false)
                }
                onFailure {
                    onHeart(false)
                }
            }
            viewModel.heart(userId, source, bizId)
        }
    }

    fun reportPaying(payingFrom: Int) {
        // Nothing is sent without any id. Otherwise listOfNotNull keeps the non-null ids, so
        // primary "a" with no secondary gives ["a"].
        if (primaryUserId == null && secondaryUserId == null) {
            return
        }
        val ids = listOfNotNull(primaryUserId, secondaryUserId)
        val bean = ReportPayingBean(ids, payingFrom)
        // The success handler is empty, so the response is not used.
        scope.launchRequest({
            repository.reportPaying(bean)
        }, {
        })
    }

    // ---- chat screen ----

    /** No user is signed in (no profile loaded): nothing is asked about income or topics. */
    fun isGuest(): Boolean = userInfo == null

    /** Runs [block] when the account may act (neither frozen nor banned), as runIfAllowed. */
    fun runAfterCheck(block: () -> Unit) {
        runIfAllowed(block)
    }

    /** The user shows without a known identity (no profile loaded). */
    fun isAnonymous(): Boolean = userInfo == null

    /** A male user: the chat offers him the daily expressions instead of his own common words. */
    val isRestricted: Boolean
        get() = isMale()

    /** Recording is not possible while a call holds the microphone. */
    fun isRecordBlocked(): Boolean = hasPendingOrSynced()

    /** Voice messages are not offered in teen mode. */
    fun isRecordLimited(): Boolean = isTeen()
}


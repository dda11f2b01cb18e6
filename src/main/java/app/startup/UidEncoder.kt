package app.startup

import app.config.CallManager

/**
 * Web page URLs are built from CallManager.getBaseUrl() once, in init. Only the three
 * parameterised methods read the base URL on each call.
 */
object UidEncoder {
    private val inviteRulesUrl: String
    private val inviteUrl: String
    private val backpackUrl: String
    private val bindAlipayUrl: String
    private val certificationUrl: String
    private val currentEquityUrl: String
    private val feedbackUrl: String
    private val fePermissionUrl: String
    private val fortuneListUrl: String
    private val androidPrivacyUrl: String
    private val helpCenterUrl: String
    private val intimacyUrl: String
    private val kefuUrl: String
    private val levelInstructionUrl: String
    private val levelUrl: String
    private val maleSignInUrl: String
    private val mallUrl: String
    private val manifestationUrl: String
    private val personalChecklistUrl: String
    private val preventScamUrl: String
    private val privacyPolicyUrl: String
    private val sdkContentUrl: String
    private val sdkContentPageUrl: String
    private val reportRecordUrl: String
    private val sharingEconomyUrl: String
    private val userServicesUrl: String
    private val userServicesPageUrl: String
    private val taskUrl: String
    private val titleColorKey: String
    private val vipRechargeUrl: String
    private val walletUrl: String
    private val rechargeUrl: String
    private val xtyRechargeUrl: String

    /**
     * Getters return the value fixed in init and never re-read the base URL.
     */
    public fun getBackpackUrl(): String {
        return this.backpackUrl
    }

    public fun getKefuUrl(): String {
        return this.kefuUrl
    }

    public fun getLevelInstructionUrl(): String {
        return this.levelInstructionUrl
    }

    public fun getFeedbackUrl(): String {
        return this.feedbackUrl
    }

    public fun getFePermissionUrl(): String {
        return this.fePermissionUrl
    }

    public fun getHelpCenterUrl(): String {
        return this.helpCenterUrl
    }

    public fun getCurrentEquityUrl(): String {
        return this.currentEquityUrl
    }

    public fun getInviteUrl(): String {
        return this.inviteUrl
    }

    public fun getInviteRulesUrl(): String {
        return this.inviteRulesUrl
    }

    /**
     * Built per call with the current base URL. For example, uid "42" gives base +
     * "#/nav/knighthood?id=42".
     */
    public fun getKnighthoodUrl(uid: String): String {
        return CallManager.getBaseUrl() + "#/nav/knighthood?id=" + uid
    }

    public fun getMallUrl(): String {
        return this.mallUrl
    }

    public fun getPrivacyPolicyUrl(): String {
        return this.privacyPolicyUrl
    }

    public fun getSdkContentPageUrl(): String {
        return this.sdkContentPageUrl
    }

    public fun getUserServicesPageUrl(): String {
        return this.userServicesPageUrl
    }

    public fun getPersonalChecklistUrl(): String {
        return this.personalChecklistUrl
    }

    public fun getPreventScamUrl(): String {
        return this.preventScamUrl
    }

    public fun getAndroidPrivacyUrl(): String {
        return this.androidPrivacyUrl
    }

    public fun getIntimacyUrl(): String {
        return this.intimacyUrl
    }

    /**
     * targetId is appended as given after "targetId=".
     */
    public fun getIntimacyGradeUrl(targetId: String): String {
        return CallManager.getBaseUrl() + "#/nav/intimacyGrade?targetId=" + targetId
    }

    public fun getReportRecordUrl(): String {
        return this.reportRecordUrl
    }

    public fun getFortuneListUrl(): String {
        return this.fortuneListUrl
    }

    /**
     * For example, assetLogId 7 gives base + "#/nav/recordDetail?assetLogId=7".
     */
    public fun getRecordDetailUrl(assetLogId: Int): String {
        return CallManager.getBaseUrl() + "#/nav/recordDetail?assetLogId=" + assetLogId
    }

    public fun getSdkContentUrl(): String {
        return this.sdkContentUrl
    }

    public fun getMaleSignInUrl(): String {
        return this.maleSignInUrl
    }

    public fun getTaskUrl(): String {
        return this.taskUrl
    }

    public fun getManifestationUrl(): String {
        return this.manifestationUrl
    }

    public fun getSharingEconomyUrl(): String {
        return this.sharingEconomyUrl
    }

    public fun getTitleColorKey(): String {
        return this.titleColorKey
    }

    /**
     * Pages whose URL holds this path close the web container on back instead of walking their
     * web history: the customer-service chat.
     */
    public fun directFinishPath(): String {
        return "#/nav/kefu"
    }

    public fun getRechargeUrl(): String {
        return this.rechargeUrl
    }

    public fun getBindAlipayUrl(): String {
        return this.bindAlipayUrl
    }

    public fun getWalletUrl(): String {
        return this.walletUrl
    }

    public fun getXtyRechargeUrl(): String {
        return this.xtyRechargeUrl
    }

    public fun getCertificationUrl(): String {
        return this.certificationUrl
    }

    public fun getUserServicesUrl(): String {
        return this.userServicesUrl
    }

    public fun getVipRechargeUrl(): String {
        return this.vipRechargeUrl
    }

    public fun getLevelUrl(): String {
        return this.levelUrl
    }

    /** The H5 login page. */
    public fun getLoginUrl(): String {
        return CallManager.getBaseUrl() + "#/nav/login"
    }

    /**
     * The account users top up through when in-app payment is off (its profile is opened). The
     * code names no other such account than the official service account "1001".
     */
    public fun rechargeUid(): String {
        return "1001"
    }

    /**
     * Runs once, on first use of the object. Every field captures the base URL at that moment.
     */
    init {
        xtyRechargeUrl = CallManager.getBaseUrl() + "#/nav/XtyRecharge"
        walletUrl = CallManager.getBaseUrl() + "#/nav/wallet"
        inviteUrl = CallManager.getBaseUrl() + "#/nav/invite"
        inviteRulesUrl = CallManager.getBaseUrl() + "#/nav/invitationRules"
        levelUrl = CallManager.getBaseUrl() + "#/nav/level"
        levelInstructionUrl = CallManager.getBaseUrl() + "#/nav/levelInstruction"
        feedbackUrl = CallManager.getBaseUrl() + "#/nav/feedback"
        rechargeUrl = CallManager.getBaseUrl() + "#/nav/recharge"
        manifestationUrl = CallManager.getBaseUrl() + "#/nav/manifestation"
        sharingEconomyUrl = CallManager.getBaseUrl() + "#/nav/sharingEconomy"
        androidPrivacyUrl = CallManager.getBaseUrl() + "#/nav/androidPrivacyPolicy"
        sdkContentUrl = CallManager.getBaseUrl() + "#/nav/sdkContent"
        personalChecklistUrl = CallManager.getBaseUrl() + "#/nav/personalChecklist"
        userServicesUrl = CallManager.getBaseUrl() + "#/nav/userServices"
        // These page routes omit /nav/ and are distinct from the /nav/ routes of the same names
        // above.
        privacyPolicyUrl = CallManager.getBaseUrl() + "#/androidPrivacyPolicy"
        sdkContentPageUrl = CallManager.getBaseUrl() + "#/sdkContent"
        userServicesPageUrl = CallManager.getBaseUrl() + "#/userServices"
        certificationUrl = CallManager.getBaseUrl() + "#/nav/certification"
        maleSignInUrl = CallManager.getBaseUrl() + "#/nav/maleSignIn"
        backpackUrl = CallManager.getBaseUrl() + "#/nav/backpack"
        mallUrl = CallManager.getBaseUrl() + "#/nav/mall"
        helpCenterUrl = CallManager.getBaseUrl() + "#/nav/helpCenter"
        vipRechargeUrl = CallManager.getBaseUrl() + "#/nav/vipRecharge"
        taskUrl = CallManager.getBaseUrl() + "#/nav/task"
        currentEquityUrl = CallManager.getBaseUrl() + "#/nav/currentEquity?activeName=3"
        fePermissionUrl = CallManager.getBaseUrl() + "#/nav/fePermission"
        preventScamUrl = CallManager.getBaseUrl() + "#/nav/preventScam"
        fortuneListUrl = CallManager.getBaseUrl() + "#/nav/fortuneList"
        // This is a format template. %1s, %2s and %3s are width-1 %s slots filled in order with
        // numid, nickname and avatar, and no value is encoded here.
        kefuUrl = CallManager.getBaseUrl() + "#/nav/kefu?numid=%1s&nickname=%2s&avatar=%3s"
        reportRecordUrl = CallManager.getBaseUrl() + "#/nav/reportRecord"
        intimacyUrl = CallManager.getBaseUrl() + "#/nav/intimacy"
        bindAlipayUrl = CallManager.getBaseUrl() + "#/nav/bindAlipay"
        // A plain key, not built from the base URL.
        titleColorKey = "TITLE_COLOR_WHITE"
    }
}

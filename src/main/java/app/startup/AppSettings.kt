/*
 * Holds the build's channel, the device identifiers and the stored protocol-consent flag for the
 * rest of the app. The channel is decided once, on first access to the object: a Hume channel
 * wins, then a value saved under CHANNEL_KEY_PP, then the packaged channel, with guanbao when none
 * is found. Each identifier is cached in memory and refilled lazily from SpUtil, MmkvStore or an
 * SDK when empty. Its setter writes it back under the same key the getter reads.
 */
package app.startup

import app.device.ImeiUtil
import app.ui.DeviceIdEncoder
import app.ui.DeviceInfoReader
import app.ui.MmkvStore
import app.ui.SpUtil
import com.garrovia.chat.common.base.BaseApplication
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.umeng.commonsdk.UMConfigure
import hume.HumeChannelReader

/**
 * 应用配置管理
 */
object AppSettings {

    /**
     * Set only in the init block. isHuawei, isGuanbao and getChannelName all read this fixed
     * value.
     */
    private var channelName: String
    private var deviceId: String?
    private var umDeviceId: String?
    private var oaid: String?
    private var extraId: String?
    private var cachedChannel: String? = null

    /**
     * 初始化渠道信息
     */
    init {
        val humeChannel = HumeChannelReader.getHumeChannel(BaseApplication.instance)
        
        // Prefer the Hume channel; otherwise use the stored or packaged channel
        if (humeChannel.isNullOrEmpty()) {
            // The local shadows the cachedChannel field and only tests whether CHANNEL_KEY_PP
            // holds a value; that value is then read again.
            val cachedChannel = SpUtil.getString("CHANNEL_KEY_PP", null)
            if (cachedChannel != null) {
                channelName = SpUtil.getString("CHANNEL_KEY_PP", "guanbao") ?: "guanbao"
            } else {
                channelName = readChannel()
                // guanbao is never saved, so a later launch reads the packaged channel again
                // instead of keeping the fallback.
                if ("guanbao" != channelName) {
                    SpUtil.putString("CHANNEL_KEY_PP", channelName)
                }
            }
        } else {
            channelName = humeChannel
        }

        // Identifiers start empty, so each getter's first call reads from storage.
        deviceId = ""
        umDeviceId = ""
        oaid = ""
        extraId = ""
    }

    /**
     * 读取渠道信息
     */
    fun readChannel(): String {
        var channel = ChannelReaderUtil.getChannel(BaseApplication.instance)
        return if (channel.isNullOrEmpty()) {
            "guanbao"
        } else {
            channel
        }
    }

    /**
     * 获取设备ID
     */
    fun getDeviceId(): String? {
        if (deviceId.isNullOrEmpty()) {
            val cachedId = SpUtil.getString("DEVICE_KEY", "")
            // When nothing non-empty is stored, the value comes from a second DEVICE_KEY read
            // whose default is the encoded device info. setDeviceId then writes the outcome back
            // under DEVICE_KEY.
            setDeviceId(if (cachedId.isNullOrEmpty()) {
                SpUtil.getString("DEVICE_KEY", DeviceIdEncoder.encode(DeviceInfoReader.getDeviceInfo(BaseApplication.instance)))
            } else {
                cachedId
            })
        }
        return deviceId
    }

    /**
     * 获取额外ID
     */
    fun getExtraId(): String? {
        return extraId
    }

    /**
     * 获取OAID
     */
    fun getOaid(): String? {
        if (oaid.isNullOrEmpty()) {
            // An empty stored OAID leaves the field empty, so the store is read again on the next
            // call.
            setOaid(MmkvStore.getString2("OAID_KEY", ""))
        }
        return oaid
    }

    /**
     * 获取渠道名称
     */
    fun getChannelName(): String {
        return channelName
    }

    /**
     * 获取缓存渠道
     */
    fun getCachedChannel(): String? {
        // Reads only the packaged channel, not Hume or CHANNEL_KEY_PP, so it can differ from
        // getChannelName. setCachedChannel(null) forces a fresh read.
        if (cachedChannel == null) {
            cachedChannel = readChannel()
        }
        return cachedChannel
    }

    /**
     * 获取UM设备ID
     */
    fun getUmDeviceId(): String? {
        if (umDeviceId.isNullOrEmpty()) {
            // The live UMID wins over the stored UM_DEVICE_KEY value, and either result is saved
            // back through setUmDeviceId.
            val liveId = getUmId()
            if (liveId.isNullOrEmpty()) {
                setUmDeviceId(SpUtil.getString("UM_DEVICE_KEY", ""))
            } else {
                setUmDeviceId(liveId)
            }
        }
        return umDeviceId
    }

    /**
     * 获取UMID
     */
    fun getUmId(): String? {
        return UMConfigure.getUMIDString(BaseApplication.instance)
    }

    /**
     * 是否同意协议
     */
    fun isAgreedToProtocol(): Boolean {
        // Defaults to false when nothing is stored. setAgreedToProtocol writes the same MMKV key,
        // and hasDeviceInfo mirrors this result.
        return MmkvStore.getBoolean2("IS_AGREE_PROTOCOL_KEY_230511", false)
    }

    /**
     * Device identifiers go out with requests only once the user agreed to the protocol.
     */
    val hasDeviceInfo: Boolean
        get() = isAgreedToProtocol()

    /**
     * 获取IMEI
     */
    fun getImei(): String? {
        return ImeiUtil.getIMEI(BaseApplication.instance)
    }

    /**
     * 是否华为渠道
     */
    fun isHuawei(): Boolean {
        return "huawei" == channelName
    }
    
    /**
     * 是否官包
     */
    fun isGuanbao(): Boolean {
        return channelName == "guanbao"
    }
    
    fun setAgreedToProtocol(value: Boolean) {
        MmkvStore.putBoolean2("IS_AGREE_PROTOCOL_KEY_230511", value)
    }

    fun setDeviceId(value: String?) {
        deviceId = value
        SpUtil.putString("DEVICE_KEY", value)
    }

    fun setExtraId(str: String?) {
        extraId = str
    }
    
    fun setOaid(value: String?) {
        oaid = value
        MmkvStore.putString2("OAID_KEY", value)
    }
    
    fun setCachedChannel(str: String?) {
        cachedChannel = str
    }
    
    fun setUmDeviceId(value: String?) {
        umDeviceId = value
        SpUtil.putString("UM_DEVICE_KEY", value)
    }

    /** Whether this is a debuggable build (the test switches of the build info dialog show). */
    fun isDebug(): Boolean =
        (BaseApplication.instance.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** Whether the app runs against a test environment: debuggable builds do. */
    fun isTestEnv(): Boolean = isDebug()

    /** The build's description: version and channel. */
    fun buildInfo(): String = "${app.ui.AppInstallChecker.versionName()} ${getChannelName()}"
}

// Stand-in for ZEGO Express (im.zego:express-video), not served by any registry: plain values and
// calls that let the app run without media; a later step completes what calls need.
package im.zego.zegoexpress.entity;

import android.app.Application;

import im.zego.zegoexpress.constants.ZegoScenario;

public class ZegoEngineProfile {
    public long appID;
    public String appSign;
    public ZegoScenario scenario = ZegoScenario.GENERAL;
    public Application application;
}

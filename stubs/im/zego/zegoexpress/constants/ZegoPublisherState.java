// Stand-in for ZEGO Express (im.zego:express-video), not served by any registry: plain values and
// calls that let the app run without media; a later step completes what calls need.
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH(0), PUBLISH_REQUESTING(1), PUBLISHING(2);

    private final int value;

    ZegoPublisherState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

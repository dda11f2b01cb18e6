// Stand-in for ZEGO Express (im.zego:express-video), not served by any registry: plain values and
// calls that let the app run without media; a later step completes what calls need.
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}

// Stand-in for the Olympic monitor's main-looper message hook (Alibaba EMAS, not served by any
// registry; the app imports it as looper.MessageLooperHook), a debugging aid. The monitor's engine
// is not here, so execute() hooks nothing.
package looper;

public class MessageLooperHook {
    public void execute() {
    }
}

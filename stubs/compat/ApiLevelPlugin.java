// Stand-in for the Olympic monitor's plugin for Android 8 to 9 (Alibaba EMAS, not served by any
// registry; the app imports it as compat.ApiLevelPlugin). The monitor's engine is not here, so
// execute() changes nothing.
package compat;

public class ApiLevelPlugin {
    public void execute() {
    }
}

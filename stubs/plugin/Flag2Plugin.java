// Stand-in for the Olympic monitor's check plugin behind PerformanceMode's flag 0x2 (Alibaba EMAS,
// not served by any registry; the app imports it as plugin.Flag2Plugin). The monitor's engine is
// not here, so execute() installs no check.
package plugin;

public class Flag2Plugin {
    public void execute() {
    }
}

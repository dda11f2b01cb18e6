// Stand-in for the names of the monitoring plugins of Alibaba's high-availability adapter (the app
// imports it as types.PluginType).
package types;

public enum PluginType {
    networkmonitor,
    olympic,
    watch
}

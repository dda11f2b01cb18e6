// Stand-in for the plugin interface of Alibaba's high-availability adapter (see
// com.alibaba.ha.adapter.AliHaAdapter; the app imports it as framework.Plugin): a module started
// with the adapter's configuration.
package framework;

public interface Plugin {
    void start(PluginConfig config);

    String getName();
}

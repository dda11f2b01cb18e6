// Stand-in for Alibaba's high-availability adapter (AliHaAdapter: TLog and crash reporting), not
// served by any registry. It keeps the configuration and the plugins; nothing is uploaded.
package com.alibaba.ha.adapter;

import java.util.EnumSet;
import java.util.Set;

public class AliHaAdapter {
    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    private final Set<Plugin> plugins = EnumSet.noneOf(Plugin.class);
    private boolean debug;
    private AliHaConfig config;

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public void openDebug(boolean debug) {
        this.debug = debug;
    }

    public void start(AliHaConfig config) {
        this.config = config;
    }

    public Set<Plugin> getPlugins() {
        return plugins;
    }

    public AliHaConfig getConfig() {
        return config;
    }
}

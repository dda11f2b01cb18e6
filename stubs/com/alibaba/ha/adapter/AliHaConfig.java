// Stand-in for Alibaba's high-availability adapter configuration (see AliHaAdapter): the plugins'
// configuration (framework.PluginConfig) with the RSA public key.
package com.alibaba.ha.adapter;

import framework.PluginConfig;

public class AliHaConfig extends PluginConfig {
    public String rsaPublicKey;
}

// Stand-in for Aliyun Sophix's com.taobao.sophix.config.SophixConfig (hot-fix settings holder),
// completing the Sophix shell under src/main/java/com/taobao/sophix.
package com.taobao.sophix.config;

import java.util.HashMap;
import java.util.Map;

public class SophixConfig {

    public String appId;
    public String appSecret;
    public boolean debug;
    public boolean autoRestart;
    public String baseVersion;
    public String appVersion;
    public String patchVersion;
    public final Map<String, Boolean> options = new HashMap<>();
    public final Map<String, Integer> intOptions = new HashMap<>();
}

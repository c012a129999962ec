// Stand-in for the Weex engine inside the DCloud uni-app SDK (not served): keeps the native
// modules and components the host registers; no script engine runs them.
package com.taobao.weex;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<?>> MODULES = new HashMap<>();
    private static final Map<String, Class<?>> COMPONENTS = new HashMap<>();

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleClass == null) throw new WXException("Invalid module");
        MODULES.put(moduleName, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz) throws WXException {
        if (type == null || clazz == null) throw new WXException("Invalid component");
        COMPONENTS.put(type, clazz);
        return true;
    }
}

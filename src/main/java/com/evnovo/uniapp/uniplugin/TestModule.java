package com.evnovo.uniapp.uniplugin;

import com.taobao.weex.common.WXModule;

/**
 * Native module a mini program can ask for as "TestModule" (registered by UniAppManger.initialize).
 * It offers no methods yet.
 */
public class TestModule extends WXModule {
}

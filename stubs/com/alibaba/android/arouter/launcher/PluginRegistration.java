// Stand-in for ARouter's register plugin (arouter-register, a Gradle transform that cannot run in this
// Maven build): the plugin registers the generated route classes, arouter-api's own among them, at
// init. Here arouter-api's own group (its interceptor and autowired services) is added after
// ARouter.init and the init's last step, which starts the interceptor service every activity
// navigation goes through, is run again. In ARouter's package, as that step is package-private.
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

public final class PluginRegistration {
    private PluginRegistration() {
    }

    /** Call once, after ARouter.init. */
    public static void registerApiRoutes() {
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        _ARouter.afterInit();
    }
}

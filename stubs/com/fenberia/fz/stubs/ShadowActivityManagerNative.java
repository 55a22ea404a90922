// Stand-in for the system's activity manager, the host's own service that FzMainActivity reaches
// through android.app.ActivityManagerNative.getDefault() to read and change the font scale.
// Robolectric's own answers a null configuration; this one reads the running configuration and
// applies a persisted font scale to it. Any other call is refused.
package com.fenberia.fz.stubs;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.res.Configuration;

import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ActivityManagerNative.class, isInAndroidSdk = false)
public class ShadowActivityManagerNative {

    @Implementation
    protected static IActivityManager getDefault() {
        return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[] {IActivityManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getConfiguration":
                            return new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
                        case "updatePersistentConfiguration":
                            // Only fontScale is taken from the argument here; the real call
                            // applies and persists the whole configuration.
                            RuntimeEnvironment.setFontScale(((Configuration) args[0]).fontScale);
                            return null;
                        default:
                            // The real manager serves these calls; this stub refuses them all.
                            throw new SecurityException("refused: " + method.getName());
                    }
                });
    }
}

/*
 * Holds one WebConfig per server group, with FileServerConfig under "default". For the group asked
 * for, onRegister lets the config fill a fresh Delegate. It then adds each website the config
 * declared to the Register as an adapter, and sets the multipart settings if the config gave any.
 */
package com.dravanex.runcobo.andserver.processor.generator;

import android.content.Context;

import com.torravel.foreign.server.controller.FileServerConfig;
import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What AndServer's annotation processor would generate: each server group's WebConfig, whose
 * websites and multipart settings go to the server.
 */
public final class ConfigRegister implements OnRegister {

    private Map<String, WebConfig> mMap;

    public ConfigRegister() {
        this.mMap = new HashMap<>();
        this.mMap.put("default", new FileServerConfig());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        WebConfig config = mMap.get(group);
        // A group without a config adds nothing.
        if (config != null) {
            // A new Delegate on each call, so websites from an earlier call are not carried over.
            Delegate delegate = Delegate.newInstance();
            config.onConfig(context, delegate);
            List<Website> websites = delegate.getWebsites();
            if (websites != null && !websites.isEmpty()) {
                for (Website website : websites) {
                    register.addAdapter(website);
                }
            }
            // With no multipart from the config, setMultipart is not called.
            Multipart multipart = delegate.getMultipart();
            if (multipart != null) {
                register.setMultipart(multipart);
            }
        }
    }
}

/*
 * Maps each server group name to its handler adapters; only the group "default" is filled, with
 * FileRoutes. onRegister receives a group name and adds that group's adapters to the Register.
 */
package com.dravanex.runcobo.andserver.processor.generator;

import android.content.Context;

import com.torravel.foreign.server.controller.FileRoutes;
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What AndServer's annotation processor would generate: the route adapters of each server group.
 * ComponentRegister finds it through the asset "com.dravanex.runcobo.andserver".
 */
public final class AdapterRegister implements OnRegister {

    /**
     * Filled once in the constructor and only read afterwards.
     */
    private Map<String, List<HandlerAdapter>> mMap;

    public AdapterRegister() {
        this.mMap = new HashMap<>();
        List<HandlerAdapter> defaultList = new ArrayList<>();
        defaultList.add(new FileRoutes());
        this.mMap.put("default", defaultList);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        // A group with no entry, or an empty list, adds nothing.
        List<HandlerAdapter> list = mMap.get(group);
        if (list != null && !list.isEmpty()) {
            for (HandlerAdapter adapter : list) {
                register.addAdapter(adapter);
            }
        }
    }
}

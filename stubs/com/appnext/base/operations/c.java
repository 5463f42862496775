/*
 * Stand-in for the ad SDK's operations manager, which no registry here serves. It keeps operations by
 * key (nothing in the app registers one: register is for tests), runs the one a(...) names and
 * records the run time under the config key + "_lastupdate", which OperationService throttles by.
 */
package com.appnext.base.operations;

import android.os.Bundle;

import com.appnext.base.b.i;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c {
    public interface Operation {
        void run(com.appnext.base.a.b.c config, Bundle extras);
    }

    private static final c instance = new c();
    private final Map<String, Operation> operations = new ConcurrentHashMap<>();

    public static c bG() {
        return instance;
    }

    public void register(String key, Operation operation) {
        operations.put(key, operation);
    }

    public void a(String key, com.appnext.base.a.b.c config, Bundle extras) {
        Operation operation = operations.get(key);
        if (operation != null) {
            i.cG().putLong(config.getKey() + "_lastupdate", System.currentTimeMillis());
            operation.run(config, extras);
        }
    }
}

/*
 * A process-wide table of component implementations. Callers register an object under a component
 * name and an interface name, and fetch it by the same pair. Access is synchronized, so
 * registration and lookup may happen on different threads.
 */
package com.jh.component.getImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The components' implementations by (component name, interface simple name), registered by the
 * program at start (PublicApplication).
 */
public class ImplerControl {

    private static final ImplerControl INSTANCE = new ImplerControl();
    /**
     * Keys are "component/interface", for example "upload/IUpLoadDialogManager".
     */
    private final Map<String, Object> impls = new HashMap<>();

    public static ImplerControl getInstance() {
        return INSTANCE;
    }

    /**
     * Registering the same pair again replaces the earlier object.
     */
    public synchronized void register(String componentName, String interfaceName, Object impl) {
        impls.put(componentName + "/" + interfaceName, impl);
    }

    /** The implementation registered for the pair, or null when the program has none. */
    public synchronized Object getImpl(String componentName, String interfaceName, Object extra) {
        return impls.get(componentName + "/" + interfaceName);
    }
}

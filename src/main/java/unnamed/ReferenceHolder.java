/*
 * Both fields are final: config and the AtomicReference object never change; only the value held
 * inside reference can.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 *   usage : 持有一个配置和一个初始为null的原子引用
 */
public class ReferenceHolder {

    public final ServiceConfig2 config;

    public final AtomicReference<Object> reference;

    public ReferenceHolder(ServiceConfig2 config) {
        this.config = config;
        this.reference = new AtomicReference<>(null);
    }
}

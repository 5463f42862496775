/*
 * Keeps values wrapped in ValueHolder in a LinkedHashMap that MapFactory creates from maxSize.
 */
package unnamed;

import java.util.LinkedHashMap;

public class OrderedCache<K, V, V2> {
    public final LinkedHashMap<K, ValueHolder<V>> entries;
    
    public OrderedCache(final int maxSize) {
        this.entries = MapFactory.newLinkedHashMap(maxSize);
    }
}

// Stand-in for HermesEventBus (xiaofei.library.hermeseventbus, a cross-process EventBus that is not
// served): one in-process bus that keeps the last sticky event of each event class.
package xiaofei.library.hermeseventbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HermesEventBus {
    private static final HermesEventBus DEFAULT = new HermesEventBus();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static HermesEventBus getDefault() {
        return DEFAULT;
    }

    public void postSticky(Object event) {
        // Stored only; HermesEventBus's postSticky also delivers the event to registered
        // subscribers.
        stickyEvents.put(event.getClass(), event);
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.get(eventType));
    }
}

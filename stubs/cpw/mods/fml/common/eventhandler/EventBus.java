// Stand-in for FML 1.7.10's EventBus: post calls each registered object's @SubscribeEvent methods
// that take the event's type. An object registered twice is called once.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class EventBus {
    private final Set<Object> listeners = new CopyOnWriteArraySet<>();

    public void register(Object target) {
        listeners.add(target);
    }

    public boolean post(Event event) {
        for (Object target : listeners) {
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
        return false;
    }
}

// Stand-in for Forge's event bus (not available here): static @SubscribeEvent methods called by the type of their one parameter.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class EventBus implements IEventBus {
    private final List<Method> listeners = new CopyOnWriteArrayList<>();

    @Override public void register(Class<?> subscriber) {
        for (Method m : subscriber.getDeclaredMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class)) { m.setAccessible(true); listeners.add(m); }
    }

    @Override public boolean post(Event event) {
        for (Method m : listeners) {
            // A cancelled event reaches no later listener, as none here asks to receive cancelled ones.
            if (event.isCanceled()) break;
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try { m.invoke(null, event); }
            catch (IllegalAccessException e) { throw new IllegalStateException(e); }
            catch (InvocationTargetException e) { throw sneaky(e.getCause()); }
        }
        return event.isCanceled();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T { throw (T) t; }
}

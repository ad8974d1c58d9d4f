// Stand-in for Forge's event bus (not available here).
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** Registers the static @SubscribeEvent methods of a class. */
    void register(Class<?> subscriber);

    /** Calls every listener whose parameter type accepts the event; true when it ended cancelled. */
    boolean post(Event event);
}

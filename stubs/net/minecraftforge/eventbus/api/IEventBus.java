// Stand-in for Forge's IEventBus: an event goes to the listeners of its type.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Listener<?>> listeners = new ArrayList<>();

    public <T> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> listener) {
        // Priority is ignored: listeners run in the order they were added, not in Forge's priority
        // order.
        listeners.add(new Listener<>(eventType, listener));
    }

    public void post(Object event) {
        for (Listener<?> listener : listeners) listener.offer(event);
    }

    private record Listener<T>(Class<T> type, Consumer<T> consumer) {
        void offer(Object event) {
            if (type.isInstance(event)) consumer.accept(type.cast(event));
        }
    }
}

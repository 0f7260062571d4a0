// Stand-in for Fabric API's Event: keeps its listeners; the invoker, made from their list, calls
// each in turn.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    public final T invoker() {
        return invoker;
    }

    public void register(T listener) {
        listeners.add(listener);
    }
}

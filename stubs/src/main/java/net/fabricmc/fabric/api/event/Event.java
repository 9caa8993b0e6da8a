// Stand-in for Fabric API's Event (1.20.1): handlers kept in registration order, called through the invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> handlers = new ArrayList<>();
    private final T invoker;

    /** Host-side constructor: the factory builds the invoker over the (live) handler list. */
    public Event(Function<List<T>, T> invokerFactory) { this.invoker = invokerFactory.apply(handlers); }

    public void register(T handler) { handlers.add(handler); }

    public T invoker() { return invoker; }
}

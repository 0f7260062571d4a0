// Stand-in for Fabric API's ClientLifecycleEvents (the client has started).
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientLifecycleEvents {
    public static final Event<ClientStarted> CLIENT_STARTED = new Event<>(listeners -> client -> {
        // Registering a listener mid-loop throws here, unlike Fabric API's events.
        for (ClientStarted listener : listeners) listener.onClientStarted(client);
    });

    private ClientLifecycleEvents() {}

    @FunctionalInterface
    public interface ClientStarted {
        void onClientStarted(class_310 client);
    }
}

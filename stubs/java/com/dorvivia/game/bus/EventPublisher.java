// Stand-in for the host SDK (com.dorvivia.game): publishes an event to every registered BaseReceiver.
package com.dorvivia.game.bus;

public class EventPublisher {
    private static final EventPublisher INSTANCE = new EventPublisher();

    private EventPublisher() {
    }

    public static EventPublisher instance() {
        return INSTANCE;
    }

    /** Delivers (what, args) to the registered receivers, on the calling thread. Event 13: user logged out. */
    public void publish(int what, Object... args) {
        for (BaseReceiver receiver : BaseReceiver.receivers()) {
            receiver.onReceive(what, args);
        }
    }
}

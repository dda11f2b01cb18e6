/*
 * Routes posted events, by string name, to listeners kept in a concurrent map of per-event queues.
 * subscribe creates an event's queue on first use and appends to it, post calls each queued
 * listener with the posted arguments, and unsubscribe removes one matching entry. subscribeOnce
 * wraps a listener in OnceListener, which removes itself from the bus before delegating, so it
 * runs once per subscription.
 */
package app.events;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

public class EventBus {
    public interface Listener {
        void call(Object... args);
    }

    public class OnceListener implements Listener {
        public final String event;
        public final Listener listener;

        public OnceListener(String event, Listener listener) {
            this.event = event;
            this.listener = listener;
        }

        @Override
        public void call(Object... args) {
            unsubscribe(event, this);
            listener.call(args);
        }
    }

    public ConcurrentMap<String, ConcurrentLinkedQueue<Listener>> listenersByEvent = new ConcurrentHashMap<>();

    /**
     * The first argument is the listener being searched for and the second is a queued entry. A
     * match is either equality or a queued OnceListener that wraps the searched listener, so
     * unsubscribing a plain listener also removes its once-wrapper.
     */
    public static boolean isSameListener(Listener l1, Listener l2) {
        if (l1.equals(l2)) {
            return true;
        } else if (l2 instanceof EventBus.OnceListener) {
            return l1.equals(((EventBus.OnceListener) l2).listener);
        } else {
            return false;
        }
    }

    public EventBus subscribe(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> listeners = listenersByEvent.get(event);
        if (listeners == null) {
            // At most one thread will successfully win a race
            // to query/modify the queue in this map
            ConcurrentLinkedQueue<Listener> existingListeners;
            listeners = new ConcurrentLinkedQueue<>();
            // putIfAbsent returns the queue another thread stored first, and that queue is used
            // instead of ours, so every subscriber of an event lands in the one queue held by the
            // map.
            existingListeners = listenersByEvent.putIfAbsent(event, listeners);
            if (existingListeners != null) {
                listeners = existingListeners;
            }
        }
        // Duplicates are kept: subscribing the same listener twice means post calls it twice.
        listeners.add(listener);
        return this;
    }

    public EventBus subscribeOnce(String event, Listener listener) {
        return subscribe(event, new OnceListener(event, listener));
    }

    public EventBus unsubscribe(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> view = listenersByEvent.get(event);
        if (view != null) {
            Iterator<Listener> iterator = view.iterator();
            while (iterator.hasNext()) {
                // Only the first match is removed. Example: after subscribe("a", L) and then
                // subscribeOnce("a", L), unsubscribe("a", L) removes the plain L and leaves the
                // once-wrapper queued.
                if (isSameListener(listener, iterator.next())) {
                    iterator.remove();
                    break;
                }
            }
        }
        return this;
    }

    public EventBus post(String event, Object... args) {
        ConcurrentLinkedQueue<Listener> listeners = listenersByEvent.get(event);
        if (listeners != null) {
            // The queue's iterator tolerates removals during the loop, which lets a OnceListener
            // unsubscribe itself while it is being called. An exception from a listener propagates
            // out of post and skips the remaining listeners.
            for (Listener l : listeners) {
                l.call(args);
            }
        }
        return this;
    }


    public EventBus removeEvent(String event) {
        listenersByEvent.remove(event);
        return this;
    }

    /**
     * Removes all listeners of all events.
     */
    public EventBus clear() {
        listenersByEvent.clear();
        return this;
    }

    public List<Listener> getListeners(String event) {
        ConcurrentLinkedQueue<Listener> listeners = listenersByEvent.get(event);
        // Returns a copy, so changing the list leaves the subscriptions unchanged. An unknown
        // event yields an empty list rather than null.
        return listeners != null ? new ArrayList<>(listeners) :
                new ArrayList<Listener>(0);
    }

    public boolean hasListeners(String event) {
        ConcurrentLinkedQueue<Listener> listeners = listenersByEvent.get(event);
        return listeners != null && !listeners.isEmpty();
    }
}

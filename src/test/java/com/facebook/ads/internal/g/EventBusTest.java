/*
 * Registers Recorder subscribers with an r instance, publishes events and checks which recorders
 * received them.
 */
package com.facebook.ads.internal.g;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventBusTest {
    static class Played extends q {
    }

    static class PlayedAgain extends Played {
    }

    static class Paused extends q {
    }

    /**
     * a() reports the one class a Recorder subscribes to, and a(T) appends each delivered event to
     * got.
     */
    static class Recorder<T extends q> extends s<T> {
        private final Class<T> type;
        final List<q> got = new ArrayList<>();

        Recorder(Class<T> type) {
            this.type = type;
        }

        @Override
        public Class<T> a() {
            return type;
        }

        @Override
        public void a(T event) {
            got.add(event);
        }
    }

    @Test
    public void eachEventReachesEverySubscriberOfExactlyItsClass() {
        r<s, q> bus = new r<>();
        Recorder<Played> first = new Recorder<>(Played.class);
        Recorder<Played> second = new Recorder<>(Played.class);
        Recorder<Paused> paused = new Recorder<>(Paused.class);
        bus.a(first);
        bus.a(second);
        bus.a(paused);

        Played played = new Played();
        bus.a(played);
        // PlayedAgain subclasses Played, yet first must still hold one event, so the test requires
        // delivery by exact class, not by subtype.
        bus.a(new PlayedAgain());

        assertEquals(1, first.got.size());
        assertEquals(played, second.got.get(0));
        // No Paused event is ever published, so this recorder must stay empty.
        assertEquals(0, paused.got.size());
    }
}

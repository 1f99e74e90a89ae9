package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for a Google Mobile Ads internal: the ad video player whose events (such as "precacheComplete") go to its listeners. */
public class PlayerController {
    public final List<EventListener> listeners = new ArrayList<>();

    public static void dispatchEvent(PlayerController player, Map<String, String> event) {
        for (EventListener listener : player.listeners) {
            listener.onEvent(event);
        }
    }

    public interface EventListener {
        void onEvent(Map<String, String> event);
    }
}

/*
 * Runnable that reports a finished precache to a PlayerController. It copies the source, cached
 * source and total duration into a string map tagged with event "precacheComplete", then
 * dispatches that map through PlayerController.dispatchEvent.
 */
package app.core;

import java.util.HashMap;

public final class PrecacheCompleteTask implements Runnable {
    public final PlayerController player;
    public final String src;
    public final String cachedSrc;
    public final long totalDuration;

    public PrecacheCompleteTask(PlayerController player, String src, String cachedSrc, long totalDuration) {
        this.player = player;
        this.src = src;
        this.cachedSrc = cachedSrc;
        this.totalDuration = totalDuration;
    }

    @Override
    public final void run() {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("event", "precacheComplete");
        eventData.put("src", this.src);
        eventData.put("cachedSrc", this.cachedSrc);
        // The map holds only strings, so the duration is sent as decimal text; 90000 becomes
        // "90000".
        eventData.put("totalDuration", Long.toString(this.totalDuration));
        PlayerController.dispatchEvent(this.player, eventData);
    }
}

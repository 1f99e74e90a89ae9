/*
 * Builds registered installation entries with a token, a creation time and a lifetime, and checks
 * which ones CacheExpiry treats as expired. Reading now from currentSeconds keeps the entries on
 * the same clock that the check uses.
 */
package app.expiry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheExpiryTest {
    private static PersistedInstallationEntry entry(long createdSecs, long expiresInSecs) {
        return PersistedInstallationEntry.builder()
                .setRegistrationStatus(PersistedInstallation.RegistrationStatus.REGISTERED)
                .setAuthToken("token")
                .setTokenCreationEpochInSecs(createdSecs)
                .setExpiresInSecs(expiresInSecs)
                .build();
    }

    @Test
    public void anEntryPastItsExpiryIsExpiredAFreshOneIsNot() {
        CacheExpiry expiry = CacheExpiry.getInstance();
        long now = expiry.currentSeconds();
        // Created two hours ago with a one-hour lifetime, this entry ended an hour ago; the
        // week-long one created now is still valid.
        assertTrue(expiry.isExpired(entry(now - 7200, 3600)));
        assertFalse(expiry.isExpired(entry(now, 7 * 24 * 3600)));
    }

    @Test
    public void anEntryWithoutTokenOrExpiringWithinTheHourCountsAsExpired() {
        CacheExpiry expiry = CacheExpiry.getInstance();
        long now = expiry.currentSeconds();
        // Thirty minutes are still left, but less than an hour left counts as expired. A missing
        // token counts as expired as well, however long the lifetime.
        assertTrue(expiry.isExpired(entry(now, 1800)));
        PersistedInstallationEntry noToken = entry(now, 7 * 24 * 3600).toBuilder().setAuthToken(null).build();
        assertTrue(expiry.isExpired(noToken));
    }
}

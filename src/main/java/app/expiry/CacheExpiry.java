package app.expiry;

import android.text.TextUtils;

import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.time.SystemClock;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/** Reads the current time and decides when a cached entry has expired. */
public final class CacheExpiry {
	public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
	/**
	 * Matches the whole input only: a leading "A" followed by exactly 38 word characters or
	 * hyphens, 39 characters in all.
	 */
	public static final Pattern KEY_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

	public static CacheExpiry instance = null;

	public final SystemClock clock;

	public CacheExpiry(SystemClock clock) {
		this.clock = clock;
	}

	public long currentSeconds() {
		return TimeUnit.MILLISECONDS.toSeconds(currentMillis());
	}

	public long currentMillis() {
		Objects.requireNonNull(clock);
		return System.currentTimeMillis();
	}

	/**
	 * The first call creates both the shared clock and the instance; later calls return the same
	 * instance.
	 */
	public static CacheExpiry getInstance() {
		final SystemClock clock = SystemClock.getInstance();
		if (instance == null) {
			instance = new CacheExpiry(clock);
		}
		return instance;
	}

	public boolean isExpired(PersistedInstallationEntry entry) {
		// A null or empty auth token always counts as expired.
		if (TextUtils.isEmpty(entry.getAuthToken())) {
			return true;
		}

		// In seconds, e.g. creation 1000 + expires-in 3600 = 4600, which is expired once the current
		// time passes 1000.
		long expirationTimeSeconds = entry.getTokenCreationEpochInSecs() + entry.getExpiresInSecs();

		// Entries that expire within the next hour already count as expired.
		return expirationTimeSeconds
				< currentSeconds()
				+ ONE_HOUR_SECONDS;
	}
}

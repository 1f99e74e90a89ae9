/*
 * Queues callbacks until a one-time flush, after which each new callback is invoked at once;
 * separately it builds an offline signal record and writes it to a SQLite database, and it
 * forwards a load error to an analytics listener. The queue path guards the pending list with a
 * ReentrantLock and checks the dispatched flag once without the lock and again under it. The other
 * two paths read back the values their constructor stored in the shared Object fields, so each
 * method works only on an instance built by its matching constructor.
 */
package paging;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.core.aj_2;
import app.core.et1;
import app.core.ow0;
import app.core.sw0;
import app.core.tw0;
import app.core.wa1;
import app.core.xi_2;

// The fields serve one of three uses, chosen by the constructor: a callback queue that is
// flushed once, an offline signal record written to a database, or an error event passed to a listener.
public final class SignalLogger<T> implements wa1, ListenerSet.Event {
    public final Object callbackInvoker;
    public final Object gate;
    public final Object lock;
    public final Object pending;
    /**
     * In queue mode it only ever goes from false to true: flush sets it and nothing clears it. In
     * the other modes it carries the success or error flag.
     */
    public boolean dispatched;

    /**
     * Queue mode: gate may be null, in which case enqueue never flushes by itself and callbacks
     * wait until flush is called.
     */
    public SignalLogger(Function1 callbackInvoker, Function0 gate) {
        this.callbackInvoker = callbackInvoker;
        this.gate = gate;
        this.lock = new ReentrantLock();
        this.pending = new ArrayList<>();
    }

    /**
     * Signal mode: success is kept in dispatched and later decides whether a failed request is
     * counted.
     */
    public SignalLogger(sw0 signal, boolean success, ArrayList entries, xi_2 sessionInfo,
            com.google.android.gms.internal.ads.p_2 persistedExperiments) {
        this.callbackInvoker = signal;
        this.dispatched = success;
        this.gate = entries;
        this.lock = sessionInfo;
        this.pending = persistedExperiments;
    }

    /**
     * Error mode: the five arguments are replayed unchanged to onLoadError.
     */
    public SignalLogger(AnalyticsListener.EventTime source, LoadEventInfo info, MediaLoadData data, IOException error, boolean flag) {
        this.callbackInvoker = source;
        this.gate = info;
        this.lock = data;
        this.pending = error;
        this.dispatched = flag;
    }

    public final void enqueue(T callback) {
        Function0 gate = (Function0) this.gate;
        boolean invokeNow = false;
        // Checking the gate first means that once it reports true, the backlog is invoked before
        // the new callback, which then takes the direct path below.
        if (gate != null && (Boolean) gate.invoke()) {
            this.flush();
        }

        // Direct path without the lock once flushed.
        if (this.dispatched) {
            ((Function1) this.callbackInvoker).invoke(callback);
            return;
        }

        ReentrantLock lock = (ReentrantLock) this.lock;
        lock.lock();
        try {
            // Rechecked under the lock because a flush may have run between the first check and
            // acquiring it; the call is deferred until after unlock so the callback never runs
            // while the lock is held.
            if (this.dispatched) {
                invokeNow = true;
            } else {
                ((List) this.pending).add(callback);
            }
        } finally {
            lock.unlock();
        }

        if (invokeNow) {
            ((Function1) this.callbackInvoker).invoke(callback);
        }
    }

    /**
     * Runs at most once per instance: the flag is checked again under the lock and set before the
     * list is copied, so a concurrent enqueue either adds before the copy or sees the flag and
     * invokes directly.
     */
    public final void flush() {
        if (!this.dispatched) {
            ReentrantLock lock = (ReentrantLock) this.lock;
            lock.lock();
            Iterable snapshot;
            try {
                if (this.dispatched) {
                    return;
                }

                this.dispatched = true;
                // Copying lets the callbacks run after unlocking, so a callback may call enqueue
                // or remove from another thread without waiting on this lock.
                snapshot = CollectionsKt.toList((List) this.pending);
                ((List) this.pending).clear();
            } finally {
                lock.unlock();
            }

            Function1 callbackInvoker = (Function1) this.callbackInvoker;
            Iterator iterator = snapshot.iterator();

            // Pending callbacks run in the order they were enqueued.
            while (iterator.hasNext()) {
                Object element = iterator.next();
                callbackInvoker.invoke(element);
            }
        }
    }

    /**
     * Only affects a callback still waiting; one already run by flush is unaffected. With
     * duplicates, only the first occurrence is removed.
     */
    public final void remove(T callback) {
        ReentrantLock lock = (ReentrantLock) this.lock;
        lock.lock();
        try {
            ((List) this.pending).remove(callback);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Builds the record only when signal.b.f.L() returns false; otherwise the database is
     * untouched. Null is returned in both cases.
     */
    @Override
    public Object a_7(final Object sqlDatabase) {
        final sw0 signal = (sw0) this.callbackInvoker;
        final boolean success = this.dispatched;
        final ArrayList entries = (ArrayList) this.gate;
        final xi_2 sessionInfo = (xi_2) this.lock;
        final com.google.android.gms.internal.ads.p_2 persistedExperiments = (com.google.android.gms.internal.ads.p_2) this.pending;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) sqlDatabase;
        if (!signal.b.f.L()) {
            final tw0 signalContext = signal.b;
            final et1 offlineClientSignal = aj_2.D();
            // Every aj_2 write below is preceded by this same check: when c is set, l() is called
            // and c cleared before the write.
            if (offlineClientSignal.c) {
                offlineClientSignal.l();
                offlineClientSignal.c = false;
            }
            aj_2.L((aj_2) offlineClientSignal.b, entries);
            final n9.p_2 services = n9.p_2.B;
            final ContentResolver cr = signalContext.a.getContentResolver();
            // Any nonzero result counts as true before tw0.a converts it for storage.
            final boolean valid = services.e.a(cr) != 0;
            if (offlineClientSignal.c) {
                offlineClientSignal.l();
                offlineClientSignal.c = false;
            }
            aj_2.W((aj_2) offlineClientSignal.b, tw0.a(valid));
            int supportedRadioTechnologies = services.e.p(signalContext.a, signalContext.c);
            if (offlineClientSignal.c) {
                offlineClientSignal.l();
                offlineClientSignal.c = false;
            }
            aj_2.w((aj_2) offlineClientSignal.b, supportedRadioTechnologies);

            final ow0 stats = signalContext.d;
            final long firstStat;
            // Each of the three stats is read under a different monitor of the shared ow0 object:
            // f guards b, the object itself and then h guard d, and e guards a.
            synchronized (stats.f) {
                firstStat = stats.b;
            }
            if (offlineClientSignal.c) {
                offlineClientSignal.l();
                offlineClientSignal.c = false;
            }
            aj_2.J((aj_2) offlineClientSignal.b, firstStat);
            final ow0 stats2 = signalContext.d;
            final long secondStat;
            synchronized (stats2) {
                synchronized (stats2.h) {
                    secondStat = stats2.d;
                }
            }
            if (offlineClientSignal.c) {
                offlineClientSignal.l();
                offlineClientSignal.c = false;
            }
            aj_2.K((aj_2) offlineClientSignal.b, secondStat);
            final ow0 stats3 = signalContext.d;
            final int statCount;
            synchronized (stats3.e) {
                statCount = stats3.a;
            }
            if (offlineClientSignal.c) {
                offlineClientSignal.l();
                offlineClientSignal.c = false;
            }
            aj_2.N((aj_2) offlineClientSignal.b, statCount);
            if (offlineClientSignal.c) {
                offlineClientSignal.l();
                offlineClientSignal.c = false;
            }
            aj_2.O((aj_2) offlineClientSignal.b, persistedExperiments);
            if (offlineClientSignal.c) {
                offlineClientSignal.l();
                offlineClientSignal.c = false;
            }
            aj_2.M((aj_2) offlineClientSignal.b, sessionInfo);

            final int contextValue = signalContext.g;
            if (offlineClientSignal.c) {
                offlineClientSignal.l();
                offlineClientSignal.c = false;
            }
            aj_2.x((aj_2) offlineClientSignal.b, contextValue);

            final int successValue = tw0.a(success);
            if (offlineClientSignal.c) {
                offlineClientSignal.l();
                offlineClientSignal.c = false;
            }
            aj_2.U((aj_2) offlineClientSignal.b, successValue);
            // The row's timestamp column reads the clock again further down, so it can be slightly
            // later than the time stored in the record.
            final long now = services.j.b();
            if (offlineClientSignal.c) {
                offlineClientSignal.l();
                offlineClientSignal.c = false;
            }
            aj_2.I((aj_2) offlineClientSignal.b, now);
            final ContentResolver cr2 = signalContext.a.getContentResolver();
            final boolean connected = (services.e.b(cr2) != 0);
            if (offlineClientSignal.c) {
                offlineClientSignal.l();
                offlineClientSignal.c = false;
            }
            aj_2.V((aj_2) offlineClientSignal.b, tw0.a(connected));

            final byte[] serialized = ((aj_2) offlineClientSignal.j()).c();
            final ContentValues contentValues = new ContentValues();
            contentValues.put("timestamp", Long.valueOf(services.j.b()));
            contentValues.put("serialized_proto_data", serialized);
            sqLiteDatabase.insert("offline_signal_contents", (String) null, contentValues);
            // total_requests rises for every stored record and failed_requests only when success
            // is false, so one failed signal adds one to each counter.
            sqLiteDatabase.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "total_requests"));
            if (!success) {
                sqLiteDatabase.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "failed_requests"));
            }
        }
        return null;
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.EventTime source = (AnalyticsListener.EventTime) this.callbackInvoker;
        LoadEventInfo info = (LoadEventInfo) this.gate;
        MediaLoadData data = (MediaLoadData) this.lock;
        IOException error = (IOException) this.pending;
        boolean flag = this.dispatched;
        ((AnalyticsListener) listener).onLoadError(source, info, data, error, flag);
    }
}

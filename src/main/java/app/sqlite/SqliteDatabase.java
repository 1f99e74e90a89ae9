/*
 * Closeable database contract covering transactions, compiled statements, raw SQL execution and
 * cursor queries. queryWithSignal also takes a CancellationSignal that the caller can use to
 * cancel the running query.
 */
package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {

    void beginTransaction();

    void closeDatabase();

    SqliteStatement compileStatement(String sql);

    void endTransaction();

    void execSql(String sql);

    void execSqlWithArgs(String sql, Object[] bindArgs);

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    Cursor query(SqliteQuery query);

    Cursor rawQuery(String sql);

    Cursor queryWithSignal(SqliteQuery sql, CancellationSignal cancellationSignal);

    void setTransactionSuccessful();
}

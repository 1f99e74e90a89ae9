/*
 * Query with fixed SQL text and no bind arguments: argCount returns zero, and bindTo binds nothing
 * to the program.
 */
package app.sqlite;

public final class SimpleSqliteQuery implements SqliteQuery {
    public final String sql;

    @Override
    public int argCount() {
        return 0;
    }

    @Override
    public void bindTo(SqliteProgram program) {
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    public SimpleSqliteQuery(String sql) {
        this.sql = sql;
    }
}

/*
 * SQL text with an argument count; bindTo supplies the arguments to a program.
 */
package app.sqlite;

public interface SqliteQuery {

    void bindTo(SqliteProgram sqliteProgram);

    int argCount();

    String getSql();
}

/*
 * Sets DEFAULT_FLAGS to 0 in a static initialiser that also creates four ThreadLocal instances.
 */
package app.time;

public final class ThreadLocalPool {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        ThreadLocal[] references = new ThreadLocal[4];
        for (int i = 0; i < 4; i++)
        {
            references[i] = new ThreadLocal();
        }
    }

}

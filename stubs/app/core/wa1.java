package app.core;

/** Stand-in for an obfuscated Google Mobile Ads internal: a function run with an open SQLiteDatabase (SignalLogger's offline-signal writer). */
public interface wa1 {
    Object a_7(Object sqlDatabase);
}

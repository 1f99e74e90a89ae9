package app.time;

/**
 * Stand-in for kotlin.time's TimeMark in the abstract-class form the copy extends (Kotlin 1.6;
 * since 1.9 it is an interface whose elapsedNow returns an inline Duration, which Java cannot
 * implement). Nothing calls a member.
 */
public abstract class TimeMark {
}

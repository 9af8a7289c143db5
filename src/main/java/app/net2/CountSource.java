/*
 * Abstract source of a single integer count, supplied by subclasses.
 */
package app.net2;

public abstract class CountSource {
    public abstract int count();
}

/*
 * An abstract base with no members, used only as a common supertype.
 */
package app.net2;

public abstract class Outcome {
}

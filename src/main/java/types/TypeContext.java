package types;

/**
 * The context in which members are substituted.
 */
public interface TypeContext {
}

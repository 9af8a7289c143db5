package resolve;

/** Components a resolver uses. */
public final class ResolverComponents {
}

package resolve;

/** Resolves type parameters. */
public interface TypeParameterResolver {
}

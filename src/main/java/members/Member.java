/*
 * A single method that returns this member adapted to another TypeContext.
 */
package members;

import types.TypeContext;

/**
 * A member of a class that can be carried over to another type context.
 */
public interface Member {
    Member substitute(TypeContext context);
}

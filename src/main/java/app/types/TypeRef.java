/*
 * A type whose only state is a Constructor holding a parameter collection. The given collection is
 * kept, not copied, so later changes to it show through getParameters.
 */
package app.types;

import java.util.ArrayList;
import java.util.Collection;

/** A type with its constructor's parameters. */
public class TypeRef {
    public final Constructor constructor;

    public TypeRef(Collection parameters) {
        this.constructor = new Constructor(parameters);
    }

    public Constructor getConstructor() {
        return constructor;
    }

    public static final class Constructor {
        public final Collection parameters;

        public Constructor(Collection parameters) {
            // Null becomes a new empty ArrayList, so getParameters never returns null and callers
            // can iterate without a check.
            this.parameters = parameters == null ? new ArrayList() : parameters;
        }

        public Collection getParameters() {
            return parameters;
        }
    }
}

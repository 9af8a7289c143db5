/*
 * create always yields kind 2 over the parameter's defaultType; the attributes argument takes no
 * part in the result.
 */
package app.types;

import app.attrs.TypeAttributes;
import app.core.TypeParameter;

/** The star projection of a type parameter. */
public final class StarProjections {
    private StarProjections() {
    }

    public static Projection create(TypeParameter parameter, TypeAttributes attributes) {
        return new Projection(2, parameter.defaultType);
    }
}

package agy;

import java.util.Collections;
import java.util.Map;

/** The empty map. */
public final class zcu {
	public static final Map pbm = Collections.emptyMap();

	private zcu() {
	}
}

/*
 * Holds samples in a map the caller supplies. snapshot copies and clears it under the map's own
 * monitor, so writers that also lock the map lose no sample between the copy and the clear.
 */
package core;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named source of invoke samples; snapshot hands over what was gathered since the last one. */
public class SampleSource {
	public final Object name;
	public final Object tag;
	public final Map<String, Object> samples;

	public SampleSource(Object name, Object tag, Map<String, Object> samples) {
		this.name = name;
		this.tag = tag;
		this.samples = samples;
	}

	public Map snapshot() {
		synchronized (samples) {
			// The copy keeps the order in which the source map iterates.
			Map copy = new LinkedHashMap<>(samples);
			samples.clear();
			return copy;
		}
	}
}

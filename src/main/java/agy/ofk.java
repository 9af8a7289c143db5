package agy;

import dnu.xjd;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map builders from pairs (mapOf / mutableMapOf). */
public final class ofk {
	private ofk() {
	}

	public static Map mkm(xjd... pairs) {
		Map map = new LinkedHashMap(pairs.length * 2);
		for (xjd p : pairs) {
			map.put(p.first, p.second);
		}
		return map;
	}

	public static Map aoa(xjd pair) {
		return mkm(pair);
	}
}

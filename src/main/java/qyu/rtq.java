package qyu;

/** A two-argument function; invoke hands on to ssf. */
public interface rtq extends kotlin.jvm.functions.Function2<Object, Object, Object> {
	Object ssf(Object first, Object second);

	@Override
	default Object invoke(Object first, Object second) {
		return ssf(first, second);
	}
}

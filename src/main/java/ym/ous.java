package ym;

/** Coroutine singletons; COROUTINE_SUSPENDED stands for kotlin's suspended marker. */
public enum ous {
	COROUTINE_SUSPENDED
}

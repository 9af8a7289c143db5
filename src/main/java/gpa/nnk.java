package gpa;

/** A coroutine scope (kotlinx CoroutineScope). */
public interface nnk extends kotlinx.coroutines.CoroutineScope {
}

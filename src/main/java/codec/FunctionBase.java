package codec;

/** Marks a function object (kotlin FunctionBase). */
public interface FunctionBase {
}

package function;

/** A function of two arguments (a suspend lambda takes its receiver and continuation). */
public interface BinaryFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}

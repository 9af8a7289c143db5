package function;

/** A function of one argument. */
public interface OneArgFunction extends kotlin.jvm.functions.Function1<Object, Object>, codec.FunctionBase {
}

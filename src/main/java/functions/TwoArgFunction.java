package functions;

/** kotlin.jvm.functions.Function2 under this project's name. */
public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}

package functions;

/** kotlin.jvm.functions.Function1 under this project's name. */
public interface OneArgFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}

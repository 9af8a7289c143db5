package jobs;

/** Receives each session state. */
public interface StateCallback extends function.UnaryFunction {
}

package gpa;

/** coroutines.RootJob under this name: a supervisor job whose context element is job. */
public final class evn extends coroutines.RootJob {
}

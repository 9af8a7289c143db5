package gpa;

/** A supervisor job (kotlinx SupervisorJob): its context element is job. */
public final class evn {
	public final kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
}

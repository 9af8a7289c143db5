package dnu;

/** A failure value: the exception a call ended with. */
public class cmz {
	public final Throwable exception;

	public cmz(Throwable exception) {
		this.exception = exception;
	}

	@Override
	public String toString() {
		return "Failure(" + exception + ")";
	}
}

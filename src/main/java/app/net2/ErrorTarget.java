package app.net2;

// Something an error is reported to.
public class ErrorTarget {
}

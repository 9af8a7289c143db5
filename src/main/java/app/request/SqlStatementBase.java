package app.request;

/** A telemetry event: its type, name and data map. */
public class SqlStatementBase {
	public final Object statementHolder;
	public final Object inUse;
	public final Object database;

	public SqlStatementBase(Object statementHolder, Object inUse, Object database) {
		this.statementHolder = statementHolder;
		this.inUse = inUse;
		this.database = database;
	}
}

/*
 * Stages from NONE to COMPLETE. Connection starts at NONE before any fetch.
 */
package app.config;

/** How far the remote config has been fetched and applied. */
public enum ConfigStatus {
    NONE,
    PENDING,
    PARTIAL,
    RESTRICTED,
    COMPLETE
}

/*
 * The kinds of blob; SealedBlob.encode writes the ordinal as a byte, so reordering the constants
 * changes the encoding.
 */
package app.net2;

public enum BlobKind {
    KEYED_BLOB,
    KEYED_BYTES,
    SEALED
}

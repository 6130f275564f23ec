/*
 * Character source for Kson: read or peek characters, track position, step back, and extract
 * substrings.
 */
package org.nustaq.kson;

/**
 * Reader interface for Kson.
 */
public interface KsonCharInput {
    int readChar();
    int peekChar();
    int position();
    int back(int l);
    boolean isEof();
    String getString(int start, int end);
}

package org.nustaq.kson;

/**
 * Writer interface for Kson.
 */
public interface KsonCharOutput {
    void writeChar(char s);

    void writeString(String encoded);

    char lastChar();

    void back(int i);
}

package fr.org.belverix.kson;

/**
 * Writer interface for Kson.
 */
public interface KsonCharOutput {
    void writeChar(char s);

    void writeString(String encoded);

    char lastChar();

    void back(int i);
}

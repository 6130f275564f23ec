package fr.ralbetor.graphic;

/**
 * A source that is drawn as a cursor: the lines of its cursor are drawn in XOR mode.
 */
public interface CursorSupport {
}

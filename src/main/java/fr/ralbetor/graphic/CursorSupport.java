package fr.ralbetor.graphic;

/**
 * A source that is drawn as a cursor: its point is shown by lines across the whole view.
 */
public interface CursorSupport {
}

/*
 * An ArrayList of FifoIndexer entries under its own type, adding no members.
 */
package fr.callarex.sourceIndexer;

import java.util.ArrayList;

public class FifoIndexerList extends ArrayList<FifoIndexer> {
}

/*
 * AND requires every filter to accept; OR requires at least one.
 */
package fr.m2m.lib.electronicscanningut.iterator;

public enum IndexerLogicalFilterCombinationOperator {
    AND,
    OR
}

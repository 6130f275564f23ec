/*
 * Combines several logical indexer filters with AND or OR and stops evaluating as soon as the
 * result is settled.
 */
package fr.m2m.lib.electronicscanningut.iterator;

import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;

import java.util.Arrays;

public class IndexerLogicalFilterExpression implements IIndexerLogicalFilter {

	private final IndexerLogicalFilterCombinationOperator operator;
	private final Iterable<IIndexerLogicalFilter> filters;

	public IndexerLogicalFilterExpression(
			IndexerLogicalFilterCombinationOperator operator,
			IIndexerLogicalFilter[] filters) {
		// Arrays.asList gives a fixed-size view backed by the array, so later changes to the
		// array's slots change the filters used.
		this(operator, Arrays.asList(filters));
	}

	public IndexerLogicalFilterExpression(
			IndexerLogicalFilterCombinationOperator operator,
			Iterable<IIndexerLogicalFilter> filters) {
		super();
		this.operator = operator;
		this.filters = filters;
	}

	@Override
	public boolean accept(ILogicalIndexerUT indexerLogical) {

		boolean initialOutput = true;
		boolean defaultOutput = true;
		boolean useDefaultOutput = true;

		// Any operator other than AND is handled as OR and starts from false.
		switch (this.operator) {
		case AND:
			initialOutput = true;
			break;
		default:
			initialOutput = false;
			break;
		}

		boolean output = initialOutput;

		for (IIndexerLogicalFilter filter : this.filters) {
			useDefaultOutput = false;

			boolean accepted = filter.accept(indexerLogical);
			switch (this.operator) {
			case AND:
				output = output && accepted;
				break;
			default:
				output = output || accepted;
				break;
			}
			// Example: with OR over filters answering false and true, output turns true at the
			// second filter and later filters are not called. With AND, the first false stops
			// evaluation.
			if (output != initialOutput) {
				// Early stop
				break;
			}
		}

		// With no filters at all, both AND and OR accept.
		if (useDefaultOutput) {
			output = defaultOutput;
		}

		return output;
	}
}

package fr.callarex.graphic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** Maximum cumul of the cumulated B-scans. */
class GraphicCumuleurTest {

	private static GraphicCumuleur maximum() {
		return GraphicCumuleur.GraphicCumuleurFactory(GraphicCumuleur.TypeCumulAction.MaximumAbsSigned);
	}

	@Test
	void aNewCumulStartsFromTheNewDataOnly() {
		GraphicCumuleur gc = maximum();
		gc.startCumul();
		gc.addData(new short[][] {{40, -50}});
		gc.startCumul();
		gc.addData(new short[][] {{10, 20}});
		assertArrayEquals(new short[] {10, 20}, gc.getDataFinal()[0]);
	}

	@Test
	void aNegativeVerticalOffsetDropsTheFirstValues() {
		GraphicCumuleur gc = maximum();
		gc.setSizeCumul(1, 4, 0);
		gc.startCumul();
		gc.addData(new short[][] {{10, 20, 30, 40}}, 0, -1);
		assertArrayEquals(new short[] {20, 30, 40, 0}, gc.getDataFinal()[0]);
	}
}

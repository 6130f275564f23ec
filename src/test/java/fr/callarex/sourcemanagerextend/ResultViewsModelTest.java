package fr.callarex.sourcemanagerextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.callarex.application.GroupedObject;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.m2m.model.ModelFactory;
import fr.m2m.model.ModelNdContainer;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.CurveArray2D;
import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;

import javax.swing.table.AbstractTableModel;

import org.junit.jupiter.api.Test;

/**
 * The models of the results screen views: the multi-peak A-scan (type 99) answers the tools
 * toolbar of its view, and the table model a view shows is in the main graphic bag, in the layer
 * of its name that the view selects.
 */
class ResultViewsModelTest {

	@Test
	void theMultiPeakAscanAnswersTheToolsToolbarOfItsView() throws Exception {
		SourceEx source = (SourceEx) SourcemanagerFactory.createSource();
		TableModelSourceEx multiPeak = new TableModelSourceEx(source, TableModelSourceEx.ASCAN_MULTI_PEAK, 0, null);

		// DPanelView2D_M2K.buildToolBarTools asks its model for the envelope action: an A-scan
		// that is not corrected has none
		assertFalse(multiPeak.isElectronicalCorrected());
		assertNull(multiPeak.getEnvelopableDelegate());
	}

	@Test
	void theTableModelOfAViewJoinsTheGraphicBagInTheLayerOfItsNameAndLeavesItWhenReplaced() throws Exception {
		SourceEx source = (SourceEx) SourcemanagerFactory.createSource();
		TableModelSourceEx tms = new TableModelSourceEx(source, TableModelSourceEx.ASCAN_MULTI_PEAK, 0, null);
		GraphicBag bag = IbGraphicBagEx.getIbGraphicBag().getGraphicBag();
		Curve first = new Curve("Source_7ASCAN_NAME");
		Curve second = new Curve("Source_7ASCAN_NAME");

		tms.setTableModel(first);
		GraphicObject go = bag.getGraphicObject("Source_7ASCAN_NAME");
		assertSame(first, go.getSource());
		assertEquals("Source_7ASCAN_NAME", go.getLayerName());

		tms.setTableModel(second);
		assertSame(second, bag.getGraphicObject("Source_7ASCAN_NAME").getSource());

		// the last view gone, the model is released and leaves the bag
		tms.setTableModel(null);
		assertNull(bag.getGraphicObject("Source_7ASCAN_NAME"));
	}

	@Test
	void theEchoCurveOfAViewIsInTheGraphicBagWhileItsContainerIsInTheModel() throws Exception {
		TableModelSourceEx cscan = new TableModelSourceEx();
		cscan.setIdString("Source 1_3");
		GraphicBag bag = IbGraphicBagEx.getIbGraphicBag().getGraphicBag();
		EchoCurve curve = new EchoCurve("Cscan_W_FV");
		ModelNdContainer container = ModelFactory.createModelNdContainer();
		container.setModelND(curve);

		// as DPanelView2D_M2KEcho.CurveModel joins and leaves the model of the image it follows (its
		// view selects the layer of its group, where GraphicConstructorM2000 puts it)
		cscan.addModelNdContainers(container);
		assertNotNull(objectOf(bag, curve));

		cscan.removeModelNdContainers(0);
		assertNull(objectOf(bag, curve));
	}

	@Test
	void theSearchForAModelOfATypeAndEchoPassesOverAModelOfThatTypeForAnotherEcho() throws Exception {
		TableModelSourceEx echo0 = new TableModelSourceEx();
		echo0.setType(TableModelSourceEx.XY_CSCAN_AMPLITUDE);
		TableModelSourceEx echo1 = new TableModelSourceEx();
		echo1.setType(TableModelSourceEx.XY_CSCAN_AMPLITUDE);
		echo1.setNumDataValue(1);
		echo0.addTableModelSources(echo1);

		assertSame(echo1, echo0.getTableModelSourceOfType(TableModelSourceEx.XY_CSCAN_AMPLITUDE, 1, 0, 0));
	}

	private static GraphicObject objectOf(GraphicBag bag, Object source) {
		for (GraphicObject go : bag.getGraphicObjects())
			if (go.getSource() == source)
				return go;
		return null;
	}

	/** An echo-dynamic curve of the group of its view. */
	private static class EchoCurve extends CurveArray2D implements GroupedObject {
		private final String group;

		EchoCurve(String group) {
			super(new String[] { "D_amplitude", "D_numSequence" }, new double[] { 50 }, new double[] { 1 }, null);
			this.group = group;
		}

		public String getGroupName() {
			return group;
		}
	}

	/** A named curve of two points. */
	private static class Curve extends AbstractTableModel implements DimensionedTableModel, NamedObject {
		private String name;

		Curve(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setName(String n) {
			name = n;
		}

		public int getRowCount() {
			return 2;
		}

		public int getColumnCount() {
			return 2;
		}

		public Object getValueAt(int row, int col) {
			return Double.valueOf(row + col);
		}

		public DataDimension[] getDimensions() {
			return new DataDimension[0];
		}

		public int getDimensionsLength() {
			return 0;
		}

		public DataDimension getDimensions(int indx) {
			return null;
		}

		public DataDimension getDimensions(String dimName) {
			return null;
		}

		public int getDimensionIndex(String id) {
			return -1;
		}

		public DataDimension getColDimension(int col) {
			return null;
		}

		public DataDimension getRowDimension(int row) {
			return null;
		}
	}
}

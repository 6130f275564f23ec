/*
 * Builds a Swing editor for an emission signal, with data-bound fields for frequency, bandwidth
 * and impedance, and a panel that draws the signal's amplitude curve. The four consumer adapters
 * returned by getVisitable each receive one data item: the amplitude array, the current channel
 * id, the common-signal flag or the impedance type. Each adapter writes its value into a field of
 * the outer panel, then either repaints the curve or shows or hides the impedance value row. The
 * drawing panel reads those shared fields on every paint. The impedance adapter uses
 * panChoixImpedance, which createEditor builds during construction.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJtable;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.tools.ApplicationServer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class EmetteurProgEditor extends M2mJPanel implements ConsumerContainer {
	static private final DresourceBundle res = DresourceBundle.getBundle(EmetteurProgEditor.class);
	double[] amplitudeSignal;
	JPanelDessinCourbe panelCourbe;
	TabAmplitudeCA tabAmplitudeCA;
	CurrentNumVoieCA currentNumVoieCA;
	SignalCommunCA signalCommunCA;
	int numChannelCurrentId;
	boolean signalCommun = false;
	ImpedanceTypeAdapteur impedanceTypeAdapteur;
	M2mJPanel panChoixImpedance;

	/**
	 * Exposes the four consumer adapters so the code that walks this ConsumerContainer can reach
	 * each one and bind it to its data item path.
	 */
	public Object[] getVisitable() {
		return new Object[] {
		tabAmplitudeCA,
		currentNumVoieCA,
		impedanceTypeAdapteur,
		signalCommunCA
		};
	}

	/**
	 * Three adapters are created before createEditor because it assigns their data item names; the
	 * impedance adapter is created inside createEditor.
	 */
	public EmetteurProgEditor() {
		tabAmplitudeCA = new TabAmplitudeCA();
		currentNumVoieCA = new CurrentNumVoieCA();
		signalCommunCA = new SignalCommunCA();
		createEditor();
	}

	private void createEditor() {
		setLayout(new BorderLayout());
		M2mJPanel panelGauche = new M2mJPanel();
		tabAmplitudeCA.setDataItemName("/$ControleCour/signalCours");
		currentNumVoieCA.setDataItemName("/$SourceManagerR/currentChannelId");
		// The checkbox and the adapter below share this path, as do the impedance combo and
		// impedanceTypeAdapteur, so each adapter sees what its widget edits.
		signalCommunCA.setDataItemName("/$ControleCour/signalEmissionCommun");
		impedanceTypeAdapteur = new ImpedanceTypeAdapteur();
		impedanceTypeAdapteur.setDataItemName("/$SIGNAL_EMISSION/impedanceType");

		Box box = Box.createVerticalBox();

		IbJtextField fréquence = new IbJtextField();
		fréquence.setDataItemName("/$ControleCour/currentFrequenceSignalEmission");
		JLabel label = new JLabel("Frequence");
		M2mJPanel panFr = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		panFr.add(label);
		panFr.add(fréquence);
		label = new JLabel(" MHz");
		panFr.add(label);
		box.add(panFr);

		IbJtextField ammo = new IbJtextField();
		ammo.setDataItemName("/$ControleCour/currentAmortissementSignalEmission");
		label = new JLabel("Bande Passante");
		panFr = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		panFr.add(label);
		panFr.add(ammo);
		label = new JLabel(" %");
		panFr.add(label);
		panFr.add(Box.createHorizontalStrut(4));
		box.add(panFr);

		IbJCheckBox check = new IbJCheckBox();
		check.setDataItemName("/$ControleCour/signalEmissionCommun");
		check.setText("Signal commun");
		panFr = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		panFr.add(check);
		panFr.add(Box.createHorizontalStrut(4));
		// The common-signal checkbox is only shown with the signalDebug option. signalCommun still
		// follows the data item through signalCommunCA either way.
		if (ApplicationServer.getInstance().isOptionDefined("signalDebug")) {
			box.add(panFr);
		}

		box.add(createImpedanceEditor());

		if (ApplicationServer.getInstance().isOptionDefined("signalDebug")) {
			box.add(createDebugEditor());
			box.add(createDebugEditor2());
		}

		panelGauche.add(box);
		// The curve goes on the east side, and its own getPreferredSize keeps its height at 150
		// pixels whatever size is set here.
		panelCourbe = new JPanelDessinCourbe();
		panelCourbe.setPreferredSize(new Dimension(400, 150));
		M2mJPanel panelDroite = new M2mJPanel(new BorderLayout());
		IbJtable table = new IbJtable();
		table.setDataItemName("/$SIGNAL_EMISSION/tableModelEditionVoies");
		JScrollPane panTable = new JScrollPane(table);
		panTable.createVerticalScrollBar();
		panelDroite.add(panTable);
		add(panelGauche, BorderLayout.CENTER);
		add(panelCourbe, BorderLayout.EAST);
	}

	private Component createDebugEditor() {
		M2mJPanel panDebug = new M2mJPanel();
		IbJCheckBox check = new IbJCheckBox("Signal de debug");
		check.setDataItemName("/$SIGNAL_EMISSION/courbeDebug");
		panDebug.add(check);
		return panDebug;
	}

	private Component createDebugEditor2() {
		M2mJPanel panDebug = new M2mJPanel();
		IbJtextField text = new IbJtextField();
		text.setColumns(7);
		text.setDataItemName("/$SIGNAL_EMISSION/offsetDebug");
		panDebug.add(new JLabel("Offset : "));
		panDebug.add(text);
		return panDebug;
	}

	private Component createImpedanceEditor() {
		M2mJPanel panImpedance = new M2mJPanel();
		panImpedance.setBorder(BorderFactory.createTitledBorder("Impedance"));
		Box b = Box.createVerticalBox();
		M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		pan.add(new JLabel("Type impedance "));
		IbJComboBox combo = new IbJComboBox();
		combo.setDataItemName("/$SIGNAL_EMISSION/impedanceType");
		combo.setPreferredSize(new Dimension(80, 22));
		pan.add(combo);
		b.add(pan);
		panChoixImpedance = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		panChoixImpedance.add(new JLabel("Impedance "));
		combo = new IbJComboBox();
		combo.setDataItemName("/$SIGNAL_EMISSION/impedance");
		panChoixImpedance.add(combo);
		panChoixImpedance.add(new JLabel("Ohms"));
		b.add(panChoixImpedance);
		panImpedance.add(b);
		return panImpedance;
	}

	/**
	 * Leaves margins of 5% of the width on each side and 10% of the height at top and bottom.
	 */
	private class JPanelDessinCourbe extends M2mJPanel {
		private int width;
		private int height;
		private final double margeH = 0.05;
		private final double margeV = .1;

		@Override
		public Dimension getPreferredSize() {
			Dimension dim = super.getPreferredSize();
			dim.height = 150;
			return dim;
		}

		@Override
		public void paint(Graphics g) {
			// Width and height are cached here because dessinSignal reads them for every
			// coordinate.
			width = getWidth();
			height = getHeight();
			// dessin fond
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, width, height);
			dessinSignal(g);
		}

		private void dessinSignal(Graphics g) {
			if (amplitudeSignal == null)
				return;
			// With channel 0 and no common signal, a text message replaces the curve.
			if (numChannelCurrentId == 0 && !signalCommun) {
				g.setColor(Color.YELLOW);
				g.drawString(res.getString("todisplayCurve"), 10, getHeight() / 2);
				return;

			}
			double longueurTotale = amplitudeSignal.length;
			int indice1 = 0;
			double echelleV = 0;
			double echelleH;
			double minV = 0;
			// Both extremes start at 0, so the vertical range always includes zero. For example,
			// samples {-1, 2, 3} give a max of 3 and a min of -1.
			for (int i = amplitudeSignal.length; --i >= 0;) {
				if (amplitudeSignal[i] > echelleV) {
					echelleV = amplitudeSignal[i];
				}
				if (amplitudeSignal[i] < minV) {
					minV = amplitudeSignal[i];
				}
			}

			// Continuing the example with a height of 150: 120 usable pixels divided by a range of
			// 4 gives 30 pixels per unit.
			echelleV = (height * (1 - 2.0 * margeV)) / (echelleV - minV); // Calcul echelle verticale ajustée en fonction hauteur occupée
			// For example, a width of 400 leaves 360 pixels; with 100 samples that is 3.6 pixels
			// per sample step.
			echelleH = (width * (1 - 2.0 * margeH)) / longueurTotale;
			// dessin tracé
			int pixBas = (int) Math.round(height * (1 - margeV));
			int pixHaut = (int) Math.round(height * margeV);
			int posDeb = (int) Math.round(width * margeH);
			int posFin = (int) Math.round(width * (1 - margeH));

			g.setColor(Color.LIGHT_GRAY);
			g.drawLine(posDeb, pixBas, posDeb, pixHaut);
			// Moves the baseline to the zero level: 135 + (-1 × 30) = 105. A value of 3 then maps
			// to 105 - 90 = 15, which is exactly pixHaut.
			pixBas = (int) Math.round(height * (1 - margeV) + minV * echelleV);
			g.drawLine(posDeb, pixBas, posFin, pixBas);
			g.setColor(Color.YELLOW);
			// Draws one segment between each pair of consecutive samples, so n samples give n - 1
			// segments. Because indice1 is 0, i indexes the array directly.
			for (int i = indice1; i < indice1 + longueurTotale - 1; i++) {
				posDeb = (int) Math.round(width * margeH + (i - indice1) * echelleH);
				posFin = (int) Math.round(width * margeH + (i - indice1 + 1) * echelleH);
				int amp1 = (int) Math.round(pixBas - amplitudeSignal[i] * echelleV);
				int amp2 = (int) Math.round(pixBas - amplitudeSignal[i + 1] * echelleV);
				g.drawLine(posDeb, amp1, posFin, amp2);
			}
			g.setColor(Color.YELLOW);
			g.drawString(res.getString("ChannelN") + numChannelCurrentId, 20, 20);
		}
	}

	private class TabAmplitudeCA extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		@Override
		public void itemChanged(Object itemCour) {
			// Expects the item's value to be a double[]. The repaint runs only once the curve
			// panel exists.
			amplitudeSignal = (double[]) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
			if (panelCourbe != null)
				panelCourbe.repaint();
		}

	}

	private class SignalCommunCA extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		@Override
		public void itemChanged(Object itemCour) {
			// Unboxes the item's Boolean value into the flag that dessinSignal checks together
			// with the channel id.
			signalCommun = ((Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject()).booleanValue();
			if (panelCourbe != null)
				panelCourbe.repaint();
		}

	}

	private class CurrentNumVoieCA extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		@Override
		public void itemChanged(Object itemCour) {
			// The channel id is shown in the curve's label. With id 0, the curve is hidden unless
			// the signal is common.
			numChannelCurrentId = (Integer) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
			if (panelCourbe != null)
				panelCourbe.repaint();
		}

	}

	private class ImpedanceTypeAdapteur extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		@Override
		public void itemChanged(Object itemCour) {
			// An impedance type of 1 shows the row for choosing the impedance value; any other
			// type hides it.
			int currentValue = ((Number) ((DefaultImmediateDataItem) itemCour).getValueAsObject()).intValue();
			if (currentValue == 1)
				panChoixImpedance.setVisible(true);
			else
				panChoixImpedance.setVisible(false);
		}

	}
}

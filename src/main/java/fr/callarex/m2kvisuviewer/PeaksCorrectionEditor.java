/*
 * Provides an icon button that, when clicked, opens a window for setting the X and Y brush sizes,
 * in millimetres, that each source of a C-scan model uses for peak correction. Each source gets
 * sliders from 0 to 1000, mapped linearly onto 0 to 10 mm, and text fields kept in step with them.
 * With more than one source, an extra "All sources" panel drives every source at once. Three
 * listener classes share the per-panel arrays, indexed by source number, and peaks are recomputed
 * on the main source once a value settles.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.sourcemanagerextend.CscanCorrectionDelegate;
import fr.callarex.sourcemanagerextend.SourceEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PeaksCorrectionEditor extends JButton {

	private static final transient DresourceBundle res = DresourceBundle.getBundle(PeaksCorrectionEditor.class);

	/**
	 * Set by init and read on every click and by every listener, so init must run before the
	 * button is pressed.
	 */
	CscanCorrectionDelegate.CscanSource modelSource;

	/**
	 * Brush size in mm at the slider's maximum; a slider value v maps to v / max * BRUSH_MAX, so
	 * 250 of 1000 gives 2.5 mm.
	 */
	private final static float BRUSH_MAX = 10f;

	/**
	 * Parallel arrays indexed by source number, with one extra slot at index sources.length for
	 * the All sources panel; reallocated on each click and filled as the panels are built.
	 */
	private JTextField[] brushX;
	private JTextField[] brushY;
	private JSlider[] tabSliderX;
	private JSlider[] tabSliderY;


	public PeaksCorrectionEditor() {
	}

	/**
	 * Gives the button its brush icon and removes margins, fill and border so only the icon shows,
	 * then keeps the model for later clicks.
	 */
	public void init(CscanCorrectionDelegate.CscanSource modelSource) {
		final ClassLoader cl = this.getClass().getClassLoader();
		final URL externalActionIcon = cl.getResource("fr/callarex/images/toolsbrush2.png");
		final ImageIcon icon = new ImageIcon(externalActionIcon);
		this.setIcon(icon);

		this.setMargin(new Insets(0, 0, 0, 0));
		this.setContentAreaFilled(false);
		this.setBorderPainted(false);
		this.setRolloverEnabled(true);

		this.modelSource = modelSource;
	}


	/**
	 * Replaces the normal action dispatch: without calling super, each click builds and shows a
	 * new editor window instead of notifying action listeners.
	 */
	@Override
	protected void fireActionPerformed(ActionEvent event) {

		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new BorderLayout());
		Box verticalBox = Box.createVerticalBox();
		SourceEx[] tabS = this.modelSource.getSources();

		// One slot more than there are sources, so the All sources panel can sit at index
		// tabS.length.
		this.brushX = new JTextField[tabS.length+1];
		this.brushY = new JTextField[tabS.length+1];
		this.tabSliderX = new JSlider[tabS.length+1];
		this.tabSliderY = new JSlider[tabS.length+1];

		// Index after index number of source : used to synchronize tools in All sources
		if (tabS.length > 1) {
			// Built before the per-source panels, so while its own sliders take their first value
			// the per-source fields are still null; the listener skips null entries for that
			// reason.
			JPanel panelSource = createPanelBrush(tabS.length, true);
			// Panel "All Sources" border
			panelSource.setBorder(BorderFactory.createTitledBorder(res.getString("all_sources")));
			verticalBox.add(panelSource);
		}

		for (int numSource=0; numSource < tabS.length; numSource++) {

			JPanel panelSource = createPanelBrush(numSource, false);

			// Set each source border
			if (tabS.length > 1)
				panelSource.setBorder(BorderFactory.createTitledBorder(tabS[numSource].getTitreAff()));
			verticalBox.add(panelSource);
		}


		final JScrollPane pane = new JScrollPane(verticalBox);
		pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		pane.setPreferredSize(new Dimension(540, 420));

		frame.add(pane, BorderLayout.CENTER);

		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setTitle(res.getString("peakThicknessTitle"));
		frame.setAlwaysOnTop(true);
		frame.setVisible(true);
	}


	/**
	 * Create panel with the X and Y brush size controls
	 */
	private JPanel createPanelBrush(int numSource, boolean allSources) {

		// The All sources index has no source of its own, so its starting brush comes from source
		// 0.
		final int numSourceReel = (numSource<modelSource.getSources().length) ? numSource : 0;

		JPanel panelSource = new M2mJPanel(new BorderLayout());
		CscanCorrectionDelegate.Brush brush = this.modelSource.getBrush(numSourceReel);

		this.brushX[numSource] = new JTextField();
		M2mJPanel panelX = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		JSlider slider = createSlider(res.getString("peakThickness"));
		this.tabSliderX[numSource] = slider;

		TextFieldListener listenX = new TextFieldListener(numSource, true, slider);
		this.brushX[numSource].addActionListener(listenX);
		this.brushX[numSource].addFocusListener(listenX);
		// The listener is attached before setValue so that the first value, when it differs from
		// the slider's current one, goes through SliderListener, which fills the text field and
		// writes the size to the model; a sizeX of 2.5 gives 2.5 / 10 * 1000 = 250.
		slider.addChangeListener(new SliderListener(numSource, true, allSources));
		slider.setValue((int) (brush.sizeX /10d * (double)slider.getMaximum()));
		panelX.add(new JLabel(res.getString("peakThicknessX")));
		panelX.add(slider);

		this.brushX[numSource].setColumns(4);
		panelX.add(Box.createHorizontalStrut(5));
		panelX.add(this.brushX[numSource]);
		panelX.add(Box.createHorizontalStrut(5));

		JButton buttonInit = new JButton(res.getString("init"));
		buttonInit.addActionListener(new ButtonListener(numSource, true, slider));
		panelX.add(buttonInit);


		M2mJPanel panelY = new M2mJPanel(new FlowLayout( FlowLayout.LEFT));
		this.brushY[numSource] = new JTextField();
		JSlider sliderY = createSlider(res.getString("peakThickness"));
		this.tabSliderY[numSource] = sliderY;

		TextFieldListener listenY = new TextFieldListener(numSource, false, sliderY);
		this.brushY[numSource].addActionListener(listenY);
		this.brushY[numSource].addFocusListener(listenY);
		sliderY.addChangeListener(new SliderListener(numSource, false, allSources));
		// Scales by the X slider's maximum; both sliders come from createSlider with the same 0 to
		// 1000 range.
		sliderY.setValue((int) ( brush.sizeY /10d * (double)slider.getMaximum()));
		panelY.add(new JLabel(res.getString("peakThicknessY")));
		panelY.add(sliderY);

		this.brushY[numSource].setColumns(4);
		panelY.add(Box.createHorizontalStrut(5));
		panelY.add(this.brushY[numSource]);
		panelY.add(Box.createHorizontalStrut(5));

		JButton buttonInitY = new JButton(res.getString("init"));
		buttonInitY.addActionListener(new ButtonListener(numSource, false, sliderY));
		panelY.add(buttonInitY);

		panelSource.add(panelX, BorderLayout.NORTH);
		panelSource.add(panelY, BorderLayout.CENTER);

		return panelSource;
	}



	/**
	 * Slider creation
	 * @param toolTip
	 * @return JSlider
	 */
	private JSlider createSlider(String toolTip) {

		//Create the slider.
		final JSlider slider = new JSlider();
		slider.setMinimum(0);
		// 1000 steps over BRUSH_MAX give 0.01 mm per step, matching the two decimals shown in the
		// text fields.
		slider.setMaximum(1000);
		slider.setToolTipText(toolTip);
		slider.setPreferredSize(new Dimension(200, 30));


		return slider;
	}

	/**
	 * SliderListener
	 */
	private class SliderListener implements ChangeListener {

		int numSource;
		boolean isOnX;
		boolean isAllSources = false;

		/**
		 * Constructor for listeners in active sources
		 * @param num number of the source
		 * @param isOnX is slider X ?
		 * @param isAllSources is slider for all sources ?
		 */
		public SliderListener(int num, boolean isOnX, boolean isAllSources) {
			super();
			numSource = num;
			this.isOnX = isOnX;
			this.isAllSources = isAllSources;
		}

		public void stateChanged(ChangeEvent e) {
			JSlider slider = (JSlider) e.getSource();
			final double brushMm = ((float) slider.getValue() / (float) slider.getMaximum() * BRUSH_MAX);

			NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(2);
			nf.setMinimumFractionDigits(2);

			try {
				// Update Model
				SourceEx[] tabSource = modelSource.getSources();
				// Runs one past the last source so the All sources slot itself is included; for a
				// per-source slider only i == numSource matches.
				for (int i=0; i < tabSource.length+1; i++) {
					if (isAllSources || (i == numSource)) {
						if (isOnX) {
							// Slot tabSource.length has no source, so the model write is skipped
							// there.
							if (!isAllSources || (i<tabSource.length)) {
								tabSource[i].setBrushMmX(brushMm);
							}

							// Update display
							if (brushX[i] != null) {
								brushX[i].setText(nf.format(brushMm));
								if (isAllSources) {
									// Pushing the value into each per-source slider fires that
									// slider's own listener, which writes the model and text
									// again; on the All sources slot the value is unchanged, so no
									// further event fires.
									updateSliderFromVal(tabSliderX[i], brushX[i]);
								}
							}
						}
						else {
							if (!isAllSources || (i<tabSource.length)) {
								tabSource[i].setBrushMmY(brushMm);
							}

							// Update display
							if (brushY[i] != null) {
								brushY[i].setText(nf.format(brushMm));
								if (isAllSources) {
									updateSliderFromVal(tabSliderY[i], brushY[i]);
								}
							}
						}
					}
				}

				// Recomputation waits while the user is still dragging, so peaks are rebuilt once
				// when the drag ends.
				boolean adjusting = slider.getValueIsAdjusting();
				if (!adjusting) {
					modelSource.getMainSource().updateAllCscanCorrectedPeaks();
				}
			} catch (PropertyVetoException pve) {
				// Only printed; fields and sources handled before the failure keep their new
				// values.
				pve.printStackTrace();
			}
		}
	}



	/**
	 * Listener on init button
	 */
	private class ButtonListener implements ActionListener {

		int numSource;
		boolean isOnX;
		JSlider slider;

		/**
		 * Constructor for listeners in active sources
		 * @param num number of the source
		 * @param isOnX is slider X ?
		 * @param slider slider to update
		 */
		public ButtonListener(int num, boolean isOnX, JSlider slider) {
			super();
			numSource = num;
			this.isOnX = isOnX;
			this.slider = slider;
		}

		public void actionPerformed(ActionEvent e) {

			NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(2);
			nf.setMinimumFractionDigits(2);

			try {
				// The "All sources" panel also gets an init button, and its index is one past the
				// end of this array: it resets every source and shows the brush of source 0.
				SourceEx[] tabSource = modelSource.getSources();
				SourceEx source = tabSource[(numSource < tabSource.length) ? numSource : 0];

				// A per-source button resets only its own source; the All sources button resets
				// every source.
				for (SourceEx s : (numSource < tabSource.length) ? new SourceEx[] {source} : tabSource) {
					if (isOnX) {
						// -1 is handed to the source as is; the size shown afterwards is whatever
						// the source reports after the recompute.
						s.setBrushMmX(-1d);
					}
					else {
						s.setBrushMmY(-1d);
					}
				}

				// Recomputed before reading back, so the displayed size reflects the reset.
				modelSource.getMainSource().updateAllCscanCorrectedPeaks();

				double brushMm;
				if (isOnX) {
					brushMm = source.getBrushMmX();
					brushX[numSource].setText(nf.format(brushMm));
				}
				else {
					brushMm = source.getBrushMmY();
					brushY[numSource].setText(nf.format(brushMm));
				}
				// If this moves the slider, its SliderListener writes the value back to the model,
				// and for the All sources slider to every source.
				slider.setValue((int) (brushMm * slider.getMaximum() / BRUSH_MAX));
			} catch (PropertyVetoException pve) {
				pve.printStackTrace();
			}
		}
	}



	/**
	 * Listeners on TextField
	 */
	private class TextFieldListener implements ActionListener, FocusListener {

		int numSource;
		boolean isOnX;
		JSlider slider;

		/**
		 * Constructor for listeners in active sources
		 * @param num number of the source
		 * @param isOnX is slider X ?
		 * @param slider slider to update
		 */
		public TextFieldListener(int num, boolean isOnX, JSlider slider) {
			super();
			numSource = num;
			this.isOnX = isOnX;
			this.slider = slider;
		}


		public void actionPerformed(ActionEvent e) {
			// Pressing Enter in the field applies the typed size through the slider, whose
			// listener then updates the model.
			updateSliderFromVal(this.slider, (JTextField)e.getSource());
		}


		public void focusGained(FocusEvent e) {
		}

		/**
		 * Leaving the field applies it like Enter. Out-of-range sizes are clamped by the slider:
		 * 12 gives 1200, which is stored as 1000, and the listener then rewrites the field as
		 * 10.00.
		 */
		public void focusLost(FocusEvent e) {
			NumberFormat nf = NumberFormat.getInstance();
			try {
				JTextField txtField = (JTextField)e.getSource();
				double brushMm = nf.parse(txtField.getText()).doubleValue();
				slider.setValue((int) (brushMm * slider.getMaximum() / BRUSH_MAX));
			} catch (Exception pve) {
				pve.printStackTrace();
			}
		}
	}


	/**
	 * Update slider value from a JTextField value
	 */
	private void updateSliderFromVal(JSlider slider, JTextField textF) {

		// Parses with the default locale, the same one used to format the fields, so text written
		// by the listeners reads back; the cast truncates, so 0.127 mm becomes 12.
		NumberFormat nf = NumberFormat.getInstance();

		try {
			double brushMm = nf.parse(textF.getText()).doubleValue();
			slider.setValue((int) (brushMm * slider.getMaximum() / BRUSH_MAX));
		} catch (Exception pve) {
			pve.printStackTrace();
		}
	}

}

/*
 * Builds a panel with the "salvos" label in the center and a row of numbered checkboxes at the
 * bottom, one per input. The setters must be called before create: the action listeners and the
 * selected states are required and must have the same length, while the enabled states are
 * optional. create checks these, builds the checkboxes with each input's listener, state and
 * enabled flag, and returns the panel itself. getWidth and getHeight return computed sizes, which
 * main uses to size its test frame.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MultisalvosEditor extends M2mJPanel {
	// resources
	private static final DresourceBundle res = DresourceBundle.getBundle(MultisalvosEditor.class);

	/**
	 * Width given to each input in getWidth, never going below panelCritereWidth: 5 inputs give
	 * max(140, 150) = 150, and 4 inputs give 140.
	 */
	private static final int inputWidth = 30;
	private static final int panelCritereWidth = 140;

	private PropertyChangeListener coveringCritereListener;
	private ActionListener[] inputListeners;
	/**
	 * Entries line up with inputListeners by index; checkInputs requires the two arrays to have
	 * the same length.
	 */
	private boolean[] inputSelecteds;
	/**
	 * Optional: when null, every checkbox is enabled.
	 */
	private boolean[] inputEnableds;
	private ArrayList sliders;
	/**
	 * Set only by create, so getWidth returns 140 before create is called.
	 */
	private int nbInputs;

	// =======================================constructor
	public MultisalvosEditor() {
		super();
	}

	public void setCoveringCritereListener(PropertyChangeListener coveringCritereListener) {
		this.coveringCritereListener = coveringCritereListener;
	}

	public void setInputEnabledListeners(ActionListener[] enabledListeners) {
		this.inputListeners = enabledListeners;
	}

	public void setInputSelecteds(boolean[] inputSelecteds) {
		this.inputSelecteds = inputSelecteds;
	}

	public void setInputEnableds(boolean[] inputEnableds) {
		this.inputEnableds = inputEnableds;
	}

	// ======================================METHODS
	public Component create() {
		setLayout(new BorderLayout());

		// Throws IllegalStateException if the listeners or selected states are missing or their
		// lengths differ.
		this.nbInputs = this.checkInputs();

		M2mJPanel pan2 = new M2mJPanel(); //panel cb
		this.sliders = new ArrayList();
		for (int i = 0; i < this.nbInputs; i++) {
			boolean enabled = true;
			// This array's length is not checked, so when it is set it needs at least nbInputs
			// entries or indexing it throws.
			if (inputEnableds != null) {
				enabled = inputEnableds[i];
			}
			pan2.add(this.createOneInputEditor(i, inputListeners[i], inputSelecteds[i], enabled));
		}

		M2mJPanel labpan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		labpan.add(new JLabel(res.getString("salvos")));
		// No constraint is given, so the label panel goes to BorderLayout.CENTER.
		add(labpan);
		add(pan2, BorderLayout.SOUTH);
		return this;
	}

	/**
	 * The number of inputs is taken from the listener array once the checks pass.
	 */
	private int checkInputs() {
		if (this.inputListeners == null) {
			throw new IllegalStateException("enabled listeners must be set!");
		}

		if (this.inputSelecteds == null) {
			throw new IllegalStateException("enabled initial states must be set!");
		}

		if (this.inputSelecteds.length != this.inputListeners.length) {
			throw new IllegalStateException("enabledInitialStates and enabledListeners should have the same length!");
		}

		return this.inputListeners.length;
	}

	/**
	 * The label shows the zero-based index, so five inputs are labelled 0 to 4, each above its
	 * checkbox.
	 */
	private Component createOneInputEditor(int id, ActionListener actionListener, boolean selected, boolean enabled) {
		JCheckBox cb = new JCheckBox();
		cb.setSelected(selected);
		cb.setEnabled(enabled);
		cb.addActionListener(actionListener);

		M2mJPanel panel = new M2mJPanel(new BorderLayout());
		M2mJPanel labpan = new M2mJPanel();
		labpan.add(new JLabel(new Integer(id).toString()));
		panel.add(labpan);
		panel.add(cb, BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * Test launcher run on the event thread. It sets five listeners and five selected states but
	 * no enabled states, so all five checkboxes are enabled.
	 */
	public static void main( final String[] args) {
		javax.swing.SwingUtilities.invokeLater(
			                      new Runnable() {
				                      public void run() {
										// create editor
									MultisalvosEditor editor = new MultisalvosEditor();

									int nbInputs = 5;

									// prepare input transparencies editor
									PropertyChangeListener coveringCritereListener = new PropertyChangeListener() {
										public void propertyChange(PropertyChangeEvent evt) {
											System.out.println(evt.getPropertyName() + " : " + evt.getNewValue());
										}
									};

									ChangeListener[] transparencyListeners = new ChangeListener[nbInputs];
									for (int i = 0; i < transparencyListeners.length; i++) {
										final int inner_i = i;
										transparencyListeners[i] = new ChangeListener() {
											public void stateChanged(ChangeEvent e) {
												JSlider source = (JSlider)e.getSource();
												System.out.println("transparency change event value on input " + inner_i + " : " + source.getValue());
											}
										};
									}
									double[] transparencyInitialValues = new double[nbInputs];
									for (int i = 0; i < transparencyInitialValues.length; i++) {
										transparencyInitialValues[i] = 100d;
									}

									// prepare input enabled editor
									ActionListener[] enabledListeners = new ActionListener[nbInputs];
									for (int i = 0; i < enabledListeners.length; i++) {
										final int inner_i = i;
										enabledListeners[i] = new ActionListener() {
											public void actionPerformed(ActionEvent e) {
												System.out.println("enabled action event on input " + inner_i);
											}
										};
									}
									boolean[] enabledInitialStates = new boolean[nbInputs];
									for (int i = 0; i < enabledInitialStates.length; i++) {
										enabledInitialStates[i] = true;
									}

									// initialize editor !
									editor.setCoveringCritereListener(coveringCritereListener);
									editor.setInputEnabledListeners(enabledListeners);
									editor.setInputSelecteds(enabledInitialStates);

									// create editor (Component)
									Component component = editor.create();

									// create a frame to test the editor
									JFrame frame = new JFrame("MultisalvosEditor");
									frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
									frame.getContentPane().add(component);
									// The frame size comes from the overridden methods: five
									// inputs give 150x110.
									frame.setSize(component.getWidth(), component.getHeight());
									frame.setVisible(true);
				                      }
			                      });
	}

	/**
	 * Returns the computed width, not the component's current bounds.
	 */
	public int getWidth() {
		return Math.max(panelCritereWidth, this.nbInputs * inputWidth);
	}

	/**
	 * The height is fixed at 110, whatever the number of inputs.
	 */
	public int getHeight() {
		return 110;
	}
}

/*
 * Builds a Swing editor for AFE and pulser settings in which each control is bound to a named
 * /$AFEPulser data item and kept in step in both directions. User actions go from combo, slider
 * and button listeners into setValue, which only writes a debug line to statusAFE (pulser controls
 * write to statusPulser instead). They also go into one of eight private consumer adapters, whose
 * setObjetValue publishes the value through dataItemSetValue. Incoming values take the reverse
 * path: each adapter's itemAvailable forwards to itemChanged, which sets the matching combo index
 * or slider position. The channel and allChannel fields are shared between the channel controls
 * and setValue, and the panel builders must run before items arrive because itemChanged writes to
 * the control fields they assign.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJRadioButton;
import fr.ralbetor.ibswing.IbJSlider;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.m2m.ibswing.M2mIbJtextField;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.deviceextend.Pocket_8x32_V2.AFEBitDesc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Hashtable;

import javax.infobus.InvalidDataException;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class AFEPulserEditor extends M2mJPanel implements  ConsumerContainer, PropertyChangeListener {
	/**
	 * Channel number reported by setValue; follows the channel slider (range 1 to 8) and changes
	 * only once the slider stops adjusting.
	 */
	int channel = 1; 
	/**
	 * When true, setValue reports "All" instead of channel; it is toggled only by the all-channels
	 * radio button.
	 */
	boolean allChannel = false;
	/**
	 * Created in panelParam2; setValue writes here, so it must exist before any AFE listener
	 * fires.
	 */
	private JTextArea statusAFE;
	private JTextArea statusPulser;
	private final LNAGainCA lNAGainCA = new LNAGainCA();
	private final ChannelCA channelCA = new ChannelCA();
	private final CycleCA cycleCA = new CycleCA();
	private final LPFCA lPFCA = new LPFCA();
	private final PulserModeCA pulserModeCA = new PulserModeCA();
	private final DigitalGainCA digitalGainCA = new DigitalGainCA();
	private final TerminalResitorCA terminalResitorCA = new TerminalResitorCA();
	private final PresetActivTermCA presetActivTermCA = new PresetActivTermCA();

	/**
	 * Returned as-is by getVisitable, with one entry for each adapter field above.
	 */
	private final Object[] visitables = new Object[] {lNAGainCA, channelCA, cycleCA, lPFCA, pulserModeCA,
									digitalGainCA, presetActivTermCA, terminalResitorCA };

	
	/**
	 * Assigned by the panel builders and read by the adapters' itemChanged methods, which set them
	 * from incoming data.
	 */
	private IbJSlider sliderChannel;
	private IbJSlider sliderDigitalGain;
	private IbJSlider sliderTerminalResitor;
	private IbJSlider sliderCycle;
	
	private IbJComboBox comboLNAGain;
	private IbJComboBox comboLPF;
	private IbJComboBox comboPulserMode;
	private IbJComboBox comboPresetActivTerm;

	
	/**
	 * Panels are built before any adapter gets its item name, so every control an adapter writes
	 * to already exists when data can arrive.
	 */
	public AFEPulserEditor () {
		setLayout (new BorderLayout ());
		
		JPanel topPanel = subPanel();
		topPanel.add(panelParam(), BorderLayout.WEST);
		topPanel.add(panelParam3(), BorderLayout.EAST);
		topPanel.add(panelParam1(), BorderLayout.CENTER);
		
		JPanel bottomPanel = subPanel();
		bottomPanel.add(panelPulser(), BorderLayout.WEST);
		bottomPanel.add(panelParam2(), BorderLayout.EAST);
		
		add(topPanel, BorderLayout.WEST);
		add(bottomPanel, BorderLayout.CENTER);
		
		// Each adapter gets the same item path its control was bound to in the panel builders, so
		// control and adapter share one data item.
		cycleCA.setDataItemName("/$AFEPulser/nbCycle");
		lNAGainCA.setDataItemName("/$AFEPulser/lnaGain");
		channelCA.setDataItemName("/$AFEPulser/numChannel");
		pulserModeCA.setDataItemName("/$AFEPulser/pulseMode");
		lPFCA.setDataItemName("/$AFEPulser/lpfProgrammability");
		digitalGainCA.setDataItemName("/$AFEPulser/digitalGain");
		presetActivTermCA.setDataItemName("/$AFEPulser/presetActiveTermination");
		terminalResitorCA.setDataItemName("/$AFEPulser/activeTerminationIndividualResistorCntl");
	}

	public String getEditorName() {
		return "Programmation AFE / Pulser";
	}

	/**
	 * Looks up configControle.png under fr/callarex/images on this class's loader; getResource
	 * returns null when the file is absent.
	 */
	public Icon getIcon() {
		ClassLoader cl = this.getClass().getClassLoader();
		String resourcePath = "fr/callarex/images/";	
		URL url = cl.getResource(resourcePath+"configControle.png");
		ImageIcon icon = new ImageIcon(url);
		return icon;
	}
	public Object[] getVisitable() {
		return visitables;
	}
	
	/**
	 * Formats register ordinal, value and target channel into statusAFE, e.g. value 2 on channel 3
	 * gives "Reg: <ordinal> Val: 2 Channel: 3", or "Channel: All" while allChannel is set.
	 */
	private void setValue(AFEBitDesc reg, int val) {
		int ch = -1;
		String sCh = "All";
		if (!allChannel) {
			ch = channel;
			sCh = String.valueOf(ch);
		}
		statusAFE.setText("Reg: "+reg.ordinal()+" Val: "+val+" Channel: "+ sCh);
	}
	private void addLabel(String label, JPanel panel, int posY) {
		JLabel l;
		l = new JLabel(label);
		panel.add(l, getGridBagConstraints(posY));
	}
	/**
	 * Names a data item only when item is non-empty. setSelected does not fire action events, so
	 * the initial state is not reported through setValue.
	 */
	private void addRadioButton(String label, JPanel panel, int posY, boolean val, ActionListener action, String item) {
		IbJRadioButton b;
		b = new IbJRadioButton(label);
		if (item.compareTo("") != 0)
			b.setDataItemName(item);
		b.addActionListener(action);
		b.setSelected(val);
		panel.add(b, getGridBagConstraints(posY));
	}
	
	/**
	 * Horizontal slider from min to max starting at val with painted ticks and labels; a non-null
	 * table replaces the default numeric labels.
	 */
	private IbJSlider createSlider(JPanel panel, int posY, int val, int min, int max, int minor, int major, Hashtable<Integer, JLabel> table, String item) {
		IbJSlider s = new IbJSlider(JSlider.HORIZONTAL, min, max, val);
		s.setMajorTickSpacing(major);
		s.setMajorTickSpacing(minor);
		s.setPaintLabels(true);
		s.setPaintTicks(true);
		if (item.compareTo("") != 0)
			s.setDataItemName(item);
		if (table != null)
			s.setLabelTable(table);
		panel.add(s, getGridBagConstraints(posY));
		return s;
	}
	/**
	 * The combo's constructor already selects the first string before the listener is added, so
	 * that initial selection is not reported or published.
	 */
	private IbJComboBox createComboBox(JPanel panel, int posY, String [] s, ActionListener action, String item) {
		IbJComboBox c = new IbJComboBox(s);
		c.addActionListener(action);
		if (item.compareTo("") != 0)
			c.setDataItemName(item);
		panel.add(c, getGridBagConstraints(posY));
		return c;
	}
	
	/**
	 * Every control goes in column 0 with horizontal fill and a 10-pixel bottom and right inset;
	 * the caller chooses the row.
	 */
	private GridBagConstraints getGridBagConstraints(int posY) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 10, 10);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		return gbc;
	}
	private JPanel subPanel() {
		M2mJPanel panel = new M2mJPanel();
		panel.setLayout(new BorderLayout());
		return panel;
	}
	/**
	 * Rows start at 2 and grow by one per component, so the four enable buttons, the all-channels
	 * button, the label and the channel slider fill rows 2 to 8.
	 */
	private JPanel panelParam() {
		int gridy = 2;
		M2mJPanel panel = new M2mJPanel();
		GridBagLayout gblPanel = new GridBagLayout();
		gblPanel.columnWidths = new int[]{0, 0, 0, 0};
		gblPanel.rowHeights = new int[]{0, 0, 0, 0, 0, 0};
		gblPanel.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gblPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panel.setLayout(gblPanel);
		
		// The enable buttons map their selection to 1 or 0 for setValue; no adapter in this class
		// handles their items.
		addRadioButton("Digital gain enable", panel, gridy++, false, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				boolean gainEnable = ((JRadioButton) e.getSource()).isSelected();
				setValue(AFEBitDesc.DIGITAL_GAIN_ENABLE, gainEnable ? 1 : 0);
			}
		}, "/$AFEPulser/digitalGainEnable");
		
		addRadioButton("Pga (24dB/30dB)", panel, gridy++, false, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				boolean pga = ((JRadioButton) e.getSource()).isSelected();
				setValue(AFEBitDesc.PGA_GAIN_CONTROL_ENABLE, pga ? 1 : 0);
			}
		}, "/$AFEPulser/pgaGainControlEnable");

		

		addRadioButton("Active termination enable", panel, gridy++, false, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				boolean actTermEnab = ((JRadioButton) e.getSource()).isSelected();
				setValue(AFEBitDesc.ACTIVE_TERMINATION_ENABLE, actTermEnab ? 1 : 0);
			}
		}, "/$AFEPulser/activeTerminationEnable");


		addRadioButton("Active termination individual resistor enable", panel, gridy++, false, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				boolean actTermInd = ((JRadioButton) e.getSource()).isSelected();
				setValue(AFEBitDesc.RESISTOR_ENABLE, actTermInd ? 1 : 0);
			}
		}, "/$AFEPulser/activeTerminationIndividualResistorEnable");

		// Only flips allChannel; setValue then reports "All" until the button is cleared.
		addRadioButton("All chanels", panel, gridy++, allChannel, new ActionListener () {
			@Override
			public void actionPerformed(ActionEvent e) {
				allChannel = ((JRadioButton) e.getSource()).isSelected();
			}
		},"/$AFEPulser/allChannel");
		addLabel(" Channel:", panel, gridy++);
		sliderChannel = createSlider(panel, gridy++, 1, 1, 8, 1, 1, null, "/$AFEPulser/numChannel");
		sliderChannel.setSnapToTicks(true);
		// Skips intermediate drag values. This listener also runs when ChannelCA.itemChanged moves
		// the slider, because a slider fires a change event whenever its value differs.
		sliderChannel.addChangeListener(new ChangeListener () {
			@Override
			public void stateChanged(ChangeEvent e) {
				IbJSlider j = (IbJSlider) e.getSource();
				if (false == j.getValueIsAdjusting())
					channel = j.getValue();
			}
		});
		// Publishing happens on key and mouse release rather than on each change, so one value
		// goes out per gesture, e.g. dragging from 2 to 6 sends only 6.
		sliderChannel.addKeyListener(new KeyListener () {

			@Override
			public void keyTyped(KeyEvent e) {				
			}

			@Override
			public void keyPressed(KeyEvent e) {				
			}

			@Override
			public void keyReleased(KeyEvent e) {				
				channelCA.setObjetValue(((IbJSlider)e.getSource()).getValue());
			}
			
		});
		sliderChannel.addMouseListener(new MouseListener () {
			@Override
			public void mouseReleased(MouseEvent e) {				
				channelCA.setObjetValue(((IbJSlider)e.getSource()).getValue());
			}

			@Override
			public void mouseExited(MouseEvent e) {				
			}
			@Override
			public void mouseClicked(MouseEvent e) {				
			}
			@Override
			public void mousePressed(MouseEvent e) {				
			}

			@Override
			public void mouseEntered(MouseEvent e) {				
			}
		});
		return panel;
	}
	private JPanel panelParam1() {
		int gridy = 2;
		M2mJPanel panel = new M2mJPanel();
		GridBagLayout gblPanel = new GridBagLayout();
		gblPanel.columnWidths = new int[]{0, 0, 0, 0};
		gblPanel.rowHeights = new int[]{0, 0, 0, 0, 0, 0};
		gblPanel.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gblPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panel.setLayout(gblPanel);
		
		addLabel(" LNA gain:", panel, gridy++);
		// The selected index, not the dB figure, is both reported and published, so "12 dB" sends
		// 2; LNAGainCA selects that same index on the way back.
		comboLNAGain = createComboBox(panel, gridy++, new String [] {"18 dB", "24 dB", "12 dB"}, new ActionListener () {
			@Override
			public void actionPerformed(ActionEvent e) {
				setValue(AFEBitDesc.LNA_GAIN, ((JComboBox<?>)e.getSource()).getSelectedIndex());
				lNAGainCA.setObjetValue(((JComboBox<?>)e.getSource()).getSelectedIndex());
			}
		}, "/$AFEPulser/lnaGain");

		addLabel(" Lowpass filter:", panel, gridy++);
		comboLPF = createComboBox(panel, gridy++, new String [] {"15 MHz", "20 MHz", "30 MHz", "10MHz"}, new ActionListener () {
			@Override
			public void actionPerformed(ActionEvent e) {
				// combo index to register value
				int val = 0;
				// Index 1 becomes register value 2, so this listener never produces 1. With no
				// selection (index -1), val stays 0.
				switch (((JComboBox<?>)e.getSource()).getSelectedIndex()) {
				case 0:		val = 0;		break;
				case 1:		val = 2;		break;
				case 2:		val = 3;		break;
				case 3:		val = 4;		break;
				}
				setValue(AFEBitDesc.LPF_PROG, val);
				lPFCA.setObjetValue(val);
			}
		}, "/$AFEPulser/lpfProgrammability");

		addLabel(" Preset active termination:", panel, gridy++);
		comboPresetActivTerm = createComboBox(panel, gridy++, new String [] {"50 ohms", "100 ohms", "200 ohms", "400 ohms"}, new ActionListener () {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Index 0 to 3 is reported and published unchanged; PresetActivTermCA sets the
				// same index back.
				setValue(AFEBitDesc.PRESET_ACTIVE_TERMINATION, ((JComboBox<?>)e.getSource()).getSelectedIndex());
				presetActivTermCA.setObjetValue(((JComboBox<?>)e.getSource()).getSelectedIndex());
			}
		}, "/$AFEPulser/presetActiveTermination");
		
		return panel;
	}
	private JPanel panelParam2() {
		int gridy = 2;
		M2mJPanel panel = new M2mJPanel();
		GridBagLayout gblPanel = new GridBagLayout();
		gblPanel.columnWidths = new int[]{0, 0, 0, 0};
		gblPanel.rowHeights = new int[]{0, 0, 0, 0, 0, 0};
		gblPanel.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gblPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panel.setLayout(gblPanel);
		

		addLabel(" Debug:", panel, gridy++);
		// Both debug areas are black with green text: statusAFE gets setValue output, statusPulser
		// gets the pulse mode, cycle and clamp messages.
		statusAFE = new JTextArea();
		statusAFE.setBackground(new Color(0,0,0));
		statusAFE.setForeground(new Color(0,255, 0));
		panel.add(statusAFE, getGridBagConstraints(gridy));

		statusPulser = new JTextArea();
		statusPulser.setBackground(new Color(0,0,0));
		statusPulser.setForeground(new Color(0,255, 0));
		panel.add(statusPulser, getGridBagConstraints(gridy));
		
		return panel;
	}
	private JPanel panelParam3() {
		int gridy=2;
		M2mJPanel panel = new M2mJPanel();
		GridBagLayout gblPanel = new GridBagLayout();
		gblPanel.columnWidths = new int[]{0, 0, 0, 0};
		gblPanel.rowHeights = new int[]{0, 0, 0, 0, 0, 0};
		gblPanel.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gblPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panel.setLayout(gblPanel);

		// Labels sit every 10 slider units and show a tenth of the position, e.g. position 40 is
		// labelled "4".
		Hashtable<Integer, JLabel> table = new Hashtable<Integer, JLabel>();
		table.put(new Integer(60), new JLabel("6"));
		table.put(new Integer(50), new JLabel("5"));
		table.put(new Integer(40), new JLabel("4"));
		table.put(new Integer(30), new JLabel("3"));
		table.put(new Integer(20), new JLabel("2"));
		table.put(new Integer(10), new JLabel("1"));
		table.put(new Integer(0), new JLabel("0"));
		addLabel(" Digital gain:", panel, gridy++);
		// Runs 0 to 60 from 0. The debug line carries the raw position, while key and mouse
		// release publish half of it as a Double, e.g. 37 is shown as 37 and sent as 18.5.
		sliderDigitalGain = createSlider(panel, gridy++, 0, 0, 60, 10, 2, table, "/$AFEPulser/digitalGain");
		sliderDigitalGain.addChangeListener(new ChangeListener () {
			@Override
			public void stateChanged(ChangeEvent e) {
				IbJSlider j = (IbJSlider) e.getSource();
				if (false == j.getValueIsAdjusting())
					setValue(AFEBitDesc.DIGITAL_GAIN, (j.getValue()));
			}
		});
		sliderDigitalGain.addKeyListener(new KeyListener () {

			@Override
			public void keyTyped(KeyEvent e) {				
			}

			@Override
			public void keyPressed(KeyEvent e) {				
			}

			@Override
			public void keyReleased(KeyEvent e) {				
				// Unlike the change listener, this publishes the halved slider value as a Double,
				// which is what itemChanged expects on the way back. A round trip of 10
				// therefore comes back as 10.
				digitalGainCA.setObjetValue(Double.valueOf(((IbJSlider)e.getSource()).getValue() / 2d));
			}
			
		});
		sliderDigitalGain.addMouseListener(new MouseListener () {
			@Override
			public void mouseReleased(MouseEvent e) {				
				digitalGainCA.setObjetValue(Double.valueOf(((IbJSlider)e.getSource()).getValue() / 2d));
			}

			@Override
			public void mouseExited(MouseEvent e) {				
			}

			@Override
			public void mouseClicked(MouseEvent e) {				
			}
			@Override
			public void mousePressed(MouseEvent e) {				
			}

			@Override
			public void mouseEntered(MouseEvent e) {				
			}
		});
		
		addLabel(" Active termination individual resistor cntl:", panel, gridy++);
		// Resistor control 0 to 31: the settled value goes to statusAFE, and the integer is
		// published on key or mouse release.
		sliderTerminalResitor = createSlider(panel, gridy++, 0, 0, 31, 5, 1, null, "/$AFEPulser/activeTerminationIndividualResistorCntl");
		sliderTerminalResitor.addChangeListener(new ChangeListener () {
			@Override
			public void stateChanged(ChangeEvent e) {
				IbJSlider j = (IbJSlider) e.getSource();
				if (false == j.getValueIsAdjusting())
					setValue(AFEBitDesc.RESISTOR_CNTL, j.getValue());
				
			}
		});
		sliderTerminalResitor.addKeyListener(new KeyListener () {

			@Override
			public void keyTyped(KeyEvent e) {				
			}

			@Override
			public void keyPressed(KeyEvent e) {				
			}

			@Override
			public void keyReleased(KeyEvent e) {				
				terminalResitorCA.setObjetValue(((IbJSlider)e.getSource()).getValue());
			}
			
		});
		
		sliderTerminalResitor.addMouseListener(new MouseListener () {
			@Override
			public void mouseReleased(MouseEvent e) {				
				terminalResitorCA.setObjetValue(((IbJSlider)e.getSource()).getValue());
			}

			@Override
			public void mouseExited(MouseEvent e) {				
			}

			@Override
			public void mouseClicked(MouseEvent e) {				
			}
			@Override
			public void mousePressed(MouseEvent e) {				
			}

			@Override
			public void mouseEntered(MouseEvent e) {				
			}
		});
		
		return panel;
	}
	private JPanel panelPulser() {
		int gridy = 2;
		M2mJPanel panel = new M2mJPanel();
		GridBagLayout gblPanel = new GridBagLayout();
		gblPanel.columnWidths = new int[]{0, 0, 0, 0};
		gblPanel.rowHeights = new int[]{0, 0, 0, 0, 0, 0};
		gblPanel.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gblPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panel.setLayout(gblPanel);

		addLabel(" Pulser:", panel, gridy++);
		// Mode index 0 to 3 is shown in statusPulser and published unchanged; pulser settings
		// never go through setValue.
		comboPulserMode = createComboBox(panel, gridy++, new String [] {"Pulse -/+", "Pulse +/-", "Pulse -", "Pulse +"}, new ActionListener () {
			@Override
			public void actionPerformed(ActionEvent e) {
				statusPulser.setText("Mode: "+((JComboBox<?>)e.getSource()).getSelectedIndex());
				pulserModeCA.setObjetValue(((JComboBox<?>)e.getSource()).getSelectedIndex());
			}
		}, "/$AFEPulser/pulseMode");
		
		addLabel(" Cycle(s):", panel, gridy++);
		// Cycle count 1 to 40: only the debug line follows the settled value, and the data item
		// gets it on key or mouse release.
		sliderCycle = createSlider(panel, gridy++, 1, 1, 40, 4, 1, null, "/$AFEPulser/nbCycle");

		sliderCycle.addChangeListener(new ChangeListener () {
			@Override
			public void stateChanged(ChangeEvent e) {
				IbJSlider j = (IbJSlider) e.getSource();
				if (false == j.getValueIsAdjusting())
					statusPulser.setText("Cycle(s): "+j.getValue());
			}
		});
		sliderCycle.addKeyListener(new KeyListener () {

			@Override
			public void keyTyped(KeyEvent e) {				
			}

			@Override
			public void keyPressed(KeyEvent e) {				
			}

			@Override
			public void keyReleased(KeyEvent e) {				
				cycleCA.setObjetValue(((IbJSlider)e.getSource()).getValue());
			}
			
		});
		sliderCycle.addMouseListener(new MouseListener () {
			@Override
			public void mouseReleased(MouseEvent e) {				
				cycleCA.setObjetValue(((IbJSlider)e.getSource()).getValue());
			}

			@Override
			public void mouseExited(MouseEvent e) {				
			}

			@Override
			public void mouseClicked(MouseEvent e) {				
			}
			@Override
			public void mousePressed(MouseEvent e) {				
			}

			@Override
			public void mouseEntered(MouseEvent e) {				
			}
		});

		addLabel("Clamp (µs): ", panel, gridy++);
		// Bound to the clamping item; the Enter handler below only echoes a parsed number to
		// statusPulser.
		M2mIbJtextField t = new M2mIbJtextField();
		t.setDataItemName("/$AFEPulser/clamping");

		t.addKeyListener(new KeyListener () {

			@Override
			public void keyTyped(KeyEvent e) {				
			}

			@Override
			public void keyReleased(KeyEvent e) {				
			}

			@Override
			public void keyPressed(KeyEvent e) {
				// Text that does not parse as a double is shown as 0.05, e.g. "abc" gives "Clamp:
				// 0.05µs"; the field's own text stays as typed.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					JTextField t =  (JTextField) e.getSource();
					double v;
					try {
						v = Double.parseDouble(t.getText());
					}	catch (NumberFormatException ex) {
						v = 0.050;
					}
					statusPulser.setText("Clamp: "+v+ "µs");
				}
			}
		});
		panel.add(t, getGridBagConstraints(gridy++));
		return panel;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}
	
	/**
	 * Pattern shared by all eight adapters: itemAvailable forwards to itemChanged, so the first
	 * value and later updates set the control the same way. setObjetValue publishes outward and
	 * prints an InvalidDataException rather than throwing it. Here the item value must be an
	 * Integer from 0 to 2, or the cast or setSelectedIndex throws.
	 */
	private class LNAGainCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);			
		}
		@Override
		public void itemChanged(Object itemCour) {
			Object id = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			comboLNAGain.setSelectedIndex((Integer) id);
		}
		
		public void setObjetValue(Object o) {
			try {
				dataItemSetValue(o);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
	};
	private class LPFCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);			
		}
		@Override
		public void itemChanged(Object itemCour) {
			// Inverse of the panelParam1 switch: 2, 3 and 4 become indexes 1, 2 and 3. Any other
			// value, e.g. 1, is used as the index unchanged.
			Object id = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			// register value back to combo index
			int val = (Integer) id;
			switch (val) {
			case 0:		val = 0;		break;
			case 2:		val = 1;		break;
			case 3:		val = 2;		break;
			case 4:		val = 3;		break;
			}

			comboLPF.setSelectedIndex(val);
		}
		
		public void setObjetValue(Object o) {
			try {
				dataItemSetValue(o);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Expects an Integer index from 0 to 3 matching the four pulse mode entries.
	 */
	private class PulserModeCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);			
		}
		@Override
		public void itemChanged(Object itemCour) {
			Object id = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			comboPulserMode.setSelectedIndex((Integer) id);
		}
		
		public void setObjetValue(Object o) {
			try {
				dataItemSetValue(o);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Expects an Integer index from 0 to 3, one per preset resistance entry.
	 */
	private class PresetActivTermCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);			
		}
		@Override
		public void itemChanged(Object itemCour) {
			Object id = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			comboPresetActivTerm.setSelectedIndex((Integer) id);
		}
		public void setObjetValue(Object o) {
			try {
				dataItemSetValue(o);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Setting the slider here fires its change listener, which copies the value into channel;
	 * values outside 1 to 8 are clamped to that range by the slider's model.
	 */
	private class ChannelCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);			
		}
		@Override
		public void itemChanged(Object itemCour) {
			Object id = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			sliderChannel.setValue((Integer) id);
		}
		
		public void setObjetValue(Object o) {
			try {
				dataItemSetValue(o);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Values outside 1 to 40 are clamped by the slider, and its change listener then shows the new
	 * count in statusPulser.
	 */
	private class CycleCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);			
		}
		@Override
		public void itemChanged(Object itemCour) {
			Object id = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			sliderCycle.setValue((Integer) id);
		}
		public void setObjetValue(Object o) {
			try {
				dataItemSetValue(o);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Expects a Double and doubles it to get the slider position, truncating toward zero, e.g.
	 * 18.5 gives 37 and 3.3 gives 6.
	 */
	private class DigitalGainCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);			
		}
		@Override
		public void itemChanged(Object itemCour) {
			Object id = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			int val = (int)((double)(Double) id * 2d);
			sliderDigitalGain.setValue(val);
		}
		public void setObjetValue(Object o) {
			try {
				dataItemSetValue(o);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Expects an Integer from 0 to 31; out-of-range values are clamped by the slider, whose change
	 * listener then reports the result through setValue.
	 */
	private class TerminalResitorCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);			
		}
		@Override
		public void itemChanged(Object itemCour) {
			Object id = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			sliderTerminalResitor.setValue((Integer) id);
		}
		public void setObjetValue(Object o) {
			try {
				dataItemSetValue(o);
			} catch (InvalidDataException e) {
				e.printStackTrace();
			}
		}
	};


}

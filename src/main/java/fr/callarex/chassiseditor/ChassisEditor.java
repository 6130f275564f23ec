/*
 * Builds the chassis settings panel as a tab set. The first tabs are either two topology tables,
 * when device 0 is a PantherDevice, or an information tab; then come hardware options, hardware
 * tests and a Multi tab listing up to eight devices. Most widgets are bound to data items by name
 * through setDataItemName. The adapters returned by getVisitable receive item values and either
 * show or hide their component or keep the acquisition-mode combo in step with three items:
 * declenchementTrigger, declenchementTriggerResynch and /$HARDOPTIONS/modeReglagePRF. Choosing a
 * combo entry writes all three items back. The constructor names the adapters, and only then does
 * getEditor build the components and hand them to the adapters.
 */
package fr.callarex.chassiseditor;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJRadioButton;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.panels.JPanelDefault;
import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.JPanelHachure;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MToggleSwitch;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.topology.DeviceTopo;
import fr.m2m.topology.JPanelTableau;
import fr.m2m.topology.Topology;
import fr.m2m.topology.TopologyFactory;
import fr.m2m.topologyextend.PantherTopology;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.PanelRoutageRocket;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.UsMDevice;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.infobus.InvalidDataException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ChassisEditor
    extends M2mJPanel
    implements ConsumerContainer
{
    /**
     * Static so that the enum Decl can read it in its toString overrides, as well as every label
     * built here.
     */
    private static final DresourceBundle res = DresourceBundle.getBundle(ChassisEditor.class);

    private JPanelHachure   panelSaisie = null;

    /**
     * Passed to setPanelId at the end of getEditor.
     */
    private static final String panelNameForSaving = "PanelChassisEditor";


    /**
     * Each of these shows or hides the single component given to it by setComponent, following a
     * Boolean item whose name is set in the constructor.
     */
    ComponentVisibleAdapter        sommeMoyenneVisible = new ComponentVisibleAdapter();
    ComponentVisibleAdapter        synchroVisible = new ComponentVisibleAdapter();
    ComponentVisibleAdapter        fonctionsAvanceesVisible = new ComponentVisibleAdapter();
    ComponentVisibleAdapter        diagnotsticWindowVisible = new ComponentVisibleAdapter();
    HardwareNumberAdapter          hardwareNumberAdapter = new HardwareNumberAdapter();
    MultiAppareilAdapter           multiAppareilAdapter = new MultiAppareilAdapter();
    ExtendedTriggerOptionAdapter   extendedTriggerOptionAdapter = new ExtendedTriggerOptionAdapter();
    ComponentVisibleAdapter        declenchementVisible = new ComponentVisibleAdapter();

    /**
     * Acquisition-mode combo. AcqTypeCA, DeclenchementTriggerResynchCA and ModeReglagePRFCA set
     * its selection when their items change, and its actionPerformed writes a chosen mode back
     * through those same three adapters.
     */
    private final Declenchement           declenchement = new Declenchement();
    private final AcqTypeCA               acqTypeCA = new AcqTypeCA();
    private final DeclenchementTriggerResynchCA declSynch = new DeclenchementTriggerResynchCA();
    private final ModeReglagePRFCA        modeReglagePRFCA = new ModeReglagePRFCA();


    /**
     * Returned as-is by getVisitable. The combo itself is not listed, only the adapters that read
     * and write items.
     */
    Object[] visitables = new Object[]
        {
            sommeMoyenneVisible,
            synchroVisible,
            fonctionsAvanceesVisible,
            acqTypeCA,
            hardwareNumberAdapter,
            extendedTriggerOptionAdapter,
            modeReglagePRFCA,
            multiAppareilAdapter,
            declSynch,
            diagnotsticWindowVisible,
            declenchementVisible
        };

    /**
     * Created by createPanelMultiHardware. MultiAppareilAdapter moves this same instance between
     * the Multi tab and the south edge of this panel.
     */
    JPanelVisibleForce        panelHardware;

    /**
     * Sizes tabPanelDevice. The device count read by updatePanelMultiHardware must stay within 0
     * to this value, because that count indexes the array.
     */
    int   NB_HARD_MAX = 8;
    JPanelHardware[]          tabPanelDevice;
    JTabbedPane               tabbedPan = new JTabbedPane ();
    /**
     * Tab index of the Multi tab, or -1 after MultiAppareilAdapter has removed it. The adapter
     * uses the sign to know whether the tab is present.
     */
    int                       indexMulti;

    public ChassisEditor()
   {
       super();

       sommeMoyenneVisible.setDataItemName("sommeMoyenneVisible");
       synchroVisible.setDataItemName("synchroMasterSlaveVisible");
       fonctionsAvanceesVisible.setDataItemName("fonctionsAvanceesVisible");
       hardwareNumberAdapter.setDataItemName("usDeviceNumber");
       extendedTriggerOptionAdapter.setDataItemName("/$IHMOPTIONS/displayAdvancedTrigg");
       multiAppareilAdapter.setDataItemName("multiAppVisible");
       declenchementVisible.setDataItemName("declenchementVisible");
       this.setLayout(new BorderLayout());
       panelSaisie = new JPanelHachure();
       panelSaisie.setSizeHachure(0);
       acqTypeCA.setDataItemName("declenchementTrigger");
       declSynch.setDataItemName("declenchementTriggerResynch");
       modeReglagePRFCA.setDataItemName("/$HARDOPTIONS/modeReglagePRF");

       // getEditor runs after the item names are set. It calls setComponent on the visibility
       // adapters and builds the combo's item list.
       Component editorComponent =  getEditor();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints contr = new GridBagConstraints ();
        contr.fill= GridBagConstraints.CENTER ;
        // With both weights at 1.0 the single cell takes all spare space, so the editor stays
        // centred in panelSaisie.
        contr.weighty = 1.0 ;
        contr.weightx = 1.0 ;
        gridbag.setConstraints( editorComponent, contr );
        panelSaisie.setLayout(gridbag);
        panelSaisie.add(editorComponent);

       add(panelSaisie,BorderLayout.CENTER);
	   panelSaisie.setBackground(AcquireColors.colorBackground);
   }


    /**
     * Builds the Informations tab, used when device 0 is not a PantherDevice. It holds the channel
     * count, the MultixPP figures when available, and three read-only labels bound to items.
     */
    private JPanel getPanelInfo() {
	M2mJPanel panelInfo = new M2mJPanel(new BorderLayout());

	Box infos = Box.createVerticalBox();
	panelInfo.add(infos);

	M2mJPanel panS = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));

	// FlowLayout ignores the BorderLayout constraint strings passed here and below, so components
	// appear in the order they are added.
	panS.add(new JLabel(res.getString("Nombre_de_voies")), BorderLayout.NORTH);
	IbJtextField nbVoie = new IbJtextField();
	nbVoie.setDataItemName("nbVoieElectronique");
	panS.add(nbVoie);
	infos.add(panS);

	UsMDevice device = null;
	// The chassis is only queried for device 0 when M2k.isRelecture is false.
	if(!M2k.isRelecture)
	{
	    device = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
	    if(device instanceof MultixPP)
	    {
		panS = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panS.add(new JLabel(res.getString("sum Qty:")), BorderLayout.EAST);
		panS.add(new JLabel(res.getString(String.valueOf(((MultixPP)device).getNbSommesParalleleMemeVoies()))), BorderLayout.EAST);
		panS.add(new JLabel(res.getString("ut Qty:")), BorderLayout.WEST);
		panS.add(new JLabel(res.getString(String.valueOf(((MultixPP)device).getNbUniteCalculParCarte()))), BorderLayout.WEST);
		panS.add(new JLabel(res.getString("used Sum Qty:")), BorderLayout.WEST);
		panS.add(new JLabel(res.getString(String.valueOf(((MultixPP)device).getNbSommesUtilisable()))), BorderLayout.WEST);
		infos.add(panS);
	    }
	}

	panS = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
	IbJLabel label = new IbJLabel();
	label.setDataItemName("muxParametersUrlStr");
	panS.add(new JLabel(res.getString("muxParameters") + " : ", SwingConstants.RIGHT));
	panS.add(label);
	infos.add(panS);

	panS = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
	label = new IbJLabel();
	label.setDataItemName("driverVersion");
	panS.add(new JLabel("Driver Version : ", SwingConstants.RIGHT));
	panS.add(label);
	infos.add(panS);

	panS = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
	label = new IbJLabel();
	label.setDataItemName("numAppareil");
	panS.add(new JLabel(res.getString("numAppareil") + " : ", SwingConstants.RIGHT));
	panS.add(label);
	infos.add(panS);

	return panelInfo;
    }

    /**
     * Builds one topology tab. When M2k.isRelecture is set, an empty panel is returned. Otherwise
     * every module of every chassis device is flattened into one PantherTopology array, whose size
     * is counted in a first pass.
     */
    private JPanel getPanelTopo(
	    boolean fiberConnected,
	    int     indexPan
    ) {
	M2mJPanel panelTopo = new M2mJPanel(new BorderLayout());

	UsMDevice [] tabDevice;
	if(M2k.isRelecture)
	{
	    return panelTopo;
	}
	else
	{
	    tabDevice = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
	    int cptModule = 0;
	    // The cast assumes that every device is a PantherDevice. getEditor only calls this method
	    // when device 0 is one.
	    for(int i=0; i<tabDevice.length; i++)
	    {
		cptModule += (((PantherDevice)tabDevice[i]).getModules()).length;
	    }
	    int nbModule = cptModule;
	    PantherTopology[] tabTopo = new PantherTopology[nbModule];
	    cptModule = 0;
	    // Example: devices with 2 and 3 modules give 5 entries, at indices 0 and 1 for device 0
	    // and 2 to 4 for device 1.
	    for(int i=0; i<tabDevice.length; i++)
	    {
		PantherDevice device =(PantherDevice)tabDevice[i];
		for(int idxModule=0; idxModule < device.getModules().length; idxModule++)
		{
		    tabTopo[cptModule] = new PantherTopology(device, idxModule);
		    cptModule++;
		}
	    }
	    Topology topo;
	    try
	    {
		// An AppliException here is rethrown unchecked, so building the editor fails instead of
		// showing an empty table.
		topo = M2k.getTopology();
	    }
	    catch (AppliException e)
	    {
		throw new RuntimeException(e);
	    }
	    JPanelTableau panT = new JPanelTableau(fiberConnected, indexPan, true);
	    panT.setTopology(tabTopo);
	    panT.setApplyListener(new ActionListener()
	    {
		@Override
		public void actionPerformed(ActionEvent e)
		{
		    // Each Apply reuses the Topology object fetched when this panel was built, together
		    // with the same tabTopo array.
		    setTopoFile(topo, tabTopo);
		}
	    });
	    panelTopo.add(panT);
	    return panelTopo;
	}
    }

    /**
     * Fills tabbedPan in a fixed order: either the topology tabs or Informations, then
     * hard_option, test_hardware and Multi. It returns the tab set for the constructor to centre.
     */
    Component getEditor()
    {
	UsMDevice device = null;
	if(!M2k.isRelecture)
	{
	    device = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
	}

        if (device instanceof PantherDevice) {
	    // Two tables share the fibre-connection flag and differ only by the panel index, 0 or 1.
	    tabbedPan.addTab(res.getString("Topology"), getPanelTopo(((PantherDevice)device).getConnexionFibre(), 0));
	    tabbedPan.addTab(res.getString("Topology2"), getPanelTopo(((PantherDevice)device).getConnexionFibre(), 1));
        }
        else {
            tabbedPan.addTab(res.getString("Informations"), getPanelInfo());
        }

	M2mJPanel panelOptions = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
 	Box box = Box.createVerticalBox();
	panelOptions.add(box);
	M2mJPanel panS = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
	IbJCheckBox check = new IbJCheckBox(res.getString("somme_moyennee"));
	check.setDataItemName("sommeMoyenne");
	sommeMoyenneVisible.setComponent(panS);
	// Disabled, so the box only displays the sommeMoyenne value. The same holds for check3 below.
	check.setEnabled(false);
	panS.add(check);
	box.add(panS);

	panS = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
	IbJCheckBox check3 = new IbJCheckBox(res.getString("force_multi_app"));
	check3.setDataItemName("/$IHMOPTIONS/displayMultiAppAlways");
	fonctionsAvanceesVisible.setComponent(panS);
	check3.setEnabled(false);
	panS.add(check3);
	box.add(panS);

	panS = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
	MToggleSwitch switch4 = new MToggleSwitch();
	switch4.setDataItemName("/$IHMOPTIONS/displayDiagnostic");
	diagnotsticWindowVisible.setComponent(panS);
	panS.add(switch4);
	panS.add(new JLabel(res.getString("diagnostic")));
	box.add(panS);

	panS = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
	MToggleSwitch switch5 = new MToggleSwitch();
	switch5.setDataItemName("/$IHMOPTIONS/displayHWDetection");
	diagnotsticWindowVisible.setComponent(panS);
	panS.add(switch5);
	panS.add(new JLabel(res.getString("detectionHW")));
	box.add(panS);

	if (device instanceof MultixPP)
	{
	    panS = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
	    IbJComboBox comboFirmware = new IbJComboBox();
	    comboFirmware.setDataItemName("firmwareLoading");
	    panS.add(comboFirmware);
	    panS.add(new JLabel(res.getString("mode_firmware")));
	    box.add(panS);
	}

	MToggleSwitch switchAcqLim = new MToggleSwitch();
	switchAcqLim.setDataItemName("acquiLimiter");
	panS = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
	panS.add(switchAcqLim);
	panS.add(new JLabel(res.getString("Acqui_Limiter")));
	box.add(panS);
	MToggleSwitch switchDoubleBank = new MToggleSwitch();
	switchDoubleBank.setDataItemName("/$HARDOPTIONS/doubleBankForUI");
	panS = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
	panS.add(switchDoubleBank);
	panS.add(new JLabel(res.getString("Double_bank")));
	ClassLoader cl = this.getClass().getClassLoader();
	String resourcePath = "fr/callarex/images/";
	// The help icon is loaded from the classpath under fr/callarex/images.
	URL url = cl.getResource(resourcePath + "help16.png");
        ImageIcon icon = new ImageIcon(url);
	JButton button = new JButton(icon);
	button.setBorder(null);
	button.setMargin(new Insets(0,0,0,0));
	button.setContentAreaFilled(false);
  	button.setRolloverEnabled(true);
	button.setFocusPainted(false);
	// Opens a modal information dialog with the two Double_bank_info lines, titled with the
	// Double_bank label.
	button.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
		    M2mJPanel panel = new M2mJPanel();
		    Box box = Box.createVerticalBox();
		    JLabel lab1 = new JLabel(res.getString("Double_bank_info1"));
		    box.add(lab1);
		    JLabel lab2 = new JLabel(res.getString("Double_bank_info2"));
		    box.add(lab2);
		    panel.add(box);
		    JOptionPane.showMessageDialog(null, panel
						  , res.getString("Double_bank")
						  , JOptionPane.INFORMATION_MESSAGE);
		}
	    });
	panS.add(button);
	box.add(panS);

	panS = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
	JLabel acqModeText = new JLabel(res.getString("acqMode"));
	panS.add(declenchement);
	// This row holds the acquisition-mode combo, and declenchementVisible shows or hides the whole
	// row.
	declenchementVisible.setComponent(panS);
	panS.add(acqModeText);
	box.add(panS);

	M2mJPanel panelSynchro = new M2mJPanel(new BorderLayout(0,0));
	Box boxSynchro = Box.createVerticalBox();
	panelSynchro.add(boxSynchro);
	box.add(panelSynchro);
	// Both synchro rows sit in panelSaisie's child panelSynchro, so synchroVisible hides them
	// together.
	synchroVisible.setComponent(panelSynchro);
	panS = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
	IbJComboBox comboRunningMode = new IbJComboBox();
	comboRunningMode.setPreferredSize(new Dimension(90,20));
	comboRunningMode.setDataItemName("runningMode");
	panS.add(comboRunningMode);
	panS.add(new JLabel(res.getString("synchronisation")));
	boxSynchro.add(panS);

	panS = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
	IbJtextField synchroDelai = new IbJtextField();
	synchroDelai.setDataItemName("synchroDelay");
	synchroDelai.setColumns(7);
	panS.add(new JLabel(res.getString("delai_synchro")));
	panS.add(synchroDelai);
	boxSynchro.add(panS);

	tabbedPan.addTab(res.getString("hard_option"), panelOptions);

	M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));

	M2mIbJButton buttonTestUsb = new M2mIbJButton();
	buttonTestUsb.setDataItemName("/fr.callarex.chassisextend.ChassisEx.TestUsb");
	pan.add(buttonTestUsb);

	// The block USB test button only exists when the debug option is defined.
	if(ApplicationServer.getInstance().isOptionDefined("debug"))
	{
	    M2mIbJButton buttonTestUsbFull = new M2mIbJButton();
	    buttonTestUsbFull.setDataItemName("/fr.callarex.chassisextend.ChassisEx.TestUsbBlock");
	    pan.add(buttonTestUsbFull);
	}

	// Every remaining test button, and the combo's item list, depend on the chassis returning a
	// device array.
	if(M2k.getIhmStatic().getChassis().getAbstractUsMDevices() != null)
	{
	    M2mIbJButton buttonUpdateEprom = new M2mIbJButton();
	    buttonUpdateEprom.setDataItemName("/fr.callarex.chassisextend.ChassisEx.UpdateEprom");
	    pan.add(buttonUpdateEprom);

	    // The type of device 0 chooses the combo entries through setTypeDevice. Type 17 also adds
	    // the probe button.
	    int type = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getType();
	    declenchement.setTypeDevice(type);
	    if(type == 17)
	    {
		M2mIbJButton buttonProbe = new M2mIbJButton();
		buttonProbe.setDataItemName("/fr.callarex.chassisextend.ChassisEx.ProbeConnect");
		pan.add(buttonProbe);
	    }

	    // The Diagnostic button is only added for a MultixPP, and only when not in relecture. Its
	    // listener keeps that device.
	    if(!M2k.isRelecture)
	    {
		if (device instanceof MultixPP)
		{
		    JButton buttonDiagnostic = new JButton("Diagnostic");
		    DiagnosticActionListener dal = new DiagnosticActionListener();
		    dal.setAppareil((MultixPP)device);
		    buttonDiagnostic.addActionListener(dal);
		    pan.add(buttonDiagnostic);
		}
	    }

            M2mIbJButton buttonTestDisk = new M2mIbJButton();
            buttonTestDisk.setDataItemName("/fr.callarex.chassisextend.ChassisEx.TestDisk");
            pan.add(buttonTestDisk);

	    // The debugPhase option adds a titled group of three extra action buttons.
	    if(ApplicationServer.getInstance().isOptionDefined("debugPhase"))
		{
		    M2mJPanel panel=new M2mJPanel();
				Border bord=new TitledBorder("Debug Phase");
				panel.setBorder(bord);

				M2mIbJButton buttonB1 = new M2mIbJButton();
				buttonB1.setDataItemName("/fr.callarex.chassisextend.ChassisEx.DebugPhase1");
				panel.add(buttonB1);
				M2mIbJButton buttonB2 = new M2mIbJButton();
				buttonB2.setDataItemName("/fr.callarex.chassisextend.ChassisEx.DebugPhase2");
				panel.add(buttonB2);
				M2mIbJButton buttonB3 = new M2mIbJButton();
				buttonB3.setDataItemName("/fr.callarex.chassisextend.ChassisEx.DebugPhase3");
				panel.add(buttonB3);
				pan.add(panel);

		}

	    M2mIbJButton buttonAutotests = new M2mIbJButton();
	    buttonAutotests.setDataItemName("/fr.callarex.chassisextend.ChassisEx.AutotestsFull");
	    pan.add(buttonAutotests);
	}
	tabbedPan.addTab(res.getString("test_hardware"), pan);

	JPanel panMulti  = createPanelMultiHardware();
	tabbedPan.addTab(res.getString("Multi"),panMulti);
	// Example: with Informations, hard_option and test_hardware before it, the Multi tab is at
	// index 3.
	indexMulti = tabbedPan.getTabCount()-1;

	setPanelId(ChassisEditor.panelNameForSaving);

	return tabbedPan;
    }

    @Override
    public void setM2mEnabled(boolean isenabled)
    {
    // Each change of the enabled state is followed by save().
    super.setM2mEnabled(isenabled);
    save();
    }

    @Override
    public void setM2mVisible(boolean b)
    {
      // Each change of the visible state is likewise followed by save().
      super.setM2mVisible(b);
      save();
    }

    /**
     * Shows the editor on its own through JPanelDefault, outside the full application.
     */
    public static void main(String [] a)
    {
        ChassisEditor editor = new ChassisEditor();
        JPanelDefault.mainPanelDefault( editor);
    }


    public Object[] getVisitable() {
        return visitables;
    }

    /**
     * Shows or hides comp according to a Boolean carried by a NumberImmediateDataItem.
     * setComponent must have run before the first item arrives.
     */
    private class ComponentVisibleAdapter extends IbImmConsumerAdapter {

    Component comp;
    public void setComponent(Component c) {
        comp = c;
    }

	/**
	 * The first value is handled exactly like a later change.
	 */
	public void itemAvailable( final Object itemCour, final Object lastItem)
    {
        itemChanged( itemCour);
    }

    @Override
	public void itemChanged( final Object itemCour)
    {
        Boolean etat;
        final Object value = ((NumberImmediateDataItem)itemCour).getValueAsObject();
            etat = ((Boolean)value).booleanValue();
            comp.setVisible(etat);
    }

    }

    /**
     * Keeps the latest device count and refreshes the Multi rows each time it changes.
     */
    private class HardwareNumberAdapter extends IbImmConsumerAdapter {
	int currentNumber;


	public void itemAvailable (Object itemCour, Object lastItem)
	{
	    itemChanged(itemCour);
	}

	public void itemChanged( final Object itemCour)
	{
	    final Object value = ((NumberImmediateDataItem)itemCour).getValueAsObject();
	    // Any Number is accepted, and its fractional part is dropped by intValue.
	    currentNumber = ((Number)value).intValue();
	    updatePanelMultiHardware();
	}

	public int getCurrentValue ()
	{
	    return currentNumber;
	}
    }

    /**
     * Moves panelHardware in and out of the tab set according to a Boolean item.
     */
    private class MultiAppareilAdapter extends IbImmConsumerAdapter {
	boolean currentValue;

	public void itemAvailable( final Object itemCour, final Object lastItem) {
	    itemChanged( itemCour);
	}

	public void itemChanged( final Object itemCour)
	{
	    final Object value = ((NumberImmediateDataItem)itemCour).getValueAsObject();
	    boolean visible = ((Boolean)value).booleanValue();
	    if (visible == false) {
		// The Multi tab never sits at index 0 because other tabs are always added before it, so a
		// positive index means the tab is present.
		if(indexMulti > 0)
		{
		    tabbedPan.removeTabAt(indexMulti);
		    indexMulti=-1;
		    // A Swing component has one parent, so adding panelHardware here detaches it from the
		    // tab set. setVisibleForce(false) keeps it hidden whatever setVisible later asks.
		    add(panelHardware,BorderLayout.SOUTH);
		    panelHardware.setVisibleForce(false);
		    panelHardware.setVisible(false);
		}

	    }
	    else {
		if(indexMulti < 0)
		{
		    // The tab is appended, so its index is found by searching for panelHardware rather
		    // than reusing the old value.
		    tabbedPan.add(res.getString("Multi"),panelHardware);
		    panelHardware.setVisibleForce(true);

                    int nbTab = tabbedPan.getTabCount();

                    for(int i = 0; i < nbTab; i++)
                    {
                        if(tabbedPan.getComponentAt(i) == panelHardware)
                        {
                            indexMulti = i;
                            break;
                        }
                    }
		}
		// Rows are refreshed on every true value, even when the tab was already present.
		updatePanelMultiHardware ();
	    }
	}

	public boolean getCurrentValue ()
	{
	    return currentValue;
	}
    }

    // Panel that stays hidden while visibleForce is false, whatever setVisible asks
    private class JPanelVisibleForce extends M2mJPanel
    {
	boolean visibleForce = true;
	public void setVisibleForce(boolean b)
	{
	    visibleForce = b;
	}
	@Override
	public void setVisible(boolean b)
	{
	    if(visibleForce == false)
	    {
		b = false;
	    }
	    super.setVisible(b);
	}
    }

    /**
     * Adds or removes the two saved-continuous modes in the combo, and only when the Boolean
     * actually changes.
     */
    private class ExtendedTriggerOptionAdapter extends IbImmConsumerAdapter {
	/**
	 * Starts false, so a first value of false leaves the combo untouched. The first true adds both
	 * modes.
	 */
	boolean currentState = false;
	public void itemAvailable (Object itemCour, Object lastItem)
	{
	    itemChanged(itemCour);
	}

	public void itemChanged( final Object itemCour)
	{
	    final Object value = ((NumberImmediateDataItem)itemCour).getValueAsObject();
	    boolean newState = ((Boolean)value).booleanValue();
	    if(newState != currentState)
		{
		    currentState = newState;
		    declenchement.updateComboList(currentState);
		}
	}

	public boolean getCurrentState ()
	{
	    return currentState;
	}
    }


    /**
     * Builds NB_HARD_MAX identical rows, each bound to items under /$DEVICEn. Row 2, for example,
     * uses /$DEVICE2/deviceName and /$DEVICE2/isDefaultDevice.
     */
    private JPanel createPanelMultiHardware(){
	panelHardware = new JPanelVisibleForce();

	Border border = BorderFactory.createTitledBorder(res.getString("device_connected"));
	Box box = Box.createVerticalBox();
	ButtonGroup groupDefault = new ButtonGroup();
	ButtonGroup  groupSelect = new ButtonGroup();

	tabPanelDevice = new JPanelHardware[NB_HARD_MAX];

	for (int numHard=0; numHard <NB_HARD_MAX; numHard ++) {
	    JPanelHardware pan = new JPanelHardware(new FlowLayout(FlowLayout.LEFT));

	    JLabel lab = new JLabel(res.getString("app_name") + " : ");
	    pan.add(lab);
	    IbJtextField text = new IbJtextField();
	    text.setDataItemName("/$DEVICE"+numHard+"/deviceName");
	    text.setColumns(10);
	    pan.add(text);

	    pan.add(Box.createHorizontalStrut(10));

	    lab = new JLabel(res.getString("serial") + " : ");
	    pan.add(lab);
	    IbJLabel label = new IbJLabel();
	    label.setDataItemName("/$DEVICE"+numHard+"/deviceSerial");
	    label.setPreferredSize(new Dimension(50,20));
	    pan.add (label);

	    pan.add(Box.createHorizontalStrut(10));

	    IbJButton tools = new IbJButton();
	    pan.tool = tools;

	    tools.setDataItemName("/fr.callarex.systemconfigextend.HardConfigEx.ConfigAction.$DEVICE" + numHard);
	    pan.add(tools);

	    lab = new JLabel(res.getString("default_app"));
	    pan.labelDef = lab;

	    pan.add(lab);
	    IbJRadioButton radio = new IbJRadioButton();
	    radio.setDataItemName("/$DEVICE"+numHard+"/isDefaultDevice");
	    pan.radio = radio;
	    pan.add(radio);
	    // All default radios share one ButtonGroup, so at most one device can be marked as default
	    // at a time.
	    groupDefault.add(radio);

	    tabPanelDevice[numHard] = pan;

	    box.add(pan);
	}

	panelHardware.add(box);
	panelHardware.setBorder(border);
	return panelHardware;
    }

    /**
     * Keeps references to the tools button, the default label and the radio so that
     * setOptionsVisible can toggle all three together.
     */
    private class JPanelHardware extends M2mJPanel
    {
	IbJButton tool;
	JLabel labelDef;
	IbJRadioButton radio;

	public JPanelHardware(LayoutManager l)
	{
	    super(l);
	}
	public void setOptionsVisible(boolean b)
	{
	    tool.setVisible(b);
	    labelDef.setVisible(b);
	    radio.setVisible(b);
	}
    }

    /**
     * Example: a count of 3 shows rows 0 to 2 with their options and hides rows 3 to 7. The count
     * must lie between 0 and NB_HARD_MAX, because it is used as an array index.
     */
    private void updatePanelMultiHardware (){

	int nbHardware = hardwareNumberAdapter.getCurrentValue();
	for (int i = 0; i<nbHardware;i++)
	{
	    tabPanelDevice[i].setVisible(true);
	    tabPanelDevice[i].setOptionsVisible(true);
	}

	for (int i = nbHardware; i<NB_HARD_MAX;i++)
	{
	    tabPanelDevice[i].setVisible(false);
	    tabPanelDevice[i].setOptionsVisible(false);
	}
    }

    /**
     * Opens a diagnostic dialog for the MultixPP given through setAppareil.
     */
    private class DiagnosticActionListener implements ActionListener
    {
	MultixPP appareil;

	public void setAppareil(MultixPP app)
	{
	    appareil = app;
	}
	public void actionPerformed(ActionEvent e)
	{
	    try
	    {
		// The owner is the application's main component, cast to JFrame.
		final JDialog dialog = new JDialog((JFrame)ApplicationServeur.getMainComponent());
	        PanelRoutageRocket panelroutage = new PanelRoutageRocket();
		panelroutage.setAppareil(appareil);
		panelroutage.init();
		panelroutage.setPreferredSize(new Dimension(1100, 600));
 		dialog.getContentPane().add(panelroutage);
 		dialog.setTitle("MultiX++ Diagnostic");
		dialog.pack();
 		dialog.setVisible(true);
	    }
	    catch(AppliException ae)
	    {
		// An AppliException thrown while the panel is initialised is handled by process(), and no
		// dialog is shown.
		ae.process();
	    }
	}
    }

    /**
     * Turns the declenchementTrigger Boolean into a combo selection.
     */
    private class AcqTypeCA extends IbImmConsumerAdapter {

	public void itemAvailable (Object itemCour, Object lastItem)
	{
	    itemChanged(itemCour);
	}

	public void itemChanged (Object itemCour)
	{
	    boolean type = ((Boolean)((NumberImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
	    // The selection only changes while the PRF mode is 0, so a saved-continuous mode chosen
	    // through ModeReglagePRFCA is not overwritten. Example: trigger true with a resynch of
	    // true selects TriggerSynch, while trigger false selects Continue.
	    if(modeReglagePRFCA.mode == 0)
		{
		    if (type)
			{
			    if(declSynch.type)
				{
				    declenchement.setSelectedItem(Decl.TriggerSynch);
				}
			    else
				{
				    declenchement.setSelectedItem(Decl.Trigger);
				}
			}
		    else
			{
			    declenchement.setSelectedItem(Decl.Continue);
			}
		}
	}

	/**
	 * Writes the Boolean item and wraps an InvalidDataException as an AppliException.
	 */
	public void setBooleanValue (boolean b) throws AppliException
	{
	    Boolean v = new Boolean(b);
	    try
	    {
		dataItemSetValue(v);
	    }
	    catch (InvalidDataException ide)
	    {
		throw new AppliException(ide);
	    }
	}
    }


    /**
     * Keeps the PRF adjust mode and maps it onto the combo: 1 selects ContinueSauve and 2 selects
     * ContinuesauveSoft. A mode of 0 leaves the selection to AcqTypeCA.
     */
    private class ModeReglagePRFCA extends IbImmConsumerAdapter {
	int mode = 0;
	public void itemAvailable (Object itemCour, Object lastItem)
	{
	    itemChanged(itemCour);
	}

	public void itemChanged (Object itemCour)
	{
	    mode = ((Integer)((NumberImmediateDataItem)itemCour).getValueAsObject()).intValue();
	    // A mode above 0 is reset to 0 when the combo lacks the saved modes. hasModeReglagePrf
	    // stays true until updateComboList(false) runs.
	    if(mode > 0 && declenchement.hasModeReglagePrf() == false)
		{
		    try
		    {
			dataItemSetValue(new Integer(0));
		    }
		    catch (InvalidDataException ide)
		    {
			(new AppliException(ide)).process();
		    }

		}
	    else
		{
		    if(mode == 1)
			{
			    declenchement.setSelectedItem(Decl.ContinueSauve);
			}
		    if(mode == 2)
			{
			    declenchement.setSelectedItem(Decl.ContinuesauveSoft);
			}
		}
	}

	public void setValue(int val) throws AppliException
	{
	    try
	    {
		dataItemSetValue(val);
	    }
	    catch (InvalidDataException ide)
	    {
		throw new AppliException(ide);
	    }
	}
    }



    private class DeclenchementTriggerResynchCA extends IbImmConsumerAdapter {
	/**
	 * Remembered so that AcqTypeCA can choose between Trigger and TriggerSynch.
	 */
	boolean type;
	public void itemAvailable (Object itemCour, Object lastItem)
	{
	    itemChanged(itemCour);
	}

	public void itemChanged (Object itemCour)
	{
	    type = ((Boolean)((NumberImmediateDataItem)itemCour).getValueAsObject()).booleanValue();
	    // A false value leaves the current selection as it is.
	    if (type)
		{
		    declenchement.setSelectedItem(Decl.TriggerSynch);
		}
	}

	public void setBooleanValue (boolean b) throws AppliException
	{
	    Boolean v = new Boolean(b);
	    try
	    {
		dataItemSetValue(v);
	    }
	    catch (InvalidDataException ide)
	    {
		throw new AppliException(ide);
	    }
	}
    }

    /**
     * Combo entries. Each toString returns the bundle text, so the combo shows the localised
     * label.
     */
    public enum Decl{
	Trigger 		{ public String toString() { return res.getString("declenchementTrigger"); } },
	Continue 		{ public String toString() { return res.getString("declenchementContinue"); } },
	TriggerSynch 	        { public String toString() { return res.getString("declenchementTriggerSynch"); } },
	ContinueSauve 		{ public String toString() { return res.getString("declenchementContinueSauve"); } },
	ContinuesauveSoft 		{ public String toString() { return res.getString("declenchementContinuesauveSoft"); } };


    };






    /**
     * Writes the chosen mode through the three adapters: Trigger gives (true, 0), Continue (false,
     * 0), TriggerSynch (true, 0), ContinueSauve (false, 1) and ContinuesauveSoft (false, 2), as
     * (trigger, PRF mode). The resynch item is written only for types accepted by
     * newDeclAvailable, and it is true only for TriggerSynch.
     */
    private class Declenchement extends JComboBox implements ActionListener{

	public Declenchement() {


	    addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {

	    try{
		switch ((Decl)getSelectedItem()) {
		case Trigger : acqTypeCA.setBooleanValue(true);
                               modeReglagePRFCA.setValue(0);
			       if (newDeclAvailable(type))
				   {
				       declSynch.setBooleanValue(false);
				   }
			       break;

		case Continue : acqTypeCA.setBooleanValue(false);
                                modeReglagePRFCA.setValue(0);
				if (newDeclAvailable(type))
				    {
					declSynch.setBooleanValue(false);
				    }
			        break;

		case TriggerSynch : acqTypeCA.setBooleanValue(true);
                                    modeReglagePRFCA.setValue(0);
				    if (newDeclAvailable(type))
				    {
					declSynch.setBooleanValue(true);
				    }
				    break;

		case ContinueSauve : acqTypeCA.setBooleanValue(false);
                                     modeReglagePRFCA.setValue(1);
					if (newDeclAvailable(type))
					    {
						declSynch.setBooleanValue(false);
					    }
					break;

		case ContinuesauveSoft : acqTypeCA.setBooleanValue(false);
                                         modeReglagePRFCA.setValue(2);
					if (newDeclAvailable(type))
					    {
						declSynch.setBooleanValue(false);
					    }
					break;

		}
	    }catch(AppliException ae) {throw new AppliRuntimeException(ae);}
	}

	private int type = 0;
	/**
	 * Rebuilds the list from scratch: Trigger and Continue always, and TriggerSynch only when
	 * newDeclAvailable accepts the type, which also widens the combo to 170.
	 */
	private void setTypeDevice(int type)
	{
	    this.type = type;

	    removeAllItems();
	    addItem(Decl.Trigger);
	    addItem(Decl.Continue);
	    if (newDeclAvailable(type))
		{
		    addItem(Decl.TriggerSynch);
		    setPreferredSize(new Dimension(170,20));
		}

	}

	private boolean modeReglagePrf = true;

	public boolean hasModeReglagePrf()
	{
	    return modeReglagePrf;
	}

	/**
	 * True adds the two saved modes, sets the flag and widens the combo to 220. False removes
	 * them, clears the flag and sets the width back to 170.
	 */
	private void updateComboList(boolean advanced)
	{
	    if(advanced == true)
		{
		    addItem(Decl.ContinueSauve);
		    addItem(Decl.ContinuesauveSoft);
		    modeReglagePrf = true;
		    setPreferredSize(new Dimension(220,20));
		}
	    else
		{
		    removeItem(Decl.ContinueSauve);
		    removeItem(Decl.ContinuesauveSoft);
		    modeReglagePrf = false;
		    setPreferredSize(new Dimension(170,20));
		}

	    if(getSelectedIndex() >= getItemCount())
		setSelectedIndex(0);
	}
    }

    /**
     * Returns true only for types 3, 4, 6, 7, 8, 10, 15, 16 and 17, and false for every other
     * value.
     */
    public static boolean newDeclAvailable(int type)
    {
	boolean newDeclAvailable = false;
	switch (type) {
	case 3:
	case 4:
	case 6:
	case 7:
	case 8:
	case 10:
	case 15:
	case 16:
	case 17:
	    newDeclAvailable= true;
	    break;
	default:
	    break;
	}
	return newDeclAvailable;
    }


    @Override
    public boolean load()
    {
	return super.load();
    }

    /**
     * Rebuilds the topology from the table rows, one DeviceTopo per module copied field by field,
     * and then stores it through M2k.setTopology.
     */
    private void setTopoFile(Topology topo, PantherTopology[] tabTopo)
    {
	try{
	    topo.setDeviceTopos(null);

	    for (int numModule=0; numModule < tabTopo.length; numModule++)
	    {
		DeviceTopo dt = TopologyFactory.createDeviceTopo();
		dt.setName(tabTopo[numModule].getName());
		dt.setPort(tabTopo[numModule].getUDPPort());
		dt.setSerial(tabTopo[numModule].getSerial());
		dt.setTrigger(tabTopo[numModule].getTrigger());
		dt.setAssociated(tabTopo[numModule].getSerialMaster());
		dt.setSynchroMode(tabTopo[numModule].getSynchroMode());
		dt.setLocalIpAddress(tabTopo[numModule].getLocalIPAdress());
		dt.setModuleIpAddress(tabTopo[numModule].getModuleIPAdress());

		topo.addDeviceTopos(dt);
	    }
	    M2k.setTopology(topo);
	} catch (AppliException e) {
	    e.process();
	} catch (PropertyVetoException e) {
	    JOptionPane.showMessageDialog(null, e.getMessage()
					  , res.getString("Topology")
					  , JOptionPane.ERROR_MESSAGE);
	}
    }
}

/*
 * Builds a Swing panel for editing acquisition settings and keeps it in step with shared data
 * items. The settings covered are emission voltage, pulse width and frequency, firing frequency,
 * sampling, digitising delay and length, rectified mode, preamplifier, analog, complementary and
 * digital gains, and TFM gain adjustment. create() binds the adapters' data item names and then
 * builds one group panel per setting family in panelCentre; each widget is bound to a data item
 * path and often registered with a scenario command id. The inner IbImmConsumerAdapter subclasses
 * react to data item values by enabling or disabling widgets, swapping icons, recolouring panels
 * per burst, or removing hidden sub-panels. Edits in sub-panels reach propertyChange, which sets
 * dataChanged so that save() writes only when something changed. load() and save() address every
 * persisted sub-panel by a fixed panel id, so create() must have built those panels before either
 * runs.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.panels.JPanelDefault;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.ibswing.M2mIbJcomboBox;
import fr.m2m.ibswing.M2mIbJtextField;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.java.util.M2mSerializer;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.m2m.nativeaccess.MultixPPNativeAccess;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.m2m.scenario.comands.ButtonCommand;
import fr.m2m.scenario.comands.ComboBoxCommand;
import fr.m2m.scenario.comands.SpinnerCommand;
import fr.m2m.scenario.comands.TextFieldCommand;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * Main editor panel; it listens to property changes of its sub-panels to track unsaved edits, and
 * getVisitable hands out its data item consumers and tool buttons.
 */
public class SignalControlEditor extends M2mJPanel implements
        PropertyChangeListener, ConsumerContainer
{
final private boolean debugTriggerSource = false;
   /** Ressources de traduction. */
   static DresourceBundle res = DresourceBundle.getBundle(SignalControlEditor.class);
   
/**
 * Width of the horizontal struts appended after each field group; at 0 those struts take no width
 * but keep their place in the layout.
 */
static int TAILLE_SEPARATOR = 0;

/**
 * Vertical gap used by the outer FlowLayout of each bevelled group panel (transmission,
 * digitalisation, gain).
 */
static int V_GAP = 3;
   /** Nom de l'éditeur. */
private static final transient String signalControlEditorName =
        "SignalControlEditor";

/**
 * Panel id under which this editor itself is saved and loaded; the sub-panels use the SCE* ids
 * declared below.
 */
private static final transient String signalControlEditorName2 =
    "SignalControlEditorV2";
   /** Panneau dédié au gain complémentaire. */
private transient M2mGeneralPanelDefault panGainComplementaire =
        null;

/**
 * Wrapper returned by getTransmissionEditor, holding the voltage, pulse width, pulse frequency and
 * firing frequency sub-panels.
 */
private transient M2mJPanel transmissionEditor = null;

   /** Panneau dédié à la tension d'émission. */
private transient M2mJPanel tensionEditor = null;
   /** Panneau dédié au parametres de pulse. */
private transient M2mJPanel pulseEditor = null;
   /** Panneau dédié a la fréquence du pulse. */
private transient M2mJPanel freqPulseEditor = null;
/**
 * Bevelled panel that holds freqPulseEditor; load() removes freqPulseEditor from it when the
 * loaded state marks it not visible.
 */
private Container freqPulseEditorPeer;
 
   /** Panneau dédié a la fréquence du tir. */
private transient M2mJPanel freqTirEditor = null;
   /** Panneau dédié aux parametres numeriques. */
private transient M2mJPanel digitalizationEditor1 = null;

/**
 * Wrapper returned by getDigitalizationEditor2, holding the digitising delay and length panels.
 */
private transient M2mJPanel digitalizationEditor2 = null;
   /** Panneau dédié aux parametres de retard numerique. */
private transient M2mGeneralPanelDefault retardNumEditor;
   /** Panneau dédié aux parametres de longueur numerique. */
private transient M2mGeneralPanelDefault longueurNumEditor;
   /** Panneau dédié au signal. */
private transient M2mJPanel signalEditor = null;
   /** Panneau de demarrage. */
private transient M2mJPanel startStopEditor   = null;
   /** Panneau dédié au gain. */
private transient M2mJPanel gainEditor = null;
   /** Panneau dédié au préampli. */
private transient M2mJPanel gainPreampliEditor = null;

/**
 * Bevelled gain panel that holds gainPreampliEditor; used to remove that editor when it is loaded
 * as hidden.
 */
private Container gainPreampliEditorPeer;

/**
 * Second preamplifier editor, bound to the general parameters' gainPreampli; IsBFAdapter and
 * RecepteurBFAdapteur remove it when their flag is false.
 */
private transient M2mJPanel gainPreampliEditor2 = null;

/**
 * Bevelled gain panel that holds gainPreampliEditor2; it is the same panel as
 * gainPreampliEditorPeer.
 */
private Container gainPreampliEditorPeer2;

/**
 * Centre row of the editor: optional simulation buttons, tools and lock buttons, then the group
 * editors separated by struts.
 */
private transient M2mJPanel panelCentre   = null; 

/**
 * Wrapper around panGainComplementaire; its M2m visibility decides whether
 * updatePanelGainComplementaire may show the inner panel.
 */
private transient M2mJPanel panelGainComplementaire   = null;
   /** Panneau dédié au gain élémentaire. */
private transient M2mJPanel panelGainElementaire   = null;
   /** Panneau dédié au gain numerique (complementaire au gain de base). */
private transient M2mJPanel panelGainNumerique   = null;

   /**  panneau de boutons. */
private transient M2mJPanel panBut   = null;
   /**  panneau de boutons chargement. */
private transient M2mJPanel panLoad   = null;
   /**  panneau de boutons sauvegarde. */
private transient M2mJPanel panSave   = null;
   /**  panneau gain groupe. */
private transient M2mJPanel panGainGroupe   = null;
   /**  panneau paramètre par ralfale. */
private transient M2mJPanel panParamParRafale   = null;
   /**  panneau gain TFM. */
private transient M2mJPanel panelGainTFM   = null;
   /** Nom de l'éditeur de ttransmission  Paramétré. */
private static final String transmissionEditorName = "SCEtransmissionEditor";

   /** Nom de l'éditeur de tension Paramétré. */
private static final String tensionEditorName = "SCEtensionEditor";

   /** Nom de l'éditeur de pulse Paramétré. */
private static final String pulseEditorName = "SCEpulseEditor";
   /** Nom de l'éditeur de fréquence du pulse Paramétré. */
private static final String freqPulseEditorName = "SCEfreqPulseEditor";
   /** Nom de l'éditeur de fréquence du tir Paramétré. */
private static final String freqTirEditorName = "SCEfreqTirEditor";
   /** Nom de l'éditeur de numerisation Paramétré. */
private static final String digitalizationEditor1Name = "SCEdigitalizationEditor";
   /** Nom de l'éditeur de numerisation Paramétré. */
private static final String digitalizationEditor2Name = "SCEdigitalizationEditor2";
   /** Nom de l'éditeur de signal Paramétré. */
private static final String signalEditorName = "SCEsignalEditor";
   /** Nom de l'éditeur de gain Paramétré. */
private static final String gainEditorName = "SCEgainEditor";
   /** Nom de l'éditeur de gain preampli Paramétré. */
private static final String gainPreampliEditorName = "SCEgainPreampliEditor";
   /** Nom de l'éditeur lançar/arret Paramétré. */
private static final String startStopEditorName = "SCEstartStopEditor";
   /** Nom du panneau gain element Paramétré. */
private static final String panelGainElemName = "SCEpanelGainElementaire";
   /** Nom du panneau gain num Paramétré. */
private static final String panelGainNumeriqueName = "SCEpanelGainNumerique";
   /** Nom du panneau gain compl Paramétré. */
private static final String panelGainComplementaireName = "SCEpanelGainComplementaireNumerique";
   /** Nom du panneau central Paramétré. */
private static final String panelCentreName = "SCEpanelCentre";
   /** Nom du panneau des boutons Paramétré. */
private static final String panButName = "SCEpanBut";
   /** Nom du panneau des boutons chargement Paramétré. */
private static final String panLoadName = "SCEpanLoad";
   /** Nom du panneau des boutons sauvegarde Paramétré. */
private static final String panSaveName = "SCEpanSave";
   /** Nom du panneau des paramètres du groupe rafale Paramétré. */
private static final String panGainGroupeName = "SCEpanGainGroupe";
   /** Nom du panneau des paramètres par rafale Paramétré. */
private static final String panParamParRafaleName = "SCEpanParamParRafale";
   /** Indicateur de changement de données. */
private transient boolean dataChanged = false;
   /** Propriétés de l'éditeur. */
private transient SignalControlProperties signalControlProperties = null;
   /** Panneau d'outils. */
final private transient Box outilsBox = Box.createHorizontalBox();
   /** Créé le bouton.**/
final private M2mIbJButton buttonGainGroupeTitre = new M2mIbJButton();
   /** Créé le bouton.**/
private M2mIbJButton buttonRedresse = null;
   /** Adapter sur le type d'appareil. */
    TypeAppareilAdapter typeAppareilAdapter = new TypeAppareilAdapter();
    /** Adapter sur la voie BF. */
    IsBFAdapter isBFAdapter = new IsBFAdapter();
     /** Adapter sur le récepteur BF variable. */
    RecepteurBFAdapteur recepteurBFAdapteur = new RecepteurBFAdapteur();
    /**
     * Set by IsBFAdapter and read by GainAnalogAdapter, which only drives comboPreampliBF while it
     * is true.
     */
    boolean isBF=false;
    /** Adapter sur l'état du mode redressé. */
    RedresseEnableAdapter redresseEnableAdapter;
    /** Adapter sur l'état du mode redressé. */
    private final RedresseActiveIcone redresseActiveIcone = new RedresseActiveIcone();
    /** Adapter sur l'état du mode enveloppe. */
    private final EnveloppeActiveIcone enveloppeActiveIcone = new EnveloppeActiveIcone();
    /** Adapter sur le gain analogique. */
    private final GainAnalogAdapter gainAnalogAdapter = new GainAnalogAdapter();
    /** Adapter sur le gain dynamique*/
    private final DynamicGainAdapterIntersect dynamicGainIntersect = new DynamicGainAdapterIntersect();
    /** Adapter sur le gain dynamique*/
    private final DynamicGainAdapter dynamicGainTofdSelectedAdapter = new DynamicGainAdapter(dynamicGainIntersect);
    /** Adapter sur le gain dynamique*/
    private final DynamicGainAdapter dynamicGainTofdDynamicGainActiveAdapter =new DynamicGainAdapter(dynamicGainIntersect);
    /** Adapter sur le type de réglage*/
    private final TypeReglageCA typeReglageCA = new TypeReglageCA();
   /** Edit flag in case of locked salvo*/
   private final LockSalvoAdapter lockSalvo = new LockSalvoAdapter();
   /** Liste des niveaux de preampli pour la voie BF . */
   IbJComboBox comboPreampliBF ;
   /** Liste des niveaux de preampli . */
   IbJComboBox comboPreampliWM ;
   /** Adapteur sur la couleur des pulse suite au basculement par rafale. */
    SourceColorAdapter pulseParRafale= new SourceColorAdapter();
    /** Adapteur sur la couleur des retard num suite au basculement par rafale. */
    SourceColorAdapter retardNumParRafale= new SourceColorAdapter();
    /** Adapteur sur la couleur des longueur num suite au basculement par rafale. */
    SourceColorAdapter longueurNumParRafale= new SourceColorAdapter();
    /** Adapteur sur la couleur du gain analog suite au basculement par rafale. */
    SourceColorAdapter gainAnalogParRafale= new SourceColorAdapter();
    /** Adapteur sur la couleur du gain numerique suite au basculement par rafale. */
    SourceColorAdapter gainNumeriqueParRafale= new SourceColorAdapter();
    /** Adapteur sur la couleur du redresse suite au basculement par rafale. */
    SourceColorAdapter redresseParRafale= new SourceColorAdapter();
    
    /** Adapteur sur la source intégrale. */
    SourceIntegraleCA sourceIntegraleCA = new SourceIntegraleCA();

   /** Liste des adaptreurs sur les mises ajour de couleur suivant les rafales.*/
   ArrayList<SourceColorAdapter> listColorAdapter  = new ArrayList<SourceColorAdapter>();
   /** Couleur de background (mise à jour par setBackgroundColor). */
   Color sourceColor  = null;
   /** Panneau de depart. */
   private M2mJPanel panelButtonStart;
   /** Bouton para. */
   private transient JButton buttonPara = null;
   
   /**
    * Consumer of the parallel-reconstruction flag; it sets the icon of buttonPara and writes the
    * flag back when ParaAction toggles it.
    */
   private transient ReconstructionParalleleCA reconstructionParalleleCA = new ReconstructionParalleleCA();
   
   /**
    * Consumer of the flag that decides whether buttonPara is placed in panelButtonStart at all.
    */
   private transient ReconstructionParalleleEnableCA reconstructionParalleleEnableCA = new ReconstructionParalleleEnableCA();

   
   /**
    * Consumer of the current burst count; it switches labelBurst between the mono and multi burst
    * icons.
    */
   private  final BurstType burstType = new BurstType();
   
   /**
    * Tool button bound to the general-parameter save action; placed in panSave inside outilsBox.
    */
   M2mIbJButton butToolsSave = new M2mIbJButton();
   
   /**
    * Tool button bound to the general-parameter load action; placed in panLoad inside outilsBox.
    */
   M2mIbJButton butToolsLoad  = new M2mIbJButton();
   
   /**
    * Tool button bound to the gain management action; create() also makes it refresh the
    * complementary gain panel.
    */
   M2mIbJButton butToolsGain = new M2mIbJButton();
   
   /**
    * Tool button bound to the per-burst parameter management action; create() also makes it
    * refresh the complementary gain panel.
    */
   M2mIbJButton butToolsRaf = new M2mIbJButton();

   /** Mode enveloppe actif. */
   private boolean enveloppeActive;

   /** Mode redressé actif. */
   private boolean redresseActif;
   
   /** Renvoie les adaptateurs et boutons à visiter. */
public Object[] getVisitable()
   {
      // The redresseEnableAdapter entry is only instantiated in setAdapterDataItemName, so before
      // create() has run this array holds null in that slot.
      return new Object[] {pulseParRafale,redresseEnableAdapter,redresseActiveIcone
            ,enveloppeActiveIcone,isBFAdapter,recepteurBFAdapteur,gainAnalogAdapter,dynamicGainTofdSelectedAdapter
            ,dynamicGainTofdDynamicGainActiveAdapter,typeAppareilAdapter,retardNumParRafale,longueurNumParRafale
            ,gainAnalogParRafale,gainNumeriqueParRafale,redresseParRafale,reconstructionParalleleCA
            ,reconstructionParalleleEnableCA,butToolsSave,butToolsLoad,butToolsGain,butToolsRaf,lockSalvo
            ,burstType,typeReglageCA,sourceIntegraleCA};
   }

   /** Créé l'éditeur.
    * 
    */
public void create()
   {
      // Keeps the panel's initial background as the colour used for source highlighting until
      // setBackgroundColor replaces it.
      sourceColor = this.getBackground();
      // Adapter data item names are bound first; this is also where redresseEnableAdapter is
      // instantiated.
      setAdapterDataItemName();
      // With the mxppDebug option the FIR filter debug configuration menu is shown as soon as the
      // editor is created.
      if (ApplicationServer.getInstance().isOptionDefined("mxppDebug")) {
    	  FiltresFirEditor.MenuConfigurationDebug.getInstance().show();
      }
      setLayout(new BorderLayout(0, 0));
      setBorder(BorderFactory.createEmptyBorder(2, 0, 3, 0));
      
      panelCentre = new M2mJPanel();
      panelCentre.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

      add(panelCentre, BorderLayout.CENTER);
      
      // The start/stop group sits on the west side, outside the centred FlowLayout row.
      add(startStopEditor = getStartStopAction(), BorderLayout.WEST);

      // outilsBox gathers the save, load, gain-group and per-burst tool panels; it is not added to
      // this panel but shown in a dialog opened by butOutils.
      panSave = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
      panSave.addPropertiesEditor();
      panSave.add(butToolsSave);
      outilsBox.add(panSave);

      panLoad = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
      panLoad.addPropertiesEditor();
      panLoad.add(butToolsLoad);
      outilsBox.add(panLoad);

      panGainGroupe = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
      panGainGroupe.addPropertiesEditor();
      // After the gain management action runs, the complementary gain panel is refreshed because
      // its visibility depends on the current burst group number.
      butToolsGain.addActionListener(new ActionListener()
      {
		@Override
		public void actionPerformed(ActionEvent e)
		{
			updatePanelGainComplementaire();
		}
      }
      );
      panGainGroupe.add(butToolsGain);
      outilsBox.add(panGainGroupe);
  
      panParamParRafale = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
      panParamParRafale.addPropertiesEditor();
      // Same refresh after the per-burst parameter action, for the same reason.
      butToolsRaf.addActionListener(new ActionListener()
      {
		@Override
		public void actionPerformed(ActionEvent e)
		{
			updatePanelGainComplementaire();
		}
      }
      );
      panParamParRafale.add(butToolsRaf);
      outilsBox.add(panParamParRafale);
      outilsBox.setVisible(true);
      
      ClassLoader cl = this.getClass().getClassLoader();
      URL actionIcon = cl.getResource("fr/callarex/images/tools.png");
      // Icon-only button that opens outilsBox in a modal dialog.
      final  JButton butOutils = new JButton(new ImageIcon(actionIcon));
      butOutils.setBorder(null);
      butOutils.addActionListener(new ActionListener()
    		    {
					   @Override
					public void actionPerformed(ActionEvent e)
					   {
						    // A new dialog is created on each click; adding outilsBox to its
						    // content pane detaches it from any earlier dialog, since a Swing
						    // component has a single parent.
						    JDialog dialog = new JDialog(
								      (Frame)ApplicationServeur.getMainComponent());
						    dialog.getContentPane().add(outilsBox);
						    outilsBox.setVisible(true);

						      // Modal, so show() blocks this listener until the dialog is closed.
						      dialog.setModal(true);
						      
						      dialog.setLocationRelativeTo(butOutils);
						      dialog.setResizable(false);
						      dialog.pack();
						      
						      dialog.addWindowListener(new WindowAdapter() {
						    	  @Override
								public void windowClosing(WindowEvent e)
						    	  {
						    		 // On close the box is hidden and the dialog disposed, so the
						    		 // next click starts from a fresh dialog.
						    		 outilsBox.setVisible(false);
						    		 dialog.dispose();
						    	  }

								// Visibility is set again on open and the dialog re-packed so its
								// size matches the box contents.
								@Override
								public void windowOpened(WindowEvent e)
								   {
									   outilsBox.setVisible(true);
						    		    dialog.pack();
								   }   
						      });
						      
						      dialog.show();
					   }
				   });
      // With the simulHardwareInFile option four test buttons are added to the centre row, each
      // acting on the first device of the chassis.
      if (ApplicationServer.getInstance().isOptionDefined("simulHardwareInFile"))
      {
          JButton button = new JButton("Ecrire simul");
          button.addActionListener(new ActionListener()
          {
				   @Override
				public void actionPerformed(ActionEvent ae)
				   {
					   // The native access object of device 0 is cast to GenericNativeDevice to
					   // write the simulation file.
					   GenericNativeDevice dll = (GenericNativeDevice)((MS8UsMDevice)M2k.getIhmStatic().getChassis()
				        .getAbstractUsMDevices(0)).getDll();
					   dll.ecrireFichierSimu();
				   }
          });
          panelCentre.add(button);
          button = new JButton("Start/stop");
          button.addActionListener(new ActionListener()
          {
				   @Override
				public void actionPerformed(ActionEvent ae)
				   {
					   try
					   {
						// Ten cycles, each stopping the data download, programming the DAC of the
						// first burst of the first zone onto device 0, and restarting the
						// download.
						for (int i = 0; i < 10; i++)
						{
							  DataDownloadAdapter.getInstance().stop();
						        ((DacEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getDac())
						        .programmerDac((MS8UsMDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0));
								 DataDownloadAdapter.getInstance().start();
						}
					   }
					   catch (AppliException aex)
					   {
						    // An AppliException from any cycle ends the loop and is handled by its
						    // own process().
						    aex.process();
					   }
				   }
          });
          panelCentre.add(button);
          button = new JButton("Ouvrir simu2");
          button.addActionListener(new ActionListener()
          {
				   @Override
				public void actionPerformed(ActionEvent ae)
				   {
					   // Device 0's native access is cast to MultixPPNativeAccess to open the
					   // second simulation.
					   MultixPPNativeAccess dll = (MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis()
					        .getAbstractUsMDevices(0)).getDll();
					   dll.ouvrirSimu2();
				   }
          });
          panelCentre.add(button);
          button = new JButton("Close Simu2");
          button.addActionListener(new ActionListener()
          {
				   @Override
				public void actionPerformed(ActionEvent ae)
				   {
					   MultixPPNativeAccess dll = (MultixPPNativeAccess)((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
					   dll.closeSimu2();
				   }
          });
          panelCentre.add(button);
      }

     
      Component b = Box.createVerticalStrut(15);
   
      // panBut holds the tools button in its centre and the lock button on its west side.
      panBut = new M2mJPanel(new BorderLayout());
      panBut.addPropertiesEditor();
      panBut.add(butOutils, BorderLayout.CENTER);
      panelCentre.add(panBut);

      
      IbJButton buttonLock = new IbJButton();
      // Bound to the lock salvo action of the current control.
      buttonLock.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.LockSalvoAction.$ControleCour");
   panBut.add(buttonLock, BorderLayout.WEST); 

      // Gap in pixels between group editors; the two digitalisation editors are separated by 6
      // instead.
      final  int tailleH=12;

     
      b = Box.createHorizontalStrut(tailleH);
      panelCentre.add(b);
      // getTransmissionEditor also fills tensionEditor, pulseEditor, freqPulseEditor and
      // freqTirEditor, which save() and load() use.
      transmissionEditor = getTransmissionEditor();
      panelCentre.add(transmissionEditor);

      b = Box.createHorizontalStrut(tailleH);
      panelCentre.add(b);
      // Sampling frequency group.
      digitalizationEditor1 = getDigitalizationEditor1();
      panelCentre.add(digitalizationEditor1);

      b = Box.createHorizontalStrut(6);
      panelCentre.add(b);
      // Digitising delay and length group; this call also sets retardNumEditor and
      // longueurNumEditor.
      digitalizationEditor2 = getDigitalizationEditor2();
      panelCentre.add(digitalizationEditor2);
    
      
      b = Box.createHorizontalStrut(tailleH);
      panelCentre.add(b);
      // getSignalEditor creates buttonRedresse, which several adapters and updateSourceIntegrale
      // use.
      signalEditor = getSignalEditor();
      // The rectified-mode colour adapter repaints the signal editor wrapper as well as the inner
      // panel and button registered in getSignalEditor.
      listColorAdapter.add(redresseParRafale);
      redresseParRafale.addComponentToUpdate(signalEditor);      
      panelCentre.add(signalEditor);
 
      b = Box.createHorizontalStrut(tailleH);
      panelCentre.add(b);
      
      // createGainEditor fills the preamplifier, elementary, complementary, digital and TFM gain
      // panels.
      gainEditor = createGainEditor();
      panelCentre.add(gainEditor);
   
      // signalControlProperties is only assigned in load(), so on a first create() this branch
      // calls load(), which reads the properties and restores the sub-panels.
      if (signalControlProperties != null)
      {
         updateEditor();
      }
      else
      {
         load();
      }
   }
   
   /**
    * Builds the west group: pause/resume button, parallel burst management button and the hidden
    * sequential/parallel toggle.
    */
   private M2mJPanel getStartStopAction()
   {
	   IbJButton buttonStartStop = new M2mIbJButton();
	      buttonStartStop.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.PauseRepriseAction.$ControleCour");
	      // Registers the button under the pause/resume command id so scenario commands can
	      // trigger it.
	      ButtonCommand.createButtonCommand(CommandList.PauseRepriseReglage.getID(), buttonStartStop);
	   panelButtonStart = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
	   panelButtonStart.add(buttonStartStop);
	   M2mIbJButton but = new  M2mIbJButton();
	   but.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.GestionRafaleParallele.$ControleCour");
	    // After the parallel burst management action, the complementary gain panel is refreshed
	    // since the current burst group may change.
	    but.addActionListener(new ActionListener()
	      {
			   @Override
			public void actionPerformed(ActionEvent e)
			   {
				   updatePanelGainComplementaire();
			   }
	      });
	    panelButtonStart.add(but);
	    ClassLoader cl = this.getClass().getClassLoader();
	    URL actionIcon = cl.getResource("fr/callarex/images/sequencial.png");
	    buttonPara = new JButton(new ImageIcon(actionIcon));
	    buttonPara.addActionListener(new ParaAction());
	    // Hidden until ReconstructionParalleleEnableCA receives true.
	    buttonPara.setVisible(false);
	    panelButtonStart.add(buttonPara);
	    
	   return panelButtonStart;
   }

   /** Met à jour l'éditeur.
    * 
    */
   protected void updateEditor()
   {
      if (signalControlProperties != null)
      {
         // panBut's enabled state follows its visibility flag, as there is no separate enable flag
         // used for it here.
         panBut.setEnabled(signalControlProperties.isPanButVisible());
         panBut.setM2mVisible(signalControlProperties.isPanButVisible());
         panLoad.setEnabled(signalControlProperties.isPanLoadEnable());
         panLoad.setM2mVisible(signalControlProperties.isPanLoadVisible());
         panSave.setEnabled(signalControlProperties.isPanSaveEnable());
         panSave.setM2mVisible(signalControlProperties.isPanSaveVisible());
         panGainGroupe.setEnabled(signalControlProperties.isPanGainGroupeEnable());
         panGainGroupe.setM2mVisible(signalControlProperties.isPanGainGroupeVisible());
         panParamParRafale.setEnabled(signalControlProperties.isPanParamParRafaleEnable());
         panParamParRafale.setM2mVisible(signalControlProperties.isPanParamParRafaleVisible());
         transmissionEditor.setM2mVisible(signalControlProperties.isTransmissionEditorVisible());
         transmissionEditor.setM2mEnabled(signalControlProperties.isTransmissionEditorEnable());
         digitalizationEditor1.setM2mVisible(signalControlProperties
                 .isDigitalizationEditor1Visible());
         digitalizationEditor1.setM2mEnabled(signalControlProperties
                 .isDigitalizationEditor1Enable());
         digitalizationEditor2.setM2mVisible(signalControlProperties
                 .isDigitalizationEditor2Visible());
         digitalizationEditor2.setM2mEnabled(signalControlProperties
                 .isDigitalizationEditor2Enable());
         signalEditor.setM2mVisible(signalControlProperties.isSignalEditorVisible());
         signalEditor.setM2mEnabled(signalControlProperties.isSignalEditorEnable());
         gainEditor.setM2mVisible(signalControlProperties.isGainEditorVisible());
         gainEditor.setM2mEnabled(signalControlProperties.isGainEditorEnable());
         gainPreampliEditor.setM2mVisible(signalControlProperties.isGainPreampliEditorVisible());
         gainPreampliEditor.setM2mEnabled(signalControlProperties.isGainPreampliEditorEnable());
         freqPulseEditor.setM2mVisible(signalControlProperties
                 .isFreqPulseEditorVisible());
         freqPulseEditor.setM2mEnabled(signalControlProperties
                 .isFreqPulseEditorEnable());
         panelGainNumerique.setM2mVisible(signalControlProperties
                 .isGainNumEditorVisible());
         panelGainNumerique.setM2mEnabled(signalControlProperties
                 .isGainNumEditorEnable());         
         startStopEditor.setM2mVisible(signalControlProperties.isStartStopEditorVisible());
         startStopEditor.setM2mEnabled(signalControlProperties.isStartStopEditorEnable());
      }
   }

      /**
       * Builds the transmission group: voltage, pulse width, pulse frequency and firing frequency,
       * each inside its own M2mJPanel listened to by this editor so edits set dataChanged.
       */
      private M2mJPanel getTransmissionEditor()
      {
      M2mGeneralPanelDefault panel = new M2mGeneralPanelDefault();
         panel.setBorder(BorderFactory.createRaisedBevelBorder());
         FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER, 1, V_GAP);
         panel.setLayout(flowLayout);

         GridBagConstraints c = new GridBagConstraints();
         IbJSpinnerLight ibJSpinner = new IbJSpinnerLight();
         
         
         M2mGeneralPanelDefault panel2 = new M2mGeneralPanelDefault();
	      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
	      panel2.setLayout(flowLayout);
         ClassLoader classLoader = this.getClass().getClassLoader();
         URL url = classLoader.getResource("fr/callarex/images/tension_settings.PNG");
         ImageIcon icon = new ImageIcon(url);
         IbJButton buttonTension = new IbJButton();
         // Bound to the burst settings action; also registered under the burst edition command id
         // below.
         buttonTension.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.actions.BurstSettingsAction.$ControleCour");
         buttonTension.setBorder(null);
         panel2.add(buttonTension);
         ButtonCommand.createButtonCommand(CommandList.BurstEdition.getID(), buttonTension);
         
         Component b = Box.createHorizontalStrut(5);
         panel2.add(b);
	      url = classLoader.getResource("fr/callarex/images/burst_mono.png");
	      icon = new ImageIcon(url);
          // Shared with BurstType, which replaces its icon when the burst count changes.
          labelBurst = new JLabel(icon);
         panel2.add(labelBurst);
         
          b = Box.createHorizontalStrut(5);
          panel2.add(b);
        
         
         // Voltage spinner shows its gauge; it is bound to the emission voltage of the current
         // general parameters.
         ibJSpinner.setAfficheJauge(true);
         ibJSpinner.setDataItemName("/$ParametresGenerauxCour/tensionEmmission");
         panel2.add(ibJSpinner);
         panel2.add(new JLabel("V."));
	      SpinnerCommand.createCommand(CommandList.TensionEmission.getID(), ibJSpinner);
	        
         b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
         panel2.add(b);
         
         tensionEditor = new M2mJPanel();
         flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
	     tensionEditor.setLayout(flowLayout);
         tensionEditor.addPropertiesEditor();
         tensionEditor.addPropertyChangeListener(this);
         tensionEditor.add(panel2);
        
         // tensionEditor is assigned as a side effect here; save() and load() rely on it being
         // non-null afterwards.
         panel.addComponent(tensionEditor, c);
         
         panel2 = new M2mGeneralPanelDefault();
	      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
	      panel2.setLayout(flowLayout);

         ibJSpinner = new IbJSpinnerLight();
              
         url = classLoader.getResource("fr/callarex/images/dureeCreneau.PNG");
         icon = new ImageIcon(url);
         
         // Pulse width spinner with a unit list bound to the current width unit item.
         panel2.addIbSwingAvecTexteEtUnitListe(ibJSpinner," ",
                 "/$ControleCour/currentLargeurPulse", "G_pulse",false,null,
                 "/$ControleCour/currentLargeurPulseCurrentUnit",c);

	      b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
	      panel2.add(b);
	      
	      pulseEditor = new M2mJPanel();
	      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
	      pulseEditor.setLayout(flowLayout);
	      pulseEditor.addPropertiesEditor();
	      pulseEditor.addPropertyChangeListener(this);
	      pulseEditor.add(panel2);
	      panel.addComponent(pulseEditor, c);
	      
	      // Pulse panel background follows the per-burst pulse colour item.
	      pulseParRafale.addComponentToUpdate(pulseEditor);
	     
	      
	      listColorAdapter.add(pulseParRafale);
	      

	

         // Registers the pulse width spinner under its scenario command id.
         SpinnerCommand.createCommand(CommandList.LargeurPulse.getID(), ibJSpinner);
         
         
         panel2 = new M2mGeneralPanelDefault();
	      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
	      panel2.setLayout(flowLayout);

         ibJSpinner = new IbJSpinnerLight();
         url = classLoader.getResource("fr/callarex/images/nonRedresse.PNG");
         icon = new ImageIcon(url);
         // Pulse frequency spinner with a fixed MHz unit.
         panel2.addIbSwingAvecIconeEtUniteFixe(ibJSpinner, "/$SIGNAL_EMISSION/frequence", res.getString("freqpulse"), "MHz", icon, c);     
	      b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
	      panel2.add(b);
	      
	      freqPulseEditor = new M2mJPanel();
	      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
	      freqPulseEditor.setLayout(flowLayout);
	      freqPulseEditor.addPropertiesEditor();
	      freqPulseEditor.addPropertyChangeListener(this);
	      freqPulseEditor.add(panel2);
	      panel.addComponent(freqPulseEditor, c);
	      // Kept so load() can remove freqPulseEditor from this panel when hidden.
	      freqPulseEditorPeer=panel;

         panel2 = new M2mGeneralPanelDefault();
	      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
	      panel2.setLayout(flowLayout);
         
         url = classLoader.getResource("fr/callarex/images/cadenceTir.PNG");
         icon = new ImageIcon(url);

         // Firing frequency uses a text field rather than a spinner, with the minimum width set by
         // M2mIbJtextFieldLocal.
         M2mIbJtextFieldLocal ibJTextField = new M2mIbJtextFieldLocal();
         
         
            
         panel2.addIbSwingAvecIconeEtUnitListe(ibJTextField, res.getString("prf"),"/$ControleCour/frequenceTirCour",
        		 "G_freqTir", false,null,
                 "/$ControleCour/frequenceTirCourCurrentUnit", icon, c);

         
         TextFieldCommand.createCommand(CommandList.FequenceTir.getID(), ibJTextField);
         
	      freqTirEditor = new M2mJPanel();
	      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
	      freqTirEditor.setLayout(flowLayout);
	      freqTirEditor.addPropertiesEditor();
	      freqTirEditor.addPropertyChangeListener(this);
	      freqTirEditor.add(panel2);
	      // TypeAppareilAdapter may later add this panel to the pulse colour adapter for some
	      // device types.
	      panel.addComponent(freqTirEditor, c);

         // The bevelled panel is wrapped in a BorderLayout M2mJPanel that is returned and stored
         // by create().
         M2mJPanel pan = new M2mJPanel();
         pan.addPropertiesEditor();
         pan.setLayout(new BorderLayout());
         pan.add(panel, BorderLayout.CENTER);
         return pan;
      }
 
   /**
    * Text field whose preferred size is at least 50 px wide and 4 px shorter than its default; for
    * example 30x24 becomes 50x20, while 80x4 stays 80x4 because the height is only reduced when
    * above 4.
    */
   private static class M2mIbJtextFieldLocal extends  M2mIbJtextField
   {
     
      public M2mIbJtextFieldLocal()
      {
         super();
      }
      
  	@Override
	public Dimension getPreferredSize()
      {
         Dimension dim = super.getPreferredSize();
         if (dim.width<50)
         {
            dim.width=50;
         }
         if (dim.height>4)
         {
            dim.height-=4;
         }
         return dim;
      }
   }
   
   /**
    * Builds the sampling frequency group: a combo box fixed at 40x20 with MHz unit, registered
    * under the digitising frequency command.
    */
   private M2mJPanel getDigitalizationEditor1()
   {
      M2mGeneralPanelDefault panelG = new M2mGeneralPanelDefault();
      FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER, 1, V_GAP);
      panelG.setLayout(flowLayout);

      panelG.setBorder(BorderFactory.createRaisedBevelBorder());

      // Property changes on this group also reach propertyChange.
      panelG.addPropertyChangeListener(this);
      GridBagConstraints c = new GridBagConstraints();
      
      M2mIbJcomboBox ibJComboBox   = null;


         ClassLoader classLoader = this.getClass().getClassLoader();
         URL url = classLoader.getResource("fr/callarex/images/freqEch.PNG");
         ImageIcon icon = new ImageIcon(url);
    
        
            ibJComboBox = new M2mIbJcomboBox();
            ibJComboBox.setPreferredSize(new Dimension(40,20));

            panelG.addIbSwingAvecIconeEtUniteFixe(ibJComboBox, "/$ControleCour/currentFreqNum", res
                        .getString("sampling"), "MHz", icon, c);

         
         ComboBoxCommand.createCommand(CommandList.FequenceDigit.getID(), ibJComboBox);
         
         Component  b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
         panelG.add(b);
         
   
         M2mJPanel pan = new M2mJPanel();
         pan.addPropertiesEditor();
         pan.setLayout(new BorderLayout());
         pan.add(panelG, BorderLayout.CENTER);
         return pan;
      }

   /**
    * Builds the digitising delay and length group; each spinner sits in its own panel so each can
    * take its own per-burst background colour.
    */
   private M2mJPanel getDigitalizationEditor2(){
      M2mGeneralPanelDefault panelG = new M2mGeneralPanelDefault();
      FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER, 1, V_GAP);
      panelG.setLayout(flowLayout);

      panelG.setBorder(BorderFactory.createRaisedBevelBorder());

      panelG.addPropertyChangeListener(this);
      GridBagConstraints c = new GridBagConstraints();
      IbJSpinnerLight ibJSpinner = null;
      
      
      // retard num
      retardNumEditor = new M2mGeneralPanelDefault();
      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
      retardNumEditor.setLayout(flowLayout);
      retardNumParRafale.addComponentToUpdate(retardNumEditor);
      listColorAdapter.add(retardNumParRafale);
         ibJSpinner = new IbJSpinnerLight();
         // Gauge starts at a quarter zoom.
         ibJSpinner.setJaugeInitialZoom(0.25D);

         ClassLoader classLoader = this.getClass().getClassLoader();
         URL url = classLoader.getResource("fr/callarex/images/retard.PNG");
         ImageIcon icon = new ImageIcon(url);
         
         // Delay spinner with a unit list bound to the current delay unit item.
         retardNumEditor.addIbSwingAvecIconeEtUnitListe(ibJSpinner, 
        		 res.getString("delay"), "/$ControleCour/retardNumerisationCour",
                 "G_parcoursSonore",false,null,
                 "/$ControleCour/retardNumerisationCourCurrentUnit", icon, c);
         
       SpinnerCommand.createCommand(CommandList.RetardNum.getID(), ibJSpinner);
         panelG.add(retardNumEditor);
         
         Component b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
         panelG.add(b);
         // longueur num
         ibJSpinner = new IbJSpinnerLight();
         ibJSpinner.setJaugeInitialZoom(0.25D);

         url = classLoader.getResource("fr/callarex/images/profondeur.PNG");
         icon = new ImageIcon(url);
         
         longueurNumEditor = new M2mGeneralPanelDefault();
         flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
         longueurNumEditor.setLayout(flowLayout);
         longueurNumParRafale.addComponentToUpdate(longueurNumEditor);
         listColorAdapter.add(longueurNumParRafale);
         // Length spinner with a unit list bound to the current length unit item.
         longueurNumEditor.addIbSwingAvecIconeEtUnitListe(ibJSpinner, 
        		 res.getString("digitisingLength"), "/$ControleCour/longueurNumerisationCour",
                 "G_parcoursSonore",false,null,
                 "/$ControleCour/longueurNumerisationCourCurrentUnit", icon, c);
         
         SpinnerCommand.createCommand(CommandList.LongueurNum.getID(), ibJSpinner);
         panelG.add(longueurNumEditor);

         b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
         panelG.add(b);
         
      M2mJPanel pan = new M2mJPanel();
      pan.addPropertiesEditor();
      pan.setLayout(new BorderLayout());
      pan.add(panelG, BorderLayout.CENTER);
      return pan;
            
   }
   
   /**
    * Builds the gain group: two preamplifier combos, elementary analog gain, complementary gain,
    * digital sum gain and a TFM auto-gain button, with a title button above.
    */
   private M2mJPanel createGainEditor() {

      M2mGeneralPanelDefault panel = new M2mGeneralPanelDefault();
      FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER, 1, V_GAP);
      panel.setLayout(flowLayout);
      panel.setBorder(BorderFactory.createRaisedBevelBorder());

      GridBagConstraints c = new GridBagConstraints();
      M2mGeneralPanelDefault panGainElem = new M2mGeneralPanelDefault();
      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
      panGainElem.setLayout(flowLayout);
      
      IbJSpinnerLight ibJSpinner = null;


      ClassLoader classLoader = this.getClass().getClassLoader();
      URL url = null;
      ImageIcon icon = null;
      M2mGeneralPanelDefault panel2 = new M2mGeneralPanelDefault();
      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
      panel2.setLayout(flowLayout);
      
      
       // Preamplifier combo bound to the emission signal's gainPreampli.
       comboPreampliWM = new IbJComboBox();
       comboPreampliWM.setPreferredSize(new Dimension(44, 22));
      
      url = classLoader.getResource("fr/callarex/images/preampli.PNG");
      icon = new ImageIcon(url);
      panel2.addIbSwingAvecIconeEtUniteFixe(comboPreampliWM, "/$SIGNAL_EMISSION/gainPreampli", res.getString("gainPreampli"),
                     "dB", icon, c);  
      Component b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
      panel2.add(b); 
      gainPreampliEditor = new M2mJPanel();
      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
      gainPreampliEditor.setLayout(flowLayout);
      gainPreampliEditor.addPropertiesEditor();
      gainPreampliEditor.addPropertyChangeListener(this);
      gainPreampliEditor.add(panel2);

      panel.addComponent(gainPreampliEditor, c);
      // Same bevelled panel is stored as gainPreampliEditorPeer2 below; both preamplifier editors
      // are removed from it rather than hidden.
      gainPreampliEditorPeer=panel;
      panel2 = new M2mGeneralPanelDefault();
      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
      panel2.setLayout(flowLayout);
      
       // Preamplifier combo bound to the general parameters' gainPreampli; GainAnalogAdapter
       // enables or disables it from the analog gain value when isBF is true.
       comboPreampliBF = new IbJComboBox();
       comboPreampliBF.setPreferredSize(new Dimension(44, 22));
      
      url = classLoader.getResource("fr/callarex/images/preampli.PNG");
      icon = new ImageIcon(url);
      panel2.addIbSwingAvecIconeEtUniteFixe(comboPreampliBF, "/$ParametresGenerauxCour/gainPreampli", res.getString("gainPreampli"),
                     "dB", icon, c);  
       b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
      panel2.add(b); 
      gainPreampliEditor2= new M2mJPanel();
      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
      gainPreampliEditor2.setLayout(flowLayout);
      gainPreampliEditor2.addPropertiesEditor();
      gainPreampliEditor2.addPropertyChangeListener(this);
      gainPreampliEditor2.add(panel2);

      panel.addComponent(gainPreampliEditor2, c);
      gainPreampliEditorPeer2=panel;
         ibJSpinner = new IbJSpinnerLight();

         url = classLoader.getResource("fr/callarex/images/gain.PNG");
         icon = new ImageIcon(url);
         // Elementary analog gain spinner with its unit list, registered under the analog salvo
         // gain command.
         panGainElem.addIbSwingAvecIconeEtUnitListe(ibJSpinner, 
        		 res.getString("elementaryChannels"), "/$ControleCour/gainBalayageCour",
                 "G_gain",false,null,
                 "/$ControleCour/gainBalayageCourCurrentUnit",icon, c);
         SpinnerCommand.createCommand(CommandList.GainAnalogSalvo.getID(), ibJSpinner);
         
         panelGainElementaire = new M2mJPanel();
         flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
         panelGainElementaire.setLayout(flowLayout);
         panelGainElementaire.addPropertiesEditor();
         panelGainElementaire.addPropertyChangeListener(this);
         panelGainElementaire.add(panGainElem);
         
         panel.addComponent(panelGainElementaire, c);
         
         // Elementary gain panel background follows the per-burst analog gain colour.
         gainAnalogParRafale.addComponentToUpdate(panelGainElementaire);
         listColorAdapter.add(gainAnalogParRafale);
         panGainComplementaire = new M2mGeneralPanelDefault();
         flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
         panGainComplementaire.setLayout(flowLayout);
         // A 10 px wide "+" label is placed before the complementary gain spinner to show it is
         // added to the elementary gain.
         JLabel  labplus= new JLabel ("+");
         labplus.setPreferredSize(new Dimension(10,32));
         panGainComplementaire.add(labplus);
         ibJSpinner = new IbJSpinnerLight();

         // Complementary gain spinner; updatePanelGainComplementaire shows or hides its panel by
         // burst group.
         panGainComplementaire.addIbSwingAvecTexteEtUnitListe(ibJSpinner, "", "/$ControleCour/gainComplementaireCour",
                 "G_gain",false,null,
                 "/$ControleCour/gainComplementaireCourCurrentUnit", c);
         panelGainComplementaire = new M2mJPanel();
         flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
         panelGainComplementaire.setLayout(flowLayout);
         panelGainComplementaire.addPropertiesEditor();
         panelGainComplementaire.addPropertyChangeListener(this);
         panelGainComplementaire.add(panGainComplementaire);
         
         panel.addComponent(panelGainComplementaire, c);
            
      M2mGeneralPanelDefault panGainNum = new M2mGeneralPanelDefault();
      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
      panGainNum.setLayout(flowLayout);
      labplus= new JLabel ("+");
      labplus.setPreferredSize(new Dimension(8,32));
      panGainNum.add(labplus);
      
      ibJSpinner = new IbJSpinnerLight();
      
      // Digital sum gain spinner with a fixed dB unit, registered under the digital salvo gain
      // command.
      panGainNum.addIbSwingAvecTexteEtUniteFixe(ibJSpinner, "/$ControleCour/gainNumeriqueCour",res
                .getString("sumChannel"), "dB", c);
      
      SpinnerCommand.createCommand(CommandList.GainDigitSalvo.getID(), ibJSpinner);
      
      panelGainNumerique = new M2mJPanel();
      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
      panelGainNumerique.setLayout(flowLayout);
      panelGainNumerique.addPropertiesEditor();
      panelGainNumerique.addPropertyChangeListener(this);
      
      panelGainNumerique
                .add(panGainNum);
      panel.addComponent(panelGainNumerique, c);
      // The digital gain colour adapter repaints both this panel and, below, the TFM gain panel.
      gainNumeriqueParRafale.addComponentToUpdate(panelGainNumerique);
      listColorAdapter.add(gainNumeriqueParRafale);
      M2mJPanel pan = new M2mJPanel();
      pan.addPropertiesEditor();
      pan.addPropertyChangeListener(this);
      pan.setLayout(new BorderLayout());
      M2mJPanel panGainTitre = new M2mJPanel(new FlowLayout(FlowLayout.LEFT,5,0));
        
 
      
      
      // Gain management title button; its border, fill and focus painting are removed so it shows
      // only its content, and updatePanelGainComplementaire toggles its visibility.
      buttonGainGroupeTitre.setDataItemName("/fr.callarex.sourcemanagerrextend.SourceManagerREx.GainsGestionActionMini");
      buttonGainGroupeTitre.setBorder(null);
      buttonGainGroupeTitre.setContentAreaFilled(false);
      buttonGainGroupeTitre.setMargin(new Insets(0,0,0,0));
      buttonGainGroupeTitre.setBorderPainted(false);
      buttonGainGroupeTitre.setFocusPainted(false);
      panGainTitre.add(buttonGainGroupeTitre);
      
      pan.add(panGainTitre,BorderLayout.NORTH);
      
  //------- panel de gain tfm------- 
      
      panelGainTFM = new M2mJPanel();
      flowLayout = new FlowLayout(FlowLayout.CENTER, 1, 0);
      panelGainTFM.setLayout(flowLayout);
      panelGainTFM.addPropertiesEditor();
      panelGainTFM.addPropertyChangeListener(this);
      
      // TFM auto-gain button; updateSourceIntegrale enables it with the digital gain through
      // setButtonEditable.
      IbJButton buttonAdjust = new M2mIbJButton();
      buttonAdjust.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.actions.GainAutoTFMAction.$ControleCour");
      ButtonCommand.createButtonCommand(CommandList.GainTFMAdjust.getID(),buttonAdjust);
   
      panelGainTFM.add(buttonAdjust);
      
      
  //------- fin panel de gain tfm------- 
      
      panel.addComponent(panelGainTFM, c);
      gainNumeriqueParRafale.addComponentToUpdate(panelGainTFM);
      
      
      pan.add(panel, BorderLayout.CENTER);
      
      return pan;
   }
   /** Renseigne les données des adaptateurs.*/
   private void setAdapterDataItemName()
   {
       redresseActiveIcone.setDataItemName("/$ControleCour/modeRedresseCour");
       enveloppeActiveIcone.setDataItemName("/$ControleCour/modeEnveloppeCour");
       typeAppareilAdapter.setDataItemName("/$M2KDATA/typeAppareil");
       redresseEnableAdapter = new RedresseEnableAdapter();
       redresseEnableAdapter.setDataItemName("/$ControleCour/modeRedresseCourEnableValue");
       isBFAdapter.setDataItemName("/$ParametresGenerauxCour/isBF");
       recepteurBFAdapteur.setDataItemName("/$ParametresGenerauxCour/isBFRecepteurVariable");
       gainAnalogAdapter.setDataItemName("/$ControleCour/gainBalayageCour");
       // Both dynamic gain adapters take an array of paths and share dynamicGainIntersect.
       dynamicGainTofdSelectedAdapter.setDataItemName(new String[] {"/$ControleCour/tofdSelected"});
       dynamicGainTofdDynamicGainActiveAdapter.setDataItemName(new String[] {"/$ControleCour/tofdDynamicGainActive"});
       pulseParRafale.setDataItemName("/$ControleDisplayCour/largeurPulseColor");
       retardNumParRafale.setDataItemName("/$ControleDisplayCour/retardDigitColor");
       longueurNumParRafale.setDataItemName("/$ControleDisplayCour/longueurDigitColor");
       gainAnalogParRafale.setDataItemName("/$ControleDisplayCour/gainAnalogColor");
       gainNumeriqueParRafale.setDataItemName("/$ControleDisplayCour/gainNumColor");
       redresseParRafale.setDataItemName("/$ControleDisplayCour/modeRedresseColor");
      
       reconstructionParalleleCA.setDataItemName("/$ParametresGenerauxCour/isReconstructionParallele");
       
       reconstructionParalleleEnableCA.setDataItemName("/$ParametresGenerauxCour/isReconstructionParalleleEnable");
       
       lockSalvo.setDataItemName("/$ControleCour/currentLockSalvo");
       
       butToolsSave.setDataItemName("/fr.callarex.tablemodelmanagerextend.TableModelManagerEx.SaveParametreGeneraux");
       butToolsLoad.setDataItemName("/fr.callarex.tablemodelmanagerextend.TableModelManagerEx.LoadParametreGeneraux");
       butToolsGain.setDataItemName("/fr.callarex.sourcemanagerrextend.SourceManagerREx.GainsGestionAction");
       butToolsRaf.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.GestionParamParRafale.$ControleCour");
       burstType.setDataItemName("/$ControleDisplayCour/currentBurstNb");
       
       typeReglageCA.setDataItemName("/$ControleDisplayCour/currentTypeReglage");
       sourceIntegraleCA.setDataItemName("/$SourceManagerR/isIntegrale");
   }
   /** Créé l'éditeur de signal.
    * 
    * @return l'éditeur de signal.
    */

   private M2mJPanel getSignalEditor()
   {
  
      buttonRedresse = new  M2mIbJButton();
  
      buttonRedresse.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.RedresseAction.$ControleCour");
      ButtonCommand.createButtonCommand(CommandList.Redresse.getID(), buttonRedresse);
   
      M2mJPanel pan = new M2mJPanel();
      // Both the wrapper and the button take the per-burst rectified-mode colour.
      redresseParRafale.addComponentToUpdate(pan);
      redresseParRafale.addComponentToUpdate(buttonRedresse);
      pan.addPropertiesEditor();
      pan.add(buttonRedresse);
      return pan;
   }
	/**
	 * Check box whose setEnabled(true) is turned into false when the nearest M2mJPanel ancestor
	 * reports isM2mEnabled() false; with no such ancestor the requested value is used unchanged.
	 */
	private class MyIbJCheckBox extends IbJCheckBox
	{

	   public MyIbJCheckBox()
	   {
	      super();
	   }
	   
	   @Override
	   public void setEnabled(boolean b)
	   {
		   // Reste désactivé si le premier panneau M2m parent est désactivé.
		   Container peer = this.getParent();
		   while(peer!=null && !(peer instanceof M2mJPanel))
		   {
			   peer = peer.getParent();
		   }
		   if (peer !=null)
		   {
				if(!((M2mJPanel)peer).isM2mEnabled())
				{
					b=false;
				}
		   } 
		   super.setEnabled(b);
	   }
	}
	   
	/**
	 * Stores the BF flag for GainAnalogAdapter; on false it removes the BF preamplifier editor
	 * from its parent, and nothing re-adds it on a later true.
	 */
	private class IsBFAdapter extends IbImmConsumerAdapter
	{
	
	public void itemAvailable(Object scanCour, Object lastItem)
	   {
	      this.itemChanged(scanCour);
	   }
	   
	   @Override
	public void itemChanged(Object scanCour)
	   {
	      Boolean a = (Boolean) ((DefaultImmediateDataItem) scanCour)
	               .getValueAsObject();
	      boolean currentValue = a.booleanValue();
	      isBF=a.booleanValue();
         if (!currentValue)
         {
          // If the editor was already removed, Container.remove leaves the container unchanged.
          gainPreampliEditorPeer.remove(gainPreampliEditor2);
         }
	   }
       }
/**
 * On a false receiver flag, removes the BF preamplifier editor in the same way as IsBFAdapter; a
 * true value changes nothing.
 */
private class RecepteurBFAdapteur extends IbImmConsumerAdapter
{

public void itemAvailable(Object scanCour, Object lastItem)
   {
      this.itemChanged(scanCour);
   }
   
   @Override
public void itemChanged(Object scanCour)
   {
      Boolean a = (Boolean) ((DefaultImmediateDataItem) scanCour)
               .getValueAsObject();
      boolean currentValue = a.booleanValue();
     if (!currentValue)
      {
       gainPreampliEditorPeer.remove(gainPreampliEditor2);
      }
   }
    }
/**
 * Enables the rectified-mode button from the enable item, but only while the source is not
 * integral; for example enable true with integral true gives a disabled button.
 */
private class RedresseEnableAdapter extends IbImmConsumerAdapter
{


public void itemAvailable(Object scanCour, Object lastItem)
   {
      this.itemChanged(scanCour);
   }
   
   @Override
public void itemChanged(Object scanCour)
   {
      Boolean a = (Boolean) ((DefaultImmediateDataItem) scanCour)
               .getValueAsObject();
      boolean currentValue = a.booleanValue();
      // Si on est en source intégrale, le mode redressé ne peut pas être selectionné
      currentValue &= !sourceIntegraleCA.getCurrentValue();
      buttonRedresse.setEnabled(currentValue);
   }
       }
/**
 * Stores the device type, which stays -1 until the first item; types 15 and 16 hide the pulse
 * width and pulse frequency editors, and Panther types add the firing frequency panel to the pulse
 * colour targets.
 */
private class TypeAppareilAdapter extends IbImmConsumerAdapter
{

   int type = -1;

public void itemAvailable(Object scanCour, Object lastItem)
   {
      this.itemChanged(scanCour);
   }
   
   @Override
public void itemChanged(Object scanCour)
   {
      type = ((Integer) ((DefaultImmediateDataItem) scanCour)
               .getValueAsObject()).intValue();
      if (type == 15||type == 16)
      {
         pulseEditor.setVisible(false);
         freqPulseEditor.setVisible(false);
      }
      if (ChassisServerEx.isDeviceTypePanther(type))
      {
    	  // addComponentToUpdate ignores duplicates, so repeated type items do not register the
    	  // panel twice.
    	  pulseParRafale.addComponentToUpdate(freqTirEditor);
      }
   }    
   
   public int getType()
   {
      return type;
   }
   
}

   /**
    * Records the current lock salvo flag from its data item.
    */
   private class LockSalvoAdapter extends IbImmConsumerAdapter
   {

      boolean locked= false;
      
   public void itemAvailable(Object scanCour, Object lastItem)
      {
         this.itemChanged(scanCour);
      }
      
      @Override
   public void itemChanged(Object scanCour)
      {
             locked= ((Boolean) ((DefaultImmediateDataItem) scanCour)
               .getValueAsObject()).booleanValue();
             
             boolean editable=!locked;
      }
   }
   
	/**
	 * Walks the component tree and sets editable and enabled on the text field of each JSpinner
	 * found; a JSpinner is matched before the Container branch, so its own children are not
	 * visited.
	 */
	public void setSpinnerEditable(Component comp, boolean editable) 
	{ 
	      if(comp instanceof JSpinner)
		  {
	    	  ((JSpinner.DefaultEditor)((JSpinner)comp).getEditor()).getTextField().setEditable(editable); 
	    	  ((JSpinner.DefaultEditor)((JSpinner)comp).getEditor()).getTextField().setEnabled(editable); 
	    	  ((JSpinner.DefaultEditor)((JSpinner)comp).getEditor()).getTextField().invalidate();
		  }
	      else if(comp instanceof Container)
	      {
	    	  Component[] tabComp = ((Container)comp).getComponents();
	    	  for (Component cc :tabComp)
	    	  {
	    		  setSpinnerEditable(cc, editable);
	    	  }
	      }
	} 
	
	/**
	 * Same walk for JTextField, matched before the Container branch, setting both editable and
	 * enabled.
	 */
	public void setTextFieldEditable(Component comp, boolean editable) 
	{ 
	      if(comp instanceof JTextField)
		  {
	    	  ((JTextField)comp).setEditable(editable); 
	    	  ((JTextField)comp).setEnabled(editable); 
	    	  ((JTextField)comp).invalidate();
		  }
	      else if(comp instanceof Container)
	      {
	    	  Component[] tabComp = ((Container)comp).getComponents();
	    	  for (Component cc :tabComp)
	    	  {
	    		  setTextFieldEditable(cc, editable);
	    	  }
	      }
	} 
	
	/**
	 * Same walk for JButton instances, setting only their enabled state.
	 */
	public void setButtonEditable(Component comp, boolean editable) 
	{ 
	      if(comp instanceof JButton)
		  {
	    	  ((JButton)comp).setEnabled(editable); 
	    	  ((JButton)comp).invalidate();
		  }
	      else if(comp instanceof Container)
	      {
	    	  Component[] tabComp = ((Container)comp).getComponents();
	    	  for (Component cc :tabComp)
	    	  {
	    		  setButtonEditable(cc, editable);
	    	  }
	      }
	} 
	
	/**
	 * Same walk for JComboBox, setting both its editable and enabled properties to the given
	 * value.
	 */
	public void setComboBoxEditable(Component comp, boolean editable) 
	{ 
	      if(comp instanceof JComboBox)
		  {
	    	  ((JComboBox)comp).setEditable(editable); 
	    	  ((JComboBox)comp).setEnabled(editable); 
	    	  ((JComboBox)comp).invalidate();
		  }
	      else if(comp instanceof Container)
	      {
	    	  Component[] tabComp = ((Container)comp).getComponents();
	    	  for (Component cc :tabComp)
	    	  {
	    		  setComboBoxEditable(cc, editable);
	    	  }
	      }
	} 
	   
	/**
	 * While isBF is true, disables the BF preamplifier combo when the analog gain is below 34 and
	 * enables it otherwise; for example 33.9 disables it and 34 enables it. When isBF is false the
	 * combo is left as it is.
	 */
	private class GainAnalogAdapter extends IbImmConsumerAdapter
	{
	
	
	public void itemAvailable(Object scanCour, Object lastItem)
	   {
	      this.itemChanged(scanCour);
	   }
	   
	   @Override
	public void itemChanged(Object scanCour)
	   {
		   double currentValue = ((Number) ((DefaultImmediateDataItem) scanCour)
	               .getValueAsObject()).doubleValue();
	      
		   if (isBF)
		   {
			   if (currentValue<34)
			   {
				   comboPreampliBF.setEnabled(false);
			   }
			   else
			   {
				   comboPreampliBF.setEnabled(true);
			   }
		   }
	   }
	}
	   
	/**
	 * <p> Code pour déterminer si la reconstruction Tofd est activée. </p>
	 * */
	private class DynamicGainAdapterIntersect 
	{
		/** Les adapteurs qualifiant l'enveloppe Tofd. */
		private final ArrayList<DynamicGainAdapter> adapters = new ArrayList<DynamicGainAdapter>();
		
		/**
		 * <p> Renvoie <code>true</code> si tous les adapteurs qualifient la reconstruction Tofd. </p>
		 * */
		private boolean getValue()
		{
			boolean value= true;
			for (DynamicGainAdapter adapter : adapters) 
			{
				value = value && adapter.getValue();
			}
			return value;
		}
		
		/**
		 * <p> Enregistre un adapteur s'il ne l'est pas déjà. </p>
		 * */
		public void registerAdapter(DynamicGainAdapter adapter)
		{
			// Prevents one adapter counting twice if it registers again.
			if (!adapters.contains(adapter))
			{
				adapters.add(adapter);
			}
		}
	}
	
	   
	/**
	 * Boolean consumer that registers itself with a shared intersect in its constructor, so the
	 * intersect reflects both the tofdSelected and tofdDynamicGainActive adapters created as
	 * fields.
	 */
	private class DynamicGainAdapter extends IbImmConsumerAdapter
	{
		
	   /** Valeur. */
	   private boolean value;
	   
	   private final DynamicGainAdapterIntersect intersect;
	   
	   public DynamicGainAdapter(DynamicGainAdapterIntersect intersect)
	   {
		   this.intersect= intersect;
		   this.intersect.registerAdapter(this);
	   }
	   
	   public boolean getValue()
	   {
	      return value;
	   }
	   
	public void itemAvailable(Object scanCour, Object lastItem)
	   {
	      this.itemChanged(scanCour);
	   }
	   
	   @Override
	public void itemChanged(Object scanCour)
	   {
		   // The value stays false unless the item is a NumberImmediateDataItem holding a Boolean.
		   boolean value=false;
		   if (scanCour instanceof  NumberImmediateDataItem)
		   {
			   if (((NumberImmediateDataItem) scanCour).getValueAsObject() instanceof Boolean)
			   {
				   value=((Boolean)((NumberImmediateDataItem) scanCour).getValueAsObject()).booleanValue();
			   }
		   }
		   // The AND is read before and after storing the new value; panels are only changed when
		   // the gains become disabled or were disabled. For example, with both adapters true the
		   // panels go disabled; when one turns false, wasDisabled is true and the panels are
		   // re-enabled, unless the source is integral. Changes that keep the AND false leave the
		   // panels' state to other code.
		   boolean wasDisabled = intersect.getValue();
		   this.value=value;
		   
		   // The gain panels are disabled while every registered adapter reports true
		   // (intersection of tofdSelected and tofdDynamicGainActive), and enabled again when the
		   // intersection becomes false.
		   boolean enableGainEditor = !intersect.getValue();
		   if (!enableGainEditor || wasDisabled)
		   {
			   // Integral source does not re-enable the panels.
			   enableGainEditor &= !sourceIntegraleCA.getCurrentValue();
			   updateEnabledState(panelGainElementaire, enableGainEditor);
			   updateEnabledState(panelGainComplementaire, enableGainEditor);
			   updateEnabledState(panelGainNumerique, enableGainEditor);
		   }
	   }
   
	   /**
	    * Sets the enabled state and invalidates the component, then recurses into its children.
	    */
	   private void updateEnabledState(Component component, boolean enable) {
		    component.setEnabled(enable);
		    component.invalidate();
		    if (component instanceof Container) {
		        for (Component child : ((Container) component).getComponents()) {
		            updateEnabledState(child, enable);
		        }
		    }
		}

	}
	   
	/**
	 * Stores the rectified-mode flag and refreshes the rectified button icon.
	 */
	private class RedresseActiveIcone extends IbImmConsumerAdapter
	{
		
	public void itemAvailable(Object scanCour, Object lastItem)
	   {
	      this.itemChanged(scanCour);
	   }
	   
	   @Override
	public void itemChanged(Object scanCour)
	   {
		   redresseActif =((Boolean) ((DefaultImmediateDataItem) scanCour)
	               .getValueAsObject()).booleanValue();   
		   updateIconeRedresse();
		}
	}

	   
	/**
	 * Stores the envelope-mode flag and refreshes the same icon, as the icon depends on both
	 * flags.
	 */
	private class EnveloppeActiveIcone extends IbImmConsumerAdapter
	{
		
	public void itemAvailable(Object scanCour, Object lastItem)
	   {
	      this.itemChanged(scanCour);
	   }
	   
	   @Override
	public void itemChanged(Object scanCour)
	   {
		   enveloppeActive =((Boolean) ((DefaultImmediateDataItem) scanCour)
	               .getValueAsObject()).booleanValue();   
		   updateIconeRedresse();
	   }
    }
	   /**Met a jour l'icone redressee suite au changement des modes redressé et enveloppe. 
	    * */
	   private void updateIconeRedresse()
	      {
		   	 ClassLoader classLoader = this.getClass().getClassLoader();
			 
			 if (!redresseActif)
			 {
		        URL  url = classLoader.getResource("fr/callarex/images/nonRedresse.PNG");
		        ImageIcon icon = new ImageIcon(url);
		        buttonRedresse.setIcon(icon);
			 }
			 else 
			 {
				 if (enveloppeActive)
				 {
				         URL  url = classLoader.getResource("fr/callarex/images/enveloppe.PNG");
				         ImageIcon icon = new ImageIcon(url);
				         buttonRedresse.setIcon(icon);
				 }
				 else
				 {
				         URL  url = classLoader.getResource("fr/callarex/images/redresse.PNG");
				         ImageIcon icon = new ImageIcon(url);
				         buttonRedresse.setIcon(icon);
				 }
			 }
	   
	      }
   /** Charge les prpopriétés utilisateurs.
    * 
    * @return connecteur.
    */
   private Object loadUserScreen()
   {
      long currentUserId = UsersAccountManagerEx.getCurrentUserId();
      if (currentUserId == -1)
      {
         return null;
      }
      DFile tabbedFile = UsersAccountManagerEx.getUserScreenFile(true,
              signalControlEditorName, currentUserId,false);

      if (tabbedFile.exists())
      {
         if (m2mSerialiser == 
                 null)
         {
            m2mSerialiser = new M2mSerializer();
         }
         return m2mSerialiser.doLoad(tabbedFile);
      }
      return null;
   }

   /** Main. 
    * @param args arguments de la ligne de commande */
   public static void main(String[] args)
   {
      SignalControlEditor editor = new SignalControlEditor();
      JPanelDefault.mainPanelDefault(editor);
   }

   /** Sauve les données de l'éditeur.
    * 
    * @return <code>true</code> si on a effectué la sauvegarde.
    */
   @Override
public boolean save()
   {
      try
      {
         if (!dataChanged)
         {
            return false;
         }
         // Hides the tools box before the panels are saved.
         outilsBox.setVisible(false);
         
         // Suppression de l'ancienne version.
         long currentUserId = UsersAccountManagerEx.getCurrentUserId();
         DFile oldFile = UsersAccountManagerEx.getUserScreenFile(true,
         		 signalControlEditorName, currentUserId,false);
         if (oldFile.exists())
         {
            oldFile.delete();
         }
         // setPanelId must come before each save() so each panel is written under its own id.
         setPanelId(signalControlEditorName2);
         super.save();

         panelCentre.setPanelId(panelCentreName);
         panelCentre.save();

         transmissionEditor.setPanelId(transmissionEditorName);
         transmissionEditor.save();

         tensionEditor.setPanelId(tensionEditorName);
         tensionEditor.save();

         pulseEditor.setPanelId(pulseEditorName);
         pulseEditor.save();

         freqTirEditor.setPanelId(freqTirEditorName);
         freqTirEditor.save();

         digitalizationEditor1.setPanelId(digitalizationEditor1Name);
         digitalizationEditor1.save();

         digitalizationEditor2.setPanelId(digitalizationEditor2Name);
         digitalizationEditor2.save();

         signalEditor.setPanelId(signalEditorName);
         signalEditor.save();

         gainEditor.setPanelId(gainEditorName);
         gainEditor.save();

         freqPulseEditor.setPanelId(freqPulseEditorName);
         freqPulseEditor.save();

         gainPreampliEditor.setPanelId(gainPreampliEditorName);
         gainPreampliEditor.save();

         panelGainNumerique.setPanelId(panelGainNumeriqueName);
         panelGainNumerique.save();

         panelGainComplementaire.setPanelId(panelGainComplementaireName);
         panelGainComplementaire.save();

         panelGainElementaire.setPanelId(panelGainElemName);
         panelGainElementaire.save();
         
         panBut.setPanelId(panButName);
         panBut.save();
         
         panLoad.setPanelId(panLoadName);
         panLoad.save();
         
         panSave.setPanelId(panSaveName);
         panSave.save();

         panGainGroupe.setPanelId(panGainGroupeName);
         panGainGroupe.save();
         
         panParamParRafale.setPanelId(panParamParRafaleName);
         panParamParRafale.save();

         startStopEditor.setPanelId(startStopEditorName);
         startStopEditor.save();

         dataChanged = false;
      }
      catch (Exception exc)
      {
         // dataChanged stays true after a failure, so the next save() tries again.
         return false;
      }
      return true;
   }

   /** Charge les données de l'éditeur.
    * 
    * @return <code>false</code> si on a effectué le chargement.
    */
   @Override
public boolean load()
   {
      signalControlProperties = (SignalControlProperties) loadUserScreen();
      setPanelId(signalControlEditorName2);

      transmissionEditor.setPanelId(transmissionEditorName);

      tensionEditor.setPanelId(tensionEditorName);

      pulseEditor.setPanelId(pulseEditorName);

      freqTirEditor.setPanelId(freqTirEditorName);

      digitalizationEditor1.setPanelId(digitalizationEditor1Name);

      digitalizationEditor2.setPanelId(digitalizationEditor2Name);
      
      signalEditor.setPanelId(signalEditorName);

      gainEditor.setPanelId(gainEditorName);

      freqPulseEditor.setPanelId(freqPulseEditorName);

      gainPreampliEditor.setPanelId(gainPreampliEditorName);

      panelGainNumerique.setPanelId(panelGainNumeriqueName);

      panelGainComplementaire.setPanelId(panelGainComplementaireName);

      panelGainElementaire.setPanelId(panelGainElemName);
        
      panBut.setPanelId(panButName);
      
      panLoad.setPanelId(panLoadName);
        
      panSave.setPanelId(panSaveName);
        
      panGainGroupe.setPanelId(panGainGroupeName);
        
      panParamParRafale.setPanelId(panParamParRafaleName);
      
      panelCentre.setPanelId(panelCentreName);

      startStopEditor.setPanelId(startStopEditorName);

      // Ids are assigned first because each load() reads by the panel id set on it.
      super.load();
      panelCentre.load();
      transmissionEditor.load();
      tensionEditor.load();
      pulseEditor.load();
      freqTirEditor.load();
      digitalizationEditor1.load();
      digitalizationEditor2.load();
      signalEditor.load();
      startStopEditor.load();
      gainEditor.load();
     
      freqPulseEditor.load();
      // A sub-panel loaded as hidden is removed from its parent rather than only hidden; a later
      // load() does not put it back.
      if (!freqPulseEditor.isM2mVisible())
      {
    	  freqPulseEditorPeer.remove(freqPulseEditor);
      }

      gainPreampliEditor.load();
      if (!gainPreampliEditor.isM2mVisible())
      {
       gainPreampliEditorPeer.remove(gainPreampliEditor);
      }
      gainPreampliEditor2.load();
      if (!gainPreampliEditor2.isM2mVisible())
      {
       gainPreampliEditorPeer2.remove(gainPreampliEditor2);
      }

      panelGainNumerique.load();
      panelGainComplementaire.load();
      panelGainElementaire.load();
      
      panBut.load();
      
      panLoad.load();
      
      panSave.load();

      panGainGroupe.load();
      
      panParamParRafale.load();
      
      // The tools box is made visible again after loading, undoing the hiding done by save().
      outilsBox.setVisible(true);
     

      // Pour la bonne visibilité.
      updatePanelGainComplementaire();
      
      return false;
   }

   /** Modification de l'éditeur.
    * 
    * @param evt evénement.
    */
   @Override
public void propertyChange(PropertyChangeEvent evt)
   {
      String propertyName = evt.getPropertyName();
      if (!isPropertySupported(propertyName))
      {
         return;
      }
      dataChanged = true;
   }

/**
 * Stores the source colour, paints the gain editor and digital gain panel with it, then restores
 * both preamplifier editors to the background gainPreampliEditor had before the change.
 */
public void setBackgroundColor(Color color)
   {
      sourceColor  =color;
      Color initColor = gainPreampliEditor.getBackground();

      M2mJPanel.setNativeBackground(gainEditor, color);
      M2mJPanel.setNativeBackground(panelGainNumerique, color);
      gainPreampliEditor.setNativeBackground(initColor);
      gainPreampliEditor2.setNativeBackground(initColor);
      
      // Each per-burst colour adapter then repaints its components with its own last colour,
      // overriding the new colour on the gain panels it owns; the loop variable shadows the
      // sourceColor field only inside the loop.
      for (SourceColorAdapter sourceColor : listColorAdapter)
      {
    	  sourceColor.updateComponent();
      }
      
      // Here sourceColor is again the field just set, so the rectified button takes the new
      // colour.
      buttonRedresse.setBackground(sourceColor);
      
      updatePanelGainComplementaire();
   }
   
   /**
    * Tente de mettre à jour les panels des gains en fonction de la rafale selectionnée.
    */
   private void updatePanelGainComplementaire()
   {
	   if (panGainComplementaire == null) // Éditeur pas encore créé.
	   {
		   return;
	   }
	   
      SourceManagerREx sActuel = 
         (SourceManagerREx) M2k.getIhmStatic().getM2kData()
                  .getConfigurationDeControle().getSourceManagerR();
      int num = sActuel.getNumeroGroupeRafaleCourante();
      if (num < 0)
      {
         panGainComplementaire.setVisible(false);
         buttonGainGroupeTitre.setVisible(false);
      }
      else
      {
    	  if(panelGainComplementaire.isM2mVisible())
    	  {
    		  panGainComplementaire.setVisible(true);
    	  }
          buttonGainGroupeTitre.setVisible(true);
      }
   }
   
	/**
	 * Reads a Boolean multi-device flag from its item.
	 */
	private class MultiDeviceAdapter extends IbImmConsumerAdapter
	{
	 
	
	public void itemAvailable(Object scanCour, Object lastItem)
	   {
	      this.itemChanged(scanCour);
	   }
	   
	   @Override
	public void itemChanged(Object scanCour)
	   {
		   Object o =((NumberImmediateDataItem)scanCour).getValueAsObject();
		   boolean isMulti = ((Boolean)o).booleanValue();
	   }
	}
	
/**
 * Colours one panel: with a true item it uses sourceColor, with false the editor's current
 * background; updateComponent reapplies the same rule with the last value.
 */
private class SourceColorOldAdapter extends IbImmConsumerAdapter
{
 boolean currentValue= false;

 M2mJPanel componentToUpdate ;
 
 public void setComponentToUpdate(M2mJPanel panel)
 {
    componentToUpdate = panel;
 }

public void itemAvailable(Object scanCour, Object lastItem)
 {
    this.itemChanged(scanCour);
 }
 
@Override
public void itemChanged(Object scanCour)
 {
    currentValue =((Boolean) ((DefaultImmediateDataItem) scanCour)
            .getValueAsObject()).booleanValue();
    if (componentToUpdate != null)
    {
       Color colorCour =SignalControlEditor.this. getBackground();
       if (currentValue)
       {
           colorCour =sourceColor;
       }
       M2mJPanel.setNativeBackground(componentToUpdate, colorCour);
    }
 }
 
    public void updateComponent()
    {          
        if (componentToUpdate != null)
        {
           Color colorCour =SignalControlEditor.this. getBackground();
           if (currentValue)
           {
               colorCour =sourceColor;
           }
           M2mJPanel.setNativeBackground(componentToUpdate, colorCour);
        }
    }

 public boolean getCurrentValue()
 {          
    return currentValue;
 }
}
   
   
/**
 * Repaints each registered component with the colour read as an int RGB value; new Color(int)
 * ignores the alpha bits, so 0xFF0000 gives opaque red.
 */
private class SourceColorAdapter extends IbImmConsumerAdapter
{
 int currentColor;

 ArrayList<JComponent> componentToUpdate = new ArrayList<JComponent>() ;
 
 public void addComponentToUpdate(JComponent panel)
 {
       // Duplicates are skipped, so a component is painted once per update even if registered
       // twice.
       if (!componentToUpdate.contains(panel))
       {
          componentToUpdate.add(panel);
       }
 }

public void itemAvailable(Object scanCour, Object lastItem)
 {
    this.itemChanged(scanCour);
 }
 
@Override
public void itemChanged(Object scanCour)
 {
    currentColor =((Integer) ((DefaultImmediateDataItem) scanCour)
            .getValueAsObject()).intValue();
    if (componentToUpdate.size() > 0)
    {
       Color colorCour = new Color(currentColor);
       for (JComponent comp: componentToUpdate)
       {
          M2mJPanel.setNativeBackground(comp, colorCour);
       }
    }
 }
 
    /**
     * Reapplies the last colour, used after setBackgroundColor; before any item arrives
     * currentColor is 0, which gives black.
     */
    public void updateComponent()
    {          
       if (componentToUpdate.size() > 0)
       {
          Color colorCour = new Color(currentColor);
          for (JComponent comp: componentToUpdate)
          {
             M2mJPanel.setNativeBackground(comp, colorCour);
          }
       }
    }
}

/**
 * Stores the integral-source flag and recomputes editability: settings are editable only when not
 * integral, while the digital gain and TFM button also stay editable for setting types 6 and 7.
 * For example, integral with type 6 gives settings false and gain true.
 */
private class SourceIntegraleCA extends IbImmConsumerAdapter
{
	boolean currentValue;

	public void itemAvailable(Object scanCour, Object lastItem)
	{
		this.itemChanged(scanCour);
	}
	
	@Override
	public void itemChanged(Object scanCour)
	{
		currentValue =((Boolean) ((DefaultImmediateDataItem) scanCour)
	         .getValueAsObject()).booleanValue();
		int currentVal=typeReglageCA.getCurrentValue();
		// true si on n'est pas en source integrale
		boolean currentIntegrale =!currentValue;
		
		boolean enableGain = currentIntegrale;
		if (currentVal == 6 || currentVal == 7)
		{
			// gain auto tfm 
			enableGain=true;
		}
		
		updateSourceIntegrale(currentIntegrale,enableGain);
		
	}
	
	public boolean getCurrentValue()
	{
		return currentValue;
	}
}

/**
 * Applies the first flag to the pulse, delay, length, voltage and elementary gain spinners, the
 * firing frequency field, the sampling combo and the rectified button, and the second flag to the
 * digital gain spinner and the TFM buttons.
 */
private void updateSourceIntegrale(boolean enableChanges,boolean enableGainTFM)
{
		  setSpinnerEditable(pulseEditor, enableChanges);
		  setSpinnerEditable(longueurNumEditor, enableChanges);
		  setSpinnerEditable(retardNumEditor, enableChanges);
		  setSpinnerEditable(tensionEditor, enableChanges);
		  setSpinnerEditable(panelGainElementaire, enableChanges);
		  
		  setTextFieldEditable(freqTirEditor, enableChanges);
		  setComboBoxEditable(digitalizationEditor1, enableChanges);
	      buttonRedresse.setEnabled(enableChanges);
	      
	      setSpinnerEditable(panelGainNumerique, enableGainTFM);
	      setButtonEditable(panelGainTFM, enableGainTFM);
}

/**
 * Stores the setting type and runs the same computation as SourceIntegraleCA, so whichever of the
 * two items changes last decides the resulting editability using the other's stored value.
 */
private class TypeReglageCA extends IbImmConsumerAdapter
{
	int currentValue;

	public void itemAvailable(Object scanCour, Object lastItem)
	{
		this.itemChanged(scanCour);
	}
	
	@Override
	public void itemChanged(Object scanCour)
	{
		currentValue =((Integer) ((DefaultImmediateDataItem) scanCour)
	         .getValueAsObject()).intValue();
		boolean currentIntegrale =!sourceIntegraleCA.getCurrentValue();
		
		boolean enableGain = currentIntegrale;
		if (currentValue == 6 || currentValue == 7)
		{
			// gain auto tfm 
			enableGain=true;
		}
		
		updateSourceIntegrale(currentIntegrale,enableGain);
	}
	
	public int getCurrentValue()
	{
		return currentValue;
	}
}

/**
 * Shows the parallel or sequential icon on buttonPara from the flag; both icons are loaded on the
 * first item only, and the bold 18 pt font is derived from the button's current font at every
 * change.
 */
private class ReconstructionParalleleCA extends IbImmConsumerAdapter
{
	boolean currentValue;
	
	ImageIcon seq=null;
	
	ImageIcon para=null;

	public void itemAvailable(Object scanCour, Object lastItem)
	{
		this.itemChanged(scanCour);
	}
	
	@Override
	public void itemChanged(Object scanCour)
	{
		if (seq==null)
		{
			ClassLoader cl = this.getClass().getClassLoader();
	      URL actionIcon = cl.getResource("fr/callarex/images/sequencial.png");
			seq = new ImageIcon(actionIcon);
	      actionIcon = cl.getResource("fr/callarex/images/parallel.png");
			para = new ImageIcon(actionIcon);
		}
		currentValue =((Boolean) ((DefaultImmediateDataItem) scanCour)
	         .getValueAsObject()).booleanValue();
     Font f = buttonPara.getFont().deriveFont(Font.BOLD, 18F);
     buttonPara.setFont(f);
		if (currentValue)
		{
			buttonPara.setIcon(para);
		}
		else
		{
			buttonPara.setIcon(seq);
		}
		
	}
	
	public boolean getCurrentValue()
	{
		return currentValue;
	}
	
	/**
	 * Writes the flag back through the data item; an exception is wrapped in AppliException and
	 * processed, leaving the stored value unchanged.
	 */
	public void setValue(boolean b)
	{
		try
		{
			dataItemSetValue(new Boolean(b));
		}
		catch (Exception ex)
		{
			new AppliException(ex).process();
		}
	}
}

/**
 * Puts buttonPara in panelButtonStart only while the flag is true; the button is first removed so
 * a true value adds it once, at the end of the panel.
 */
private class ReconstructionParalleleEnableCA extends IbImmConsumerAdapter
{
	boolean currentValue;

	public void itemAvailable(Object scanCour, Object lastItem)
	{
		this.itemChanged(scanCour);
	}
	
	@Override
	public void itemChanged(Object scanCour)
	{
		currentValue =((Boolean) ((DefaultImmediateDataItem) scanCour)
	         .getValueAsObject()).booleanValue();
		panelButtonStart.remove(buttonPara);
		if (currentValue)
		{
			panelButtonStart.add(buttonPara);
			buttonPara.setVisible(true);
		}
		else
		{
			buttonPara.setVisible(false);
		}
		// The layout is revalidated and the parent repainted; getParent() must be non-null, which
		// holds once create() has added the start/stop panel to this editor.
		panelButtonStart.validate();
		panelButtonStart.getParent().repaint();
		
	}
	
	public boolean getCurrentValue()
	{
		return currentValue;
	}
}

/**
 * Shows the multi burst icon when the burst count exceeds 1 and the mono icon otherwise, including
 * 0 and 1; labelBurst must already be built by getTransmissionEditor.
 */
private class BurstType extends IbImmConsumerAdapter
{
public void itemAvailable(Object itemCour, Object lastItem)
   {
	   itemChanged(itemCour);
   }

   @Override
public void itemChanged(Object itemCour)
   {
      int val = ((Integer)((DefaultImmediateDataItem) itemCour).getValueAsObject()).intValue();
	   ClassLoader classLoader = this.getClass().getClassLoader();
	   if(val > 1)
	   {
	      URL  url = classLoader.getResource("fr/callarex/images/burst_multi.png");
	      ImageIcon icon = new ImageIcon(url);
	      labelBurst.setIcon(icon);
	   }
	   else
	   {
	      URL  url = classLoader.getResource("fr/callarex/images/burst_mono.png");
	      ImageIcon icon = new ImageIcon(url);
	      labelBurst.setIcon(icon);
	   }
	   labelBurst.validate();
	   labelBurst.repaint();
   }
}
   /**
    * Burst icon label built in getTransmissionEditor and updated by BurstType.
    */
   JLabel labelBurst;  
/**
 * Toggles parallel reconstruction by writing the inverse of the stored flag; the button icon is
 * not set here but follows the value that ReconstructionParalleleCA receives through itemChanged.
 */
private class ParaAction extends AbstractAction
{
   @Override
public void actionPerformed(ActionEvent e)
   {
      boolean b = reconstructionParalleleCA.getCurrentValue();
      reconstructionParalleleCA.setValue(!b);
   }
   
}
}

/*
 * Extends the inherited shortcut preferences with a Swing page where each action is bound to
 * nothing or to a key, and acquisition start can also be bound to an external hardware trigger.
 * The page is built once by getComponentEditor. It reads the stored values and normalises invalid
 * ones. It then writes every change back through the inherited setters followed by
 * M2k.writeOptionFile. Key presses in an enabled field are checked for reserved and duplicate keys
 * and stored as the key code with bit 0x100 set. Choosing a trigger for start pushes the input
 * number and a time length to the first device's native layer, records the active trigger in an
 * InfosTriggerExt handed out only as copies, and the public getters report shortcuts only once the
 * page exists and while the preferences are active.
 */
package fr.callarex.optionsextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.application.M2k;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.options.Personalisation;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Cette classe représente les préférences de l'utilisateur (personalisation des raccourcis)
 * 
 */
public class PersonalisationEx extends Personalisation 
{
	/**
	 * Supplies every label, combo entry and warning text, looked up by keys such as "none",
	 * "shortcut", "trigger1" and "keyAlreadySetMsg".
	 */
	private static DresourceBundle res = DresourceBundle.getBundle(PersonalisationEx.class);

	/**
	 * Stored type values that double as combo indices: every combo lists none, shortcut, then up
	 * to two trigger entries in this order, so setSelectedIndex(getXxxType()) and
	 * getSelectedIndex() map directly. Only the start combo can offer indices 2 and 3.
	 */
	private static final int SHORTCUT_NONE = 0;
	private static final int SHORTCUT_KEYBOARD = 1;
	private static final int SHORTCUT_TRIGGER = 2;
	private static final int SHORTCUT_TRIGGER_2 = 3;

	/**
	 * Input numbers passed to setRollerScanSwitchInput and to InfosTriggerExt.usedTriggerExt;
	 * start type 2 maps to input 0 and start type 3 to input 1.
	 */
	private static final int NUM_TRIGGER_1 = 0;
	private static final int NUM_TRIGGER_2 = 1;
	
	/**
	 * Captured from a row panel's background in createEditor before any field is disabled; a field
	 * gets this colour back whenever its combo returns to none.
	 */
	private Color colorDefault = null;								// Couleur du fond par defaut des zones texte desactivees
	/**
	 * Stays null until getComponentEditor first runs; the shortcut getters and
	 * isButtonStartUsedTriggerExt treat null as "page not built" and report nothing.
	 */
	private Component componentEditor = null;							// La page concernant la gestion des raccourcis
	/**
	 * One mutable instance, reset and filled by updateHardware and by the start combo; outside
	 * code only ever sees copies from getInfosTriggerExt.
	 */
	private final InfosTriggerExt infosTriggerExt = new InfosTriggerExt();


	/** 
	 * Recuperation d'une copie des informations sur les triggers externes utilises
	 * 
	 * @return InfosTriggerExt La liste des trigger utilisé lors d'un scan
	 */
	public InfosTriggerExt getInfosTriggerExt()
	{
		// Returns a field-by-field copy, so a caller changing the flags does not alter what
		// updateHardware maintains here.
		return infosTriggerExt.clone();
	}

	/**
	 * Creation de la page Raccourcis
	 * 
	 * @return La page des raccourcis
	 */
	private Component createComponentEditor()
	{
		// Building the editor is not UI-only: the constructor queries the chassis devices,
		// rewrites invalid stored shortcuts and, through the combo listeners, writes the option
		// file.
		return new PersonalisationEditor();
	}
	
	/**
	 * Creates the panel on the first call and returns the same instance afterwards, so the
	 * normalisation of stored values in createEditor runs only once per PersonalisationEx.
	 */
	public Component getComponentEditor()
	{
		if (componentEditor == null)
			componentEditor = createComponentEditor();
		
		if (componentEditor == null)
			return null;
	      
		return componentEditor;
	}
	
	/**
	 * Determine si un trigger est utilisé
	 * 
	 * @return boolean true si un trigger est utilisé, false sinon
	 */
	public boolean isButtonStartUsedTriggerExt()
	{
		// Before the page exists this answers false even when a trigger type is stored.
		if (componentEditor == null)
			return false;

		// True only when the preferences are active and start is type 2 or 3, i.e. trigger 1 or
		// trigger 2 chosen in the start combo.
		if (getIsActif() && (getButtonStartType() == SHORTCUT_TRIGGER || getButtonStartType() == SHORTCUT_TRIGGER_2))
			return true;
		else
			return false;
	}

	/**
	 * recuperation du shortcut du bouton acquisition
	 * 
	 * @return int le shortcut voir keyEvent
	 */
	public int getShortCutButtonAcqui()
	{
		// Yields -1 while the page is missing, the preferences are inactive, or the type is not
		// keyboard; otherwise the raw stored code, which still carries bit 0x100, e.g. Alt+A
		// stored as 65|256 = 321.
		if (componentEditor == null)
			return -1;

		if (getIsActif() && getButtonAcquiType() == SHORTCUT_KEYBOARD)
			return getButtonAcquiShortCut();
		else
			return -1;
	}
	
	/**
	 * Same rule as getShortCutButtonAcqui, applied to the setting action's type and code.
	 */
	public int getShortCutButtonSetting()
	{
		if (componentEditor == null)
			return -1;

		if (getIsActif() && getButtonSettingType() == SHORTCUT_KEYBOARD)
			return getButtonSettingShortCut();
		else
			return -1;
	}
	
	/**
	 * Same rule for the start action; a trigger type 2 or 3 also yields -1 here, since only type 1
	 * returns a key.
	 */
	public int getShortCutButtonStart()
	{
		if (componentEditor == null)
			return -1;

		if (getIsActif() && getButtonStartType() == SHORTCUT_KEYBOARD)
			return getButtonStartShortCut();
		else
			return -1;
	}
	
	/**
	 * Same rule for the stop action's type and code.
	 */
	public int getShortCutButtonStop()
	{
		if (componentEditor == null)
			return -1;

		if (getIsActif() && getButtonStopType() == SHORTCUT_KEYBOARD)
			return getButtonStopShortCut();
		else
			return -1;
	}
	
	
	/* ********************************************************************************************** */
	/*																								  */
	/*										MISE A JOUR MATERIEL									  */
	/*																								  */
	/* ********************************************************************************************** */
	
	/* Mise a Jour du mode trigger externe */
	public void updateHardware(int numTrigger)
	{
		MS8UsMDevice device;
		GenericNativeDevice dll;

		try
		{
			// Flags are cleared first, so on any early return or caught exception below they
			// report that no trigger is in use.
			infosTriggerExt.notUsed();

			// Only the first device of the chassis is configured. A null array stops here; an
			// empty array or a device of another class throws and lands in the catch below.
			AbstractUsMDevice[] devicesUS = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();

			if (devicesUS == null)
				return;

			device = (MS8UsMDevice) devicesUS[0];

			if (device == null)
				return;

			/* Recupere le dll */
			dll = (GenericNativeDevice) device.getDll();

			/* Recupere la propriete systeme fr.callarex.rollerscan.timeLength */
			String property = System.getProperty("fr.callarex.rollerscan.timeLength");
			// Defaults to 1 when the system property is absent; a non-numeric value throws
			// NumberFormatException, caught below before any native call is made.
			int timeLength = 1;
			if (property != null)
				timeLength = Integer.parseInt(property);

			// Device types 8, 11 and 13 are the ones whose start combo offers a single "trigger"
			// entry; they select the input and set only the general flag.
			if (device.getType() == 8 || device.getType() == 11 || device.getType() == 13)
			{	
				dll.setRollerScanSwitchInput(numTrigger);
				dll.setRollerScanSwitchTimeLength(timeLength);
				infosTriggerExt.triggerExterneUsed = true;
			}
			
			// A board revision above zero selects the input and marks trigger 1 or trigger 2
			// separately; a device that meets both tests is configured twice with the same values
			// and gets both kinds of flag.
			if (device.getTriggerExtCarteRevision() > 0){
				dll.setRollerScanSwitchInput(numTrigger);
				dll.setRollerScanSwitchTimeLength(timeLength);
				infosTriggerExt.usedTriggerExt(numTrigger);
			}
		}
		catch (Exception e)
		{
			// Failures are only printed; the combo keeps its selection, and the flags stay cleared
			// by the first step.
			e.printStackTrace();
		}

	}
	
	
	/* ********************************************************************************************** */
	/*																								  */
	/*									PERSONALISATION EDITOR										  */
	/*																								  */
	/* ********************************************************************************************** */

	private class PersonalisationEditor extends M2mJPanel implements ActionListener, KeyListener
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Each action has a combo choosing its type and a non-editable field that shows the key
		 * and captures presses; actionPerformed and keyPressed match the pairs by object identity.
		 */
		private JComboBox<String> boxAcqui;
		private JTextField fieldAcqui;

		private JComboBox<String> boxSetting;
		private JTextField fieldSetting;

		/**
		 * Unlike the other combos, this one may list trigger entries, depending on the hardware
		 * found when the page was built.
		 */
		private JComboBox<String> boxStart;										// Box liste des options du bouton start
		private JTextField fieldStart;
		private JComboBox<String> boxStop;
		private JTextField fieldStop;
		private JComboBox<String> boxRaz;
		private JTextField fieldRaz;
		private JComboBox<String> boxChgSrc;
		private JTextField fieldChgSrc;
		private JComboBox<String> boxScrollZoneRight;
		private JTextField fieldScrollZoneRight;
		private JComboBox<String> boxScrollZoneLeft;
		private JTextField fieldScrollZoneLeft;
		private JComboBox<String> boxScrollZoneDimInc;
		private JTextField fieldScrollZoneDimInc;
		private JComboBox<String> boxScrollZoneDimDec;
		private JTextField fieldScrollZoneDimDec;
		private JComboBox<String> boxRedrawAllViews;
		private JTextField fieldRedrawAllViews;

		/**
		 * Its state goes to setIsActif; while unchecked every public shortcut getter returns -1
		 * and no trigger is reported as in use.
		 */
		private JCheckBox check; 										// Case a cocher valider ou non les options

		/**
		 * Holds all eleven capture fields in creation order so checkKey can scan the others for a
		 * duplicate; its length must equal the number of rows built in createEditor.
		 */
		private JTextField[] textFields;
		
		
		/* ******************************************************************************** */
		/*						CONSTRUCTEUR												*/
		/* ******************************************************************************** */
		public PersonalisationEditor()
		{
			/* Creation de l'editeur des options */
			createEditor();
		}
		
		
		/* ******************************************************************************** */
		/*						PRIVATE METHODE  											*/
		/* ******************************************************************************** */
		
		/**
		 * Creation de l'editeur (mise en place des compnent graphique
		 */
		private void createEditor()
		{
			// Reset for each row: "Alt+" when the low byte of the stored code is a letter key code
			// 65 to 90, empty otherwise, because function keys are accepted without Alt.
			String preRac = null;

			this.setLayout(new FlowLayout(FlowLayout.CENTER));
			Box perso = Box.createVerticalBox();
			this.add(perso);

			// Asked once; decides whether the start combo gets the hardware-specific list with
			// trigger entries.
			boolean viaTrigger = verifyUpdateAcquiViaTriggerAllow();
			// Eleven slots, filled by textFieldId++ in row order; adding a row means growing this
			// array.
			textFields = new JTextField[11];
			int textFieldId = 0;

			/* ******************************************************************************** */
			/* 							GESTION DE L'ORIGNE DES SHORTCUTS 						*/
			/* ******************************************************************************** */
			M2mJPanel panelGeneral = new M2mJPanel();
			panelGeneral.setLayout(new FlowLayout(FlowLayout.CENTER));
			panelGeneral.setBorder(BorderFactory.createTitledBorder(res.getString("General")));
			Box boxGeneral = Box.createVerticalBox();
			panelGeneral.add(boxGeneral);

			M2mJPanel panS = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			// The row panel's default background, taken before any field changes colour.
			colorDefault = panS.getBackground();
			boxAcqui = new JComboBox<>( new String[]{res.getString("none"), res.getString("shortcut")});
			boxAcqui.addActionListener(this);
			fieldAcqui = new JTextField();
			textFields[textFieldId++] = fieldAcqui;
			fieldAcqui.addKeyListener(this);
			fieldAcqui.setPreferredSize(new Dimension(60,20));

			// Letter test on the low byte; e.g. 321 & 0xFF = 65 gives the prefix "Alt+", while 372
			// & 0xFF = 116 (F5) gives none.
			if ((getButtonAcquiShortCut() & 0xFF) >= 65 && (getButtonAcquiShortCut() & 0xFF) <= 90)  // Verification si les caracteres sont des lettres
				preRac = "Alt+";
			else
				preRac = "";

			// A stored code without bit 0x100 is treated as invalid and reset to -1 with type
			// none; e.g. 65 is reset while 321 is kept. -1 has every bit set, so it passes
			// unchanged and is handled by the next test.
			if ((getButtonAcquiShortCut() & 0x100) == 0 || (getButtonAcquiShortCut() & 0x1FF) < 256)
			{
				try
				{
					setButtonAcquiShortCut(-1);						// Si aucune touche valide sauvegarde dans le fichier option conserve la chaine correspondant au keyboard, si telqelle le raccourci ne sera plus valide
					setButtonAcquiType(SHORTCUT_NONE);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			// Shows prefix plus the key text of the low byte, e.g. 321 gives "Alt+A"; with no key
			// the type is forced to none so the combo never says "shortcut" over an empty field.
			if (getButtonAcquiShortCut() != -1)
			{
				fieldAcqui.setText(preRac + KeyEvent.getKeyText(getButtonAcquiShortCut() & 0xFF));
			}
			else
			{
				try
				{
					setButtonAcquiType(SHORTCUT_NONE);
				}
				catch(PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			// The listener is already registered and JComboBox fires an action event on
			// setSelectedIndex, so actionPerformed runs here for this row: it sets the field's
			// enabled state and colour and writes the option file.
			boxAcqui.setSelectedIndex(getButtonAcquiType());
			panS.add(new JLabel(res.getString("settingToAcqui")));
			panS.add(boxAcqui);
			panS.add(fieldAcqui);
			boxGeneral.add(panS);

			panS = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			// The setting row repeats the acquisition row's steps with the setting getters and
			// setters.
			boxSetting = new JComboBox<>( new String[]{res.getString("none"), res.getString("shortcut")});
			boxSetting.addActionListener(this);
			fieldSetting = new JTextField();
			textFields[textFieldId++] = fieldSetting;
			fieldSetting.addKeyListener(this);
			fieldSetting.setPreferredSize(new Dimension(60,20));

			if ((getButtonSettingShortCut() & 0xFF) >= 65 && (getButtonSettingShortCut() & 0xFF) <= 90)  // Verification si les caracteres sont des lettres
				preRac = "Alt+";
			else
				preRac = "";

			// Same validity rule: bit 0x100 must be set, otherwise code -1 and type none.
			if ((getButtonSettingShortCut() & 0x100) == 0 || (getButtonSettingShortCut() & 0x1FF) < 256)
			{
				try
				{
					setButtonSettingShortCut(-1);						// Si aucune touche valide sauvegarde dans le fichier option conserve la chaine correspondant au keyboard, si telqelle le raccourci ne sera plus valide
					setButtonSettingType(SHORTCUT_NONE);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			// Display or, with no key, type forced to none, as in the acquisition row.
			if (getButtonSettingShortCut() != -1)
			{
				fieldSetting.setText(preRac + KeyEvent.getKeyText(getButtonSettingShortCut() & 0xFF));
			}
			else
			{
				try
				{
					setButtonSettingType(SHORTCUT_NONE);
				}
				catch(PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			// Fires actionPerformed for this row, as for the acquisition combo.
			boxSetting.setSelectedIndex(getButtonSettingType());
			panS.add(new JLabel(res.getString("acquiToSetting")));
			panS.add(boxSetting);
			panS.add(fieldSetting);
			boxGeneral.add(panS);


			panS = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			// With trigger support the list comes from getActionsAllowViaTrigger and has three or
			// four entries; otherwise only none and shortcut.
			if (viaTrigger)
				boxStart = new JComboBox<>( getActionsAllowViaTrigger());
			else
				boxStart = new JComboBox<>( new String[]{res.getString("none"), res.getString("shortcut")});

			boxStart.addActionListener(this);
			fieldStart = new JTextField();
			textFields[textFieldId++] = fieldStart;
			fieldStart.addKeyListener(this);
			fieldStart.setPreferredSize(new Dimension(60,20));

			if ((getButtonStartShortCut() & 0xFF) >= 65 && (getButtonStartShortCut() & 0xFF) <= 90)  // Verification si les caracteres sont des lettres
				preRac = "Alt+";
			else
				preRac = "";

			// Same validity rule as the other rows.
			if ((getButtonStartShortCut() & 0x100) == 0 || (getButtonStartShortCut() & 0x1FF) < 256)
			{
				try
				{
					setButtonStartShortCut(-1);						// Si aucune touche valide sauvegarde dans le fichier option conserve la chaine correspondant au keyboard, si telqelle le raccourci ne sera plus valide
					setButtonStartType(SHORTCUT_NONE);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			// There is no else here: a missing key leaves the type alone, so a stored trigger type
			// 2 or 3, which has no key, survives to the check below.
			if (getButtonStartShortCut() != -1)
			{
				fieldStart.setText(preRac + KeyEvent.getKeyText(getButtonStartShortCut() & 0xFF));
			}

			/* Verification si un trigger utilise  et si celui ci est actuellement supporte par le matos */
			if (getButtonStartType() == SHORTCUT_TRIGGER || getButtonStartType() == SHORTCUT_TRIGGER_2)
			{
				try
				{
					if (viaTrigger)
					{
						// E.g. type 3 stored while a type 8 device lists three entries (highest
						// index 2): 3 > 2, so start falls back to the single trigger, type 2.
						if (getButtonStartType() > getActionsAllowViaTrigger().length - 1)  // Verification du nombre de triggers disponibles
							setButtonStartType(SHORTCUT_TRIGGER);
					}
					else
						setButtonStartType(SHORTCUT_NONE);
				}
				catch(PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			// With type 2 or 3 this event reaches actionPerformed's trigger branch, so
			// updateHardware is called while the page is being built.
			boxStart.setSelectedIndex(getButtonStartType());
			panS.add(new JLabel(res.getString("startAcqui")));
			panS.add(boxStart);
			panS.add(fieldStart);
			boxGeneral.add(panS);

			panS = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			// The stop row repeats the acquisition row's steps with the stop getters and setters.
			boxStop = new JComboBox<>( new String[]{res.getString("none"), res.getString("shortcut")});
			boxStop.addActionListener(this);
			fieldStop = new JTextField();
			textFields[textFieldId++] = fieldStop;
			fieldStop.addKeyListener(this);
			fieldStop.setPreferredSize(new Dimension(60,20));

			if ((getButtonStopShortCut() & 0xFF) >= 65 && (getButtonStopShortCut() & 0xFF) <= 90)  // Verification si les caracteres sont des lettres
				preRac = "Alt+";
			else
				preRac = "";

			// Same validity rule as the other rows.
			if ((getButtonStopShortCut() & 0x100) == 0 || (getButtonStopShortCut() & 0x1FF) < 256)
			{
				try
				{
					setButtonStopShortCut(-1);						// Si aucune touche valide sauvegarde dans le fichier option conserve la chaine correspondant au keyboard, si telqelle le raccourci ne sera plus valide
					setButtonStopType(SHORTCUT_NONE);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			if (getButtonStopShortCut() != -1)
			{
				fieldStop.setText(preRac + KeyEvent.getKeyText(getButtonStopShortCut() & 0xFF));
			}
			else
			{
				try
				{
					setButtonStopType(SHORTCUT_NONE);
				}
				catch(PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			boxStop.setSelectedIndex(getButtonStopType());
			panS.add(new JLabel(res.getString("stopAcqui")));
			panS.add(boxStop);
			panS.add(fieldStop);
			boxGeneral.add(panS);

			panS = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			// Row for the encoder reset action, same steps as the acquisition row.
			boxRaz = new JComboBox<>( new String[]{res.getString("none"), res.getString("shortcut")});
			boxRaz.addActionListener(this);
			fieldRaz = new JTextField();
			textFields[textFieldId++] = fieldRaz;
			fieldRaz.addKeyListener(this);
			fieldRaz.setPreferredSize(new Dimension(60,20));

			if ((getButtonRazEncoderShortCut() & 0xFF) >= 65 && (getButtonRazEncoderShortCut() & 0xFF) <= 90)  // Verification si les caracteres sont des lettres
				preRac = "Alt+";
			else
				preRac = "";

			// Same validity rule, applied to the encoder reset code.
			if ((getButtonRazEncoderShortCut() & 0x100) == 0 || (getButtonRazEncoderShortCut() & 0x1FF) < 256)
			{
				try
				{
					setButtonRazEncoderShortCut(-1);
					setButtonRazEncoderType(SHORTCUT_NONE);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			if (getButtonRazEncoderShortCut() != -1)
			{
				fieldRaz.setText(preRac + KeyEvent.getKeyText(getButtonRazEncoderShortCut() & 0xFF));
			}
			else
			{
				try
				{
					setButtonRazEncoderType(SHORTCUT_NONE);
				}
				catch(PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			boxRaz.setSelectedIndex(getButtonRazEncoderType());
			panS.add(new JLabel(res.getString("resetCodeur")));
			panS.add(boxRaz);
			panS.add(fieldRaz);
			boxGeneral.add(panS);

			panS = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			// Row for the change-source action, same steps as the acquisition row.
			boxChgSrc = new JComboBox<>( new String[]{res.getString("none"), res.getString("shortcut")});
			boxChgSrc.addActionListener(this);
			fieldChgSrc = new JTextField();
			textFields[textFieldId++] = fieldChgSrc;
			fieldChgSrc.addKeyListener(this);
			fieldChgSrc.setPreferredSize(new Dimension(60,20));

			if ((getButtonChangeSourceShortCut() & 0xFF) >= 65 && (getButtonChangeSourceShortCut() & 0xFF) <= 90)  // Verification si les caracteres sont des lettres
				preRac = "Alt+";
			else
				preRac = "";

			// Same validity rule, applied to the change-source code.
			if ((getButtonChangeSourceShortCut() & 0x100) == 0 || (getButtonChangeSourceShortCut() & 0x1FF) < 256)
			{
				try
				{
					setButtonChangeSourceShortCut(-1);
					setButtonChangeSourceType(SHORTCUT_NONE);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			if (getButtonChangeSourceShortCut() != -1)
			{
				fieldChgSrc.setText(preRac + KeyEvent.getKeyText(getButtonChangeSourceShortCut() & 0xFF));
			}
			else
			{
				try
				{
					setButtonChangeSourceType(SHORTCUT_NONE);
				}
				catch(PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			boxChgSrc.setSelectedIndex(getButtonChangeSourceType());
			panS.add(new JLabel(res.getString("chgSource")));
			panS.add(boxChgSrc);
			panS.add(fieldChgSrc);
			boxGeneral.add(panS);

			panS = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			// The redraw row is added to the General panel, before the Scrolling panel is created.
			boxRedrawAllViews = new JComboBox<>( new String[]{res.getString("none"), res.getString("shortcut")});
			boxRedrawAllViews.addActionListener(this);
			fieldRedrawAllViews = new JTextField();
			textFields[textFieldId++] = fieldRedrawAllViews;
			fieldRedrawAllViews.addKeyListener(this);
			fieldRedrawAllViews.setPreferredSize(new Dimension(60,20));

			if ((getButtonRedrawAllViewsCut() & 0xFF) >= 65 && (getButtonRedrawAllViewsCut() & 0xFF) <= 90)  // Verification si les caracteres sont des lettres
				preRac = "Alt+";
			else
				preRac = "";

			// Same validity rule, applied to the redraw code.
			if ((getButtonRedrawAllViewsCut() & 0x100) == 0 || (getButtonRedrawAllViewsCut() & 0x1FF) < 256)
			{
				try
				{
					setButtonRedrawAllViewsCut(-1);
					setButtonRedrawAllViewsType(SHORTCUT_NONE);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			if (getButtonRedrawAllViewsCut() != -1)
			{
				fieldRedrawAllViews.setText(preRac + KeyEvent.getKeyText(getButtonRedrawAllViewsCut() & 0xFF));
			}
			else
			{
				try
				{
					setButtonRedrawAllViewsType(SHORTCUT_NONE);
				}
				catch(PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			boxRedrawAllViews.setSelectedIndex(getButtonRedrawAllViewsType());
			panS.add(new JLabel(res.getString("redrawAllViews")));
			panS.add(boxRedrawAllViews);
			panS.add(fieldRedrawAllViews);
			boxGeneral.add(panS);

			perso.add(panelGeneral);

			// Second titled group, holding the four scroll-zone rows.
			M2mJPanel panelScrolling = new M2mJPanel();
			panelScrolling.setLayout(new FlowLayout(FlowLayout.CENTER));
			panelScrolling.setBorder(BorderFactory.createTitledBorder(res.getString("Scrolling")));
			Box boxScroll = Box.createVerticalBox();
			panelScrolling.add(boxScroll);

			panS = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			// Scroll-zone-right row, same steps as the acquisition row.
			boxScrollZoneRight = new JComboBox<>( new String[]{res.getString("none"), res.getString("shortcut")});
			boxScrollZoneRight.addActionListener(this);
			fieldScrollZoneRight = new JTextField();
			textFields[textFieldId++] = fieldScrollZoneRight;
			fieldScrollZoneRight.addKeyListener(this);
			fieldScrollZoneRight.setPreferredSize(new Dimension(60,20));

			if ((getButtonChangeScrollZoneRightCut() & 0xFF) >= 65 && (getButtonChangeScrollZoneRightCut() & 0xFF) <= 90)  // Verification si les caracteres sont des lettres
				preRac = "Alt+";
			else
				preRac = "";

			// Same validity rule, applied to the scroll-zone-right code.
			if ((getButtonChangeScrollZoneRightCut() & 0x100) == 0 || (getButtonChangeScrollZoneRightCut() & 0x1FF) < 256)
			{
				try
				{
					setButtonChangeScrollZoneRightCut(-1);
					setButtonChangeScrollZoneRightType(SHORTCUT_NONE);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			if (getButtonChangeScrollZoneRightCut() != -1)
			{
				fieldScrollZoneRight.setText(preRac + KeyEvent.getKeyText(getButtonChangeScrollZoneRightCut() & 0xFF));
			}
			else
			{
				try
				{
					setButtonChangeScrollZoneRightType(SHORTCUT_NONE);
				}
				catch(PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			boxScrollZoneRight.setSelectedIndex(getButtonChangeScrollZoneRightType());
			panS.add(new JLabel(res.getString("chgScrZoneRight")));
			panS.add(boxScrollZoneRight);
			panS.add(fieldScrollZoneRight);
			boxScroll.add(panS);

			panS = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			// Scroll-zone-left row, same steps as the acquisition row.
			boxScrollZoneLeft = new JComboBox<>( new String[]{res.getString("none"), res.getString("shortcut")});
			boxScrollZoneLeft.addActionListener(this);
			fieldScrollZoneLeft = new JTextField();
			textFields[textFieldId++] = fieldScrollZoneLeft;
			fieldScrollZoneLeft.addKeyListener(this);
			fieldScrollZoneLeft.setPreferredSize(new Dimension(60,20));

			if ((getButtonChangeScrollZoneLeftCut() & 0xFF) >= 65 && (getButtonChangeScrollZoneLeftCut() & 0xFF) <= 90)  // Verification si les caracteres sont des lettres
				preRac = "Alt+";
			else
				preRac = "";

			// Same validity rule, applied to the scroll-zone-left code.
			if ((getButtonChangeScrollZoneLeftCut() & 0x100) == 0 || (getButtonChangeScrollZoneLeftCut() & 0x1FF) < 256)
			{
				try
				{
					setButtonChangeScrollZoneLeftCut(-1);
					setButtonChangeScrollZoneLeftType(SHORTCUT_NONE);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			if (getButtonChangeScrollZoneLeftCut() != -1)
			{
				fieldScrollZoneLeft.setText(preRac + KeyEvent.getKeyText(getButtonChangeScrollZoneLeftCut() & 0xFF));
			}
			else
			{
				try
				{
					setButtonChangeScrollZoneLeftType(SHORTCUT_NONE);
				}
				catch(PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			boxScrollZoneLeft.setSelectedIndex(getButtonChangeScrollZoneLeftType());
			panS.add(new JLabel(res.getString("chgScrZoneLeft")));
			panS.add(boxScrollZoneLeft);
			panS.add(fieldScrollZoneLeft);
			boxScroll.add(panS);

			panS = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			// Row for increasing the scroll-zone size, same steps as the acquisition row.
			boxScrollZoneDimInc = new JComboBox<>( new String[]{res.getString("none"), res.getString("shortcut")});
			boxScrollZoneDimInc.addActionListener(this);
			fieldScrollZoneDimInc = new JTextField();
			textFields[textFieldId++] = fieldScrollZoneDimInc;
			fieldScrollZoneDimInc.addKeyListener(this);
			fieldScrollZoneDimInc.setPreferredSize(new Dimension(60,20));

			if ((getButtonChangeDimIncScrollZoneCut() & 0xFF) >= 65 && (getButtonChangeDimIncScrollZoneCut() & 0xFF) <= 90)  // Verification si les caracteres sont des lettres
				preRac = "Alt+";
			else
				preRac = "";

			// Same validity rule, applied to this row's code.
			if ((getButtonChangeDimIncScrollZoneCut() & 0x100) == 0 || (getButtonChangeDimIncScrollZoneCut() & 0x1FF) < 256)
			{
				try
				{
					setButtonChangeDimIncScrollZoneCut(-1);
					setButtonChangeDimIncScrollZoneType(SHORTCUT_NONE);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			if (getButtonChangeDimIncScrollZoneCut() != -1)
			{
				fieldScrollZoneDimInc.setText(preRac + KeyEvent.getKeyText(getButtonChangeDimIncScrollZoneCut() & 0xFF));
			}
			else
			{
				try
				{
					setButtonChangeDimIncScrollZoneType(SHORTCUT_NONE);
				}
				catch(PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			boxScrollZoneDimInc.setSelectedIndex(getButtonChangeDimIncScrollZoneType());
			panS.add(new JLabel(res.getString("chgScrZoneDimInc")));
			panS.add(boxScrollZoneDimInc);
			panS.add(fieldScrollZoneDimInc);
			boxScroll.add(panS);

			panS = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			// Row for decreasing the scroll-zone size; it fills the last of the eleven textFields
			// slots.
			boxScrollZoneDimDec = new JComboBox<>( new String[]{res.getString("none"), res.getString("shortcut")});
			boxScrollZoneDimDec.addActionListener(this);
			fieldScrollZoneDimDec = new JTextField();
			textFields[textFieldId++] = fieldScrollZoneDimDec;
			fieldScrollZoneDimDec.addKeyListener(this);
			fieldScrollZoneDimDec.setPreferredSize(new Dimension(60,20));

			if ((getButtonChangeDimDecScrollZoneCut() & 0xFF) >= 65 && (getButtonChangeDimDecScrollZoneCut() & 0xFF) <= 90)  // Verification si les caracteres sont des lettres
				preRac = "Alt+";
			else
				preRac = "";

			// Same validity rule, applied to this row's code.
			if ((getButtonChangeDimDecScrollZoneCut() & 0x100) == 0 || (getButtonChangeDimDecScrollZoneCut() & 0x1FF) < 256)
			{
				try
				{
					setButtonChangeDimDecScrollZoneCut(-1);
					setButtonChangeDimDecScrollZoneType(SHORTCUT_NONE);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			if (getButtonChangeDimDecScrollZoneCut() != -1)
			{
				fieldScrollZoneDimDec.setText(preRac + KeyEvent.getKeyText(getButtonChangeDimDecScrollZoneCut() & 0xFF));
			}
			else
			{
				try
				{
					setButtonChangeDimDecScrollZoneType(SHORTCUT_NONE);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}

			boxScrollZoneDimDec.setSelectedIndex(getButtonChangeDimDecScrollZoneType());
			panS.add(new JLabel(res.getString("chgScrZoneDimDec")));
			panS.add(boxScrollZoneDimDec);
			panS.add(fieldScrollZoneDimDec);
			boxScroll.add(panS);

			perso.add(panelScrolling);
			perso.add(panelScrolling);

			M2mJPanel panValider = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));

			// The checkbox is created after all combos; it is a separate source in actionPerformed
			// and only toggles the active state.
			check = new JCheckBox(res.getString("valider"));
			check.setSelected(getIsActif());								// Initialise la case check situé à gauche de la touche valider
			check.addActionListener(this);
			panValider.add(check);
			perso.add(panValider);
		}

		/* ******************************************************************************** */
		/* 	Permet de verifier les possibilités du matos au niveau des triggers externes     */
		/* 	Verification concernant l'acquisition par TRIGGER EXTERNE						*/
		/* ******************************************************************************** */
		private boolean verifyUpdateAcquiViaTriggerAllow()
		{
			// True for device types 8, 11 or 13, or any type whose board revision is above zero;
			// false when the device array or its first entry is null. These tests must stay in
			// step with getActionsAllowViaTrigger and updateHardware.
			boolean isAllow = false;

			MS8UsMDevice device;

			AbstractUsMDevice[] devicesUS = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();

			if (devicesUS == null)
				return isAllow;

			device = (MS8UsMDevice) devicesUS[0];

			if (device == null)
				return isAllow;

			// The type test comes first, so a type 8, 11 or 13 device is allowed whatever its
			// board revision.
			if (device.getType() == 8 || device.getType() == 11 || device.getType() == 13)
				isAllow = true;
			else if (device.getTriggerExtCarteRevision() > 0)
				isAllow = true;

			return isAllow;
		}

		/* ********************************************************************************** */
		/*	Detail concernant les trigger externes et en fonction du version de carte		  */
		/* ********************************************************************************** */
		private String[] getActionsAllowViaTrigger()
		{
			// Returns three entries for device types 8, 11 and 13, four for a board revision above
			// zero, and null otherwise; createEditor calls it only after
			// verifyUpdateAcquiViaTriggerAllow, whose tests are the same, so there it yields a
			// list.
			String actions[] = null;
			MS8UsMDevice device;

			AbstractUsMDevice[] devicesUS = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();

			if (devicesUS == null)
				return null;

			device = (MS8UsMDevice) devicesUS[0];
			if (device == null)
				return null;

			/* Debut de controle  */
			if (device.getType() == 8 || device.getType() == 11 || device.getType() == 13){
				actions = new String[]{res.getString("none"), res.getString("shortcut"), res.getString("trigger")};
			}
			else if (device.getTriggerExtCarteRevision() > 0){
				actions = new String[]{res.getString("none"), res.getString("shortcut"), res.getString("trigger1"), res.getString("trigger2")};
			}

			return actions;
		}
		
		/* ******************************************************************************** */
		/* 					Implementation Interface ACTION LISTENER						*/
		/* ******************************************************************************** */
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// The outer try catches an AppliException raised while writing the option file; the
			// inner one turns setter vetoes into reported errors.
			try
			{
				// Set only at the end of a matched branch, so an event from an unknown source, or
				// a veto raised earlier in a branch, writes nothing.
				boolean doWriteOptionFile = false;
				boolean writable = false;
				try
				{

					if (e.getSource() == boxAcqui)
					{
						// Index 0 means none and index 1 means keyboard; the literals passed to
						// the setter equal SHORTCUT_NONE and SHORTCUT_KEYBOARD.
						if (boxAcqui.getSelectedIndex() == SHORTCUT_NONE)
						{
							writable = false;
							setButtonAcquiType(0);
						}
						else if (boxAcqui.getSelectedIndex() == SHORTCUT_KEYBOARD)
						{
							writable = true;
							setButtonAcquiType(1);
						}

						// The field is enabled but kept non-editable so typed characters never
						// enter it; only keyPressed sets its text. Focus moves to it so the next
						// key press is captured.
						if (writable)
						{
							fieldAcqui.setEnabled(true);
							fieldAcqui.setEditable(false);
							fieldAcqui.setBackground(Color.WHITE);
							fieldAcqui.requestFocusInWindow();
							fieldAcqui.setBorder(LineBorder.createGrayLineBorder());
						}
						else
						{
							// A disabled field receives no key events; clearing its text keeps
							// checkKey's duplicate scan from matching it, and the stored code goes
							// back to -1.
							fieldAcqui.setEnabled(false);
							fieldAcqui.setEditable(false);
							fieldAcqui.setBackground(colorDefault);
							fieldAcqui.setText(null);
							fieldAcqui.setBorder(null);
							setButtonAcquiShortCut(-1);			
						}
						doWriteOptionFile = true;
					}
					else if (e.getSource() == boxSetting)
					{
						if (boxSetting.getSelectedIndex() == SHORTCUT_NONE)
						{
							writable = false;
							setButtonSettingType(0);
						}
						else if (boxSetting.getSelectedIndex() == SHORTCUT_KEYBOARD)
						{
							writable = true;
							setButtonSettingType(1);
						}

						if (writable)
						{
							fieldSetting.setEnabled(true);
							fieldSetting.setEditable(false);
							fieldSetting.setBackground(Color.WHITE);
							fieldSetting.requestFocusInWindow();
							fieldSetting.setBorder(LineBorder.createGrayLineBorder());
						}
						else
						{
							fieldSetting.setEnabled(false);
							fieldSetting.setEditable(false);
							fieldSetting.setBackground(colorDefault);
							fieldSetting.setText(null);
							fieldSetting.setBorder(null);
							setButtonSettingShortCut(-1);		
						}
						doWriteOptionFile = true;
					}					
					else if (e.getSource() == boxStart)
					{
						// Start branch: none and keyboard clear the trigger flags, while the two
						// trigger entries reconfigure the hardware and disable the key field.
						if (boxStart.getSelectedIndex() == SHORTCUT_NONE)
						{
							writable = false;
							setButtonStartType(SHORTCUT_NONE);
							infosTriggerExt.notUsed();

						}
						else if (boxStart.getSelectedIndex() == SHORTCUT_KEYBOARD)
						{
							writable = true;
							setButtonStartType(SHORTCUT_KEYBOARD);	
							infosTriggerExt.notUsed();
						}
						else if (boxStart.getSelectedIndex() == SHORTCUT_TRIGGER)
						{
							// Index 2 selects input 0 and index 3 selects input 1; the field is
							// then disabled and the key code cleared, since a trigger has no key.
							writable = false;
							setButtonStartType(SHORTCUT_TRIGGER);
							updateHardware(NUM_TRIGGER_1);
						}
						else if (boxStart.getSelectedIndex() == SHORTCUT_TRIGGER_2)
						{
							writable = false;
							setButtonStartType(SHORTCUT_TRIGGER_2);
							updateHardware(NUM_TRIGGER_2);
						}

						// Keyboard is the only start choice that enables the field; none and both
						// trigger entries fall to the else branch.
						if (writable)
						{
							fieldStart.setEnabled(true);
							fieldStart.setEditable(false);
							fieldStart.setBackground(Color.WHITE);
							fieldStart.requestFocusInWindow();
							fieldStart.setBorder(LineBorder.createGrayLineBorder());
						}
						else
						{
							fieldStart.setEnabled(false);
							fieldStart.setEditable(false);
							fieldStart.setBackground(colorDefault);
							fieldStart.setText(null);
							fieldStart.setBorder(null);
							setButtonStartShortCut(-1);
						}
						doWriteOptionFile = true;
					}
					else if (e.getSource() == boxStop)
					{
						// Stop branch, same pattern as the acquisition branch.
						if (boxStop.getSelectedIndex() == SHORTCUT_NONE)
						{
							writable = false;
							setButtonStopType(SHORTCUT_NONE);
						}
						else if (boxStop.getSelectedIndex() == SHORTCUT_KEYBOARD)
						{
							writable = true;
							setButtonStopType(SHORTCUT_KEYBOARD);
						}

						if (writable)
						{
							fieldStop.setEnabled(true);
							fieldStop.setEditable(false);
							fieldStop.setBackground(Color.WHITE);
							fieldStop.requestFocusInWindow();
							fieldStop.setBorder(LineBorder.createGrayLineBorder());
						}
						else
						{
							fieldStop.setEnabled(false);
							fieldStop.setEditable(false);
							fieldStop.setBackground(colorDefault);
							fieldStop.setText(null);
							fieldStop.setBorder(null);
							setButtonStopShortCut(-1);			
						}
						doWriteOptionFile = true;
					}
					else if (e.getSource() == boxRaz)
					{
						// Encoder reset branch, same pattern as the acquisition branch.
						if (boxRaz.getSelectedIndex() == SHORTCUT_NONE)
						{
							writable = false;
							setButtonRazEncoderType(0);
						}
						else if (boxRaz.getSelectedIndex() == SHORTCUT_KEYBOARD)
						{
							writable = true;
							setButtonRazEncoderType(1);
						}

						if (writable)
						{
							fieldRaz.setEnabled(true);
							fieldRaz.setEditable(false);
							fieldRaz.setBackground(Color.WHITE);
							fieldRaz.requestFocusInWindow();
							fieldRaz.setBorder(LineBorder.createGrayLineBorder());
						}
						else
						{
							fieldRaz.setEnabled(false);
							fieldRaz.setEditable(false);
							fieldRaz.setBackground(colorDefault);
							fieldRaz.setText(null);
							fieldRaz.setBorder(null);
							setButtonRazEncoderShortCut(-1);		
						}
						doWriteOptionFile = true;
					}
					else if (e.getSource() == boxChgSrc)
					{
						// Change-source branch, same pattern as the acquisition branch.
						if (boxChgSrc.getSelectedIndex() == SHORTCUT_NONE)
						{
							writable = false;
							setButtonChangeSourceType(0);
						}
						else if (boxChgSrc.getSelectedIndex() == SHORTCUT_KEYBOARD)
						{
							writable = true;
							setButtonChangeSourceType(1);
						}

						if (writable)
						{
							fieldChgSrc.setEnabled(true);
							fieldChgSrc.setEditable(false);
							fieldChgSrc.setBackground(Color.WHITE);
							fieldChgSrc.requestFocusInWindow();
							fieldChgSrc.setBorder(LineBorder.createGrayLineBorder());
						}
						else
						{
							fieldChgSrc.setEnabled(false);
							fieldChgSrc.setEditable(false);
							fieldChgSrc.setBackground(colorDefault);
							fieldChgSrc.setText(null);
							fieldChgSrc.setBorder(null);
							setButtonChangeSourceShortCut(-1);		
						}
						doWriteOptionFile = true;
					}
					else if (e.getSource() == boxScrollZoneRight)
					{
						// Scroll-zone-right branch, same pattern as the acquisition branch.
						if (boxScrollZoneRight.getSelectedIndex() == SHORTCUT_NONE)
						{
							writable = false;
							setButtonChangeScrollZoneRightType(0);
						}
						else if (boxScrollZoneRight.getSelectedIndex() == SHORTCUT_KEYBOARD)
						{
							writable = true;
							setButtonChangeScrollZoneRightType(1);
						}

						if (writable)
						{
							fieldScrollZoneRight.setEnabled(true);
							fieldScrollZoneRight.setEditable(false);
							fieldScrollZoneRight.setBackground(Color.WHITE);
							fieldScrollZoneRight.requestFocusInWindow();
							fieldScrollZoneRight.setBorder(LineBorder.createGrayLineBorder());
						}
						else
						{
							fieldScrollZoneRight.setEnabled(false);
							fieldScrollZoneRight.setEditable(false);
							fieldScrollZoneRight.setBackground(colorDefault);
							fieldScrollZoneRight.setText(null);
							fieldScrollZoneRight.setBorder(null);
							setButtonChangeScrollZoneRightCut(-1);		
						}
						doWriteOptionFile = true;
					}
					else if (e.getSource() == boxScrollZoneLeft)
					{
						// Scroll-zone-left branch, same pattern as the acquisition branch.
						if (boxScrollZoneLeft.getSelectedIndex() == SHORTCUT_NONE)
						{
							writable = false;
							setButtonChangeScrollZoneLeftType(0);
						}
						else if (boxScrollZoneLeft.getSelectedIndex() == SHORTCUT_KEYBOARD)
						{
							writable = true;
							setButtonChangeScrollZoneLeftType(1);
						}

						if (writable)
						{
							fieldScrollZoneLeft.setEnabled(true);
							fieldScrollZoneLeft.setEditable(false);
							fieldScrollZoneLeft.setBackground(Color.WHITE);
							fieldScrollZoneLeft.requestFocusInWindow();
							fieldScrollZoneLeft.setBorder(LineBorder.createGrayLineBorder());
						}
						else
						{
							fieldScrollZoneLeft.setEnabled(false);
							fieldScrollZoneLeft.setEditable(false);
							fieldScrollZoneLeft.setBackground(colorDefault);
							fieldScrollZoneLeft.setText(null);
							fieldScrollZoneLeft.setBorder(null);
							setButtonChangeScrollZoneLeftCut(-1);		
						}
						doWriteOptionFile = true;
					}
					else if (e.getSource() == boxScrollZoneDimInc)
					{
						// Scroll-zone size increase branch, same pattern as the acquisition
						// branch.
						if (boxScrollZoneDimInc.getSelectedIndex() == SHORTCUT_NONE)
						{
							writable = false;
							setButtonChangeDimIncScrollZoneType(0);
						}
						else if (boxScrollZoneDimInc.getSelectedIndex() == SHORTCUT_KEYBOARD)
						{
							writable = true;
							setButtonChangeDimIncScrollZoneType(1);
						}

						if (writable)
						{
							fieldScrollZoneDimInc.setEnabled(true);
							fieldScrollZoneDimInc.setEditable(false);
							fieldScrollZoneDimInc.setBackground(Color.WHITE);
							fieldScrollZoneDimInc.requestFocusInWindow();
							fieldScrollZoneDimInc.setBorder(LineBorder.createGrayLineBorder());
						}
						else
						{
							fieldScrollZoneDimInc.setEnabled(false);
							fieldScrollZoneDimInc.setEditable(false);
							fieldScrollZoneDimInc.setBackground(colorDefault);
							fieldScrollZoneDimInc.setText(null);
							fieldScrollZoneDimInc.setBorder(null);
							setButtonChangeDimIncScrollZoneCut(-1);		
						}
						doWriteOptionFile = true;
					}
					else if (e.getSource() == boxScrollZoneDimDec)
					{
						// Scroll-zone size decrease branch, same pattern as the acquisition
						// branch.
						if (boxScrollZoneDimDec.getSelectedIndex() == SHORTCUT_NONE)
						{
							writable = false;
							setButtonChangeDimDecScrollZoneType(0);
						}
						else if (boxScrollZoneDimDec.getSelectedIndex() == SHORTCUT_KEYBOARD)
						{
							writable = true;
							setButtonChangeDimDecScrollZoneType(1);
						}

						if (writable)
						{
							fieldScrollZoneDimDec.setEnabled(true);
							fieldScrollZoneDimDec.setEditable(false);
							fieldScrollZoneDimDec.setBackground(Color.WHITE);
							fieldScrollZoneDimDec.requestFocusInWindow();
							fieldScrollZoneDimDec.setBorder(LineBorder.createGrayLineBorder());
						}
						else
						{
							fieldScrollZoneDimDec.setEnabled(false);
							fieldScrollZoneDimDec.setEditable(false);
							fieldScrollZoneDimDec.setBackground(colorDefault);
							fieldScrollZoneDimDec.setText(null);
							fieldScrollZoneDimDec.setBorder(null);
							setButtonChangeDimDecScrollZoneCut(-1);		
						}
						doWriteOptionFile = true;
					}
					else if (e.getSource() == boxRedrawAllViews)
					{
						// Redraw branch, same pattern as the acquisition branch, using the named
						// constants.
						if (boxRedrawAllViews.getSelectedIndex() == SHORTCUT_NONE)
						{
							writable = false;
							setButtonRedrawAllViewsType(SHORTCUT_NONE);
						}
						else if (boxRedrawAllViews.getSelectedIndex() == SHORTCUT_KEYBOARD)
						{
							writable = true;
							setButtonRedrawAllViewsType(SHORTCUT_KEYBOARD);
						}

						if (writable)
						{
							fieldRedrawAllViews.setEnabled(true);
							fieldRedrawAllViews.setEditable(false);
							fieldRedrawAllViews.setBackground(Color.WHITE);
							fieldRedrawAllViews.requestFocusInWindow();
							fieldRedrawAllViews.setBorder(LineBorder.createGrayLineBorder());
						}
						else
						{
							fieldRedrawAllViews.setEnabled(false);
							fieldRedrawAllViews.setEditable(false);
							fieldRedrawAllViews.setBackground(colorDefault);
							fieldRedrawAllViews.setText(null);
							fieldRedrawAllViews.setBorder(null);
							setButtonRedrawAllViewsCut(-1);		
						}
						doWriteOptionFile = true;
					}

					// A separate if rather than another else-if; only the checkbox can match here.
					if (e.getSource() == check)
					{
						setIsActif(check.isSelected());
						doWriteOptionFile = true;
					}



				}
				catch (PropertyVetoException pve)
				{
					// A veto is reported, and since every branch sets doWriteOptionFile last, a
					// vetoed change is not written to the option file.
					new AppliException(pve).process();
				}

				if (doWriteOptionFile)
					M2k.writeOptionFile();
			}
			catch (AppliException ae)
			{
				ae.process();
			}
			
			// Relayout and repaint run after every event, including failed ones, so field colour
			// and border changes show at once.
			this.validate();
			this.repaint();
		}

		/* ******************************************************************************** */
		/* 					Implementation Interface KEY LISTENER							*/
		/* ******************************************************************************** */

		public void keyPressed(KeyEvent e)
		{	    
			try
			{
				boolean doWriteOptionFile = false;
				int mask = 0; 
				String preRac = null;

				// Bit 0x100 (256) marks a stored code as a real key; createEditor accepts only
				// codes carrying it. E.g. F5, code 116, is stored as 372.
				mask = (1 << 8);
				final int keyCode = e.getKeyCode();

				// Pressing Alt alone, the first step of Alt+letter, and Backspace are ignored, so
				// neither raises the reserved-key warning.
				if (e.getKeyCode() == KeyEvent.VK_ALT || keyCode == KeyEvent.VK_BACK_SPACE)
					return;

				// Same prefix rule as createEditor, applied to the key just pressed.
				if (keyCode >= 65 && keyCode <= 90)							// Verification si les caracteres sont des lettres
					preRac = "Alt+";
				else
					preRac = "";


				try 
				{	    			   		



					// The sources are tested one after another with plain ifs; only the field that
					// received the press matches.
					if (e.getSource() == fieldAcqui)
					{
						// On acceptance the shown text and the stored code are updated together,
						// so the text always matches the low byte of the code.
						if (checkKey(e))
						{
							fieldAcqui.setText(preRac + KeyEvent.getKeyText(keyCode));
							setButtonAcquiShortCut(keyCode | mask);
						doWriteOptionFile = true;
					}
					else
						{
							// On rejection the field keeps the shortcut it already showed.
							fieldAcqui.setText(fieldAcqui.getText());
						}
					}
					
					// Same accept or keep step for the setting field.
					if (e.getSource() == fieldSetting)
					{
						if (checkKey(e))
						{
							fieldSetting.setText(preRac + KeyEvent.getKeyText(keyCode));
							setButtonSettingShortCut(keyCode | mask);
							doWriteOptionFile = true;
						}
						else
						{
							fieldSetting.setText(fieldSetting.getText());
						}
					}					
					
					// Same step for the start field, which is enabled only while start is in
					// keyboard mode.
					if (e.getSource() == fieldStart)
					{
						if (checkKey(e))
						{
							fieldStart.setText(preRac + KeyEvent.getKeyText(keyCode));
							setButtonStartShortCut(keyCode | mask);
							doWriteOptionFile = true;
						}
						else
						{
							fieldStart.setText(fieldStart.getText());
						}
					}

					// Same step for the stop field.
					if (e.getSource() == fieldStop)
					{
						if (checkKey(e))
						{	
							fieldStop.setText(preRac  + KeyEvent.getKeyText(keyCode));
							setButtonStopShortCut(keyCode | mask);
							doWriteOptionFile = true;
						}
						else
						{
							fieldStop.setText(fieldStop.getText());
						}

					}

					// Same step for the encoder reset field.
					if (e.getSource() == fieldRaz)
					{
						if (checkKey(e))
						{
							fieldRaz.setText(preRac + KeyEvent.getKeyText(keyCode));
							setButtonRazEncoderShortCut(keyCode | mask);
							doWriteOptionFile = true;
						}
						else
						{
							fieldRaz.setText(fieldRaz.getText());
						}
					}

					// Same step for the change-source field.
					if (e.getSource() == fieldChgSrc)
					{
						if (checkKey(e))
						{
							fieldChgSrc.setText(preRac + KeyEvent.getKeyText(keyCode));
							setButtonChangeSourceShortCut(keyCode | mask);
							doWriteOptionFile = true;
						}
						else
						{
							fieldChgSrc.setText(fieldChgSrc.getText());
						}
					}

					// Same step for the scroll-zone-right field.
					if (e.getSource() == fieldScrollZoneRight)
					{
						if (checkKey(e))
						{
							fieldScrollZoneRight.setText(preRac + KeyEvent.getKeyText(keyCode));
							setButtonChangeScrollZoneRightCut(keyCode | mask);
							doWriteOptionFile = true;
						}
						else
						{
							fieldScrollZoneRight.setText(fieldScrollZoneRight.getText());
						}
					}

					// Same step for the scroll-zone-left field.
					if (e.getSource() == fieldScrollZoneLeft)
					{
						if (checkKey(e))
						{
							fieldScrollZoneLeft.setText(preRac + KeyEvent.getKeyText(keyCode));
							setButtonChangeScrollZoneLeftCut(keyCode | mask);
							doWriteOptionFile = true;
						}
						else
						{
							fieldScrollZoneLeft.setText(fieldScrollZoneLeft.getText());
						}
					}
					// Same step for the scroll-zone size increase field.
					if (e.getSource() == fieldScrollZoneDimInc)
					{
						if (checkKey(e))
						{
							fieldScrollZoneDimInc.setText(preRac + KeyEvent.getKeyText(keyCode));
							setButtonChangeDimIncScrollZoneCut(keyCode | mask);
							doWriteOptionFile = true;
						}
						else
						{
							fieldScrollZoneDimInc.setText(fieldScrollZoneDimInc.getText());
						}
					}
					// Same step for the scroll-zone size decrease field.
					if (e.getSource() == fieldScrollZoneDimDec)
					{
						if (checkKey(e))
						{
							fieldScrollZoneDimDec.setText(preRac + KeyEvent.getKeyText(keyCode));
							setButtonChangeDimDecScrollZoneCut(keyCode | mask);
							doWriteOptionFile = true;
						}
						else
						{
							fieldScrollZoneDimDec.setText(fieldScrollZoneDimDec.getText());
						}
					}
					// Same step for the redraw field.
					if (e.getSource() == fieldRedrawAllViews)
					{
						if (checkKey(e))
						{
							fieldRedrawAllViews.setText(preRac + KeyEvent.getKeyText(keyCode));
							setButtonRedrawAllViewsCut(keyCode | mask);
							doWriteOptionFile = true;
						}
						else
						{
							fieldRedrawAllViews.setText(fieldRedrawAllViews.getText());
						}
					}
				}
				catch (PropertyVetoException pve)
				{
					new AppliException(pve).process();
				}

				// Written once per press, only after a key was accepted and stored.
				if (doWriteOptionFile)
					M2k.writeOptionFile();
			}
			catch (AppliException ae)
			{
				ae.process();
			}

			// Repaint runs even when the key was rejected or the write failed.
			this.validate();
			this.repaint();
		}
		
		/**
		 * Release and typed events are ignored; the capture happens entirely in keyPressed.
		 */
		public void keyReleased(KeyEvent e){}
		public void keyTyped(KeyEvent e){}
		
		/**
		 * Accepts a letter held with Alt (codes 65 to 90) or a function key F1 to F12 (codes 112
		 * to 123, with or without modifiers), then rejects a key already shown in another field;
		 * each refusal shows a warning dialog and returns false.
		 */
		private boolean checkKey(KeyEvent e)
		{
			int keyCode = e.getKeyCode();
			String keyText = KeyEvent.getKeyText(keyCode);
			JTextField tfSource = (JTextField) e .getSource();
			String preRac = null;

			if (keyCode >= 65 && keyCode <= 90)							// Verification si les caracteres sont des lettres
				preRac = "Alt+";
			else
				preRac = "";

			// Extended modifiers reflect the keys held at the moment of the press, so
			// ALT_DOWN_MASK tells whether Alt was down with the letter.
			int mask = e.getModifiersEx();
			
			if ((((mask & KeyEvent.ALT_DOWN_MASK) == KeyEvent.ALT_DOWN_MASK) && (keyCode >= 65 && keyCode <=90)) || (keyCode >= 112 && keyCode <= 123))			/* Verification des touches reserve du clavier keyboard (les lettres unquement et les fonctions) */
			{
				// Verification touche non deja configure
				JTextField tf = null;
				// Duplicates are found by comparing displayed text: e.g. pressing Alt+B in the
				// stop field while the start field shows "Alt+B" builds "Alt+B" here and is
				// refused. Cleared fields hold empty text and never match.
				for (int i=0; i<textFields.length; i++)
				{
					tf = textFields[i];
					if (tf != tfSource)
					{
						if (tf.getText().equals(preRac + keyText))
						{
							// The dialog has no parent component, so it is not tied to this
							// panel's window.
							MJOptionPane.showMessageDialog(null, preRac + keyText + " " + res.getString("keyAlreadySetMsg"), res.getString("keyAlreadySetTitle"), JOptionPane.WARNING_MESSAGE);
							return false;
						}
					}
				}

				return true;
			}
			else
			{
				// Reached for a letter without Alt, a digit, or any other key outside the two
				// accepted ranges.
				MJOptionPane.showMessageDialog(null, res.getString("reservedKeyTitleMsg") , res.getString("reservedKeyTitle"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}    
	}
	
	/**
	 * Flags describing the external trigger last configured: the general flag for device types 8,
	 * 11 and 13, the numbered flags for a board revision above zero. All three start false.
	 */
	public static class InfosTriggerExt
	{
		public boolean triggerExterneUsed;
		public boolean triggerExterne1Used;
		public boolean triggerExterne2Used;

		/**
		 * Called whenever start leaves trigger mode and at the start of every updateHardware.
		 */
		public void notUsed()
		{
			triggerExterneUsed = false;
			triggerExterne1Used = false;
			triggerExterne2Used = false;
		}

		/**
		 * Sets only the flag for input 0 or 1; any other number leaves every flag unchanged.
		 */
		public void usedTriggerExt(int numTrigger)
		{
			switch (numTrigger) 
			{
			case NUM_TRIGGER_1:
				triggerExterne1Used = true;
				break;
			case NUM_TRIGGER_2:
				triggerExterne2Used = true;
				break;
			default:
				break;
			}
		}

		/**
		 * Builds a new instance and copies the three booleans rather than calling Object.clone, so
		 * no Cloneable interface is needed and the copy never shares state with this one.
		 */
		@Override
		public InfosTriggerExt clone()
		{
			InfosTriggerExt clone = new InfosTriggerExt();

			clone.triggerExterneUsed = this.triggerExterneUsed;
			clone.triggerExterne1Used = this.triggerExterne1Used;
			clone.triggerExterne2Used = this.triggerExterne2Used;

			return clone;
		}
	}	
}

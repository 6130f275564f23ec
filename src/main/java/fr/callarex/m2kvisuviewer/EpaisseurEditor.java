/*
 * Builds a thickness-measurement settings panel whose widgets each bind to a "/$EPAISSEUR/..."
 * data item, then adjusts which rows are shown from two watched values. createEditor lays out six
 * titled sections side by side and keeps references to the rows whose visibility changes later.
 * Two nested consumer adapters listen to the algorithm type and the calculation mode. An algorithm
 * change calls update(), which relabels the computing-mode text and shows or hides the output and
 * margin rows. A mode change shows or hides the whole processing section, based on the mode
 * combo's selected index.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.thickness.IThicknessManager.THICKNESS_COMPUTING_MODE;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;

import javax.infobus.InvalidDataException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class EpaisseurEditor extends M2mJPanel implements ConsumerContainer
{
	/**
	 * Shared by every instance: it supplies all titles, labels and the editor name from one bundle
	 * keyed on this class.
	 */
	public final static DresourceBundle res = DresourceBundle
			.getBundle(EpaisseurEditor.class);
	/**
	 * Watches "/$EPAISSEUR/typeAlgo"; update() reads its last integer value to choose between
	 * software and embedded layouts.
	 */
	private final ThicknessAlgoCA thicknessAlgoCA;
	/**
	 * Bold value label in the General section, rewritten by update() each time the algorithm
	 * changes.
	 */
	private JLabel computingMode;
	/**
	 * Row holding the analog-output button; hidden in software mode and shown otherwise.
	 */
	private M2mJPanel panelOutput;
	private M2mJPanel panelTTL;
	private M2mJPanel panMargeMax;
	private M2mJPanel panMargeMin;
	/**
	 * Whole processing-parameters section, toggled as a block by ThicknessModeCA.
	 */
	private M2mJPanel panParamTraitement;
	/**
	 * Bound to the same item as thicknessModeCA, which reads this combo's selected index to toggle
	 * panParamTraitement.
	 */
	private IbJComboBox comboModeCalcul;
	private final ThicknessModeCA thicknessModeCA;
	
	public static final int INDEX_COMBO_MODE_CALCUL_WITH_PARAM = 0;
	
	/**
	 * Widgets must exist before the adapters are built, because an adapter callback reaches
	 * update() or the combo, which dereference the panels created here.
	 */
	public EpaisseurEditor()
	{
		createEditor();
		thicknessAlgoCA = new ThicknessAlgoCA(this);
		thicknessAlgoCA.setDataItemName("/$EPAISSEUR/typeAlgo");
		thicknessModeCA = new ThicknessModeCA(this);
		thicknessModeCA.setDataItemName("/$EPAISSEUR/modeCalcul");
	}

	private void createEditor()
	{
		// Column width applied to every text field so all editable values line up at eight
		// characters.
		int tailleEditeurText = 8;
		setLayout(new BorderLayout(5, 5));
		M2mJPanel panMain = new M2mJPanel(new GridBagLayout());
		add(panMain);
		// One constraint object is reused for every section: gridy stays 0 and gridx is bumped
		// after each add, so the six sections form one row, with VERTICAL fill giving them a
		// common height.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.VERTICAL;

		{
			M2mJPanel panGen = new M2mJPanel();
			panGen.setBorder(BorderFactory.createTitledBorder(res
					.getString("General")));
			panMain.add(panGen, c);
			c.gridx++;
			Box b = Box.createVerticalBox();
			panGen.add(b);
			IbJCheckBox check;
			IbJButton button;
			M2mJPanel panActif = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
			check = new IbJCheckBox(res.getString("Actif"));
			check.setDataItemName("/$EPAISSEUR/actif");
			panActif.add(check);
			button = new IbJButton();
			button.setDataItemName("/fr.m2m.multi2000.mesureepaisseurextend.EpaisseurEx.ChoixRafaleAction.$EPAISSEUR");
			panActif.add(button);
			b.add(panActif);
			
			panelOutput = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			panelTTL = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			
			IbJButton ttlButton = new IbJButton();
			ttlButton.setDataItemName("/fr.m2m.multi2000.mesureepaisseurextend.EpaisseurEx.TTLChoiceAction.$EPAISSEUR");

			// ajout du bouton de choix TTL
			panelTTL.add(ttlButton);
			
			b.add(panelTTL);
			M2mJPanel panPorte = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			IbJComboBox comboPorte = new IbJComboBox();
			comboPorte.setDataItemName("/$EPAISSEUR/numPorte");
			// Fixed size keeps the gate combo the same width whatever entries it holds.
			comboPorte.setPreferredSize(new Dimension(91, 22));
			panPorte.add(new JLabel(res.getString("Porte")));
			panPorte.add(comboPorte);
			b.add(panPorte);

			// Panneau affichée le mode de calcul: embedded sw, ...
			M2mJPanel panComputing = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			JLabel typeCalcul = new JLabel(res.getString("computing_type") + " :");
			
			this.computingMode = new JLabel();
			this.computingMode.setFont(this.computingMode.getFont().deriveFont(Font.BOLD));
			// Initial text only, shown until the first algorithm value arrives and update() runs.
			this.computingMode.setText(res.getString("embedded_computing"));
			
			panComputing.add(typeCalcul);
			panComputing.add(this.computingMode);
			b.add(panComputing);
			
			// Bouton de choix de la sortie analogique
			panelOutput = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			
			IbJButton analogButton = new IbJButton();
			analogButton.setDataItemName("/fr.m2m.multi2000.mesureepaisseurextend.EpaisseurEx.AnalogChoiceAction.$EPAISSEUR");

			panelOutput.add(analogButton);
			
			b.add(panelOutput);
		}

		{
			M2mJPanel panFiltre = new M2mJPanel();
			panFiltre.setBorder(BorderFactory.createTitledBorder(res
					.getString("Filtrage")));
			panMain.add(panFiltre, c);
			c.gridx++;
			Box b = Box.createVerticalBox();
			panFiltre.add(b);
			M2mJPanel panMoy = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			IbJtextField textMoy = new IbJtextField();
			textMoy.setDataItemName("/$EPAISSEUR/nbMoyennageMin");
			textMoy.setColumns(tailleEditeurText);
			panMoy.add(new JLabel(res.getString("nb_moy_min")));
			panMoy.add(textMoy);
			b.add(panMoy);
			panMoy = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			textMoy = new IbJtextField();
			textMoy.setDataItemName("/$EPAISSEUR/nbMoyennageMoy");
			textMoy.setColumns(tailleEditeurText);
			panMoy.add(new JLabel(res.getString("nb_moy_moy")));
			panMoy.add(textMoy);
			b.add(panMoy);
			panMoy = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			textMoy = new IbJtextField();
			textMoy.setDataItemName("/$EPAISSEUR/nbMoyennageMax");
			textMoy.setColumns(tailleEditeurText);
			panMoy.add(new JLabel(res.getString("nb_moy_max")));
			panMoy.add(textMoy);
			b.add(panMoy);
			panMoy = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			textMoy = new IbJtextField();
			textMoy.setDataItemName("/$EPAISSEUR/margeFiltrage");
			textMoy.setColumns(tailleEditeurText);
			panMoy.add(new JLabel(res.getString("marge_filtrage")));
			panMoy.add(textMoy);
			b.add(panMoy);
			panMoy = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			textMoy = new IbJtextField();
			textMoy.setDataItemName("/$EPAISSEUR/dynamiqueFiltrage");
			textMoy.setColumns(tailleEditeurText);
			panMoy.add(new JLabel(res.getString("dynamique_filtrage")));
			panMoy.add(textMoy);
			b.add(panMoy);
			
			panMoy = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			textMoy = new IbJtextField();
			textMoy.setDataItemName("/$EPAISSEUR/nbCountNoEcho");
			textMoy.setColumns(tailleEditeurText);
			panMoy.add(new JLabel(res.getString("count_no_echo")));
			panMoy.add(textMoy);
			b.add(panMoy);
		}

		{
			M2mJPanel panCalcul = new M2mJPanel();
			panCalcul.setBorder(BorderFactory.createTitledBorder(res
					.getString("calcul")));
			panMain.add(panCalcul, c);
			c.gridx++;
			Box b = Box.createVerticalBox();
			panCalcul.add(b);
			M2mJPanel panCal = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			IbJtextField textCal = new IbJtextField();
			textCal.setDataItemName("/$EPAISSEUR/epaisseurNominale");
			textCal.setColumns(tailleEditeurText);
			panCal.add(new JLabel(res.getString("epaisseur_nominale")));
			panCal.add(textCal);
			b.add(panCal);
			
			// Kept as a field so update() can hide the minimum-margin row in software mode.
			panMargeMin = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			textCal = new IbJtextField();
			textCal.setDataItemName("/$EPAISSEUR/margeMin");
			textCal.setColumns(tailleEditeurText);
			panMargeMin.add(new JLabel(res.getString("marge_min")));
			panMargeMin.add(textCal);
			b.add(panMargeMin);
			
			// Kept as a field for the same reason as panMargeMin.
			panMargeMax = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			textCal = new IbJtextField();
			textCal.setDataItemName("/$EPAISSEUR/margeMax");
			textCal.setColumns(tailleEditeurText);
			panMargeMax.add(new JLabel(res.getString("marge_max")));
			panMargeMax.add(textCal);
			b.add(panMargeMax);
			
			panCal = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			comboModeCalcul = new IbJComboBox();
			comboModeCalcul.setDataItemName("/$EPAISSEUR/modeCalcul");
			panCal.add(new JLabel(res.getString("mode_calcul")));
			panCal.add(comboModeCalcul);
			b.add(panCal);
			
			panCal = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			IbJCheckBox check = new IbJCheckBox();
			check.setDataItemName("/$EPAISSEUR/calculHDEnable");
			panCal.add(new JLabel(res.getString("calcul_hd")));
			panCal.add(check);
			b.add(panCal);
			
			
		}

		{
			// Assigned to a field so ThicknessModeCA can show or hide this entire section.
			panParamTraitement = new M2mJPanel();
			panParamTraitement.setBorder(BorderFactory.createTitledBorder(res
					.getString("Traitement1")));
			panMain.add(panParamTraitement, c);
			c.gridx++;
			Box b = Box.createVerticalBox();
			panParamTraitement.add(b);
			M2mJPanel panTraintement1 = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			IbJtextField textLongOnde = new IbJtextField();
			textLongOnde.setDataItemName("/$EPAISSEUR/freqPalpeur");
			textLongOnde.setColumns(tailleEditeurText);
			panTraintement1.add(new JLabel(res.getString("Longueur_d_onde")));
			panTraintement1.add(textLongOnde);
			// Unit suffix is plain text, not bound to any data item.
			panTraintement1.add(new JLabel("ns"));
			b.add(panTraintement1);
			panTraintement1 = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			IbJtextField textTolLongOnde = new IbJtextField();
			textTolLongOnde.setDataItemName("/$EPAISSEUR/tolLngOnde");
			textTolLongOnde.setColumns(tailleEditeurText);
			panTraintement1.add(new JLabel(res
					.getString("Tol_Longueur_d_onde")));
			panTraintement1.add(textTolLongOnde);
			panTraintement1.add(new JLabel("%"));
			b.add(panTraintement1);
			panTraintement1 = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			IbJtextField textTolEpaisseur = new IbJtextField();
			textTolEpaisseur.setDataItemName("/$EPAISSEUR/tolEpaisseur");
			textTolEpaisseur.setColumns(tailleEditeurText);
			panTraintement1.add(new JLabel(res.getString("Tol_Epaisseur")));
			panTraintement1.add(textTolEpaisseur);
			panTraintement1.add(new JLabel("mm"));
			b.add(panTraintement1);
			panTraintement1 = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			IbJtextField textNbMesIdentiq = new IbJtextField();
			textNbMesIdentiq.setDataItemName("/$EPAISSEUR/nbMesIdentique");
			textNbMesIdentiq.setColumns(tailleEditeurText);
			panTraintement1.add(new JLabel(res
					.getString("nb_mesure_identique")));
			panTraintement1.add(textNbMesIdentiq);
			b.add(panTraintement1);
			
			panTraintement1 = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			IbJCheckBox check = new IbJCheckBox();
			check.setDataItemName("/$EPAISSEUR/trtEchoDecroissance");
			panTraintement1.add(new JLabel(res.getString("echos_decroissance")));
			panTraintement1.add(check);
			b.add(panTraintement1);
		}

		{
			M2mJPanel panConversion = new M2mJPanel();
			panConversion.setBorder(BorderFactory.createTitledBorder(res
					.getString("mesure")));
			panMain.add(panConversion, c);
			c.gridx++;
			Box b = Box.createVerticalBox();
			panConversion.add(b);
			M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			IbJtextField text = new IbJtextField();
			text.setDataItemName("/$EPAISSEUR/vitesse");
			text.setColumns(tailleEditeurText);
			pan.add(new JLabel(res.getString("vitesse")));
			pan.add(text);
			pan.add(new JLabel("m/s"));
			b.add(pan);
			pan = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			text = new IbJtextField();
			text.setDataItemName("/$EPAISSEUR/offsetConversionmm");
			text.setColumns(tailleEditeurText);
			pan.add(new JLabel(res.getString("offset")));
			pan.add(text);
			pan.add(new JLabel("mm"));
			b.add(pan);
			
			M2mJPanel panelAdjust = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
			IbJButton adjustButton = new IbJButton();
			adjustButton.setDataItemName("/fr.m2m.multi2000.mesureepaisseurextend.EpaisseurEx.SpeedAdjustmentAction.$EPAISSEUR");

			// ajout du bouton d'ajustement
			panelAdjust.add(adjustButton);
			
			b.add(panelAdjust);
		}
		{
			M2mJPanel panVal = new M2mJPanel();
			panVal.setBorder(BorderFactory.createTitledBorder(res
					.getString("valeurs_courantes")));
			panMain.add(panVal, c);
			c.gridx++;
			Box b = Box.createVerticalBox();
			panVal.add(b);
			M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			IbJLabel lab = new IbJLabel();
			lab.setDataItemName("/$EPAISSEUR/epaisseurMinCour");
			// Live values use a 22-point font and a fixed 150x22 preferred size, so the row keeps
			// its width as the displayed number changes length.
			lab.setFont(lab.getFont().deriveFont((float) 22.0));
			lab.setPreferredSize(new Dimension(150, 22));
			pan.add(new JLabel(res.getString("epaisseur_min")));
			pan.add(lab);
			JLabel label = new JLabel("mm");
			label.setFont(label.getFont().deriveFont((float) 22.0));
			pan.add(label);
			b.add(pan);
			pan = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			lab = new IbJLabel();
			lab.setDataItemName("/$EPAISSEUR/epaisseurMoyCour");
			lab.setFont(lab.getFont().deriveFont((float) 22.0));
			lab.setPreferredSize(new Dimension(150, 22));
			pan.add(new JLabel(res.getString("epaisseur_moy")));
			pan.add(lab);
			label = new JLabel("mm");
			label.setFont(label.getFont().deriveFont((float) 22.0));
			pan.add(label);
			b.add(pan);
			pan = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			lab = new IbJLabel();
			lab.setDataItemName("/$EPAISSEUR/epaisseurMaxCour");
			lab.setFont(lab.getFont().deriveFont((float) 22.0));
			lab.setPreferredSize(new Dimension(150, 22));
			pan.add(new JLabel(res.getString("epaisseur_max")));
			pan.add(lab);
			label = new JLabel("mm");
			label.setFont(label.getFont().deriveFont((float) 22.0));
			pan.add(label);
			b.add(pan);
			pan = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
			lab = new IbJLabel();
			// The status row has no unit label, unlike the three thickness rows above it.
			lab.setDataItemName("/$EPAISSEUR/epaisseurStatut");
			lab.setFont(lab.getFont().deriveFont((float) 22.0));
			lab.setPreferredSize(new Dimension(150, 22));
			pan.add(new JLabel(res.getString("epaisseur_status")));
			pan.add(lab);
			b.add(pan);
		}
	}

	/**
	 * Non-visual consumer that stores the algorithm type as an integer and triggers a layout
	 * refresh of its editor.
	 */
	public static class ThicknessAlgoCA extends IbImmConsumerAdapter
	{
		int currentValue;
		EpaisseurEditor editor;

		public ThicknessAlgoCA(EpaisseurEditor editor)
		{
			this.editor = editor;
		}

		/**
		 * The first value received is handled exactly like a later change.
		 */
		public void itemAvailable(Object itemCour, Object lastItem)
		{
			itemChanged(itemCour);
		}

		@Override
		public void itemChanged(Object itemCour)
		{
			// Expects an Integer payload: another type fails the cast, and a null value fails on
			// unboxing with a NullPointerException.
			currentValue = (Integer) ((DefaultImmediateDataItem) itemCour)
					.getValueAsObject();
			updateEditor();
		}

		/**
		 * A null editor turns a received value into a stored value with no visible effect.
		 */
		public void updateEditor()
		{
			if (editor != null)
			{
				editor.update();
			}
		}

		/**
		 * Maps the stored integer to the enum constant with the same ordinal: 0 gives the first
		 * constant, 1 the second. A negative value, or one at or beyond the number of constants,
		 * matches nothing and throws AppliRuntimeException.
		 */
		public THICKNESS_COMPUTING_MODE getCurrentValue()
		{
			THICKNESS_COMPUTING_MODE[] list = THICKNESS_COMPUTING_MODE
					.values();
			for (THICKNESS_COMPUTING_MODE elem : list)
			{
				if (elem.ordinal() == currentValue)
				{
					return elem;
				}
			}
			throw new AppliRuntimeException("Internal error");
		}
	}

	/**
	 * Consumer for "/$EPAISSEUR/modeCalcul" that stores the mode and toggles the processing
	 * section. It can also write a value back to its data item.
	 */
	public static class ThicknessModeCA extends IbImmConsumerAdapter
	{
		int currentValue;
		EpaisseurEditor editor;

		public ThicknessModeCA(EpaisseurEditor editor)
		{
			this.editor = editor;
		}

		public void itemAvailable(Object itemCour, Object lastItem)
		{
			itemChanged(itemCour);
		}

		@Override
		public void itemChanged(Object itemCour)
		{
			// Same payload rules as ThicknessAlgoCA: the value must be a non-null Integer.
			currentValue = (Integer) ((DefaultImmediateDataItem) itemCour)
					.getValueAsObject();
			updateEditor();
		}
		
		/**
		 * Pushes a value to the bound data item; an InvalidDataException is printed and swallowed,
		 * so the caller gets no failure signal.
		 */
		public void setObjetValue(Object value)
		{
			try
			{
				super.dataItemSetValue(value);
			}
			catch (InvalidDataException e)
			{
				e.printStackTrace();
			}
		}

		public void updateEditor()
		{
			if (editor != null)
			{
				
				// Uses the combo's selected index rather than currentValue. Index 0 hides the
				// section and any later index shows it, so -1 (no selection) also hides it.
				if (editor.comboModeCalcul.getSelectedIndex() > 0)
				{
					editor.panParamTraitement.setVisible(true);
				}
				else
				{
					editor.panParamTraitement.setVisible(false);
				}
			}
		}

		/**
		 * Same ordinal lookup as in ThicknessAlgoCA, throwing AppliRuntimeException when no
		 * constant has that ordinal.
		 */
		public THICKNESS_COMPUTING_MODE getCurrentValue()
		{
			THICKNESS_COMPUTING_MODE[] list = THICKNESS_COMPUTING_MODE
					.values();
			for (THICKNESS_COMPUTING_MODE elem : list)
			{
				if (elem.ordinal() == currentValue)
				{
					return elem;
				}
			}
			throw new AppliRuntimeException("Internal error");
		}
	}

	/**
	 * Returns the two adapters, which are not Swing components, through the ConsumerContainer
	 * contract; the bound widgets are not listed here.
	 */
	public Object[] getVisitable()
	{
		return new Object[] { this.thicknessAlgoCA, this.thicknessModeCA };
	}

	public String getEditorName()
	{
		return res.getString("editorName");
	}

	/**
	 * Called on every algorithm change. Software mode relabels the computing type and hides the
	 * analog-output and both margin rows. Any other mode restores them. The TTL row is shown in
	 * both cases.
	 */
	public void update()
	{
		// Throws AppliRuntimeException if the stored algorithm integer matches no enum ordinal,
		// before any widget is touched.
		THICKNESS_COMPUTING_MODE mode = this.thicknessAlgoCA.getCurrentValue();
		
		if (mode == THICKNESS_COMPUTING_MODE.SOFTWARE_THICKNESS)
		{
			this.computingMode.setText(res.getString("software_computing"));
			this.panelTTL.setVisible(true);
			this.panelOutput.setVisible(false);
			this.panMargeMax.setVisible(false);
			this.panMargeMin.setVisible(false);
		}
		else
		{
			this.computingMode.setText(res.getString("embedded_computing"));
			this.panelTTL.setVisible(true);
			this.panelOutput.setVisible(true);
			this.panMargeMax.setVisible(true);
			this.panMargeMin.setVisible(true);	
		}
	}

	public Icon getIcon()
	{
		// Resolves the image from the classpath root through the class loader, so the path is not
		// relative to this class's package.
		ClassLoader cl = getClass().getClassLoader();
		String resourcePath = "fr/callarex/images/";
		URL url = cl.getResource(resourcePath + "paramUS.gif");
		ImageIcon icon = new ImageIcon(url); 
		return icon;
		
	}
}

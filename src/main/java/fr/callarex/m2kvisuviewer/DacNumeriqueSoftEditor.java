/*
 * Builds a Swing editor for a table of soft digital DAC points, with each control bound to an
 * infobus data item under /$ControleCour. The constructor calls createEditor(true), which builds a
 * header row (colour swatch, activation check box, post-gain spinner, common check box and gate
 * combo), the point table with unit combo editors, and a button bar for add, insert, remove, save
 * and load. The consumer adapters returned by getVisitable receive item values, redraw the colour
 * icon and enable or disable the header controls. The insert and remove listeners convert selected
 * view rows into model rows through the TableSorter before editing the model. The check box's
 * setSelected override relies on the buttons that createPanelBoutons assigns.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.models.DefaultTransformedUnitTableModel;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.ibswing.M2mIbJcomboBox;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.TableModelEditionDacNumSoft;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.m2m.scenario.comands.ButtonCommand;
import fr.m2m.scenario.comands.CheckBoxCommand;
import fr.m2m.scenario.comands.ComboBoxCommand;
import fr.m2m.scenario.comands.SpinnerCommand;
import fr.m2m.scenario.comands.TableCommand;
import fr.callarex.application.M2k;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.infobus.InvalidDataException;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableModel;

/**
 * Editeur de la DAC numerique soft.
 */

public class DacNumeriqueSoftEditor	extends M2mJPanel
								implements  ConsumerContainer {

	/** Initialisation des messages */
	private static DresourceBundle res = DresourceBundle.getBundle(DacNumeriqueEditor.class);
	/**
	 * Most labels, tooltips and dialog texts come from this bundle; res is used only for the
	 * insert button tooltip.
	 */
	private static DresourceBundle resDacGen= DresourceBundle.getBundle(DacEditor.class);


	// Panel courant
	private transient M2mJPanel panCentre;

	private transient JLabel color;

	private transient Component dacDetailsEditorNum;
	/**
	 * Bound to currentDacNumSoftRGB in createEditor. It converts incoming integer values into
	 * couleurDac and sends colours picked by the user back as RGB integers.
	 */
	private transient ColorConsumer colorConsumer=new ColorConsumer();

	private transient IbJCheckBox ibsDacCommune;
	private transient JLabel labelDacCommune;


	/**
	 * Both adapters get their data item names in getParamDetailsEditor. Only dacEtatCA is listed
	 * in visitables.
	 */
	private transient DacEtatCA dacEtatCA=new DacEtatCA();
	private transient DacCommonCA dacCommonCA=new DacCommonCA();



	/**
	 * Stays null until ColorConsumer receives a value. It is passed as is to getSourceIcon and as
	 * the chooser's initial colour.
	 */
	private transient Color couleurDac;

	private transient  IbJtableCalibre ibgen ;

	private transient IbJSpinnerLight gainApres ;
	private transient JLabel labelGainApres;



	private transient M2mJPanel panDacGeneM;

	private transient M2mIbJcomboBox comboPorte;

	private transient M2mIbJButton addButton;
	private transient  JButton insertButton;

	private transient JButton removeButton;

	/**
	 * Last activation and common values received by DacEtatCA and DacCommonCA.
	 */
	private transient boolean dacEtat;
	private transient boolean dacCommon;

	/**
	 * Field initializers run in declaration order, so both consumers are already built when this
	 * array is filled.
	 */
	private final Object[] visitables = new Object[] { colorConsumer,dacEtatCA};



	/**
	 * Constructor.
	 */
	public DacNumeriqueSoftEditor()
		{
		super();
		createEditor(true);
		}


	public void createEditor(boolean create)
	{
		// Layout du conteneur
		setLayout(new BorderLayout());
		
		// With create false only a placeholder label is shown, and none of the component fields
		// are assigned.
		if(!create)
		{
			panCentre= new M2mJPanel();
			panCentre.add(new JLabel("Option not available"));
			add(panCentre, BorderLayout.CENTER);
			return;
		}
		

		M2mJPanel panMain = new M2mJPanel(new FlowLayout());
		
		
		
		JLabel ibNomDac=new JLabel("TCG S.");
		
		@SuppressWarnings("serial")
		IbJCheckBox ibEtatDac = new IbJCheckBox()
		{
			// Selecting or clearing the activation box also enables or disables the add, insert
			// and remove buttons, so these fields must already be set.
			public void setSelected(boolean b)
			{
				super.setSelected(b);
				addButton.setEnabled(b);
				insertButton.setEnabled(b);
				removeButton.setEnabled(b);

			}
		};
		
		ibEtatDac.setBackground(panMain.getBackground());
		// Same data item as dacEtatCA, so the check box and the adapter follow the same activation
		// value.
		ibEtatDac.setDataItemName("/$ControleCour/currentDacNumSoftEtat");
		
		CheckBoxCommand.createCommand(CommandList.DacSoftEtat.getID(), ibEtatDac);
		
		
		color=new JLabel();
		color.setOpaque(true);
		color.addMouseListener(new ColorListener(color));
		color.setToolTipText(resDacGen.getString("tooltip_dac_color"));
		// The icon is drawn from couleurDac, which is normally still null here; ColorConsumer
		// redraws it when a value arrives.
		color.setIcon(DacEditor.getSourceIcon(this,couleurDac,20));
		colorConsumer.setDataItemName("/$ControleCour/currentDacNumSoftRGB");
		
		M2mJPanel panDacGene=new  M2mJPanel(new BorderLayout());


		M2mJPanel panDacGeneL=new  M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panDacGeneM=new  M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		
	
		
		panDacGene.add(panDacGeneL,BorderLayout.WEST);
		panDacGene.add(panDacGeneM,BorderLayout.CENTER);

		panDacGeneM.add(ibEtatDac);
		panDacGeneM.add(new JLabel(resDacGen.getString("Active"),JLabel.RIGHT));

	
		panDacGeneL.add(color);
		panDacGeneL.add(ibNomDac);

		panDacGeneL.add(new JLabel("  "));
	
		panDacGeneM.add(ibEtatDac);
		panDacGeneM.add(new JLabel(resDacGen.getString("Active"),JLabel.RIGHT));

		gainApres= new IbJSpinnerLight() ;
		gainApres.setDataItemName("/$ControleCour/currentDacNumSoftGainApres");
		panDacGeneM.add(gainApres);

		labelGainApres=new JLabel(resDacGen.getString("gainApres"));
		panDacGeneM.add(labelGainApres);

		labelDacCommune=new JLabel(resDacGen.getString("dacCommune"),JLabel.RIGHT);

		ibsDacCommune= new IbJCheckBox();
		ibsDacCommune.setDataItemName("/$ControleCour/currentDacNumSoftCommon");
		panDacGeneM.add(Box.createHorizontalStrut(15));
		panDacGeneM.add(labelDacCommune);
		panDacGeneM.add(ibsDacCommune);

		

		// Called mainly for its side effect of binding dacEtatCA and dacCommonCA. The returned
		// panel stays hidden and is never added to a container.
		dacDetailsEditorNum=	getParamDetailsEditor();

		dacDetailsEditorNum.setVisible(false);

		panCentre=new M2mJPanel(new BorderLayout());
	
		SpinnerCommand.createCommand(CommandList.DacSoftGainAfter.getID(), gainApres);

	
		panDacGeneM.add(Box.createHorizontalStrut(15));	

		comboPorte=new M2mIbJcomboBox();
		comboPorte.setDataItemName("/$ControleCour/dacNumSoftIndexPorte");
		comboPorte.setPreferredSize(new Dimension(80, 20));
	
		panDacGeneM.add(comboPorte);
		
		ComboBoxCommand.createCommand(CommandList.DacSoftGate.getID(), comboPorte);
	

		// Slots 1 and 2 hold unit combo boxes for the position (G_parcoursSonore) and amplitude
		// (G_dac) units; slot 0 is left null.
		DefaultCellEditor[] cellEditor=new DefaultCellEditor[3];

		cellEditor[0]=null;

		IbUaJComboBox ucombo;
		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/currentDacNumSoftPositionPtCurrentUnit");
		cellEditor[1]=  new DefaultCellEditor(ucombo);
		
		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_dac");
		ucombo.setDataItemName("/$ControleCour/currentDacNumSoftAmplitudePtCurrentUnit");
		cellEditor[2]=  new DefaultCellEditor(ucombo);


		M2mGeneralPanelDefault pan=new  M2mGeneralPanelDefault();
		ibgen=pan.addIbJTable(7,0,"/$ControleCour/currentTableModelEditionDacNumSoft",cellEditor,null,null,true,false,false,false,false,false,false,new GridBagConstraints());

		// Columns share the table width instead of scrolling horizontally, and fixed header order
		// keeps click column indices stable for ActionMouseListener.
		ibgen.setAutoResizeMode(ibgen.AUTO_RESIZE_ALL_COLUMNS);
		ibgen.getTableHeader().setReorderingAllowed(false);

		// Clicks on the table are forwarded to the model as column operations on the selected
		// rows.
		ibgen.addMouseListener(new ActionMouseListener());

		JScrollPane panTable=new JScrollPane(ibgen);
		panTable.createVerticalScrollBar();

		TableCommand.createCommand(CommandList.DacSoftTable.getID(), ibgen);

		ibgen.setRowHeight(24);


		
		// The table fills the centre, the header row sits above it and the buttons below it.
		panCentre.add(panTable, BorderLayout.CENTER);
		panCentre.add(panDacGene, BorderLayout.NORTH);
		panCentre.add(createPanelBoutons(), BorderLayout.SOUTH);
		add(panCentre, BorderLayout.CENTER);
		
		
	}


	/**
	 * Comptroller for detailed configuration panel of the DAC.
	 * @return Panel of the DAC.
	 */

	private Component getParamDetailsEditor()
	{

		// The activation and common flags are read through consumer adapters, which feed dacEtat
		// and dacCommon.
		dacEtatCA.setDataItemName("/$ControleCour/currentDacNumSoftEtat");

		dacCommonCA.setDataItemName("/$ControleCour/currentDacNumSoftCommon");


		M2mJPanel panReturn=new  M2mJPanel(new BorderLayout());
		

		// Only slots 1 and 2 are filled: the begin-transition axis unit and the threshold
		// amplitude unit.
		DefaultCellEditor[] cellEditor=new DefaultCellEditor[6];
		//Configuration du beginTransition on choisi le type d'axe X et l'unité
		IbUaJComboBox ucombo;
		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$TABLEMODELMANAGER/dacDetailsBeginCurrentUnit");
		cellEditor[1]=  new DefaultCellEditor(ucombo);

		//Configuration du seuil : on choisit l'unité d'amplitude
		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_amplitude");
		ucombo.setDataItemName("/$TABLEMODELMANAGER/dacDetailsThresholdCurrentUnit");
		cellEditor[2]=  new DefaultCellEditor(ucombo);

			

		// Columns 1 and 2 are given the sound-path and amplitude unit groups for conversion.
		DefaultTransformedUnitTableModel umodel= new DefaultTransformedUnitTableModel();
		UnitsManager umanager=UnitsManagerFactory.getCurrentUnitsManager();

		umodel.setColumnConvertUnit(umanager.getUnitsGroup("G_parcoursSonore"),1);
		umodel.setColumnConvertUnit(umanager.getUnitsGroup("G_amplitude"),2);
		

		M2mJPanel panel = new M2mJPanel(new GridLayout(1,2));

		panel=new  M2mJPanel(new FlowLayout(FlowLayout.CENTER));
	
		panReturn.add(panel,BorderLayout.CENTER);

		// The returned panel holds only an empty centred flow panel.
		return panReturn;

	}


	/**
	 * Cree le panel des boutons d'ajout, d'insertion, de suppression,
	 * de sauvegarde et de chargement.
	 * @return Le panel des boutons.
	 */

	public JPanel createPanelBoutons() {
		// No listener is attached here; the button acts only through its data item name.
		addButton = new  M2mIbJButton();
		addButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AjouterPointDacNumSoftAction.$ControleCour");
		ButtonCommand.createButtonCommand(CommandList.DacSoftAdd.getID(), addButton);

		ClassLoader cl = getClass().getClassLoader();
		String resourcePath = "fr/callarex/images/";
		URL url = cl.getResource(resourcePath + "RowInsert24.gif");
		ImageIcon icone = new ImageIcon(url);
		insertButton = new JButton(icone);
		insertButton.setToolTipText(res.getString("insertTooltTip"));
		insertButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {

				// Insertion needs exactly one selected row. An empty selection and a multiple
				// selection each show their own warning.
				int[] rowSel = ibgen.getSelectedRows();
				if (rowSel == null ||
						rowSel.length == 0)
				{
					MJOptionPane.showMessageDialog(null,
							resDacGen.getString("Option_impossible"),
							resDacGen.getString("Insersion"),
							JOptionPane.WARNING_MESSAGE);
				} else {
					if (rowSel.length > 1){
						MJOptionPane.showMessageDialog(null,
								resDacGen.getString("Option_impossible1"),
								resDacGen.getString("Insersion"),
								JOptionPane.WARNING_MESSAGE);
					} else {
						// The dialog returns 0 for insert before, 1 for insert after, 2 for cancel
						// and -1 when closed; only 0 and 1 change the table.
						Object[] options = {resDacGen.getString("Ins_rer_avant"),
								resDacGen.getString("Ins_rer_apr_s"),
								resDacGen.getString("Cancel")};
						int n = JOptionPane.showOptionDialog(null,(resDacGen.getString("Etes_vous_s_r_de")) ,
								resDacGen.getString("Confirmation"),
								JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE,
								null,
								options,
								options[0]);
						if (n == 0 || n == 1){
							//Le model propre à la table
							TableModel model ;
							// Selected indices are view rows. When a TableSorter sits between the
							// view and the model, they are mapped to model rows; for example,
							// sorted view row 0 may be model row 3, and insertRow gets 3.
							TableModel tm = ibgen.getTransformedTableModel().getSourceTableModel();
							if (tm instanceof TableSorter )
							{
								TableSorter ts = (TableSorter)tm;
								model= ts.getModel();
								rowSel = ts.getRowsModelFromModelSorter(rowSel);
							}else
								model= tm;
							try {
								// The boolean passed to insertRow chooses the side: true inserts
								// before the selected row, false inserts after it.
								if (n == 0 )
									//Insertion avant
									((TableModelEditionDacNumSoft)model).insertRow(rowSel[0],true);
								else
									//Insertion après
									((TableModelEditionDacNumSoft)model).insertRow(rowSel[0],false);
							} catch (Exception exc) {
								(new AppliException(exc)).process();
							}

							// The selection is cleared and the structure reported as changed even
							// if the insert threw, so the view reloads from the model either way.
							ibgen.clearSelection();
							((TableModelEditionDacNumSoft)model).fireTableStructureChanged();

						}
					}
				}

			}
		});
		ButtonCommand.createButtonCommand(CommandList.DacSoftInsert.getID(), insertButton);
		

		cl = getClass().getClassLoader();
		resourcePath = "fr/callarex/images/";
		url = cl.getResource(resourcePath + "srcRemove.gif");
		icone = new ImageIcon(url);
		removeButton = new JButton(icone);
		removeButton.setToolTipText(resDacGen.getString("removeTooltTip"));

		removeButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {


				// Removal accepts any number of selected rows and asks for confirmation first;
				// only OK goes on.
				int[] rowSel = ibgen.getSelectedRows();
				if (rowSel == null ||
						rowSel.length == 0)
				{
					MJOptionPane.showMessageDialog(null,
							resDacGen.getString("Option_impossible"),
							resDacGen.getString("Suppression"),
							JOptionPane.WARNING_MESSAGE);
				} else  if ( MJOptionPane.showConfirmDialog(null,
						resDacGen.getString("Etes_vous_s_r_de1"),
						resDacGen.getString("Confirmation"),
						JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION){
					//Le model propre à la table
					TableModel model ;
					// Same view-to-model row mapping as the insert action, so removeRow receives
					// model indices.
					TableModel tm = ibgen.getTransformedTableModel().getSourceTableModel();
					if (tm instanceof TableSorter )
					{
						TableSorter ts = (TableSorter)tm;
						model= ts.getModel();
						rowSel = ts.getRowsModelFromModelSorter(rowSel);
					}else
						model= tm;
					try {
						//suppression
						((TableModelEditionDacNumSoft)model).removeRow(rowSel);
					} catch (Exception exc) {
						// A failed removal is only printed, unlike insertion, which reports
						// through AppliException; the view is still refreshed afterwards.
						exc.printStackTrace();
					}
					ibgen.clearSelection();
					((TableModelEditionDacNumSoft)model).fireTableStructureChanged();
				}

			}
		});
		ButtonCommand.createButtonCommand(CommandList.DacSoftRemove.getID(), removeButton);

		M2mJPanel panButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER,10,10));

		panButton.add(addButton);
		panButton.add(insertButton);
		panButton.add(removeButton);

		// The save and load buttons act only through their data item names and have no local
		// listener.
		M2mIbJButton saveButton = new M2mIbJButton();
		saveButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.DacNumeriqueSoftSave.$ControleCour");

		panButton.add(saveButton);
		
		M2mIbJButton openButton = new M2mIbJButton();
		openButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.DacNumeriqueSoftLoad.$ControleCour");
		
		panButton.add(openButton);
		
		return panButton;

	}

	


	// @return Les objets visitables.
		public Object[] getVisitable() { return visitables; }

	/**
	 * Gestion de la couleur.
	 * Il y a un ConsumerAdapter qui renseigne et l'ihm et chaque source d'item  concernée.
	 */
	private class ColorConsumer extends IbImmConsumerAdapter{

		/**
		 * Récupère le la valeur et la transforme en Color.
		 * Initialise la source de couleur.
		 * Rafraîchit l'icone de couleur de la DAC.
		 */
		public void itemChanged(Object itemCour) {
			// Controle de la classe
			if (! (itemCour instanceof  fr.ralbetor.infobus.producers.NumberImmediateDataItem)) {
				// Items that are not numeric are reported and ignored, leaving couleurDac and the
				// icon unchanged.
				new AppliException("Classe inattendue" +
						itemCour.getClass() + " au lieu de " +
				"NumberImmediateDataItem").process();
				return;
			}

			// new Color(int) reads the low 24 bits as RGB and forces full opacity; for example,
			// 0xFF0000 gives opaque red.
			int val = ((Number) (((NumberImmediateDataItem)itemCour).getValueAsObject())).intValue();
			couleurDac= new Color(val);
			color.setIcon(DacEditor.getSourceIcon(DacNumeriqueSoftEditor.this,couleurDac,20));

		}

		/**
		 * Envoi la nouvelle couleur au consommateur enregistré.
		 */
		public void setIntValue(int i) throws AppliException
		{
			// Values come from Color.getRGB, which includes alpha bits, so opaque red is sent as
			// 0xFFFF0000 (-65536). Color(int) ignores those bits, so the colour is read back
			// unchanged.
			Integer v = new Integer(i);
			try {
				dataItemSetValue(v);
			} catch(InvalidDataException ide) {
				throw new AppliException(ide);
			}
		}

	} // class ColorConsumer

	private class DacEtatCA extends IbImmConsumerAdapter
	{
		public void itemAvailable(Object itemCour,
				Object lastItem)
		{
			// The initial value is applied through the same path as later changes, so the controls
			// are enabled correctly from the start.
			itemChanged(itemCour);
		} // itemAvailable(...)

		public void itemChanged(Object itemCour)
		{

			Object o=( (NumberImmediateDataItem )itemCour).getValueAsObject();
			// The item's value is cast straight to Boolean. The add button is not toggled here but
			// only by the check box's setSelected override.
			dacEtat=(Boolean) o;

			gainApres.setEnabled(dacEtat);
			comboPorte.setEnabled(dacEtat);
			removeButton.setEnabled(dacEtat);
			insertButton.setEnabled(dacEtat);
			ibsDacCommune.setEnabled(dacEtat);
			labelGainApres.setEnabled(dacEtat);
			labelDacCommune.setEnabled(dacEtat);
		} // itemChanged(Object)
	}
	private class DacCommonCA extends IbImmConsumerAdapter
	{
		public void itemAvailable(Object itemCour,
				Object lastItem)
		{
			itemChanged(itemCour);
		} // itemAvailable(...)

		public void itemChanged(Object itemCour)
		{

			Object o=( (NumberImmediateDataItem )itemCour).getValueAsObject();
			// The common flag is only stored and does not change any control.
			dacCommon=(Boolean) o;


		} // itemChanged(Object)
	}


	/**
	 * Listener sur le panel de la couleur.
	 * Permet de changer la couleur de la DAC.
	 */
	protected class ColorListener extends MouseAdapter
	{
		private final Component comp;

		/**
		 * Constructeur de ColorListener
		 * @param c Composant sur lequel s'approte le Listener.
		 */
		public ColorListener (Component c){
			super();
			comp=c;
		}

		/**
		 * Lors d'un double clic case gauche, permet de changer la couleur de cette source.
		 */
		public void mouseClicked(MouseEvent e) {

			// Only a double click with the left button opens the chooser.
			if ((e.getButton()== MouseEvent.BUTTON1) && (e.getClickCount() == 2)  ){
				// The chooser returns null when cancelled, and setDacColor then does nothing.
				Color c= JColorChooser.showDialog(null,resDacGen.getString("couleur_dac"), couleurDac);
			
					((JLabel)comp).setIcon(DacEditor.getSourceIcon(DacNumeriqueSoftEditor.this,couleurDac,20));
				
				// The label icon is first redrawn from the stored couleurDac, not from c.
				// couleurDac changes only in ColorConsumer.itemChanged.
				setDacColor(c);
			}

		}
	}

	/**
	 * Envoie la nouvelle couleur de la DAC au consommateur de couleur.
	 * @param c Nouvelle couleur de la source.
	 */
	void setDacColor(Color c) {
		try {
			// A null colour returns at once, and a failed send is reported through
			// AppliException.process.
			if (c==null) return;
			colorConsumer.setIntValue(c.getRGB());
		} catch (AppliException ae) {
			ae.process();
		}
	}

	/**
	 * Permet de modifier la couleur de fond sur ce composant et tous ceux
	 * qu'il contient (recursivement).
	 * @param c couleur de fond que l'on veut fixer
	 */
	public void setSourceColor(Color c){
		this.setBackground(c);
		// The recursive call sets this component's background again, then walks down its children.
		setSourceColor(c,this);
	}

	/**
	 * Permet de modifier la couleur de fond sur ce composant et tous ceux
	 * qu'il contient (recursivement).
	 * @param color couleur de fond que l'on veut fixer
	 * @param comp composant a changer
	 */
	public void setSourceColor(Color color, Component comp) {
		// A scroll pane and everything inside it, including the point table, keep their own
		// colours.
		if (comp instanceof JScrollPane){
			return; // Evite de changer la couleur de la barre de scroll
		}
		comp.setBackground(color);
		if (comp instanceof Container){
			Component[] tab= ((Container)comp).getComponents();
			if (tab!=null){
				for (int i=0; i< tab.length; i++){
					setSourceColor(color,tab[i]);
				}
			}
		}
	}



	/**
	 * Listener de la table.
	 * Permet d'associer une action à un clic souris sur une colonne de la table.
	 *
	 */
	private class ActionMouseListener  extends  MouseInputAdapter {
		public void mouseClicked(MouseEvent e) {
			// columnAtPoint returns -1 when the click falls outside every column, and such clicks
			// are ignored.
			final int column=ibgen.columnAtPoint ( e.getPoint() );
			if (column==-1) return;



			// Unlike the button actions, this cast assumes the source model is always a
			// TableSorter.
			final TableSorter ts=(TableSorter)ibgen.getTransformedTableModel().getSourceTableModel();
			final TableModelEditionDacNumSoft model=(TableModelEditionDacNumSoft)(ts.getModel());
			// The mouse button, the clicked column and the selected rows, mapped to rows of the
			// unsorted model, are passed to the model.
			model.doOperationOnColumn(e.getButton(),column, ts.getRowsModelFromModelSorter(ibgen.getSelectedRows()));

		}


	}

	/**
	 * Listener de la table de details, sans action.
	 */
	private class ActionMouseListenerDetail  extends  MouseInputAdapter {
		/**
		 * Clicks are ignored.
		 */
		public void mouseClicked(MouseEvent e) {
		}


	}

	ReglagesUs getReglagesActif() {
		// Returns null when no M2k data is loaded; otherwise it returns the active setting of the
		// control configuration.
		if(M2k.getIhmStatic().getM2kData()!=null) {
			return M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
		} else
			return null;
	}

} // class DacNumeriqueSoftEditor

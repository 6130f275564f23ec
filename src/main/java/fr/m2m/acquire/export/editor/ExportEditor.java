/*
 * Builds a Swing panel for choosing how acquisition data is exported, then runs the export through
 * a shared ExportData model. createEditor lays out sidebar sections for output format, salvo and
 * gate selection and data types, and wires two buttons. Each button copies widget state into the
 * model, then exports on a new thread while a wait cursor is shown. ConfigNameCA watches the
 * current configuration name; on a change it calls updateEditor, which refreshes the model and
 * rebuilds the salvo and gate check boxes. createEditor must run first, since every other method
 * reads the widgets it creates.
 */
package fr.m2m.acquire.export.editor;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.acquire.export.ExportData;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.javax.swing.slider.SideBar;
import fr.m2m.javax.swing.slider.SideBarSection;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Composant d'edition des parametres d'export.
 *
 */
public class ExportEditor extends M2mJPanel implements ConsumerContainer
{
	/**
	 * Supplies every label and message text shown by this editor.
	 */
	public static final DresourceBundle res = DresourceBundle.getBundle(ExportEditor.class);
	
	/**
	 * Consumer bound to the current configuration name item. getVisitable hands it out, and it
	 * reloads the editor whenever that item changes.
	 */
	ConfigNameCA configNameCA=new ConfigNameCA();

	JButton buttonExportData = new JButton("Export");
	
	JButton buttonExportMFMC = new JButton("MFMC Export");
	
	/**
	 * The single export model written by updateStructFromEditor and read by both export threads,
	 * so the two buttons share the same settings and salvo selection.
	 */
	private final ExportData currentExportData=new ExportData();

	JComboBox comboType;

	JComboBox comboSeparatorField;
	JComboBox comboSeparatorElement;
	
	JCheckBox checkPosCarto;
	JCheckBox checkPosCoder;
	JCheckBox checkAmplitude;
	JCheckBox checkTOF;

	JCheckBox checkAscanElem;
	JCheckBox checkAscanSum;

	JCheckBox checkTFMImage;
	JCheckBox checkTFMEchoDynH;
	JCheckBox checkTFMEchoDynV;
	
	JCheckBox checkTTL;
	JCheckBox checkDAC;
	
	M2mJPanel panelSalvo = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
	/**
	 * Rows mirror ExportData.getSalvoInfo(): one check box per salvo and, for each salvo, one per
	 * gate, so updateStructFromEditor can read them back with the same indices.
	 */
	JCheckBox[] tabCheckSalvo;
	JCheckBox[][] tabCheckGate;
	
	/**
	 * Methode de test.
	 */
	public static void main(String[] args)
	{
		ExportEditor editor=new ExportEditor();
		
		JFrame frameTest=new JFrame();
		frameTest.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frameTest.setSize(500,600);
		frameTest.add(editor.createEditor());
		frameTest.setVisible(true);
	}
	
	/**
	 * Creates all widgets and listeners and returns this panel. The combo boxes and check boxes it
	 * assigns are dereferenced later by updateStructFromEditor, so they must exist before any
	 * export click.
	 */
	public M2mJPanel createEditor()
	{
		setLayout(new BorderLayout());
		
		SideBar sideBar=new SideBar(SideBar.SideBarMode.TOP_LEVEL,true,300,true);

		M2mJPanel panelFormat=new M2mJPanel(new BorderLayout());
		M2mJPanel panelLocal=new M2mJPanel(new GridLayout(3,3));

		panelLocal.add(new JLabel(res.getString("type_export")));
		// Index 0 means one line per shot; updateStructFromEditor only tests whether index 0 is
		// chosen.
		comboType=new JComboBox(
				new String[]{res.getString("one_line_shot"),res.getString("one_line_trigger")});
		panelLocal.add(comboType);
		
		
		panelLocal.add(new JLabel(res.getString("field_separator")));
		comboSeparatorField=
			new JComboBox(new String[]{";",",","!","=", " "});
		// The field separator starts on ';' (index 0), while the element separator below starts on
		// the space (index 4).
		comboSeparatorField.setSelectedIndex(0);
		panelLocal.add(comboSeparatorField);

		panelLocal.add(new JLabel(res.getString("element_separator")));
		comboSeparatorElement=new JComboBox(new String[]{";",",","!","=",  " "});
		comboSeparatorElement.setSelectedIndex(4);
		panelLocal.add(comboSeparatorElement);
		
		panelFormat.add(panelLocal,BorderLayout.NORTH);
		
		SideBarSection ssFormat=new SideBarSection(sideBar,res.getString("format"),panelFormat,null);
		
		sideBar.addSection(ssFormat);
		
		
		// A placeholder salvo and gate shown before any data is loaded; updateEditorFromStruct
		// later replaces both arrays and the panel content with the real list.
		tabCheckSalvo=new JCheckBox[1];
		tabCheckGate=new JCheckBox[1][1];
		
		Box bb=Box.createVerticalBox();
		bb.setBackground(panelSalvo.getBackground());
		
		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		tabCheckSalvo[0]=new JCheckBox("Salvo 1");
		tabCheckSalvo[0].setBackground(panelLocal.getBackground());
		panelLocal.add(tabCheckSalvo[0]);
		bb.add(panelLocal);
		
		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		tabCheckGate[0][0]=new JCheckBox("Gate 1");
		tabCheckGate[0][0].setBackground(panelLocal.getBackground());
		panelLocal.add(new JLabel("    "));
		panelLocal.add(tabCheckGate[0][0]);
		bb.add(panelLocal);
		
		panelSalvo.add(bb);
		
		SideBarSection ssSalvo=new SideBarSection(sideBar,res.getString("salvo_selection"),panelSalvo,null);
		
		sideBar.addSection(ssSalvo);
		
		// Nested sidebar that groups the data-type check boxes; it becomes the data selection
		// section of the top-level sidebar.
		SideBar sideBarData=new SideBar(SideBar.SideBarMode.INNER_LEVEL,true,300,true);

		M2mJPanel panelPosition=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		bb=Box.createVerticalBox();
		bb.setBackground(panelPosition.getBackground());

		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		checkPosCarto=new JCheckBox(res.getString("positions"));
		checkPosCarto.setBackground(panelLocal.getBackground());
		panelLocal.add(checkPosCarto);
		bb.add(panelLocal);
	
		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		checkPosCoder=new JCheckBox(res.getString("coder"));
		checkPosCoder.setBackground(panelLocal.getBackground());
		panelLocal.add(checkPosCoder);
		bb.add(panelLocal);
	
		panelPosition.add(bb);
		
		SideBarSection ssPos=new SideBarSection(sideBarData,res.getString("positions"),panelPosition,null);
		sideBarData.addSection(ssPos);

		
		M2mJPanel panelPeak=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		bb=Box.createVerticalBox();
		bb.setBackground(panelPosition.getBackground());

		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		checkAmplitude=new JCheckBox(res.getString("amplitude"));
		checkAmplitude.setBackground(panelLocal.getBackground());
		panelLocal.add(checkAmplitude);
		bb.add(panelLocal);

		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		checkTOF=new JCheckBox(res.getString("tof"));
		checkTOF.setBackground(panelLocal.getBackground());
		panelLocal.add(checkTOF);
		bb.add(panelLocal);

		panelPeak.add(bb);
		SideBarSection ssPeak=new SideBarSection(sideBarData,res.getString("peak_values"),panelPeak,null);
		sideBarData.addSection(ssPeak);
		
		
		M2mJPanel panelAscan=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		bb=Box.createVerticalBox();
		bb.setBackground(panelPosition.getBackground());
		
		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		checkAscanElem=new JCheckBox(res.getString("ascan_elem"));
		checkAscanElem.setBackground(panelLocal.getBackground());
		panelLocal.add(checkAscanElem);
		bb.add(panelLocal);

		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		checkAscanSum=new JCheckBox(res.getString("ascan_sum"));
		checkAscanSum.setBackground(panelLocal.getBackground());
		panelLocal.add(checkAscanSum);
		bb.add(panelLocal);

		panelAscan.add(bb);
		SideBarSection ssAscan=new SideBarSection(sideBarData,res.getString("signals_values"),panelAscan,null);
		sideBarData.addSection(ssAscan);
		
		//*************TFM
		M2mJPanel panelTFM=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		bb=Box.createVerticalBox();
		bb.setBackground(panelPosition.getBackground());
		
		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		checkTFMImage=new JCheckBox(res.getString("tfm_image"));
		checkTFMImage.setBackground(panelLocal.getBackground());
		panelLocal.add(checkTFMImage);
		bb.add(panelLocal);

		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		checkTFMEchoDynH=new JCheckBox(res.getString("tfm_echo_h"));
		checkTFMEchoDynH.setBackground(panelLocal.getBackground());
		panelLocal.add(checkTFMEchoDynH);
		bb.add(panelLocal);

		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		checkTFMEchoDynV=new JCheckBox(res.getString("tfm_echo_v"));
		checkTFMEchoDynV.setBackground(panelLocal.getBackground());
		panelLocal.add(checkTFMEchoDynV);
		bb.add(panelLocal);

		panelTFM.add(bb);
		
		SideBarSection ssTFM=new SideBarSection(sideBarData,res.getString("tfm_values"),panelTFM,null);
		sideBarData.addSection(ssTFM);
		//*******		
		
		M2mJPanel panelAdditionnal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		bb=Box.createVerticalBox();
		bb.setBackground(panelPosition.getBackground());
		
		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		checkTTL=new JCheckBox(res.getString("ttl_input"));
		checkTTL.setBackground(panelLocal.getBackground());
		panelLocal.add(checkTTL);
		bb.add(panelLocal);
		
		panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		checkDAC=new JCheckBox(res.getString("analog_dac"));
		checkDAC.setBackground(panelLocal.getBackground());
		panelLocal.add(checkDAC);
		bb.add(panelLocal);

		panelAdditionnal.add(bb);
		SideBarSection ssAdditionnal=
			new SideBarSection(sideBarData,res.getString("add_values"),panelAdditionnal,null);
		sideBarData.addSection(ssAdditionnal);
				
		SideBarSection ssData=new SideBarSection(sideBar,res.getString("data_selection"),sideBarData,null);
		
		sideBar.addSection(ssData);

		add(sideBar,BorderLayout.CENTER);
												
		// Binds the consumer to the configuration name path, so that a new configuration triggers
		// updateEditor through itemChanged.
		configNameCA.setDataItemName("/$PATHS/currentConfigName");

		
		
		M2mJPanel panelBas=new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panelBas.add(buttonExportData);
		panelBas.add(buttonExportMFMC);
		
		buttonExportData.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Copying widget state before starting the thread means the export uses the
				// choices visible at click time; a false result means no salvo info, and a warning
				// has already been shown.
				if (updateStructFromEditor()==false)
				{
					return;
				}
				// The export runs off the event thread so the window can keep repainting while the
				// wait cursor is displayed.
				Thread th=new Thread()
				{
					public void run()
					{
						JComponent cc=(JComponent)(e.getSource());
						JFrame peer=null;
						Container cont=cc.getParent();
						// Climbs to the outermost ancestor; the last JFrame met on the way is the
						// one whose cursor is changed and which is passed to the export.
						while (cont.getParent()!=null)
						{
							cont=cont.getParent();
							if (cont instanceof JFrame)
							{
								peer=(JFrame)cont;
							}
						}
						
						ApplicationServeur.getApplication();
						peer.setCursor(new Cursor(Cursor.WAIT_CURSOR));
						try
						{
							currentExportData.doExport(M2k.getIhmStatic().getM2kData(),
                                                       M2k.getIhmStatic().getAcquiFiles(),peer);
						}
						catch(Exception e)
						{
							// Any exception from the export ends in the same warning dialog,
							// placed over this panel's frame.
							MJOptionPane.showMessageDialog(getFramePeer(),res.getString("No_data_export"),
									res.getString("Warning"),JOptionPane.WARNING_MESSAGE);
							return;
						}
						finally
						{
							// Runs after the catch block's return as well, so the default cursor
							// comes back on every path.
							peer.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						}
					}
				};
				th.start();
			}
		});
		
		// Same flow as the export button above, but it calls doExportMFMC and prints the stack
		// trace before warning.
		buttonExportMFMC.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (updateStructFromEditor()==false)
				{
					return;
				}
				Thread th=new Thread()
				{
					public void run()
					{
						JComponent cc=(JComponent)(e.getSource());
						JFrame peer=null;
						Container cont=cc.getParent();
						while (cont.getParent()!=null)
						{
							cont=cont.getParent();
							if (cont instanceof JFrame)
							{
								peer=(JFrame)cont;
							}
						}
						peer.setCursor(new Cursor(Cursor.WAIT_CURSOR));
						try
						{
							currentExportData.doExportMFMC(M2k.getIhmStatic().getM2kData(),
                                                           M2k.getIhmStatic().getAcquiFiles(),peer);
						}
						catch(Exception e)
						{
                            e.printStackTrace();

							MJOptionPane.showMessageDialog(getFramePeer(),
									res.getString("No_data_export"),res.getString("Warning"),
									JOptionPane.WARNING_MESSAGE);
							return;
						}
						finally
						{
							peer.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						}
					}
				};
				th.start();
			}
		});
		
		add(panelBas,BorderLayout.SOUTH);
		return this;
	}
	
	private void updateEditorWithCurrentConfig() throws AppliException
	{
		M2kData data=M2k.getIhmStatic().getM2kData();
		
		updateEditor(data);
	}
	
	/**
	 * Disables both buttons first and re-enables them only when an acquisition, its result and an
	 * acquisition accessor all exist; each early return leaves export unavailable and the salvo
	 * list unchanged.
	 */
	public void updateEditor(M2kData data) throws AppliException
	{
		buttonExportData.setEnabled(false);
		buttonExportMFMC.setEnabled(false);
		
		if (data.getAcquisition()==null)
		{
			return;
		}
		if (data.getAcquisition().getResultatAcquisition()==null)
		{
			return;
		}
		
		SourceManagerEx sm=(SourceManagerEx)(M2k.getIhmStatic().getSourceManager());
		if (sm.getAcqAccessor()==null)
		{
			return;
		}
				
		// Must come before updateEditorFromStruct, which builds its check boxes from the salvo
		// info this call prepares.
		currentExportData.updateStruct(data);

		updateEditorFromStruct();
		
		buttonExportData.setEnabled(true);
		buttonExportMFMC.setEnabled(true);
	}
	
	/**
	 * Rebuilds the salvo panel from the model: each salvo row is followed by its gate rows,
	 * indented by a label of spaces, with selection states copied from the model. Two salvos with
	 * 2 and 1 gates give 5 rows and gate arrays of lengths 2 and 1.
	 */
	protected void updateEditorFromStruct()
	{
		//*********Mise a jour des salvos selectionnables ************************************
		Box bb=Box.createVerticalBox();
		bb.setBackground(panelSalvo.getBackground());
		
		ExportData.SalvoInfo sInfo[]=currentExportData.getSalvoInfo();
		
		int nbSalvo=sInfo.length;
		
		tabCheckSalvo=new JCheckBox[nbSalvo];
		tabCheckGate=new JCheckBox[nbSalvo][];
		
		for (int numSalvo=0;numSalvo<nbSalvo;numSalvo++)
		{
			M2mJPanel panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
			tabCheckSalvo[numSalvo]=new JCheckBox(sInfo[numSalvo].name);
			tabCheckSalvo[numSalvo].setSelected(sInfo[numSalvo].selected);
			tabCheckSalvo[numSalvo].setBackground(panelLocal.getBackground());
			panelLocal.add(tabCheckSalvo[numSalvo]);
			bb.add(panelLocal);
			
			int nbGate=sInfo[numSalvo].tabGate.length;
			ExportData.GateInfo tabGate[]=sInfo[numSalvo].tabGate;
			
			tabCheckGate[numSalvo]=new JCheckBox[nbGate];
			
			for (int numGate=0;numGate<nbGate;numGate++)
			{
				panelLocal=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
				tabCheckGate[numSalvo][numGate]=new JCheckBox(tabGate[numGate].name);
				tabCheckGate[numSalvo][numGate].setSelected(tabGate[numGate].selected);
				tabCheckGate[numSalvo][numGate].setBackground(panelLocal.getBackground());
				panelLocal.add(new JLabel("    "));
				panelLocal.add(tabCheckGate[numSalvo][numGate]);
				bb.add(panelLocal);
			}
		}
			
		// The panel is emptied only once the new box is complete, replacing either the placeholder
		// or the previous configuration's list.
		panelSalvo.removeAll();
		panelSalvo.add(bb);

		//*********End of Mise a jour des salvos*********************************************		
	}
	
	/**
	 * Walks up from this panel and returns the outermost JFrame ancestor, or null when the panel
	 * is not inside one; dialogs use it as their parent.
	 */
	private Container getFramePeer()
	{
		Container peer=null;
		
		Container current=this;
		
		while (current.getParent()!=null)
		{
			current=current.getParent();
			
			if (current instanceof JFrame)
			{
				peer=current;
			}
		}
		
		return peer;
	}
	
	/**
	 * Writes the format and data flags, then the salvo and gate choices, into the model. It
	 * returns false after a warning when there is no salvo info. It indexes the check box arrays
	 * with the model's counts, so those arrays must come from the same salvo info, as
	 * updateEditorFromStruct builds them.
	 */
	private boolean updateStructFromEditor()
	{		
		currentExportData.getDataFormat().fieldSeparator=comboSeparatorField.getSelectedItem().toString();
		
		currentExportData.getDataFormat().elementSeparator=comboSeparatorElement.getSelectedItem().toString();
		
		currentExportData.getDataFormat().onLinePerShot=(comboType.getSelectedIndex()==0);
		
		currentExportData.getDataSelection().ascanElem=checkAscanElem.isSelected();
		currentExportData.getDataSelection().ascanSum=checkAscanSum.isSelected();
		currentExportData.getDataSelection().cartoPos=checkPosCarto.isSelected();
		currentExportData.getDataSelection().peakAmplitude=checkAmplitude.isSelected();
		currentExportData.getDataSelection().peakDistance=checkTOF.isSelected();
		currentExportData.getDataSelection().posCoder=checkPosCoder.isSelected();
		
		currentExportData.getDataSelection().tfmEchoDynH=checkTFMEchoDynH.isSelected();
		currentExportData.getDataSelection().tfmEchoDynV=checkTFMEchoDynV.isSelected();
		currentExportData.getDataSelection().tfmImage=checkTFMImage.isSelected();
		
		currentExportData.getDataSelection().TTLInfo=checkTTL.isSelected();
		currentExportData.getDataSelection().dacTOF=checkDAC.isSelected();
		
		
		ExportData.SalvoInfo sInfo[]=currentExportData.getSalvoInfo();
		
		if (sInfo==null)
		{
			MJOptionPane.showMessageDialog(getFramePeer(),res.getString("No_data_export"),
										   res.getString("Warning"),JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		int nbSalvo=sInfo.length;
		
		for (int numSalvo=0;numSalvo<nbSalvo;numSalvo++)
		{
			sInfo[numSalvo].selected=tabCheckSalvo[numSalvo].isSelected();
			
			int nbGate=sInfo[numSalvo].tabGate.length;
			ExportData.GateInfo tabGate[]=sInfo[numSalvo].tabGate;
			
			for (int numGate=0;numGate<nbGate;numGate++)
			{
				tabGate[numGate].selected=tabCheckGate[numSalvo][numGate].isSelected();
			}
		}
		
		return true;
	}
	
	private class ConfigNameCA extends IbImmConsumerAdapter
	{
		/**
		 * Treats a newly available item as a change, so the editor also refreshes when the item
		 * first appears.
		 */
		public void itemAvailable(Object itemCour,Object lastItem)
		{
			itemChanged(itemCour);
		}
		
		@Override
		public void itemRevoked(Object lastItem)
		{
			// Drops the inherited item reference; the editor keeps showing its last content.
			dataItem=null;
		}
		
		@Override
		public void itemChanged(Object itemCour)
		{
			try
			{
			    // Refreshes only when the item holds a value, so a null value leaves the editor as
			    // it is; an AppliException from the refresh is passed to its own process method
			    // instead of being thrown.
			    Object o=((DefaultImmediateDataItem)itemCour).getValueAsObject();
			    if (o!=null)
			    {
			    	updateEditorWithCurrentConfig();
			    }
			 }
			 
			 catch (AppliException ae)
			 {
				ae.process();
			 }
	    }
	}
	
	@Override
	public Object[] getVisitable()
	{
		// Exposes the configuration consumer as the only visitable object of this container.
		return new Object[] {configNameCA};
	}
	
}

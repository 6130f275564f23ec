package fr.m2m.multi2000.report.reportdataextend;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ArraySelection;
import fr.ralbetor.javax.swing.DJTable;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.report.reportdata.ReportGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/** Panneau de base pour l'edition d'un rapport . */
public class ReportDataEditor  extends JPanel {

	private static final DresourceBundle res=DresourceBundle.getBundle(ReportDataEditor.class);
	ReportDataEx data;
	
	/** Dialog si cree pour rendre visible le panneau de configuration . */
	JDialog dialog;
	
	/** Synchronisation lors de la creation d'une frame modal. */
	private final Object synchro=new Object();

	/** Ecouteur pour l'evenement de fermeture. */
	private ActionListener closeListener;
	
	/** Creer un panneau d'edition de rapport graphique base sur les donnees de retourne. Creer une
	 * frame modal pour l'edition.
	 * @param data object representant le parametrage de rapport.
	 * @param actionCloseListener ecouteur pour les actions de fermeture.
	 * @return panneau graphique d'edition de la configuration.  */
	public static ReportDataEditor showEditor(ReportDataEx data,ActionListener actionCloseListener) {
		ReportDataEditor editor=new ReportDataEditor();
		editor.closeListener=actionCloseListener;
		data.resetDisplayLast();
		// The dialog is application modal, so setVisible blocks here until OK hides it; showEditor
		// returns only after closing.
		JDialog dialog=editor.createFrame(data);
		dialog.setVisible(true);
		return editor;
	}
	
	
	/** Permet d'attendre que l'affichage soit ferme. 
	 * Attend de maniere synchronisee que la frame soit fermee... */
	public void waitEditorClosed() {
		try {
			synchronized (this.synchro) {
				// The loop guards against spurious wakeups: waiting resumes until the dialog is
				// actually hidden, which only the OK button does under the same lock.
				while (dialog.isVisible()) {
					this.synchro.wait();
				}
			}
		} catch (InterruptedException ie) {
			// An interrupt ends the wait early even though the dialog may still be visible.
			ie.printStackTrace();			
		}

	}


	/** Creer une boite de dialog contenant les elements graphique d'edition du rapport . 
	 * @param data   donnees de rapport
	 * @return la JDialog si elle est cree. */
	public JDialog createFrame(ReportDataEx data) {
		// Creer un panneau avec les elements de base
		createPanel(data);

		// Creer une dialog graphique pour entourer le panneau
		dialog=new JDialog((JFrame) ApplicationServeur.getMainComponent());
		dialog.setTitle(res.getString("Title"));

		// Centrer la fenetre
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(this);
		dialog.pack();
		Dimension dd1 = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setLocation ((dd1.width - dialog.getSize().width) / 2, (dd1.height - dialog.getSize().height) / 2);

		// Gestion de la fermeture
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// With DO_NOTHING_ON_CLOSE the window close box does nothing, so the OK button is the only
		// way out of this modal dialog.
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		return dialog;
	}
	

	/** Permet de mettre a jour le contenu de la dialog avec de nouvelles donnees. 
	 * @param data   donnees de rapport.  */
	public void setReportData(ReportDataEx data) {
		createPanel(data);
		// The dialog must already exist from createFrame, otherwise this line fails on a null
		// dialog.
		this.dialog.getContentPane().removeAll();
		this.dialog.getContentPane().add(this);
		validate();
		repaint();	
	}

	
	/** Creer les composants graphiques associes aux donnees.
	 * @param data   donnees de rapport. */
	public void createPanel(ReportDataEx data) {
		// Memoriser les parametres du groupe
		this.data=data;
		
		// Enlever tous les composants du panneau
		removeAll();
		
		// Creer le panneau principal
		setLayout(new BorderLayout());
		
		add(createPanelGroups(data));
		add(createPanelLangue(data),BorderLayout.EAST);
		add(createPanelButton(data),BorderLayout.SOUTH);
	}

	/** Creer le panneau graphiques des groupes et tables de parametres associes.
	 * @param data   donnees de rapport. 
	 * @return le panneau de definitions des tables de parametres par groupe de rapport. */
	protected JComponent createPanelGroups(ReportDataEx data) {
		M2mJPanel panTable=new M2mJPanel(new BorderLayout());
		Box bb=Box.createVerticalBox();
		// This edits the object returned by getInsets; whether the box keeps that margin depends
		// on the returned object being shared.
		bb.getInsets().bottom=10;
		panTable.add(bb);
		
	    ReportGroup[] tabGroup=data.getReportGroups();
	    for (int i=0;i<tabGroup.length;i++) {
	    	JPanel pan=new JPanel(new BorderLayout());
	    	// Every group is cast to ReportGroupEx, so the report data must hold only that
	    	// subtype.
	    	pan.setBorder(BorderFactory.createTitledBorder(((ReportGroupEx)tabGroup[i]).getGroupTitleNameCour(data)));
	    	ReportGroupEx rg=(ReportGroupEx)tabGroup[i];
			DJTable table=new TableMulti();
			table.setModel(rg.getTableModelReport());
			
			table.getTableHeader().setReorderingAllowed(false);
			table.setRowHeight(24);
			pan.add(new JScrollPane(table));
			bb.add(pan);
	    }
	    panTable.setPreferredSize(new Dimension(850,600));
	    JScrollPane pane=new JScrollPane(panTable);
		return pane;
	}

	/** Creer le panneau offrant le choix de la langue de l'edition.
	 * @param data   donnees de rapport.
	 * @return le panneau des boutons radio des langues potentielles.  */
	protected JPanel createPanelLangue(ReportDataEx data) {
		M2mJPanel pan=new M2mJPanel();
		Box bb=Box.createVerticalBox();
		pan.add(bb);
		
		ButtonGroup group=new ButtonGroup();
		
		int defaultL=data.getDefaultLanguage();
		JRadioButton selected=null;
		if (data.getLanguage1()!=null) {
			JRadioButton butt=new JRadioButton(data.getLanguage1());
			group.add(butt);
			bb.add(butt);
			butt.addChangeListener(new LangueListener(0));
			if (defaultL==0 ) {
				selected=butt;
			}
		}
		
		if (data.getLanguage2()!=null) {
			JRadioButton butt=new JRadioButton(data.getLanguage2());
			group.add(butt);
			bb.add(butt);
			butt.addChangeListener(new LangueListener(1));
			if (defaultL==1 ) {
				selected=butt;
			}
		}
		
		if (data.getLanguage3()!=null) {
			JRadioButton butt=new JRadioButton(data.getLanguage3());
			group.add(butt);
			bb.add(butt);
			butt.addChangeListener(new LangueListener(2));
			if (defaultL==2) {
				selected=butt;
				
			}
		}
		
		// Adding buttons to the group may auto-select one; clearing first leaves only the default
		// language selected.
		group.clearSelection();
		// Throws if the default language index matches no non-null language, since selected stays
		// null.
		selected.setSelected(true);
		
		return pan;
	}


	/** Ecouteur pour la selection de la langue. */
	private class LangueListener implements ChangeListener {
		int indexLangue;

		public LangueListener(int indexLangue) {
			this.indexLangue=indexLangue;
		}
		
		@Override
		public void stateChanged(ChangeEvent e) {
			// Change events also fire on hover and press; only the selected state updates the
			// language.
			boolean select=((JRadioButton)e.getSource()).isSelected();
			if (select) {
				data.setDefaultLanguage(indexLangue);
			}
		}
		
	};

	/** Creer le panneau des boutons de pied de panneau. 
	 * @param data donnees du rapport.
	 * @return   panneau contenant les boutons a afficher.*/
	protected JPanel createPanelButton(ReportDataEx data) {
		M2mJPanel pan =new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		
		JLabel labM=new JLabel(" *"+res.getString("Mandatory_fields")+"                ");
		pan.add(labM);
		
		JButton buttOK=new JButton(data.getValidReportTable());
		pan.add(buttOK);

		JButton buttSave=new JButton(data.getSaveReportTable());
		pan.add(buttSave);
		
		JButton buttOpen=new JButton(data.getOpenReportTable());
		pan.add(buttOpen);
		
		buttOK.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Hiding and notifying under the lock wakes waitEditorClosed after its visibility
				// check sees false.
				synchronized (synchro) {
					dialog.setVisible(false);
					synchro.notifyAll();
					/* Fire l'event sur fermeture */
					if (closeListener!=null) {
						ActionEvent ae=new ActionEvent(dialog,0,"Close");
						// The listener runs while the lock is held, so it must not wait on this
						// editor.
						closeListener.actionPerformed(ae);
					}
				}
			}
		});
		return pan;
	}

	/** Classe privee permetant de mettre en evidence un champ en erreur couleur marronee.
	*/
	private class TableMulti extends IbJtableCalibre {

		/** Map des classes des differentes cellules. */
		private final HashMap<Integer,Class<?>> classByColumn=new HashMap<Integer,Class<?>>();
		private Color colorBack=null;

		
		@Override
		public Class<?> getColumnClass(int column) {
			Class<?> recordedClass=classByColumn.get(column);
			
			if (recordedClass!=null) {
				return recordedClass;
			}
			else {
				return super.getColumnClass(column);
			}
		}

		/** Enregistre la classe de donnees pour la cellule courrant. */
		private void setClassCour(int row,int column) {
			// Row and column are view indexes; they are converted before reading the model value.
			Object val=this.getModel().getValueAt(this.convertRowIndexToModel(row),this.convertColumnIndexToModel(column));
			if (val!=null) {
				if (val instanceof ArraySelection) {
					// Every ArraySelection subtype maps to the single class ArraySelection, so one
					// editor and renderer serve them all.
					this.classByColumn.put(column,ArraySelection.class);
				}
				else {
					// Whichever cell was last edited or rendered sets the class for the whole
					// column; a null value keeps the previous class.
					this.classByColumn.put(column,val.getClass());
				}
			}
		}
		
		
		@Override
		public TableCellEditor getCellEditor(int row, int column) {
			// The column class is recorded before the lookup because the default editor is chosen
			// from getColumnClass.
			setClassCour(row,column);
			TableCellEditor edit=super.getCellEditor(row,column);
			return edit;
		}


		@Override
		public TableCellRenderer getCellRenderer(int row, int column) {
			setClassCour(row,column);
			TableCellRenderer cellR=super.getCellRenderer(row, column);
			
			if (cellR instanceof JComponent) {
				JComponent label=(JComponent)cellR;
				// The model must implement ITableReportValidCell. View indexes are passed
				// unconverted, so they match only while rows and columns stay in model order.
				boolean valid=((ITableReportValidCell)this.getModel()).isCellValid(row,column);
				if (colorBack==null) {
					// The first background seen is kept as the normal color, because the shared
					// renderer keeps the red set for an earlier invalid cell.
					colorBack=label.getBackground();
				}
				if (!valid) {
					label.setBackground(new Color(200,20,20));
				}
				else {
					label.setBackground(colorBack);
				}
			}
			// Every column but the first is left aligned.
			if (cellR instanceof JLabel && column>0) {
				((JLabel)cellR).setHorizontalAlignment(JLabel.LEFT);
			}
			return cellR;
		}
		
	}

	/** Definit l'ecouteur de l'evenement de fermeture.
	 * @param listen	ecouteur de fermeture. */
	public void addActionCloseListener(ActionListener listen) {
		closeListener=listen;
	}
}

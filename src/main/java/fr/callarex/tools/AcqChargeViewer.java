/*
 * Shows acquisition load figures in a modal dialog. setCharges splits the given charges into a
 * fixed group (group 0) and a variable group (group 1), and setChargeTrigger adds optional trigger
 * limits. show builds the panel, fills the comment area and opens the dialog. Each group gets its
 * own ChargeTableModel, which reads name, formatted values and a state icon straight from the
 * charge objects, so a background worker repainting every half second keeps the tables current.
 * The setters must be called before show, since getEditor copies the arrays into the models when
 * the panel is built.
 */
package fr.callarex.tools;

import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.ibswing.M2mIbJtableCalibre;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.scenario.server.ScenarioServer;
import fr.callarex.configurationdecontroleextend.AcqCharge;
import fr.callarex.configurationdecontroleextend.AcqChargeTrigger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingWorker;
import javax.swing.table.AbstractTableModel;

/**
 *	Visualisation des charges d'une acquisition :
 *		- champ descriptif textuel
 *		- une ou deux tables
 */
public class AcqChargeViewer extends JDialog {
	private static DresourceBundle res=DresourceBundle.getBundle(AcqChargeViewer.class);

	// le champ texte
	private JTextArea tarea=null;

	// les icones à afficher dans la dernière colonne, selon l'état de la charge
	private Icon lowChargeIcon, middleChargeIcon, highChargeIcon;
	/**
	 * The early return skips reloading once the low icon exists. A resource that is not found
	 * leaves its icon null, so that state's cell has no image.
	 */
	private void loadIcons() {
		if (lowChargeIcon!=null) return;
		ClassLoader cl=this.getClass().getClassLoader();
		String resourcePath="fr/callarex/images/";
		URL url=cl.getResource(resourcePath+"acqLowCharge.gif");
		if (url!=null) lowChargeIcon=new ImageIcon(url);
		url=cl.getResource(resourcePath+"acqMiddleCharge.gif");
		if (url!=null) middleChargeIcon=new ImageIcon(url);
		url=cl.getResource(resourcePath+"acqHighCharge.gif");
		if (url!=null) highChargeIcon=new ImageIcon(url);
	}

	/** titre à afficher */
	private String comment=res.getString("acqChargeViewerTitle");

	/** set viewer title */
	public void setComment(String comment) {
		this.comment=comment;
	}

	// les charges, dissociées entre les deux groupes gérés
	private AcqCharge[] fixedCharges;
	/**
	 * Null when the group has no members; ChargeTableModel reports zero rows for null and
	 * appendComments skips it.
	 */
	private AcqCharge[] variableCharges;

	/** enregistre la liste des charges à visualiser */
	public void setCharges(AcqCharge[] charges) {
		// Every call replaces both groups. A null or empty input leaves both arrays null, and a
		// group with no members is stored as null rather than an empty array. A group id other
		// than 0 or 1 throws inside the loop, before either field is changed, so the previous
		// charges are kept.
		List listFixedCharges=new ArrayList();
		List listVariableCharges=new ArrayList();
		if (charges!=null) {
			int groupId=-1;
			AcqCharge charge=null;
			for (int i=0; i<charges.length;i++) {
				charge=charges[i];
				groupId=charge.getGroupId();
				if (groupId==0) {
					listFixedCharges.add(charge);
				} else if (groupId==1) {
					listVariableCharges.add(charge);
				} else {
					throw new IllegalStateException("unexpected group : "+groupId);
				}
			}
		}
		fixedCharges=null;
		if (listFixedCharges.size()>0) {
			fixedCharges=new AcqCharge[listFixedCharges.size()];
			listFixedCharges.toArray(fixedCharges);
		}
		variableCharges=null;
		if (listVariableCharges.size()>0) {
			variableCharges=new AcqCharge[listVariableCharges.size()];
			listVariableCharges.toArray(variableCharges);
		}
	}

	/**
	 * May stay null, in which case getEditor builds no trigger table.
	 */
	private AcqChargeTrigger triggerCharge;

	/** enregistre la charge du trigger à visualiser */
	public void setChargeTrigger(AcqChargeTrigger charge) {
		triggerCharge=charge;
	}

	/* form waiting to stop updating */
	private volatile boolean quitViewer	= false;

	/** override default show method */
	@Override
	public void show() {
		// In scenario mode the dialog is neither built nor shown.
		if (!ScenarioServer.getModeScenario()) {
			// getEditor must run before appendComments because it creates the text area that
			// appendComments writes into.
			getContentPane().add(getEditor());
			appendComments();
			setModal(true);
			setSize(1100, 475);
			setTitle(comment);
			// Centering uses the size set just above, so it must follow setSize.
			centerInScreen();
			quitViewer = false;
			// Repaints every 500 ms so values changing in the charge objects show up in the
			// tables; the loop ends once the dialog is closed and quitViewer is set.
			SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
				protected Void doInBackground() {
					do {
						// An interrupted sleep is ignored and the loop goes on; only quitViewer
						// ends it, and it is tested after each repaint, so the worker can outlive
						// the dialog by up to half a second.
						try {
							Thread.sleep(500);
							repaint();
						} catch (InterruptedException ie) {
						}
					} while (!quitViewer);
					return null;
				}
				@Override
				protected void done() {
				}
			};
			worker.execute();
			// The dialog is modal, so this call blocks until it closes; setting the flag
			// afterwards stops the worker however the dialog was closed, not only through the
			// close button.
			super.show();
			quitViewer = true;
		}
	}

	// affiche les commentaires associés aux champs
	private void appendComments() {
		appendComments(fixedCharges);
		appendComments(variableCharges);
	}

	// affiche les commentaires associés aux champs
	private void appendComments(AcqCharge[] charges) {
		// Only charges with a non-null comment are listed, each as its name followed by " :" on
		// one line, then the comment and a blank line.
		if (charges==null) return;
		String comment=null;
		String title=null;
		AcqCharge charge=null;
		for (int i=0; i<charges.length;i++) {
			charge=charges[i];
			comment=charge.getComment();
			if (comment!=null) {
				title=charge.getName()+" :\n";
				tarea.append(title);
				comment=comment+"\n\n";
				tarea.append(comment);
			}
		}
	}

	// centre on the screen
	private void centerInScreen() {
		// Halves the free space on each axis, truncating: on a 1920x1080 screen the 1100x475
		// dialog lands at (410, 302), since 0.5*605 = 302.5 becomes 302.
		Dimension screenDim=Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation((int)(0.5*(screenDim.getWidth()-this.getWidth())),(int)(0.5*(screenDim.getHeight()-this.getHeight())));
	}

	// a table model for fixed or variable charges
	private class ChargeTableModel extends AbstractTableModel {
		private static final int COL_NAME=0;
		private static final int COL_CURRENT_VALUE=1;
		private static final int COL_LIMIT_VALUE=2;
		private static final int COL_STATE=3;
		private static final int COL_NB=4;

		// two formatters
			// precision to 0.01
		private final DecimalFormat df=new DecimalFormat("0.##");
			// precision to 0.001
		private final DecimalFormat dfPas=new DecimalFormat("0.###");

		AcqCharge[] charges=null;

		public void setCharges(AcqCharge[] charges) {
			this.charges=charges;
		}

		public String getColumnName(int colId) {
			String key=null;
			switch (colId) {
				case COL_NAME:
					String name= res.getString("colName");
					int i=0;
					// Pads the name header with spaces up to 85 characters; a 10-character label
					// gets 75 spaces, and a label already that long is returned unchanged.
					while (i<85-(name.length())) {
						name =name+" ";
						i++;
					}
					return name;
				case COL_CURRENT_VALUE:
					key="colCurrentValue";
					// The value headers only get two or four trailing spaces, with no fixed
					// length.
					return res.getString(key)+"  ";
				case COL_LIMIT_VALUE:
					key="colLimitValue";
					return res.getString(key)+"    ";
				case COL_STATE: key="colState";
					return res.getString(key);
				default:
					throw new IllegalStateException("unexpected colId : "+colId);
			}
		}

		public int getRowCount() {
			// A null group gives zero rows, so the table has no row to ask getValueAt for.
			return charges==null ? 0 : charges.length;
		}

		public int getColumnCount() {
			return COL_NB;
		}

		public boolean isCellEditable(int rowId, int colId) {
			return false;
		}

		/**
		 * Returning Icon for the state column makes the table draw the value as an image instead
		 * of text.
		 */
		public Class getColumnClass(int colId) {
			switch (colId) {
				case COL_NAME :
				case COL_CURRENT_VALUE :
				case COL_LIMIT_VALUE :
					return String.class;
				case COL_STATE:
					return Icon.class;
				default :
					throw new IllegalStateException("unexpected colId : "+colId);
			}
		}

		public Object getValueAt(int rowId, int colId) {
			AcqCharge charge=charges[rowId];
			DecimalFormat dfCour=df;
			// Charges with id 2 use three decimals instead of two, for both current and limit
			// values.
			if (charge.getId()==2)
				dfCour=dfPas;

			double value=0;
			switch (colId) {
				case COL_NAME :
					return charge.getName();
				case COL_CURRENT_VALUE :
					// For id 5 a negative current value is shown as the localized upToLimitValue
					// text, without a unit.
					if (charge.getId()==5 && (charge.getCurrentValue()<0)) 
						return res.getString("upToLimitValue");
					value=charge.getCurrentValue();
					return dfCour.format(value)+" "+charge.getCurrentValueUnitStr();
				case COL_LIMIT_VALUE :
					value=charge.getLimitValue();
					return dfCour.format(value)+" "+charge.getLimitValueUnitStr();
				case COL_STATE :
					// getIcon throws for any state outside 0 to 2, and the exception leaves
					// getValueAt.
					return getIcon(charge.getState());
				default :
					throw new IllegalStateException("unexpected colId : "+colId);
			}
		}
	}

	// table model info trigger
	private class TriggerInfoModel extends AbstractTableModel {
		private static final int COL_NAME=0;
		private static final int COL_VITESSE_MAX=1;
		private static final int COL_PRF_MAX=2;
		private static final int COL_NB=3;

			// precision to 0.000001
		private final DecimalFormat df=new DecimalFormat("0.######");
		AcqChargeTrigger charge=null;

		public void setCharge(AcqChargeTrigger charge) {
			this.charge=charge;
		}

		public String getColumnName(int colId) {
			String key=null;
			switch (colId) {
				case COL_NAME:
					String name= res.getString("nameTrigger");
					int i=0;
					// Pads the trigger name header with spaces up to 50 characters; longer labels
					// are left as they are.
					while (i<50-(name.length())) {
						name =name+" ";
						i++;
					}
					return name;
				case COL_VITESSE_MAX : 
                    key="col_vitesse_max";
					break;
				case COL_PRF_MAX : 
                    key="col_prf_max";
					break;
				default:
					throw new IllegalStateException("unexpected colId : "+colId);
			}
			// Only the two value columns reach this lookup; the name column returns early with its
			// padded text.
			return res.getString(key);
		}

		public int getRowCount() {
			return 1;
		}

		public int getColumnCount() {
			return COL_NB;
		}

		public boolean isCellEditable(int rowId, int colId) {
			return false;
		}

		public Class getColumnClass(int colId) {
			switch (colId) {
				case COL_NAME :
				case COL_VITESSE_MAX :
				case COL_PRF_MAX :
					return String.class;
				default :
					throw new IllegalStateException("unexpected colId : "+colId);
			}
		}

		public Object getValueAt(int rowId, int colId) {
			switch (colId) {
				case COL_NAME :
					return charge.getName();
				case COL_VITESSE_MAX :
					return df.format(charge.getVitesseMax())+" "+charge.getVitesseMaxUnit();
				case COL_PRF_MAX :
					return df.format(charge.getPrfMax())+" "+charge.getPrfMaxUnit();	
                default :
					throw new IllegalStateException("unexpected colId : "+colId);
			}
		}
	}

	// the only component visible on the display
	private Component getEditor() {
		// Builds the whole content: a centre row with the fixed group on the left and the variable
		// group on the right, each titled and scrolled, and below them the comment area and the
		// button row. It creates tarea, which appendComments needs, and hands the current
		// fixedCharges and variableCharges arrays to new models, so a later setCharges call does
		// not change an already built panel.
		M2mJPanel panMain=new M2mJPanel(new BorderLayout());
		M2mJPanel panCenter=new M2mJPanel(new GridBagLayout());
		M2mJPanel panSouth=new M2mJPanel(new BorderLayout());
		panMain.add(panCenter, BorderLayout.CENTER);
		panMain.add(panSouth, BorderLayout.SOUTH);
		M2mJPanel panLeft=new M2mJPanel(new BorderLayout());
		M2mJPanel panRight=new M2mJPanel(new BorderLayout());
		GridBagConstraints gbc=new GridBagConstraints();
		gbc.gridx=0;
		gbc.gridy=0;
		// Horizontal fill with north anchoring keeps both sides top-aligned and stretched across
		// their cells; the weights only share out extra width.
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.anchor=GridBagConstraints.NORTH;
		// la partie fixe prend les 3/5
		gbc.weightx=0.6;
		panCenter.add(panLeft, gbc);
		gbc.gridx=1;
		// la partie variable prend les 2/5 de l'espace
		gbc.weightx=0.4;
		panCenter.add(panRight, gbc);
		M2mJPanel panTitle=null;
		JLabel title=null;
		// Police d'écriture pour les titres
		Font font=new Font(null, Font.BOLD, 16);
		panTitle=new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		title=new JLabel(res.getString("fixedTableTitle"));
		title.setFont(font);
		panTitle.add(title);
		panLeft.add(panTitle, BorderLayout.NORTH);
		panTitle=new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		title=new JLabel(res.getString("variableTableTitle"));
		title.setFont(font);
		panTitle.add(title);
		panRight.add(panTitle, BorderLayout.NORTH);

		// table model
		ChargeTableModel fixedTableModel=new ChargeTableModel();
		fixedTableModel.setCharges(fixedCharges);
		ChargeTableModel variableTableModel=new ChargeTableModel();
		variableTableModel.setCharges(variableCharges);
		//Modèle de la table d'informations sur le Trigger
		if(triggerCharge != null) {
			TriggerInfoModel triggerInfoModel = new TriggerInfoModel();
			triggerInfoModel.setCharge(triggerCharge);
			IbJtableCalibre triggerTable=new M2mIbJtableCalibre();
			triggerTable.setModel(triggerInfoModel);
			JScrollPane scrollPane=new JScrollPane(triggerTable);
			scrollPane.createVerticalScrollBar();
			scrollPane.createHorizontalScrollBar();

			M2mJPanel panelSouth = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
			title=new JLabel(res.getString("information_trigger"));
			title.setFont(font);
			panelSouth.add(title);
			M2mJPanel panelGlobal = new M2mJPanel();
			panelGlobal.setLayout(new BoxLayout(panelGlobal, BoxLayout.Y_AXIS));
			panelGlobal.add(panelSouth);
			panelGlobal.add(scrollPane);
			panLeft.add(panelGlobal, BorderLayout.SOUTH);
		}
		// building tables
		IbJtableCalibre fixedTable=new IbJtableCalibre();
		fixedTable.setModel(fixedTableModel);
			IbJtableCalibre variableTable=new IbJtableCalibre();
		variableTable.setModel(variableTableModel);
		JScrollPane scrollPane=new JScrollPane(fixedTable);
		scrollPane.createVerticalScrollBar();
		scrollPane.createHorizontalScrollBar();
		panLeft.add(scrollPane, BorderLayout.CENTER);
		scrollPane=new JScrollPane(variableTable);
		scrollPane.createVerticalScrollBar();
		scrollPane.createHorizontalScrollBar();
		panRight.add(scrollPane, BorderLayout.CENTER);
	

		M2mJPanel subpanel=new M2mJPanel(new BorderLayout());
		// 12 rows by 60 columns sets the preferred size; word wrapping with no horizontal scroll
		// bar keeps long comments within the width.
		tarea=new JTextArea(12,60);
		tarea.setEditable(false);
		tarea.setLineWrap(true);
		tarea.setWrapStyleWord(true);
		scrollPane=new JScrollPane(tarea);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		subpanel.add(scrollPane, BorderLayout.CENTER);
		// Buttons are inserted at index 1, so the final order across the four equal cells is
		// blank, reset, close, blank.
		M2mJPanel pan=new M2mJPanel(new GridLayout(1, 4));
		pan.add(new JLabel(" "));
		JButton button=new JButton(res.getString("close"));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Setting the flag before dispose stops the repaint worker.
				quitViewer = true;
				dispose();
			}
		});
		pan.add(button, 1);

		button=new JButton(res.getString("razUdp"));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each resetable variable charge gets its current value added to its reset value,
				// so a reset value of 10 with a current value of 4 becomes 14. Non-resetable
				// charges and the fixed group are untouched, and nothing happens when the variable
				// group is empty.
				if (variableCharges==null) return;
				for(int i=0;i<variableCharges.length;i++) {
					if(variableCharges[i].isResetable()) {
						variableCharges[i].setResetVal(variableCharges[i].getResetVal()
							+variableCharges[i].getCurrentValue());
					}
				}
			}
		});
		pan.add(button, 1);

		pan.add(new JLabel(" "));

		subpanel.add(pan, BorderLayout.SOUTH);
		panSouth.add(subpanel);
		return panMain;
	}

	/**
	 * Builds six sample charges, three per group, with states 0, 1 and 2, plus a sample trigger,
	 * then opens the viewer; outside scenario mode realize blocks until the modal dialog is
	 * closed.
	 */
	private static class Demo {
		public void realize() {
			AcqCharge[] charges=new AcqCharge[6];
			for (int i=0; i<charges.length;i++) {
				charges[i]=new AcqCharge();
			}
			int id=0;
			int groupId=0;
			AcqCharge charge=charges[id++];
			charge.setGroupId(groupId);
				charge.setName("D\u00e9bit lecture carte");
				charge.setDescription("Le d\u00e9bit lecture carte");
					charge.setComment("Commentaire sur le d\u00e9bit lecture carte");
				charge.setState(0);
				charge.setCurrentValue(100);
				charge.setCurrentValueUnitStr(res.getString("unitMegaBytes")+"/s");
			charge=charges[id++];
			charge.setGroupId(groupId);
				charge.setName("D\u00e9bit \u00e9criture disque");
				charge.setDescription("Le d\u00e9bit \u00e9criture disque");
				charge.setComment("Commentaire sur le d\u00e9bit \u00e9criture disque");
				charge.setState(1);
				charge.setCurrentValue(9);
				charge.setCurrentValueUnitStr(res.getString("unitMegaBytes")+"/s");
			charge=charges[id++];
			charge.setGroupId(groupId);
				charge.setName("D\u00e9bit hardware");
				charge.setDescription("Le d\u00e9bit hardware");
				charge.setComment("Commentaire sur le d\u00e9bit hardware");
				charge.setState(0);
				charge.setCurrentValue(100);
				charge.setCurrentValueUnitStr(res.getString("unitMegaBytes")+"/s");
			groupId=1;
			charge=charges[id++];
			charge.setGroupId(groupId);
				charge.setName("Fr\u00e9quence");
				charge.setDescription("La fr\u00e9quence");
				charge.setComment("Commentaire sur la fr\u00e9quence");
				charge.setState(0);
				charge.setCurrentValue(100);
				charge.setCurrentValueUnitStr("Hz");
			charge=charges[id++];
			charge.setGroupId(groupId);
				charge.setName("Vitesse");
				charge.setDescription("La vitesse");
				charge.setComment("Commentaire sur la vitesse");
				charge.setState(1);
				charge.setCurrentValue(9);
				charge.setCurrentValueUnitStr("mm/s");
			charge=charges[id++];
			charge.setGroupId(groupId);
				charge.setName("Taille acquisition");
				charge.setDescription("Le volume de l'acquisition");
				charge.setComment("Commentaire sur le volume de l'acquisition");
				charge.setState(2);
				charge.setCurrentValue(10500);
				charge.setCurrentValueUnitStr(res.getString("unitMegaBytes"));
			AcqChargeTrigger triggerCharge=new AcqChargeTrigger();
				triggerCharge.setName("Trigger External");
				triggerCharge.setVitesseMax(250);
				triggerCharge.setVitesseMaxUnit("mm/s");	
				triggerCharge.setPrfMax(15);	
				triggerCharge.setPrfMaxUnit("Hz");
			AcqChargeViewer viewer=new AcqChargeViewer();
			viewer.setCharges(charges);
			viewer.setChargeTrigger(triggerCharge);
			viewer.show();
		}
	}

	// retourne l'icône associée à un état de charge
	private Icon getIcon(int state) {
		// States 0, 1 and 2 map to the low, middle and high icons; any other state throws.
		loadIcons();
		switch (state) {
			case 0:
				return lowChargeIcon;
			case 1:
				return middleChargeIcon;
			case 2:
				return highChargeIcon;
			default:
				throw new IllegalStateException("unexpected state value : "+state);
		}
	}

	public static void main(String[] args) {
		AcqChargeViewer.Demo demo=new AcqChargeViewer.Demo();
		demo.realize();
		// Ends the process as soon as the demo dialog has returned.
		System.exit(0);
	}
}

/*
 * Shows a dialog of AWT checkboxes, one row per salvo and per gate, that edits boolean arrays
 * supplied by the caller in place. The caller passes the arrays through the setters, then calls
 * realize to build the rows and size and centre the window, then makes it visible. Each checkbox
 * writes its state straight back into the shared salvoSelecteds or gateSelecteds array. If a table
 * model was given, it is also told that its structure and data changed. Filter, colour and name
 * arrays are optional, while the enabled and selected arrays are required.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class SalvoGateSelector extends JDialog {
	
	private static final DresourceBundle res=DresourceBundle.getBundle(SalvoGateSelector.class); 
	private static final int WIDTH=200;
	private final int HEIGHT=300;
	
    /**
     * Optional. When null, every salvo gets its own row; otherwise true hides a salvo and its
     * gates, and false shows only its gates. It must be at least as long as salvoSelecteds.
     */
    private boolean[] salvoFiltereds;
    private boolean[] salvoEnableds;
    private boolean[] salvoSelecteds;
    /**
     * Indexed by salvo and then gate. A null salvo entry in gateSelecteds means no gate rows, and
     * gateEnableds must cover every gate that gateSelecteds lists.
     */
    private boolean[][] gateEnableds;
    private boolean[][] gateSelecteds;
    private String[][] gateNames;
    private Color[] salvoColors;
    
    /**
     * Notified on every checkbox setState, including the initial calls made while realize builds
     * the rows.
     */
    private AbstractTableModel tableModel;
	
	public SalvoGateSelector(Frame owner,String title) {
		super(owner);
		if (title!=null) this.setTitle(title);
	}
	
	/**
	 * Meant to be called once, after the required setters and before setVisible. Colours, names
	 * and the filter are read only here, so setting them afterwards changes nothing on screen.
	 */
	public void realize() throws AppliException {
		if (salvoEnableds==null) throw new AppliException("salvoEnableds not set !");
		if (salvoSelecteds==null) throw new AppliException("salvoSelecteds not set !");
		if (gateEnableds==null) throw new AppliException("gateEnableds not set !");
		if (gateSelecteds==null) throw new AppliException("gateSelecteds not set !");
		
		final M2mJPanel panel=new M2mJPanel();
		panel.setLayout(new BorderLayout());
		Box vbox=Box.createVerticalBox();
		// With the demo's filter {false,false} and gate counts {1,2}, no salvo rows appear, and
		// three unindented gate rows are added in salvo order.
		for (int r=0;r<salvoSelecteds.length;r++) {
			if (salvoFiltereds==null||salvoFiltereds[r]==false) {
				// the salvo row is only shown when no salvo filter is set
				boolean salvoLevelDisplayed=false;
				if (salvoFiltereds==null) salvoLevelDisplayed=true;
				if (salvoLevelDisplayed) vbox.add(createItemSalvo(r));
				if (gateSelecteds[r]!=null) {
					int nbGates=gateSelecteds[r].length;
					for (int g=0;g<nbGates;g++) {
						vbox.add(createItemGate(r,g,salvoLevelDisplayed));
					}
				}
			}
		}
		panel.add(vbox,BorderLayout.NORTH);
		JScrollPane sp=new JScrollPane(panel);
		this.getContentPane().add(sp);
		setSize(WIDTH,HEIGHT);
		centerInScreen();
	}
	
	private Component createItemSalvo(final int salvoId) {
		M2mJPanel panel=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		if (salvoColors!=null) panel.setBackground(salvoColors[salvoId]);
		// The override keeps salvoSelecteds in step with the box, so the initial setState below
		// already writes the value back and fires the model.
		Checkbox cb=new Checkbox() {
			public void setState(boolean state) {
				super.setState(state);
				salvoSelecteds[salvoId]=state;
				if (tableModel!=null) {
					tableModel.fireTableStructureChanged();
					tableModel.fireTableDataChanged();
				}
			}
		};
		cb.setState(salvoSelecteds[salvoId]);
		// Only the box is greyed here; the salvo label stays enabled, unlike a gate label.
		cb.setEnabled(salvoEnableds[salvoId]);
		panel.add(cb);
		panel.add(new JLabel(res.getString("salvo")+" "+salvoId));
		return panel;
	}
	
	private Component createItemGate(final int salvoId,final int gateId,final boolean salvoLevelDisplayed) {
		M2mJPanel panel=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		if (salvoColors!=null) panel.setBackground(salvoColors[salvoId]);
		// Indents gate rows under their salvo row only when that row is shown.
		if (salvoLevelDisplayed) panel.add(new JLabel("     "));
		Checkbox cb=new Checkbox() {
			public void setState(boolean state) {
				super.setState(state);
				gateSelecteds[salvoId][gateId]=state;
				if (tableModel!=null) {
					tableModel.fireTableStructureChanged();
					tableModel.fireTableDataChanged();
				}
			}
		};
		boolean enabled=gateEnableds[salvoId][gateId];
		cb.setEnabled(enabled);
		cb.setState(gateSelecteds[salvoId][gateId]);
		panel.add(cb);
		String label=null;
		// A name row for the salvo replaces the numbered default and must have an entry for each
		// gate.
		if (gateNames!=null&&gateNames[salvoId]!=null) label=gateNames[salvoId][gateId];
		else label=res.getString("gate")+" "+gateId;
		JLabel jlabel=new JLabel(label);
		if (enabled==false) jlabel.setEnabled(false);
		panel.add(jlabel);
		return panel;
	}

	/**
	 * Demo with two coloured salvos holding one and two gates, all enabled and selected.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					boolean[] salvoFiltereds=new boolean[] { false, false };
					boolean[] salvoEnableds=new boolean[] { true, true };
					boolean[] salvoSelecteds=new boolean[] { true, true };
					
					if (salvoEnableds.length!=salvoSelecteds.length) {
						throw new IllegalStateException("arrays salvoEnableds, salvoSelecteds should have the same length !");
					}
					
					int nbSalvos=salvoSelecteds.length;
					boolean[][] gateEnableds=new boolean[nbSalvos][];
					boolean[][] gateSelecteds=new boolean[nbSalvos][];
					gateEnableds[0]=new boolean[] { true };
					gateSelecteds[0]=new boolean[] { true };
					gateEnableds[1]=new boolean[] { true, true };
					gateSelecteds[1]=new boolean[] { true, true };
					Color[] salvoColors=new Color[] { Color.BLUE, Color.RED };
					SalvoGateSelector dialog=new SalvoGateSelector(null,"title");
					dialog.setSalvoColors(salvoColors);
					dialog.setSalvoFiltereds(salvoFiltereds);
					dialog.setSalvoEnableds(salvoEnableds);
					dialog.setSalvoSelecteds(salvoSelecteds);
					dialog.setGateEnableds(gateEnableds);
					dialog.setGateSelecteds(gateSelecteds);
					dialog.realize();
					dialog.setVisible(true);
				} catch (AppliException e) {
					// Any AppliException raised by realize or the setup above is handed to its own
					// process method.
					e.process();
				}
			}
		});
	}
	
	/**
	 * Keeps the caller's array itself, so checkbox changes show through it.
	 */
	public void setSalvoEnableds(boolean[] salvoEnableds) {
		this.salvoEnableds=salvoEnableds;
	}
	
	public void setSalvoSelecteds(boolean[] salvoSelecteds) {
		this.salvoSelecteds=salvoSelecteds;
	}
	
	public void setGateEnableds(boolean[][] gateEnableds) {
		this.gateEnableds=gateEnableds;
	}
	
	public void setGateSelecteds(boolean[][] gateSelecteds) {
		this.gateSelecteds=gateSelecteds;
	}
	
	private void centerInScreen() {
		Dimension screenDim=Toolkit.getDefaultToolkit().getScreenSize();
		// On a 1920x1080 screen this places the 200x300 dialog at (860, 390).
		this.setLocation((int)(0.5*(screenDim.getWidth()-WIDTH)),(int)(0.5*(screenDim.getHeight()-HEIGHT)));
	}
	
	public void setTableModel(AbstractTableModel tableModel) {
		this.tableModel=tableModel;
	}
	
	public void setSalvoColors(Color[] salvoColors) {
		this.salvoColors=salvoColors;
	}
	
	public void setGateNames(String[][] gateNames) {
		this.gateNames=gateNames;
	}

	public void setSalvoFiltereds(boolean[] salvoFiltereds) {
		this.salvoFiltereds=salvoFiltereds;
	}
}

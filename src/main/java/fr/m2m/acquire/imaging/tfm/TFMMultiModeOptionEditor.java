/*
 * Builds a panel with one toggle switch per name from getRafalesName, each initialised from
 * getRafaleSelected, and a composition selector initialised from getComposition. displayEditor
 * shows the panel in a modal dialog. Only when the dialog returns 1 are the selector index and
 * each switch state written back to the source. Any other result leaves the source unchanged.
 */
package fr.m2m.acquire.imaging.tfm;

import fr.m2m.acquire.editor.frame.AcquireModalDialog;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MToggleButton;
import fr.m2m.javax.swing.MToggleSwitch;
import fr.m2m.lib.tools.ApplicationServer;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TFMMultiModeOptionEditor extends M2mJPanel{
	private final ITFMMultiModeSource source;
	
	/**
	 * Indexed in the same order as getRafalesName, so position i is written back as
	 * setRafaleSelected(i, ...).
	 */
	private MToggleSwitch [] tabSelectionRafale;
	private MToggleButton composition;
	
	/**
	 * Private, so instances are created only by displayEditor.
	 */
	private TFMMultiModeOptionEditor(ITFMMultiModeSource source){
		this.source = source;
		createEditor();
	}
	
	
	public static void displayEditor(ITFMMultiModeSource source){
		TFMMultiModeOptionEditor editor = new TFMMultiModeOptionEditor(source);
		
		AcquireModalDialog frame = new AcquireModalDialog((JFrame)ApplicationServer.getInstance().getMainComponent(), null, "Multi Mode Options", 1);
		
		frame.setComponentCenter(new JScrollPane(editor));
		
		frame.setSize(500, 400);
		
		int res = frame.showModalDialog();
		if (res == 1) {
			source.setComposition(editor.composition.getSelectedIndex());
			for (int i = 0 ; i < editor.tabSelectionRafale.length ; i++)
				source.setRafaleSelected(i, editor.tabSelectionRafale[i].isSelected());
		}
	}

	private void createEditor(){
		Box box = Box.createVerticalBox();
		
		box.add(Box.createVerticalStrut(20));
		
		String rafaleName[] = source.getRafalesName();
		
		tabSelectionRafale = new MToggleSwitch[rafaleName.length];
		
		for (int i = 0 ; i < rafaleName.length ; i++){
			JPanel panRaf  = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
			MToggleSwitch rafSelection = new MToggleSwitch();
			rafSelection.setSelected(source.getRafaleSelected(i));
			panRaf.add(rafSelection);
			tabSelectionRafale[i] = rafSelection;
			panRaf.add(new JLabel(rafaleName[i]));
			
			box.add(panRaf);
			
		}
		box.add(Box.createVerticalStrut(20));

		composition = new MToggleButton();
		// The position in this list is the value exchanged with get/setComposition: 0 Max, 1 Avg,
		// 2 Sum, 3 Corr.
		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>(new String [] {"Max", "Avg", "Sum", "Corr"});
		composition.setModel(model);
		composition.setSelectedIndex(source.getComposition());
		JPanel panelCompo = new JPanel(new FlowLayout(FlowLayout.CENTER));
		panelCompo.add(composition);
		box.add(panelCompo);
		
		box.add(Box.createVerticalStrut(20));
		
		add(box);
	}
}

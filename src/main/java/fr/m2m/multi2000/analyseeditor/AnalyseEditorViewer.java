/*
 * Assembles the analysis editor as a vertical stack: an information label bound to "information",
 * a mode panel, an edition panel, options, processing settings and results. The two mode buttons
 * do not change the layout themselves. They write MODE_REGLAGE or MODE_RESULTAT into the
 * modeEdition data item, and the adapter that listens on that item shows either the processing
 * panel or the results panel. Visibility therefore follows whatever value the data item holds,
 * including values published from elsewhere.
 */
package fr.m2m.multi2000.analyseeditor;

import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.m2m.multi2000.analyseextend.AnalyseEx;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.infobus.InvalidDataException;
import javax.swing.Box;
import javax.swing.JPanel;

public class AnalyseEditorViewer extends JPanel implements ConsumerContainer {
	private static final long serialVersionUID = 1L;


	/**
	 * initThis must run before initAction, because the listeners are attached to buttons of the
	 * panelMode instance that initThis creates.
	 */
	public AnalyseEditorViewer() {
		super();

		this.initThis();
		this.initConsumer();
		this.initAction();
	}
	
	private void initThis() {
		this.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		Box box = Box.createVerticalBox();
		this.add(box);

		box.add(this.initPanelInformation());
		panelMode = new AnalyseEditorMode();
		box.add(panelMode);
		
		box.add(new AnalyseEditorEdition());
		
		panelOptions = new AnalyseEditorOptions();
		box.add(panelOptions);
		
		panelTraitement = new AnalyseEditorTraitement();
		box.add(panelTraitement);
		
		panelResultat = new AnalyseEditorResultat();
		box.add(panelResultat);
	}

	private void initConsumer() {
		this.modeEditionCA.setDataItemName("modeEdition");
	}
	
	private void initAction() {
		this.panelMode.getButtonTraitement().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Writing through the adapter publishes the new mode on the data item; the
				// visibility switch happens later, when itemChanged receives the value.
				AnalyseEditorViewer.this.modeEditionCA.setIntValue(AnalyseEx.MODE_REGLAGE);
			}
		});
		
		this.panelMode.getButtonResultats().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				AnalyseEditorViewer.this.modeEditionCA.setIntValue(AnalyseEx.MODE_RESULTAT);
			}
		});
	}
	
	private JPanel initPanelInformation() {
		JPanel panel = new JPanel();
		
		IbJLabel label = new IbJLabel();
		label.setDataItemName("information");
		panel.add(label);
		
		return panel;
	}
	
	/**
	 * Bound to modeEdition. It both receives the mode, to swap the visible panels, and publishes
	 * it when a mode button is pressed.
	 */
	private class ModeEditionCA extends IbImmConsumerAdapter {

		public void itemAvailable(Object itemCour, Object lastItem) {
			this.itemChanged(itemCour);
		}

		@Override
		public void itemChanged(Object itemCour) {
			// The item's value must be an Integer; it is unboxed and passed straight to updateIhm.
			int modeEdition = ((Integer)(((DefaultImmediateDataItem)itemCour).getValueAsObject())).intValue();
			this.updateIhm(modeEdition);
		}
		
		/**
		 * A rejected value is only printed, so the mode item and the visible panels stay as they
		 * were.
		 */
		public void setIntValue(int i) {
			Integer v = Integer.valueOf(i);
			try {
				super.dataItemSetValue(v);
			}
			catch(InvalidDataException ide) {
				ide.printStackTrace();
			}
		}
		
		/**
		 * Only MODE_REGLAGE shows the processing panel. MODE_RESULTAT, or any other integer, shows
		 * the results panel. validate and repaint follow so that the box lays out again without
		 * the hidden panel.
		 */
		private void updateIhm(int mode) {
			if (mode == AnalyseEx.MODE_REGLAGE) {
				AnalyseEditorViewer.this.panelTraitement.setVisible(true);
				AnalyseEditorViewer.this.panelResultat.setVisible(false);
			}
			else {
				AnalyseEditorViewer.this.panelTraitement.setVisible(false);
				AnalyseEditorViewer.this.panelResultat.setVisible(true);
			}
			
			AnalyseEditorViewer.this.validate();
			AnalyseEditorViewer.this.repaint();
		}
	}

	public Object[] getVisitable() {
		return new Object[] {this.modeEditionCA};
	}
	
    public AnalyseEditorResultat getPanelResultat() {
        return this.panelResultat;
    }
    
    public AnalyseEditorOptions getPanelOptions () {
        return this.panelOptions;
    }

	private AnalyseEditorTraitement panelTraitement = null;
	private AnalyseEditorResultat panelResultat = null;
	private AnalyseEditorMode panelMode = null;
	private AnalyseEditorOptions panelOptions = null;
	private final ModeEditionCA modeEditionCA = new ModeEditionCA();
}

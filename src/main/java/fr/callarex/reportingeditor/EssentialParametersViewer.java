/*
 * Shows a reporting worker's parameter viewer and its action bar for one source, or a centred "not
 * available" label when the source's parameters cannot be shown. createEditor builds the
 * ReportingWorker from sourceIdString and the stored node description, then updateEditor lays out
 * the panel. The node description is kept in step both ways: the setter pushes it into the worker,
 * and the worker's listener calls the setter back. propertyChange rebuilds the panel, enables or
 * disables controls, or attaches and detaches listeners as the source manager and the hosting
 * container raise events. Every source-dependent choice is made by whether sourceIdString contains
 * "SourceR".
 */
package fr.callarex.reportingeditor;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.beans.XMLSerialization;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.application.M2k;
import fr.callarex.m2kvisuviewer.PanelView_M2K;
import fr.callarex.reportingextend.ReportingWorker;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PersistenceDelegate;
import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class EssentialParametersViewer extends PanelView_M2K implements XMLSerialization {
	/**
	 * Encoded node selection held as a bean property, so it can be set before the worker exists
	 * and handed to it by createEditor.
	 */
	private String selectedNodeDescription;
	public String getSelectedNodeDescription() {
		return selectedNodeDescription;
	}

	public void setSelectedNodeDescription(String value) {
		selectedNodeDescription = value;
		// When a worker exists, value is dereferenced, so it must not be null then; the equality
		// test stops the echo when the worker's own listener calls this setter with the worker's
		// current data.
		if (reportingWorker != null
				&& !value.equals(reportingWorker.getEncodedNodeSelectionData())) {
			reportingWorker.setEncodedNodeSelectionData(value);
		}
	}

	private static final DresourceBundle res = DresourceBundle.getBundle(EssentialParametersViewer.class);
	private static final long serialVersionUID = 1L;

	public void createEditor() {
		// sourceIdString must already be set, because the worker is built from it and every later
		// source test reads it.
		reportingWorker = new ReportingWorker(sourceIdString);
		reportingWorker.setEncodedNodeSelectionData(getSelectedNodeDescription());
		// Each selection change in the worker is copied back into selectedNodeDescription through
		// the setter.
		reportingWorker.setNodeSelectionChangeListener(new ReportingWorker.INodeSelectionChangeListener() {
			@Override
			public void onNodeSelectionChanged() {
				setSelectedNodeDescription(reportingWorker.getEncodedNodeSelectionData());
			}
		});
		
		updateEditor();
	}
	
	/**
	 * Rebuilds from scratch: removeAll drops the previous children so a source switch never leaves
	 * both layouts stacked, and validate lays out the newly added components.
	 */
	private synchronized void updateEditor() {
		removeAll();
		
		if (getEssentialParametersAvailable()) {
			add(getPanelParameters(), BorderLayout.CENTER);
			add(getPanelAction(), BorderLayout.NORTH);
		} else {
			add(getEssentialParametersNotAvailablePlaceholder(), BorderLayout.CENTER);
		}

		repaint();
		validate();
	}
	
	/**
	 * True for any id containing "SourceR"; for other ids, true only while the general source
	 * manager does not report all salvoes selected.
	 */
	private boolean getEssentialParametersAvailable() {
		boolean output = false;
		
		if (sourceIdString.indexOf("SourceR") != -1) {
			output = true;
		} else {
	        SourceManager sm = M2k.getIhmStatic().getSourceManager();
	        output = !sm.getIntegraleAllSalvoesSelected();
		}
		
		return output;
	}
	
	/**
	 * A GridBagLayout with default constraints keeps the single label centred in the panel, which
	 * gets the same source colour as the other panels.
	 */
	private Component getEssentialParametersNotAvailablePlaceholder() {
		GridBagLayout gridBagLayout = new GridBagLayout();
		M2mJPanel dataNotAvailablePanel = new M2mJPanel(gridBagLayout);
		JLabel dataNotAvailableLabel 	= new JLabel(res.getString("dataNotAvailableMessage"));
		GridBagConstraints gridBagConstraints 	= new GridBagConstraints();
		gridBagLayout.setConstraints(dataNotAvailableLabel, gridBagConstraints);
		dataNotAvailablePanel.add(dataNotAvailableLabel);
		dataNotAvailablePanel.setBackground(getColor());
		return dataNotAvailablePanel;
	}

	/**
	 * Requires a worker, so it is only reached after createEditor has run.
	 */
	private Component getPanelParameters() {
		Component component = reportingWorker.getComponentViewer();
		component.setBackground(getColor());
		return component;
	}

	/**
	 * Close button on the east, move label on the west, and the worker's action components centred
	 * in a flow panel between them.
	 */
	private JPanel getPanelAction() {
		M2mJPanel panelAction = new M2mJPanel(new BorderLayout());
		buttonClose.setVisible(true);
		labelMove.setVisible(true);  
		panelAction.add(buttonClose, BorderLayout.EAST);
		panelAction.add(labelMove, BorderLayout.WEST);
				

		M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panelAction.add(panel, BorderLayout.CENTER);

		for (Component c : reportingWorker.getComponentActions()) {
			panel.add(c);
		}

		add(panelAction, BorderLayout.NORTH);
		
		panelAction.setBackground(getColor());
		panel.setBackground(getColor());

		return panelAction;
	}

	/**
	 * Colour follows the current source of the "SourceR" manager, or the selected index of the
	 * general source manager for other ids.
	 */
	private Color getColor() {
		Color color = null;
		if (sourceIdString.indexOf("SourceR") != -1) {
			SourceManagerR smr = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
			color = SourceManagerREx.getSourceColor(smr.getCurrentSource());
		} else {
	        SourceManager sm = M2k.getIhmStatic().getSourceManager();
			color = SourceManagerEx.getSourceColor(sm.getIndexSelected());
		}
		return color;
	}
	
	/**
	 * Picks the manager with the same substring test as removeListener, so sourceIdString must not
	 * change between attaching and detaching or the wrong manager would be asked to remove the
	 * listener.
	 */
	private void addListener() {
		if (sourceIdString.indexOf("SourceR") != -1) {
			SourceManagerR smr = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
			smr.addPropertyChangeListener(this);
		} else {
	        SourceManager sm = M2k.getIhmStatic().getSourceManager();
	        sm.addPropertyChangeListener(this);
		}
	}	
	
	private void removeListener() {
		if (sourceIdString.indexOf("SourceR") != -1) {
			SourceManagerR smr = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
			smr.removePropertyChangeListener(this);
		} else {
	        SourceManager sm = M2k.getIhmStatic().getSourceManager();
	        sm.removePropertyChangeListener(this);
		}
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
        String propertyName = evt.getPropertyName();
        // A source switch can change both availability and colour, so the whole panel is rebuilt.
        if (propertyName.equals("currentSource") || propertyName.equals("indexSelected")) {
        	updateEditor();
        }
        else if (propertyName.equals("enAcquisition")) {
        	// The new value must be a Boolean; while acquiring, the close button and move label
        	// are disabled.
        	boolean enAquisition = ((Boolean)evt.getNewValue()).booleanValue();
			buttonClose.setEnabled(!enAquisition);
			labelMove.setEnabled(!enAquisition);
        }
        else if (propertyName.equals("fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerInfobusUnplugged") || 
        		 propertyName.equals("fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerSimulInfobusUnplugged")) {
        	// Unplugging detaches this panel and the worker from their event sources.
        	removeListener();
        	if (reportingWorker != null) {
        		reportingWorker.removeListener();
        	}
        }
        else if (propertyName.equals("fr.m2m.panels.DndDivisiblePanel.created") || 
        		 propertyName.equals("fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerInfobusPlugged") || 
        		 propertyName.equals("fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerSimulInfobusPlugged")) {
        	// On creation or plugging, the worker's parameters are reinitialised before the
        	// rebuild, then this panel starts listening again.
        	if (reportingWorker != null) {
        		reportingWorker.initParametersCIVA();
        	}
        	updateEditor();
        	addListener();
        }
        else if (propertyName.equals("fr.m2m.panels.DndDivisiblePanel.reset")) {
        	// Reset runs the unplug steps followed by the plug steps.
        	removeListener();
        	if (reportingWorker != null) {
        		reportingWorker.removeListener();
        	}
        	if (reportingWorker != null) {
        		reportingWorker.initParametersCIVA();
        	}
        	updateEditor();
        	addListener();
        }
    	else if (propertyName.equals("fr.m2m.panels.DndDivisiblePanel.destroyProcessing")) {
    		try {
    			// Failures during destroy are printed and do not stop event handling.
    			destroy();
			} catch (AppliException e) {
				e.printStackTrace();
			}
    	}
	}

	private String sourceIdString;
	public void setSourceIdString(String sourceId) {
		sourceIdString = sourceId;
	}
	
	public String getSourceIdString() {
		return sourceIdString;
	}

	private ReportingWorker reportingWorker;

	@Override
	public PersistenceDelegate getPersistenceDelegate() {
		return null;
	}

	@Override
	public void updateAfterSerialization() {
		createEditor();
	}

	@Override
	protected void destroy() throws AppliException {
		super.destroy();
		
		removeListener();
		
		if (reportingWorker != null) {
			reportingWorker.destroy();
		}
		reportingWorker = null;
	}
}

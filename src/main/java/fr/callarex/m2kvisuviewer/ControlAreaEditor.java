/*
 * Builds the control-area editor: a scrolled row holding a TrajectoireEditor and a right-hand
 * panel of trigger and trajectory controls, each bound to a "/$SCENARIO/..." data item, several
 * also tied to CommandList commands. Four consumer adapters, returned by getVisitable, listen to
 * boolean items and show, hide, enable or disable parts of that panel. initAdapter names their
 * items before the components are built. The adapters dereference pantrig, panPas,
 * panelTypeScanning and checkFast, so createRigthPanel must have run before any of them receives a
 * value.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.objet.ObjDependances;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.panels.JPanelDefault;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.ibswing.M2mIbJcomboBox;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.scenario.comands.CheckBoxCommand;
import fr.m2m.scenario.comands.ComboBoxCommand;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Editeur de la zone de controle
 */
public class ControlAreaEditor extends M2mJPanel implements ConsumerContainer {
	/** les textes viens des fichiers properties */
	private static final DresourceBundle res = DresourceBundle.getBundle(ControlAreaEditor.class);

	/**
	 * Trigger panel, assigned in createRigthPanel; its enabled flag follows
	 * TriggerSourceEnabledCA.
	 */
	private M2mJPanel pantrig;
	/**
	 * Fast checkbox of the step panel; its enabled flag follows TriggerStepFastVisibleCA.
	 */
	private IbJCheckBox checkFast;

	/**
	 * {@see fr.m2m.ibswing.M2mIbJcomboBox}
	 */
	private M2mIbJcomboBox combo2 = new M2mIbJcomboBox();

	/** panel sensé estre visible si PAS est possible (sinon seule la source est valable) */
	private final M2mJPanel panPas = new M2mJPanel();

	/** identifiant pour le catalogue d'aide */
	private static final transient String controlAreaEditorId = "controlAreaEditor"; //$NON-NLS-1$

	/** les dependances inter items */
	private transient ObjDependances dependances = new ObjDependances();

	/**
	 * Scanning-type row, assigned in createRigthPanel, hidden at creation and shown or hidden by
	 * TypeScanningCA.
	 */
	private M2mJPanel panelTypeScanning;

	/******************
	 * Liste des triggers
	 */
	private final TypeScanningCA typeScanningCA = new TypeScanningCA();

	private final PasVisible pasVisible = new PasVisible();

	private final TriggerSourceEnabledCA triggerSourceEnabledCA = new TriggerSourceEnabledCA();

	private final TriggerStepFastVisibleCA triggerStepFastVisibleCA = new TriggerStepFastVisibleCA();

	/**
	 * Field initializers run in declaration order, so the four adapters already exist when this
	 * array is filled.
	 */
	private Object[] visitables = { pasVisible, triggerSourceEnabledCA, typeScanningCA, triggerStepFastVisibleCA };

	/**
	 * Contructeur
	 * 
	 * @param stockageEditor
	 *            Component
	 * @param nameComponent
	 *            String
	 */
	public ControlAreaEditor(final Component stockageEditor, final String nameComponent) {
		// build runs inside this constructor, so an override in a subclass runs before that
		// subclass's own fields are initialized.
		build(stockageEditor, nameComponent);
	}

	/**
	 * Pour les classes filles
	 * 
	 * @param stockageEditor
	 *            Component
	 * @param nameComponent
	 *            String
	 */
	void build(final Component stockageEditor, final String nameComponent) {
		createEditor(stockageEditor, nameComponent);
	}

	/**
	 * Returns the same array as getVisitables, so setVisitables also changes what this returns.
	 */
	public Object[] getVisitable() {
		return visitables;
	}

	/**
	 * Adaptateur
	 */
	private void initAdapter() {
		// mettre le bon adapter
		pasVisible.setDataItemName("/$SCENARIO/triggerStepVisible"); //$NON-NLS-1$
		// Each adapter is bound to one item whose value its itemChanged reads as a Boolean.
		triggerSourceEnabledCA.setDataItemName("/$SCENARIO/triggerStepEnabled"); //$NON-NLS-1$
		typeScanningCA.setDataItemName("/$SCENARIO/scanningTypeEnabled"); //$NON-NLS-1$
		triggerStepFastVisibleCA.setDataItemName("/$SCENARIO/triggerStepFastVisible"); //$NON-NLS-1$

	}

	/**
	 * Cree les composants
	 * 
	 * @param stockageEditor
	 *            Component
	 * @param nameComponent
	 *            String
	 */
	private void createEditor(final Component stockageEditor, final String nameComponent) {
		setLayout(new BorderLayout());
		final M2mJPanel pan = new M2mJPanel();

		pan.setLayout(new FlowLayout());

		// The adapters get their item names before any component is created.
		initAdapter();

		// Sets the inherited panel identifier to the help-catalogue key.
		panelId = controlAreaEditorId;

		// stockageEditor and nameComponent are only passed on to the TrajectoireEditor; main
		// passes null for both.
		pan.add(new TrajectoireEditor(stockageEditor, nameComponent));
		pan.add(createRigthPanel());

		final JScrollPane sp = new JScrollPane(pan);
		sp.createHorizontalScrollBar();
		add(sp);
	}

	/**
	 * Cree le panel à droite de l'editeur de trajectoire (trigger, trajectoire) mais qui ne contient pas le model scan
	 * 
	 * 
	 * @return Component
	 */
	private Component createRigthPanel() {
		final M2mJPanel pan = new M2mJPanel(new BorderLayout());
		pantrig = new M2mJPanel();
		pantrig.setLayout(new BorderLayout());
		pantrig.setBorder(BorderFactory.createTitledBorder(res.getString("triggerTitle"))); //$NON-NLS-1$
		M2mJPanel panChoix = new M2mJPanel();
		final JLabel label = new JLabel(res.getString("typeTrigger"));
		panChoix.add(label);

		final M2mIbJcomboBox ibjCombo = new M2mIbJcomboBox();
		ibjCombo.setDataItemName("/$SCENARIO/triggerSource");
		ibjCombo.setPreferredSize(new Dimension(100, 20));
		// Ties the trigger-source combo to the Trigger_Acqui command identifier.
		ComboBoxCommand.createCommand(CommandList.Trigger_Acqui.getID(), ibjCombo);

		panChoix.add(ibjCombo);
		pantrig.add(panChoix, BorderLayout.WEST);

		// The combo is registered as a dependency source, and the label as its dependent.
		dependances.addObjSource(ibjCombo);
		dependances.addDependance(ibjCombo, label);

		// panel permettant d'avoir le pas en X V Z
		panPas.add(new JLabel(res.getString("pas"))); //$NON-NLS-1$
		final IbJtextField pas = new IbJtextField();
		pas.setDataItemName("/$SCENARIO/triggerStep");
		panPas.add(pas);

		final IbJLabel pasUnit = new IbJLabel();
		pasUnit.setDataItemName("/$SCENARIO/triggerUnit");
		panPas.add(pasUnit);

		panPas.add(new JLabel(res.getString("  "))); //$NON-NLS-1$
		// The checkbox takes the panel background so it blends in, and is bound to the
		// hasTriggerStepFast item.
		checkFast = new IbJCheckBox(res.getString("Fast")); //$NON-NLS-1$
		checkFast.setBackground(pan.getBackground());
		checkFast.setDataItemName("/$SCENARIO/hasTriggerStepFast");

		// adapter avec le checkbox fast
		panPas.add(checkFast);

		pantrig.add(panPas, BorderLayout.EAST);

		// panel des trajectoires
		pan.add(pantrig, BorderLayout.CENTER);
		final M2mJPanel panTraj = new M2mJPanel(new FlowLayout());
		panTraj.setBorder(BorderFactory.createTitledBorder(res.getString("cartoTitle")));
		final M2mJPanel panTraj2 = new M2mJPanel(new BorderLayout());
		M2mJPanel panAlign = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		panAlign.add(new JLabel(res.getString("primaryAxis"))); //$NON-NLS-1$
		final M2mIbJcomboBox combo = new M2mIbJcomboBox();
		combo.setDataItemName("/$SCENARIO/trajPrimaire");
		combo.setPreferredSize(new Dimension(100, 20));
		panAlign.add(combo);
		panTraj2.add(panAlign, BorderLayout.NORTH);

		ComboBoxCommand.createCommand(CommandList.ScanningAxis.getID(), combo);

		// panAlign now points to a new row; the primary-axis row is already in panTraj2 NORTH.
		panAlign = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));

		combo2 = new M2mIbJcomboBox();
		combo2.setDataItemName("/$SCENARIO/trajSecondaire");
		combo2.setPreferredSize(new Dimension(100, 20));
		ComboBoxCommand.createCommand(CommandList.OverlappingAxis.getID(), combo2);

		IbJCheckBox check = new IbJCheckBox(res.getString("secondaryAxis"));
		check.setBackground(pan.getBackground());
		check.setDataItemName("/$SCENARIO/hasTrajSecondaire");

		CheckBoxCommand.createCommand(CommandList.OverlappingAxisEnable.getID(), check);
		panAlign.add(check);

		panAlign.add(combo2);

		panTraj2.add(panAlign, BorderLayout.CENTER);

		// Construction du panel permettant d'avoir les diferentes stratégies
		// de mouvmement (all line, raster ....)
		panelTypeScanning = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		// Stays hidden until TypeScanningCA receives true.
		panelTypeScanning.setVisible(false);
		IbJCheckBox checkScanning = new IbJCheckBox(res.getString("scanningTypeRaster"));
		checkScanning.setDataItemName("/$SCENARIO/scanningTypeRaster");
		panelTypeScanning.add(checkScanning);
		M2mJPanel panelCenter = new M2mJPanel(new BorderLayout());
		// Adding panAlign here takes it out of panTraj2, where it was placed just above. After the
		// next line, the CENTER region holds panelCenter, with the secondary-axis row above the
		// scanning-type row.
		panelCenter.add(panAlign, BorderLayout.CENTER);
		panelCenter.add(panelTypeScanning, BorderLayout.SOUTH);
		panTraj2.add(panelCenter, BorderLayout.CENTER);

		panAlign = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));

		check = new IbJCheckBox(res.getString("endAuto"));
		check.setBackground(pan.getBackground());
		check.setDataItemName("/$SCENARIO/endAcquiAuto");
		CheckBoxCommand.createCommand(CommandList.AutoStopEnable.getID(), check);

		panAlign.add(check);
		panTraj2.add(panAlign, BorderLayout.SOUTH);

		// ---------------- Offset cartographique --------------------
		M2mIbJButton butOffset = new M2mIbJButton();
		// The button takes all its behavior from the named data item.
		butOffset.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.OffsetCartographiqueAction.$ControleCour");
		M2mJPanel panOffset = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panOffset.add(butOffset);
		panTraj.add(panOffset);
		// ---------------- Offset cartographique --------------------

		panTraj.add(panTraj2);

		// Final layout: the trajectory block is at the top and the trigger panel is in the center.
		pan.add(panTraj, BorderLayout.NORTH);

		return pan;
	}

	/**
	 * PAS du trigger possible
	 */
	private class PasVisible extends IbImmConsumerAdapter {
		public void itemAvailable(final Object itemCour, final Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(final Object itemCour) {
			// A value that is not a Boolean throws ClassCastException.
			final Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
			final boolean pasVisible = ((Boolean) o).booleanValue();
			panPas.setVisible(pasVisible);
			// Visibility changes alter the layout, so the editor is revalidated before repainting.
			ControlAreaEditor.this.validate();
			ControlAreaEditor.this.repaint();
		}
	}
	
	/**
	 * TypeScanningEnable
	 */
	private class TypeScanningCA extends IbImmConsumerAdapter {
		public void itemAvailable(final Object itemCour, final Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(final Object itemCour) {
			final Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
			final boolean visible = ((Boolean) o).booleanValue();
			panelTypeScanning.setVisible(visible);
			ControlAreaEditor.this.validate();
			ControlAreaEditor.this.repaint();
		}
	}

	/********************************************************
	 * triggerSourceEnabled
	 */
	private class TriggerSourceEnabledCA extends IbImmConsumerAdapter {
		public void itemAvailable(final Object itemCour, final Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(final Object itemCour) {
			final Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
			final boolean b = ((Boolean) o).booleanValue();
			// Only pantrig's own enabled flag changes; JComponent.setEnabled does not pass it on
			// to the combo box and fields inside.
			pantrig.setEnabled(b);
		}
	}

	/**
	 * triggerStepFastEnabled
	 */
	private class TriggerStepFastVisibleCA extends IbImmConsumerAdapter {
		public void itemAvailable(final Object itemCour, final Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(final Object itemCour) {
			final Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
			final boolean b = ((Boolean) o).booleanValue();
			// Only the Fast checkbox is affected; the step field and unit label stay as they are.
			checkFast.setEnabled(b);
		}

	}

	public static void main(final String[] args) {
		// Standalone launch with no storage editor and no name, shown through JPanelDefault.
		final ControlAreaEditor editor = new ControlAreaEditor(null, null);
		JPanelDefault.mainPanelDefault(editor);
	}

	public Object[] getVisitables() {
		return visitables;
	}

	/**
	 * Replaces the array that both getVisitable and getVisitables return.
	 */
	public void setVisitables(final Object[] visitables) {
		this.visitables = visitables;
	}

}

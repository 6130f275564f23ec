/*
 * Builds and shows a PDF reporting dialog, then binds its fields to a data producer. realize fills
 * the content pane with three sections: a header with file selector and footer, a configuration
 * section, and the numbered generation steps. It then sizes and centres the window and calls
 * replug, so that a SwingPlugger traverses the freshly built fields and the two consumer adapters
 * under a path taken from the producer. The build must come before plugging, because building sets
 * the data item names, the button array and the dateAcquis and checkbox fields that the adapters
 * and update rely on. Closing the window goes through processWindowEvent to dispose, which stops
 * the plugger before releasing the dialog.
 */
package fr.callarex.reportingextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.java.io.FileSelectorModel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.tools.ReportPdfModules;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * cette classe correspond au GUI de reporting
 */
public class ReportPDFDialogNew extends JDialog implements ConsumerContainer {

	
    /**
     * Looked up once per class and used for the title and for every label and border text.
     */
    private static DresourceBundle res = DresourceBundle.getBundle(ReportPDFDialogNew.class);

    /**
     * Non-null only while plugged: plugContainer does nothing when it is already set, and
     * unplugContainer stops it and resets it to null.
     */
    private SwingPlugger swingPlugger;
    
    
	/**
	 * Created only when the generation panel is built, so it stays null until realize has run
	 * once.
	 */
	JCheckBox checkbox;
	// Code graphique
	public static final int COMPONENT_UNDEFINED = -1;
	/**
	 * Ids carried by the step buttons; ComponentActionAdapterCA compares the currentAction value
	 * against them, so COMPONENT_UNDEFINED (-1) matches no button and leaves all of them
	 * uncoloured.
	 */
	public static final int COMPONENT_VIEW = 0;
	public static final int COMPONENT_PREVIEW = 1;
	public static final int COMPONENT_PREVIEW_CURRENT = 2;
	public static final int COMPONENT_PREVIEW_LOADING = 3;
	public static final int COMPONENT_GENERATE = 4;

	/**
	 * Mutable static shared by every dialog, applied to both background and foreground of the
	 * highlighted button.
	 */
	public static Color COLOR_ACTION = Color.RED;

	/**
	 * Both adapters are reached only through getVisitable, not through the component tree.
	 */
	private final ComponentActionAdapterCA componentActionAdapterCA = new ComponentActionAdapterCA();
	private final DateCA dateCA = new DateCA();

	/**
	 * Kept as a field so that DateCA can switch its editability after the header is built.
	 */
	private IbJtextField dateAcquis; // champ date acquisition

	private final FileSelectorModel fileSelectorModel;
	private final ReportPdfModules.SelectionZone selectionZone;
	private final ControlReportingEx controlReportingEx;
	private final ReportPdfModules.ScrollViewsSalvos scrollViewsSalvos;

	/**
	 * Only stores the collaborators; the content is built later by realize. DO_NOTHING_ON_CLOSE
	 * leaves closing to processWindowEvent, which calls dispose and so also unplugs.
	 */
	public ReportPDFDialogNew(Frame owner, ControlReportingEx controlReportingEx, FileSelectorModel fileSelectorModel, ReportPdfModules.SelectionZone selectionZone, ReportPdfModules.ScrollViewsSalvos scrollViewsSalvos) {
		super(owner);
		this.fileSelectorModel = fileSelectorModel;
		this.selectionZone = selectionZone;
		this.controlReportingEx = controlReportingEx;
		this.scrollViewsSalvos = scrollViewsSalvos;
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setTitle(res.getString("report"));
	}

	/**
	 * Exposes the two consumer adapters through the ConsumerContainer contract, so that traversing
	 * this dialog also binds them.
	 */
	public Object[] getVisitable() {

		return new Object[] { componentActionAdapterCA,  dateCA };
	}

	/**
	 * Removes the old content and rebuilds it on each call, so a repeated call gets new components
	 * and a new binding; any failure is rethrown unchecked.
	 */
	public void realize(Object ibProducer) {
		try {
			getContentPane().removeAll();
			getContentPane().add(getEditor());
			setSize(500, 768);
			setResizable(false);
			// Must follow setSize because centring reads getWidth and getHeight.
			centerInScreen();
			// Placed after the content is added so that the traversal sees the new fields, and
			// before setVisible so that they show bound values.
			replug(ibProducer);
			setVisible(true);

		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		}
	}

	private void centerInScreen() {
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: on a 1920x1080 screen the 500x768 dialog lands at (710, 156); on a screen
		// smaller than the dialog the coordinates turn negative.
		setLocation((int) (0.5 * (screenDim.getWidth() - getWidth())),
				(int) (0.5 * (screenDim.getHeight() - getHeight())));
	}

	private Component getEditor() {
		M2mJPanel panelViewerAuto = new M2mJPanel();
		panelViewerAuto.setLayout(new BorderLayout());

		panelViewerAuto.add(getHeadPanelReporting(), BorderLayout.NORTH);
		panelViewerAuto.add(getConfigurationPanelReporting(), BorderLayout.CENTER);
		panelViewerAuto.add(getGeneratePanelReporting(), BorderLayout.SOUTH);

		return panelViewerAuto;
	}

	/**
	 * Puts the option button on top and, below it, a one-row, two-column grid with the view
	 * options on the left and the zone selector on the right.
	 */
	private Component getConfigurationPanelReporting() {
		M2mJPanel panelGlobal = new M2mJPanel(new BorderLayout());
		panelGlobal.setBorder(BorderFactory.createTitledBorder(res.getString("configuration")));

		M2mJPanel panelConfiguration = new M2mJPanel(new GridLayout(1, 2));
		// panelOption
		M2mJPanel panelOption = new M2mJPanel(new BorderLayout());
		M2mJPanel panelButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		JButton buttonOption = new JButton();
		buttonOption.setAction(controlReportingEx.getOptionAction());
		panelButton.add(buttonOption);
		panelOption.add(panelButton);
		// panelEcran
		M2mJPanel panelScreens = new M2mJPanel(new BorderLayout());
		panelScreens.add(scrollViewsSalvos.getOptionsEditor());
		panelConfiguration.add(panelScreens);
		// panelZone
		M2mJPanel panelZone = new M2mJPanel(new BorderLayout());
		panelZone.add(selectionZone.getEditorDirect());
		panelConfiguration.add(panelZone);

		panelGlobal.add(panelOption, BorderLayout.NORTH);
		panelGlobal.add(panelConfiguration, BorderLayout.CENTER);
		return panelGlobal;
	}

	private Component getGeneratePanelReporting() {
		// Set before the buttons exist because the adapter is bound only later, when plugging
		// traverses the dialog.
		componentActionAdapterCA.setDataItemName("$CONTROL_REPORTING/currentAction");
		// Collects every step button in display order; the resulting array is what the highlight
		// adapter scans.
		List<IbJButtonWithId> listComponents = new ArrayList<>();
		// Generation du rapport
		// initialisation des panel
		M2mJPanel panelGenerate = new M2mJPanel(new BorderLayout());
		panelGenerate.setBorder(BorderFactory.createTitledBorder(res.getString("generationRapport"))); // nom panelBorder

		Box box = Box.createVerticalBox();
		panelGenerate.add(box);

		Dimension dimension = new Dimension(150,25);

		// ajout du choix des vues
		M2mJPanel panelVues = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		IbJButtonWithId buttonVues = new IbJButtonWithId(COMPONENT_VIEW);
		buttonVues.setPreferredSize(dimension);
		buttonVues.setAction(controlReportingEx.getChooseViews());

		panelVues.add(new JLabel(res.getString("step1")));
		panelVues.add(buttonVues);

		listComponents.add(buttonVues);

		// ajout du choix de la previsualisation
		M2mJPanel panelPreview = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		IbJButtonWithId buttonPreview = new IbJButtonWithId(COMPONENT_PREVIEW);
		buttonPreview.setPreferredSize(dimension);
		buttonPreview.setAction(controlReportingEx.getPreview());
		IbJButtonWithId buttonPreviewCurrent = new IbJButtonWithId(COMPONENT_PREVIEW_CURRENT);
		buttonPreviewCurrent.setPreferredSize(dimension);
		buttonPreviewCurrent.setAction(controlReportingEx.getPreviewCurrent());
		IbJButtonWithId buttonPreviewLoading = new IbJButtonWithId(COMPONENT_PREVIEW_LOADING);
		buttonPreviewLoading.setPreferredSize(dimension);
		buttonPreviewLoading.setAction(controlReportingEx.getPreviewLoading());

		panelPreview.add(new JLabel(res.getString("step2")));
		panelPreview.add(buttonPreview);
		panelPreview.add(buttonPreviewCurrent);
		panelPreview.add(buttonPreviewLoading);

		listComponents.add(buttonPreview);
		listComponents.add(buttonPreviewCurrent);
		listComponents.add(buttonPreviewLoading);

		// ajout du choix de la génération
		M2mJPanel panelReport = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		IbJButtonWithId buttonGenerate = new IbJButtonWithId(COMPONENT_GENERATE);
		buttonGenerate.setPreferredSize(dimension);
		buttonGenerate.setAction(controlReportingEx.getGenerateReporting());

		panelReport.add(buttonGenerate);
		// The initial state is read from the group options when the panel is built; the listener
		// writes each toggle straight back, and update resyncs in the other direction.
		checkbox = new JCheckBox("Display PDF file", controlReportingEx.getGroupOptions().displayPDF);
		checkbox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				controlReportingEx.getGroupOptions().displayPDF = checkbox.isSelected();

			}
		});
		panelReport.add(checkbox);

		listComponents.add(buttonGenerate);
		// Replaces any array from an earlier realize, so only the current buttons get highlighted.
		componentActionAdapterCA.setComponent(listComponents.toArray(new IbJButtonWithId[listComponents.size()]));

		box.add(panelVues);
		box.add(panelPreview);
		box.add(panelReport);
		return panelGenerate;
	}

	/**
	 * Pushes the displayPDF option into the checkbox; it does nothing before the first realize has
	 * created the checkbox.
	 */
	public void update() {
		if (checkbox != null) {
			checkbox.setSelected(controlReportingEx.getGroupOptions().displayPDF);
		}
	}

	// créer les 2 panels - header et pied de page
	private Component getHeadPanelReporting() {
		// Stacks the file selector (north), six header fields bound to $CONTROL_REPORTING items
		// (centre) and the footer (south).
		M2mJPanel panelHead = new M2mJPanel(new BorderLayout());
		JComponent panelFileSelector = this.fileSelectorModel.getComponentEditor();

		panelFileSelector.setBorder(BorderFactory.createTitledBorder(res.getString("fileSelector"))); // nom
																							// panelBorder

		M2mJPanel panelHeadReporting = new M2mJPanel();
		panelHeadReporting.setBorder(BorderFactory.createTitledBorder(res.getString("enTete"))); // nom
																							// panelBorder
		// Creation contenu panel eTete
		M2mJPanel panelName = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		M2mJPanel panelDateGeneration = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		M2mJPanel panelDate = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		M2mJPanel panelPiece = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		M2mJPanel panelFileName = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		M2mJPanel panelTitleReport = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));

		Box b = Box.createVerticalBox();

		// piece sous controle
		JLabel lPiece = new JLabel(res.getString("specimenId"));
		panelPiece.add(lPiece);
		IbJtextField pieceControle = new IbJtextField();
		pieceControle.setColumns(30);
		// Only the data item name is set here; the field is bound to the value when the plugger
		// traverses the dialog.
		pieceControle.setDataItemName("$CONTROL_REPORTING/specimenId");
		panelPiece.add(pieceControle);
		b.add(panelPiece);

		// nom opérateur
		JLabel lOperatorName = new JLabel(res.getString("controlerName"));
		panelName.add(lOperatorName);
		IbJtextField operatorName = new IbJtextField();
		operatorName.setColumns(30);
		operatorName.setDataItemName("$CONTROL_REPORTING/controlerName");
		panelName.add(operatorName);
		b.add(panelName);

		// date de generation
		JLabel lDateGeneration = new JLabel(res.getString("dateReportGeneration"));
		panelDateGeneration.add(lDateGeneration);
		IbJtextField dateGeneration = new IbJtextField();
		dateGeneration.setColumns(30);
		dateGeneration.setDataItemName("$CONTROL_REPORTING/dateReportGeneration");
		panelDateGeneration.add(dateGeneration);
		b.add(panelDateGeneration);

		// Date acquisition
		JLabel lDate = new JLabel(res.getString("dateAcquis"));
		panelDate.add(lDate);
		dateAcquis = new IbJtextField();
		dateAcquis.setColumns(30);
		dateAcquis.setDataItemName("$CONTROL_REPORTING/dateAcquis");
		// Binds DateCA to a separate boolean item that decides whether the acquisition date can be
		// edited.
		dateCA.setDataItemName("$CONTROL_REPORTING/dateAcquisEnabled");
		panelDate.add(dateAcquis);
		b.add(panelDate);

		// nom du fichier PDF
		JLabel lFileName = new JLabel(res.getString("fileNamePdf"));
		panelFileName.add(lFileName);
		IbJtextField fileNamePdf = new IbJtextField();
		fileNamePdf.setColumns(30);
		fileNamePdf.setDataItemName("$CONTROL_REPORTING/fileNamePdf");
		panelFileName.add(fileNamePdf);
		b.add(panelFileName);

		// titre du rapport
		JLabel lTitleReport = new JLabel(res.getString("titleReport"));
		panelTitleReport.add(lTitleReport);
		IbJtextField titleReport = new IbJtextField();
		titleReport.setColumns(30);
		titleReport.setDataItemName("$CONTROL_REPORTING/titleReport");
		panelTitleReport.add(titleReport);
		b.add(panelTitleReport);

		panelHeadReporting.add(b);
		panelHead.add(panelHeadReporting, BorderLayout.CENTER);
		panelHead.add(panelFileSelector, BorderLayout.NORTH);
		panelHead.add(createFootPanel(), BorderLayout.SOUTH); // créer le panel pied de page
		return panelHead;
	}

	// methode creation du panel statique pied de page.
	private M2mJPanel createFootPanel() {
		// Three footer fields (date, location, certification), each bound to a $CONTROL_REPORTING
		// item like the header fields.
		M2mJPanel panelFootReporting = new M2mJPanel();
		panelFootReporting.setBorder(BorderFactory.createTitledBorder(res.getString("footpage"))); // nom panelBorder
		// initisalisation des panels
		M2mJPanel panelDate = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		M2mJPanel panelLieu = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		M2mJPanel panelCertification = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));

		Box b = Box.createVerticalBox();
		// carte de date
		JLabel lDate = new JLabel(res.getString("footDate"));
		panelDate.add(lDate);
		IbJtextField dateControle = new IbJtextField();
		dateControle.setColumns(30);
		dateControle.setDataItemName("$CONTROL_REPORTING/dateFooter");
		panelDate.add(dateControle);
		b.add(panelDate);
		// Carte lieu
		JLabel lLieu = new JLabel(res.getString("footLieu"));
		panelLieu.add(lLieu);
		IbJtextField lieuControle = new IbJtextField();
		lieuControle.setColumns(30);
		lieuControle.setDataItemName("$CONTROL_REPORTING/locationFooter");
		panelLieu.add(lieuControle);
		b.add(panelLieu);

		// carte de certification
		JLabel lCertification = new JLabel(res.getString("footCertification"));
		panelCertification.add(lCertification);
		IbJtextField certificationControle = new IbJtextField();
		certificationControle.setColumns(30);
		certificationControle.setDataItemName("$CONTROL_REPORTING/certificationFooter");
		panelCertification.add(certificationControle);
		b.add(panelCertification);

		panelFootReporting.add(b);
		return panelFootReporting;
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// The superclass runs first so registered window listeners still see the event; with
		// DO_NOTHING_ON_CLOSE this branch is the only thing that closes the dialog.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		}
	}

	private void replug(final Object ibProducer) throws AppliException {
		// The old plugger must be stopped and cleared first, because plugContainer returns early
		// while one is still set.
		unplugContainer();
		plugContainer(ibProducer);
	}

	private void plugContainer(final Object ibProducer) throws AppliException {
		// With a null producer the dialog stays unplugged and its fields remain unbound.
		if (ibProducer == null)
			return;

		if (swingPlugger != null) {
			return;
		}

		swingPlugger = new SwingPlugger();

		// Example: a producer whose toString is "acq1" gives the base path "/acq1" for the
		// relative item names.
		swingPlugger.setRelativeItemBasePath("/" + ibProducer.toString());
		// The producer must be a ResultatAcquisitionEx, otherwise the cast fails and realize
		// rethrows it; its macros apply only during traverse and are popped before start.
		swingPlugger.pushMacrosDefs((((ResultatAcquisitionEx) ibProducer).getMacrosDefs()));
		swingPlugger.traverse(this);
		swingPlugger.popMacrosDefs();

		swingPlugger.start();
	}

	private void unplugContainer() throws AppliException {
		if (swingPlugger != null) {
			swingPlugger.stop();
		}
		// Cleared even when already null, so calling dispose twice just finds nothing to stop.
		swingPlugger = null;
	}

	@Override
	public void dispose() {
		try{
			// Unplugging first means no adapter callback arrives for components that are being
			// released; an AppliException is rethrown unchecked.
			unplugContainer();
			setVisible(false);
			super.dispose();
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		}
	}

	
	/**
	 * Button that keeps a fixed step id, compared with the currentAction value to decide the
	 * highlight.
	 */
	private class IbJButtonWithId extends IbJButton {

		private final int id;

		/**
		 * @return the id
		 */
		public int getId() {
			return id;
		}
		
		public IbJButtonWithId(int id) {
			super();
			this.id = id;
		}
	}

	private class ComponentActionAdapterCA extends IbImmConsumerAdapter {
		IbJButtonWithId[] comp;

		public void setComponent(IbJButtonWithId[] c) {
			this.comp = c;
		}

		public void itemAvailable(Object itemCour, Object lastItem) {
			// The first delivered value is handled like a change, so the highlight is correct as
			// soon as plugging starts.
			itemChanged(itemCour);
		}

		@Override
		public void itemChanged(Object itemCour) {
			// Expects an Integer value; any other type fails the cast. Example: value 2 resets
			// every button to default colours, then paints only the preview-current button in
			// COLOR_ACTION.
			int id = ((Integer) ((DefaultImmediateDataItem) itemCour).getValueAsObject()).intValue();
			for (int i = 0; i < comp.length; i++) {
				comp[i].setBackground(null);
				comp[i].setForeground(null);
				if (id == comp[i].getId()) {
					comp[i].setBackground(COLOR_ACTION);
					comp[i].setForeground(COLOR_ACTION);
				}
			}
			repaint();
			validate();
		}
	}

	private class DateCA extends IbImmConsumerAdapter {

		public void itemAvailable( Object itemCour, Object lastItem ) {
            itemChanged( itemCour );
        }

        @Override
		public void itemChanged( Object itemCour ) {
			// Expects a Boolean value; true makes the acquisition date editable, false makes it
			// read-only.
			boolean enabled = ((Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject()).booleanValue();
			dateAcquis.setEditable(enabled);
			repaint();
			validate();
        }
	}

}

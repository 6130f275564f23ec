/*
 * Builds the complete palette editing dialog. initComponents clears the content pane, creates the
 * toolbar, edit and bottom panels, then build maps each module to a (container, layout constraint)
 * slot, and the inherited make adds each module's panel to its slot. The constructor runs this
 * once, then calls reseted and changedExternal on the edited copy; the reset listener registered
 * by Editor calls initComponents and pack whenever it fires. Segmentation and particular values
 * modules are only placed when the palette has the matching manager.
 */
package fr.m2m.palette.graphic.editor;

import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.particularvalues.ParticularValuesManager;
import fr.m2m.palette.extended.segmentation.SegmentationManager;
import fr.m2m.palette.graphic.modules.Module;
import fr.m2m.palette.graphic.modules.ModuleMain;
import fr.m2m.palette.graphic.modules.ModuleOptions;
import fr.m2m.palette.graphic.modules.ModuleParticularValues;
import fr.m2m.palette.graphic.modules.ModulePreview;
import fr.m2m.palette.graphic.modules.ModuleSegmentation;
import fr.m2m.palette.graphic.modules.ModuleValidation;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.AbstractMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * An extended editor provide all avaible modules
 */
public class ExtendedEditor extends Editor {

	private static final long serialVersionUID = -1329756277080827205L;

	//given panels to place modules
	private JPanel panelToolbarMain; //contain the main toolbar
	
	private JPanel panelEdit; //custom part
	private JPanel panelBottom;

	/**
	 * Constructor
	 * 
	 * @param palette palette to edit
	 */
	public ExtendedEditor(Palette palette) {
		// After super, palette is the clone carrying the reset listener while originalPalette is
		// the instance passed in, so the modules below edit the copy.
		super(palette);

		//positionning
		setLocationRelativeTo(null);
		setResizable(true);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		// The first build happens here rather than in Editor's constructor because build reads the
		// panel fields that initComponents creates.
		initComponents();

		//notify editor
		this.palette.reseted();
		this.palette.changedExternal();

		//update dialog
		validate();
		pack();
	}
	
	/**
	 * Init components
	 */
	@Override
	protected void initComponents(){
		
		//removing components from pane (when rebuilding)
		getContentPane().removeAll();
		
		// Clearing the pane and creating fresh panels lets this method run again on every reset
		// without stacking old components.
		this.getContentPane().setLayout(new BorderLayout(0, 0));

		panelToolbarMain=new JPanel(new BorderLayout());

		panelEdit=new JPanel(new BorderLayout());
		panelBottom=new JPanel(new BorderLayout());

		//adding panels to given containers
		getContentPane().add(panelToolbarMain, BorderLayout.PAGE_START);

		// panelBottom sits under panelEdit's center, so modules given panelBottom slots appear
		// below the segmentation view.
		panelEdit.add(panelBottom, BorderLayout.PAGE_END);
		getContentPane().add(panelEdit, BorderLayout.CENTER);

		// build must follow panel creation because the slot keys hold the new panel references;
		// make then adds each module panel to its slot.
		build();
		make();

		pack();
	}
	
	/**
	 * Build modules for this editor
	 */

	@Override
	protected void build(){
		Module m;

		//where to put the module
		Map.Entry <Container, String> location;
		// Slots are keyed by the (container, constraint) pair, so clearing drops modules from a
		// previous build, and two modules given the same pair would replace each other.
		slots.clear();
		
		//main toolbar
		location=new AbstractMap.SimpleEntry<Container, String>(panelToolbarMain, BorderLayout.BEFORE_LINE_BEGINS);
		m=new ModuleMain(palette);

		if (m!=null) {
			slots.put(location,m);
		}

		//preview
		m=new ModulePreview(palette);
		// Preview goes straight into the content pane's trailing side, beside panelEdit in the
		// center.
		location=new AbstractMap.SimpleEntry<Container, String>(getContentPane(), BorderLayout.AFTER_LINE_ENDS);
		if (m!=null) {
			slots.put(location,m);
		}
		
		//options
		m=new ModuleOptions(palette);
		location=new AbstractMap.SimpleEntry<Container, String>(panelBottom, BorderLayout.AFTER_LINE_ENDS);
		if (m!=null) {
			slots.put(location,m);
		}
		
		//validation buttons
		m=new ModuleValidation(originalPalette , palette);
		// The validation module is the only one given both the original palette and the edited
		// copy.
		location=new AbstractMap.SimpleEntry<Container, String>(getContentPane(), BorderLayout.PAGE_END);
		if (m!=null) {
			slots.put(location,m);
		}

		//graphical representation of segmentation
		if (palette.getManager(SegmentationManager.class)!=null)
		{
			m=new ModuleSegmentation(palette);
			location=new AbstractMap.SimpleEntry<Container, String>(panelEdit, BorderLayout.CENTER);
			if (m!=null) {
				slots.put(location,m);
			}
		}
		
		//particular values
		if (palette.getManager(ParticularValuesManager.class)!=null)
		{
			m=new ModuleParticularValues(palette);
			location=new AbstractMap.SimpleEntry<Container, String>(panelBottom, BorderLayout.CENTER);
			if (m!=null) {
				slots.put(location,m);
			}
		}
	}
}

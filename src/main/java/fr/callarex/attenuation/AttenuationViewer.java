/*
 * Shows a color map of attenuation data for the source currently selected in the peer view, with a
 * tools button that opens the shared palette dialog. The map is given the D_color and D_amplitude
 * dimensions plus a per-source dimension named Dim_<source>_A_ATT. The constructor builds
 * everything when the peer already has a source; otherwise the panel stays empty and update()
 * builds it later, once. The panel starts hidden and showView toggles it, while destroyListener
 * releases the palette options.
 */
package fr.callarex.attenuation;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.ralbetor.palette.viewers.ViewerPaletteOptions;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.tools.PaletteDialog;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.GradientPaletteUtil;
import fr.callarex.application.M2k;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.TitledBorder;

public class AttenuationViewer extends M2mJPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The peer must not be null, because every source lookup goes through it.
	 */
	public AttenuationViewer(DPanelView2D_M2K peer) {
		this.peer = peer;
		createColorMapsPanel();
	}

	private void createColorMapsPanel() {
		setLayout(new BorderLayout());
		setBorder(new TitledBorder(""));
		setVisible(false);

		String name = getNameSource();
		// Without a current source the panel is left empty, and update() retries the build later.
		if (name == null)
			return;
		DPanelView2D colorMapAmp = createColorMap("D_amplitude");
		if (colorMapAmp != null)
			add(colorMapAmp);
		buildTools();
		add(getTools(), BorderLayout.NORTH);
		setBackground(getColor());
	}
	
	private void buildTools() {
		if(getGradientPalette() != null) {
			// Reads the colorMap field, so createColorMap must run first; when no palette is found
			// for the source, paletteOptions stays null.
			paletteOptions = new ViewerPaletteOptions(colorMap, getGradientPalette(), getColor(), true, true, true, true, null, 1);
		}
	}
	private JButton getTools() {
		String resourcePath = "fr/callarex/images/";
		ClassLoader classLoader = getClass().getClassLoader();

		URL url = classLoader.getResource(resourcePath + "tools.png");

		JButton buttonTools = new JButton(new ImageIcon(url));
		buttonTools.setMargin(new Insets(0, 0, 0, 0));
		buttonTools.setBorderPainted(false);
		buttonTools.setFocusPainted(false);
		buttonTools.setContentAreaFilled(false);
		buttonTools.setRolloverEnabled(true);

		buttonTools.setBorder(null);
		buttonTools.setBorderPainted(false);

		buttonTools.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog is a shared instance, so its user and component are set again on
				// every click, before it is shown.
				PaletteDialog.getInstance().setUser(peer);
				PaletteDialog.getInstance().addComponent(paletteOptions);
				PaletteDialog.getInstance().showPaletteDialog();
			}

		});

		return buttonTools;
	}
	
	private Color getColor() {

		if (getNameSource() == null)
			return null;
		Color background = SourceManagerEx.getSourceColor(SourceManagerEx.getSourceId(getNameSource()));
		return background;
	}

	private DPanelView2D createColorMap(String dimensionId) {
		// The field is set before the dimension check below, so even when this method returns
		// null, colorMap is non-null and update() will not build again.
		colorMap = new DPanelView2D();
		colorMap.setAttenuation(true);
		colorMap.setBackground(getColor());
		colorMap.setDataItemName(new String[] {"/graphicBag"});
		colorMap.setAxesGauchePresent(true);
		colorMap.setAxesBasPresent(false);
		colorMap.setPositionOrigine(1);
		colorMap.setAxisInsets(new Insets(15, 45, 15, 30));
		colorMap.autoriseLabels(false);
		colorMap.getMenuInteractor().setAffichageIsometrique(false);
		String sourceIdString = getNameSource();
		// For a source named S1 this gives Dim_S1_A_ATT; getGradientPalette uses the matching key
		// S1_A_ATT.
		String attenuationDimensionId = "Dim_" + sourceIdString + "_A_ATT";
		DataDimension dims[] = new DataDimension[3];
		dims[0] = DimensionManager.getDimensionById("D_color");
		dims[1] = DimensionManager.getDimensionById("D_amplitude");
		dims[2] = DimensionManager.getDimensionById(attenuationDimensionId);
		// Only the attenuation dimension is checked here; when it is missing, no map is added, but
		// the tools button is still built.
		if(dims[2] == null)
			return null;
		colorMap.setDimensions(dims);

		String[] unitGroupsNames = new String[] { null, "G_amplitude", null };
		colorMap.setUnitGroups(unitGroupsNames);
		colorMap.setInitialUnitIndex(1, 1);

		colorMap.removeSelectedLayers();
		colorMap.addSelectedLayer("Images");
		colorMap.getMenuInteractor().removeLayerChangeables();
		colorMap.getMenuInteractor().addLayerChangeable(new String[] { "Images" });
		
		// The running application must be an M2k, or this cast fails.
		GradientPaletteUtil provider = ((M2k) ApplicationServeur.getApplication()).getGradientPaletteUtil();
		GradientPaletteUtil.ColorMapActionsManager manager = provider.createColorMapActionsManager(sourceIdString, true, false, "_A_ATT");
		DAbstractAction actions[] = manager.getActions();
		
		colorMap.getMenuInteractor().setActions(actions);

		return colorMap;
	}
	
	public void showView(boolean show) {
		setVisible(show);
	}
	private String getNameSource() {
		return peer.getNameSourceCour();
	}
	public void update() {
		// Builds at most once: after the first build colorMap is non-null, and later calls do
		// nothing.
		if(colorMap == null) {
			if (getNameSource() == null)
				return;
			DPanelView2D colorMapAmp = createColorMap("D_amplitude");
			if (colorMapAmp != null)
				add(colorMapAmp);
			buildTools();
			add(getTools(), BorderLayout.NORTH);
			setBackground(getColor());
			// Components are added after the panel may already be on screen, so layout and
			// painting are redone here.
			this.validate();
			this.repaint();
		}
	}
	
	private GradientPaletteEx getGradientPalette() {
		GradientPaletteEx gp = null;
		try {
			// Both checked exceptions are printed and swallowed, leaving null, which makes
			// buildTools skip the palette options.
			gp = (GradientPaletteEx) ManagerGradientPaletteEx.getGradientAcqui(getNameSource() + "_A_ATT");
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		} catch (AppliException e) {
			e.printStackTrace();
		}
		return gp;
	}
	
	public void destroyListener() {
		// The reference is cleared after its listener is removed, so a second call does nothing.
		if(paletteOptions != null) {
			paletteOptions.removeListener();
			paletteOptions = null;
		}
	}

	private DPanelView2D colorMap = null;
	private DPanelView2D_M2K peer = null;
	private ViewerPaletteOptions paletteOptions = null;

}

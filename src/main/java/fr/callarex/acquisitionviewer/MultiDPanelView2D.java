/*
 * Builds a two-tab panel: the first tab stacks four chart views above a bottom panel supplied by
 * the caller, and the second tab holds a parameters panel, also supplied by the caller. All four
 * views are created hidden. setPeerId, setBottomPanel and setParametersPanel must be called before
 * setPanelView2D, because that method builds layer names from peerId and adds both panels. The
 * doShowScrolling methods each show or hide one view and record the last one shown, and
 * getLayersChangeableNamesEnabled then queries that view. setMargin switches margins and borders
 * on the amplitude, distance and A-scan views.
 */
package fr.callarex.acquisitionviewer;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JTabbedPane;

public class MultiDPanelView2D extends DPanelView2D_M2K
{
	private static final DresourceBundle res = DresourceBundle.getBundle(MultiDPanelView2D.class);

	private final Box mainPanel = Box.createVerticalBox();
	private final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);
	private DPanelView2D vueAmpl;
	private DPanelView2D vueDist;
	private DPanelView2D vueAscan;
	private DPanelView2D vueDetect;
	/**
	 * Holds the last view made visible through doShowScrolling; hiding that view again still
	 * leaves this field pointing at it.
	 */
	private DPanelView2D currentShownPanelView;
	/**
	 * Prefix of every layer name built in createView2D; if it is still null there, Java string
	 * concatenation yields names such as null_Curseur.
	 */
	private String peerId;
	private M2mJPanel bottomPanel;
	private M2mJPanel parametersPanel;

	@Override
	public void setPanelView2D(DPanelView2D panelView2D)
	{
		super.setPanelView2D(panelView2D);
		vueAmpl = createView2D(new String[] { "D_time", "D_amplitude" });
		vueDist = createView2D(new String[] { "D_time", "D_profondeurNum" });
		// Runs after createView2D has set the origin position to 0, so this value replaces it.
		vueDist.setPositionOrigine(2);
		vueAscan = createView2D(new String[] { "D_time", "D_profondeurNum", "D_amplitude" });
		vueAscan.setPositionOrigine(2);
		vueDetect = createView2D(new String[] { "D_time", "D_amplitude" });

		// Each view starts hidden and only appears when its doShowScrolling method is called with
		// true.
		mainPanel.add(vueAmpl);
		vueAmpl.setVisible(false);
		mainPanel.add(vueDist);
		vueDist.setVisible(false);
		mainPanel.add(vueAscan);
		vueAscan.setVisible(false);
		mainPanel.add(vueDetect);
		vueDetect.setVisible(false);
		// Added last so it sits below the four views in the vertical box.
		mainPanel.add(bottomPanel);
		tabbedPane.addTab(res.getString("Views"), mainPanel);
		tabbedPane.addTab(res.getString("Settings"), parametersPanel);
		panelView2D.setBackground(getBackgroundReglages());
		tabbedPane.setBackground(getBackgroundReglages());
		tabbedPane.setBorder(null);
		setComponentCenter(tabbedPane);
		// Starts with margins on, which matches the Margin checkbox that ScrollingViewer creates
		// already selected.
		setMargin(true);
	}

	public void doShowScrollingAmpl(boolean show)
	{
		doShowScrolling(show, vueAmpl);
	}

	public void doShowScrollingDist(boolean show)
	{
		doShowScrolling(show, vueDist);
	}

	public void doShowScrollingAscan(boolean show)
	{
		doShowScrolling(show, vueAscan);
	}

	/**
	 * Showing a view does not hide the others, so several views can be visible at once; a null
	 * view is ignored.
	 */
	private void doShowScrolling(boolean show, DPanelView2D panelView)
	{
		if (panelView == null)
			return;
		if (show)
		{
			panelView.setVisible(true);
			currentShownPanelView = panelView;
		}
		else
		{
			panelView.setVisible(false);
		}
	}

	/**
	 * Returns null for a null array or for fewer than two ids. A two-dimension view selects
	 * peerId_ScrollingCurves and its _MeasureArea layer, and a view with more dimensions selects
	 * peerId and peerId_MeasureArea; both then add peerId and peerId_Curseur. For example, peerId
	 * P1 with two ids gives P1_ScrollingCurves, P1_ScrollingCurves_MeasureArea, P1 and P1_Curseur.
	 */
	private DPanelView2D createView2D(String[] dimensionsId)
	{
		DPanelView2D vue = new DPanelView2D();
		DataDimension dims[] = null;
		if (dimensionsId == null)
			return null;
		int nbDim = dimensionsId.length;
		if (nbDim < 2)
			return null;
		dims = new DataDimension[nbDim];
		for (int i = 0; i < dims.length; i++)
		{
			dims[i] = DimensionManager.getDimensionById(dimensionsId[i]);
		}
		vue.setDimensions(dims);
		vue.setDataItemName(new String[] { "/graphicBag" });
		vue.setAxisInsets(new Insets(21, 21, 21, 22));
		vue.setPositionOrigine(0);
		vue.putDefaultUnitGroups();
		String layerName = null;
		if (dims.length == 2)
		{
			layerName = peerId + "_ScrollingCurves";
			vue.addSelectedLayer(layerName);
			vue.addSelectedLayer(layerName + "_MeasureArea");
		}
		else
		{
			vue.addSelectedLayer(peerId);
			vue.addSelectedLayer(peerId + "_MeasureArea");
		}
		vue.addSelectedLayer(peerId);
		vue.addSelectedLayer(peerId + "_Curseur");
		vue.getMenuInteractor().allowLayerChangeable(false);
		vue.setBackground(getBackgroundReglages());
		return vue;
	}

	/**
	 * The null checks let this run before setPanelView2D has created the views. With margins off,
	 * each view gets a white one-pixel line border; with margins on, the border is removed.
	 */
	public void setMargin(boolean useMargin)
	{
		DPanelView2D vue = null;
		if (vueAmpl != null)
		{
			vue = vueAmpl;
			vue.setMargins(useMargin);
			if (!useMargin)
			{
				vue.setBorder(BorderFactory.createLineBorder(Color.WHITE));
			}
			else
				vue.setBorder(null);
		}

		if (vueDist != null)
		{
			vue = vueDist;
			vue.setMargins(useMargin);
			if (!useMargin)
			{
				vue.setBorder(BorderFactory.createLineBorder(Color.WHITE));
			}
			else
				vue.setBorder(null);
		}

		if (vueAscan != null)
		{
			vue = vueAscan;
			vue.setMargins(useMargin);
			if (!useMargin)
			{
				vue.setBorder(BorderFactory.createLineBorder(Color.WHITE));
			}
			else
				vue.setBorder(null);
		}
	}

	@Override
	public void setBackgroundReglages(int sourceIndex)
	{
		super.setBackgroundReglages(sourceIndex);
		Color peerColor = getBackgroundReglages();
		// Copies the colour resolved for this source index onto the Views tab.
		mainPanel.setBackground(peerColor);
	}

	public void setPeerId(String peerId)
	{
		this.peerId = peerId;
	}

	public void setBottomPanel(M2mJPanel bottomPanel)
	{
		this.bottomPanel = bottomPanel;
	}

	public void setParametersPanel(M2mJPanel parametersPanel)
	{
		this.parametersPanel = parametersPanel;
	}

	private DPanelView2D getCurrentShownPanelView()
	{
		return currentShownPanelView;
	}

	/**
	 * Returns an empty array until a view has been shown at least once; before that
	 * currentShownPanelView is null.
	 */
	@Override
	public String[] getLayersChangeableNamesEnabled()
	{
		if (currentShownPanelView == null)
			return new String[0];
		return currentShownPanelView.getMenuInteractor().getLayersChangeableNamesEnabled();
	}
}

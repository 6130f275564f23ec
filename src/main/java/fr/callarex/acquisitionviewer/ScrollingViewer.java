/*
 * Assembles the scrolling display for one peer. create builds a MultiDPanelView2D, gives it a
 * bottom bar and a settings tab, installs its views and attaches consumers for the three show
 * flags. The settings tab binds checkboxes to the same scrolllingAmpl, scrolllingDist and
 * scrolllingAscan items that the consumers read, so ticking a box reaches doShowScrolling through
 * those items. setPeerId and setSourceIndex must run before create, since every item name and the
 * background colour come from them. The Margin checkbox calls setMargin directly, without a data
 * item.
 */
package fr.callarex.acquisitionviewer;

import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.factory.SwingsFactory;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ScrollingViewer
{
	private static final DresourceBundle res = DresourceBundle.getBundle(ScrollingViewer.class);

	private String peerId;
	private ViewTypeAmplConsumerAdapter viewTypeAmplConsumerAdapter;
	private ViewTypeDistConsumerAdapter viewTypeDistConsumerAdapter;
	private ViewTypeAscanConsumerAdapter viewTypeAscanConsumerAdapter;
	private MultiDPanelView2D viewer;
	/**
	 * Source index passed to setBackgroundReglages; it stays -1 unless setSourceIndex is called
	 * before create.
	 */
	private int sourceIndex = -1;

	/** Crée le composant de visualisation défilante */
	public Component create(int type)
	{
		// The peer id and both panels are set before setPanelView2D, which reads them to build the
		// layers and tabs.
		viewer = new MultiDPanelView2D();
		viewer.setPeerId(peerId);
		viewer.setBottomPanel(getBottomPanel());
		viewer.setParametersPanel(getParametersPanel());
		DPanelView2D vue = new DPanelView2D();
		vue.setDataItemName(new String[] { "/graphicBag" });
		viewer.setBackgroundReglages(sourceIndex);

		viewer.setIconVisible(true);
		viewer.setPanelView2D(vue);
		// For peerId P1 and type 3, the title item is
		// fr.callarex.sourcemanagerr.ConsumerType/P1_3/titleMaskNone.
		viewer.setTitleDataItemName("fr.callarex.sourcemanagerr.ConsumerType/" + peerId + "_" + type
				+ "/titleMaskNone");

		// These item names must match the checkbox bindings in getParametersPanel character for
		// character, including the three l's in scrolllingAmpl.
		viewTypeAmplConsumerAdapter = new ViewTypeAmplConsumerAdapter("/fr.callarex.sourcemanager.ScrollingSettings/"
				+ peerId + "/scrolllingAmpl");
		viewTypeDistConsumerAdapter = new ViewTypeDistConsumerAdapter("/fr.callarex.sourcemanager.ScrollingSettings/"
				+ peerId + "/scrolllingDist");
		viewTypeAscanConsumerAdapter = new ViewTypeAscanConsumerAdapter("/fr.callarex.sourcemanager.ScrollingSettings/"
				+ peerId + "/scrolllingAscan");
		// Bound to the nbConsumers item for this peer and type and registered with the other
		// adapters; it overrides nothing.
		IbImmConsumerAdapter adapter = new IbImmConsumerAdapter();
		adapter.setDataItemName("/fr.callarex.sourcemanager.ModelSourceR/" + peerId + "_" + type + "/nbConsumers");

		// Déclare le viewer comme visitable par plusieurs ibeans
		viewer.setVisitable(new Object[] { adapter, viewTypeAmplConsumerAdapter, viewTypeDistConsumerAdapter,
				viewTypeAscanConsumerAdapter });
		return viewer;
	}

	private M2mJPanel getParametersPanel()
	{
		M2mJPanel pan = new M2mJPanel(new BorderLayout());
		JPanel panInter = (JPanel) SwingsFactory.createIbJTable(20,
				"/fr.callarex.sourcemanager.ScrollingSettings/" + peerId + "/tableModelParam");
		pan.add(panInter);

		Box box = Box.createHorizontalBox();
		box.setBorder(BorderFactory.createEmptyBorder());
		// Each checkbox writes the flag item that the matching consumer adapter reads.
		box.add(SwingsFactory.createCheckBoxAvecTexte(res.getString("Ampl"),
				"/fr.callarex.sourcemanager.ScrollingSettings/" + peerId + "/scrolllingAmpl"));
		box.add(SwingsFactory.createCheckBoxAvecTexte(res.getString("Dist"),
				"/fr.callarex.sourcemanager.ScrollingSettings/" + peerId + "/scrolllingDist"));
		box.add(SwingsFactory.createCheckBoxAvecTexte(res.getString("Ascan"),
				"/fr.callarex.sourcemanager.ScrollingSettings/" + peerId + "/scrolllingAscan"));
		pan.add(box, BorderLayout.SOUTH);
		return pan;
	}

	public void setPeerId(String peerId)
	{
		this.peerId = peerId;
	}

	public void setSourceIndex(int i)
	{
		sourceIndex = i;
	}

	private class ViewTypeAmplConsumerAdapter extends IbImmConsumerAdapter
	{
		public ViewTypeAmplConsumerAdapter(String itemName)
		{
			setDataItemName(itemName);
		}

		/**
		 * The item must be a NumberImmediateDataItem whose value is a Boolean, otherwise the casts
		 * throw ClassCastException. A null item is still passed to the superclass and is then
		 * ignored. viewer is assigned in create before this adapter is built.
		 */
		public void itemChanged(Object itemCour)
		{
			super.itemChanged(itemCour);
			if (itemCour == null)
				return;
			Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
			boolean showScrolling = ((Boolean) o).booleanValue();
			viewer.doShowScrollingAmpl(showScrolling);
		}
	}

	private class ViewTypeDistConsumerAdapter extends IbImmConsumerAdapter
	{
		public ViewTypeDistConsumerAdapter(String itemName)
		{
			setDataItemName(itemName);
		}

		/**
		 * Same handling as the amplitude adapter, but routed to the distance view.
		 */
		public void itemChanged(Object itemCour)
		{
			super.itemChanged(itemCour);
			if (itemCour == null)
				return;
			Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
			boolean showScrolling = ((Boolean) o).booleanValue();
			viewer.doShowScrollingDist(showScrolling);
		}
	}

	private class ViewTypeAscanConsumerAdapter extends IbImmConsumerAdapter
	{
		public ViewTypeAscanConsumerAdapter(String itemName)
		{
			setDataItemName(itemName);
		}

		/**
		 * Same handling as the amplitude adapter, but routed to the A-scan view.
		 */
		public void itemChanged(Object itemCour)
		{
			super.itemChanged(itemCour);
			if (itemCour == null)
				return;
			Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
			boolean showScrolling = ((Boolean) o).booleanValue();
			viewer.doShowScrollingAscan(showScrolling);
		}
	}

	/**
	 * Sets the background of every JComponent below container, recursing through them. Non-Swing
	 * children are skipped and not searched, and container itself is left for the caller to
	 * colour.
	 */
	private void colorJComponent(JComponent container, Color color)
	{
		if (container == null)
			return;
		int nbComp = container.getComponentCount();
		for (int i = 0; i < nbComp; i++)
		{
			Component comp = container.getComponent(i);
			if (comp instanceof JComponent)
			{
				((JComponent) comp).setBackground(color);
				colorJComponent((JComponent) comp, color);
			}
		}
	}

	/**
	 * Sets the column count of every JTextField reached through nested JPanels; text fields inside
	 * other kinds of container are not found.
	 */
	private void initFieldSize(JPanel container, int columns)
	{
		if (container == null)
			return;
		int nbComp = container.getComponentCount();
		for (int i = 0; i < nbComp; i++)
		{
			Component comp = container.getComponent(i);
			if (comp instanceof JTextField)
				((JTextField) comp).setColumns(columns);
			else if (comp instanceof JPanel)
				initFieldSize((JPanel) comp, columns);
		}
	}

	private M2mJPanel getBottomPanel()
	{
		M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		// Reads the viewer's background as it is at this moment, so create must assign viewer
		// before calling this method.
		Color peerColor = viewer.getBackgroundReglages();
		JPanel panInter;
		// Four columns keep the maxTime and timeStep fields narrow.
		int fieldDefaultSize = 4;

		String champItemName = "/fr.callarex.sourcemanager.ScrollingSettings/" + peerId + "/maxTime";
		panInter = (JPanel) SwingsFactory.createChampAvecTexteEtUnitListe(res.getString("maxTime"), champItemName,
				"G_time", false, null, null);
		// Replaces the layout the factory gave this panel with a centred flow that has no gaps
		// between children.
		panInter.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panInter.setBackground(peerColor);
		colorJComponent(panInter, peerColor);
		initFieldSize(panInter, fieldDefaultSize);
		panel.add(panInter);

		champItemName = "/fr.callarex.sourcemanager.ScrollingSettings/" + peerId + "/timeStep";
		panInter = (JPanel) SwingsFactory.createChampAvecTexteEtUnitListe(res.getString("timeStep"), champItemName,
				"G_time", false, null, null);
		panInter.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panInter.setBackground(peerColor);
		colorJComponent(panInter, peerColor);
		initFieldSize(panInter, fieldDefaultSize);
		panel.add(panInter);

		Box box = Box.createHorizontalBox();
		box.setBorder(BorderFactory.createEmptyBorder());
		box.add(SwingsFactory.createCheckBoxAvecTexte(res.getString("Pause"),
				"/fr.callarex.sourcemanager.ScrollingSettings/" + peerId + "/stopScrolling"));
		// Not bound to a data item; it starts selected to match the margins that MultiDPanelView2D
		// turns on when its views are built.
		JCheckBox useMarginCb = new JCheckBox(res.getString("Margin"));
		useMarginCb.setSelected(true);
		useMarginCb.addActionListener(new MarginListener());
		box.add(useMarginCb);
		panel.add(box);
		colorJComponent(box, peerColor);

		panel.setBackground(peerColor);
		return panel;
	}

	private class MarginListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			if (viewer == null)
				return;
			viewer.setMargin(((JCheckBox) e.getSource()).isSelected());
		}
	}
}

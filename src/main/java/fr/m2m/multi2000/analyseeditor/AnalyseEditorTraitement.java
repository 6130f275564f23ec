/*
 * Builds a titled panel of four labelled check boxes, each bound by data item name to a processing
 * option (min/max, mean, standard deviation, histogram), stacked in a centred vertical box. An
 * inner adapter listens on the resultatUnit data item and rewrites the min/max and mean labels so
 * they name attenuation when the unit is "dB" and amplitude otherwise. The constructor builds the
 * widgets first, then names the adapter's data item.
 */
package fr.m2m.multi2000.analyseeditor;

import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AnalyseEditorTraitement extends JPanel implements ConsumerContainer {

	/**
	 * initThis runs before initConsumer so that labelMinMax and labelMoyenne already exist when
	 * the adapter is bound to resultatUnit and starts receiving values.
	 */
	public AnalyseEditorTraitement() {
		super();

		this.initThis();
		this.initConsumer();
	}
	

	private void initThis() {
		this.setBorder(BorderFactory.createTitledBorder(res.getString("traitements")));
		this.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		Box box = Box.createVerticalBox();
		this.add(box);
		
		M2mJPanel panS;
		IbJCheckBox box1;
		IbJCheckBox box2;
		IbJCheckBox box4;
		IbJCheckBox box5;
		JLabel label;
		
		// Each row is a one-row GridLayout holding a label and a check box, so the two share the
		// row width equally. Only the min/max and mean labels are kept in fields, because they are
		// the only ones relabelled later.
		panS = new M2mJPanel(new GridLayout(1,1));
		labelMinMax = new JLabel(res.getString("min_max"));
		box1 = new IbJCheckBox();
		box1.setDataItemName("traitementMinMax");
		
		panS.add(labelMinMax);
		panS.add(box1);
		box.add(panS);
		
		panS = new M2mJPanel(new GridLayout(1,1));
		labelMoyenne = new JLabel(res.getString("moyenne"));
		box2 = new IbJCheckBox();
		box2.setDataItemName("traitementMoyenne");
		
		panS.add(labelMoyenne);
		panS.add(box2);
		box.add(panS);
	
		panS = new M2mJPanel(new GridLayout(1,1));
		label = new JLabel(res.getString("ecart_type"));
		box4 = new IbJCheckBox();
		box4.setDataItemName("traitementEcartType");
		
		panS.add(label);
		panS.add(box4);
		box.add(panS);
		
		panS = new M2mJPanel(new GridLayout(1,1));
		label = new JLabel(res.getString("histogramme"));
		box5= new IbJCheckBox();
		box5.setDataItemName("traitementHistogramme");
		
		panS.add(label);
		panS.add(box5);
		box.add(panS);
	}

	private void initConsumer() {
		this.traitementLabelCA.setDataItemName("resultatUnit");
	}

	/**
	 * The resultatUnit adapter is the only consumer this panel exposes; the check boxes bind on
	 * their own through their data item names.
	 */
	public Object[] getVisitable() {
		return new Object[] {this.traitementLabelCA};
	}

	private class TraitementLabelCA extends IbImmConsumerAdapter {

		/**
		 * The first value is handled exactly like a later change, so the labels are set as soon as
		 * a unit is published.
		 */
		public void itemAvailable(Object itemCour, Object lastItem) {
			this.itemChanged(itemCour);
		}

		@Override
		public void itemChanged(Object itemCour) {
			// A null value leaves the labels as they are. Only the exact string "dB" selects the
			// attenuation prefix; any other unit, for example "%", gives the amplitude prefix,
			// such as "amplitude_tof min_max" read from the bundle.
			Object value = ((DefaultImmediateDataItem)itemCour).getValueAsObject();
			
			if (value == null) return;
			
			if (value.equals("dB")) {
				labelMinMax.setText(res.getString("attenuation") +  " " + res.getString("min_max"));
				labelMoyenne.setText(res.getString("attenuation") + " " + res.getString("moyenne"));
			}
			else {
				labelMinMax.setText(res.getString("amplitude_tof") +  " " + res.getString("min_max"));
				labelMoyenne.setText(res.getString("amplitude_tof") + " " + res.getString("moyenne"));
			}
		}

	}
	
	private static final DresourceBundle res = DresourceBundle.getBundle(AnalyseEditorTraitement.class);
	private static final long serialVersionUID = 1L;
	
	private JLabel labelMinMax = null;
	private JLabel labelMoyenne = null;
	private final TraitementLabelCA traitementLabelCA = new TraitementLabelCA();
}

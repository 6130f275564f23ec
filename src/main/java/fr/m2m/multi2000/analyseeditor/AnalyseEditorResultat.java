/*
 * Displays the statistics of an analysis (minimum, maximum, mean, standard deviation) plus a
 * histogram button, one row per quantity. Each value and its unit are IbJLabels bound directly to
 * InfoBus items. Five private adapters listen to other items: four show or hide rows according to
 * Boolean flags, and one renames the min, max and mean captions after the unit. getVisitable
 * exposes those adapters, and the constructor builds the rows before naming the adapters' data
 * items.
 */
package fr.m2m.multi2000.analyseeditor;

import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AnalyseEditorResultat extends JPanel implements ConsumerContainer{
	public AnalyseEditorResultat(){
		this.initThis();	
		this.initConsumer();
	}

	private void initThis(){
		this.setBorder(BorderFactory.createTitledBorder(res.getString("resultats")));
		this.setLayout(new FlowLayout(FlowLayout.CENTER));
		Box box = Box.createVerticalBox();
		add(box);
		// Each row pairs a caption with an inner two-column panel holding the value label and a
		// "resultatUnit" label.
		this.panMin = new M2mJPanel(new GridLayout(1,2));
		this.labelMin = new JLabel(res.getString("min"));
		JPanel pan = new JPanel(new GridLayout(1,2));
		IbJLabel ibl = new IbJLabel();
		ibl.setDataItemName("resultatMin");
		IbJLabel ibl2 = new IbJLabel();
		ibl2.setDataItemName("resultatUnit");
		pan.add(ibl);
		pan.add(ibl2);
		this.panMin.add(this.labelMin);
		this.panMin.add(pan);
		box.add(this.panMin);
		
		// The column count of 3 has no effect, because GridLayout with a non-zero row count
		// derives its columns from the two components added.
		this.panMax = new M2mJPanel(new GridLayout(1,3));
		this.labelMax = new JLabel(res.getString("max"));
		pan = new JPanel(new GridLayout(1,2));
		ibl = new IbJLabel();
		ibl.setDataItemName("resultatMax");
		ibl2 = new IbJLabel();
		ibl2.setDataItemName("resultatUnit");
		pan.add(ibl);
		pan.add(ibl2);
		this.panMax.add(this.labelMax);
		this.panMax.add(pan);
		box.add(this.panMax);
		
		this.panMoyenne = new M2mJPanel(new GridLayout(1,3));
		this.labelMoyenne = new JLabel(res.getString("moyenne"));
		pan = new JPanel(new GridLayout(1,2));
		ibl = new IbJLabel();
		ibl.setDataItemName("resultatMoyenne");
		ibl2 = new IbJLabel();
		ibl2.setDataItemName("resultatUnit");
		pan.add(ibl);
		pan.add(ibl2);
		this.panMoyenne.add(this.labelMoyenne);
		this.panMoyenne.add(pan);
		box.add(this.panMoyenne);
		
		this.panEcartType = new M2mJPanel(new GridLayout(1,3));
		JLabel label = new JLabel(res.getString("ecart_type"));
		pan = new JPanel(new GridLayout(1,2));
		ibl = new IbJLabel();
		ibl.setDataItemName("resultatEcartType");
		ibl2 = new IbJLabel();
		ibl2.setDataItemName("resultatUnit");
		pan.add(ibl);
		pan.add(ibl2);
		this.panEcartType.add(label);
		this.panEcartType.add(pan);
		box.add(this.panEcartType);
		
		// For the same reason, this 1x1 grid lays out the caption and the button in two columns.
		this.panHistogramme = new M2mJPanel(new GridLayout(1,1));
		label = new JLabel(res.getString("histogramme"));
		this.buttonHistogramme = new JButton();
		// The 20x20 preferred size is only a hint, since the grid stretches the button to fill its
		// cell.
		this.buttonHistogramme.setPreferredSize(new Dimension(20, 20));
		this.panHistogramme.add(label);
		this.panHistogramme.add(this.buttonHistogramme);
		box.add(this.panHistogramme);
	}
	
	
	/**
	 * "resultatUnit" is read twice: as text by the unit labels, and by traitementLabelCA to choose
	 * the caption wording.
	 */
	private void initConsumer(){
		this.traitementMinMaxCA.setDataItemName("traitementMinMax");
		this.traitementMoyenneCA.setDataItemName("traitementMoyenne");
		this.traitementEcartTypeCA.setDataItemName("traitementEcartType");
		this.traitementHistogrammesCA.setDataItemName("traitementHistogramme");
		this.traitementLabelCA.setDataItemName("resultatUnit");
	}
	
    /**
     * Exposes the five adapters for binding; the IbJLabels carry their own data item names and are
     * not in this list.
     */
    public Object[] getVisitable(){
        return new Object[]{this.traitementMinMaxCA,
        					this.traitementMoyenneCA,
        					this.traitementEcartTypeCA,
        					this.traitementHistogrammesCA,
        					this.traitementLabelCA
        					};
    }
	
	/**
	 * One flag shows or hides the minimum and maximum rows together.
	 */
	private class TraitementMinMaxCA extends IbImmConsumerAdapter{
        public void itemAvailable(Object itemCour, Object lastItem){
            this.itemChanged(itemCour);
        }
		public void itemChanged(Object itemCour){
			// The value must be a non-null Boolean: null fails on unboxing, and any other type
			// fails on the cast.
			boolean visible = (boolean)(Boolean)((fr.ralbetor.infobus.producers.DefaultImmediateDataItem)itemCour).getValueAsObject();
			AnalyseEditorResultat.this.panMin.setVisible(visible);
			AnalyseEditorResultat.this.panMax.setVisible(visible);
		}
	}
	
	/**
	 * Shows or hides only the mean row.
	 */
	private class TraitementMoyenneCA extends IbImmConsumerAdapter{
        public void itemAvailable(Object itemCour, Object lastItem){
            this.itemChanged(itemCour);
        }
		public void itemChanged(Object itemCour){
			boolean visible = (boolean)(Boolean)((fr.ralbetor.infobus.producers.DefaultImmediateDataItem)itemCour).getValueAsObject();
			AnalyseEditorResultat.this.panMoyenne.setVisible(visible);
		}
	}
	
	private class TraitementEcartTypeCA extends IbImmConsumerAdapter{
        public void itemAvailable(Object itemCour, Object lastItem){
            this.itemChanged(itemCour);
        }
		public void itemChanged(Object itemCour){
			boolean visible = (boolean)(Boolean)((fr.ralbetor.infobus.producers.DefaultImmediateDataItem)itemCour).getValueAsObject();
			AnalyseEditorResultat.this.panEcartType.setVisible(visible);
		}
	}
	
	/**
	 * Hiding the histogram row also hides its button, so its action can no longer be triggered
	 * from this panel.
	 */
	private class TraitementHistogrammesCA extends IbImmConsumerAdapter{
        public void itemAvailable(Object itemCour, Object lastItem){
            this.itemChanged(itemCour);
        }
		public void itemChanged(Object itemCour){
			boolean visible = (boolean)(Boolean)((fr.ralbetor.infobus.producers.DefaultImmediateDataItem)itemCour).getValueAsObject();
			AnalyseEditorResultat.this.panHistogramme.setVisible(visible);
		}
	}
	
	/**
	 * Renames the min, max and mean captions after the unit, so each caption names the measured
	 * quantity.
	 */
	private class TraitementLabelCA extends IbImmConsumerAdapter{
        public void itemAvailable(Object itemCour, Object lastItem){
            this.itemChanged(itemCour);
        }
		public void itemChanged(Object itemCour){
			Object string =  ((fr.ralbetor.infobus.producers.DefaultImmediateDataItem)itemCour).getValueAsObject();
			// A null unit leaves the captions as they are; at first these are the plain min, max
			// and mean texts.
			if(string == null)
				return;
			// Three cases: "dB" gives attenuation captions, the µs unit gives "tof" captions, and
			// any other unit falls back to amplitude. For example, "dB" turns the min caption into
			// the attenuation text, a space, then the min text.
			if(string.equals("dB")){
				AnalyseEditorResultat.this.labelMin.setText(res.getString("attenuation") + " " + res.getString("min"));
				AnalyseEditorResultat.this.labelMax.setText(res.getString("attenuation") + " " + res.getString("max"));
				// Only the mean caption ends with a trailing space, in all three branches.
				AnalyseEditorResultat.this.labelMoyenne.setText(res.getString("attenuation") + " " + res.getString("moyenne") + " ");
			}else if(string.equals("\u00b5s")){
				AnalyseEditorResultat.this.labelMin.setText(res.getString("tof") + " " + res.getString("min"));
				AnalyseEditorResultat.this.labelMax.setText(res.getString("tof") + " " + res.getString("max"));
				AnalyseEditorResultat.this.labelMoyenne.setText(res.getString("tof") + " " + res.getString("moyenne") + " ");
			}else{
				AnalyseEditorResultat.this.labelMin.setText(res.getString("amplitude") + " " + res.getString("min"));
				AnalyseEditorResultat.this.labelMax.setText(res.getString("amplitude") + " " + res.getString("max"));
				AnalyseEditorResultat.this.labelMoyenne.setText(res.getString("amplitude") + " " + res.getString("moyenne") + " ");
			}
		}
	}
	
	public JButton getButtonHistogramme(){
		return this.buttonHistogramme;
	}
	
	public static final DresourceBundle res = DresourceBundle.getBundle(AnalyseEditorResultat.class);
	private static final long serialVersionUID = 1L;
	
	/**
	 * These captions are fields so that traitementLabelCA can rewrite them; the standard-deviation
	 * caption is a local and is never renamed.
	 */
	private JLabel labelMin = null;
	private JLabel labelMax = null;
	private JLabel labelMoyenne = null;
	private JButton buttonHistogramme = null;
	
	/**
	 * The row panels are fields so that the flag adapters can toggle their visibility.
	 */
	private M2mJPanel panMin = null;
	private M2mJPanel panMax = null;
	private M2mJPanel panMoyenne = null;
	private M2mJPanel panEcartType = null;
	private M2mJPanel panHistogramme = null;
	
	private final TraitementMinMaxCA traitementMinMaxCA = new TraitementMinMaxCA();
	private final TraitementMoyenneCA traitementMoyenneCA = new TraitementMoyenneCA();
	private final TraitementEcartTypeCA traitementEcartTypeCA = new TraitementEcartTypeCA();
	private final TraitementHistogrammesCA traitementHistogrammesCA = new TraitementHistogrammesCA();
	
	private final TraitementLabelCA traitementLabelCA = new TraitementLabelCA();
}

/*
 * Shows three combo boxes (source, measure, view) that take their choices from InfoBus data items
 * and write the selection back to other data items. Each combo has two adapters: a list adapter
 * that rebuilds the combo whenever its name array arrives, and a current adapter that publishes
 * the selected name. The action listeners in initAction link each combo to its current adapter.
 * getVisitable exposes all six adapters for binding. The adapters are field initializers, so they
 * exist before the constructor builds the combos, names the data items and wires the listeners.
 */
package fr.m2m.multi2000.analyseeditor;

import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.infobus.InvalidDataException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AnalyseEditorEdition extends JPanel implements ConsumerContainer{
	/**
	 * initThis must run before initAction, because the listeners are added to the combos it
	 * creates.
	 */
	public AnalyseEditorEdition(){
		this.initThis();
		this.initConsumer();
		this.initAction();
	}
	
	private void initThis(){
		this.setBorder(BorderFactory.createTitledBorder(res.getString("edition")));
		this.setLayout(new FlowLayout(FlowLayout.CENTER));
		Box box = Box.createVerticalBox();
		add(box);
		
		// Source and measure share the first row, and the view combo sits on a second row below it
		// in the vertical box.
		M2mJPanel panS = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		JLabel label = new JLabel(res.getString("source"));
		this.comboSource = new JComboBox ();
		panS.add(label);
		panS.add(this.comboSource);
		
		label = new JLabel(res.getString("mesure"));
		this.comboMesure = new JComboBox ();
		panS.add(label);
		panS.add(this.comboMesure);
		
		box.add(panS);
		
		panS = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		label = new JLabel(res.getString("vue"));
		this.comboVue = new JComboBox();
		panS.add(label);
		panS.add(this.comboVue);
		
		box.add(panS);
	}
	
	/**
	 * For each kind of element, the list adapter reads an array of names and the current adapter
	 * carries the single selected name.
	 */
	private void initConsumer(){
		this.comboSourceCA.setDataItemName("nomSources");
		this.currentSourceCA.setDataItemName("currentNomSource");
		
		this.comboVueCA.setDataItemName("nomVues");
		this.currentVueCA.setDataItemName("currentNomVue");
		
		this.comboMesureCA.setDataItemName("nomZoneMesures");
		this.currentMesureCA.setDataItemName("currentNomZoneMesure");
	}
	
	private void initAction(){
		// Each action event pushes the selected item to the matching current data item, or null
		// when the combo is empty. This includes events raised while a list adapter refills the
		// combo.
		this.comboSource.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				currentSourceCA.setObjetValue(comboSource.getSelectedItem());
			}
		});
		
		this.comboVue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				currentVueCA.setObjetValue(comboVue.getSelectedItem());
			}
		});
		
		this.comboMesure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				currentMesureCA.setObjetValue(comboMesure.getSelectedItem());
			}
		});
	}
	
	/* (non-Javadoc)
     * @see fr.ralbetor.ibviewer.ConsumerContainer#getVisitable()
     */
    public Object[] getVisitable(){
        // Returns all six adapters, list and current alike, so each can be connected to the data
        // item named for it in initConsumer.
        return new Object[]{this.comboSourceCA,
                            this.currentSourceCA,
                            this.comboVueCA,
                            this.currentVueCA,
                            this.comboMesureCA,
                            this.currentMesureCA};
    }	
	
	/**
	 * Keeps the source combo in step with the "nomSources" array; the first delivery and later
	 * changes take the same path.
	 */
	private class ComboSourceCA extends IbImmConsumerAdapter{
        public void itemAvailable(Object itemCour, Object lastItem){
            this.itemChanged(itemCour);
        }
		public void itemChanged(Object itemCour){
			// The item must be a DefaultImmediateDataItem holding a String array or null; any
			// other type fails the casts.
			Object t = ((fr.ralbetor.infobus.producers.DefaultImmediateDataItem)itemCour).getValueAsObject();
			// The combo is emptied before the null check, so a null value leaves it blank instead
			// of keeping stale names.
			AnalyseEditorEdition.this.comboSource.removeAllItems();
			if(t == null)
				return;
			String[] val = (String[])t;
			// Duplicates are dropped and the first occurrence keeps its place. For ["A","B","A"],
			// i = 2 finds "A" among the first two entries, so the combo ends up as A, B.
			for(int i = 0; i < val.length; i++){
				boolean exist = false;
				for(int j = 0; j < i; j++){
					if(AnalyseEditorEdition.this.comboSource.getItemAt(j) != null && AnalyseEditorEdition.this.comboSource.getItemAt(j).equals(val[i]))
						exist = true;
				}
				if(!exist)
					AnalyseEditorEdition.this.comboSource.addItem(val[i]);
			}
		}
	}	
	
	/**
	 * Same rebuild as the source adapter, applied to the view combo and the "nomVues" array.
	 */
	private class ComboVueCA extends IbImmConsumerAdapter{
        public void itemAvailable(Object itemCour, Object lastItem){
            this.itemChanged(itemCour);
        }
		public void itemChanged(Object itemCour){
			Object t = ((fr.ralbetor.infobus.producers.DefaultImmediateDataItem)itemCour).getValueAsObject();
			AnalyseEditorEdition.this.comboVue.removeAllItems();
			if(t == null)
				return;
			String[] val = (String[])t;
			for(int i = 0; i < val.length; i++){
				boolean exist = false;
				for(int j = 0; j < i; j++){
					if(AnalyseEditorEdition.this.comboVue.getItemAt(j) != null && AnalyseEditorEdition.this.comboVue.getItemAt(j).equals(val[i]))
						exist = true;
				}
				if(!exist)
					AnalyseEditorEdition.this.comboVue.addItem(val[i]);
			}
		}
	}

	/**
	 * Same rebuild again, for the measure combo fed from "nomZoneMesures".
	 */
	private class ComboMesureCA extends IbImmConsumerAdapter{
        public void itemAvailable(Object itemCour, Object lastItem){
            this.itemChanged(itemCour);
        }
		public void itemChanged(Object itemCour){
			Object t = ((fr.ralbetor.infobus.producers.DefaultImmediateDataItem)itemCour).getValueAsObject();
			AnalyseEditorEdition.this.comboMesure.removeAllItems();
			if(t == null)
				return;
			String[] val = (String[])t;
			for(int i = 0; i < val.length; i++){
				boolean exist = false;
				for(int j = 0; j < i; j++){
					if(AnalyseEditorEdition.this.comboMesure.getItemAt(j) != null && AnalyseEditorEdition.this.comboMesure.getItemAt(j).equals(val[i]))
						exist = true;
				}
				if(!exist)
					AnalyseEditorEdition.this.comboMesure.addItem(val[i]);
			}
		}
	}	

	/**
	 * Write-only link for the selected source: incoming values are ignored, so the bus never
	 * drives the combo selection.
	 */
	private class CurrentSourceCA extends IbImmConsumerAdapter{
        public void itemAvailable(Object itemCour, Object lastItem){
            this.itemChanged(itemCour);
        }
		public void itemChanged(Object itemCour){
		}
		
        /**
         * A rejected value is printed and dropped, and the combo keeps showing the selection the
         * data item refused.
         */
        public void setObjetValue(Object o){
            try{
                this.dataItemSetValue(o);
            }
            catch(InvalidDataException e){
                e.printStackTrace();
            }
        }
	}	
	
	/**
	 * Same write-only behaviour, for the selected view.
	 */
	private class CurrentVueCA extends IbImmConsumerAdapter{
        public void itemAvailable(Object itemCour, Object lastItem){
            this.itemChanged(itemCour);
        }
		public void itemChanged(Object itemCour){
		}
		
        public void setObjetValue(Object o){
            try{
                this.dataItemSetValue(o);
            }
            catch(InvalidDataException e){
                e.printStackTrace();
            }
        }
	}	

	/**
	 * Same write-only behaviour, for the selected measure zone.
	 */
	private class CurrentMesureCA extends IbImmConsumerAdapter{
        public void itemAvailable(Object itemCour, Object lastItem){
            this.itemChanged(itemCour);
        }
		public void itemChanged(Object itemCour){
		}
		
        public void setObjetValue(Object o){
            try{
                this.dataItemSetValue(o);
            }
            catch(InvalidDataException e){
                e.printStackTrace();
            }
        }
	}	
	
	private static final DresourceBundle res = DresourceBundle.getBundle(AnalyseEditorEdition.class);
	private static final long serialVersionUID = 1L;
	
	/**
	 * Built in initThis, then used by both the action listeners and the list adapters.
	 */
	private JComboBox comboSource = null;
	private JComboBox comboVue = null;
	private JComboBox comboMesure = null;
	
	private final ComboSourceCA comboSourceCA = new ComboSourceCA();
	private final CurrentSourceCA currentSourceCA = new CurrentSourceCA();
	private final ComboVueCA comboVueCA = new ComboVueCA();
	private final CurrentVueCA currentVueCA = new CurrentVueCA();
	private final ComboMesureCA comboMesureCA = new ComboMesureCA();
	private final CurrentMesureCA currentMesureCA = new CurrentMesureCA();
}

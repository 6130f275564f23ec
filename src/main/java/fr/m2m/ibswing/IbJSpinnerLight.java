/*
 * A spinner without arrow buttons whose typed text is evaluated as a formula before it reaches the
 * model. setValue normalizes the text, has Formule compute it, subtracts an optional display
 * offset and stores the number; getValue adds the offset back. For the data bus it builds one
 * JSpinnerConsumer on demand, which gets the item name and flavors whether they are set before or
 * after it exists. A registered action listener hears about changes the user makes, but not
 * changes the consumer reports as coming from data.
 */
package fr.m2m.ibswing;

import com.sun.java.swing.plaf.windows.WindowsSpinnerUI;

import fr.m2m.lib.java.util.StringLibTools;
import fr.ralbetor.ibviewer.IbDataItemConsumer;
import fr.ralbetor.ibviewer.IbDataItemViewer;
import fr.ralbetor.ibviewer.IbJSpinnerConsumer;
import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.MutableDataItemViewer;
import fr.ralbetor.infobus.consumers.JSpinnerConsumer;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.equation.Formule;
import fr.m2m.javax.swing.GlobalEditComponent;
import fr.m2m.javax.swing.HelpFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.border.EtchedBorder;

/**
 * IbJSpinnerLight Spinner sans boutons de changement de valeurs, saisie par formule
 * 
 */
@SuppressWarnings("serial")
public class IbJSpinnerLight extends JSpinner implements IbDataItemViewer, MutableDataItemViewer, Serializable, GlobalEditComponent {
	/**
	 * Static, so one switch governs every instance: while true, setToolTipText clears the text
	 * field's tooltip instead of setting it.
	 */
	public static boolean doNotDisplayToolTip = true;

	/**
	 * Transient like flavors, so neither is serialized; the next getDataItemConsumers call
	 * rebuilds the consumer.
	 */
	private transient JSpinnerConsumer dataItemConsumer;
	private transient DataFlavor[] flavors;
	private String dataItemName;

	/**
	 * Read and written only under the instance lock; while it is set, any further setValue call
	 * returns at once.
	 */
	protected transient boolean setValueInProgress;
	private boolean	afficheJauge = false; // Affiche l'infobus pour créer une jauge de cet objet
	private double	zoomJauge = 1; // zoom initial de la jauge
	private int decalAff = 0;

	private final Formule formule = new Formule();

	private ActionListener commandListener;

	/**
	 * Last number passed to the action listener; it starts as NaN, so the first computed value
	 * other than NaN fires the listener.
	 */
	private double valueSet = Double.NaN;

	public IbJSpinnerLight() {
		super();
		HelpFactory.createHelp(this);

		// Ne pas afficher les boutons de changement de valeurs
		setUI(new WindowsSpinnerUI() {
			protected Component createNextButton() {
				return null;
			}

			protected Component createPreviousButton() {
				return null;
			}
		});
		
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	}

	// Source composant pour générer une jauge
	Object sourceComponent;

	/**
	 * Sizes are read from the editor in place after super.setModel, so they follow whatever editor
	 * the new model brings; an editor reported at 40x20 makes both it and the spinner 80x40.
	 */
	public void setModel(SpinnerModel sm) {
		super.setModel(sm);

		// Dimensionner le composant 2FOIS sa taille
		JComponent j = super.getEditor();
		Dimension d = j.getSize();
		j.setSize(2 * (int) d.getWidth(), 2 * (int) d.getHeight());
		setSize(2 * (int) d.getWidth(), 2 * (int) d.getHeight());
		getComponentText().setBackground(new Color(230, 230, 250));
	}

	public void setDataItemName(String s) {
		setDataItemName(new String[] { s });
	}

	/**
	 * A null array clears the name and more than one name is rejected. An existing consumer gets
	 * the name at once; otherwise it is kept until getDataItemConsumers builds one.
	 */
	public void setDataItemName(String[] s) {
		String s0 = null;
		if (s != null) {
			if (s.length > 1) {
				throw new IllegalArgumentException("dataItemName size is > 1");
			}
			s0 = s[0];
		}
		dataItemName = s0;

		if (dataItemConsumer != null) {
			dataItemConsumer.setDataItemName(dataItemName);
		}
	}

	/**
	 * The consumer is built on the first call from the current name and flavors; every call
	 * returns that same instance in a one-element array.
	 */
	public DataItemConsumer[] getDataItemConsumers() {

		if (dataItemConsumer == null) {
			JSpinnerConsumer jc = new JSpinnerConsumer(this, dataItemName);
			if (flavors != null) {
				jc.setSupportedFlavors(flavors);
			}
			dataItemConsumer = jc;
		}

		return new DataItemConsumer[] { dataItemConsumer };
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	public void setSupportedFlavors(DataFlavor[] df) {
		flavors = df;
		if (dataItemConsumer != null) {
			dataItemConsumer.setSupportedFlavors(df);
		}
	}

	public void setSupportedFlavors(DataFlavor df) {
		setSupportedFlavors(new DataFlavor[] { df });
	}

	public void setSupportedFlavors(String s) throws ClassNotFoundException {
		DataFlavor df = new DataFlavor(s);
		setSupportedFlavors(df);
	}

	public String getDataItemName() {
		return dataItemName;
	}

	public IbDataItemConsumer createIbDataItemConsummer() {
		return new IbJSpinnerConsumer(this);
	}

	public void setToolTipText(String s) {
		if (doNotDisplayToolTip) {
			getComponentText().setToolTipText(null);
		} else {
			getComponentText().setToolTipText(s);
		}
	}

	/**
	 * Assumes the editor's first child is a JTextField; setModel and setToolTipText both rely on
	 * this.
	 */
	public JTextField getComponentText() {
		JComponent pan = super.getEditor();
		return (JTextField) pan.getComponent(0);

	}

	public void setDecalageAffichage(int decal) {
		decalAff = decal;
	}

	public void setValue(Object value) {
		synchronized (this) {
			if (setValueInProgress) {
				return;
			}
			setValueInProgress = true;
		}
		
		try {

			// Null and empty input leave the model untouched, and the finally block still clears
			// the guard.
			if (value == null) {
				return;
			}
			if (value.equals("")) {
				return;
			}

			//--- Pour recalcul des formules
			if (!(value instanceof String)) {
				// A number such as 2.5 becomes "2.5" here, so it takes the same formula path as
				// typed text.
				value = value.toString();
			}

			String valString = (String) value;

			//--- Gère le passage en anglais
			String langage = DresourceBundle.getLocaleStatic().getLanguage();
			if (langage.equals("en")) {
				valString = StringLibTools.dropThousandsCommas(valString);
			}

			// Commas and semicolons become decimal points, so "1,5" reaches Formule as "1.5". In
			// English, the text goes through dropThousandsCommas first.
			valString = valString.replace(',', '.');
			valString = valString.replace(';', '.');
			formule.setFormule(valString);
			value = formule.Calculate();

			// The offset subtracted here is added back in getValue: with decalAff 10, typing 15
			// stores 5.0 and getValue returns 15.0. A result that is not a Number skips the
			// offset.
			if (decalAff > 0) { // Ajout du decalage à l'affichage
				try {
					double val = ((Number) value).doubleValue();
					val += -decalAff;
					value = val;
				} catch (Exception ex) {
				}
			}

			getModel().setValue(value);
			// Fires only when there is no consumer, or the consumer says the change is not from
			// data, and the value differs from valueSet, which is updated before the call.
			if (commandListener != null && (dataItemConsumer == null || !dataItemConsumer.isSetValueFromData())) { // Si c'est pas un
				// changement venu du
				// databus -> actionPerformed

				if (!value.equals(valueSet)) {
					valueSet = (double) (Double) value;
					commandListener.actionPerformed(new ActionEvent(this, 0, "Action"));
				}
			}
		} finally {
			synchronized (this) {
				setValueInProgress = false;
			}
		}

	}

	public double getValueSet() {
		return valueSet;
	}

	public void setAfficheJauge(boolean b) {
		afficheJauge = b;
	}

	public void setJaugeInitialZoom(double zoom) {
		zoomJauge = zoom;
	}

    /**
     * A positive offset is added back: a Number comes back as a double, and a numeric string stays
     * a string ("5" gives "15" with offset 10). Any parse or other failure returns the model value
     * unchanged.
     */
    public Object getValue () {
        Object oo=super.getValue();
        if (decalAff>0 ) { // Ajout du decalage à l'affichage
			try {
			    if (oo instanceof Number)
				oo = ((Number) oo).doubleValue() + decalAff;
			    else if (!oo.equals(""))
			    {
				int val = Integer.parseInt((String)oo);
				val+= decalAff;
				oo=val+"";
			    }
				
			}
			catch (Exception ex)
			{
				
			}
        } 
        return oo;
    }
		
	public void setSource(Object o) {
		sourceComponent = o;
	}
	
	/**
	 * Returns the spinner itself only while afficheJauge is true, otherwise null.
	 */
	public Object getSource () {
		if (afficheJauge) return this;
		return null;
	}

	public void setActionCommandListener(ActionListener list) {
		commandListener = list;
	}

}

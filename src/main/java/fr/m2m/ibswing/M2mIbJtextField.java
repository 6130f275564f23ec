/*
 * A text field from IbJtextField that registers help and gives the data bus an
 * M2mJTextComponentConsumer, which evaluates input as a formula. setTextAndData both shows the
 * text and pushes it to the bus through that consumer.
 */
package fr.m2m.ibswing;

import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.IbDataItemConsumer;
import fr.ralbetor.ibviewer.IbJtextFieldConsumer;
import fr.ralbetor.infobus.DataItemConsumer;
import fr.ralbetor.infobus.consumers.JTextComponentConsumer;
import fr.m2m.javax.swing.HelpFactory;

import javax.swing.text.Document;

@SuppressWarnings("serial")
public class M2mIbJtextField extends IbJtextField
{
	// Rafraichissement de fonctionalité:
	//  setText affichage du jtext
	//  setTextAndData change le text et déclenche la mise à jour de la valeur dans le databus

	public M2mIbJtextField() {
		super();
		HelpFactory.createHelp(this);
	}
	
	public M2mIbJtextField(int columns) {
		super(columns);
		HelpFactory.createHelp(this);
	}

	public M2mIbJtextField(String text) {
		super(text);
		HelpFactory.createHelp(this);
	}

	public M2mIbJtextField(String text, int columns) {
		super(text, columns);
		HelpFactory.createHelp(this);
	}

	public M2mIbJtextField(Document doc, String text, int columns) {
		super(doc, text, columns);
		HelpFactory.createHelp(this);
	}

	public IbDataItemConsumer createIbDataItemConsummer() {
		return new IbJtextFieldConsumer(this);
	}
	
    /**
     * Built once, on the first call, from the current item name and the inherited flavors and
     * modeConstant; later calls return the same consumer.
     */
    public DataItemConsumer[] getDataItemConsumers() {

        if (dataItemConsumer == null) {
            M2mJTextComponentConsumer jc = 
              new M2mJTextComponentConsumer(this,getDataItemName());
            jc.setSupportedFlavors(flavors);
            jc.setModeConstant(modeConstant);
            dataItemConsumer = jc;
        }

        return new DataItemConsumer[] { dataItemConsumer };
    }
    
    /**
     * getDataItemConsumers must have run first, because this calls actionPerformed directly on the
     * inherited consumer field.
     */
    public void setTextAndData(String text)
    {
    	setText(text);
    	((JTextComponentConsumer)dataItemConsumer).actionPerformed(null);
    }
	
}

/*
 * A text-component consumer that evaluates entered text as a formula before storing it, and
 * reports user edits of an M2mIbJtextField to that field's action listener. dataItemValueChanged
 * marks the span in which data flows in and records the last value received; dataItemSetValue
 * compares against both.
 */
package fr.m2m.ibswing;

import fr.m2m.lib.java.util.StringLibTools;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.infobus.consumers.JTextComponentConsumer;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.equation.Formule;

import java.awt.event.ActionEvent;

import javax.infobus.DataItem;
import javax.swing.text.JTextComponent;

@SuppressWarnings("serial")
public class M2mJTextComponentConsumer extends JTextComponentConsumer {
    private final Formule formule=new Formule ();

	public M2mJTextComponentConsumer (JTextComponent jtf, String dataItemName) {
		super (jtf,dataItemName);
	}
	
    /**
     * Null and empty text pass straight through; other text has its separators normalized, is
     * computed, and is stored as a Double string.
     */
    protected void dataItemSetValue(String presentationStr) throws AppliException {
        if (presentationStr==null)
        {
        	super.dataItemSetValue(presentationStr);
        	return;
        }
        if (presentationStr.equals(""))
        {
        	super.dataItemSetValue(presentationStr);
        	return;
        }

        String valString=presentationStr;
        //--- Gère le passage en anglais
        String langage = DresourceBundle.getLocaleStatic().getLanguage();
        if (langage.equals("en")) {
            valString=StringLibTools.dropThousandsCommas(valString);
        }
        valString=valString.replace(',','.');
        valString=valString.replace(';','.');
        formule.setFormule(valString);
        double d=formule.Calculate();
        presentationStr = new Double (d).toString();
        
        super.dataItemSetValue(presentationStr);
        if ( textComponent instanceof M2mIbJtextField)
		{
		    // Fires, with the stored string as the command, only outside data updates and when the
		    // string differs from the last value from data. After data "2.0", typing 2 stores
		    // "2.0" and stays silent; typing 3 fires with "3.0".
		    if (!changeFromData&&!(presentationStr.equals(lastValueFromData))
		    	&&((M2mIbJtextField)textComponent).getActionCommandListener()!=null)
		    	((M2mIbJtextField)textComponent).getActionCommandListener().actionPerformed(new ActionEvent(textComponent,0,presentationStr));
		}
    }
    
    private boolean changeFromData=false;
    private String lastValueFromData ="";
    
    public void dataItemValueChanged(DataItem lastDataItem, DataItem newDataItem) {
	try
	{
	    changeFromData=true; // avant super
	    super.dataItemValueChanged(lastDataItem, newDataItem); 
	    
	    // A null new item keeps the previous lastValueFromData.
	    if (newDataItem!=null)
		lastValueFromData =  getImmediateAccessDataItemStringValue();
		
	}
	finally
	{
	    // Cleared in finally, so an exception from super cannot leave later user edits marked as
	    // coming from data.
	    changeFromData=false;
	}
    }
}

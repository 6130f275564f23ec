/*
 * A text-field consumer that evaluates entered text as a formula and passes the result, written as
 * a Double string, to the inherited dataItemSetValue.
 */
package fr.m2m.ibswing;

import fr.m2m.lib.java.util.StringLibTools;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.ibviewer.IbJtextFieldConsumer;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.equation.Formule;

import javax.swing.JTextField;

  public class  M2mIbJtextFieldConsumer extends IbJtextFieldConsumer
  {
	/**
	 * One Formule per consumer, reused for every value.
	 */
	private final Formule formule=new Formule ();
	  public M2mIbJtextFieldConsumer(JTextField jtf){
		  super (jtf);
	  }
	  
      /**
       * Null and empty text go to the parent unchanged. Otherwise, after dropThousandsCommas for
       * English, commas and semicolons become points, so "1,5" is evaluated as "1.5". The double
       * result is written with Double.toString, so 3 becomes "3.0".
       */
      protected void dataItemSetValue(String presentationStr) throws AppliError {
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
      }
  }

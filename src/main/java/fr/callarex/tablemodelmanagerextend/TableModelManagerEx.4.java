package fr.callarex.tablemodelmanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.MultiRowPacket;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.TableCellRendererColorChooser;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.models.UnitTableModel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.multi2000.configurationdecontrole.Loi;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.application.M2k;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.tablemodelmanager.TableModelManager;
import fr.callarex.tools.Calculator;
import fr.callarex.tools.TableModelCalculator;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;


public class TableModelManagerEx extends TableModelManager implements PropertyChangeListener {

private static Color ColorFondTableau_clair = new Color(250,250,250);

private static Color ColorFondTableau_fonce = new Color(240,240,240);

private final DresourceBundle res = DresourceBundle.getBundle(TableModelManagerEx.class);

private Calculator calculator = null;

private int rafCourUsed = -1;

private int seqCourUsed = -1;

private int voieCourUsed = -1;

private int skewCourUsed = -1;

private int bigleCourUsed = -1;

private int tirCourInSequence = -1;

private int sequenceRecCour;

private int signalCour;

private int loiCour;

private Reception receptionUsed;

private Loi loiUsed;

private Signal signalUsed;

public Object receptionUsedObject = new Object();


public class TableModelParametresDetaillesReception extends DCloneableAbstractTableModel implements DIncrementalTableModel,
	ActionListener, UnitTableModel, TableCellRendererColorChooser, PropertyChangeListener,
	MultiRowPacket, AssynchronousDisplay, TableModelCalculator
{
	String nomsColonne[] ={res.getString("ref_voie"), res.getString("retard_recep")  , res.getString("gain") , res.getString("pastille_rec") ,res.getString("reception_active")};
	private int[] selectedRows;
    private int selectedColumn;
    private boolean delayRecepEnable=true;
    private boolean gainEnable=true;
	private boolean multiRowModification = false;

    public DUnit getColumnUnit(int columnIndex){
        if (columnIndex == 2)
            return getGainUnit();
        return null;
    }

    public Color getBackGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus) {
		// Odd columns take the lighter background and even columns the darker one, giving
		// alternating column shading.
		if (colonne % 2 != 0)
			return ColorFondTableau_clair;
		else return ColorFondTableau_fonce;
	}
	public Color getForeGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus) {
		return null;
	}

   	public Number getParticularValue(int columnIndex) {
		return null;
	}


    /**
     * Column 1 steps by the scale of the first device's default reception-delay unit; column 2
     * steps by 0.4, or 0 when the first device has type 5, whose gain is not editable here.
     */
    public double getIncrement(int column){
    	M2kIhm ihm = M2k.getIhmStatic() ;
        double inc = 1.0;
    	switch (column) {
            case 1 :
               inc =  ((MS8UsMDevice)ihm.getChassis().getAbstractUsMDevices(0)).getRetardReceptionUnitDef().scale;
               break;
            case 2 :
            	if (ihm.getChassis().getAbstractUsMDevices(0).getType()==5)
            		inc = 0.0;
            	else
            		inc =  0.4;
            	break;
            default :
               break;
        }
        return inc;
    }

    public void setIncrement(int column,double inc){

    }

	/**
	 * Returns 0 when there is no active setting, no source manager, no source or no indexer
	 * factory on the first source, so the table stays empty instead of failing.
	 */
	public int getRowCount()
	 {
	   ReglagesUs rActif = getReglageUsActif();
	   if (rActif == null)   {
		   return (0);
		 }
       if (getSourceManagerREx() == null)
           return 0;
       if (getSourceManagerREx().getSourceRsLength() == 0)
           return 0;
       if (((SourceREx)getSourceManagerREx().getSourceRs(0)).getIndexerFactory() == null)
           return 0;
	  return(getIndexerList(true).size());
	 }

	public int getColumnCount() {
	  return nomsColonne.length ;
	}

    public String getColumnName(int column)
   {
    String name = nomsColonne[column] ;
    String unitAliasStr = null;
	int complement = 0;
   	switch(column)
		{
		case 0 :
		   complement+=40;
           return StringUtil.resize(name,null,complement ,0) ;

		case 1 :
		   unitAliasStr = getDetailsRetardRCurrentUnit() ;
		   name += "\n(ns)";
		   complement+=18;
		   name = StringUtil.resize(name,null,complement ,0) ;
		   return (name) ;

		case 2 :
		   unitAliasStr = getDetailsGainCurrentUnit() ;
		   name += "\n" + getCurrentUnit(unitAliasStr) ;
		   complement+=20;
		   name = StringUtil.resize(name,null,complement ,0) ;
		   return (name) ;

		case 3 :
		   complement+=18;
		   name = StringUtil.resize(name,null,complement ,0) ;
		   return (name) ;

		case 4 :
		   complement+=16;
		   name = StringUtil.resize(name,null,complement ,0) ;
		   return (name) ;

        default :
           throw new IllegalStateException("unexpected column id : " + column);
		}
	  }

	protected String getCurrentUnit(String unitAliasStr) {
		UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager() ;
		UnitAlias unitAlias = (UnitAlias) umanager.getObject(unitAliasStr) ;
		return ("( " + unitAlias.getLocalizedName() + " )") ;
	}


	public Class getColumnClass(int column) {
        switch (column)
        {
            case 0 :
            case 1 :
                return String.class  ;
            case 2 :
                return Double.class ;
            case 3 :
                return Integer.class ;
            case 4:
                return Boolean.class ;
            default :
               throw new IllegalStateException("unexpected column id : " + column);
        }
	  }

	 public boolean isCellEditable(int rowIndex, int columnIndex)
	 {

        boolean isEditableIhm = true;

		switch (columnIndex)
		 {
		 case 0  : return(false);
		 case 1  : 
		 		   return delayRecepEnable;
		 // Gain is read-only when the first device has type 5, or for the multiple-reconstruction
		 // model on a Panther device, where getValueAt shows 0 and setValueAt ignores edits.
		 case 2  :
                   M2kIhm ihm = M2k.getIhmStatic() ;
                   if (ihm.getChassis().getAbstractUsMDevices(0).getType()==5)
                       return false;
                       if (this instanceof TableModelParametresDetaillesReceptionReconstructionMultiple && isPantherDevice())
                           return false;
                   return gainEnable;
         case 3 :
        	 if (isModeParallel()){
	        	 if (!autoriseModifPastilleParallel()) {
	        		 isEditableIhm = false;
	        	 }	
        	 }
        	 break;
         case 4 :
        	 // The active-reception flag is locked whenever the current burst uses multiple
        	 // reconstruction.
        	 boolean recMul = getReglageUsActif().getControle().getControleZones(0)
          	 	.getRafales(rafCourUsed).getParametresGeneraux().getIsReconstructionMultiple();
        	 if(recMul)
        		 isEditableIhm = false;
         }
		 return (isEditableIhm);
	   }

    public boolean isCellEnabled(int rowIndex, int columnIndex)
	{
       switch (columnIndex)
        {
        case 2  :
            M2kIhm ihm = M2k.getIhmStatic() ;
            if (ihm.getChassis().getAbstractUsMDevices(0).getType()==5)
                return false;
               if (this instanceof TableModelParametresDetaillesReceptionReconstructionMultiple && isPantherDevice())
                   return false;
            return true;
        default:
            return true;
        }
    }

    /**
     * DDF mode means one signal in the first reconstruction sequence carrying several laws, while
     * the current burst does not use multiple reconstruction. Any failure while reading these,
     * such as a null reception or signal, yields false.
     */
    private boolean isDDFMode()
    {
        boolean DDF = false;
         try {
             if (receptionUsed.getReconstruction().getSequenceReconstructions(0).getSignalsLength() == 1 &&
                     signalUsed.getLoisLength() > 1)
                            DDF = true;

            if (DDF){
        		 DDF = !( getReglageUsActif().getControle().getControleZones(0)
        		     	.getRafales(rafCourUsed).getParametresGeneraux().getIsReconstructionMultiple() );
            }
         } catch (Exception ex) {
             DDF = false;
         }

        return DDF;
    }

	public Object getValueAt(int row, int column)
  {
      // Row reads and writes share this monitor because updateIdsRe rewrites the shared current
      // burst, sequence, channel, reception, law and signal fields for the requested row.
      synchronized (receptionUsedObject) {
          updateIdsRe(row);
        switch (column)
        {
        case 0 :
        	String group = null;
            if (getSkewCourDetailleAllEnabled()) {
            	group = res.getString("skew_number") + (skewCourUsed + 1);
            }
            if (getBigleCourDetailleAllEnabled()) {
            	group = res.getString("bigle_number") + (bigleCourUsed + 1);
            }
            
            String ref = res.getString("sequence_number") + (seqCourUsed + 1);
            if (group != null)
		          ref += ", " + group;
            ref += ", " + res.getString("tir_number") + (tirCourInSequence + 1) + ", ";
            if (signalUsed != null){
                // Outside DDF mode the label is rebuilt from the reconstruction sequence and
                // signal indices, replacing the sequence and shot numbers built above.
                if (!isDDFMode()){
                    ref = res.getString("sequence_number") + (sequenceRecCour + 1) + ", " +
                            res.getString("tir_number") + (signalCour + 1) + ", ";
                }
                // The law number is added only when the signal carries more than one law.
                if (signalUsed.getLoisLength() > 1) {
                    ref += res.getString("loi_number") + " " + (loiCour + 1) + ", ";
                }
            }

            ref += res.getString("voie_number") + (voieCourUsed + 1);
			 return(ref);

        case 1:
        	 double valueRR = 0;
             	if(receptionUsed.getCurrentRetardReceptions() != null) {
                     valueRR  = receptionUsed.getCurrentRetardReceptions(voieCourUsed) ;
                }
        		else {
        		     if(loiUsed != null){
                         // Clamps the channel index to the last delay of the law so a law with
                         // fewer delays than channels does not index past its end; the clamped
                         // value is also kept in voieCourUsed.
                         if (voieCourUsed >= loiUsed.getRetardReconstructionsLength()) {
                             voieCourUsed = loiUsed.getRetardReconstructionsLength() - 1;
                         }
        				 valueRR = loiUsed.getRetardReconstructions(voieCourUsed);
                     } else {
        				 valueRR= receptionUsed.getRetardReceptions(voieCourUsed);
                     }
                    if (this instanceof TableModelParametresDetaillesReceptionReconstructionMultiple && isPantherDevice()) {
                        valueRR += signalUsed.getDeltaTofTrim();
                    }
                 }
	     
	         return new Double(Math.round(valueRR*10000)/10.0);


        case 2:
        	if (this instanceof TableModelParametresDetaillesReceptionReconstructionMultiple && isPantherDevice())
        		return 0;
        	else {
                return new Double(getGainReception(true));
        	}

        case 3:
 		 		return(new Integer((getPastilleReception()) + 1 )   );

        case 4:
             return(new Boolean(getEnableReception()));

       }

	  return (null) ;
      }
	}

	/**
	 * Begin stops the data download before putting each device into parameter-sending mode; end
	 * reverses both steps in the opposite order. The flag is set only when no AppliException was
	 * raised.
	 */
	public void setMultiRowSelectionInProgress(boolean begin) {
		try {
			if (begin) {

				M2kIhm ihm = M2k.getIhmStatic() ;
		    	DataDownloadAdapter.getInstance().stop();

				int nbApp =  ihm.getChassis().getAbstractUsMDevicesLength();
				for (int i=0;i< nbApp;i++) {
					ihm.getChassis().getAbstractUsMDevices(i).startSendParam();
				}
			} else {
				M2kIhm ihm = M2k.getIhmStatic() ;

				int nbApp =  ihm.getChassis().getAbstractUsMDevicesLength();
				for (int i=0;i< nbApp;i++) {
					ihm.getChassis().getAbstractUsMDevices(i).stopSendParam();
				}

		    	DataDownloadAdapter.getInstance().start();
			}
			multiRowModification=begin;
		} catch (AppliException ae) {ae.process();}

	}

	public void setValueAt(Object aValue, int row, int column)
  {
	  if (aValue == null)
		  return;
      M2kIhm ihm = M2k.getIhmStatic() ;
      ReglagesUsEx rActif = getReglageUsActif();
      if (rActif == null)
          return;
      synchronized (receptionUsedObject) {
          updateIdsRe(row);

          try {
              switch (column) {
              case 1:
                  double valueCour = 0;
                  String str = (String) aValue;
                  String langage = DresourceBundle.getLocaleStatic().getLanguage();
                  str = (String) aValue;
                  // The language is compared with == rather than equals, so this branch is taken
                  // only when the locale returns the same String instance as the literal;
                  // otherwise the else branch turns every comma into a decimal point.
                  if (langage == "en") {
                      // a comma followed by more than three characters is taken as a thousands separator
                      int index = str.indexOf(",");
                      // With "1,234" the comma is at index 1 and length minus index is 4, so the
                      // comma is dropped and the text reads 1234; with "1,23" the difference is 3
                      // and the comma stays, later becoming a decimal point.
                      if (index != -1) {
                          if (str.length() - index > 3) {
                              String subStr = str.substring(0, index);
                              str = subStr + str.substring(index + 1, str.length());
                          }
                      }
                  } else {
                      str = str.replace(',', '.');
                  }
                  // Any comma left by either branch, and any semicolon, is read as a decimal point
                  // before parsing; a text that still fails to parse throws and is swallowed by
                  // the outer catch, leaving the value unchanged.
                  str = str.replace(',', '.');
                  str = str.replace(';', '.');
                  valueCour = Double.parseDouble(str);
                  
                  // the column shows the delay multiplied by 1000
                  valueCour /= 1000;

                  setRetardReception(valueCour, false);
                  break;

              case 2:
                  if (this instanceof TableModelParametresDetaillesReceptionReconstructionMultiple && isPantherDevice())
                      return;
                  setGainReception((Double) aValue, true);
                  if (loiUsed != null) {
                      // When a law is in use one gain change can affect every row, so the whole
                      // table is refreshed; otherwise only the edited row changes.
                      fireTableRowsUpdated(0, getRowCount());
                  } else {
                      fireTableRowsUpdated(row, row);
                  }
                  break;
              case 3:
                  // The download is stopped and restarted only when this is a single-row edit and
                  // it was running before; during a multi-row edit setMultiRowSelectionInProgress
                  // owns stopping and restarting it.
                  boolean isStarted = DataDownloadAdapter.getInstance().isStarted();

                  if (!multiRowModification && isStarted) {
                      DataDownloadAdapter.getInstance().stop();
                  }

                  // Every device is put into parameter-sending mode before the pad changes and
                  // taken out again on both the normal and the failing path, so the start and stop
                  // calls always pair up.
                  int nbApp = ihm.getChassis().getAbstractUsMDevicesLength();
                  for (int i = 0; i < nbApp; i++) {
                      ihm.getChassis().getAbstractUsMDevices(i).startSendParam();
                  }
                  try {
                      // The column shows pads numbered from 1 while the stored pad index starts at
                      // 0, matching the +1 in getValueAt.
                      int numPas = ((Integer) aValue).intValue() - 1;
                      setPastilleReception(numPas, multiRowModification);
                      ProbeEx probe = (ProbeEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe();

                      boolean isOk = probe.isCalibCompatible(getReglageUsActif(), true);
                      if (isOk == false) {

                          MJOptionPane.showMessageDialog(
                                  null,
                                  res.getString("calib_desactive"),
                                  res.getString("warning"),
                                  2
                                  );

                      }
                      fireTableRowsUpdated(row, row);
                          // the gain is changed and set back so that it is applied again
                          double oldValue = ((Double) getValueAt(row, 2)).doubleValue();
                          // Both calls re-enter setValueAt on column 2 under the same monitor,
                          // which Java allows because the lock is reentrant.
                          setValueAt(new Double(oldValue - 1), row, 2);
                          setValueAt(new Double(oldValue), row, 2);
                  } catch (Throwable e) {
                      for (int i = 0; i < nbApp; i++) {
                          ihm.getChassis().getAbstractUsMDevices(i).stopSendParam();
                      }
                      if (!multiRowModification && isStarted) {
                          DataDownloadAdapter.getInstance().start();
                      }
                      throw e;
                  }
                  for (int i = 0; i < nbApp; i++) {
                      ihm.getChassis().getAbstractUsMDevices(i).stopSendParam();
                  }
                  if (!multiRowModification && isStarted) {
                      DataDownloadAdapter.getInstance().start();
                  }
                  break;
              case 4:
                  boolean b = ((Boolean) aValue).booleanValue();
                  setSommeEnableReception(b, multiRowModification);
                  break;
              default:
                  break;
              }
          } catch (Exception e) {

          }
      }
    }

	public Object clone()
	{
	  return (null) ;
	}

	public void setEqualTo(Object o) {
	}

	/**
	 * Without a calculator open, only button 3 may open one. A column that is not editable hides
	 * any open calculator.
	 */
	public void doOperationOnColumn(int button, int column, int[] selectedRows){

		this.selectedRows = selectedRows;
		selectedColumn = column;
		if(button != 3  && calculator  ==  null) return;
		if (!isCellEditable(-1,column)){
			if(calculator != null)  {
				calculator.hide();
			}
			return;
		}
		String comment =  null;
		switch (column){
			case 0:
					if(calculator != null) {
						calculator.setTheCalculatorListener(null);
					}
					break;
			// Cases 3 and 1 fall through so that columns 1 to 3 share the same numeric calculator
			// and each keeps its own comment; column 2 takes its column name.
			case 3 : comment = res.getString("pastille_rec_calculette");
			case 1 : if (comment == null)  comment = res.getString("retard_rec_calculette");
			case 2 :
            	  	// A boolean calculator cannot serve a numeric column, so it is disposed and
            	  	// replaced; case 4 does the reverse.
            	  	if(calculator == null) calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent()); else
                  	if(calculator.isBooleanCalculator())	{
                            calculator.dispose() ;
                            calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent());}
                	calculator.setTheCalculatorListener(this);
                	if (comment ==  null) comment = getColumnName(column);
                	break;

			case 4 : {
					if (calculator == null)
							calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(),true);
					else {
                            if(!calculator.isBooleanCalculator()){
                                calculator.dispose() ;
                                calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(),true);}
                        }
                        calculator.setTheCalculatorListener(this);
                        comment =  res.getString("reception_active_calculette") ;
                        break;
					}
			default :
					break;
		}


				// A null comment, only left by column 0 or an unknown column, hides the calculator
				// instead of showing it.
				if (comment != null)
				{
					calculator.setComment(comment);
					calculator.setModal(false) ;
					calculator.show();
					calculator.toFront() ;
				}
				else
				{
					if (calculator != null)
						calculator.hide();
				}
    	}


	public void actionPerformed(ActionEvent e)
	{

		// Operation 0 closes the calculator and clears it, so the next doOperationOnColumn needs
		// button 3 again.
		if (calculator.getOperationId()  == 0)
		{
			calculator.dispose() ;
			calculator = null;
			return;
		}

		if (selectedRows  == null){
			throw new IllegalStateException();
		}

		double operand           = calculator.getOperand() ;
		int operationId         = calculator.getOperationId() ;

		// the delay column shows values multiplied by 1000
		if (selectedColumn == 1 &&( operationId == 2 || operationId  == 3 || operationId  == 1)  )

			operand /= 1000;
		try{
			switch (calculator.getTargetId())
				{
				case 0 :
					if(selectedRows.length  < 1 )  {Trace.logWarn(res.getString("noneSelectedRow")); return;}
					else
                     			setShotValue(operand, operationId, selectedRows, selectedColumn,true);
					break ;

				case 1 :
					// Target 1 applies the operation to the rows that are not selected; if every
					// row is selected a warning is logged and nothing changes.
					int unselectedRowsNb = this.getRowCount()  - selectedRows.length  ;
					if(unselectedRowsNb   < 1)  {Trace.logWarn(res.getString("noneUnselectedRow")); return ;}
					else {
						int unselectedRows[]  = new int[unselectedRowsNb] ;
						int u = 0 ;
						for(int i = 0  ; i < getRowCount() ;i++) {
							if(!isRowSelected(i,selectedRows))unselectedRows[u++] = i;
						}
                     			setShotValue(operand, operationId, unselectedRows, selectedColumn,true);
					}
					return;
				default : throw new IllegalStateException("unexpected target id : " + calculator.getTargetId());
				}
	}
	catch (PropertyVetoException pve)
	{
		new AppliException(pve).process() ;
	}
	}


	}

}

package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.HRConverter;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.application.EditorFactory;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.application.PublicNames;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.graphic.model.ModelArrow;
import fr.callarex.graphic.model.ModelCroix;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.tools.FftUtil;
import java.beans.PropertyVetoException;
import java.text.NumberFormat;
import java.util.HashMap;
import javax.swing.SwingUtilities;

import ucar.units.ConversionException;

public class SourceEx extends Source implements M2kUSSource, ConvertersProvider, EditorFactory, IDisposable {
  private boolean isRunning = false;
  private GradientPalette gradientPaletteAmpSource = null;
  private GradientPalette gradientPaletteDistSource = null;
  private GradientPalette gradientPaletteProfSource = null;
  private DUnit amplitudeCourNewsUnit = null;
  private boolean updateEncours = false;
  private final String[]              labelEvals                       = new String[11];

private FftUtil fftUtil;
  private LinearConverter depthConverter; 

  public GradientPalette getGradientPaletteDist(){
  	return gradientPaletteDistSource;
  }
public void setGradientPaletteProf(GradientPalette pal) {
	gradientPaletteProfSource=pal;		
}
public GradientPalette getGradientPaletteProf() {
	return gradientPaletteProfSource;
}
  public void setGradientPaletteAmp(GradientPalette pal){
  	gradientPaletteAmpSource=pal;
  }
  public GradientPalette getGradientPaletteAmp(){
  	return gradientPaletteAmpSource;
  }
  public GradientPalette getGradientPaletteAPIAmp(){
  	if (gradientPaletteAmpSource==null){
  			try {
  				setPaletteGradientAcquiAmplitude();
  			}
  			catch(AppliException ae) {
  				ae.printStackTrace();
  			}
  	}
  	return gradientPaletteAmpSource;
  }
	public GradientPalette getGradientPaletteAPIDist(){
  	if (gradientPaletteDistSource==null){
  			try{
  				setPaletteGradientAcquiDistance();
  			}
  			catch(AppliException ae){
  				ae.printStackTrace();
  			}
  	}
  	return gradientPaletteDistSource;
  }

  boolean flagPropertyChangeFFT=true;

	/**
	 * Turns off every property-change notification, the superclass event included, while the FFT
	 * frequency is set. The finally block turns notifications back on even if a veto is thrown, so
	 * later events are never silenced for good.
	 */
	public void setFftFreqCourWithoutPropertyChange(double d) throws PropertyVetoException {
		flagPropertyChangeFFT=false;
		try {
			setFftFreqCour(d);
		}finally {		
			flagPropertyChangeFFT=true;
		}
	}

	/**
	 * Same pattern as the frequency setter: the gain change fires no event, and the flag is
	 * restored in finally.
	 */
	public void setFftGainCourWithoutPropertyChange(double d) throws PropertyVetoException {
		flagPropertyChangeFFT=false;
		try {
			setFftGainCour(d);
		}finally {		
			flagPropertyChangeFFT=true;
		}
	}

  /**
   * Order matters here. The silence flag is checked before anything fires. Listeners are notified
   * before the running/update checks, so they still receive events during acquisition; only the
   * FFT offset and label refresh below are skipped then.
   */
  @Override
	protected void doFirePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
	  	try {
	  		if (!flagPropertyChangeFFT) {
	  			return;
	  		}
	  		super.doFirePropertyChange(propertyName, oldValue, newValue);
	  		if( isRunning == true || updateEncours) {
	  			return;
        }
        // teste si l'ancienne valeur est la même que la nouvelle valeur
       	if (oldValue != null && newValue != null && oldValue.equals(newValue)){
        		return;
        }
      	// met à jour l'offset FFT et les labels si nécessaire
        if ((propertyName.equals("numPorte"))||
        	  (propertyName.equals("numRafale"))||
        	  (propertyName.equals("numSequence"))||
        	  (propertyName.equals("numTir"))||
        	  (propertyName.equals("numSequenceRec"))||
        	  (propertyName.equals("numSignalRec"))){
        	// Any change of gate, burst, sequence, shot or received signal moves the gate start,
        	// so the FFT offset is reset to the gate begin point before the labels are rebuilt.
        	if (fftUtil!=null) {
          	try {
	            int begin = ((SourceManagerEx)getSMPeer()).getGateBeginPt(this);
	            fftUtil.setOffset(begin);
          	}
          	catch(AppliException ae) {
							// A failure to read the gate start is reported, but the labels are
							// still refreshed.
							ae.process();
          	}
        	}
        	updateLabels();
        }
        // met à jour les labels si la position courante change
        if ((propertyName.equals("numRow"))||
        	  (propertyName.equals("numCol"))||
        	  (propertyName.equals("xCour"))||
        	  (propertyName.equals("yCour"))){
        	updateLabels();
        }
	  	}
	  	catch(PropertyVetoException pve) {
	  		throw new AppliRuntimeException(pve);
	  	}
	  }

  /**
   * The unit is cloned from "U_mem" once and cached with the amplitude converters from the IHM. If
   * "U_mem" is not found, null is returned and nothing is cached, so the lookup is retried on the
   * next call.
   */
  DUnit getAmplitudeCourNewsUnit(){
  	if (amplitudeCourNewsUnit!=null)
    	return amplitudeCourNewsUnit;
  	else{
			// revoie l'unité d'amplitude de la source en cours si nécessaire
      DUnit u = UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_mem");
	    if (u==null)
	    	return null;
	    else{
	    	this.amplitudeCourNewsUnit=u.clone(u.getUnitName(),"amplitudeCourNewsUnit");
	      // The converters are taken from HashMap values, so their order in the array is not
	      // defined.
	      HashMap map = ((M2kIhmEx)M2kIhm.getM2kIhm(this)).getAmplitudeUnitsConverters();
				UnitsConverter[] converters = new UnitsConverter[map.size()];
	      map.values().toArray(converters);
				this.amplitudeCourNewsUnit.setUnitsConverters(converters);
	    }
      return this.amplitudeCourNewsUnit;
  	}
  }

  public boolean isRunning() {
      return isRunning;
  }
  /**
   * The state change always runs on the Swing event thread. Off that thread, the caller blocks
   * until it is done. Any exception from invokeAndWait is dropped, and the state change may then
   * not have happened.
   */
  public void setAcquiRunning(final boolean isRunning, final boolean isTime) {
    if (!SwingUtilities.isEventDispatchThread()) {
    	try {
        SwingUtilities.invokeAndWait(new Runnable() {
      	  public void run() {
          	setAcquiRunningThreadSave(isRunning, isTime); 
      	  }
        });
    	}catch(Exception e) {
    	}
    }
    else {
      setAcquiRunningThreadSave(isRunning, isTime); 
    }
  }
  public void setAcquiRunningThreadSave(boolean isRunning, boolean isTime) {
	  // The previous state is kept so that finAcqui runs only on a running to stopped transition,
	  // not on a repeated stop.
	  boolean oldRun=this.isRunning;
    this.isRunning = isRunning;
    // This is the same object as "this"; the alias only keeps the calls below uniform.
    SourceEx srcThis = (SourceEx)SourceEx.this;
    TableModelSource[] tabM = srcThis.getTableModelSources();
    TableModelSourceEx tms=null;
    DimensionedTableModel tm=null;
    try {
      if(isRunning == true){
        String s = "acquisition...";
        srcThis.setLabelPositionValeurs(s);
        if(tabM != null){
	        for(int i = 0; i < tabM.length; i++){
	          tms = (TableModelSourceEx)tabM[i];
	          tms.setLabelPositionValeurs(s);
	        }
        }
        if (srcThis.getTableModelCurseur()!=null)
          ((TableModelCurseur)srcThis.getTableModelCurseur()).ModelStartAcqui();
        if (srcThis.getTableModelCurseurDelta()!=null)
          ((TableModelCurseur)srcThis.getTableModelCurseurDelta()).ModelStartAcqui();
        // The table model list is read again after the start calls above.
        tabM = srcThis.getTableModelSources();
        if(tabM != null){
        for(int i = 0; i < tabM.length; i++)
            try {((TableModelSourceEx)tabM[i]).startAcqui();} catch (Exception ex) {System.out.println("Exception init");}
	        }
      }else{
        srcThis.updateLabels();
        updateModelTofd();
        if(tabM != null){
	        for(int i = 0; i < tabM.length; i++){
	          // Only the first matching type is updated. If one of these classes extends another,
	          // the more specific test must stay first.
	          tm = tabM[i].getTableModel();
            if (tm instanceof TableModelCscan)
            	((TableModelCscan)tm).updateValuesAtPosition();
            else
            // Bscan sans corrected Multi
            if (tm instanceof TableModelBscan)
                ((TableModelBscan)tm).updateValuesAtPosition();
            else
            // Bscan multi
            if (tm instanceof TableModelBscanCorrectedSalvoMulti)
            	((TableModelBscanCorrectedSalvoMulti)tm).updateValuesAtPosition();
            else
            if (tm instanceof TableModelAscan)
            	((TableModelAscan)tm).updateValuesAtPosition();
            else
            if (tm instanceof TableModelAscanTfm)
            	((TableModelAscanTfm)tm).updateValuesAtPosition();
            else
            if (tm instanceof TableModelTscanMeca) {
            	((TableModelTscanMeca)tm).updateValuesAtPosition();
            }
            else
            if (tm instanceof TableModelTscan) {
            	((TableModelTscan)tm).updateValuesAtPosition();
            }
            else
            if (tm instanceof TableModelTscanProfile)
            	((TableModelTscanProfile)tm).updateValuesAtPosition();
			else
            if (tm instanceof TableModelCscanTfm)
            		((TableModelCscanTfm)tm).updateValuesAtPosition();
            else
            if (tm instanceof TableModelCscanTfm2D)
        		((TableModelCscanTfm2D)tm).updateValuesAtPosition();
            else
            if (tm instanceof TableModelCscanTfmProfile)
            	((TableModelCscanTfmProfile)tm).updateValuesAtPosition();
            else
            if (tm instanceof TableModelCscanTfmProfile2D)
            	((TableModelCscanTfmProfile2D)tm).updateValuesAtPosition();
	        }
        }
        if (oldRun) {
        		tabM = srcThis.getTableModelSources();
              if(tabM != null){
                for(int i = 0; i < tabM.length; i++){
                  ((TableModelSourceEx)tabM[i]).finAcqui();
                }
              }
        }
      }
    // Measure, cross and arrow models are told about both start and stop, whichever branch ran
    // above.
    ModelSource[] tabModelSource = this.getModelSources();
    ModelND m = null;
    if (tabModelSource != null){
    	for (int i=0; i< tabModelSource.length; i++){
    		m = tabModelSource[i].getModelND();
    		if (m instanceof ModelMeasure)
    			((ModelMeasure)m).setAcquiRunning(isRunning);
    		if (m instanceof ModelCroix)
    			((ModelCroix)m).setAcquiRunning(isRunning);
    		if (m instanceof ModelArrow)
    			((ModelArrow)m).setAcquiRunning(isRunning);
    	}
    }
    } catch (PropertyVetoException pve) {
        throw new AppliRuntimeException(pve);
    }
  }
  /**
   * Nothing is done for a source detached from the tree or while the main component is hidden.
   * Only non-null entries are applied, so a setter whose entry is null keeps its previous text.
   */
  public void updateLabels() throws PropertyVetoException{
		if (this.getTreeNode().getParent()==null)
			return;
    if (M2k.getVisibleMainComponent()==false)
      return;
    int indiceRafale = this.getNumRafale();
    int indiceSeq = this.getNumSequence();
    int indiceTir = this.getNumTir();
    int indiceSeqRec = this.getNumSequenceRec();
    int indiceTirRec = this.getNumSignalRec();
    evalLabels(indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec);
    String label = null;
    // Entry i of labelEvals feeds setter i: 0 is the main label, and 1 to 10 are the numbered
    // ones.
    for(int i = 0; i < labelEvals.length; i++) {
      label = labelEvals[i];
      if(label != null)
        switch(i){
          case 0 : setLabelPositionValeurs(label);
            break;
          case 1 : setLabelPositionValeur1(label);
            break;
          case 2 : setLabelPositionValeur2(label);
            break;
          case 3 : setLabelPositionValeur3(label);
            break;
          case 4 : setLabelPositionValeur4(label);
            break;
          case 5 : setLabelPositionValeur5(label);
            break;
          case 6 : setLabelPositionValeur6(label);
            break;
          case 7 : setLabelPositionValeur7(label);
            break;
          case 8 : setLabelPositionValeur8(label);
            break;
          case 9 : setLabelPositionValeur9(label);
  					break;
          case 10 : setLabelPositionValeur10(label);
  					break;
          default:
            break;
        }
    }
  }
  /**
   * Fills labelEvals with one label per echo. The position text comes first, then distance and
   * amplitude, or a particular-value text.
   */
  private void evalLabels(int indiceRafale, int indiceSeq, int indiceTir, int indiceSeqRec, int indiceTirRec){
  	try {
			if (M2kIhm.getM2kIhm(this)==null)
				return;
      M2kData data = M2kIhm.getM2kIhm(this).getM2kData();
  		if (data==null)
  			return;

	  	float posX=0;
	  	float posY=0;
	    posX = (float) this.getXCour();
	    ScenarioEx sc=(ScenarioEx)data.getAcquisition().getScenario();
	    String dimX=sc.getPrimaryTrajectoryNameDimension();
	    String dimY=sc.getSecondaryTrajectoryNameDimension();
	    
	    
	    String nameGroup = DimensionManager.getDimensionById(dimX).getDefaultUnitsGroupName();     
	    DUnit u=DimensionManager.getDimensionById(dimX).getUnit();     
	    UnitAlias uRow = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
			// Cursor X is converted from the dimension's unit to the current unit of its group
			// before display.
			double x=u.convertTo(posX,uRow.getUnit());
			Trajectoire tPrim=sc.getPrimaryAxisTrajectory();
	    
	    // X always shows exactly two decimals, while Y below uses the format of its own unit.
	    NumberFormat nf=NumberFormat.getInstance();
	    nf.setMinimumFractionDigits(2);
	    nf.setMaximumFractionDigits(2);
	    String spos = TableModelSourceEx.getLabelTrajectoryLangage(tPrim.getName())+"="+nf.format(new Double(x))+uRow.getLocalizedName();
	    // si une source de type Cscan  
      Trajectoire tSec=sc.getSecondaryAxisTrajectory();
      // A secondary axis exists only for scans with two trajectories; otherwise the label shows X
      // alone.
      if (tSec!=null){
			   	posY = (float) this.getYCour();
	        nameGroup = DimensionManager.getDimensionById(dimY).getDefaultUnitsGroupName();
	    	  if (nameGroup!=null){
			       u=DimensionManager.getDimensionById(dimY).getUnit();
			      UnitAlias uCol = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
						double y=u.convertTo(posY,uCol.getUnit());
		      	spos = spos+" "+TableModelSourceEx.getLabelTrajectoryLangage(tSec.getName())+"="+uCol.getFormat().format(new Double(y))+uCol.getLocalizedName();
		      }
      }    
	    // A negative burst index means no burst is selected. Every label then shows the position
	    // followed by particular value 1.
	    if (indiceRafale<0)
	    {
	    	String pvAmplStr = PublicNames.getParticularValueStr((short)1);
	      for (int i=0; i<labelEvals.length; i++)
	      	labelEvals[i] = spos + " " + pvAmplStr;
	      return;
	    }
	
	    // Data is looked up at the coder positions, not at the cursor positions used for the text
	    // above.
	    posX = (float) getPosCoderPrimary();
	    posY = (float) getPosCoderSecondary();
	
			// tfm
			if (((SourceManagerEx)getSMPeer()).getRafales(indiceRafale).getParametresGeneraux().getIsTfm()) {
				for (int i=0; i<labelEvals.length; i++){
          labelEvals[i] = spos;
        }
				return;
			}
			
			// des valeurs particulieres ont elles été décodées?
			AcqAccessor.ResultRequest resRequestAmp = new AcqAccessor.ResultRequest();
			AcqAccessor.ResultRequest resRequestTps = new AcqAccessor.ResultRequest();
			AcqAccessor.ResultRequest resRequestHdt = new AcqAccessor.ResultRequest();
			int indicePorte = getNumPorte();
			// 8 : amplitudes, 9 : distances
			short[] amplitudes = getValuesAtPosition(posX, posY, 8, indicePorte, indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec, resRequestAmp);
			short[] distances = getValuesAtPosition(posX, posY, 9, indicePorte, indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec, resRequestTps);
			// If either array is missing, every label shows the position only.
			if (amplitudes == null || distances == null)
			{
				for (int i=0; i<labelEvals.length; i++){
          			labelEvals[i] = spos;
        		}
				return;
			}
			// Amplitude i and distance i describe the same echo, so the two arrays must line up.
			if (amplitudes.length != distances.length)
				throw new IllegalStateException("arrays should have the same length!");

			// si les Ascans sont en Hautes definition alors on recupere les valeurs Hautes définitions des distances
			short[] distancesHD = null;
			// The high-definition distances are read only when the acquisition description has a
			// save id for data type 23.
			if (((SourceManagerEx)this.getSMPeer()).getAcqAccessor().getAcqDes() != null &&
				((SourceManagerEx)this.getSMPeer()).getAcqAccessor().getAcqDes().getADSaveDataDescSaveId(0, 23, 0) >= 0)
			{
				distancesHD = getValuesAtPosition(posX, posY, 23, indicePorte,
										indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec, resRequestHdt);
			}
			// With the "monitorDebug" option, the trigger index of the first amplitude result is
			// appended to the position.
			if (ApplicationServer.getInstance().isOptionDefined("monitorDebug")) {
				if (resRequestAmp.getLength() > 0)		spos += " [Trigg:"+resRequestAmp.indexTrigger[0] + "] ";
			}

			// Entries are cleared so that labels beyond the number of echoes stay null and are
			// left unchanged by updateLabels.
			for (int i=0; i<labelEvals.length; i++) labelEvals[i] = null;

    	int nbEchoes = amplitudes.length;

      boolean amplitudeParticularValue = false;
			// At most 11 echoes are shown, the size of labelEvals.
			for (int i=0; i<nbEchoes && i<11; i++)
			{
				short amplitude = amplitudes[i];
				double distance = distances[i];
				// High-definition values from 32763 to 32767 are ignored. Any other value adds a
				// fraction, distancesHD[i] / HR_PRECISION_DIVIDER, to the coarse distance.
				if (distancesHD != null && (distancesHD[i] <= 32762 || distancesHD[i] >= 32768))
					distance += distancesHD[i] / HRConverter.HR_PRECISION_DIVIDER;
				String label = spos + " ";
				// The assignment records whether this echo's amplitude is a particular value, and
				// which branch runs depends on it.
				if (amplitudeParticularValue = (GatesDll.isAmplitudeParticularValue(amplitude)))
					label += PublicNames.getParticularValueStr(amplitude);
				else
					label += "d=" + getFormattedDistanceValue(distance, true) + " a="
							+ getFormattedAmplitudeValue(amplitude, true);
				labelEvals[i] = label;
			}
			return;
  	}
  	catch(Exception e) {
  		// An error is reported, and labelEvals keeps whatever was filled before it.
  		new AppliException(e).process();
  	}

	}
	/**
	 * Raw amplitude is converted through the cached U_mem unit into the current unit of
	 * "G_amplitude".
	 */
	public String getFormattedAmplitudeValue(int amplitude, boolean addUnit) throws AppliException {
		try {
	    UnitAlias ua = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup("G_amplitude").getCurrentUnit();
	    float value = getAmplitudeCourNewsUnit().convertTo(amplitude,ua.getUnit());
			NumberFormat nf = NumberFormat.getInstance();
	    nf.setMinimumFractionDigits(2);
	    nf.setMaximumFractionDigits(2);
	    // With a unit, at least 1 integer digit is shown (5.00). Without one, at least 2 (05.00).
	    if (addUnit)
        nf.setMinimumIntegerDigits(1);
	    else
        nf.setMinimumIntegerDigits(2);
	    // The binary unit shows whole numbers with up to 5 integer digits. Other units show 2
	    // decimals and at most 3 integer digits. NumberFormat drops leading digits beyond the
	    // maximum, so 1234.5 prints as "234.50".
	    if (ua.getName().equals("UA_amplitudeBin")){
	    	nf.setMaximumIntegerDigits(5);
	    	nf.setMinimumFractionDigits(0);
	    	nf.setMaximumFractionDigits(0);
	    }else
	    	nf.setMaximumIntegerDigits(3);
			String str = nf.format(value);
			if (addUnit)
				str += ua.getLocalizedName();
			return str;
		} catch (ConversionException ce) {
			throw new AppliException(ce);
		}
	}

	/**
	 * The distance is converted with the general parameters of the current burst. getNumRafale()
	 * must be a valid index into the rafales of control zone 0.
	 */
	public String getFormattedDistanceValue(double distance, boolean addUnit) throws AppliException {
// retourne la valeur de tiempo en fonction de l'unite courante du parcours sonore
		try {
	    UnitAlias ua = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup("G_parcoursSonore").getCurrentUnit();
	    SourceManagerEx sm = (SourceManagerEx)SourceManager.getSourceManager(this);
		ReglagesUs reg=(ReglagesUs)sm.getReglageUSCour();
		Rafale[] raf= reg.getControle().getControleZones(0).getRafales();
		int indiceRafale = this.getNumRafale();
		M2mUnitConverter m=((M2mUnitConverter)raf[indiceRafale].getParametresGeneraux());
		double value = m.convertPt0ToGraphic(distance,ua.getUnit());
		NumberFormat nf = NumberFormat.getInstance();
	    // Point units are shown as whole numbers; other units get 2 decimals and at most 3 integer
	    // digits.
	    if (ua.getName().equals("UA_psPoint")){
	    	nf.setMinimumFractionDigits(0);
	    	nf.setMaximumFractionDigits(0);
	    }
	    else {
	    	nf.setMinimumFractionDigits(2);
	    	nf.setMaximumFractionDigits(2);
	    	nf.setMaximumIntegerDigits(3);
	    }
	
	    // When high-definition distances are saved, 5 decimals are forced. This overrides the
	    // whole-number setting for points as well.
	    if(((SourceManagerEx)getSMPeer()).getAcqAccessor() != null &&
			((SourceManagerEx)getSMPeer()).getAcqAccessor().getAcqDes() != null &&
			((SourceManagerEx)getSMPeer()).getAcqAccessor().getAcqDes().getADSaveDataDescSaveId(0, 23, 0) >= 0)
	    {
	    	nf.setMinimumFractionDigits(5);
	    	nf.setMaximumFractionDigits(5);
	    }
	    if (addUnit)
        nf.setMinimumIntegerDigits(1);
	    else
        nf.setMinimumIntegerDigits(2);

			String str = nf.format(value);

			if (addUnit)
				str += ua.getLocalizedName();
			return str;
		} catch (ConversionException ce) {
			throw new AppliException(ce);
		}
	}
	
	/**
	 * The unit label is always the millimeter alias of "G_parcoursSonore". The value itself comes
	 * from depthConverter, which must be set before this call.
	 */
	public String getFormattedDephValue(double distance, boolean addUnit) throws AppliException {
// retourne la profondeur formatée, avec l'unité millimètre du parcours sonore
		try {
	    UnitAlias ua = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup("G_parcoursSonore").getUnitAlias("UA_psMillimeter");
	    SourceManagerEx sm = (SourceManagerEx)SourceManager.getSourceManager(this);
		ReglagesUs reg=(ReglagesUs)sm.getReglageUSCour();
		Rafale[] raf= reg.getControle().getControleZones(0).getRafales();
		int indiceRafale = this.getNumRafale();
		M2mUnitConverter m=((M2mUnitConverter)raf[indiceRafale].getParametresGeneraux());
		double value = depthConverter.convertFrom(distance);
		NumberFormat nf = NumberFormat.getInstance();
	  nf.setMinimumFractionDigits(2);
	  nf.setMaximumFractionDigits(2);
	
	    // As for distances, a saved high-definition id raises the precision to 5 decimals.
	    if(((SourceManagerEx)getSMPeer()).getAcqAccessor().getAcqDes() != null &&
			((SourceManagerEx)getSMPeer()).getAcqAccessor().getAcqDes().getADSaveDataDescSaveId(0, 23, 0) >= 0) {
	    	nf.setMinimumFractionDigits(5);
	    	nf.setMaximumFractionDigits(5);
	    }
	    if (addUnit)
        nf.setMinimumIntegerDigits(1);
	    else
        nf.setMinimumIntegerDigits(2);
	    // The 3-integer-digit cap applies to every depth, so 1234 mm prints as "234.00".
	    nf.setMaximumIntegerDigits(3);

			String str = nf.format(value);

			if (addUnit)
				str += ua.getLocalizedName();
			return str;
		} catch (ConversionException ce) {
			throw new AppliException(ce);
		}
	}
}

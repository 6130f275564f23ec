package fr.callarex.sourcemanagerextend;

import fr.ralbetor.amplification.IAmplificationConverter;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.attenuation.IAttenuableConverter;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.HRConverter;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.amplification.Amplification;
import fr.callarex.application.PublicNames;
import fr.callarex.attenuation.Attenuation;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.graphic.Envelopable;
import fr.callarex.graphic.GraphicEffects;
import fr.callarex.graphic.Mirrorable;
import fr.callarex.graphic.Permutable;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.sourcemanagerrextend.USModel;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class TableModelSourceEx extends TableModelSource
											implements PropertyChangeListener, 
												M2kModel, Permutable, Mirrorable, Envelopable, ExportableAscii, GraphicEffects, IDisposable {

	//axes du scenario
	private String dimX;
	private String dimY;

	//redéfinition locale de la collection des labels (11 échos au plus)
	private final String labelEvals[] = new String[11];

	private Attenuation attenuation = null;
	private Amplification amplification = null;
	
	/**Mise à jour de l'amplitude de référence de l'atténuation
	 * @param amplitude
	 */
	public void updateAmplitudeAttenuation(double amplitude){
		if(attenuation != null) 
			attenuation.updateAmplitudeReference(amplitude);
	}
	/**Mise à jour du gain de référence de l'atténuation
	 * @param amplitude
	 */
	public void updateGainAttenuation(double amplitude){
		if(attenuation != null) 
			attenuation.updateGainReference(amplitude);
	}

	/**
	 * Returns a pair: slot 0 is the attenuated text in dB, or null when attenuation is off; slot 1
	 * is the amplitude, passed through the amplification converter when it is active and otherwise
	 * left raw.
	 */
	private Object[] transformAmplitude(short amplitude){
		Object[] obj = {null,amplitude};
		String value = null;// valeur à afficher si elle a été atténuée
		int newValue = amplitude;//nouvelle valeur de l'amplitude
		if(amplification != null){//si l'amplification est active
			if(amplification.isAmplificationActif() && amplification.getAmplificationConverter() != null){
				IAmplificationConverter converter = amplification.getAmplificationConverter();
				newValue = converter.getValueBin(amplitude);
			}
		}
		if(attenuation != null){//si l'atténuation est active
			if(attenuation.isAttenuationActif() && attenuation.getAttenuableConverter() != null){
				IAttenuableConverter converter = attenuation.getAttenuableConverter();
				// The dB value is computed from the raw amplitude, not from the amplified one, so
				// amplification never changes the dB text.
				double valueDB = converter.getValueDb(amplitude);
				// Truncates toward minus infinity to two decimals: 12.349 gives 12.34 and -3.001
				// gives -3.01.
				valueDB = Math.floor(valueDB*100d)/100d;
				value = String.valueOf(valueDB);
				value += "dB";
			}
		}
		// Slot 1 is autoboxed to an Integer, which is why callers cast it back with (Integer).
		obj[0] = value;obj[1] = newValue;
		return obj;
	}
	
	/**
	 * Gestion de l'amplification (créée à la première demande)
	 */
	public Amplification getAmplification() {
		if(amplification == null)
			amplification = new Amplification(this);
		return amplification;
	}
	
	/**Suppression de l'amplification
	 */
	public void destroyAmplification() {
		if(amplification != null){
			amplification.destroy();
			amplification = null;
		}
	}

	/**
	 * True only for a C-scan table model that does not show distances.
	 */
	public boolean getIsAmplification(){
		if(getTableModel() != null && getTableModel() instanceof TableModelCscan){
			if(((TableModelCscan) getTableModel()).isDistance()) return false;
			return true;
		}
		return false;
	}

	/** 
	 * Evaluation des labels affichés à la position du curseur ou du multicurseur.
	 * */
	public void evalLabels( int indiceRafale, int indiceSeq, int indiceTir,
			int indiceSeqRec, int indiceTirRec, Double gain) {
		
		try{
			if (M2kIhm.getM2kIhm(this) == null)
				return;
			M2kData m2kData = M2kIhm.getM2kIhm(this).getM2kData();
			if (m2kData == null)
				return;
			SourceEx source = (SourceEx) getSource();
			if (source == null)
				return;
			float xCour=0;//abscisse du curseur dans l'unité de base
			float yCour=0;//ordonnée du curseur dans l'unité de base
			
			xCour=(float)source.getXCour();
			
			ScenarioEx scenario = (ScenarioEx) m2kData.getAcquisition().getScenario();
			String dimensionX = scenario.getPrimaryTrajectoryNameDimension();
			String dimensionY = scenario.getSecondaryTrajectoryNameDimension();
			
			// unité courante du groupe d'unités par défaut de la dimension de la trajectoire
			String nameGroup = DimensionManager.getDimensionById(dimensionX).getDefaultUnitsGroupName();
			DUnit unit = DimensionManager.getDimensionById(dimensionX).getUnit();
			UnitAlias _rowUnit = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
			double val;
			val = unit.convertTo(xCour,_rowUnit.getUnit());
			Trajectoire xTrajectoire = scenario.getPrimaryAxisTrajectory();
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMinimumFractionDigits(2);
			nf.setMaximumFractionDigits(2);
			String positionX = getLabelTrajectoryLangage(xTrajectoire.getName()) + "="
					                            + nf.format(new Double(val))
					                            + _rowUnit.getLocalizedName();
			Trajectoire yTrajectoire = scenario.getSecondaryAxisTrajectory();
			
			if (yTrajectoire != null) {
				yCour=(float)source.getYCour();
				nameGroup = DimensionManager.getDimensionById(dimensionY).getDefaultUnitsGroupName();
				if(nameGroup != null){
					DUnit punit =  DimensionManager.getDimensionById(dimensionY).getUnit();
					UnitAlias _colUnit = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
					double _val = punit.convertTo(yCour,_colUnit.getUnit());
					positionX += " " + getLabelTrajectoryLangage(yTrajectoire.getName())
					               + "=" + _colUnit.getFormat().format(new Double(_val))
					               + _colUnit.getLocalizedName();
				}
			}
			// A negative burst index means there is no valid acquisition position, so every label
			// shows only the cursor coordinates.
			if (indiceRafale < 0) { // position 'invalid'
				for(int k=0;k<labelEvals.length;k++){
					labelEvals[k]=positionX;
				}
			} else {
				int indGate = 0;
				// The values are read at the encoder position, while the text shows the cursor
				// position read earlier.
				xCour=(float)source.getPosCoderPrimary();
				yCour=(float)source.getPosCoderSecondary();
				AcqAccessor.ResultRequest resRequestAmp = new AcqAccessor.ResultRequest();
				AcqAccessor.ResultRequest resRequestTps = new AcqAccessor.ResultRequest();
				AcqAccessor.ResultRequest resRequestHdt = new AcqAccessor.ResultRequest();
				
				indGate = source.getNumPorte();
				short amplitudes[]=null;
				short distances[]=null;
				
				amplitudes = source.getValuesAtPosition(xCour, yCour,
						8,
						indGate, indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec,
						resRequestAmp);
				
				distances = source.getValuesAtPosition(xCour, yCour,
						9,
						indGate, indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec,
						resRequestTps);

				// This branch does not return; the check below skips the echo loop, so the labels
				// keep the position-only text.
				if (amplitudes==null || distances==null){
					for(int k=0;k<labelEvals.length;k++)
						labelEvals[k]=positionX;
				}

				if (ApplicationServer.getInstance().isOptionDefined("monitorDebug")
						&& resRequestAmp.getLength()>0){
					// Reads only index 0, which the getLength check guarantees exists.
					positionX+=" [Trigg:"+resRequestAmp.indexTrigger[0]+"] ";
				}
				
				if((amplitudes != null) && (distances != null)){
					// Amplitudes and distances are paired by index, so unequal lengths would
					// misalign the echoes.
					if (amplitudes.length != distances.length){
						throw new IllegalStateException("arrays should have the same length!");
					}
					short[] distancesHD=null;
					if (source.getSMPeer().getAcqAccessor().getAcqDes() != null) {
						// Asks for the type 23 high-resolution distances only when the acquisition
						// description has a save id for them.
						if (source.getSMPeer().getAcqAccessor().getAcqDes().getADSaveDataDescSaveId(0, 23, 0)>=0)
							distancesHD = source.getValuesAtPosition(xCour, yCour,
								23,
								indGate, indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec,
								resRequestHdt);
					}
					
					// Clears all labels first, so slots beyond the number of echoes end up null.
					for (int i = 0; i < labelEvals.length; i++) {
						labelEvals[i] = null;
					}
					int echoesNumber = amplitudes.length;
					boolean isNotTof =false;
					// Stops at 11 echoes, even when more are returned, because there are only 11
					// label slots.
					for(int k=0;k<echoesNumber && k < labelEvals.length ;k++){
						short amplitude=amplitudes[k];
						double distance=distances[k];
						// Adds the high-resolution distance correction only when the value is
						// 32762 or less, or 32768 or more; the values 32763 to 32767 are skipped
						// and leave the coarse distance as is.
						if (distancesHD!=null && (distancesHD[k] <= 32762 || distancesHD[k] >= 32768)) {
							distance += distancesHD[k]/HRConverter.HR_PRECISION_DIVIDER;
						}
						String position = positionX + " ";
						// Special amplitude codes are shown by name, with no distance and no gain.
						isNotTof = GatesDll.isAmplitudeParticularValue(amplitude);
						if (isNotTof) {
							position+=PublicNames.getParticularValueStr(amplitude);
						} else {
							Object [] obj = transformAmplitude(amplitude);
							String displayGain = "";
							// The gain uses at least one and at most two decimals: 6 gives "6.0"
							// and 6.125 gives "6.12".
							if ( gain != null ){
								displayGain = " gain=" +  new DecimalFormat("0.0#").format( gain ) + "dB";
							}
							if(obj != null){
								String valueString = (String)obj[0];
								int valueInteger = (Integer)obj[1];
								if(valueString == null)//si la valeur n'a pas été atténuée on affiche la valeur brute
									position+="d="+source.getFormattedDistanceValue(distance,true)+
										" a="+source.getFormattedAmplitudeValue(valueInteger,true);
								else//si la valeur a été atténuée on affiche la valeur en dB
									position+="d="+source.getFormattedDistanceValue(distance,true)+
									" a="+valueString;
							} else {
								position+="d="+source.getFormattedDistanceValue(distance,true)+
									" a="+source.getFormattedAmplitudeValue(amplitude,true);
							}
							position += displayGain;
						}
						labelEvals[k] = position;
					}
				}
			}
			String labelEval = null;
			// The index picks the setter, so slot k always goes to label k.
			for ( int i = 0 ; i < labelEvals.length;i++) {
				labelEval = labelEvals[i];
				switch (i) {				
				case 0: setLabelPositionValeur0(labelEval);break;
				case 1: setLabelPositionValeur1(labelEval);break;
				case 2: setLabelPositionValeur2(labelEval);break;
				case 3: setLabelPositionValeur3(labelEval);break;
				case 4: setLabelPositionValeur4(labelEval);break;
				case 5: setLabelPositionValeur5(labelEval);break;
				case 6: setLabelPositionValeur6(labelEval);break;
				case 7: setLabelPositionValeur7(labelEval);break;
				case 8: setLabelPositionValeur8(labelEval);break;
				case 9: setLabelPositionValeur9(labelEval);break;
				case 10: setLabelPositionValeur10(labelEval);break;
				default:
				}
			}
		}catch(Exception e){
			new AppliException(e).process();
		}
	}	
	

	/** 
	 * Evaluation des labels affichés à la position du curseur ou du multicurseur.
	 * 
	 * */
	public void evalLabels( int indiceRafale, int indiceSeq, int indiceTir,
			int indiceSeqRec, int indiceTirRec, Double gain ,short amp ){
		
		try{
			if (M2kIhm.getM2kIhm(this) == null)
				return;
			M2kData m2kData = M2kIhm.getM2kIhm(this).getM2kData();
			if (m2kData == null)
				return;
			SourceEx source = (SourceEx) getSource();
			if (source == null)
				return;
			float xCour=0;//abscisse du curseur dans l'unité de base
			float yCour=0;//ordonnée du curseur dans l'unité de base
			
			xCour=(float)source.getXCour();
			
			ScenarioEx scenario = (ScenarioEx) m2kData.getAcquisition().getScenario();
			String dimensionX = scenario.getPrimaryTrajectoryNameDimension();
			String dimensionY = scenario.getSecondaryTrajectoryNameDimension();
			
			// unité courante du groupe d'unités par défaut de la dimension de la trajectoire
			String nameGroup = DimensionManager.getDimensionById(dimensionX).getDefaultUnitsGroupName();
			DUnit unit = DimensionManager.getDimensionById(dimensionX).getUnit();
			UnitAlias _rowUnit = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
			double val;
			val = unit.convertTo(xCour,_rowUnit.getUnit());
			Trajectoire xTrajectoire = scenario.getPrimaryAxisTrajectory();
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMinimumFractionDigits(2);
			nf.setMaximumFractionDigits(2);
			String positionX = getLabelTrajectoryLangage(xTrajectoire.getName()) + "="
					                            + nf.format(new Double(val))
					                            + _rowUnit.getLocalizedName();
			Trajectoire yTrajectoire = scenario.getSecondaryAxisTrajectory();
			
			if (yTrajectoire != null) {
				yCour=(float)source.getYCour();
				nameGroup = DimensionManager.getDimensionById(dimensionY).getDefaultUnitsGroupName();
				if(nameGroup != null){
					DUnit punit =  DimensionManager.getDimensionById(dimensionY).getUnit();
					UnitAlias _colUnit = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
					double _val = punit.convertTo(yCour,_colUnit.getUnit());
					positionX += " " + getLabelTrajectoryLangage(yTrajectoire.getName())
					               + "=" + _colUnit.getFormat().format(new Double(_val))
					               + _colUnit.getLocalizedName();
				}
			}
		// position 'invalid'
			if (indiceRafale < 0) { 
				for(int k=0;k<labelEvals.length;k++){
					labelEvals[k]=positionX;
				}
			} else {
				int indGate = 0;
				xCour=(float)source.getPosCoderPrimary();
				yCour=(float)source.getPosCoderSecondary();
				AcqAccessor.ResultRequest resRequestAmp = new AcqAccessor.ResultRequest();
				AcqAccessor.ResultRequest resRequestTps = new AcqAccessor.ResultRequest();
				AcqAccessor.ResultRequest resRequestHdt = new AcqAccessor.ResultRequest();
				indGate = source.getNumPorte();
				short amplitudes[]=null;
				
				amplitudes = new short[1];
				amplitudes[0]=amp;
				
				// resRequestAmp is never filled in this variant, so this debug text appears only
				// if a new request reports a non-zero length.
				if (ApplicationServer.getInstance().isOptionDefined("monitorDebug")
						&& resRequestAmp.getLength()>0){
					positionX+=" [Trigg:"+resRequestAmp.indexTrigger[0]+"] ";
				}
				// Fetched when available, but this variant does not use the result in the labels.
				short[] distancesHD=null;
				// Unlike the first variant, this also checks the accessor itself for null.
				if ((source.getSMPeer().getAcqAccessor()!=null) && (source.getSMPeer().getAcqAccessor().getAcqDes() != null)) {
					if (source.getSMPeer().getAcqAccessor().getAcqDes().getADSaveDataDescSaveId(0, 23, 0)>=0)
						distancesHD = source.getValuesAtPosition(xCour, yCour,
								23,
								indGate, indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec,
								resRequestHdt);
				}
				for (int i = 0; i < labelEvals.length; i++) {
					labelEvals[i] = null;
				}
				int echoesNumber = amplitudes.length;
				boolean isNotTof =false;
				for(int k=0;k<echoesNumber && k < labelEvals.length ;k++){
					short amplitude=amplitudes[k];
					 
					String position = positionX + " ";
					isNotTof = GatesDll.isAmplitudeParticularValue(amplitude);
					if (isNotTof) {
						position+=PublicNames.getParticularValueStr(amplitude);
					} else {							
						Object [] obj = transformAmplitude(amplitude);
						String displayGain = "";
						if ( gain != null ){
							displayGain = " gain=" +  new DecimalFormat("0.0#").format( gain ) + "dB";
						}
						if(obj != null){
							String valueString = (String)obj[0];
							int valueInteger = (Integer)obj[1];
							if(valueString == null)//si la valeur n'a pas été atténuée on affiche la valeur brute
								position+=" a="+source.getFormattedAmplitudeValue(valueInteger,true);
							else//si la valeur a été atténuée on affiche la valeur en dB
								position+=" a="+valueString;
						} else {
							position+=" a="+source.getFormattedAmplitudeValue(amplitude,true);
						}
						position += displayGain;
					}
					labelEvals[k] = position;
				}
			}
			String labelEval = null;
			for ( int i = 0 ; i < labelEvals.length;i++) {
				labelEval = labelEvals[i];
				switch (i) {				
				case 0: setLabelPositionValeur0(labelEval);break;
				case 1: setLabelPositionValeur1(labelEval);break;
				case 2: setLabelPositionValeur2(labelEval);break;
				case 3: setLabelPositionValeur3(labelEval);break;
				case 4: setLabelPositionValeur4(labelEval);break;
				case 5: setLabelPositionValeur5(labelEval);break;
				case 6: setLabelPositionValeur6(labelEval);break;
				case 7: setLabelPositionValeur7(labelEval);break;
				case 8: setLabelPositionValeur8(labelEval);break;
				case 9: setLabelPositionValeur9(labelEval);break;
				case 10: setLabelPositionValeur10(labelEval);break;
				default:
				}
			}
		}catch(Exception e){
			new AppliException(e).process();
		}
	}

	/**
	  * Indique si le type de source est un type concaténé (19, 20, 29, 30, 33, 34, 35, 36).
	  */
	public static boolean isTypeConcat(int smType){
		return ((smType==19)|| // Distance & Hori C-Scan
					(smType==29)|| // Hori-Diff C-Scan
					(smType==20)|| // Distance & Trans C-Scan
					(smType==30)|| // Trans-Diff C-Scan
					(smType==33)|| // T3D Hori
					(smType==34)|| // T3D Hori Diff
					(smType==35)|| // T3D Trans
					(smType==36));  // T3D Trans Diff
	}
	
	/**
	 * Ajoute le conteneur et applique au modèle US la plage d'amplitude de la salve de la source.
	 * @param m 
	 */
	@Override
	public void addModelNdContainers( ModelNdContainer m )
		throws PropertyVetoException 
	{		
		// The parent is updated first, before the amplitude range is applied.
		super.addModelNdContainers( m );
		if ( m.getModelND() != null ) {
			SourceEx srcUS = ( SourceEx )getSource();
			SourceManagerEx sm = null;
			if (srcUS!=null){
				// This cast assumes the source manager of a SourceEx is a SourceManagerEx; the
				// cast on the next line also assumes the container's model is a USModel.
				sm = (SourceManagerEx) SourceManager.getSourceManager( srcUS );
			
				( ( USModel )m.getModelND() ).setAmplitudeRange( sm.getMinAmplitude( srcUS.getSalvoId() ),
						   												sm.getMaxAmplitude( srcUS.getSalvoId() ) );
			}
		}
	}
  
}

package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.tools.ToolBar;
import fr.callarex.acquisitionextend.GainAuto;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.application.PublicNames;
import fr.callarex.attenuation.Attenuation;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.dataloss.DataLossImpl;
import fr.callarex.graphic.Envelopable;
import fr.callarex.graphic.GraphicEffects;
import fr.callarex.graphic.Mirrorable;
import fr.callarex.graphic.Permutable;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;

public class TableModelSourceEx extends TableModelSource implements PropertyChangeListener, M2kModel, Permutable,
		Mirrorable, Envelopable, ExportableAscii, GraphicEffects, IDisposable {

	@Override
	public Component getTraject3DViewDelegate(){
		return null;
	}

	@Override
	public Component  getSurface3DGenerateDelegate(){
		return null;
	}

	@Override
	public Component getRebondDelegate(){
		// T-scan types get a two-state mirror toggle instead of the three-state rebond cycle.
		if (isTypeTscan(getType()))
			return createButtonMirrorTFM();
		
		if (!isTypeCorrected() && !isTypeCorrected3D() && ! isTypeOnlyRebond())
			return null;
		
		// One flag per reception path for the current salvo; with all four false there is nothing
		// to switch and no button is shown.
		boolean[] bAvailable = ((SourceEx) getSource()).isUTPathReceptionAvailable(getSource().getNumRafale());
		if (!bAvailable[0] && !bAvailable[1]  && !bAvailable[2] && !bAvailable[3])
			return null; 
			
		ClassLoader cl = getClass().getClassLoader();
		URL externalActionIcon=null;
		if (getSource().getTypeOndeRebond())//mode rebond
			externalActionIcon = cl.getResource("fr/callarex/images/rebond_18Px.gif");
		else if (getSource().getMirrorCAO())//mode miroir
			externalActionIcon = cl.getResource("fr/callarex/images/mirror_18PX.gif");
		else//ni rebond ni miroir
			externalActionIcon = cl.getResource("fr/callarex/images/norebond_18PX.gif");
		JButton button = new JButton(new ImageIcon(externalActionIcon));
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setContentAreaFilled(false);
		button.setRolloverEnabled(true);
		button.setFocusPainted(false);
		button.setBorder(BorderFactory.createLineBorder(Color.black));
		button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						SourceManager sm = SourceManager.getSourceManager(getSource());

						// decaler les etats dans le cycle sans rebond -> miroir -> rebond -> sans rebond
						boolean rebond = getSource().getTypeOndeRebond();
						boolean mirrored = getSource().getMirrorCAO();
						if (rebond) {//rebond -> sans rebond
							rebond = false;
							mirrored = false;
						} else if (mirrored) {//miroir -> rebond
							mirrored = false;
							rebond = true;
						} else {// sans mirror -> mirror
							mirrored = true;
						}

						// Propagation aux autres sources si la source couvre toutes les salves
						if (getSource().getSourceIntegraleAllSalvoes()) {
							// pour toutes les sources multisalvos,
							for (int i = 0; i < sm.getSourcesLength(); i++) {
								// on positionne l'etat de reflexion d'onde
								final boolean different = sm.getSources(i) != getSource();
								if (different) {
									sm.getSources(i).setTypeOndeRebond(rebond);
									sm.getSources(i).setMirrorCAO(mirrored);
								}
							}
						}

						// On positionne le type d'onde dans tous les cas
						getSource().setTypeOndeRebond(rebond);
						getSource().setMirrorCAO(mirrored);

						// Et on recalcule tout les cibles selecteurs de zone corrigee
						for (int i = 0; i < sm.getSourcesLength(); i++) {
							final boolean different = sm.getSources(i).getSourceIntegraleAllSalvoes();
							if (different) {
								((SourceEx) sm.getSources(i)).resetAllCorrectedAreaDisplayed();
							}
						}

						// Et on remplace le bouton concerne
						ClassLoader cl = getClass().getClassLoader();
						URL externalActionIcon = null;
						if (getSource().getTypeOndeRebond()) {
							externalActionIcon = cl.getResource("fr/callarex/images/rebond_18Px.gif");
						} else if (getSource().getMirrorCAO()) {
							externalActionIcon = cl.getResource("fr/callarex/images/mirror_18PX.gif");
						} else {
							externalActionIcon = cl.getResource("fr/callarex/images/norebond_18PX.gif");
						}
						((JButton) e.getSource()).setIcon(new ImageIcon(externalActionIcon));

						((DCloneableAbstractTableModel) getTableModel()).fireTableDataChanged();

					} catch (Exception ex) {
						new AppliException(ex).process();
					}
				}
			});
		return button;
	}
	
	/**
	 * Builds the two-state mirror toggle used for T-scan types; its selected state always tracks
	 * getMirrorCAO().
	 */
	private ToolBar.ToolBarJButton createButtonMirrorTFM() {
		ClassLoader cl = getClass().getClassLoader();
		URL externalActionIcon=null;
		boolean selected=true;
		if (getSource().getMirrorCAO()) //mode miroir
			externalActionIcon = cl.getResource("fr/callarex/images/mirror_18PX.gif");
		else {//mode sans miroir
			externalActionIcon = cl.getResource("fr/callarex/images/norebond_18PX.gif");
			selected = false;
		}
		ToolBar.ToolBarJButton button = new ToolBar.ToolBarJButton(new ImageIcon(externalActionIcon));
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setContentAreaFilled(false);
		button.setRolloverEnabled(true);
		button.setFocusPainted(false);
		button.setBorder(BorderFactory.createLineBorder(Color.black));
		button.setSelected(selected);
		button.setActionId(18);
		button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						// bascule du mode miroir
						if (getSource().getMirrorCAO()) //mode miroir -> mode normal
							getSource().setMirrorCAO(false);
						else //mode normal -> mode miroir 
							getSource().setMirrorCAO(true);

						// Et on remplace le bouton concerne
						ClassLoader cl = getClass().getClassLoader();
						URL externalActionIcon = null;
						if (getSource().getMirrorCAO()) {//mode miroir
							externalActionIcon = cl.getResource("fr/callarex/images/mirror_18PX.gif");
							((JButton) e.getSource()).setSelected(true);
						} else {//mode normal
							externalActionIcon = cl.getResource("fr/callarex/images/norebond_18PX.gif");
							((JButton) e.getSource()).setSelected(false);
						}
						((JButton) e.getSource()).setIcon(new ImageIcon(externalActionIcon));

						((DCloneableAbstractTableModel) getTableModel()).fireTableDataChanged();

					} catch (Exception ex) {
						new AppliException(ex).process();
					}
				}
			});
		return button;
	}
	
	private static final DresourceBundle res = DresourceBundle.getBundle(TableModelSourceEx.class) ;
	
	/**
	 * Looks up "TRAJ_SWAPP_" plus the text with spaces turned into underscores, e.g. "Axe X" gives
	 * key "TRAJ_SWAPP_Axe_X". Returns null when no translation is found, detected as a null result
	 * or the very key instance being returned.
	 */
	private static String getLabelTrajectory(String txt)
	{
		String key = "TRAJ_SWAPP_" + txt.replaceAll(" ","_");
	 String ret=res.getString(key);
	 if (ret==null || ret==key)
	   return null;
	 return ret;
	}

	// traduit le nom de trajectoire, sinon chacun de ses mots pour lesquels une traduction existe
	static String getLabelTrajectoryLangage(String txt)
	{
	   String ret;
	   ret=getLabelTrajectory(txt);
	   if (ret!=null)
	     return ret;
	   // With a single word the whole-name lookup above already failed, so the text is returned as
	   // is.
	   String[] txts = txt.split(" ");
	   if (txts.length < 2)
	     return txt;
	   String[] rets = (String[]) txts.clone(); 
	   for (int i=0; i< txts.length; i++)
	     {
	       txt = txts[i];
	       ret=getLabelTrajectory(txt);
	       if (ret!=null)
	         rets[i]=ret;
	     }
	   // Words are joined back with single spaces; untranslated words keep their original text,
	   // e.g. "Axe X" may become a translated "Axe" followed by " X".
	   ret=rets[0];
	   for (int i=1; i< txts.length; i++)
	     {
	       ret=ret + " " + rets[i];
	     }
	 return ret;
	}


	/**
	 * A vetoed change is ignored, leaving the previous label in place.
	 */
	public void trySetLabelPositionValeur0(String nouvelleValeur){
		try {
			setLabelPositionValeur0(nouvelleValeur);
		} catch (PropertyVetoException pve) {
		}
	}


	/**
	 * Methode initialisant le label de chaque pion en updatant leur valeurs.
	 *
	 *  @param  salvo        le salvo associe aux labels
	 *  @param  xmeca        la position sur l'axe primaire.
	 *  @param  ymeca        la position sur l'axe secondaire.
	 *  @param  amplitude    L'amplitude du point.
	 *  @param  distance     La distance du point.
	 *  @param  profondeur   La profondeur du point.
	 *  @param  pgen         Les parametres generaux.
	 *  @param  idGate       L'index de porte concerne par ces informations.
	 *  @param  info         L'information supplementaire ajoutee au libelle.
	 */
	public void updateLabels(int salvo, float xmeca, float ymeca, short amplitude, double distance, double profondeur, ParametresGenerauxEx pgen, int idGate, String info) throws PropertyVetoException {
		
		// The gate synchro flag is computed but not used further in this method.
		if (pgen != null) {
			boolean isGateSynchroOnGate = false;
			if( pgen.getDefPortes() != null && pgen.getDefPortes().getPortes() != null && 
				idGate >= 0 && idGate < pgen.getDefPortes().getPortesLength() && 
				pgen.getDefPortes().getPortes(idGate) != null && 
				( pgen.getDefPortes().getPortes(idGate).getSynchroStart() > 0 || pgen.getDefPortes().getPortes(idGate).getSynchroDacNum())) {
				
				isGateSynchroOnGate = true;
			}
		}

		evalLabels( salvo, xmeca, ymeca, amplitude, distance, profondeur, info);
		String labelEval=null;
		// Entries 0 to 10 map to the eleven label setters; evalLabels fills only the slot of the
		// current panel, other slots keep their previous text.
		for (int i=0; i<labelEvals.length; i++){
			labelEval=labelEvals[i]; // les exceptions PropertyVetoException seront a traiter en amont...
			switch (i) {
			case 0:
				setLabelPositionValeur0(labelEval);
				break;
			case 1:
				setLabelPositionValeur1(labelEval);
				break;
			case 2:
				setLabelPositionValeur2(labelEval);
				break;
			case 3:
				setLabelPositionValeur3(labelEval);
				break;
			case 4:
				setLabelPositionValeur4(labelEval);
				break;
			case 5:
				setLabelPositionValeur5(labelEval);
				break;
			case 6:
				setLabelPositionValeur6(labelEval);
				break;
			case 7:
				setLabelPositionValeur7(labelEval);
				break;
			case 8:
				setLabelPositionValeur8(labelEval);
				break;
			case 9:
				setLabelPositionValeur9(labelEval);
				break;
			case 10:
				setLabelPositionValeur10(labelEval);
				break;
			default:
				break;
			}
		}

	}


	/**
	 * Reads the point under the cursor from the bitmap and forwards it to the detailed
	 * updateLabels; nothing is done when the map is null or holds no data there.
	 */
	public void updateLabels( float xmeca, float ymeca, GraphicBitmapAdvanced gmap, ParametresGenerauxEx pgen) throws PropertyVetoException {
		 
		GraphicBitmapUSV6 map = (GraphicBitmapUSV6) gmap;
		if ( map == null)
			return ;
		 int[] idx = map.getIndex(xmeca, ymeca);
		 GraphicBitmapUSV6.FillDataV6 data = map.extractDataNormalized(idx);
		 if ( data == null)
			 return;
		 
		 short  salvo = data.salvo;
		 short  amplitude = data.criterion.amplitude;
		 double distance = data.criterion.time;
		 double profondeur = data.criterion.depth;
		 float  c1 = data.positionPrimary;
		 float  c2 = data.positionSecondary;
		 short  gateId =  data.gate;
		 int  idTrigger =  data.indexTrigger;
		 // When the peak cursor is disabled, labels show the mouse position instead of the stored
		 // position of the data point.
		 if (!MonitorObservatorMulti2000.CumulPeak.getInstance().enableCursor.get()) {
			 c1 = xmeca;
			 c2 = ymeca;
		 }
		 String info=null;
		 // An index of -1 means no trigger, so no gain information is added.
		 if ( idTrigger != -1){
			 // le idTrigger permet d'extraire le gain
			 ResultatAcquisitionEx ra=(ResultatAcquisitionEx)M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
			 GainAuto.GainAnalogiqueUserAction gain = GainAuto.GainAnalogiqueUserAction.extrapolate(idTrigger, salvo, ra.getAllUserActions());
			 if ( gain != null)
				 info = res.getString("gainlabel") + "=" + new DecimalFormat("0.0#").format(new Double( gain.getValue()));
		 } 
		 updateLabels( salvo, c1, c2, amplitude, distance, profondeur,  pgen,  gateId, info);
	}


	/**
	 * Methode permettant l'evaluation programme des labels.
	 */
	public void evalLabels( int salvo, float xmeca, float ymeca, short amplitude, double distance, double profondeur, String info) {
		// Any failure while building the label is reported and leaves labelEvals unchanged.
		try {
		
			M2kIhm m2kIhm = M2kIhm.getM2kIhm(this);
			if (m2kIhm==null)
				return;
			
			M2kData data = m2kIhm.getM2kData();
			if (data==null)
				return;
			
			// recuperation de la source de donnees us concernee et de son numero de rafale
			SourceEx srcUS = (SourceEx) getSource();
			if (srcUS==null)
				return;
			
			srcUS.getNumRafale();
			
			String s="";// Libelle.
			// Salvo numbers are shown one-based, e.g. salvo 0 is labelled 1; a negative salvo
			// omits this part.
			if (srcUS.getSourceIntegraleAllSalvoes() && salvo >=0)
				s+= res.getString("nameLabelSalvo") + String.format("=%d ",salvo+1);
			
			 ScenarioEx sc = (ScenarioEx) data.getAcquisition().getScenario();
			 String dimX=sc.getPrimaryTrajectoryNameDimension();
			 final UnitAlias uRow;
			 double x;
			 String nameGroup = DimensionManager.getDimensionById(dimX).getDefaultUnitsGroupName();
			 DUnit u = DimensionManager.getDimensionById(dimX).getUnit();
			 uRow = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
			 // Positions arrive in the dimension's own unit and are converted to the unit
			 // currently chosen for its group before display.
			 x = u.convertTo(xmeca, uRow.getUnit());
			   Trajectoire tPrim = sc.getPrimaryAxisTrajectory();
			   NumberFormat nf= NumberFormat.getInstance();
			   // The primary position always shows exactly two decimals, e.g. 12.5 becomes "12.50"
			   // (separator follows the default locale).
			   nf.setMinimumFractionDigits(2);
			   nf.setMaximumFractionDigits(2);
			  // This exact value is treated as a marker and suppresses the position text; the same
			  // test on x also governs the secondary position.
			  if (x != 1.234567725827418e-10)
	             s += getLabelTrajectoryLangage(tPrim.getName()) + "=" + nf.format(x) + uRow.getLocalizedName();
	          Trajectoire tSec= sc.getSecondaryAxisTrajectory();
	          // The secondary axis is shown only when a secondary trajectory exists and ymeca is a
	          // number.
	          if ((tSec !=null) && (!Float.isNaN(ymeca)))
	          {
			   String dimY=sc.getSecondaryTrajectoryNameDimension();
	           nameGroup = DimensionManager.getDimensionById(dimY).getDefaultUnitsGroupName();
	           if (nameGroup != null)
	             {
	               u = DimensionManager.getDimensionById(dimY).getUnit();
	               final UnitAlias uCol;
	               double y;
	               uCol = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
	               y = u.convertTo(ymeca, uCol.getUnit());
	               if (x != 1.234567725827418e-10)
	                 s += " " + getLabelTrajectoryLangage(tSec.getName()) + "=" + uCol.getFormat().format(y) + uCol.getLocalizedName();
	             }
	          }
			   //Recuperer la valeur de l'amplitude et examiner si c'est une valeur particuliere et si oui recuperer le texte du libelle correspondant
			   boolean isParticularValue = GatesDll.isAmplitudeParticularValue(amplitude);
			   // Particular amplitude values are shown as their text name and replace both
			   // distance and amplitude.
			   if (isParticularValue) {
			       s +=  " " + PublicNames.getParticularValueStr(amplitude); 
			   } else {
				  //conversion eventuelle de l'amplitude
				  Object[] obj = transformAmplitude(amplitude);
				  if (obj != null) {
				    String valueString = (String) obj[0];
				    int valueInteger = ((Integer)obj[1]).intValue();
				    if (valueString == null) { 
					  s += " d=" 
					  	+ srcUS.getFormattedDistanceValue(distance,true) 
					  	+ " a=" + srcUS.getFormattedAmplitudeValue(valueInteger, true);
				    } else {
					  s += " d=" 
					  	+ srcUS.getFormattedDistanceValue(distance,true) 
					  	+ " a=" +  valueString;
				    }
				  } else {
				    // Et son amplitude
					 s += " d=" 
					 + srcUS.getFormattedDistanceValue(distance,true) 
					 + " a=" +  srcUS.getFormattedAmplitudeValue(amplitude, true);
				  }
			   }

	           // 32767 is treated as "no depth" and the depth part is omitted.
	           if ( profondeur !=  32767.0 )
	        	   s += " p=" + srcUS.getFormattedDephValue(profondeur,true);
				 
				// A negative panel number falls back to slot 0 so the array index stays valid.
				int panel = getNumDataValue();
			   if (panel<0){
				 panel=0;
			   }
			   if (info!=null){ // Et enfin, si elle existe, l'information supplementaire.
				 s += " " + info;
			   }
			   // The label array has eleven slots, so the panel number must stay below 11.
			   labelEvals[panel]= s;

		}catch ( Exception e ){
			new AppliException(e).process();
		}
	}


	/**
	 * Methode placant le meme libelle sur chacune des valeurs.
	 * @param nouvelleValeur
	 * @throws PropertyVetoException
	 */
	public void setLabelPositionValeurs(String nouvelleValeur) throws PropertyVetoException{
		setLabelPositionValeur0(    nouvelleValeur);
		setLabelPositionValeur1(    nouvelleValeur);
		setLabelPositionValeur2(    nouvelleValeur);
		setLabelPositionValeur3(    nouvelleValeur);
		setLabelPositionValeur4(    nouvelleValeur);
		setLabelPositionValeur5(    nouvelleValeur);
		setLabelPositionValeur6(    nouvelleValeur);
		setLabelPositionValeur7(    nouvelleValeur);
		setLabelPositionValeur8(    nouvelleValeur);
		setLabelPositionValeur9(    nouvelleValeur);
		setLabelPositionValeur10(   nouvelleValeur);
	}


	public void addDataExterne(String clef, Object data){
		SourceEx s = (SourceEx)getSource();
		s.addDataExterne(clef,data);
	}

	public Object getDataExterne(String clef){
		SourceEx s = (SourceEx)getSource();
		return s.getDataExterne(clef);
	}


	/**
	 * Only the listed source types support data loss display; any other type returns false.
	 */
	public boolean isDataLossAvailable(){
		boolean isAvailable = false;
		switch (getType()){
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
		case 14:
		case 19:
		case 20:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
			isAvailable = true;
			break;
		default:
			isAvailable = false;
			break;
		}
		return isAvailable;
	}


	///////////////////// Gestion des pertes de donnees 
	private DataLossImpl dataLoss;


	/**
	 * Ajoute un viewer graphique des pertes de donnees.
	 */
	public void createDataLoss(JComponent viewer){
		if (dataLoss==null)
			dataLoss = new DataLossImpl(this);

		dataLoss.addDataLossViewer(viewer);
		updateDataLoss();
	}


	public void addDataLoss(ArrayList dataLossList){
		if ( dataLoss != null)
			dataLossList.add( dataLoss);
	}


	public DataLossImpl getDataLoss(){
		return dataLoss;
	}


	/**
	 * Update les pertes de donnees, sauf en mode relecture.
	 */
	public void updateDataLoss(){
		if (M2k.isRelecture) {
			return;
		}
		if ( dataLoss != null)
			dataLoss.updateDatas();
	}


	/**
	 * Detruit le gestionnaire des pertes de donnees.
	 */
	public void destroyDataLoss(){
		if ( dataLoss != null){
			dataLoss.destroy();
			dataLoss=null;
		}
	}


	//=========================================================================================  


	/** nombre de consumer de la source */
	private int nbConsumerAdded =0, consumersType=0;


	/** reset du nombre de consommateurs de la source */
	public void razNbConsumerAdded() {
		nbConsumerAdded = 0;
		consumersType=0;
	}

	@Override
	public M2kModel getAmplitudeDistanceAlternativeM2kModelScrolling() {
		return ((M2kUSSource)getSource()).getAmplitudeDistanceAlternativeM2kModelScrolling(getType());
	}


	private String dimX, dimY;


	/**
	 * Created lazily on first access and kept until destroyAttenuation is called.
	 */
	public Attenuation getAttenuation() {
		if (attenuation == null)
			attenuation = new Attenuation(this);

		return attenuation;

	}


	public void destroyAttenuation() {
		if (attenuation != null) {
			attenuation.destroy();
			attenuation = null;
		}

	}

	private final String[] labelEvals = new String[11];
	private Attenuation attenuation = null;
}

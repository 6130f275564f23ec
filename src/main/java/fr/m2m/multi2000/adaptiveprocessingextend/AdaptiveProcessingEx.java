/*
 * Drives an adaptive processing module on a device and keeps the module in step with the
 * attributes inherited from AdaptiveProcessing. The instance holds a Processing object chosen from
 * the processing name, plus two gates stored in the inherited gate array at the indexes given by
 * TypeGateProcessing. Each UI change method stores an attribute and then calls updateProcessing.
 * That call builds a fresh DatasProcessing snapshot from the attributes, the gates, the current
 * Rafale and the Controle, and sends it only while the running flag is set. Presets and load/save
 * go through XML files read with XmlReader and written with XmlWriter; a loaded object is copied
 * in with setEqualTo and rebuilt with onUpdate. Favourite preset paths are kept lowercased in a
 * list that is serialized to a file. Gates and processing must exist, through onCreate or
 * onUpdate, before anything calls getDatasProcessing, because that method reads both gates without
 * null checks.
 */
package fr.m2m.multi2000.adaptiveprocessingextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.IntegerRange;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveProcessing;
import fr.m2m.multi2000.adaptiveprocessingeditor.AdaptiveProcessingEditor;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition.DatasProcessing;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition.SAULPresetMxPP;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition.TypeAdaptiveProcessing;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition.TypeGateProcessing;
import fr.m2m.multi2000.adaptiveprocessingsave.AdaptiveProcessingSave;
import fr.m2m.multi2000.adaptiveprocessingsave.AdaptiveprocessingsaveFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.porte.Porte;
import fr.callarex.porte.PorteFactory;
import fr.callarex.porteextend.PorteEx;

import java.beans.PropertyVetoException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ucar.units.ConversionException;

public class AdaptiveProcessingEx extends AdaptiveProcessing {

	
	/**
	 * Upper bound on the favourites list; ajoutFavoris refuses a new entry once the list already
	 * holds this many.
	 */
	private final transient int maxFavoris = 5;
	/**
	 * Favourite preset paths, stored lowercased. The field is transient, so it is not part of the
	 * serialized object state. readFavoris never leaves it null, but it stays null if the
	 * constructor skips reading.
	 */
	private transient List<String> favoris = null;
	
	/**
	 * The device-side processing for the current processing name. It is null until
	 * createProcessing runs. It is shared by reference when setEqualTo copies another instance.
	 */
	private Processing processing;
	
	public final static DresourceBundle res = DresourceBundle.getBundle(AdaptiveProcessingDefinition.class);
	
	/**
	 * Loads the favourites list only when the IHM has its data set. The path is
	 * <dataDir>/desk/<name>_PRESET_MXPP/favoris.xml. A missing or unreadable file gives an empty
	 * list, because readFavoris handles its own failures.
	 */
	public AdaptiveProcessingEx() {
		super();
		try {
			if ( M2k.getIhmStatic().getM2kData() != null )
				readFavoris(((M2k)ApplicationServeur.getApplication()).getDataDir()+"/desk/" + super.getNameProcessing()+ "_PRESET_MXPP/favoris.xml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Création du processing et des portes de l'élément adaptiveProcessing
	 * @throws PropertyVetoException 
	 */
	public void onCreate(MS8UsMDevice device) throws PropertyVetoException {
		// The processing is created or refreshed first, then the two gates; createGate only adds
		// gate slots that are missing.
		createProcessing(device);
		createGate();
	}
	
	/**
	 * Mise à jour du processing, des portes et de l'ihm, puis relance du processing s'il était en cours
	 * @throws PropertyVetoException 
	 */
	public void onUpdate(MS8UsMDevice device) throws PropertyVetoException {
		// After the rebuild, the stored display flags are applied to both gates and the tables are
		// refreshed. If the running flag is still set at this point, startProcessing sends the
		// fresh data to the new processing.
		createProcessing(device);
		createGate();
		displayGate(getPorte(TypeGateProcessing.GATE_ADAPTIVE_PROCESSING), getIsGateDisplay());
		displayGate(getPorte(TypeGateProcessing.GATE_REFERENCE_SAUL), getIsGateReferenceDisplay());
        updateIHM();
		if (getIsProcessRunning()) {
			startProcessing();
		}
	}
	
	/**
	 * Création des portes de l'adaptive processing
	 * @throws PropertyVetoException 
	 */
	private void createGate() throws PropertyVetoException {
		// With no gate array, one gate is added so that the adaptive gate index can be filled
		// before its values are set by createUpdateGate.
		if ( getPortes() == null )
			addPortes(PorteFactory.createPorte());
		AdaptiveProcessingTools.createUpdateGate(this, getPorte(TypeGateProcessing.GATE_ADAPTIVE_PROCESSING), AdaptiveProcessingTools.createStandardGate());
		// The second slot is added only when exactly one gate exists, so repeated updates do not
		// grow the array; the reference gate then fills that slot.
		if ( getPortesLength() == 1 )
			addPortes(PorteFactory.createPorte());
		AdaptiveProcessingTools.createUpdateGate(this, getPorte(TypeGateProcessing.GATE_REFERENCE_SAUL), AdaptiveProcessingTools.createReferenceGate());
	}

	/**
	 * Création/Mise à jour du processing en fonction du nom de processing courant
	 * @param device
	 */
	private void createProcessing(MS8UsMDevice device) {
		// TypeAdaptiveProcessing.valueOf throws IllegalArgumentException if the processing name is
		// not one of its constants. An existing processing is replaced only when its type differs
		// from the current name.
		if (processing == null){
			processing = ProcessingFactory.getProcessing(TypeAdaptiveProcessing.valueOf(getNameProcessing()), device);
		}
		else {
			if ( processing.typeAdaptiveProcessing.equals(TypeAdaptiveProcessing.valueOf(getNameProcessing())) == false ){
				// changeProcessing passes a null device, so the replacement is built on the device
				// of the processing it replaces.
				if (device == null)
					device = processing.device;
				processing = null;
				processing = ProcessingFactory.getProcessing(TypeAdaptiveProcessing.valueOf(getNameProcessing()), device);
			}			
		}
	}
	
	/**
	 * Returns false while no processing exists, so every MXPP-only branch is skipped until
	 * createProcessing has run.
	 */
	private boolean isDeviceMXPP(){
		if ( processing != null && processing.device instanceof MultixPP)
			return true;
		return false;
	}
	
	/**
	 * Le range de l'attribut est calculé directement
	 * ### ProcessingExtend ###
	 */
	@Override
	public DataRange getProcessingResetChannelsCountDataRange() throws AppliError {
		// Without a processing the range is fixed at [1 256]. On a non-MXPP device the superclass
		// range applies. On an MXPP the bound is the reception channel count, e.g. 64 channels
		// gives "[1 64]".
		if (processing == null)
			return new IntegerRange("[1 256]");
		if ( isDeviceMXPP() == false)
			return super.getProcessingResetChannelsCountDataRange();
		String range = "[1 ";
		range += Integer.toString(getDatasProcessing().countChannels);
		range += "]";
		return new IntegerRange(range);
	}
	
	/**
	 * Copie les attributs de l'objet donné, y compris son processing s'il existe
	 */
	@Override
	public void setEqualTo(Object objclone) {
		// The cast throws ClassCastException unless the source is an AdaptiveProcessingEx. The
		// processing reference is shared, not rebuilt, and the current one is kept when the source
		// has none.
		AdaptiveProcessing o = (AdaptiveProcessing) objclone;
		if ( ((AdaptiveProcessingEx)o).processing != null)
			processing = ((AdaptiveProcessingEx)o).processing;
		super.setEqualTo(objclone);
	}
	
	/**
	 * Variable qui récupère tout les informations du processing et les envoie dans l'object Datas processing
	 * @return A datasProcessing object with all informations about register
	 */
	private DatasProcessing getDatasProcessing(){
		// Builds the snapshot sent to the device. Both gates must exist, and only element 0 of
		// each gate's start, width and height arrays is read.
		DatasProcessing datasProcessing = new DatasProcessing();
		
		Porte porte = getPorte(TypeGateProcessing.GATE_ADAPTIVE_PROCESSING);
		Porte porteReference = getPorte(TypeGateProcessing.GATE_REFERENCE_SAUL);
		
	    // The processing mode name is mapped through ActionSAUL to a boolean; true means automatic
	    // mode throughout this method.
	    datasProcessing.processingModeAuto = AdaptiveProcessingDefinition.ActionSAUL.valueOf(getProcessingMode()).getState();
	    datasProcessing.gateStart = (float)porte.getDebuts(0);
	    datasProcessing.gateWidth = (float)porte.getLargeurs(0);
	    // The end is derived as start plus width, e.g. start 2.0 and width 5.0 give 7.0. It is
	    // clamped further down to the digitisation length.
	    datasProcessing.gateEnd = (float)(porte.getDebuts(0) + porte.getLargeurs(0));
	    datasProcessing.gateHeight = (float)porte.getHauteurs(0);
	    // In automatic mode the detection mode comes from the reference gate; in manual mode it
	    // comes from the adaptive gate.
	    if ( datasProcessing.processingModeAuto )
			datasProcessing.gateMode = porteReference.getMode();
	    else
	    	datasProcessing.gateMode = porte.getMode();
	    datasProcessing.processingIteration = getProcessingIteration();
	    datasProcessing.processingFast = getProcessingFast();
	    datasProcessing.processingChannelExclusion = getProcessingExclusion();
	    datasProcessing.processingSaveDelays = getProcessingSave();
	    datasProcessing.processingSaveTof = getProcessingSaveTof();
	    datasProcessing.processingSaveGateSaul = getProcessingSaveGateSaul();
	    datasProcessing.processingResetLaws = getProcessingResetLaws();
	    // Fast mode without law reset forces channel exclusion off in the data sent, whatever the
	    // stored exclusion attribute says.
	    if ( datasProcessing.processingFast && !datasProcessing.processingResetLaws )
	    	datasProcessing.processingChannelExclusion = false;
	    
	    int numRafale = -1;
		Rafale rafale = null;
		ParametresGeneraux pg = null;
		rafale = Rafale.getRafale(this);
		// Defaults to 256 channels when this element belongs to no Rafale. Otherwise the count
		// comes from the reception of the first shot of the first sequence.
		datasProcessing.countChannels = 256;
		if ( rafale != null ) {
			numRafale = rafale.getIndex();
			pg = rafale.getParametresGeneraux();
			datasProcessing.countChannels = rafale.getSequences(0).getTirs(0).getReception().getNbVoiesReception();
		}
		
		// On an MXPP, gate modes above max are folded back by subtracting off and flagged as
		// absolute. In manual mode (max 2, off 3), mode 4 becomes 1 with the absolute flag set. In
		// automatic mode (max 1, off 2), mode 3 becomes 1 with the absolute flag set.
		if ( isDeviceMXPP() == true ) {
			int max = 2;
			int off = 3;
			if ( datasProcessing.processingModeAuto == true ){
				max = 1;
				off = 2; 
			}
			if ( datasProcessing.gateMode > max ){
				datasProcessing.gateMode = datasProcessing.gateMode - off;
				datasProcessing.processingModeAbsolu = true;
			}
			else
				datasProcessing.processingModeAbsolu = false;
			
			// The channel count attribute is a percentage on an MXPP, and the cast truncates. For
			// example, 64 channels at 10 percent gives 6.4, which becomes 6.
			datasProcessing.processingResetValues = (int)(datasProcessing.countChannels * getProcessingResetChannelsCount() / 100.0);
		} else {
		    // Other devices take a packed value: the card count goes in the low byte and the
		    // channel count in bits 8 to 15. For example, cards 3 and channels 3 give 0x0303,
		    // which is 771. Only the low 8 bits of each count are kept.
		    datasProcessing.processingResetValues = getProcessingResetCardsCount() & 0x000000FF;
	    	datasProcessing.processingResetValues |= (getProcessingResetChannelsCount() & 0x000000FF) << 8;
		}
		datasProcessing.gateReferenceSeuil = getProcessingSaulThreshold();
		datasProcessing.gateReferenceWidth = (float)porteReference.getLargeurs(0);
	    datasProcessing.processingAutoPositioning = getProcessingAutoPositioning();
		
		// Both the gate end and the reference width are capped at the digitisation length. For
		// example, with a length of 10, an end of 12 is sent as 10.
		if ( pg != null ) {
	    	if ( datasProcessing.gateEnd > pg.getLongueurNumerisation() )
	    		datasProcessing.gateEnd = (float)pg.getLongueurNumerisation();
	    	if ( datasProcessing.gateReferenceWidth > pg.getLongueurNumerisation() )
	    		datasProcessing.gateReferenceWidth = (float)pg.getLongueurNumerisation();
	    }
	    
	    // Physical shot ids are filled only when a Rafale index was found. Fast mode is forced off
	    // when the first control zone holds more than one salvo.
	    Controle controle = Controle.getControle(this);
		if ( controle != null ) {
			ControleZoneEx c = (ControleZoneEx)controle.getControleZones(0);
			if ( c != null && numRafale != -1 ) {
				datasProcessing.shotAbs =  c.getAbsolutePhysicalShotsIdsFullSalvo(numRafale);
		        if ( c.getRafalesLength() > 1 )
		            datasProcessing.processingFast = false;
			}
		}
		
	    return datasProcessing;
	}
	
	/**
	 * Update (en envoyant les données de ce processing) du processing du multix / multix pp
	 * @param stopSequenceur : boolean si le sequeur doit etre stopé
	 */
	private void updateProcessing(boolean stopSequenceur){
		updateProcessing(stopSequenceur, false);
	}
	/**
	 * Does nothing while the running flag is clear, so attribute changes made while stopped reach
	 * the device only at the next startProcessing. computeDesc is passed through unchanged; only
	 * the save options set it to true.
	 */
	private void updateProcessing(boolean stopSequenceur, boolean computeDesc){
		if (!getIsProcessRunning())
			return;
		
		if (processing != null){
			DatasProcessing datas = getDatasProcessing();
			processing.updateProcessing(datas, stopSequenceur, computeDesc);
			datas = null;
		}
	}
	
	/**
	 * Affichage de la porte en ligne
	 * @param porte
	 */
	private void displayGate(Porte porte, boolean displayed){
		AdaptiveProcessingTools.displayGate(this, porte, displayed);
	}
	
	/**
	 *  ### ProcessingExtend ###
	 *	Débranche les modules selon le type de processing
	 */
	private void plugAndUnPlugProcessing() {
		// Runs after each start and stop so that module plugging follows the new running state.
		AdaptiveProcessingTools.plugAndUnPlugProcessing(this, processing);
	}
	
	/**
	 * Mise à jour des jtables de l'ihm
	 */
	private void updateIHM(){
		// The cast requires the Controle to be a ControleEx. All five processing tables have their
		// structure refreshed before the displayed values are updated.
		ControleEx controleEx = (ControleEx) Controle.getControle(this);
		if ( controleEx != null ){
			controleEx.getCurrentProcessingTableGate().fireTableStructureChanged();
			controleEx.getCurrentProcessingTableDelay().fireTableStructureChanged();
			controleEx.getCurrentProcessingTableTof().fireTableStructureChanged();
			controleEx.getCurrentProcessingTableStore().fireTableStructureChanged();
			controleEx.getCurrentProcessingTableInvalid().fireTableStructureChanged();
			controleEx.updateValuesProcessing();
		}
	}
	
	/**
	 * Gestion du bouton Start / Stop
	 * @throws PropertyVetoException
	 */
	public void startProcessing() throws PropertyVetoException {
		// The running flag is set before the tables refresh and before the data is built, so both
		// see the new state. Module plugging is adjusted last.
		super.setIsProcessRunning(true);
        updateIHM();
        
		if (processing != null){
			DatasProcessing datas = getDatasProcessing();
			processing.startProcessing(datas);
			datas = null;
		}
		
		plugAndUnPlugProcessing();
	}
	public void stopProcessing() throws PropertyVetoException {
		// Clearing the flag first makes every later updateProcessing call a no-op until the
		// processing is started again.
		super.setIsProcessRunning(false);
        updateIHM();
        
		if (processing != null){
			DatasProcessing datas = getDatasProcessing();
			processing.stopProcessing(datas);
			datas = null;
		}
		
		plugAndUnPlugProcessing();
	}
	/**
	 * Sends a deactivation with the current data but leaves the running flag and the IHM
	 * untouched.
	 */
	public void deactiveProcessing() throws PropertyVetoException {
		if (processing != null){
			DatasProcessing datas = getDatasProcessing();
			processing.deactivateProcessing(datas);
			datas = null;
		}
	}
	
	/**
	 * Changement de processing et envoie de donnée au multix / multix PP
	 * @param nameProcessing
	 */
	public void changeProcessing(String nameProcessing) throws PropertyVetoException {
		// Same name does nothing. The new name is stored before stopProcessing, which still uses
		// the old processing object. createProcessing(null) then rebuilds on the old device, and
		// the processing is not restarted.
		if ( getNameProcessing().equals(nameProcessing) == true )
			return;
		super.setNameProcessing(nameProcessing);
		stopProcessing();
		createProcessing(null);
	}
	
	/**
	 * Changement du nombre d'iteration et envoie de donnée au multix / multix PP
	 * @param iteration
	 */
	public void changeNbIteration(int iteration) throws PropertyVetoException {
		// Like the other simple setters below, this stores the attribute and pushes it with a
		// sequencer stop; it has no effect on the device while stopped.
		super.setProcessingIteration(iteration);
		updateProcessing(true);
	}
	/**
	 * Changement du mode fast et envoie de donnée au multix / multix PP
	 * @param fastMode
	 */
	public void changeFastMode(boolean fastMode) throws PropertyVetoException {
		super.setProcessingFast(fastMode);
		updateProcessing(true);
	}
	/**
	 * Changement du mode absolu et envoie de donnée au multix / multix PP
	 * @param absMode
	 */
	public void changeModeAbsolu(boolean absMode) throws PropertyVetoException {
		super.setProcessingModeAbsolu(absMode);
		updateProcessing(true);
	}
	/**
	 * Changement du mode excultion et envoie de donnée au multix / multix PP
	 * @param exclusionMode
	 */
	public void changeExclusionMode(boolean exclusionMode) throws PropertyVetoException {
		super.setProcessingExclusion(exclusionMode);
		updateProcessing(true);
	}

	/**
	 * Changement de la variable saveDelay et envoie de donnée au multix / multix PP
	 * @param save
	 */
	public void changeSaveDelay(boolean save) throws PropertyVetoException {
		super.setProcessingSave(save);
		// Save options also pass computeDesc to the processing and then refresh the tables.
		updateProcessing(true, true);
		updateIHM();
	}
	/**
	 * Changement de la variable saveTof et envoie de donnée au multix / multix PP
	 * @param save
	 */
	public void changeSaveTof(boolean save) throws PropertyVetoException {	
		super.setProcessingSaveTof(save);
		updateProcessing(true, true);
		updateIHM();
	}
	/**
	 * Changement de la variable saveSauverGate et envoie de donnée au multix / multix PP
	 * @param save
	 */
	public void changeSaveGateSaul(boolean save) throws PropertyVetoException {	
		super.setProcessingSaveGateSaul(save);
		updateProcessing(true, true);
		// Turning off saving of the reference gate also hides that gate and clears its display
		// flag.
		if ( save == false )
			changeGateDislay(false, getPorte(TypeGateProcessing.GATE_REFERENCE_SAUL));
		updateIHM();
	}

	/**
	 * Changement du mode et envoie de donnée au multix / multix PP
	 * @param mode
	 */
	public void changeMode(String mode) throws PropertyVetoException {
		super.setProcessingMode(mode);
		// Manual mode, with state false, disables saving of the reference gate, which also hides
		// it. Automatic mode sets detection mode 1 on the adaptive gate. The data can therefore be
		// sent more than once in one call.
		if ( AdaptiveProcessingDefinition.ActionSAUL.valueOf(mode).getState() == false )
			changeSaveGateSaul(false);
		else {
			changeGateDetection(1, getPorte(TypeGateProcessing.GATE_ADAPTIVE_PROCESSING));
		}
		updateProcessing(true);
		updateIHM();
	}

	/**
	 * ### ProcessingExtend ###
	 */
	public void addPreset(AdaptiveProcessingEditor editor){
		// Only an MXPP hands the favourites list to the first processing editor.
		if (isDeviceMXPP())
			editor.processingEditor[0].setFavoris(favoris);
	}
	
	/**
	 * ### ProcessingExtend ###
	 * @return chemin du fichier du preset courant, null si le module n'est pas un MXPP
	 */
	public String getPresetFile() {
		if (isDeviceMXPP()){
			// Path is <dataDir>/desk/<name>/<preset>.xml, with slashes turned into backslashes.
			// This is the same form that removePreset builds before looking it up in the
			// favourites.
			String f = ((M2k)ApplicationServeur.getApplication()).getDataDir()+"/desk/" + super.getNameProcessing() +"/" + getProcessingPreset();
			f = DFile.addExtension(f, "xml");
			f = f.replace("/", "\\");
			return f;
		}
		return null;
    }

	/**
	 * ### ProcessingExtend ###
	 * @param preset
	 */
	public void removePreset(String preset, AdaptiveProcessingEditor editor){
		if (isDeviceMXPP()) {
			// Any answer other than 0 cancels the removal.
			int ret = MJOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(), res.getString("FavorisSuppression"), res.getString("FavorisConfirmation"), 2);
	    	if ( ret != 0 )
	    		return;
	    	
			String f = ((M2k)ApplicationServeur.getApplication()).getDataDir()+"/desk/" + super.getNameProcessing() +"/" + preset;
			f = DFile.addExtension(f, "xml");
			f = f.replace("/", "\\");
			// The lookup uses the lowercased path, matching how ajoutFavoris stores entries. Only
			// when an entry is actually removed are the editor updated, the preset switched to
			// ADVANCED and the favourites file rewritten.
			if ( favoris.remove(f.toLowerCase()) == true ){
				editor.processingEditor[0].removeFavoris(favoris);
				try {
					changePreset(SAULPresetMxPP.ADVANCED.name());
					String file = ((M2k)ApplicationServeur.getApplication()).getDataDir()+"/desk/" + super.getNameProcessing()+ "_PRESET_MXPP/favoris.xml";
					saveFavoris(file);
				} catch (PropertyVetoException | IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * ### ProcessingExtend ###
	 * Changement de preset en fonction de l'equipement associé au modules
     * @param mode
	 * @throws PropertyVetoException
     */
    public void changePreset(String mode) throws PropertyVetoException {
    	// The device type decides which preset family and which preset folder are used.
    	if ( isDeviceMXPP() == true )
    		changePresetMxPP(mode);
    	else
    		changePresetMx(mode);
    }
    /**
	 * ### ProcessingExtend ###
	 * Changement de preset si cola module est un MXPP
     * @param mode
	 * @throws PropertyVetoException
     */
	private void changePresetMxPP(String mode) throws PropertyVetoException {
		// The new preset is stored before the comparison, so selecting the current preset changes
		// nothing else. Otherwise the processing is stopped, and the mode is set to manual for
		// MANUAL and to automatic for every other preset.
		String p = super.getProcessingPreset();
		super.setProcessingPreset(mode);
        if (mode.compareTo(p) == 0)
            return;
        stopProcessing();
        // Preset names are compared with ==, so mode must be the very string returned by the
        // enum's name(), as the callers in this class pass it.
        if (mode == AdaptiveProcessingDefinition.SAULPresetMxPP.MANUAL.name()) {
            changeMode(AdaptiveProcessingDefinition.ActionSAUL.PROCESSING_MANUEL.name());
        }
        else {
            changeMode(AdaptiveProcessingDefinition.ActionSAUL.PROCESSING_AUTO.name());
        }
        if (mode != AdaptiveProcessingDefinition.SAULPresetMxPP.ADVANCED.name() && mode != AdaptiveProcessingDefinition.SAULPresetMxPP.MANUAL.name()) {
        	M2k m = (M2k)ApplicationServeur.getApplication();
        	// ADVANCED is already excluded by the enclosing test, so within this branch only AERO
        	// takes this path; other presets are read from the shared SAUL folder.
        	if (mode == AdaptiveProcessingDefinition.SAULPresetMxPP.ADVANCED.name() || mode == AdaptiveProcessingDefinition.SAULPresetMxPP.AERO.name()) {
                String dataDir = m.getDataDir()+ "/desk";
                DFile dir = new DFile(dataDir);
                if (!dir.exists())
                    dir.mkdir();
                dataDir += "/" + super.getNameProcessing()+"_PRESET_MXPP";
                dir = new DFile(dataDir);
                if (!dir.exists())
                    dir.mkdir();
                
	            String file = m.getDataDir()+"/desk/" + super.getNameProcessing() + "_PRESET_MXPP/" + mode;
				file = DFile.addExtension(file, "xml");
	            DFile dFile = new DFile(file);		
				// When the AERO file is missing, default values are applied to this object. The
				// following loadProcessing then finds no file and leaves those defaults in place.
				if (dFile.exists() == false && mode == AdaptiveProcessingDefinition.SAULPresetMxPP.AERO.name()){
					createPresetAeroDefault();
				}
        
		        loadProcessing(dFile);
	            stopProcessing();
	            
	            // AERO stretches the adaptive gate over the whole digitisation length before
	            // pushing the data.
	            if (mode == AdaptiveProcessingDefinition.SAULPresetMxPP.AERO.name()){
	            	autoComputation();
	    	        updateProcessing(true);
	            }
	            else {
			        updateProcessing(true);
			        updateIHM();            	
	            }
	        }
	        else {
		        // Presets outside the known names load from <dataDir>/desk/SAUL/<mode>.xml, and
		        // only if that file exists.
		        String f = m.getDataDir()+"/desk/SAUL/" + mode;
				f = DFile.addExtension(f, "xml");
		        DFile dFile = new DFile(f);
		        if (dFile.exists() == true) {
	                loadProcessing(dFile);
	                stopProcessing();
	            }
	        }
        }
        else {
	        updateProcessing(true);
	        updateIHM();
        }
	}
	/**
	 * ### ProcessingExtend ###
	 * Changement de preset si cola module est un MX+
     * @param mode
	 * @throws PropertyVetoException
     */
	private void changePresetMx(String mode) throws PropertyVetoException {
		// Same flow as the MXPP variant, but it uses the <name>_PRESET folder and has defaults for
		// both AERO and BASIC.
		String p = super.getProcessingPreset();
		super.setProcessingPreset(mode);
        if (mode.compareTo(p) == 0)
            return;
        stopProcessing();
        if (mode == AdaptiveProcessingDefinition.SAULPreset.MANUAL.name()) {
            changeMode(AdaptiveProcessingDefinition.ActionSAUL.PROCESSING_MANUEL.name());
        }
        else {
            changeMode(AdaptiveProcessingDefinition.ActionSAUL.PROCESSING_AUTO.name());
        }
        if (mode != AdaptiveProcessingDefinition.SAULPreset.ADVANCED.name() && mode != AdaptiveProcessingDefinition.SAULPreset.MANUAL.name()) {
        	M2k m = (M2k)ApplicationServeur.getApplication();
            String dataDir = m.getDataDir()+ "/desk";
            DFile dir = new DFile(dataDir);
            if (!dir.exists())
                dir.mkdir();
            dataDir += "/" + super.getNameProcessing()+"_PRESET";
            dir = new DFile(dataDir);
            if (!dir.exists())
                dir.mkdir();
            
            String file = m.getDataDir()+"/desk/" + super.getNameProcessing() + "_PRESET/" + mode;
			file = DFile.addExtension(file, "xml");
            DFile dFile = new DFile(file);		
			if (dFile.exists() == false){
				if ( mode == AdaptiveProcessingDefinition.SAULPreset.AERO.name() )
					createPresetAeroDefault();
				if ( mode == AdaptiveProcessingDefinition.SAULPreset.BASIC.name() )
					createPresetBasicDefault();
			}
    
	        loadProcessing(dFile);
            stopProcessing();
            
            // BASIC and AERO get the full-length gate from autoComputation; other loaded presets
            // are pushed and the tables are refreshed.
            if (mode != AdaptiveProcessingDefinition.SAULPreset.BASIC.name() && mode != AdaptiveProcessingDefinition.SAULPreset.AERO.name()){
		        updateProcessing(true);
			    updateIHM();
            }
            else {
		        autoComputation();
	            updateProcessing(true);
            }
        }
        else {
	        updateProcessing(true);
	        updateIHM();
        }
	}

	/**
	 * ### ProcessingExtend ###
	 * Changement de variable avancé
	 * @param advanced
	 * @throws PropertyVetoException
	 */
	public void changeAdvanced(boolean advanced) throws PropertyVetoException {
		super.setProcessingAdvanced(advanced);
	}
	/**
	 * ### ProcessingExtend ###
	 * Changement du correcteur de tof automatique (autopositionnement)
	 * @param autoPositioning
	 * @throws PropertyVetoException
	 */
	public void changeAutoPositioning(boolean autoPositioning) throws PropertyVetoException {
		// Switching auto positioning off copies the adaptive gate width onto the reference gate.
		// For example, width 5 gives a reference width of 5, subject to the range checks in
		// changeGateWidth.
		super.setProcessingAutoPositioning(autoPositioning);
		if ( autoPositioning == false ){
			double width = getPorte(TypeGateProcessing.GATE_ADAPTIVE_PROCESSING).getLargeurs(0);
			changeGateWidth(width, getPorte(TypeGateProcessing.GATE_REFERENCE_SAUL));
		}
		updateProcessing(true);
		updateIHM();
	}
	/**
	 * ### ProcessingExtend ###
	 * Positionnement automatique de la porte du processing sur toute la longueur de numérisation
	 */
	public void autoComputation() {
		// Sets start 0 and then width equal to the current digitisation length. The width is
		// accepted only within [0.2, 40.64] and when start plus width fits the length. Any
		// exception, including one from a missing ControleEx, is printed and ignored.
		try {
			ControleEx controleEx = (ControleEx) Controle.getControle(this);
			changeGateStart(0, getPorte(TypeGateProcessing.GATE_ADAPTIVE_PROCESSING));
			changeGateWidth(controleEx.getLongueurNumerisationCour(), getPorte(TypeGateProcessing.GATE_ADAPTIVE_PROCESSING));
			updateIHM();
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * ### ProcessingExtend ###
	 * Changement de variable "remise à 0 de la loi" si détection
	 * @param resetLaws
	 * @throws PropertyVetoException
	 */
	public void changeResetLaws(boolean resetLaws) throws PropertyVetoException {
		super.setProcessingResetLaws(resetLaws);
        updateProcessing(true);
		updateIHM();
	}
	
	/**
	 * ## ProcessingExtend ###
	 * Changement du nombre de carte remise à 0 si detection
	 * @param count
	 * @throws PropertyVetoException
	 */
	public void changeResetCardsCount(int count) throws PropertyVetoException {
        // The card count is used only in the packed value for non-MXPP devices.
        super.setProcessingResetCardsCount(count);
		updateProcessing(true);
	}
    
	/**
	 * ## ProcessingExtend ###
	 * @param count
	 * @throws PropertyVetoException
	 */
	public void changeResetChannelsCount(int count) throws PropertyVetoException {
        // Read as a percentage on an MXPP and as a raw byte on other devices.
        super.setProcessingResetChannelsCount(count);
        updateProcessing(true);
	}
    
    /**
     * ## ProcessingExtend ###
	 * @return la porte du type donné, null si elle n'existe pas
     */
	public Porte getPorte(TypeGateProcessing typeGateProcessing){
		// The enum index selects the slot, and the result is null while that gate has not been
		// created yet.
		if ( typeGateProcessing.index < getPortesLength() )
			return getPortes(typeGateProcessing.index);
		return null;
	}
	/**
     * ## ProcessingExtend ###
	 * @param affiche
	 * @param porte
	 * @throws PropertyVetoException
	 */
	public void changeGateDislay(boolean affiche, Porte porte) throws PropertyVetoException {
		// Any gate other than the adaptive gate updates the reference display flag.
		if ( porte.equals(getPorte(TypeGateProcessing.GATE_ADAPTIVE_PROCESSING) ) )
			super.setIsGateDisplay(affiche);
		else
			super.setIsGateReferenceDisplay(affiche);
		displayGate(porte, affiche);
	}
	/**
     * ## ProcessingExtend ###
	 * @param start
	 * @param porte
	 * @throws PropertyVetoException
	 */
	public void changeGateStart(double start, Porte porte) throws PropertyVetoException {
		try {
			// Negative starts are ignored. When the digitisation delay is taken into account it is
			// subtracted, e.g. 5 with a delay of 2 gives 3. A result below 0 is ignored. The start
			// is then clamped so that start plus width fits, e.g. length 10 and width 4 turn 8
			// into 6, never below 0.
			if ( start >= 0 ) {
				Rafale rafale = Rafale.getRafale(this);
				if ( rafale == null )
					return;
				ControleEx controleEx = (ControleEx) Controle.getControle(this);
				if (controleEx == null)
					return;
				ParametresGeneraux pg = rafale.getParametresGeneraux();
				if ( pg == null )
					return;
				double coeffMsToPt = ((ParametresGenerauxEx)pg).convertMsToPoint0(1.0);
				if ( pg.getPriseEnCompteRetardNumBalayage() )
					start = start - pg.getRetardNumerisation();
				if ( start < 0 )
					return;
				double[] lng = porte.getLargeurs();
				if ( start + lng[0] > pg.getLongueurNumerisation() ){
					start = pg.getLongueurNumerisation() - lng[0];
					if ( start < 0 )
						start = 0;
				}
				// Every element of the start array gets the same value. The per-point copy is
				// scaled by the points-per-unit factor returned by convertMsToPoint0(1.0).
				double newVal[] = new double[porte.getDebuts().length];
				double newValCours[] = new double[porte.getDebuts().length];
				for ( int l = 0; l < newVal.length; l++ ){
					newVal[l] = start;
					newValCours[l] = start * coeffMsToPt;
				}
				porte.setDebuts(newVal);
				porte.setDebutCours(newValCours);
				ControleEx c = controleEx;
				c.getCurrentProcessingTableGate().fireTableDataChanged();
				// Pushed without stopping the sequencer, unlike the attribute setters.
				updateProcessing(false);
			}
		} catch (ConversionException e) {
			e.printStackTrace();
		}
	}
	/**
     * ## ProcessingExtend ###
	 * @param width
	 * @param porte
	 * @throws PropertyVetoException
	 */
	public void changeGateWidth(double width, Porte porte) throws PropertyVetoException {
		try {
			// The width must lie in [0.2, 40.64] inclusive. Unlike the start, an overflowing width
			// is rejected rather than clamped; for example, start 6, width 5 and length 10 leave
			// the gate unchanged.
			if ( width >= 0.2d && width <= 40.64d ) {
				Rafale rafale = Rafale.getRafale(this);
				if ( rafale == null )
					return;
				ControleEx controleEx = (ControleEx) Controle.getControle(this);
				if (controleEx == null)
					return;
				ParametresGeneraux pg = rafale.getParametresGeneraux();
				if ( pg == null )
					return;
				double Start[] = porte.getDebuts();
				if ( width + Start[0] > pg.getLongueurNumerisation() )
					return;
				double coeffMsToPt = ((ParametresGenerauxEx)pg).convertMsToPoint0(1.0);
				double newLarg[] = new double[porte.getLargeurs().length];
				double newLargCour[] = new double[porte.getLargeurCours().length];
				for ( int l = 0; l < newLarg.length; l++ ){
					newLarg[l] = width;
					newLargCour[l] = width * coeffMsToPt;
				}
				((PorteEx)porte).setCoeffMicroSecToPt(coeffMsToPt);
				porte.setLargeurs(newLarg);
				porte.setLargeurCours(newLargCour);
				controleEx.getCurrentProcessingTableGate().fireTableDataChanged();
				updateProcessing(false);
			}
		} catch (ConversionException e) {
			e.printStackTrace();
		}
	}
	/**
     * ## ProcessingExtend ###
	 * @param height
	 * @param porte
	 * @throws PropertyVetoException
	 */
	public void changeGateHeight(double height, Porte porte) throws PropertyVetoException {
		// Heights outside [-100, 100] are ignored, and so is NaN, since it fails both comparisons.
		if ( !(height <= 100 && height >= -100) )
			return;
		ControleEx controleEx = (ControleEx) Controle.getControle(this);
		if (controleEx == null)
			return;
		double newHauteur[] = new double[porte.getHauteurs().length];
		for ( int l = 0; l < newHauteur.length; l++ ){
			newHauteur[l] = height;
		}
		// Both the nominal and current heights are set from the same array.
		porte.setHauteurs(newHauteur);
		porte.setHauteurCours(newHauteur);
		controleEx.getCurrentProcessingTableGate().fireTableDataChanged();
		updateProcessing(false);
	}
	/**
     * ## ProcessingExtend ###
	 * @param detection
	 * @param porte
	 * @throws PropertyVetoException
	 */
	public void changeGateDetection(int detection, Porte porte) throws PropertyVetoException {
		// No range check is made on the detection mode; the value is pushed without stopping the
		// sequencer.
		porte.setMode(detection);
		updateProcessing(false);
	}
	/**
     * ## ProcessingExtend ###
	 * @param threshold
	 */
	public void changeGateReferenceThreshold(int threshold) throws PropertyVetoException {		
		super.setProcessingSaulThreshold(threshold);
		updateProcessing(true);
	}
	
	/**
     * ## ProcessingExtend ###
	 * @param porte
	 */
	public boolean isGateProcessing(Porte porte){
		// The argument must be non-null because equals is called on it; the result is true for
		// either of the two processing gates.
		if ( porte.equals(getPorte(TypeGateProcessing.GATE_ADAPTIVE_PROCESSING )) ||
			 porte.equals(getPorte(TypeGateProcessing.GATE_REFERENCE_SAUL)) )
			return true;
		return false;
	}
	/**
     * ## ProcessingExtend ###
	 * @param porte
	 */
	public boolean isGateMovable(Porte porte){
		// Only the reference gate is reported as fixed; any other gate, including ones foreign to
		// this element, counts as movable.
		if ( porte.equals(getPorte(TypeGateProcessing.GATE_REFERENCE_SAUL)) )
			return false;
		return true;
	}
	
	
	/**
     * ## ProcessingExtend ###
	 * Valeurs par défaut du preset BASIC
	 */
    private void createPresetBasicDefault() {
    try {
        // BASIC defaults. The adaptive gate height is +11 on an MXPP and -11 elsewhere, and the
        // reference gate uses detection mode 0. The gate setters call updateProcessing, which does
        // nothing here because changePreset has already stopped the processing.
        super.setProcessingFast(true);
        super.setProcessingIteration(1);
        Porte porte = getPorte(TypeGateProcessing.GATE_ADAPTIVE_PROCESSING);
        if ( isDeviceMXPP() == true )
        	changeGateHeight(11, porte);
        else
        	changeGateHeight(-11, porte);
        porte = getPorte(TypeGateProcessing.GATE_REFERENCE_SAUL);
        changeGateDetection(0, porte);
        super.setProcessingSaulThreshold(1);
        super.setProcessingResetLaws(true);
        super.setProcessingResetCardsCount(3);
        super.setProcessingResetChannelsCount(3);
        super.setProcessingAutoPositioning(true);
        super.setProcessingExclusion(true);
    } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }
	/**
     * ## ProcessingExtend ###
	 * Valeurs par défaut du preset AERO
	 */
    private void createPresetAeroDefault() {
    try {
        // AERO defaults differ from BASIC only in iteration count 3 and threshold 2.
        super.setProcessingFast(true);
        super.setProcessingIteration(3);
        Porte porte = getPorte(TypeGateProcessing.GATE_ADAPTIVE_PROCESSING);
        if ( isDeviceMXPP() == true )
        	changeGateHeight(11, porte);
        else
        	changeGateHeight(-11, porte);
        porte = getPorte(TypeGateProcessing.GATE_REFERENCE_SAUL);
        changeGateDetection(0, porte);
        super.setProcessingSaulThreshold(2);
        super.setProcessingResetLaws(true);
        super.setProcessingResetCardsCount(3);
        super.setProcessingResetChannelsCount(3);
        super.setProcessingAutoPositioning(true);
        super.setProcessingExclusion(true);
    } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }

	/**
	 * ## ProcessingExtend ###
	 * Charge un fichier de processing depuis le chemin donné en paramètre
	 * @param file
	 */
	private void loadProcessing(DFile file) {
		try {
			// A missing file does nothing. Otherwise the processing is stopped and both gates are
			// hidden before the read.
			if ( file.exists() ) {
				stopProcessing();
				changeGateDislay(false, getPorte(TypeGateProcessing.GATE_ADAPTIVE_PROCESSING) );
				changeGateDislay(false, getPorte(TypeGateProcessing.GATE_REFERENCE_SAUL) );				
				XmlClassLoader classLoader = new XmlClassLoader();
			    // Both known public ids are mapped to the factory DTD id, so files declaring
			    // either one can be read.
			    HashMap publicIdMap = new HashMap();
			    publicIdMap.put("-//FR.M2M//DTD multi2000.adaptiveprocessingsave//FR", 
			                    AdaptiveprocessingsaveFactory.getDtdPublicId());
			    publicIdMap.put("-//FR.M2M//DTD multi2000.adaptiveprocessingsave.adaptiveprocessingsave_1_0//FR", 
			                    AdaptiveprocessingsaveFactory.getDtdPublicId());
			    classLoader.setPublicIDToPublicIDMap(publicIdMap);
				XmlReader read = new XmlReader(classLoader);
			    AdaptiveProcessingSave adaptiveProcessingSave = null;
		    	adaptiveProcessingSave = (AdaptiveProcessingSave) read.read(file.getAbsolutePath());
				AdaptiveProcessing adaptiveProcessingToLoad = adaptiveProcessingSave.getAdaptiveProcessing();
				// The loaded values are copied in, then onUpdate(null) rebuilds processing and
				// gates on the current device and restarts if the loaded running flag is set. Any
				// failure goes to AppliException.process.
				setEqualTo(adaptiveProcessingToLoad);
				onUpdate(null);
			}
		} catch (Exception ex) {
			new AppliException(ex).process();
        }
	}
	
	/**
     * ## ProcessingExtend ###
	 * Chargement d'un fichier de donnée pour le processing
	 */
	public void loadProcessing() {
		try {
			String xmlFileFullPath = "";
    		boolean continuer = true;
    		DFile file = null;
    		
	    	M2k m = (M2k)ApplicationServeur.getApplication();
    		// The loop asks again when the chosen file does not exist and the answer is 0. Any
    		// other answer, or a cancelled chooser returning null, leaves without loading.
    		while ( continuer == true ) {
    	    	continuer = false;
	    	
		    	String dataDir = m.getDataDir() + "/desk";
		    	file = new DFile( dataDir );
		    	if (!file.exists()) {
		    		file.mkdir();
		    	}
		    	dataDir += "/";
		    	dataDir += super.getNameProcessing();
		    	file = new DFile( dataDir );
		    	if (!file.exists()) {
		    		file.mkdir();
		    	}
		    	
		    	if ( isDeviceMXPP() == true )
		    		xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", "Open", null, null, null, "Open", false); 
		    	else {
		    		// Non-MXPP devices clear the shared directory flag for this chooser only; it
		    		// is set back to true after either branch.
		    		DJFileChooser.directoryShowFlag = false;
		    		xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", "Open", null, null, null, "Open", true);
		    	}
		    	DJFileChooser.directoryShowFlag = true;
		    	
		    	if ( xmlFileFullPath == null )
		            return;
		    	
		    	xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
		    	file = new DFile( xmlFileFullPath );
		    	if (!file.exists()) {
		            int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(), res.getString("fileNotFound"), "Question", 2);
		            if ( ok == 0 ) {
		            	continuer = true;
		            }
		            else
		            	return;
		    	}
    		}
	    	
	    	loadProcessing(file);
	    	
	    	// Only has an effect on an MXPP; it may offer to add the loaded path to the
	    	// favourites.
	    	ajoutFavoris(xmlFileFullPath);
		} catch (Exception ex) {
			new AppliException(ex).process();
		}
	}
	/**
	 * ## ProcessingExtend ###
	 * Sauvegarde du processing dans le fichier donné
	 * @param xmlFileFullPath
	 */
	private void saveProcessing(String xmlFileFullPath) {
		try {
		// Same public id mapping as loading, plus parsing the DTD before writing. The current
		// object is wrapped in a new save object.
		XmlClassLoader classLoader = new XmlClassLoader(); 
		HashMap publicIdMap = new HashMap();
		publicIdMap.put("-//FR.M2M//DTD multi2000.adaptiveprocessingsave//FR",
            	AdaptiveprocessingsaveFactory.getDtdPublicId());
    	publicIdMap.put("-//FR.M2M//DTD multi2000.adaptiveprocessingsave.adaptiveprocessingsave_1_0//FR",
			AdaptiveprocessingsaveFactory.getDtdPublicId());
		classLoader.setPublicIDToPublicIDMap(publicIdMap);
		classLoader.parseDtd(AdaptiveprocessingsaveFactory.getDtdPublicId(), AdaptiveprocessingsaveFactory.getDtdName());
		
        XmlWriter writer = new XmlWriter(classLoader);
        AdaptiveProcessingSave adaptiveProcessingSave = AdaptiveprocessingsaveFactory.createAdaptiveProcessingSave();
        adaptiveProcessingSave.setAdaptiveProcessing(this);
        writer.write(adaptiveProcessingSave, xmlFileFullPath);
		} catch (Exception ex) {
			new AppliException(ex).process();
        }
	}
	
	/**
	 * ## ProcessingExtend ###
	 * Bouton sauvegarde du processing
	 * @return la liste des favoris, null si la sauvegarde est annulée
	 */
	public List<String> saveProcessing() {
		try {
    		DFile file = null;
    		boolean save = true;

    		M2k m = (M2k)ApplicationServeur.getApplication();
    		String dataDir = m.getDataDir() + "/desk";
	    	file = new DFile( dataDir );
	    	if (!file.exists()) {
	    		file.mkdir();
	    	}
	    	dataDir += "/";
	    	dataDir += super.getNameProcessing();
	    	file = new DFile( dataDir );
	    	if (!file.exists()) {
	    		file.mkdir();
	    	}
	    	
	    	String xmlFileFullPath;
	    	if ( isDeviceMXPP() == true )
	    		xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", res.getString("enregistrer_sous"), null, null, null, res.getString("enregistrer_sous"), false);
	    	else {
	    		DJFileChooser.directoryShowFlag = false;
	    		xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", res.getString("enregistrer_sous"), null, null, null, res.getString("enregistrer_sous"), true);
	    	}
	    	DJFileChooser.directoryShowFlag = true;
	    	
	    	if ( xmlFileFullPath == null )
	            return null;
	    	xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
	    	file = new DFile( xmlFileFullPath );
	    	// Overwriting on answer 0 deletes the file and any sibling <name>_files directory
	    	// first. Other answers skip saving.
	    	if ( file.exists() ){
	    		int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(), res.getString("file_exist"), res.getString("FavorisConfirmation"), 2);
	    		if ( ok == 0 ) {
	    			save = true;
	    			file.delete();
	    			file = new DFile(DFile.getFullNameWithoutExtension(xmlFileFullPath) + "_files");
	    			if ( file.exists() )
	    				file.deleteDir();
	    		}
	    		else
	    			save = false;
	    	}
	    	file = null;
	    	
	    	if ( save == true ){
	    		saveProcessing(xmlFileFullPath);
	    		ajoutFavoris(xmlFileFullPath);
	    	}
		} catch (Exception ex) {
			new AppliException(ex).process();
		}
		// The favourites list is returned even when saving was declined or failed; null is
		// returned only for a cancelled chooser.
		return favoris;
	}
	
	public List<String> getFavoris(){
		return favoris;
	}
	
	/**
	 * Writes the list with Java serialization despite the .xml name. Failures are reported through
	 * AppliException.process.
	 */
	private void saveFavoris(String xmlFileFullPath) throws IOException{
		ObjectOutputStream objectOutputStream;
			try {
				FileOutputStream outputStream = new FileOutputStream(xmlFileFullPath);
				objectOutputStream = new ObjectOutputStream(outputStream);
				objectOutputStream.writeObject(favoris);
				objectOutputStream.close();
				outputStream.close();
			}catch (Exception ex){
				new AppliException(ex).process();
			}
	}
	
	/**
	 * Replaces the list with the file contents through an unchecked cast. On any failure the
	 * previous list is kept, and a null list becomes an empty one.
	 */
	private void readFavoris(String xmlFileFullPath) throws IOException{
		ObjectInputStream objectInputStream;
		try{
			FileInputStream inputStream = new FileInputStream(xmlFileFullPath);
			objectInputStream = new ObjectInputStream(inputStream);
			favoris = (List<String>)objectInputStream.readObject();
			objectInputStream.close();
			inputStream.close();
		} catch (Exception e){
			// fichier absent ou illisible : la liste reste vide
		} finally {
			if ( favoris == null )
				favoris = new ArrayList<String>();
		}			
	}
	
	/**
	 * Works on an MXPP only, and makes sure the <name>_PRESET_MXPP folder exists.
	 */
	private void ajoutFavoris(String xmlFileFullPath){
		if ( isDeviceMXPP() == false )
			return;
    	DFile file = null;
		String dataDir = ((M2k)ApplicationServeur.getApplication()).getDataDir() + "/desk";
    	file = new DFile( dataDir );
    	if (!file.exists()) {
    		file.mkdir();
    	}
		dataDir += "/" + super.getNameProcessing()+"_PRESET_MXPP";
    	file = new DFile( dataDir );
    	if (!file.exists()) {
    		file.mkdir();
    	}
    	String f = dataDir + "/favoris.xml";
    	
		try {
			// The list is re-read from disk first, so the in-memory list matches the file before
			// it is checked and changed.
			readFavoris(f);
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}

		// An entry counts as a duplicate when it contains the lowercased path as a substring; no
		// confirmation is then asked.
		for (String s : favoris){
			if (s.contains(xmlFileFullPath.toLowerCase()))
				return;
		}

		int add = MJOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(), res.getString("FavorisAjout"), res.getString("FavorisConfirmation"), 2);
		if ( add != 0 )
			return;

		// With 5 entries already stored, a sixth is refused with an information message.
		if ( favoris.size() >= maxFavoris ){
			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("FavorisMax"), res.getString("FavorisInformation"), 1);
			return;
		}
		// The new entry is stored lowercased. The old file is deleted before the whole list is
		// written back.
		favoris.add(xmlFileFullPath.toLowerCase());
		file = new DFile( f );
    	file.delete();
    	
		try {
			saveFavoris(f);
		} catch (IOException e2) {
			e2.printStackTrace();
		} 
	}
}

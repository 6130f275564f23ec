package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImplOld;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.callarex.acquisition.Scenario;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.image.MemoryImageSource;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import ucar.units.ConversionException;

public class SourceManagerEx extends SourceManager
	implements M2kSourceManager, PropertyChangeListener, ActionListener, AcqAccessorOwner {

	// Internationalisation
    private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerEx.class);
    
    /* Action si plusieurs sources. */
    private final SelectNextSource selectNextSource = new SelectNextSource ();

    /**
     * Numero d'occurrence de la source pour la selection de la source suivante.
     */
    private static int sourceOccNum = 0;
    
    /**
     * Indice du reglage US courant dans la ConfigurationDeControle.
     */
    private int indiceReglageUsCour = -1;
    
    /**
     * AcqAccessor is a class where the low level acquisition
     * interface is defined.
     */
    private AcqAccessor acqAccessor;
    
    private boolean updateDataFromReglage = true;
    
    /**
     * Nb portes par rafale.
     */
    private int[] nbPorteN = null;
    
    /**
     * Parametres des portes par rafale et par porte ; l'indice 0 est le debut.
     */
    private double[][][] debutPorte = (double[][][])null;

    private boolean sourcePropertyChangedByCursor;
    
    private ScenarioEx scenarioCour;
    
    ParametresMecanique pmCour;

    /**
     * Creation des differentes sources par defaut.
     * @throws AppliException
     */
    public void createSources(Object reglage, boolean testnbSource) throws AppliException {
    	try {
    		// Several salvos in the first control zone switch to one mono source per salvo/gate
    		// pair; otherwise sources follow the SourceR list of the settings.
    		boolean utMultiSalvos = false;
    		
    		// Pour du multi, on cree une source de type mono par couple salvo / porte.
    		if ( reglage instanceof ReglagesUs )
    		{
    			ControleZone cz = ((ReglagesUs)reglage).getControle().getControleZones(0);
    			int nbRaf = cz.getRafalesLength();
    			if (nbRaf > 1)
    				utMultiSalvos = true;
    		}
    		
    		if ( utMultiSalvos )
    			createOneSourcePerSalvoPerGate((ReglagesUs)reglage);
    		else
    			createSourcesFromSettings(reglage, testnbSource);
			
			firePropertyChange("sourcenamesSelectedComboBoxModel", null, getSourcenamesSelectedComboBoxModel());
			// The first source is selected after every rebuild; a veto from this is rethrown as an
			// AppliException.
			setIndexSelected(0);
		} catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
	}


    private void createSourcesFromSettings(Object reglage, boolean testnbSource) throws AppliException {
    	try {
			ReglagesUs reglageUs = null;
			if ( reglage instanceof ReglagesUs )
			{
				if ( testnbSource )
				{
					// Remote, PE1, PE2.
					if ( getSourcesLength() >= 3 )
						return;
				}
				
				reglageUs = (ReglagesUs)reglage;
			}
	
			M2kIhm ihm = M2k.getIhmStatic();
			SourceManagerREx smr = (SourceManagerREx)ihm.getM2kData().getConfigurationDeControle().getSourceManagerR();
			
			if ( reglageUs != null )
			{
				int sourcesLength = smr.getSourceRsLength();
				if ( sourcesLength < 1 )
				{
					// With no SourceR defined, a single "Remote" source on salvo 0 is created, but
					// only when the manager is empty; existing sources are left untouched.
					if ( getSourcesLength() == 0 )
					{
						SourceEx source = null;
						source = (SourceEx)addNewSource(false, 0);
				        // Update-in-progress is set around the setter sequence and cleared at the
				        // end of each source.
				        source.setUpdateEncours(true);

						source.setTitreAff("Remote");
						source.setNumRafale(0);
						source.setSourceIntegraleAllSalvoes(false);

						source.controlDataAndUpdateIfNecessary(source.getNumRafale(), source.getNumSequence(), source.getNumTir(), 
								source.getNumSequenceRec(), source.getNumSignalRec(), 
								source.getNumVoie(), source.getNumPorte(), source.getNumBigle(), source.getNumSkew());
						source.updateTypeOnde();
						source.setUpdateEncours(false);
					}
					
					return;
				}
				else if ( testnbSource )
				{
					// On reinitialise tout.
					setSources (null);
					sourceOccNum = 0;
				}
				else
				{
					// Walks down from the end so that removing an index never shifts a source that
					// still has to be checked; sources beyond the SourceR count are dropped and
					// the occurrence counter is kept at zero or above.
					for ( int i=getSourcesLength()-1; i>=sourcesLength; i-- )
					{
						// On enleve les sources en trop.
						removeSources(i);
						sourceOccNum--;
						if (sourceOccNum < 0)
							sourceOccNum = 0;
					}
				}
				
				SourceREx sourceR = null;
				SourceEx source = null;

				// Une source par sourceR.
				for ( int i=0; i<sourcesLength; i++ )
				{
					sourceR = (SourceREx)smr.getSourceRs(i);
					int id = sourceR.getSourceId();
					
					if ( i >= getSourcesLength() )
						source = (SourceEx)addNewSource(false, id);
					else
						source = (SourceEx)getSources(i);
					
					source.setUpdateEncours(true);

					source.setTitreAff(sourceR.getAlias());
					source.setNumRafale(sourceR.getSalvoId());
					source.setSourceIntegraleAllSalvoes(sourceR.getSourceIntegraleAllSalvoes());

					source.controlDataAndUpdateIfNecessary(source.getNumRafale(), source.getNumSequence(), source.getNumTir(), 
							source.getNumSequenceRec(), source.getNumSignalRec(), 
							source.getNumVoie(), source.getNumPorte(), source.getNumBigle(), source.getNumSkew());
					source.updateTypeOnde();

					// Any acquisition palette left under this name is removed before a fresh clone
					// of the settings palette is added, so only one palette per name remains
					// registered.
					String nameGradientA = source.getNameSrc() + "_A_A";
					String nameGradientR = sourceR.getIdString() + "_R_A";

					// Pose des palettes.
					GradientPalette gp = ManagerGradientPaletteEx.getGradientAcqui(nameGradientA);
					if ( gp != null )
						ManagerGradientPaletteEx.removePaletteGradientAcqui(nameGradientA);
					
					GradientPalette g = ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
					// Without a settings palette for this SourceR, the first default palette is
					// cloned instead.
					if ( g == null )
						g = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(0);
					gp = ManagerGradientPaletteEx.cloneFull(g, nameGradientA, "D_amplitude");

					ManagerGradientPaletteEx.addPaletteGradientAcqui(gp);
					source.setGradientPaletteAmp(gp);

					source.setUpdateEncours(false);
				}
			}
			
			// In counting mode the combo model and selection events are not fired here.
			if ( !testnbSource )
			{
		        firePropertyChange("sourcenamesSelectedComboBoxModel", null, getSourcenamesSelectedComboBoxModel());
		        int indexselec = getIndexSelected();
		        firePropertyChange("indexSelected", -1, indexselec);
			}
			
		} catch (Exception e) {
			throw new AppliException(e);
		}
	}


    private void createOneSourcePerSalvoPerGate(ReglagesUs reglage) throws AppliException {
    	try {
    		M2kIhm ihm = M2k.getIhmStatic();
			SourceManagerREx smr = (SourceManagerREx)ihm.getM2kData().getConfigurationDeControle().getSourceManagerR();
			ControleZone cz = reglage.getControle().getControleZones(0);
			int nbSalvos = reglage.getControle().getControleZones(0).getRafalesLength();
				
    		SourceEx source = null;
			SourceR sourceR = null;
			
			setReglageCour(reglage);
			updateDataFromReglage = true;
	        updateDataSave();
	        
	        // The old sources are kept to copy their links and indices onto the new ones once all
	        // are recreated.
	        Source[] oldSources = getSources();
	        setSources (null);
	        // The occurrence counter is static and so shared by every instance; it is reset with
	        // the source list.
	        sourceOccNum = 0;
	        
	        int srcId = 0;
	        
			for ( int i=0; i<nbSalvos; i++ )
			{
		        Rafale rafale = cz.getRafales(i);
		        DefPortes defPortes = rafale.getParametresGeneraux().getDefPortes();
		        int nbGates = defPortes.getPortesLength();
		        
		        for ( int j=0; j<nbGates; j++ )
		        {
					source = (SourceEx)addNewSource(false, srcId);
			        source.setUpdateEncours(true);
			        
		        	String titreAff = null;

		        	// The SourceR is looked up per salvo, so every gate of one salvo shares the
		        	// same alias and amplitude palette source.
		        	sourceR = smr.getSourceMono(i);
			      	if ( sourceR != null && sourceR.getAlias() != null )
			      		titreAff = sourceR.getAlias();
			      	else
						titreAff = res.getString("salvo") + i;
						
		      		// Gate numbers in the title start at 1 while the gate index starts at 0, e.g.
		      		// salvo 2 gate index 0 gives "<alias or salvo2>_1".
		      		titreAff = titreAff + "_" + (j+1);
		      		source.setTitreAff(titreAff);

		      		source.setNumRafale(i);
		      		source.setNumPorte(j);
		      		source.controlDataAndUpdateIfNecessary(source.getNumRafale(), source.getNumSequence(), source.getNumTir(), 
							source.getNumSequenceRec(), source.getNumSignalRec(), 
							source.getNumVoie(), source.getNumPorte(), source.getNumBigle(), source.getNumSkew());
					source.updateTypeOnde();				
		        	
					// Pose des palettes.
					if ( sourceR != null )
					{
						String nameGradientA = source.getNameSrc() + "_A_A";
						String nameGradientR = sourceR.getIdString() + "_R_A";

						GradientPalette gp = ManagerGradientPaletteEx.getGradientAcqui(nameGradientA);
						if ( gp != null )
							ManagerGradientPaletteEx.removePaletteGradientAcqui(nameGradientA);
						
						GradientPalette g = ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
						if ( g == null )
							g = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(0);
						gp = ManagerGradientPaletteEx.cloneFull(g, nameGradientA, "D_amplitude");
						ManagerGradientPaletteEx.addPaletteGradientAcqui(gp);
						source.setGradientPaletteAmp(gp);
					}
					else
						source.setPaletteGradientAcquiAmplitude();
					source.setPaletteGradientAcquiDistance();

					// Pas de combinaison si la porte est visualisee en Ascan.
					boolean combinated = true;
					// A gate shown in Ascan is never combined.
					if ( defPortes.getPortes(j).getVisuAscan() )
						combinated = false;
					source.setCombinated(combinated);
			        
			        source.setUpdateEncours(false);
			        
			        // Source ids run across all salvos and gates in order, so the integral source
			        // created afterwards gets the next free id.
			        srcId++;
		        }
			}
			
			// The integral source and the synchronisation with old sources are only built for
			// several salvos.
			if ( nbSalvos > 1 )
			{
				// Synchro avec les sources precedentes.
				int nbMonoSources = getSourcesLength();
				// The previous sources are copied over only when their count is exactly one more
				// than the new mono sources, i.e. the old set had the same salvo/gate layout plus
				// its trailing integral source; any other count leaves the new sources with their
				// defaults.
				if ( oldSources != null && (oldSources.length-1) == nbMonoSources )
				{
					Source oldSource = null;
					Source newSource = null;
					
					for ( int k=0; k<nbMonoSources; k++ )
					{
						oldSource = oldSources[k];
						newSource = getSources(k);
						
						newSource.setLinkedX(oldSource.getLinkedX());
						newSource.setLinkedY(oldSource.getLinkedY());
						
						// A vetoed index is skipped and the new source keeps its own value; the
						// link flag is still copied.
						try {
							newSource.setNumSequence(oldSource.getNumSequence());
						} catch (PropertyVetoException e) {
						}
						newSource.setLinkedS(oldSource.getLinkedS());
						
						try {
							newSource.setNumTir(oldSource.getNumTir());
						} catch (PropertyVetoException e) {
						}
						newSource.setLinkedT(oldSource.getLinkedT());
						
						try {
							newSource.setNumSequenceRec(oldSource.getNumSequenceRec());
						} catch (PropertyVetoException e) {
						}
						newSource.setLinkedSequenceRec(oldSource.getLinkedSequenceRec());
						
						try {
							newSource.setNumSignal(oldSource.getNumSignal());
						} catch (PropertyVetoException e) {
						}
						newSource.setLinkedSignalRec(oldSource.getLinkedSignalRec());
						
						try {
							newSource.setNumVoie(oldSource.getNumVoie());
						} catch (PropertyVetoException e) {
						}
						newSource.setLinkedC(oldSource.getLinkedC());
						
						newSource.setCombinated(oldSource.getCombinated());
					}
				}
				
				// Creation de la source integrale.
	    		source = (SourceEx)addNewSource(false, srcId);
		        source.setUpdateEncours(true);
		        
	        	source.setTitreAff(res.getString("integraleSalvoes"));
	        	source.setSourceIntegraleAllSalvoes(true);

	        	// Pas de combinaison pour la source integrale.
	        	source.setCombinated(false);
	        	source.setCombinatedEnabled(false);

	        	// Pose des palettes par defaut.
	        	source.setPaletteGradientAcquiAmplitude();
				source.setPaletteGradientAcquiDistance();
				source.setPaletteGradientAcquiAttenuee();
	        	
	        	source.updateTypeOnde();

				source.setUpdateEncours(false);
	        }
        
			initViewerBuildingApplicationTypes();
			
		} catch (Exception e) {
			throw new AppliException(e);
		}
	}		


    public void setScenarioCour(Scenario sc) {
    	scenarioCour = (ScenarioEx)sc;
    }
    
	public ScenarioEx getScenarioCour() {
		return scenarioCour;
	}


    public void setParametresMecaniqueCour(ParametresMecanique pm) {
    	pmCour = pm;
    }
    
	public ParametresMecanique getParametresMecaniqueCour() {
		return pmCour;
	}


    public void updateImageSelectedSource (final int numSource) {
    	if ( numSource < 0 )
    		return;
    	if ( selectNextSource == null)
    		return;

		int idS = 0 ;
		// With no source, id 0 is used for the colour.
		if (getSourcesLength() > 0)
			idS = getSourceId (getSources(numSource).getNameSrc());
		
		Color sourceColor = getSourceColor(idS);
		if ( sourceColor == null )
			return;
		Icon icone = getSourceIcon (sourceColor, 20);
		if ( icone == null )
			return;
		selectNextSource.putValue (Action.SMALL_ICON, icone);
	}
	
	
    private Icon getSourceIcon (Color sourceColor, int size)
    {
		int w, h;
		// A non-positive size falls back to 14 pixels.
		if (size <= 0)
			size = 14;
		w = h = size;
		int pix[] = new int[w * h];
		int idx = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Border pixels are always black; the inside takes the source colour, or a white
				// square with a black cross when no colour is given.
				int type = (x == 0 || x == w-1 || y == 0 || y == h-1 ? 0 : 255);
				if (type == 0) {
					pix[idx++] = Color.BLACK.getRGB();
				} else {
					if (sourceColor == null) {
						if (x == y || x == w-y)
						    pix[idx++] = Color.BLACK.getRGB();
						else
							pix[idx++] = Color.WHITE.getRGB();
					} else {
						pix[idx++] = sourceColor.getRGB();
					}
				}
			}
		}		
		Image img = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(w, h, pix, 0, w));
		return new ImageIcon(img);
    }
    
    
    public boolean hasAcqAccessorImplOld ()
	{
    	if ( acqAccessor == null )
    		return false;
    	
		if ( acqAccessor instanceof AcqAccessorImplOld )
			return true;
		if ( acqAccessor instanceof AcqAccessorImpl42 )
			return false;
		
		// Any other accessor implementation is rejected rather than treated as either kind.
		throw new UnsupportedOperationException ("AcqAccessor not supported!");
	}

	
	/**
	 * Remet a 1 les resultats d'alarmes de la premiere source.
	 */
	public void resetAlarmes() {
    	if ( getSourcesLength() == 0 )
    		return;

    	// Only the first source is reset; the result arrays are changed in place and then
    	// announced with a null old value so listeners always fire.
    	int[] result = getSources(0).getCurrentResultAlarmSofts();
    	if ( result != null )
    	{
    		for ( int i=0; i<result.length; i++ )
    			result[i] = 1;
    		getSources(0).firePropertyChange("currentResultAlarmSofts", null, result);
    	}
    	
    	result = getSources(0).getCurrentResultAlarmInstrumenteds();
    	if ( result != null )
    	{
    		for ( int i=0; i<result.length; i++ )
    			result[i] = 1;
    		getSources(0).firePropertyChange("currentResultAlarmInstrumenteds", null, result);
    	}
	}
	
	/**
	 * Clone nouveau reglage us et scenario.
	 */
    public void updateClone(Object rActif, Scenario scenario, ParametresMecanique pm, boolean full) {
		
    	M2k m = (M2k)ApplicationServeur.getApplication();

		try {
			Source src = getCurrentSource();
			// Each selected index falls back to 0 when reading it from the current source fails;
			// without any current source none of them is changed.
			try {
				setNumPorteSelected(src.getNumPorte());
			} catch (Exception e) {
				setNumPorteSelected(0);
			}
			try {
				setNumTirSelected(src.getNumTir());
			} catch (Exception e) {
				setNumTirSelected(0);
			}
			try {
				setNumSequenceSelected(src.getNumSequence());
			} catch (Exception e) {
				setNumSequenceSelected(0);
			}
			try {
				setNumSequenceRecSelected(src.getNumSequenceRec());
			} catch (Exception e) {
				setNumSequenceRecSelected(0);
			}
			try {
				setNumSignalRecSelected(src.getNumSignalRec());
			} catch (Exception e) {
				setNumSignalRecSelected(0);
			}
			try {
				setNumBigleSelected(src.getNumBigle());
			} catch (Exception e) {
				setNumBigleSelected(0);
			}
			try {
				setNumSkewSelected(src.getNumSkew());
			} catch (Exception e) {
				setNumSkewSelected(0);
			}
		} catch (Exception e1) {
			// Aucune source courante definie.
		}
		
		int i;
		int indice = -1;
		
		ConfigurationDeControle cdc = null;
		if ( rActif != null )
		{
			// Retrouve le bon index du clone actif dans la ConfigurationDeControle courante.
			cdc = ConfigurationDeControle.getConfigurationDeControle((ReglagesUs)rActif);
			if ( cdc != null ) {
				// Settings are matched by identity, not equality, so an equal but distinct object
				// yields index -1.
				for ( i=0; i<cdc.getReglagesUsLength(); i++ ) {
					if ( cdc.getReglagesUs(i) == rActif ) {
						indice = i;
						break;
					}
				}
			}
		}
		
		// Sans full, pas de mise a jour si le reglage courant n'a pas change.
		if ( !full && m != null && rActif != null && rActif instanceof ReglagesUs
				&& cdc != null )
		{
			for ( i=0; i<cdc.getReglagesUsLength(); i++ )
			{
				if ( cdc.getReglagesUs(i) == rActif )
				{
					indice = i;
					break;
				}
			}
			
			if ( indiceReglageUsCour >= 0 )
			{
				if (indiceReglageUsCour == indice )
				{
					// Returns early only when the same settings index is still active and no data
					// changed for it; full, a null application, a settings object absent from its
					// configuration or a first call (index still -1) always go on to re-clone.
					if ( indice != -1 && m.getDataChangedDuringReglage(indice) == 0 )
					{
						return;
					}
				}
			}
		}
		
		// Stored even when -1, so the next non-full call cannot match and will re-clone.
		indiceReglageUsCour = indice;
		
		ReglagesUs cloneUs = null;
		Scenario sc = null;
		ParametresMecanique paramCour = null;
		
		try {
			if ( rActif != null )
			{
				//Reglage US
				cloneUs = ConfigurationdecontroleFactory.createReglagesUs();
				cloneUs.setEqualTo(rActif);
			
    			sc = (Scenario)scenario.clone();

				paramCour = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createParametresMecanique();
				paramCour.setEqualTo(pm);

				// A partir d'un reglage Us, on rafraichit 
				// le bouton actif / inactif des portes de modelcao2D.
				Rafale[] tabRaf = cloneUs.getControle().getControleZones(0).getRafales();
				for ( Rafale raf : tabRaf ){
					if ( raf.getParametresGeneraux().getModelCAO2D() != null ){
						((ModelCAO2DEx)raf.getParametresGeneraux().getModelCAO2D()).setPanelActive(true);
						((ModelCAO2DEx)raf.getParametresGeneraux().getModelCAO2D()).setReglageValid(true);
					}
				}

				// On copie les donnees tfm de la sourceR integrale vers la source integrale acquise.
				SourceR sourceIntReglage = null;
				// The integral source is taken to be the last entry on both sides: the last
				// SourceR of the configuration and the last acquired source; this holds only when
				// more than one SourceR exists, which is when an integral one was appended.
				if ( cdc.getSourceManagerR().getSourceRsLength() > 1 )
				{
					sourceIntReglage = cdc.getSourceManagerR().getSourceRs (cdc.getSourceManagerR().getSourceRsLength()-1);
					Source sourceIntAcq = getSources(getSourcesLength()-1);
					sourceIntAcq.setTfmMultiComposition(sourceIntReglage.getTfmMultiComposition());
					sourceIntAcq.setTfmMultiRafaleSelections(sourceIntReglage.getTfmMultiRafaleSelections());
				}
			}
			
			setReglageCour(cloneUs);
			setScenarioCour(sc);
			setParametresMecaniqueCour(paramCour);
			
		} catch (CloneNotSupportedException cne) {
			// Clone or veto failures are processed in place rather than thrown, and the current
			// settings are then left unchanged.
			new AppliException(cne).process();
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
    }


	private int[] getAllGatesBeginPt(int numRaf) throws AppliException {

		try {
			// Returns null when the salvo has no gate; a salvo index outside the gate-count table
			// throws.
			if ( nbPorteN[numRaf] < 1 )
			    return null;
	
			int[] debuts = new int[nbPorteN[numRaf]];
			M2mUnitConverter pgen = getRafales(numRaf).getParametresGeneraux();

			// Gate start times in ms are converted to points and rounded to the nearest integer
			// point.
			for (int i = nbPorteN[numRaf]; --i >= 0;)
			    debuts[i] = (int) Math.round(pgen.convertMsToPoint0(debutPorte[numRaf][i][0]));
			return debuts;
	
		} catch (ConversionException e) {
			throw new AppliException(e);
		}
	}


	public void setSourcePropertyChangedByCursor(
			boolean sourcePropertyChangedByCursor) {
		this.sourcePropertyChangedByCursor = sourcePropertyChangedByCursor;
	}


	public boolean getSourcePropertyChangedByCursor() {
		return sourcePropertyChangedByCursor;
	}
	
	
	public void cancelDataReading() throws AppliException {

		final int ln = getSourcesLength();
	    for (int i = 0; i < ln; ++i) {
	    	((SourceEx)getSources(i)).cancelDataReading();
	    }
		
		// Each source stops reading before the acquisition accessor is closed.
		if ( acqAccessor != null )
			acqAccessor.close();
	}

}
// SourceManagerEx

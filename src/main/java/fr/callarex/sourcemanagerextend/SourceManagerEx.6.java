package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.configurationdecontrole.ModelCAO2D;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.M2k;
import fr.callarex.m2kvisuviewer.SalvoTreatmentDialog;
import fr.callarex.sourcemanager.ModelCAO2DAcqui;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class SourceManagerEx extends SourceManager implements M2kSourceManager, PropertyChangeListener, ActionListener, AcqAccessorOwner {
	
	/** Nom du fichier de données des sources */
    static public String SOURCEMANAGER_FILENAME ="sourceManager.xml";
    
	/** Ressources de traduction */
	private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerEx.class);
	
	private final ShowAvailableViewers showAvailableViewers = new ShowAvailableViewers();
	
	private UnitsConverter[] positionUnitsConverters = null;
	
	private boolean loaded = false;
	
	/** 
	 * Nombre de sources ayant été générées, indépendamment de celles qui sont réellement définies. 
	 * */ 
	private static int sourceOccNum = 0;
	
	private  ReglagesUs reglageUSCour = null;
	
	private  AcqAccessor acqAccessor;
		
	/** Permet de savoir si les autres attributs proviennent du règlage ou d'un fichier Xml */
	private boolean updateDataFromReglage = true;
	
	private SalvoTreatmentDialog salvoTreatmentDialog;
	
	private boolean isRunning;
	
	private boolean moduloPrimComputed;
	
	private boolean moduloSecComputed;
	
	/**
     * Remove the current selected source 
     */
    public void removeCurrentSource(boolean withConfirm) {
       
    	try {
			int indexselec=getIndexSelected();
			
			if (!M2k.isRelecture) {
			    // Outside replay mode removal happens only if the chassis reports US devices;
			    // otherwise nothing is removed but events still fire.
			    if (M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
			        // The integral source of all salvoes can never be removed through this method.
			        if ((getCurrentSource() != null) && (getCurrentSource().getSourceIntegraleAllSalvoes())) {
			            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
			                res.getString("noSuppressIntegraleMessage"), 
			                res.getString("noSuppressIntegraleTitle"), 
			                JOptionPane.WARNING_MESSAGE);
			        	return;
			        }
					String name=getCurrentSource().getTitreAff();
			    	if (withConfirm) {
				        int confirm = MJOptionPane.showConfirmDialog(null, res.getString("confirm_supress_source")+name+"  ?",
				                "Confirmation",  JOptionPane.YES_NO_OPTION,
				                JOptionPane.QUESTION_MESSAGE);
				        if  (confirm != JOptionPane.YES_OPTION){
				            return;
				        }
			    	}
					removeSources(indexselec);
					// At least one source always remains: removing the last one resets numbering
					// and creates a new source.
					if (getSourcesLength()==0)
					{
						sourceOccNum=0;
						this.addNewSource(true);
						indexselec=0;
					}
					else if (indexselec!=0)
							indexselec--;
			    } 
			}
			else
			{
				if (getSourcesLength() > 0) {
				    if ((getCurrentSource() != null) && (getCurrentSource().getSourceIntegraleAllSalvoes())) {
				        MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
				            res.getString("noSuppressIntegraleMessage"), 
				            res.getString("noSuppressIntegraleTitle"), 
				            JOptionPane.WARNING_MESSAGE);
				    	return;
				    }
					removeSources(indexselec);
					if (getSourcesLength()==0)
					{
						sourceOccNum=0;
						this.addNewSource(true);
						indexselec=0;
					}
					else if (indexselec!=0)
						indexselec--;
				}				
			}
			
			// The combo model is announced before the index so listeners see the new list first.
			firePropertyChange("sourcenamesSelectedComboBoxModel", null ,getSourcenamesSelectedComboBoxModel());
			setIndexSelected(indexselec);
			firePropertyChange("indexSelected", -1 ,indexselec);
			
		} catch (Exception exc) {
			(new AppliException(exc)).process();
			return;
		}
		finally {
			// Actions are refreshed even on cancel, refusal or error, since finally runs on every
			// return.
			updateActions();
		}
    }
    
    /** Classe interne pour la suppression de toutes les sources et des affichages associés */
    private class ResetAllSourcesAction extends DAbstractAction {
    	
        /** Constructeur */
        ResetAllSourcesAction() {
        	final ClassLoader  cl = getClass().getClassLoader();
        	final String resourcePath = "fr/callarex/images/";
			final URL url = cl.getResource(resourcePath + "Delete24.gif");
			ImageIcon icone = null;
			icone = new ImageIcon(url);
            putValue( Action.SMALL_ICON, icone );
            putValue( Action.SHORT_DESCRIPTION, res.getString("resetAllSources") );
        }
        /**
         * L'action est toujours active 
         */
        @Override
        public boolean isEnabled() {
            return true;
        }
        @Override
        protected void doActionPerformed(ActionEvent e) {
        	try {
        		Object[] options = { res.getString("yes"), res.getString("no") };
        		int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
        				res.getString("resetAllSourcesActionMessage"),res.getString("resetAllSourcesActionConfirmation"), 
        				JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
        		// Anything but the first option, including closing the dialog, cancels the reset.
        		if (result != JOptionPane.OK_OPTION) return;

        		// Evènement avant suppression des affichages et des sources
				ApplicationEventServer.getInstance().onResetAllSourcesAction(ApplicationEventServer.ApplyEventStatus.before);

				/*
				 *  Suppression des viewers proprement dit
				 */
        		final ResultatAcquisitionEx rex = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
        		ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) rex.getCurrentComponentEditor();
        		// The main container must be released with the editor, or it would stay plugged
        		// after release.
        		editor.setMainContainerKeptPlugged(false);
        		rex.releaseComponentEditor(editor);

        		Component panel = null;
        		/* Suppression des divisibles panel racine s'il y en a */
        		for (int i = 0; i < editor.getScreenPanes().getTabCount(); i++) {
        			panel = editor.getScreenPanes().getComponentAt(i);
        			if (panel instanceof DndDivisiblePanel) 
            			((DndDivisiblePanel)panel).destroy();
            	}

        		/*
        		 *  Suppression enfin de toutes les sources
        		 */
        		if (getSources() != null) {
        			for (Source s: getSources()) { 
        				((SourceEx) s).destroy();
        			}
        			setSources(null);
        			sourceOccNum=0;
        			setIndexSelected(0);
        			addNewSource(false);
        		}

        		/*
        		 *  Récupération de l'éditeur par défaut
        		 */
        		rex.getComponentEditor();
        		ToolThread.runGarbageCollectorInThread();
        	}
        	catch (Exception exc) {
        		(new AppliException(exc)).process();
        		return;
        	}
		    finally {
		    	updateActions();
		    }
        }
    }
    
    public void writeToXML(File directory) throws AppliException {
        try {
        XmlClassLoader classLoader = new XmlClassLoader();
        classLoader.parseDtd(SourcemanagerFactory.getDtdPublicId(), SourcemanagerFactory.getDtdName());
        XmlWriter xmlwr = new XmlWriter(classLoader);
        xmlwr.setBackupOldFiles(false);
        xmlwr.write(this, directory.getAbsolutePath() + "/" + SOURCEMANAGER_FILENAME);
        }
        catch(Exception ae)
        {
            throw new AppliException(ae);
        }
    }

    public void updateFromXmlFile(File dataRootDir) throws AppliException {
        try {
            // A null directory gives a fresh manager with a single new source rather than an
            // error.
            if (dataRootDir == null) {
                setSources(null);
                setIndexSelected(-1);
                addNewSource(true);
                return;
            }
            if (!dataRootDir.isDirectory())
            	throw new AppliException("Répertoire attendu pour charger les sources de données");

            	// Le chargement est délégué au classloader, ce qui permet d'installer un dtd "synonyme"
            	File dataRootFile = new File(dataRootDir, SourceManagerEx.SOURCEMANAGER_FILENAME );
            	if (dataRootFile.exists()) {
            		XmlClassLoader xmlClassLoader = new XmlClassLoader();
            		XmlReader xmlReader = new XmlReader(xmlClassLoader);
            		initPublicIdSynonyme(xmlClassLoader);

            		try {
            			// Existing sources are destroyed before reading, so a read failure leaves
            			// this manager without its previous sources.
            			destroyAll();            		
            			// The file yields a separate manager; only its sources are taken over, and
            			// it is reset and emptied so it keeps no link to them.
            			SourceManagerEx sm=(SourceManagerEx)xmlReader.read(dataRootFile); 
            			updateDataFromReglage = true;
            			Source[] sources=sm.getSources();
            			sm.reset(true);
            			sm.setSources(null);
            			sm=null;
            			// The parent index is set directly before the new sources go in, bypassing
            			// this class's own setter.
            			super.setIndexSelected(0);
            			setSources(sources);
            			
            			// rafraîchissement de l'index
            			setIndexSelected(-1);
            			setIndexSelected(0);
            		}
            		catch(ClassCastException ec) {
            			throw new AppliException(res.getString("BadSourceManagerFile", dataRootDir.getName()));
            		} 

            	}
            }

        	catch (Exception exc) {
            	throw new AppliException(exc);
        	}
}
	   /**
     * Initialise l'association des Public_ID de l'Xml au Public_Id de la version M2k du développement 
     */
    static public void initPublicIdSynonyme(XmlClassLoader classLoader) {
    	
    	if (classLoader == null) return;
    	//association d'un public_id sur l'autre
    	HashMap publicIdMap = new HashMap();
    	
		// Files declaring the older public id are read with the DTD of the current one.
		publicIdMap.put("-//FR.MULTI2000//DTD m2k.sourcemanager_1_0//FR", "-//FR.MULTI2000//DTD sourcemanager.sourcemanager_1_0//FR");
		
		classLoader.setPublicIDToPublicIDMap(publicIdMap);
    }
    
	@Override
	protected UnitsConverter[] getPositionUnitsConverters() {
		// Built once on first use; indexes 0, 1 and 2 map points to millimetres, seconds and
		// degrees at factor 1, offset 0.
		if(positionUnitsConverters == null) {
			positionUnitsConverters = new UnitsConverter[3];
			positionUnitsConverters[0] 
				= UnitsConverterFactory.createLinearConverter("U_pointDec", "U_millimeter", 1, 0);
			positionUnitsConverters[1] 
				= UnitsConverterFactory.createLinearConverter("U_pointDec", "U_second", 1, 0);
			positionUnitsConverters[2] 
				= UnitsConverterFactory.createLinearConverter("U_pointDec", "U_degree", 1, 0);
		}
		return positionUnitsConverters;
	}

    static public int getSourceId(String itemName){
    	String sourceKeyWord = "Source_";
    	// "Source_" is searched first, so a name holding both keywords is read from the "Source_"
    	// part; a name with neither gives -1.
    	int indexOf = itemName.indexOf(sourceKeyWord);
    	if (indexOf < 0) {
    		sourceKeyWord = "SourceCF_";
    		indexOf = itemName.indexOf(sourceKeyWord);
    		if (indexOf < 0) {
    			return -1;
    		}
    	}
        // Keeps the text after the keyword, e.g.
        // "fr.callarex.sourcemanager.Source/Source_12/titreAff" gives "12/titreAff", then "12"
        // once cut at the first '/'.
        String sourceIdText = itemName.substring(indexOf + sourceKeyWord.length());
        indexOf = sourceIdText.indexOf('/');
        if (indexOf >= 0) {
        	sourceIdText = sourceIdText.substring(0, indexOf);
        }
        // A '_' at position 0 is left in place (test is > 0), so "Source__3" yields "_3" and
        // parsing fails, returning -1.
        indexOf = sourceIdText.indexOf('_');
        if (indexOf > 0) {
        	sourceIdText = sourceIdText.substring(0, indexOf);
        }
		try {
			int sourceId = Integer.parseInt(sourceIdText);
			return sourceId;
        } catch(NumberFormatException e) {
        	return -1;
        }
    }

    static public String getSourceName(String itemName){
    	
    	// The returned name is rebuilt from the parsed id, so leading zeros or suffixes in the
    	// item name are dropped; any unparsable name gives null.
    	int sourceId = getSourceId(itemName);
    	
    	// In replay mode the prefix follows the item name itself; otherwise it depends only on
    	// whether the chassis reports US devices, whatever the item name says.
    	if (M2k.isRelecture)
    	{
	    	if (itemName.contains("SourceCF_")) {
	    		return sourceId < 0? null: "SourceCF_"+sourceId;
	    	} else
	    		return sourceId < 0? null: "Source_"+sourceId;
    	}
    	else if (M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
    		return sourceId < 0? null: "Source_"+sourceId;
    		
    	} else
    	   		return sourceId < 0? null: "SourceCF_"+sourceId;
    }
    
    static public int getModelSourceType(String itemName){
    	// The last "_scrolling" is used, and the type is the number between the preceding '_' and
    	// it, e.g. "x_3_scrolling" gives 3.
    	int indexScrolling = itemName.lastIndexOf("_scrolling");
    	int beginIndex=0;
    	int lastIndex=0;
        if (indexScrolling >= 0) {
        	lastIndex=indexScrolling;
        	String prefix = itemName.substring(0, indexScrolling);
        	beginIndex = prefix.lastIndexOf("_")+1;
        } else {
        	// Without "_scrolling" the type sits between the last '_' and the last '/'; if '/'
        	// comes before that '_' or is absent, substring throws instead of returning -1.
        	beginIndex = itemName.lastIndexOf("_")+1;
        	lastIndex=itemName.lastIndexOf("/");
        }
        String typeText = itemName.substring(beginIndex,lastIndex);
		try {
			int type = Integer.parseInt(typeText);
			return type;
        } catch(NumberFormatException e) {
        	return -1;
        }
    }

    static public boolean isModelSourceScrolling(String itemName){
    	int indexScrolling = itemName.indexOf("_scrolling");
    	if (indexScrolling < 0) {
    		return false;
    	} else {
    		return true;
    	}
    }
    
    static public Color getSourceColor(int sourceId) {
    	
    	if (sourceId < 0) {
    		return null;
    	}
    	// Ids above 15 all share the colour of source 15, so only 16 distinct colour properties
    	// are read.
    	if (sourceId > 15) {
    		sourceId= 15;
    	}
		String key = "fr.callarex.sourcemanager.source_"+sourceId+".background";
		// Colour comes from a system property in "R.G.B" form, e.g. "255.232.232" gives Color(255,
		// 232, 232); a missing property means no colour.
		String val = (String)System.getProperty(key);
		if (val == null) {
			return null;
		}
		int red, green, blue;
		int redIndex=0, greenIndex=0, blueIndex=0;
		
		char separator = '.';
		try {
			redIndex = 0;
			// With no separator indexOf returns -1, so the index becomes 0 and the substring call
			// throws rather than returning null; only NumberFormatException is caught.
			greenIndex = val.indexOf(separator, redIndex) + 1;
			blueIndex = val.indexOf(separator, greenIndex) + 1;
	    	red = Integer.parseInt(val.substring(redIndex, greenIndex - 1));
	    	green = Integer.parseInt(val.substring(greenIndex, blueIndex - 1));
	    	blue = Integer.parseInt(val.substring(blueIndex, val.length()));
		} catch(NumberFormatException e) {
	    	return null;
	    }
		// Color throws IllegalArgumentException for components outside 0 to 255.
		return new Color(red, green, blue);
    }

    /** Met à jour l'état d'acquisition du gestionnaire et de toutes ses sources */
	public void setAcquiRunning(boolean isRunning, boolean isTime) {
		// The accessor is closed only on the running to stopped transition, before sources are
		// told about the new state.
		boolean oldValue = this.isRunning;
		this.isRunning = isRunning;
		if(oldValue && !isRunning) {
			if(acqAccessor != null) {
				try {
					closeAcqAccessor();
				}
				catch (AppliException ae) {
					throw new AppliRuntimeException(ae);
				}
			}
			acqAccessor = null;
		}
		for(int i = 0; i < getSourcesLength(); i++) {
			((SourceEx)getSources(i)).setAcquiRunning(isRunning, isTime);
		}
	}
	
	public boolean getAcquiRunning() {
		return isRunning;
	}
	
    public static void main(String[] args) {
    	System.setProperty("fr.callarex.sourcemanager.source_0.background", "255.232.232");
        String titleDataItemName = "fr.callarex.sourcemanager.Source"+
									"/Source_"+ 0 +
									"/titreAff";
        {
            int sourceId = getSourceId("fr.callarex.sourcemanager.Source/Source_0/titreAff");
            System.out.println("sourceId = "+sourceId);
        }
    }
    
	@Override
	public String getTitre()
	{
	    return res.getString("sourceManagerTitle");
	}
	
	public char getNumVoieSelectedParticularValueSymbol() {
		return '\u03a3';
	}
	
	/**
	 * Après chargement complet, renumérote les titres de sources en double et met à jour le compteur de sources
	 */
	@Override
	public void xmlEvent(XmlEvent xev)
	{
		try {
			super.xmlEvent(xev);
			switch (xev.getId()) {
				case 1:
					
						// Later duplicates get " (2)", " (3)" and so on, compared without case;
						// e.g. three sources titled "A" become "A", "A (2)", "A (3)".
						for(int i = 0; i < getSourcesLength(); i++) {
							String aliasCour = ((Source)getSources(i)).getTitreAff();
							// The counter restarts for each i, so a renamed title can later be
							// compared again against titles still unchanged.
							int numCour = 2; //2 aliases similaires se trouve => "Titre (2)"
							
							for(int j = i+1; j < getSourcesLength(); j++) {
								String aliasSuivantCour = ((Source)getSources(j)).getTitreAff();
								if (aliasSuivantCour.equalsIgnoreCase(aliasCour)) {
									((Source)getSources(j)).setTitreAff(aliasCour+" ("+numCour+")");
									numCour++;
								}
							}
						}
					
					loaded = true;
					// Next occurrence number is one past the highest loaded one, so new sources
					// never reuse a loaded number; with no sources it becomes 0.
					sourceOccNum = getMaxSourcesOccNum() + 1;
					setIndexSelected(0);
					break;
				default:
					break;
			}
		}
		catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
	}
	
	@Override
	public void removeSources(int indx) throws AppliError, PropertyVetoException {
		try {
			// The source is destroyed before it is removed from the list, while the index still
			// points at it.
			SourceEx source = (SourceEx)getSources(indx);
			source.destroy();
			super.removeSources(indx);
		}
		catch (AppliException ae) {
			throw new AppliError(ae);
		}
	}
	
	/**
	 * Returns -1 when there are no sources.
	 */
	private int getMaxSourcesOccNum() {
		int maxNum = -1;
		int srcNum =-1;
		for(int i = 0; i < getSourcesLength(); i++) {
			srcNum = ((SourceEx)getSources(i)).getOccNum();
			maxNum = Math.max(maxNum, srcNum);
		}
		return maxNum;
	}
	

	public ReglagesUs getReglageUSCour() {
		return reglageUSCour;
	}
	
	public void setReglageCour(ReglagesUs reglage) {
		reglageUSCour = reglage;
		
		try {
			if (reglage != null ){ 
				// chargement model sur le sourcemanager
				boolean recMul= reglage.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getIsReconstructionMultiple();
				setIsPostBuilt(recMul);
				
				// Acquisition models are cleared and rebuilt from every salvo that has a CAD
				// model, in salvo order.
				setModelCAO2DAcquis(null);
				
				for(Rafale raf : reglage.getControle().getControleZones(0).getRafales()) {
					ModelCAO2D modelReg=raf.getParametresGeneraux().getModelCAO2D();
					if (modelReg!=null) {
						ModelCAO2DAcqui modelAcqui= fr.callarex.sourcemanager.SourcemanagerFactory.createModelCAO2DAcqui();
						modelAcqui.setModelCAOSalvoAngular(modelReg.getModelCAOSalvoAngular());
						modelAcqui.setModelCAOSalvoLinear(modelReg.getModelCAOSalvoLinear());
						modelAcqui.setModelCAOSequence(modelReg.getModelCAOSequence());
						modelAcqui.setModelCAOShot(modelReg.getModelCAOShot());
						modelAcqui.setModelCAOXY(modelReg.getModelCAOXY());
						
						modelAcqui.setModelCAOTFM(modelReg.getModelCAOTFM());
						modelAcqui.setModelCAOTFMCorrected(modelReg.getModelCAOTFMCorrected());
						modelAcqui.setModelCAOTFMProfile(modelReg.getModelCAOTFMProfile());
						modelAcqui.setModelATFMProfile(modelReg.getModelATFMProfile());
						
						addModelCAO2DAcquis(modelAcqui);
					}
				}
				
				Source[] tabSource = getSources();
				if (tabSource!=null) {
					for(Source src: tabSource) {
						((SourceEx) src).setReglageCour(reglage);
						((SourceEx) src).updateTypeOnde();
					}
				}
			}
		// Modulo values must be recomputed for the new setting.
		moduloPrimComputed = false;
		moduloSecComputed = false;

			updateDataFromReglage = true; // provient d'un écrasement via règlage existant
			// Setting each value to itself republishes it for the newly applied setting.
			setTypeViewDefault(getTypeViewDefault());
			setTypeRafale(getTypeRafale());
        	
		} catch (PropertyVetoException pve) {
			(new AppliException(pve)).process();
			return;
		}
	}
	
	public ControleZoneEx getControleZone() {
		if (reglageUSCour!=null) {
			return (ControleZoneEx) reglageUSCour.getControle().getControleZones(0);
		}
		else return null;
	}
	
	public RafaleEx getRafales(int n) {
		if (getControleZone()==null) {
			return null;
		}
		else if ((getControleZone().getRafalesLength()>0) && (n<getControleZone().getRafalesLength()))
			return (RafaleEx) getControleZone().getRafales(n);
		else return null;
	}
	
	public int getRafalesLength() {
		if (reglageUSCour!=null) {
			// Only the first control zone is counted.
			return getControleZone().getRafalesLength();
		}
		else return 0;
	}

    /** Classe interne pour l'affichage des viewers disponibles pour la source courante */
    private class ShowAvailableViewers  extends DAbstractAction {
    	
        /** Constructeur */
        ShowAvailableViewers() {
        	final ClassLoader  cl = getClass().getClassLoader();
        	final String resourcePath = "fr/callarex/images/";
			final URL url = cl.getResource(resourcePath + "viewers2.png");
			ImageIcon viewersIcon = null;
			viewersIcon = new ImageIcon(url);
            putValue( Action.SMALL_ICON, viewersIcon );
            putValue( Action.SHORT_DESCRIPTION, res.getString("showAvailableViewersToolTip") );
        }
        @Override
        protected void doActionPerformed(ActionEvent e) {
        	try {
        		((SourceEx)getCurrentSource()).showAvailableViewers(e);
        	}
        	catch (Exception ext) {
        		(new AppliException(ext)).process();
        		return;
        	}
        }
    }
	
    /**
     * Classe interne pour l'affichage de la fenêtre de traitement des salves 
     */
    public class ShowSalvoTreatmentDialog extends DAbstractAction {
    	/** Constructeur */
    	ShowSalvoTreatmentDialog() {
    		final ClassLoader cl = getClass().getClassLoader();

    		final String resourcePath = "fr/callarex/images/";
    		final URL url = cl.getResource(resourcePath+"salvoTreatmentAndReport.png");
    		ImageIcon viewersIcon = null;
    		viewersIcon = new ImageIcon(url);
    		putValue(Action.SMALL_ICON, viewersIcon);
    		putValue(Action.SHORT_DESCRIPTION, res.getString("showSalvoTreatmentDialogToolTip"));
    	}
    	/**
    	 * Inactive sans source courante ou pour la source intégrale de toutes les salves
    	 */
    	@Override
    	public boolean isEnabled() {
			Source currentSource = getCurrentSource();
			if (currentSource == null)
				return (false);
			else if (getCurrentSource().getSourceIntegraleAllSalvoes())
				return (false);
			else
				return (true);
    	}

    	@Override
		protected void doActionPerformed(ActionEvent e) {
			SourceEx currentSource = (SourceEx)getCurrentSource();
			if (currentSource.getSourceIntegraleAllSalvoes()) return; // Antinomique évidemment
			
			// Une seule fenêtre à la fois : fermeture de la précédente
			if (salvoTreatmentDialog != null) {
				doCloseSalvoTreatmentDialog();
    		}
    		salvoTreatmentDialog = new SalvoTreatmentDialog((Frame)ApplicationServeur.getMainComponent());
    		salvoTreatmentDialog.addWindowListener(new WindowAdapter() {
    			@Override
    			public void windowClosed(WindowEvent e) {
    				super.windowClosed(e);
    				doCloseSalvoTreatmentDialog();
    			}
    		}
    		);
    		updateSalvoTreatmentDialog(currentSource);

    		ResultatAcquisitionEx r= (ResultatAcquisitionEx)M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();  
    		salvoTreatmentDialog.realize(r);
    	}
    }

}

package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.application.EditorFactory;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.AlarmInstrumentedStateManager;
import fr.m2m.multi2000.configurationdecontroleextend.AlarmSoftStateManager;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.modelextend.M2kSource;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.analyseoperateur.AnalyseOperateur;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.AcqCharge;
import fr.callarex.configurationdecontroleextend.Checker;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.m2kvisuviewer.SalvoTreatmentDialog;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.paletteeditor.PaletteEditor;
import fr.callarex.reporting.Reporting;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.speedometer.SpeedManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * SourceManagerEx ajoute au gestionnaire de source des comportements propre à F2k
 */
public class SourceManagerEx extends SourceManager implements M2kSourceManager, PropertyChangeListener, ActionListener, AcqAccessorOwner
{
	/** 
	 * la resource bundle de la classe
	 */
	private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerEx.class);

	/** 
	 * action d'affichage et de masquage du speed manager
	 */
	private final SpeedAction speedAction = new SpeedAction();
	
	/** 
	 * boîte de dialogue de traitement
	 */
	private SalvoTreatmentDialog salvoTreatmentDialog;
	
    /**
     * Gestionnaire des alarme sur l'etat des elements
     */
    private AlarmSoftStateManager alarmSoftStateManager;

    /**
     * Gestionnaire des alarme sur l'état des éléments instrumentés
     */
    private AlarmInstrumentedStateManager alarmInstrumentedStateManager;
    
    /**
     * speedOmeter manager
     */
    private SpeedManager speedManager;
    
    /**
     * ancien borne min de palette de couleur pour les sources combinées de type balayage q
     */
    private int combinatedSourceColorMapTimeRangeMinOld;
    /**
     * ancien borne max de palette de couleur pour les sources combinées de type balayage q
     */
    private int combinatedSourceColorMapTimeRangeMaxOld;
    /**
     * ancien borne min de palette de couleur pour les sources combinées de type balayage length
     */
    private float combinatedSourceColorMapDepthRangeMinOld;
    /**
     * ancien borne max de palette de couleur pour les sources combinées de type balayage length
     */
    private float combinatedSourceColorMapDepthRangeMaxOld;
   
	/**
	 * Modifie l'état d'acquisition et notifie le changement des propriétés d'activation
	 * 
	 * @param b vrai si en acquisition
	 */
	@Override
	public void setEnAcquisition(boolean b) throws PropertyVetoException
	{
	       // The parent updates the acquisition state first, so every getter below reads the new
	       // value.
	       super.setEnAcquisition(b);
           // Each event passes the negated state as the old value. Property change support drops
           // events whose old and new values are equal, so this forces every listener to be
           // notified on every call, even when the flag has not changed.
           boolean state = getNumRafaleDisplayEnabled();
           firePropertyChange("numRafaleDisplayEnabled", !state, state);
           state = getNumSequenceDisplayEnabled();
           firePropertyChange("numSequenceDisplayEnabled", !state, state);
           state = getNumTirDisplayEnabled();
           firePropertyChange("numTirDisplayEnabled", !state, state);
           state = getNumVoieSelectedEnabled();
           firePropertyChange("numVoieSelectedEnabled", !state, state);
           state = getNumSequenceRecDisplayEnabled();
           firePropertyChange("numSequenceRecDisplayEnabled", !state, state);
           state = getNumSignalRecDisplayEnabled();
           firePropertyChange("numSignalRecDisplayEnabled", !state, state);
           state = getNumReglageCFSelectedEnabled();
           firePropertyChange("numReglageCFSelectedEnabled", !state, state);
           state = getNumGroupeMotifsCFSelectedEnabled();
           firePropertyChange("numGroupeMotifsCFSelectedEnabled", !state, state);
           state = getNumMotifsCFSelectedEnabled();
           firePropertyChange("numMotifsCFSelectedEnabled", !state, state);
           state = getSliderZoomModelEnabled();
           firePropertyChange("sliderZoomModelEnabled", !state, state);
           state = getNumPhaseCFSelectedEnabled();
           firePropertyChange("numPhaseCFSelectedEnabled", !state, state);
           state = getNumPorteSelectedEnabled();
           firePropertyChange("numPorteSelectedEnabled", !state, state);
           state = getCurrentLinkREnabled();
           firePropertyChange("currentLinkREnabled", !state, state);
           state = getCurrentLinkSEnabled();
           firePropertyChange("currentLinkSEnabled", !state, state);
           state = getCurrentLinkTEnabled();
           firePropertyChange("currentLinkTEnabled", !state, state);
           state = getCurrentLinkCEnabled();
           firePropertyChange("currentLinkCEnabled", !state, state);
           state = getCurrentLinkSequenceRecEnabled();
           firePropertyChange("currentLinkSequenceRecEnabled", !state, state);
           state = getCurrentLinkSignalRecEnabled();
           firePropertyChange("currentLinkSignalRecEnabled", !state, state);
           state = getCurrentLinkXEnabled();
           firePropertyChange("currentLinkXEnabled", !state, state);
           state = getCurrentLinkYEnabled();
           firePropertyChange("currentLinkYEnabled", !state, state);
           state = getSourcenamesSelectedEnabled();
           firePropertyChange("sourcenamesSelectedEnabled", !state, state);
           state = getCurrentCombinatedEnabled();
           firePropertyChange("currentCombinatedEnabled", !state, state);
	}

    /**
     * Doit on afficher le numéro de rafale
     * 
     * @return vrai s'il faut afficher le numéro de rafale
     */
    public boolean getNumRafaleDisplayEnabled()
    {
       // In multi-salvo display the salvo number is disabled as well as during acquisition.
       if (getEnAcquisition() || isMultiSalvoes()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de séquence
     * 
     * @return vrai s'il faut afficher le numéro de séquence
     */
    public boolean getNumSequenceDisplayEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de tir
     * 
     * @return vrai s'il faut afficher le numéro de tir
     */
    public boolean getNumTirDisplayEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de voie du caniveau
     * 
     * @return vrai s'il faut afficher le numéro de voie du caniveau
     */
    public boolean getNumVoieSelectedEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de séquence en acquisition
     * 
     * @return vrai s'il faut afficher le numéro de séquence en acquisition
     */
    public boolean getNumSequenceRecDisplayEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de signal en acquisition
     * 
     * @return vrai s'il faut afficher le numéro de signal en acquisition
     */
    public boolean getNumSignalRecDisplayEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro du réglage du controle de forme en module SMG
     * 
     * @return vrai s'il faut afficher le numéro du réglage du controle de forme en module SMG
     */
    public boolean getNumReglageCFSelectedEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro du groupe de motifs outils en module SMG
     * 
     * @return vrai s'il faut afficher le numéro du groupe de motifs outils en module SMG
     */
    public boolean getNumGroupeMotifsCFSelectedEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro des motifs outils en module SMG
     * 
     * @return vrai s'il faut afficher le numéro des motifs outils en module SMG
     */
    public boolean getNumMotifsCFSelectedEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on activer le modèle du curseur de zoom
     * 
     * @return vrai s'il faut activer le modèle du curseur de zoom
     */
    public boolean getSliderZoomModelEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de phase du controle (en acquisition numérique uniquement)
     * 
     * @return vrai s'il faut afficher le numéro de phase du controle (en acquisition numérique uniquement)
     */
    public boolean getNumPhaseCFSelectedEnabled()
    {
       if (getEnAcquisition()) return false;   
       return true;   
    }

    /**
     * Doit on afficher le numéro de porte
     * 
     * @return vrai s'il faut afficher le numéro de porte
     */
    public boolean getNumPorteSelectedEnabled()
    {
          // The gate number follows the same rule as the salvo number: it is disabled during
          // acquisition or with several salvos.
          if (getEnAcquisition() || isMultiSalvoes()) return false;       
          return true;       
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur R active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur R active
     */
    public boolean getCurrentLinkREnabled()
    {
       // The R link is enabled exactly when the salvo number is, so it is also disabled in
       // multi-salvo display.
       return getNumRafaleDisplayEnabled();   
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur S active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur S active
     */
    public boolean getCurrentLinkSEnabled()
    {
       // Each link below follows the enabled state of its matching number field.
       return getNumSequenceDisplayEnabled();   
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur T active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur T active
     */
    public boolean getCurrentLinkTEnabled()
    {
       return getNumTirDisplayEnabled();   
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur C active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur C active
     */
    public boolean getCurrentLinkCEnabled()
    {
       return getNumVoieSelectedEnabled();   
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur Sq active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur Sq active
     */
    public boolean getCurrentLinkSequenceRecEnabled()
    {
       return getNumSequenceRecDisplayEnabled();   
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur Sg active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur Sg active
     */
    public boolean getCurrentLinkSignalRecEnabled()
    {
       return getNumSignalRecDisplayEnabled();   
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur X active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur X active
     */
    public boolean getCurrentLinkXEnabled()
    {
       // X and Y links depend only on the acquisition state.
       if (getEnAcquisition() == true) return false;
       return true;
    }

    /**
     * Faut-il laisser à l'utilisateur la liaison du curseur Y active
     * 
     * @return vrai s'il faut laisser à l'utilisateur la liaison du curseur Y active
     */
    public boolean getCurrentLinkYEnabled()
    {
       if (getEnAcquisition() == true) return false;
       return true;
    }

    /**
     * faut-il laisser à l'utilisateur la possibilité de renommer une source dans le visualiseur
     * 
     * @return vrai s'il faut laisser à l'utilisateur la possibilité de renommer une source dans le visualiseur
     */
    public boolean getSourcenamesSelectedEnabled()
    {
       // Renaming is possible only outside acquisition.
       if (getEnAcquisition() == false) return true;
       return false;
    }


	/**
	 * Retourne le gestionnaire des états logiciels des alarmes
	 * 
	 * @return un AssynchronousDisplay
	 */
    public AssynchronousDisplay getAlarmeSoftViewerManager()
    {
       // Each call builds a new manager and replaces the one held in the field.
       alarmSoftStateManager = new AlarmSoftStateManager();
       alarmSoftStateManager.setSourceManager(this);

       // Without a current US setting the manager is returned with no control set.
       if (getReglageUSCour() != null) alarmSoftStateManager.setControle(getReglageUSCour().getControle());
       
       return alarmSoftStateManager;
    }

    /**
     * Retourne le gestionnaire des états logiciels des élements instrumentés
     * 
     * @return un AssynchronousDisplay
     */
    public AssynchronousDisplay getAlarmeInstrumentedViewerManager()
    {
       // As with the soft-state manager, each call replaces the previous instance.
       alarmInstrumentedStateManager = new AlarmInstrumentedStateManager();
       alarmInstrumentedStateManager.setSourceManager(this);
       
       if (getReglageUSCour() != null) alarmInstrumentedStateManager.setControle(getReglageUSCour().getControle());
       
       return alarmInstrumentedStateManager;
    }

    /**
     * Ferme la boite de dialogue de traitements
     */
    public void doCloseSalvoTreatmentDialog()
    {
       // Closing is a no-op when no dialog is open.
       if (salvoTreatmentDialog == null) return;

       salvoTreatmentDialog.setVisible(false);
       salvoTreatmentDialog.dispose();
       // Clearing the reference lets the next request create a new dialog instead of reusing a
       // disposed one.
       salvoTreatmentDialog = null ;
    }
    
	/**
	 * Action appliquer les réglages de traitement de la rafale courante à toutes les rafales
	 */
	private class ApplyTreatmentSettingAllSalvos extends DAbstractAction
	{
		/**
		 * constructeur par défaut
		 */
		protected  ApplyTreatmentSettingAllSalvos()
		{
			// initialisation de la propriété icone
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath + "applyAnalyseSettings.png");
            // The icon is loaded through the class loader from the images folder next to the
            // classes.
            putValue("SmallIcon" , new ImageIcon(url));	
            
			// initialisation de la propriété description courte
            putValue("ShortDescription" , res.getString("applyAnalyseSettingsToolTip"));
		}
		
	    /**
	     * Recopie, après confirmation, le reporting de la rafale courante dans toutes les rafales
	     */
	    protected void doActionPerformed(ActionEvent e)
	    {
	    	Object [] options = { res.getString("ok"), res.getString("cancel")};
	    	int result= DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(), 
	    			                                  res.getString("applyAnalyseSettingsConfirmationText"),
	    			                                  res.getString("applyAnalyseSettingsConfirmationTitle"),
	    			                                  JOptionPane.YES_NO_OPTION, 
	    			                                  JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

	    	// Any answer other than the first option, including closing the dialog, leaves every
	    	// reporting unchanged.
	    	if (result != JOptionPane.YES_OPTION) return;

	    	// traitements de reporting identiques pour tous les salvoes
		   M2kData m2kData = M2k.getIhmStatic().getM2kData();
		   final ReglagesUs reg = m2kData.getConfigurationDeControle().getReglageActif();
		   final ControleZone cz = reg.getControle().getControleZones(0);

		   // Only the first control zone of the active setting is walked. Every salvo of that zone
		   // receives the current salvo's reporting.
		   int nbRaf = cz.getRafalesLength();
		   // The current source's salvo number is used directly as an index into the zone's
		   // salvos, so it must lie between 0 and nbRaf - 1.
		   int salvoId = getCurrentSource().getNumRafale();
		   Reporting reportingSrc =  cz.getRafales(salvoId).getReporting();
		   Reporting reportingDest = null;
		   
		   for (int i=0; i < nbRaf ; i++)
		   {
			   reportingDest = cz.getRafales(i).getReporting();
			   // Comparing by identity skips the source salvo itself, so its reporting is never
			   // copied onto itself.
			   if (reportingDest != reportingSrc)
			   {
				   // recopie du reporting de la rafale courante
				   reportingDest.setEqualTo(reportingSrc);
			   }
		   }
	    }
	    
	    /**
	     * Action active seulement s'il y a au moins 2 sources B-scan simples
	     */
	    @Override
	    public boolean isEnabled()
	    {
	           // Copying settings across salvos only makes sense with at least two simple sources.
	           // With 0 or 1 simple source the action stays disabled.
	           return (getNbSourceMonos() > 1);
	    }
	}

	/**
	 * retourne le nombre de Bscans simples (non integrales)
	 * 
	 * @return le nombre de Bscans simples
	 */
	public int getNbSourceMonos()
    {
		  Source [] srcs = getSources();
		  
		  // A null source array counts as zero simple sources.
		  if (srcs == null) return 0;
		  
		  int nbSources = srcs.length;
		  int count = 0;
		  
          for (int i=0; i < nbSources; i++)
          {
		       // Only non-integral sources are counted. Combined sources that are not integral
		       // count as simple here.
		       if (srcs[i].getSourceIntegraleAllSalvoes() == false) count++;
          }
          
          return count; 
    }
		
	/**
	 * met à jour l'affichage de la palette de couleur de la source courante et de ses paremetres
	 * 
	 * @throws AppliException
	 */
	public void updatePaletteDistance() throws AppliException
	{
		// The method returns early on an empty list or an out-of-range selection.
		if (getSourcesLength() < 1) return;

		int selected = this.getIndexSelected();

		if ((selected <0) || (selected >= getSourcesLength())) return; 

		SourceEx select = (SourceEx) getSources(selected);

		// si c'est une source integrale ...
		if (select.getSourceIntegraleAllSalvoes())
		{
			// Integral sources use the combined colour map handling, and the distance offset logic
			// below is skipped.
			updateCombinatedSourceColorMapTime(select);
			return;
		}

		ResultatAcquisitionEx r = null;		
	    if (M2k.getIhmStatic()!= null 
	    		&& M2k.getIhmStatic().getM2kData()!= null
	    		&& M2k.getIhmStatic().getM2kData().getAcquisition()!= null
	    		&& M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition()!= null)
	    {
	    	r = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
	    }

	    // Without a current acquisition result editor there is no palette to update.
	    if (r == null || r.getCurrentComponentEditor() == null ) return;

	   	if (select == null) return;
	   	
		// positionnement de l'origine de la palette distance
	   	double retardTodisplay = 0d;
		Rafale rafCour = getRafales(select.getNumRafale());
   	    int numPorte = select.getNumPorte();
   	 
   	    // A negative gate number or a missing salvo aborts. A gate number past the gate list skips
   	    // the offset update entirely.
   	    if (rafCour == null || numPorte < 0) return;
   	   	    
   	    ParametresGenerauxEx pgen = (ParametresGenerauxEx) rafCour.getParametresGeneraux();

   	    if (numPorte < pgen.getDefPortes().getPortesLength())
   	    {
   	      /***
   	       * detection de la synchro de l'echantillon 
   	       */
   		  if (pgen.getDefPortes().getPortes(numPorte).getSynchroStart() == 0)
   		  {
   			// prise en compte du retard de numerisation du balayage
   			if (pgen.getPriseEnCompteRetardNumBalayage())
   			{
   				try
   				{
   				   retardTodisplay = pgen.getRetardNumerisationBalayagePts() ;
   				}
   				catch (AppliException exx)
   				{
					// On failure the exception is processed and the offset keeps its default of 0,
					// so the palette is still updated.
					exx.process();
   				}
   			}
   		  }

   		 // decalage de la graduation de la palette distance
		 if (r.getCurrentComponentEditor() instanceof ResultatAcquisitionEditor)
		 {
			((ResultatAcquisitionEditor) r.getCurrentComponentEditor()).getColorMapDist().getVue().displayOffsetPermanentDisplayGraduationV(retardTodisplay, false);
			((ResultatAcquisitionEditor) r.getCurrentComponentEditor()).updateViewerPaletteDistance();
		 }
		 
		 // The static palette editor offset is set on every pass that reaches here, whether or not
		 // the current editor is a ResultatAcquisitionEditor.
		 PaletteEditor.setOffsetDistance(retardTodisplay);
		}
	}
	

	/**
	 * dis si il y a plusieurs salvoes à l'écran
	 * 
	 * @return vrai si il y a plusieurs salvoes à l'écran
	 */
	public boolean isMultiSalvoes()
	{
	    // More than one salvo means multi-salvo. Zero or one does not.
	    if (getRafalesLength() > 1) return true;
	    return false;
	}
		
		/**
		 * retourne le nombre de Bscans combinés (integrables et integrales)
		 * 
		 * @return le nombre de Bscans combinés
		 */
		public int getNbCombinatedSources()
	    {
			  Source source = null;
			  int nb = 0;
			  
	          for (int i=0; i < getSourcesLength (); i++)
	          {
	        	  source = getSources(i);
	        	  // A source is counted only when it is both not integral and combined.
	        	  if (source.getSourceIntegraleAllSalvoes() == false && source.getCombinated()) nb++;
	          }
			  
	          return nb;
		}

	
	/**
     * Action d'affichage et de masquage du compteur de vitesse
     */
    private class SpeedAction  extends DAbstractAction
    {
        /** 
         * serial version UID
         */
        private static final long serialVersionUID = 1L;

        /** 
    	 * indice de l'item montrer
    	 */
        private static final int ITEM_SHOW = 0;

        /** 
    	 * indice de l'item rendre invisible
    	 */
        private static final int ITEM_HIDE = 1;
        
        /** 
         * indice de l'item affiche dans le menu
         */
         private int itemSelected = -1;
        
        /**
         * Constructeur
         */
        public SpeedAction()
        {
        	// initialisation de la propriété icone
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
           // The speedometer icon is loaded from the same images folder as the other actions.
           URL url = cl.getResource(resourcePath + "speedometer.png");
           putValue("SmallIcon" , new ImageIcon(url));

           putValue("ShortDescription" , res.getString("speedometerActionToolTip"));
           // A new action starts in the show state, so the first click shows the meter.
           setItemSelected(ITEM_SHOW);
        }
        
        /**
         * Modifie la valeur de l'item selectionné
         */
        private void setItemSelected(int itemSelected)
        {
        	this.itemSelected = itemSelected;
        }
        
        /**
         * Enclenche l'action d'affichage
         */
        @Override
        protected void doActionPerformed(final ActionEvent e)
        {
            // When the speedometer is not allowed, the user gets a message and the toggle state is
            // left untouched.
            if (isAllow() == false)
            {
       		  MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("available_speedometer"), "Information", JOptionPane.INFORMATION_MESSAGE);
       		  return;
            }
            
            /** Initialisation */
            if (speedManager == null) speedManager = new SpeedManager();
            
            // If the meter was closed by some other path, the next click always shows it again,
            // whatever toggle state was stored.
            if (speedManager.isSpeedOMeterShowing() == false)
            {
            	setItemSelected(ITEM_SHOW);
            }
            
            // The action toggles: a show switches the next click to hide, and a hide switches it
            // back to show.
            switch(itemSelected)
            {
		      case ITEM_SHOW :
                  updateDatas();
                  speedManager.showSpeedOMeter();
                  setItemSelected(ITEM_HIDE);
                  
		        	break;
		      case ITEM_HIDE:
                  speedManager.hideSpeedOMeter();
                  setItemSelected(ITEM_SHOW);
		    	  break;
		    	  
		      default:
		    	  break;
            }
        }
        
        public boolean isAllow()
        {
           // The result is false when there is no scenario. It is true only for a scenario whose
           // primary axis is not time, and replay mode always overrides it to false.
           boolean isAllow = false;

           ScenarioEx s=null;
           if ( (M2k.getIhmStatic() != null) &&  (M2k.getIhmStatic().getM2kData()!= null)
        		 &&  (M2k.getIhmStatic().getM2kData().getAcquisition()!= null)
        		 && (M2k.getIhmStatic().getM2kData().getAcquisition().getScenario() != null))
           {
        	   s = (ScenarioEx) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
           }
           
           if (s != null) isAllow = !s.isPrimaryAxisTime();
           
           
           if (M2k.isRelecture) isAllow = false;
           
           return isAllow;
        }
        
        public void updateDatas()
        {
        	try
        	{
     		   ScenarioEx scenarioEx = getScenarioCour();
     		   
     		   if (scenarioEx == null) return;
     		   
     		   ParametresMecaniqueEx mecaniqueEx = null;
     		   if (M2k.getIhmStatic() != null 
     				   && M2k.getIhmStatic().getM2kData() != null
     				   && M2k.getIhmStatic().getM2kData().getConfigurationDeControle() != null
     				   && M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getParametresMecanique() != null)
     		   {
     			  mecaniqueEx = (ParametresMecaniqueEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getParametresMecanique();
     		   }

     		   if (mecaniqueEx == null) return;
     		   
     		   // The lower bound is always sent as 0. Only the upper bound, the unit and the coder
     		   // data come from the configuration.
     		   double speedMin = 0d;
     		   double speedMax = 0d;
     		   String speedUnit = "";
     		   // These defaults stay in place when there are no coders or no coder matches the
     		   // primary axis name.
     		   int numCoder = 0;
     		   double coeffCoder = 0d;
     		   
     		   String nameCoder = scenarioEx.getTrajPrimaireAxisName();
     		   if (mecaniqueEx.getCoders() != null)
     		   {
        		   CoderEx coderEx = (CoderEx) mecaniqueEx.getCoder(nameCoder);
       		       if (coderEx != null)
       		       {
       		    	  coeffCoder = coderEx.getCoeff();
       		    	  numCoder = coderEx.getInputId();
       		       }
     		   }

     		   Checker checker = new Checker();
     		   checker.check();
     		   
     		   // The upper limit starts from the checker's charge at index 2.
     		   AcqCharge chargeSpeed = checker.getAcqCharge(2);
     		   speedMax = chargeSpeed.getLimitValue();
     		   speedUnit = chargeSpeed.getLimitValueUnitStr();
   		    
     		   if (scenarioEx.isPrimaryAxisTime() == false)
     		   {
     		      // With a scenario whose primary axis is not time and trigger source 0, the
     		      // trajectory speed replaces the checker limit. The unit is then the trajectory
     		      // unit followed by "/s", for example "mm/s".
     		      if (scenarioEx.getTriggerSource() == 0)
     		      {
     		    	speedMax = scenarioEx.getTrajPrimaireObject().getSpeed();
     		        speedUnit = scenarioEx.getTrajPrimaireObject().getUnitIndxVal() + "/s";
     		      } 
     		   }
     		   
     		   checker = null;
     		   speedManager.updateDatas(speedMin, speedMax, speedUnit, numCoder, coeffCoder);
        	}
        	catch (AppliException e)
        	{
				// Any failure here leaves the meter with its previous data. The exception is only
				// printed.
				e.printStackTrace();
			}			
        }
    }
    
    /**
	 * Retourne le gestionnaire de la vitesse en charge de piloter la presence et le display du compteur de vitesse
	 * 
	 * @return un SpeedManager
	 */
	public SpeedManager getSpeedManager()
	{
	   return speedManager;
	}
	
	/**
	 * Met à jour et démarre la gestion du compteur de vitesse
	 * 
	 */
	public void startAndUpdateSpeedManager()
	{
		// Both methods do nothing until the meter has been created by a first click on the action.
		if (speedManager == null || speedAction == null) return;
		speedAction.updateDatas();
		// The data is refreshed even when the meter is not allowed. Only the start depends on
		// isAllow.
		if (speedAction.isAllow())speedManager.startSpeedOMeter();
	}

	/**
	 * Met à jour la gestion du compteur de vitesse
	 * 
	 */
	public void updateSpeedManager()
	{
		if (speedManager == null || speedAction == null) return;
		if (speedAction.isAllow())speedAction.updateDatas();
	}

	
	/**
	 * Stoppe la gestion du compteur de vitesse
	 * 
	 */
	public void stopSpeedManager()
	{
		if (speedManager == null) return;
		speedManager.stopSpeedOMeter();
	}


	/**
	 * Met à jour la vue du speedOMeter
	 */
	public void updateViewSpeedOMeter()
	{
		if (speedManager == null) return;
		
		// The meter is acted on only when its previously recorded state was shown.
		boolean oldShowed =  speedManager.getOldState();
		if (oldShowed)
		{
			// This replays the toggle: a hidden meter is shown again, while a meter that is still
			// showing is hidden. Passing null as the event works because the event is not read.
			if ( speedAction != null && speedAction.isAllow()) speedAction.doActionPerformed(null);		
		}
	}	
	
	/**
	 * 	Met à jour la liste des Data Loss
	 * 
	 * @param dataLossList la liste des Data Loss
	 */
	public void getAllDataLoss (ArrayList dataLossList)
	{
	
		// Data loss is gathered from each source's table models and from their direct children,
		// two levels deep. Entries are appended to the given list, which is not cleared first.
		for(int i=0;i<this.getSourcesLength ();i++)
		{
			for( int j= 0; j< getSources (i).getTableModelSourcesLength();j++)
			{
				((TableModelSourceEx) getSources(i).getTableModelSources(j)).addDataLoss(dataLossList);
				for( int k= 0; k< getSources (i).getTableModelSources(j).getTableModelSourcesLength();k++)
				{
					((TableModelSourceEx) getSources (i).getTableModelSources(j).getTableModelSources(k)).addDataLoss(dataLossList);
				}
			}
		}
	}
	
	/**
	 * Indique si au moins une source non intégrale accepte la correction Bscan
	 * 
	 * @return vrai si la correction Bscan est applicable
	 */
	@Override
	public boolean isBscanCorrectionApplyable()
	{
		int nbSources =  getSourcesLength ();
		SourceEx source;
		
		for(int i = 0; i < nbSources; i++)
		{
			source = (SourceEx)getSources (i);
			// Integral sources are ignored. One accepting non-integral source is enough to return
			// true.
			if (source.getSourceIntegraleAllSalvoes() == false && source.isBscanCorrectionApplyable())
				return true;
		}
		
		return false;
	}

	/**
	 * retourne une source intégrale, si en place, 
	 * sinon null.
	 * Une source intégrale est la dernière source dans la liste
	 * 
	 * @return une source intégrale, si en place, sinon null
	 */
	public Source getSourceIntegrale()
	{
		// An integral source is looked for only in the last position. Any other order returns
		// null.
		if (getSourcesLength() < 1) return null;
		Source source = getSources(getSourcesLength()-1);

		if (source.getSourceIntegraleAllSalvoes() == false) return null;
		
		return source;
	}
	
	/**
	 * Kept lazily created and shared by all callers of this manager.
	 */
	private AnalyseOperateur analyseOperateur=null;
	public AnalyseOperateur getAnalyseOperateur()
	{
		// The operator analysis is created lazily on first request and then reused.
		if (analyseOperateur==null)
		{
			analyseOperateur = new  AnalyseOperateur(this);
		}
		
		return analyseOperateur;
	}
	
	/**
	 * Cache l'éditeur d'analyse
	 */
	public void closeAnalyseEditor()
	{
	   // Hiding does nothing if the analysis was never created.
	   if ( analyseOperateur != null)
	   {
		   analyseOperateur.hideAnalyseEditor();
	   }
	}
	
	/**
	 * Renvoi la factory de l'éditeur d'analyse
	 * 
	 * @return la factory de l'éditeur d'analyse
	 */
	public EditorFactory getAnalyseEditorFactory() 
	{
		
		// The same viewer id is passed to the factory and to the mask lookup, so the mask matches
		// the built editor.
		EditorFactory factory = ((SourceEx) getCurrentSource()).getEditorFactory(176, -1, -1, -1, -1, -1);
		factory.setMask(ViewersReferencesManager.getMaskIdFromUniversalViewerId(176));
		return factory;
	}
	
    /**
     * met à -1 les flags testés afin de déterminer s'il y a changement ou pas de palette de couleur
     */
	private void resetOldFlag()
	{
	    // palette de couleur pour les sources combinees de type balayage q
	    combinatedSourceColorMapTimeRangeMinOld = -1;
	    // -1 is the "no previous value" sentinel, so the next comparison always sees a change.
	    combinatedSourceColorMapTimeRangeMaxOld = -1;
	    
	    // palette de couleur pour les sources combinees de type balayage length
	    combinatedSourceColorMapDepthRangeMinOld = -1;
	    combinatedSourceColorMapDepthRangeMaxOld = -1; 
	}
	
	/**
	 * Retourne l'identifiant de cette source
	 * 
	 * @param source la source recherchée
	 * @return l'identifiant de cette source ou -1 
	 */
	private int getSourceId(Source source)
	{
		for (int i = 0; i < getSourcesLength(); i++)
		{
			// Matching is by identity, not equality. A source that is not in the list gives -1.
			if (getSources(i) == source) return i;
		}

		return -1;
	}

	/*********************************** M2kSourceManager ***********************************/
	
    /**
     * Retourne l'indice identifiant de la source
     * 
     * @param source la source recherchée
     * @return l'indice de la source ou -1
     */
	@Override
	public int getSourceIndex(M2kSource source)
	{
		// A null argument also fails this instanceof test, so null throws rather than returning
		// -1.
		if (source instanceof Source == false ) throw new IllegalArgumentException("the source should be instanceof fr.callarex.sourcemanager.Source !");
		return getSourceId((Source) source);
	}
}

/*
 * Extends the XML-bound M2kData root with load and save behaviour for an acquisition file and the
 * files stored beside it. When the XML reader raises events, xmlEvent checks version
 * compatibility, repairs missing or inconsistent parts such as the parameter block and probe
 * parts, and loads the custom report table before passing the event to the parent class. Saving
 * goes through writeToXmlFileD, which picks a path and then runs write either directly or on a
 * ThreadEnregistrer under a modal progress monitor. write calls writeToXmlFile for the XML and its
 * side files, then moves the temporary acquisition files next to the new file. The inner action
 * classes give the interface save, save-as and close, and the inner listener reacts to application
 * events by stamping the acquisition date and toggling the CAO 2D panels.
 */
package fr.m2m.multi2000.m2kdataextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.application.plugin.SavePlugin;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.acquire.capturemodelextend.ModelBuilder;
import fr.m2m.application.action.CacheStorageMaster;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdata.M2kdataFactory;
import fr.m2m.multi2000.report.reportdataextend.ReportDataEx;
import fr.m2m.multi2000.report.reportdataextend.ReportDataTools;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.alarminput.AlarmInput;
import fr.callarex.alarminput.AlarminputFactory;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.dynamicviewersextend.DynamicViewersEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.probe.ProbeFactory;
import fr.callarex.probe.ProbePart;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * M2kDataEx est une extension de M2kData pour ajouter des operations, lors des
 * evenements xml, ou des fonctions d'enregistrement sur fichier.
 */
public class M2kDataEx extends M2kData implements XmlEventListener {

  /**
   * Trigger modes stored through setModeAcquisitionSurTrigger. The undefined value makes
   * validModeDeclenchement skip its check. The other two come from the hardware trigger option:
   * true gives MODE_DECLENCHEMENT_TRIGGER and false gives MODE_DECLENCHEMENT_CONTINU.
   */
  public final static int MODE_DECLENCHEMENT_UNDEFINED = -1;
  public final static int MODE_DECLENCHEMENT_CONTINU   = 0;
  public final static int MODE_DECLENCHEMENT_TRIGGER   = 1;

  /**
   * Shared bundle that supplies the date patterns, the new-name prefix and the dialog texts used
   * below.
   */
  private final static DresourceBundle res=DresourceBundle.getBundle(M2kDataEx.class);

  /**
   * Per-instance actions returned by getActionsGenerales; they call back into this object, so each
   * data object saves and closes itself.
   */
  private final FichierFermer fichierFermer = new FichierFermer();
  private final FichierEnregistrer fichierEnregistrer = new FichierEnregistrer();
  private final FichierEnregistrerSous fichierEnregistrerSous = new FichierEnregistrerSous();
  /**
   * Filled lazily by getPluginsSupport and marked transient, so Java serialization leaves it out;
   * writeToXmlFile reads the field right after calling that getter.
   */
  private transient PluginsSupport pluginsSupport = null;
  /**
   * The getter hands out this one listener; its handlers read and change this object's
   * configuration.
   */
  private final M2kDataListenerEvent M2kDataListenerEvent = new M2kDataListenerEvent();
  public M2kDataListenerEvent getM2kDataListenerEvent() { return M2kDataListenerEvent; }
  
  /**
   * Passed by write to transfertFichiersBinTmpToAcqui; when true, acquisition files are always
   * copied instead of renamed. Set through forceCopyOnSave(boolean).
   */
  protected boolean forceCopyOnSave=false;
  /**
   * Stays null unless loadReportData runs with the custom-table option enabled and a report loads,
   * or setReportData is called.
   */
  private ReportDataEx reportData=null;	// le tableau de donnees perso pour le report

  // listener pour les evenements de l'application.
 public final class M2kDataListenerEvent extends ApplicationEventListenerDefault {
    /**
     * Private constructor: only the enclosing instance creates the listener.
     */
    private M2kDataListenerEvent() { super(); }
    
    @Override
    public ApplicationEventServer.ApplyEventResult onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus state) {
      // Acts only in the before phase. It stamps the acquisition date with the current date and
      // hour and copies the trigger mode from the hardware option, so an option of true stores 1.
      // A veto on the first setter is printed and skips the second. Null is returned in every
      // phase instead of a result value.
      if(state==ApplicationEventServer.ApplyEventStatus.before) {
        try{
          String s = getDateHourOfDay();
          setDateAcquis(s);
          boolean modeTrigger=M2k.getOptions().getHardOptions().getDeclenchementTrigger();
          int modeDecl=modeTrigger ?MODE_DECLENCHEMENT_TRIGGER :MODE_DECLENCHEMENT_CONTINU;
          setModeAcquisitionSurTrigger(modeDecl);
        } catch(java.beans.PropertyVetoException e) {
          e.printStackTrace();
        }
      }
      return null;
    }

    @Override
    public ApplicationEventServer.ApplyEventResult onLeavingSettingPanel(ApplicationEventServer.ApplyEventStatus state) {
      // Leaving the setting panel deactivates every CAO 2D panel. Entering it, a new multi-salvo
      // setting, and the after phase of changeReglage all reactivate them.
      setModelValid(false);
      return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
   }

    @Override
    public ApplicationEventServer.ApplyEventResult newMultiSalvosSetting(ApplicationEventServer.ApplyEventStatus state) {
      setModelValid(true);
      return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
   }
  
    @Override
    public ApplicationEventServer.ApplyEventResult onEnteringSettingPanel(ApplicationEventServer.ApplyEventStatus state) {
      setModelValid(true);
      return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
   }

    @Override
    public ApplicationEventServer.ApplyEventResult changeReglage(ApplicationEventServer.ApplyEventStatus state) {
      // Only the after phase reactivates the panels, once the new setting is in place; the before
      // phase just reports success.
      if(state==ApplicationEventServer.ApplyEventStatus.after) {
        setModelValid(true);
      }
      return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
   }
    
    /**
     * Walks every regulation, but only control zone 0 of each, and sets the panel state on the CAO
     * 2D model of each salvo that has one. Salvos without a model are skipped, and nothing happens
     * when there is no configuration or no regulation array.
     */
    protected void setModelValid(boolean b) {
      if(getConfigurationDeControle()!=null && getConfigurationDeControle().getReglagesUs()!=null) {
        for(ReglagesUs reg: getConfigurationDeControle().getReglagesUs()) {
          for(Rafale raf: reg.getControle().getControleZones(0).getRafales()) {
            if(raf.getParametresGeneraux().getModelCAO2D()!=null) {
              ((ModelCAO2DEx)raf.getParametresGeneraux().getModelCAO2D()).setPanelActive(b);
            }
          }
        }
      }
    }
  }

  public M2kDataEx() { super(); }
  
  // getter day date & hour date
  public String getDateOfDay() {
    // Formats the current time with the pattern under the bundle key date. setLenient only affects
    // parsing, so it does not change the formatted text. getDateHourOfDay does the same with the
    // dateHour pattern and is the one used to stamp acquisitions.
    String s="";
    long time = System.currentTimeMillis();
    Date currentDate = new Date(time);
    String formatDay = res.getString("date");
    SimpleDateFormat sdf = new SimpleDateFormat(formatDay);
    sdf.setLenient(true);
    s = sdf.format(currentDate);
    return s;
  }

  public String getDateHourOfDay() {
    String s="";
    long time = System.currentTimeMillis();
    Date currentDate = new Date(time);
    String formatDay = res.getString("dateHour");
    SimpleDateFormat sdf = new SimpleDateFormat(formatDay);
    sdf.setLenient(true);
    s = sdf.format(currentDate);
    return s;
  }

  /**
   * The new data name
   */
  public String getNouveauName() {
    // Builds the default name from the text after the last '@' in toString(), prefixed with the
    // nouveau_nom resource. With no '@', lastIndexOf gives -1, indx becomes 0 and the whole string
    // is kept. For a toString of A@1f3, the result is the prefix followed by 1f3. writeToXmlFileD
    // compares paths against this value.
    String name=toString();
    int indx=name.lastIndexOf('@')+1;
    name=res.getString("nouveau_nom")+name.substring(indx);
    return name;
  }
	 
  
  // publication du parametre ?
  public static boolean publicationAutorise = true;

  
 /* -------------------------- gestion fichier xml */

  /**
   * traitements sur les evenements xml, puis appel de la methode parent
   * (sauf en chargement via l'API).
   */
  @Override
  public void xmlEvent(XmlEvent xev) {
    // chargement via l'API : aucun traitement
    if(ApplicationProperty.loadedThroughAPI) {
      // Returning here also skips super.xmlEvent, so no event handling at all runs while the API
      // load flag is set.
      return;
    }
	  
    // Event id 1 runs the checks and repairs below, id 2 records the application versions, and any
    // other id reaches only the parent handler. An exception from either branch is reported
    // through AppliException.process, and the parent handler is still called afterwards.
    try{
      switch(xev.getId()) {
        case 1:
          // detection du plugin de controle d'acquisition
      	  boolean rcPresent = false;
		  // The flag becomes true when the plugin support returns an array for the acquisition
		  // control service, even an empty one; its only effect is to silence the version warning
		  // below.
		  PluginsSupport pluginsSupport=ApplicationServeur.getAppliPluginsSupport();
		  if (pluginsSupport!=null) {
			GenericPlugin [] listPlugin=pluginsSupport.getService(AcquisitionControlePlugin.class);
			if(listPlugin!=null) rcPresent=true;
	    }

	  // verification de la version
      M2kIhmEx root = M2k.getIhmStatic();
      // Reset first, so a file loaded earlier cannot leave the flag set.
      root.setSoftwareOlder(false);
      String versionStr = getVersionStr();
      String versionApp = root.getAppliVersionInterne();
      if (versionApp != null && versionStr != null) {
        // Keeps the part before the first underscore, so 4.2.1_b3 becomes 4.2.1; an underscore at
        // index 0 leaves the string untouched. When the file version compares greater than the
        // application's, the software is flagged older, and a warning is shown unless the
        // acquisition control plugin is present.
        int index = versionApp.indexOf("_");
        if (index > 0) {
          versionApp = versionApp.substring(0, index);
        }
        if (M2k.compareVersions(versionStr, versionApp) > 0) {
          if(!rcPresent) {
	        MJOptionPane.showMessageDialog(null, res.getString("version_incompatible"),
	                                           res.getString("NonCompaTitle"),
	                                           JOptionPane.WARNING_MESSAGE);
          }
          root.setSoftwareOlder(true);
        }
      }

	  // The sampling-by-device hardware option is applied only to control zone 0 of the first
	  // regulation, and only when a regulation exists.
	  if(getConfigurationDeControle().getReglagesUsLength()>0) {
		getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).
			  setSamplingFreqByDevice(M2k.getOptions().getHardOptions().getSamplingByDevice());
	  }

	  // creation du parametre s'il est absent (format de fichier ancien sans la balise parametre).
      if(this.getParametre() == null) {
		  	   this.setParametre(M2kdataFactory.createParametre());
      }
	  ((ParametreEx)this.getParametre()).uploadUnitsGroups();
      getConfigurationDeControle();
      
      // Runs after the parameter block is known to exist. It may create a probe and rebuild its
      // parts to match the salvos of the first regulation.
      checkCoherenceProbe();

      // The static flag is shared by every instance, so turning it off stops this publication for
      // all loads.
      if(publicationAutorise) {
        setDatasAvailable(null);
      }
      // verification des undefined sur les cursors/alarmes/markers
      ((TableModelManagerEx)root.getTableModelManager()).verifPosIndex();
      
	  // load le report
      String fileName = ((XmlReader) xev.getSource()).getXmlFullFileName();
      loadReportData(fileName);

 
      break;
        case 2:
        	// memorisation des versions de l'application avant l'ecriture
              M2kIhm ihm = M2kIhm.getM2kIhm(this); 
              // Without an interface bound to this data, the stored versions stay as they were.
              if(ihm!= null) {
            	  setVersionStr(ihm.getAppliVersion());
                  setVersionStr2(ihm.getAppliVersionInterne());
                  setVersionAcquire(((M2kIhmEx)ihm).getAppliVersionAcquireFull());
              }
        	  break;
        default:
      }
    } catch(Exception e) {
      (new AppliException(e)).process();
    }
    super.xmlEvent(xev);
  }
  
/**
 * Does nothing unless the custom-table option is on. The loaded report, possibly null, replaces
 * any previous one, and a non-null report is linked back to this data.
 */
public void loadReportData( String fileName) {
	
	// l'option r-eglage
if (!M2k.getOptions().getIhmOptions().getSaveAcquiWithCustomTable()) return;

// chargement du bin
reportData=ReportDataTools.loadFileFromM2k(fileName);

// association du report charge a la donnee
if (reportData!= null)
	reportData.setM2kData(this);

}

  /** permet de charger le contenu d'un fichier M2k */
  public static M2kData createFromXmlFile( String cheminDefaultDataInOut, String xmlFileFullPath) throws AppliException {
	  // Reads the file with a fresh class loader after adding the xml extension. A root of another
	  // type raises ClassCastException, which becomes an AppliException naming the path. The
	  // loaded object gets its base name and full path and is marked unchanged. Each save plugin
	  // then reads its own data from the file's directory; a plugin that fails is only logged, so
	  // the load still succeeds.
	  try {
	      XmlClassLoader classLoader=new XmlClassLoader();
	      XmlReader xml=new XmlReader(classLoader);
	      xmlFileFullPath=DFile.addExtension(xmlFileFullPath,"xml");
	      M2kDataEx root=(M2kDataEx)xml.read(xmlFileFullPath);
	      DFile df=new DFile(xmlFileFullPath);
	      root.setM2kDataBaseFileName(df.getName());
	      root.setM2kDataFullFilePath(xmlFileFullPath);
	      TreeNodeDataChangedUtil.setDataChanged(root, false);
	      
	      // lecture et memorisation des infos plugins
	      if(ApplicationServeur.getAppliPluginsSupport() != null) {
	    	  GenericPlugin [] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(SavePlugin.class);
	    	  if(listPlugin != null) {
	    		 DFile dirFiles = new DFile(df.getParentFile());
	    		 for(int i=0; i < listPlugin.length; i++)
	    	    	 try {
	    		        ((SavePlugin)listPlugin[i]).readPluginDatas(dirFiles.toURL());
	    	    	 } catch(Exception aexc) {
	    			    Trace.logDetail("Cannot read " + listPlugin[i].getName());
	    	    	 }
	    	   }
	      }
	     
	      return root;
	    }
	    catch(ClassCastException ec) {
	      throw new AppliException("Le fichier : " + xmlFileFullPath + " n'est pas de type M2kData ou mauvaise version");
	    }
	    catch(java.beans.PropertyVetoException px) {
	      throw new AppliException(px);
	    }
  }

  /**
   * Ecriture du M2kDataEx courant in the File
   */
  public void writeToXmlFile(String xmlFileFullPath) throws AppliException {
	  // Writes the main XML first, then the side files into the same directory: plugin data,
	  // copyFichierCsTmpToFile for each salvo of each regulation, the capture model, the
	  // SourceManager, the dynamic viewers, the setting SourceManager when present, the gradient
	  // palette and the first device's alarm input. A null path means the current file. Any
	  // exception is wrapped in AppliException.
	  try {
		    M2kIhmEx m = (M2kIhmEx)M2kIhm.getM2kIhm(this);
			if(xmlFileFullPath == null) xmlFileFullPath=this.getM2kDataFullFilePath();

		    XmlClassLoader classLoader=new XmlClassLoader();
	
		    // The same class loader later gets the alarm-input DTD added for the second writer.
		    classLoader.parseDtd(M2kdataFactory.getDtdPublicId(), M2kdataFactory.getDtdName());
		    
			DFile df = new DFile(xmlFileFullPath);
		    setM2kDataBaseFileName(df.getName());
		    setM2kDataFullFilePath(xmlFileFullPath);
		    XmlWriter xmlwr = new XmlWriter(classLoader);
		    // Default values are written too, and no backup copy of an existing file at this path
		    // is requested.
		    xmlwr.setWriteDefaultValues(true);
		    xmlwr.setBackupOldFiles(false);
		    xmlwr.write(this,xmlFileFullPath);
		    
		    
		    // enregistrement des infos spécifiques aux plugins
		    if(getPluginsSupport() != null) {
		    	// Reads the field directly; the getter call just above has filled it.
		    	GenericPlugin [] listPlugin = pluginsSupport.getService(SavePlugin.class);
		    	if(listPlugin != null) {
		    	   DFile dirFiles = new DFile(df.getParentFile());
		    	   for(int i=0; i < listPlugin.length; i++) {
		    		   ((SavePlugin)listPlugin[i]).savePluginDatas(dirFiles.toURL());
		    	   }
		    	}
		    }
		    
		    Trace.logDetail("fichier multi2000 enregistré : " + xmlFileFullPath);
		    
		    CivaConfigurationManager civaManaer = CivaConfigurationManager.getInstance();
		    if(getConfigurationDeControle().getReglagesUsLength()>0) {
		    	 ReglagesUs[] reg = getConfigurationDeControle().getReglagesUs();
		    	 
		    	 // Indices i and j identify the regulation and the salvo for each copied file; a
		    	 // regulation whose salvo array is null is skipped.
		    	 for(int i=0; i < reg.length; i++) {
    		    	 Rafale []r = reg[i].getControle().getControleZones(0).getRafales();
    		    	 if(r != null)
    		    		 for(int j=0; j < r.length; j++)
    		    			 civaManaer.copyFichierCsTmpToFile(xmlFileFullPath, i, j,
    		    				 ((RafaleEx)r[j]).getTofdCalibrationPCS());
		    	 }
		    }
		    Trace.logDetail("fichier JChampSon enregistré : " + xmlFileFullPath);
		    
		    // save du fichier CaptureModel associé
		    String captureFile = df.getParent() +
		                      "/CaptureModel.xml";
		    // le modele de capture est construit tout entier sur le modele CEA
		    if (!M2k.isOptionNoCeaDefined())
		    	ModelBuilder.getInstance().saveCaptureModel(captureFile, this, VueDynamique.getModelUs());

		    // save du SourceManager
		    SourceManagerEx sm=(SourceManagerEx)M2k.getIhmStatic().getSourceManager();
		    // A missing SourceManager or DynamicViewers aborts the save here, after the main XML
		    // and the earlier side files have already been written.
		    if(sm==null) throw new AppliException("SourceManager vide");	
	
		    sm.writeToXML(df.getParentFile());
		    Trace.logDetail("fichier SourceManager enregistré");
		    		   
		    // save du DynamicViewers
		    DynamicViewersEx dv=(DynamicViewersEx)M2k.getIhmStatic().getDynamicViewers();
		    if(dv==null) throw new AppliException("DynamicViewers vide");
		    // The static flag is raised only around the viewers' write and lowered right after it.
		    DPanelView2D_M2K.serializationInProgress=true;
		    dv.writeToXML(df.getParentFile());
		    DPanelView2D_M2K.serializationInProgress=false;
		    Trace.logDetail("fichier dynamicViewers enregistré");
		    
		    
		    SourceManagerREx smr=(SourceManagerREx)getConfigurationDeControle().getSourceManagerR();
		    
		    if(smr!=null) {
			     smr.saveDeskAndSource(df.getParentFile());
			     Trace.logDetail("fichier SourceManager Réglage enregistré");
		    }
		    
		    ManagerGradientPaletteEx.saveRootManagerGradientPalette(df.getParentFile()+
		    		             "/gradientPalette.xml");
		    Trace.logDetail("fichier GradientPalette enregistré");

		   	// Only the first device of the chassis is checked for an alarmInput parameter, which
		   	// is written to alarmInput.xml with a new writer.
		   	if(M2kIhm.getM2kIhm(this).getChassis().getAbstractUsMDevicesLength()>0) {
		   		AlarmInput ai = (AlarmInput)M2kIhm.getM2kIhm(this).getChassis().getAbstractUsMDevices(0).getParam("alarmInput");
		   		if(ai!=null) {
		   			classLoader.parseDtd(AlarminputFactory.getDtdPublicId(), AlarminputFactory.getDtdName());
		   			xmlwr = new XmlWriter(classLoader);
		   		    xmlwr.setWriteDefaultValues(true);
		   		    xmlwr.setBackupOldFiles(false);
		   		    xmlwr.write(ai,df.getParentFile().getAbsolutePath()+"/alarmInput.xml");
		   		}
		   	}
		    // Cleared as the last step, so any earlier exception leaves the data marked as
		    // changed.
		    TreeNodeDataChangedUtil.setDataChanged(this, false);

		} catch (Exception exGeneral) {
			throw new AppliException(exGeneral);
		} finally {
		    // Runs even when the save fails: the window title is updated from the current path.
		    // Before any failure point, that path has already been set to the target.
		    String s=(new DFile(getM2kDataFullFilePath())).getParent();
    		M2k m2kNew = (M2k)ApplicationServeur.getApplication();
    		m2kNew.majNameTitle(s);
		}
  
  }
  

  /**
   * Fetched from the application server on first use; a null result is not kept, so later calls
   * ask again.
   */
  private PluginsSupport getPluginsSupport() {
		if(pluginsSupport == null) {
			pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
		}
	   return pluginsSupport; 
  }
  
  /**
   * sauvegarde dans le <code>M2kDataEx</code> courant. r-ealise toutes les actions n-ecessaires avant de sauvergader.
   */
  public boolean writeToXmlFileD(String xmlFileFullPath) throws AppliException {
	  // Saves to the given path, or to the current one when null, without forcing the file chooser
	  // and with the progress monitor.
	  return writeToXmlFileD(xmlFileFullPath, false, true);
  }
  /**
   * Runs write off the calling thread and closes the monitor in finally, whether the write
   * succeeds or fails. Errors are reported here through AppliException.process and do not reach
   * the caller of writeToXmlFileD.
   */
  private class ThreadEnregistrer extends Thread {
	  String xmlFileFullPath;
	  ModalProgressMonitor progressM;
	  public ThreadEnregistrer(String file, ModalProgressMonitor monitorToClose) {
		  xmlFileFullPath=file;
		  progressM=monitorToClose;
	  }
	  public void run() {
		  try {
			  write(xmlFileFullPath);
		  } catch(Exception e) {
			  (new AppliException(e)).process();
		  } finally {		  
			  if(progressM != null) {
				 progressM.close(); 
			  }
		  }
	  }
  }
  
  /**
   * Reads the previous path before writeToXmlFile replaces it with the new one, because
   * transfertFichiersBinTmpToAcqui needs it to find the acquisition files of the earlier save. The
   * transfer runs only when the data holds an acquisition result.
   */
  private void write(String xmlFileFullPath) throws AppliException {
		try {
			String m2kDataFullFilePath = getM2kDataFullFilePath();
			writeToXmlFile(xmlFileFullPath);
			if ((getAcquisition() != null) && (getAcquisition().getResultatAcquisition() != null))
			transfertFichiersBinTmpToAcqui(xmlFileFullPath,m2kDataFullFilePath,forceCopyOnSave);
			
			
		} catch (PropertyVetoException e) {
			  throw new AppliException(e);
		} catch (IOException e) {
		        throw new AppliException(e);
		}
  }
  
 /**
  * Returns true on success or when nothing needs saving, and false when the user cancels the
  * chooser. The early exit needs all three: no path given, no chooser requested and no change
  * recorded. The loop forces the chooser while the path still equals the default new name, so data
  * is never written under that name. The chosen path gets the xml extension; write then runs on a
  * ThreadEnregistrer under a modal monitor, or directly when withProgressMonitor is false.
  */
 public boolean writeToXmlFileD( String xmlFileFullPath, boolean allowFileNameSelection, boolean withProgressMonitor) throws AppliException {
    try {
    	// rien a enregistrer si les donnees n'ont pas ete modifiees
    	if(xmlFileFullPath == null && !allowFileNameSelection && !TreeNodeDataChangedUtil.isDataChanged(this)) {
    		return true;
    	}
    	
       	if(xmlFileFullPath==null)
       		xmlFileFullPath=this.getM2kDataFullFilePath();
       	do {
       		if(getNouveauName().equals(xmlFileFullPath)) {
       			allowFileNameSelection=true;
       		}
	        if(allowFileNameSelection) {
	            // File Chooser
	        	String s=((M2kIhmEx)M2kIhm.getM2kIhm(this)).getDirSave();
	        	File inout=new File(s);
	        	// The save directory is created when missing, before the chooser opens there.
	        	if(!inout.exists()) inout.mkdirs();

		        String [] filterData = {"*.acquire_app", "*.acquire_data"};
	            xmlFileFullPath=DJFileChooser.chooseFileAccessoryShowDirectory(((M2kIhmEx)M2kIhm.getM2kIhm(this)).getDirSave(),
	            filterData, res.getString("fileM2k"), res.getString("enregistrerSous"), null, null,
	            null, res.getString("enregistrer"), true);
	            if(xmlFileFullPath == null) {
	                return false;
	            }
	        }
       	} while(getNouveauName().equals(xmlFileFullPath)); 
       // ajout de l'extension xml
       xmlFileFullPath=DFile.addExtension(xmlFileFullPath,"xml");
       
       // ecriture dans un thread avec moniteur de progression
       	if(withProgressMonitor) {
       		ModalProgressMonitor progressM=null;
       		progressM=new ModalProgressMonitor(ApplicationServeur.getApplication().getMainComponent(), res.getString("enregistrer"),
       				"", res.getString("encours"), 1, 3);
       		progressM.setMillisToDecideToPopup(0);
       		progressM.setMillisToPopup(100);
       		// Indeterminate mode with the cancel button turned off; the fixed progress of 2 within
       		// 1..3 is not updated during the write.
       		progressM.setIndeterminate(true);
       		progressM.setButtonCancel(false);
       		progressM.setProgress(2);
    	   	ThreadEnregistrer thr=new ThreadEnregistrer(xmlFileFullPath, progressM);
    	   	thr.setPriority(4);
    	   	thr.start();
       		// Waits on the monitor, which ThreadEnregistrer closes in its finally block when the
       		// write ends.
       		progressM.waitEnd();
       	} else {
       		write(xmlFileFullPath);
       	}
    	
    	
   } catch (Exception exGeneral) {
     throw new AppliException(exGeneral);
  }
  return true;
 }  
 
 /**
  * Moves or copies the acq_-prefixed acquisition files into an acq_files directory beside the
  * saved XML. The source is the application temp directory. When that holds none, the source
  * becomes the acq_files directory of the previous save, but only if that save's directory ends in
  * .acquire_data or .m2k. Renaming is used only when the source is the temp directory and copying
  * is not forced; otherwise files are copied and directories skipped.
  */
 private void transfertFichiersBinTmpToAcqui(String xmlFile, String m2kDataFullFilePath, boolean forceCopie) throws PropertyVetoException, IOException {		       
         String acqFilesDirectory="/acq_files";
         

         FilenameFilter filter=null;
         
         M2k m = (M2k)ApplicationServeur.getApplication();
         
         String pathAcqui = m.getTmpDir();
         File f = new File(pathAcqui);
         
         
         // Copie les fichiers de "pathAcqui" dans un directory de l'acquisition sauvegard-ee
         class FilterEx implements FilenameFilter {
             /**
              * Accepts any entry, file or directory, whose name starts with acq_.
              */
             public boolean accept(File dir, String name) { 
                if(name.startsWith("acq_")) return true;
                
                return false; 
             } 
          }
         File [] tabF  = f.listFiles(new FilterEx());
         if(tabF== null || tabF.length <= 0)
         {
        	 // pas de fichiers temporaires : reprise des fichiers de l'acquisition precedente
        	 if(m2kDataFullFilePath == null) return;
        	 // Example: a previous file at runs/x.acquire_data/a.xml gives runs/x.acquire_data,
        	 // which passes the suffix check, so its acq_files subfolder becomes the source.
        	 String sNameOldConfig = (new DFile(m2kDataFullFilePath)).getParent();
        	 if(!sNameOldConfig.endsWith(".acquire_data") &&
        		!sNameOldConfig.endsWith(".m2k")) sNameOldConfig=null;
		     if(sNameOldConfig==null) return;
		     pathAcqui = sNameOldConfig+"/acq_files";
		     f = new File(pathAcqui);
		     if(!f.exists()) return;
		     filter = new FilterEx();
		     tabF  = f.listFiles(filter);
		     if(tabF== null || tabF.length <= 0)
		    	 return;
         }

         // The destination starts as the directory of the new XML. The next check compares it with
         // the source path, ignoring case, before acq_files is appended.
         f = new DFile(xmlFile);
         String dirToCopy = f.getParent();
         
         // c'est deja l'acquisition courante
         if(pathAcqui.compareToIgnoreCase(dirToCopy) == 0) return;
         	
         // on peut renommer plus rapide ... le repertoire est tmpdir
         boolean rename = true;
         // Renaming stays allowed only while the source is still the temp directory; files of an
         // earlier save are copied, so that save keeps them.
         if(pathAcqui.compareToIgnoreCase(m.getTmpDir()) != 0) rename = false;
         // on force si on sauve plusieurs fois ailleurs.
         if(forceCopie) rename = false;

         dirToCopy = dirToCopy+acqFilesDirectory;
         f = new DFile(dirToCopy);
         f.mkdirs();
         // Called once the destination exists and before any file is moved, with the destination
         // first and then the source directory.
         CacheStorageMaster.applySaveConfiguration(dirToCopy,pathAcqui);
            
         for(int i = 0; i < tabF.length; i++) {
	        	 String destDirName = tabF[i].getParent();
	        	 DFile destDir = new DFile(destDirName);
	        	 // Entries already in the destination directory are skipped, compared in lower
	        	 // case.
	        	 if(destDir.getAbsolutePath().toLowerCase().equals(dirToCopy.toLowerCase())) continue;
	        	 	
	        	 String dest = dirToCopy+"/"+DFile.getName(tabF[i].getAbsolutePath());
	        	 DFile fd = new DFile(dest);
	        	 // An existing file of the same name is deleted first, so the rename or copy can
	        	 // put the new one in place.
	        	 if(fd.exists()) fd.delete();

	        	 if(rename) {
	        		 boolean copy=true;
	        		 // on peut se planter si les repertoires sont sur differents disques !!
	        		 if(pathAcqui.regionMatches(true,0,fd.getAbsolutePath(),0,1)) {
	        			 copy=!tabF[i].renameTo(fd);
	        		 }
		        	 if(copy) {
		        		 DFile fsour = new DFile(tabF[i]);
		        		 fsour.copyTo(fd);
		        	 }
	        	 } else if(!tabF[i].isDirectory()) {
	        		 // Without rename, only plain files are copied; acq_ subdirectories are left
	        		 // behind.
	        		 DFile fsour = new DFile(tabF[i]);
	        		 fsour.copyTo(fd);
	        	 }
         }
 }
 
/**
 * True only when getAcquiFilesOlder42 finds at least one .bin file, since that method returns null
 * instead of an empty array.
 */
public boolean hasAcquiFilesOlder42() {
	 File [] tabF  = getAcquiFilesOlder42();
	 if(tabF==null) return false;
	 return true;
}

/**
 * Lists the .bin files in the M2kConfig_files folder beside the data file. Returns null when the
 * data has no path, the folder is missing, or no file matches.
 */
public File[] getAcquiFilesOlder42() {
    if(getM2kDataFullFilePath() == null) return null;
	String acqDirectory = new DFile(this.getM2kDataFullFilePath()).getParent();
	
	acqDirectory = acqDirectory+"/M2kConfig_files";
	File f = new File(acqDirectory);
	if(!f.exists()) return null;
	
	class FilterEx implements FilenameFilter {
        public boolean accept(File dir, String name) { 
           	 if (name.endsWith(".bin")) { 
       	      return true; 
       	  	 } else { 
       	   	  return false; 
       	  }	 
        } 
     }
	File [] tabF  = f.listFiles(new FilterEx());
	if(tabF== null || tabF.length <= 0) return null;
	
	return tabF;
}

/**
 * Same lookup as getAcquiFilesOlder42 in the same folder, but for names ending in .xcs, with the
 * same null results.
 */
public File[] getCsFieldsComputing() {
    if(getM2kDataFullFilePath() == null) return null;
	String acqDirectory = new DFile(this.getM2kDataFullFilePath()).getParent();
	
	acqDirectory = acqDirectory+"/M2kConfig_files";
	File f = new File(acqDirectory);
	if(!f.exists()) return null;
	class FilterEx implements FilenameFilter {
        public boolean accept(File dir, String name) { 
           	 if (name.endsWith(".xcs")) { 
       	      return true; 
         	  	 } else { 
       	   	  return false; 
       	  }	 
        } 
     }
	File [] tabF  = f.listFiles(new FilterEx());
	if(tabF== null || tabF.length <= 0) return null;
	
	return tabF;
}

  /* -------------------------- gestion des actions */

  private DAbstractAction supportActionList[];
  // gestion des actions de l'ihm
  public DAbstractAction [] getActionsGenerales() {
    // Builds the array once, in the order save, save-as, close, and reuses it. Each call refreshes
    // the enabled state: save only while the data has unsaved changes, save-as always. Close keeps
    // the state set in its constructor.
    if(supportActionList==null) {
      supportActionList=new DAbstractAction[3];
      int i=0;
      supportActionList[i++]=fichierEnregistrer;
      supportActionList[i++]=fichierEnregistrerSous;
      supportActionList[i++]=fichierFermer;
    }
    boolean modified = TreeNodeDataChangedUtil.isDataChanged(this);
    fichierEnregistrer.setEnabled(modified);
    fichierEnregistrerSous.setEnabled(true);
    return supportActionList;
  }


  // gestion des actions de l'ihm
  public DAbstractAction [] getActionsIhm() {
    // Returns the same shared array, so its enabled states are refreshed here too.
    return getActionsGenerales();
  }


  /**
   * Saves to the current path with the progress monitor; when nothing changed, writeToXmlFileD
   * returns at once. Errors are reported, not rethrown.
   */
  protected class FichierEnregistrer extends DAbstractAction {
    FichierEnregistrer()  {
      super("Enregistrer");
      setEnabled(true);
    }

    protected void doActionPerformed(ActionEvent e) {
      try{
    	writeToXmlFileD(null);
      } catch(AppliException ae) {
        ae.process();
      }
    }

 }

 /**
  * Always opens the file chooser because allowFileNameSelection is true, so the unchanged-data
  * shortcut does not apply.
  */
 protected class FichierEnregistrerSous extends DAbstractAction {
    FichierEnregistrerSous()  {
      super("Enregistrer sous...");
      setEnabled(true);
    }

    protected void doActionPerformed(ActionEvent e) {
      try{
        writeToXmlFileD(null,true,true);
      } catch(AppliException ae) {
	    ae.process();
      }
    }
 }
 
 /**
  * Stops every chassis device when the chassis is connected, closes all coders of the mechanical
  * parameters, then closes the CMR when connected and present. The device and CMR steps are
  * skipped when no interface is bound to this data; the coders are closed either way.
  */
 public void stopHard() throws AppliException {
	// -- stop de l'acquisition, des codeurs et du CMR
    	M2kIhm m2ki = M2kIhm.getM2kIhm(this);
    	if(m2ki != null) {
    		if(m2ki.getChassis().getConnected() && m2ki.getChassis().getAbstractUsMDevicesLength() > 0) {
    			for(int i=0; i < m2ki.getChassis().getAbstractUsMDevicesLength(); i++) {
    				  ((ChassisEx)m2ki.getChassis()).getAbstractUsMDevices(i).stop();
    		 }
    		}
    	}
    		 
    		Coder [] tabC = null; 
    		if(getConfigurationDeControle() != null && getConfigurationDeControle().getParametresMecanique() != null ) 
    		{
    			tabC = getConfigurationDeControle().getParametresMecanique().getCoders();
    		}
    		if(tabC != null) {
    			for(int i=0; i < tabC.length; i++) {
    				((CoderEx)tabC[i]).close();
    			}
    		}
    		
    	if(m2ki != null) {
    		if(m2ki.getChassis().getConnected()) {
    			if(((ChassisEx)m2ki.getChassis()).getCmr() != null)
    				((ChassisEx)m2ki.getChassis()).getCmr().closeCMR();
    		}
    	}
 }
 
 /**
  * Asks for confirmation only when the data changed, and does nothing if refused. Then, in order,
  * it stops the hardware, raises XmlEvent id 4, revokes the data and detaches it from the
  * interface. Unless the API load flag is set, that event reaches only the parent handler.
  */
 protected class FichierFermer extends DAbstractAction {
    FichierFermer()  {
      super("Fermer");
      setEnabled(true);
    }

    protected void doActionPerformed(ActionEvent e) {
      try{
	      boolean modified = TreeNodeDataChangedUtil.isDataChanged(M2kDataEx.this);
          if(modified) {
             if(!DJOptionPane.OkWarningDialog(null,res.getString("dataChangedMessage"))) return;
          } 
          stopHard();
  	      M2kDataEx.this.xmlEvent(new XmlEvent(this, 4));
  	      M2kDataEx.this.revokeDatas();
          // -- remet  l'ihm dans son etat initial
          M2kIhm.getM2kIhm(M2kDataEx.this).setM2kData(null);
          Trace.logDetail("fermé : "+M2kDataEx.this.getM2kDataFullFilePath());
      } catch(Exception exGeneral) {
          (new AppliException(exGeneral)).process();
      }
    }

 }


    
    /**
     * Turns an integer version into dotted text. 0 is read as 100, giving 1.0.0, and 425 gives
     * 4.2.5. With four digits, the last two join the third field, so 4213 gives 4.2.13. Negative
     * values throw IllegalStateException; other lengths, such as 42 or 10000, throw
     * UnsupportedOperationException.
     */
    public void setVersionStr(int oldVersion) throws PropertyVetoException {
    	if(oldVersion<0)
    		throw new IllegalStateException("unexpected M2kData version number! : "+oldVersion);
    	
    	if(oldVersion==0)
    		oldVersion=100;

    	String oldVersionStr=new Integer(oldVersion).toString();
    	int ln=oldVersionStr.length();
    	
    	// 3 ou 4 chiffres
    	if(ln!=3 && ln!=4)
    		throw new UnsupportedOperationException("version format not supported : "+oldVersion);

    	StringBuffer sb=new StringBuffer();
    	int i=0;
    	sb.append(oldVersionStr.charAt(i++)).append('.');
    	sb.append(oldVersionStr.charAt(i++)).append('.');
    	sb.append(oldVersionStr.charAt(i++));
    	
    	if(ln==4)
        	sb.append(oldVersionStr.charAt(i));

    	super.setVersionStr(sb.toString());
    }
    
    
    /**
     * retourne les reglages de la configuration de controle.
     */
    public ArrayList<ReglagesUsEx> getAllReglagesUS() {

   	 // Casts each regulation to ReglagesUsEx in array order and returns an empty list when the
   	 // configuration has no regulation array.
   	 ArrayList<ReglagesUsEx> al=new ArrayList<ReglagesUsEx>();
   	 ReglagesUs[] tabReg=getConfigurationDeControle().getReglagesUs();
   	 ReglagesUs regCour=null;
   	 if(tabReg!=null) {
   		 for(int i=0, n=tabReg.length; i<n; i++) {
   			 regCour=tabReg[i];
   			 al.add((ReglagesUsEx)regCour);
   		 }
   	 }
   	 
   	 return al;
    }
    
    /**
     * met a jour les infos appareil de l'acquisition avec celles de la donnee.
     */
    public void resetDeviceInfos() {
    	// Copies the device number and type into the fields below, then copies them with the
    	// channel count into the acquisition. A veto is printed, and the setters after it do not
    	// run.
    	setDeviceIdFromConfig(getNumAppareil());
    	setDeviceTypeFromConfig(getTypeAppareil());
    	try{
	        getAcquisition().setDeviceType(getTypeAppareil());
	        getAcquisition().setDeviceSerial(getNumAppareil());
	        getAcquisition().setDeviceNbVoies(getNbVoiesNum());
    	} catch(PropertyVetoException pve) {
    		pve.printStackTrace();
    	}
    }
    
  // pour pouvoir verifier les acquisitions.
  // on conserve le num de device ainsi que son type
    private int deviceIdFromConfig=-1;
    /**
     * A negative stored id, the initial -1, means none was recorded, so the current device number
     * is returned instead; the type getter below follows the same rule.
     */
    public int getDeviceIdFromConfig() {
    	if(deviceIdFromConfig<0) return getNumAppareil();
    	return deviceIdFromConfig;
    }
    public void setDeviceIdFromConfig(int id) { deviceIdFromConfig=id; }

    private int deviceTypeFromConfig=-1;
    public int getDeviceTypeFromConfig() {
    	if(deviceTypeFromConfig<0) return getTypeAppareil();
    	return deviceTypeFromConfig;
    }
    public void setDeviceTypeFromConfig(int type) { deviceTypeFromConfig=type; }

    
    
/**
 * Compares the trigger mode saved in the file with the hardware option and, on a mismatch, offers
 * to switch the chassis to the file's mode. Nothing is checked when the file mode is undefined or
 * isDeviceTypePanther is true for the first device. Example: an option of true gives 1; a file
 * holding 0 builds the continu message, and answering yes calls setDeclenchementTrigger(false).
 */
public void validModeDeclenchement() {
	  
	  boolean modeTriggerConfig = M2k.getOptions().getHardOptions().getDeclenchementTrigger();
      
      int modeDeclConfig = modeTriggerConfig ?MODE_DECLENCHEMENT_TRIGGER :MODE_DECLENCHEMENT_CONTINU;
      
      int modeFile = getModeAcquisitionSurTrigger();
      
      if(modeFile == MODE_DECLENCHEMENT_UNDEFINED) 
      	return;
      
      if(ChassisServerEx.isDeviceTypePanther(M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getType()))
    	  return;
      
      
      if(modeFile != modeDeclConfig)
      {
      	 String message = res.getString("mode_trigger_different");
      	 if(modeFile == MODE_DECLENCHEMENT_CONTINU)
      		 message += " "+res.getString("continu");
      	 else
         	 message += " "+res.getString("sur_trigger");
      	
      	 message += "?";
      	 int result = JOptionPane.showOptionDialog(null,
      			 								   message, 
	                                               res.getString("NonCompaTitle"),
	                                               JOptionPane.YES_NO_OPTION,
	                                               JOptionPane.QUESTION_MESSAGE,
	                                               null,null,null);
      	 if(result == JOptionPane.YES_OPTION)
      	 {
      		 try {
      		    boolean modeFileBool = modeFile==MODE_DECLENCHEMENT_TRIGGER;
      		    M2k.getIhmStatic().getChassis().setDeclenchementTrigger(modeFileBool);
      		 } catch (PropertyVetoException pve)
      		 {
      		    new AppliException(pve).process();
      		 }
      	 }
      }
  }

/**
 * Brings the probe in line with the first regulation's salvos. Each part not yet marked coherent
 * and not using an external file gets a first element equal to the salvo's minimum reception
 * element. Its element count becomes max minus min, rounded up to a multiple of 32. It is then
 * marked coherent, so later calls skip it unless the parts are rebuilt. Example: min 10, max 50
 * gives 40, rounded to 64.
 */
private void checkCoherenceProbe() throws PropertyVetoException {
    
	M2kIhmEx root = M2k.getIhmStatic();
	ConfigurationDeControle cdc = getConfigurationDeControle();
    if(cdc == null) return;
	
	ProbeEx probe = (ProbeEx)cdc.getProbe();
    // A missing probe is only created when the chassis has at least one device. With no device and
    // no probe, probe stays null and the part-count check below is skipped.
    if(probe == null) {
        if(root.getChassis().getAbstractUsMDevicesLength() > 0) {
          probe = (ProbeEx)ProbeFactory.createProbe();
          probe.setNbElement(0);
          cdc.setProbe(probe);
        }
      }
      if(cdc.getReglagesUsLength() == 0) return;
      if(probe == null) return;
      
      Rafale [] tabR = cdc.getReglagesUs(0).getControle().getControleZones(0).getRafales();
      // When the part count differs from the salvo count, the parts are replaced by one new part
      // for every salvo.
      if(probe.getProbePartsLength() != tabR.length) {
        probe.setProbeParts(null);
        for(int i=0; i < tabR.length; i++) {
          ProbePart pp = ProbeFactory.createProbePart();
          probe.addProbeParts(pp);
        }
      }
      // nombre d'elements arrondi au multiple de 32 superieur
      for(int i=0; i < tabR.length; i++) {
        // Index i is valid because the part count was just made equal to the salvo count.
        ProbePart pp = probe.getProbeParts(i);
        if(!pp.getCoherenceTraducteur() && !pp.getExternalFileUsed()) {
          int min = ((RafaleEx)tabR[i]).getPastilleMinRecep();
          int nbPastille = ((RafaleEx)tabR[i]).getPastilleMaxRecep() - min;
          if(nbPastille % 32 != 0) nbPastille = (nbPastille / 32 + 1) * 32;
          // The first element is the minimum reception element, both counted from 0.
          pp.setFirstElement(min);
          // The count is changed through the probe only when it differs from the rounded value.
          if(pp.getNbElement() != nbPastille) probe.setNbElementToPart(pp, nbPastille);
          pp.setCoherenceTraducteur(true);
        }
      }
    
      
   }

/**
 * Sets the flag read by write, forcing copies instead of renames on later transfers.
 */
public void forceCopyOnSave(boolean b) {
  forceCopyOnSave=b;
}

/**
 * Null until a report is loaded or set.
 */
public ReportDataEx getReportData() {
	return reportData;
}

public void setReportData(ReportDataEx reportData) {
	this.reportData = reportData;
}
}

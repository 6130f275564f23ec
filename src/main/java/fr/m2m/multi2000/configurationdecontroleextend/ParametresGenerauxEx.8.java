package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ModelCAO2D;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleinterface.ITreatment;
import fr.m2m.tools.IKeyBoard;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.MultiXBF;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.RecepteurVariable;
import fr.callarex.filtreihmsave.FiltreIhmSave;
import fr.callarex.filtreihmsave.FiltreihmsaveFactory;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihmextend.M2kIhmEx;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

    public class ParametresGenerauxEx extends ParametresGeneraux implements AdvancedPropertyChangeSupport, GainConsumer, M2mUnitConverter, IKeyBoard
    {
      private static final DresourceBundle res = DresourceBundle.getBundle(ParametresGenerauxEx.class);
      private MS8UsMDevice appareil = null;

      private class TreatmentSave extends DAbstractAction
      {

        TreatmentSave()
        {
          ClassLoader cl = getClass().getClassLoader();
          String resourcePath = "fr/callarex/images/";
          URL url = cl.getResource(resourcePath + "Save24.gif");
          ImageIcon icone = null;
          icone = new ImageIcon(url);
          putValue(SMALL_ICON, icone);
          putValue(AbstractAction.ACTION_COMMAND_KEY, ParametresGenerauxEx.this.toString());
        }

        @Override
        protected void doActionPerformed(ActionEvent e)
        {

          // With no current treatment nothing is saved and the user is warned.
          if(getTreatmentCour() != null)
          {
            getTreatmentCour().save();
          }
          else
          {
            MJOptionPane.showMessageDialog(null, res.getString("noTreatment"), "Warning",
                                          JOptionPane.WARNING_MESSAGE);
          }

        }
      }

      private ITreatment getTreatmentCour()
      {

        // Every id, 0 included, gives no treatment, so the save action always shows the warning.
        switch(getTreatmentDisplayedId())
        {
          case 0:
          {
            return null;
          }
    
    
          default:
          {
            return null;
          }
        }

      }

      private class ResetFiltre extends DAbstractAction
      {

          protected ResetFiltre()
          {
            super();
                  putValue(NAME, "Reset");
                  putValue(SHORT_DESCRIPTION,res.getString("editCoeffToolTip"));
                  putValue(ACTION_COMMAND_KEY, ParametresGenerauxEx.this.toString());

          }
          @Override
          protected void doActionPerformed (ActionEvent e){
              // Turns off averaging, channel average, compression, subtraction filter and noise
              // cancellation on the active control, and sets filter types 0 to 3 back to 0; any
              // other filter type is kept.
              M2kIhmEx ihm = (M2kIhmEx)M2k.getIhmStatic();
              ControleEx controle = (ControleEx)((ConfigurationDeControleEx)ihm.getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
              if (controle.getCurrentMoyennageActif()){
                  try{
                  controle.setCurrentMoyennageActif(false);
                  }catch(PropertyVetoException ee){
                    ee.printStackTrace();
                  }
              }
              if (controle.getCurrentAverageChannelEnable()){
                try{
                  controle.setCurrentAverageChannelEnable(false);
                  }catch(PropertyVetoException ee){
                    ee.printStackTrace();
                  }
              }
              if (controle.getCurrentCompressionActif()){
                try{
                  controle.setCurrentCompressionActif(false);
                  }catch(PropertyVetoException ee){
                    ee.printStackTrace();
                  }
              }
              // Only filter types 0 to 3 are reset; a larger type value is left unchanged.
              if (controle.getCurrentTypeFiltre()==0 || controle.getCurrentTypeFiltre()==1 || controle.getCurrentTypeFiltre()==2 || controle.getCurrentTypeFiltre()==3){
                try{
                  controle.setCurrentTypeFiltre(0);
                  }catch(PropertyVetoException ee){
                  ee.printStackTrace();
                  }
              }
             if (controle.getFiltreSoustractionEnabledCour()){
                try{
                  controle.setFiltreSoustractionEnabledCour(false);
                  }catch(PropertyVetoException ee){
                    ee.printStackTrace();
                  }
              }
              if (controle.getCurrentNoiseCancelationActive()){
                  try{
                  controle.setCurrentNoiseCancelationActive(false);
                  }catch(PropertyVetoException ee){
                    ee.printStackTrace();
                  }

              }
          }
      }

        private class OpenFiltre extends DAbstractAction{
            OpenFiltre() {
              ClassLoader cl = getClass().getClassLoader();
              String resourcePath = "fr/callarex/images/";
        URL url = cl.getResource(resourcePath +"Open24.gif");
        ImageIcon icone = null;
        icone = new ImageIcon(url);

              putValue(SMALL_ICON, icone);
              putValue(Action.ACTION_COMMAND_KEY, ParametresGenerauxEx.this.toString());
            }
            @Override
            protected void doActionPerformed(ActionEvent arg0) {
              try{
                M2k m= (M2k)ApplicationServeur.getApplication();
                  boolean continuer = true;
                  DFile file = null;
                  // The dialog opens again as long as the chosen file does not exist and the user
                  // accepts retrying; cancel in either dialog leaves without loading.
                  while(continuer == true ){
                      continuer = false;
                      // The desk and filters folders are created when missing, so the chooser
                      // always opens on an existing folder.
                      String dataDir = m.getDataDir() + "/desk";
                      file = new DFile(dataDir);
                      if( ! file.exists())
                          file.mkdir();
                      dataDir += "/filters";
                      file = new DFile(dataDir);
                      if( ! file.exists())
                          file.mkdir();
                      // The directory flag is static and shared; it is cleared only for this
                      // chooser and set back afterwards. It is not restored if the chooser throws.
                      DJFileChooser.directoryShowFlag =false;
                      String xmlFileFullPath =  DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml",
                        "m2m", "open", null, null, null, "open", true);
                      DJFileChooser.directoryShowFlag =true;
                      if (xmlFileFullPath==null){
                          return;
                      }
                      // The xml extension is added, so a name typed without it still finds the
                      // file.
                      xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
                      file = new DFile(xmlFileFullPath );
                      if(! file.exists()) {
                          int ok = MJOptionPane.showConfirmDialog(
                                ApplicationServeur.getMainComponent(), "fileNotFound", "Question", JOptionPane.OK_CANCEL_OPTION);
                          if(ok == JOptionPane.OK_OPTION)
                                continuer = true;
                          else return;
                    }
                }
                if (file.exists()){

                    XmlClassLoader classLoader = new XmlClassLoader();
                    java.util.HashMap publicIdMap = new java.util.HashMap();
                    // Both the short and the versioned public ids of the saved filter DTD map to
                    // the current DTD, so files written with either header can be read.
                    publicIdMap.put("-//FR.MULTI2000//DTD filtreihmsave//FR", FiltreihmsaveFactory.getDtdPublicId());
                    publicIdMap.put("-//FR.MULTI2000//DTD filtreihmsave.filtreihmsave_1_0//FR", FiltreihmsaveFactory.getDtdPublicId());
                    classLoader.setPublicIDToPublicIDMap(publicIdMap);
                    XmlReader read = new XmlReader(classLoader);
                    FiltreIhmSave filtreIhmSave = (FiltreIhmSave)read.read(file.getAbsolutePath());
                    M2kIhmEx ihm =(M2kIhmEx) M2k.getIhmStatic();
                    ControleEx controle = (ControleEx)((ConfigurationDeControleEx)ihm.getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
                    controle.setCurrentMoyennageActif(filtreIhmSave.getMoyennageActif());
                    controle.setCurrentMoyennage(filtreIhmSave.getMoyennage());
                    controle.setCurrentCompressionActif(filtreIhmSave.getCompressionActif());
                    controle.setCurrentTauxHF(filtreIhmSave.getTauxHF());
                    controle.setCurrentTauxRedresse(filtreIhmSave.getTauxRedresse());
                    controle.setCurrentAverageChannelEnable( filtreIhmSave.getAverageChannelEnable());
                    controle.setCurrentValFiltreAverageChannelComboValue(String.valueOf(filtreIhmSave.getAverageChannelValue()));
                    // Subtraction and FIR blocks are optional in the file; when missing, the
                    // current control values are kept.
                    if(filtreIhmSave.getFiltreSoustraction()!=null){
                        controle.setFiltreSoustractionEnabledCour((filtreIhmSave.getFiltreSoustraction()).getEnabled());
                    }
                    if(filtreIhmSave.getFiltresFir()!=null){
                      controle.setCurrentFreqCoupurePasseBasMhz(filtreIhmSave.getFiltresFir().getFreqCoupurePasseBasMhz());
                      controle.setCurrentFreqCoupureBasPasseBandeMhz(filtreIhmSave.getFiltresFir().getFreqCoupureBasPasseBandeMhz());
                      controle.setCurrentFreqCoupureHautePasseBandeMhz(filtreIhmSave.getFiltresFir().getFreqCoupureHautePasseBandeMhz());
                      controle.setCurrentFreqEnveloppeMhz(filtreIhmSave.getFiltresFir().getFreqEnveloppeMhz());
                      // The filter type is set after the cutoff frequencies, so it applies with
                      // the loaded frequencies already in place.
                      controle.setCurrentTypeFiltre(filtreIhmSave.getFiltresFir().getTypeFiltre());
                    }
                    controle.setCurrentNoiseCancelationActive(filtreIhmSave.getNoiseCancelationEnable());
                    controle.setCurrentNoiseCancelationThreshold(filtreIhmSave.getNoiseCancelationThreshold());
                }
                }catch(Exception ex){
                    // Any failure while choosing, reading or applying goes through AppliException;
                    // values set before the error stay applied.
                    new AppliException(ex).process();
                }
            }

        } // fin classe OpenFiltre

        private class SaveFiltre extends DAbstractAction{
            SaveFiltre() {
              ClassLoader cl = getClass().getClassLoader();
              String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath +"Save24.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
                  putValue(SMALL_ICON, icone);
          putValue(Action.ACTION_COMMAND_KEY, ParametresGenerauxEx.this.toString());

            }
            @Override
      protected void doActionPerformed(ActionEvent arg0) {

        try{
                DFile file = null;
                boolean save = true;
                M2k m= (M2k)ApplicationServeur.getApplication();
                String dataDir = m.getDataDir() + "/desk";
                file = new DFile(dataDir);
                if (!file.exists())
                    file.mkdir();
                dataDir += "/filters";
                file = new DFile(dataDir);
                if (!file.exists())
                    file.mkdir();
                DJFileChooser.directoryShowFlag =false;
                String xmlFileFullPath =  DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml","m2m", "enregistrer_sous", null, null, null, "enregistrer_sous", true);
                DJFileChooser.directoryShowFlag =true;
                if (xmlFileFullPath==null){
                    return;
                }
                // The extension is added before the existence test, so the overwrite prompt checks
                // the file that will actually be written.
                xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
                file = new DFile(xmlFileFullPath);
                String name = file.getAbsolutePath();
                if (file!=null){
                    if (file.exists()){
                        int ok = MJOptionPane.showConfirmDialog(
                            ApplicationServeur.getMainComponent(), "Le fichier existe déjà. Ecraser ?", "Confirmation", JOptionPane.OK_CANCEL_OPTION);
                        if(ok == JOptionPane.OK_OPTION){
                            save = true;
                            // When overwriting, the old file and its companion "_files" folder are
                            // removed before writing.
                            file.delete();
                            file = new DFile(DFile.getFullNameWithoutExtension(xmlFileFullPath) + "_files");
                            if (file.exists())
                                file.deleteDir();
                          }
                          else{
                            save = false;
                        }
                    }
                    file = null;
                }
                if (save){
                  XmlClassLoader classLoader = new XmlClassLoader();
                  java.util.HashMap publicIdMap = new java.util.HashMap();
                    // This public id string differs from the one OpenFiltre maps, so the two are
                    // not interchangeable.
                    publicIdMap.put("-//FR.MULTI2000//DTD filtreihmsave/FR", FiltreihmsaveFactory.getDtdPublicId());
                    publicIdMap.put("-//FR.MULTI2000//DTD filtreihmsave.filtreihmsave_1_0//FR", FiltreihmsaveFactory.getDtdPublicId());
                    classLoader.setPublicIDToPublicIDMap(publicIdMap);
                    // The DTD is parsed before writing so the writer can lay out the FiltreIhmSave
                    // elements.
                    classLoader.parseDtd(FiltreihmsaveFactory.getDtdPublicId(), FiltreihmsaveFactory.getDtdName());

                    M2kIhmEx ihm =(M2kIhmEx) M2k.getIhmStatic();
                    ControleEx controle = (ControleEx)((ConfigurationDeControleEx)ihm.getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
                    XmlWriter writer = new XmlWriter(classLoader);
                    FiltreIhmSave filtreIhmSave=FiltreihmsaveFactory.createFiltreIhmSave();
                    filtreIhmSave.setMoyennage(controle.getCurrentMoyennage());
                    filtreIhmSave.setMoyennageActif(controle.getCurrentMoyennageActif());
                    filtreIhmSave.setFiltresFir(controle.getFiltreFirCour());
                    filtreIhmSave.setFiltreSoustraction(controle.getFiltreSoustractionCour());
                    filtreIhmSave.setCompressionActif(controle.getCurrentCompressionActif());
                    filtreIhmSave.setTauxHF(controle.getCurrentTauxHF());
                    filtreIhmSave.setTauxRedresse(controle.getCurrentTauxRedresse());
                    filtreIhmSave.setAverageChannelEnable(controle.getCurrentAverageChannelEnable());
                    // The channel average combo value must hold an integer string; otherwise
                    // parseInt throws and nothing is written.
                    filtreIhmSave.setAverageChannelValue(Integer.parseInt((String)controle.getCurrentValFiltreAverageChannelComboValue()));
                    filtreIhmSave.setAverageChannelMode(controle.getCurrentAverageChannelMode());
                    filtreIhmSave.setNoiseCancelationEnable(controle.getCurrentNoiseCancelationActive());
                    filtreIhmSave.setNoiseCancelationThreshold(controle.getCurrentNoiseCancelationThreshold());
                    writer.write(filtreIhmSave, xmlFileFullPath);
                    // The data is marked unchanged only after the write succeeded.
                    TreeNodeDataChangedUtil.setDataChanged(this, false);

              }
        }
        catch(Exception ex){
                new AppliException(ex).process();
            }
       }

      }
      private boolean isTofdSelected()
      {
        boolean tofdSelected = false;
        Rafale rafale = Rafale.getRafale(this);
        if (rafale != null)
        {
          if (rafale.getTofdSelected())
          {
            tofdSelected = true;
          }
        }
        return tofdSelected;
      }

      // Acquisition is paused while the device is reconfigured, then the value
      // is forced on the other bursts of the control zone.
      @Override
      public void setImpedance(int i) throws PropertyVetoException{

          try{
            // Acquisition is stopped only when it was running and the device is BF or EMAT; the
            // same flag decides the restart in the finally block, so a downloader that was idle is
            // never started here.
            boolean isStarted = DataDownloadAdapter.getInstance().isStarted() && getIsBFOrEmat();
            try{
              if (isStarted) {
                DataDownloadAdapter.getInstance().stop();
              }
              if (appareil != null) {
                if (appareil instanceof RecepteurVariable){
                  ((RecepteurVariable) appareil).setImpedance(i);
                }
              }
              super.setImpedance(i);
            }finally{
                    // The restart sits in its own finally so acquisition resumes even when the
                    // device call or the superclass setter throws; a failure while restarting is
                    // reported without hiding the original exception.
                    try {
                        if (isStarted)
                            DataDownloadAdapter.getInstance().start();
                    } catch(AppliException ae) {
                        ae.process();
                    }
                }
        }
        catch(AppliException ae){
          ae.process();

        }finally{
          // This propagation runs in a finally, so the other bursts of the zone receive the value
          // even when the device update failed or a veto was raised above.
          ControleZone cz = ControleZone.getControleZone(this);
          if( cz != null) {
            Rafale[] raf = cz.getRafales();
            int nb = cz.getRafalesLength();
            for(int numRaf = 0; numRaf < nb; numRaf++){
              // The burst that owns this instance is skipped, which keeps the loop from calling
              // back into itself; every other burst is assumed to hold a ParametresGenerauxEx,
              // otherwise the cast throws.
              if (raf[numRaf].getParametresGeneraux() == this)
                continue;
              else
                ((ParametresGenerauxEx)raf[numRaf].getParametresGeneraux()).forceImpedance(i);
            }
          }
        }

      }

     /**
      * Sets the impedance on this object only, with no device access, no pause of acquisition and
      * no propagation; setImpedance uses it on the other bursts of the zone.
      */
     public void forceImpedance(int i) throws PropertyVetoException{
      super.setImpedance(i);

     }
     @Override
      public void setRecepteurType(int i) throws PropertyVetoException{
      try{
        // Same sequence as setImpedance: acquisition is paused only for BF or EMAT while running,
        // the receiver type is pushed to the device when it supports RecepteurVariable, then the
        // value is stored and copied to the other bursts.
        boolean isStarted = DataDownloadAdapter.getInstance().isStarted() && getIsBFOrEmat();
        try{
          if (isStarted) {
            DataDownloadAdapter.getInstance().stop();
          }
          if (appareil != null) {
            if (appareil instanceof RecepteurVariable){
              ((RecepteurVariable) appareil).setRecepteurType(i);

            }
          }
          super.setRecepteurType(i);
        }finally{
                try {
                    if (isStarted)
                        DataDownloadAdapter.getInstance().start();
                } catch(AppliException ae) {
                    ae.process();
                }
            }
      }
      catch(AppliException ae){
        ae.process();
      }finally{
          // The copy to the other bursts runs even when the update above failed, so the bursts of
          // a zone stay on one receiver type.
          ControleZone cz = ControleZone.getControleZone(this);
          if( cz != null) {
            Rafale[] raf = cz.getRafales();
            int nb = cz.getRafalesLength();
            for(int numRaf = 0; numRaf < nb; numRaf++){
              if (raf[numRaf].getParametresGeneraux() == this)
                continue;
              else
                ((ParametresGenerauxEx)raf[numRaf].getParametresGeneraux()).forceRecepteurType(i);
            }
          }
        }
      }
     /**
      * Stores the receiver type without touching the device or other bursts; setRecepteurType
      * calls it for the other bursts to avoid recursion.
      */
     public void forceRecepteurType(int i) throws PropertyVetoException{
       super.setRecepteurType(i);
     }
      @Override
      public void setGainPreampli(int val) throws PropertyVetoException{

          try{
            // Same pause, device update and zone propagation pattern as setImpedance, applied to
            // the preamplifier gain.
            boolean isStarted = DataDownloadAdapter.getInstance().isStarted() && getIsBFOrEmat();
            try{
              if (isStarted) {
                DataDownloadAdapter.getInstance().stop();
              }
              if (appareil != null) {
                if (appareil instanceof RecepteurVariable){
                  ((RecepteurVariable) appareil).setGainPreampli(val);

                }
              }
              super.setGainPreampli(val);
            }finally{
                    try {
                        if (isStarted)
                            DataDownloadAdapter.getInstance().start();
                    } catch(AppliException ae) {
                        ae.process();
                    }
                }
          }
          catch(AppliException ae){
            ae.process();
          }finally{
          // The gain is forced on every other burst of the zone, whatever the result of the device
          // call.
          ControleZone cz = ControleZone.getControleZone(this);
          if( cz != null) {
            Rafale[] raf = cz.getRafales();
            int nb = cz.getRafalesLength();
            for(int numRaf = 0; numRaf < nb; numRaf++){
              if (raf[numRaf].getParametresGeneraux() == this)
                continue;
              else
                ((ParametresGenerauxEx)raf[numRaf].getParametresGeneraux()).forceGainPreampli(val);
            }
          }
        }

      }

      @Override
    	public void setModelCAO2D(final ModelCAO2D m) throws PropertyVetoException {
      // The model is linked back to these parameters before it is stored; a non-null model must be
      // a ModelCAO2DEx or the cast throws. A null model is stored as is.
      if (m != null) {
              ((ModelCAO2DEx)m).setParametresGeneraux(this);
      }

      super.setModelCAO2D(m);
  	}

    /**
     * Stores the gain without device access or propagation; setGainPreampli calls it on the other
     * bursts of the zone.
     */
    public void forceGainPreampli(int val) throws PropertyVetoException{

          super.setGainPreampli(val);

      }

    @Override
    public void setMoyenneGlissante(boolean b) throws PropertyVetoException {

        try{
          // The sliding average is sent to the device only when it is a MultiXBF, and is then
          // shared by all bursts of the control zone like the receiver settings.
          boolean isStarted = DataDownloadAdapter.getInstance().isStarted() && getIsBFOrEmat();
          try{
            if (isStarted) {
              DataDownloadAdapter.getInstance().stop();
            }
                    if (appareil != null) {
                        if (appareil instanceof MultiXBF) {
                            ((MultiXBF)appareil).setMoyenneGlissante(b);
                        }
                    }
                    super.setMoyenneGlissante(b);
          }finally{
                  try {
                      if (isStarted)
                          DataDownloadAdapter.getInstance().start();
                  } catch(AppliException ae) {
                      ae.process();
                  }
              }
        }
        catch(AppliException ae){
          ae.process();
        }finally{
          ControleZone cz = ControleZone.getControleZone(this);
          if( cz != null) {
            Rafale[] raf = cz.getRafales();
            int nb = cz.getRafalesLength();
            for(int numRaf = 0; numRaf < nb; numRaf++){
              if (raf[numRaf].getParametresGeneraux() == this)
                continue;
              else
                ((ParametresGenerauxEx)raf[numRaf].getParametresGeneraux()).forceMoyenneGlissante(b);
            }
          }
        }

      }

      /**
       * Stores the sliding-average flag without device access or propagation, so
       * setMoyenneGlissante can apply it to the other bursts without looping.
       */
      public void forceMoyenneGlissante(boolean b) throws PropertyVetoException {
      super.setMoyenneGlissante(b);
  }
    
    @Override
    public boolean getIsBFRecepteurVariable(){

        // A connected RecepteurVariable device decides whether the variable receiver is available;
        // with no device, or another device type, the superclass answer is used.
        if (appareil != null) {
            if (appareil instanceof RecepteurVariable) {
                return ((RecepteurVariable) appareil).isRecepteurVariableAvailable();
            }
        }
        return super.getIsBFRecepteurVariable();


    }
    public String getTableFiltreName(){
        return "M2kListFiltreBF2";
    }
    @Override
    public Object getFiltreAnalogiqueIndxVal() throws AppliError{
        // The analogue filter index is turned into its code through FILTREANALOGIQUE, then looked
        // up in the "M2kListFiltreBF2" table; an index outside the array throws.
        return Tables.getValForIndex(getTableFiltreName(), "type", "cle",FILTREANALOGIQUE[getFiltreAnalogique()], false);
    }
    @Override
    public DDefaultComboBoxModel getFiltreAnalogiqueComboBoxModel() throws AppliError{
        // The combo entries come from the typeStr column of the same table, and the current value
        // is selected in it.
        Object[] colCombo = (Object[])Tables.getColumn(getTableFiltreName(), "typeStr");

        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(getFiltreAnalogiqueComboValue());
        return combomod;
    }
}

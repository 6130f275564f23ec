/*
 * Extends the subtraction filter with four Swing actions and pushes its state to an acquisition
 * device. The snapshot action copies the current A-scan into the active control's current filter.
 * When that filter is already enabled, the capture is added sample by sample to the stored signal,
 * saturated to the short range. The load and save actions move that filter to and from an XML file
 * through one shared, lazily built file chooser. A change to the enabled flag, or to the signals
 * while enabled, goes through doFirePropertyChange to updateHard, which sends the signals, or
 * null, to each physical shot of the salvo owning this filter; setApp must be called first or
 * updateHard does nothing.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.filechooser.DFileFilter;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.FiltreSoustraction;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.application.M2k;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerrextend.ModelAscan;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.io.File;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class FiltreSoustractionEx extends FiltreSoustraction {
    
    /** Resource bundle utilisé pour les externalisations de messages. */
    private static final DresourceBundle   res               = DresourceBundle
                                                             .getBundle(FiltreSoustractionEx.class);
    
    /** Le dialogue de boîte de saisie de nom de fichier. */
    private static       JFileChooser      fc                = null;
    
    /**
     * File extension used both by the chooser's filter and appended to saved paths.
     */
    private static final String   substrationExtension            = "xml";
    
    /**
     * Default folder for the chooser, set once in the static block under the application data
     * directory; getFileChooser creates it on first use if it does not exist.
     */
    private static String         substrationPath;
    
    /**
     * Device that receives the subtraction signals; while it is null, updateHard returns at once.
     */
    private UsMDevice             app = null;
    
    
    private final FiltreSoustractionSnapshotAction filtreSoustractionSnapshotAction = new FiltreSoustractionSnapshotAction();
    
    private final FiltreSoustractionImportAction          soustractionImportAction          = new FiltreSoustractionImportAction();
    
    private final FiltreSoustractionLoadAction soustractionLoadAction = new FiltreSoustractionLoadAction();
    
    private final FiltreSoustractionSaveAction soustractionSaveAction = new FiltreSoustractionSaveAction();
    
    /**
     * The same array is returned by both getActionsGenerales and getActionsIhm, so every caller
     * shares these action instances.
     */
    private final DAbstractAction[]       supportActionList        = {
                                                                 filtreSoustractionSnapshotAction,
                                                                 soustractionImportAction,
                                                                 soustractionLoadAction,
                                                                 soustractionSaveAction };
    
    static {
        substrationPath = ApplicationServeur.getAppliDataDir() + "/desk/substractions";
    }
    
    
    
    /** {@inheritDoc} */
    public DAbstractAction[] getActionsGenerales()
    {
        return supportActionList;
    }
    
    /** {@inheritDoc} */
    public DAbstractAction[] getActionsIhm()
    {
        return getActionsGenerales();
    }
    
	 /**
	  * Builds the chooser on the first call and then reuses it, so its filter, folder and last
	  * position carry over between load and save. The field is static, so one chooser serves every
	  * instance. The load and save actions call this before using fc directly, because fc stays
	  * null until this has run once.
	  */
	 private JFileChooser getFileChooser() {
       if (fc == null) {
           fc = new JFileChooser();
           fc.setFileFilter(new DFileFilter(new String[] { substrationExtension }, res.getString("substractionFormatDescription")));
           File file = new File(substrationPath);
           if (!file.exists()){
               file.mkdirs();
           }
           fc.setCurrentDirectory(file);
       }
       return fc;
	 }

    /**
     * Action depuis laquelle on peut générer les signaux et l'images de
     * soustraction.
     * 
     */
    private class FiltreSoustractionSnapshotAction extends DAbstractAction {
	FiltreSoustractionSnapshotAction() {
	    super(res.getString("soustractionSnapshot"));
	    putValue(Action.ACTION_COMMAND_KEY, FiltreSoustractionEx.this
		.toString());
	}
	
	/**
	 * Takes the A-scan of the current source's type-0 model and stores a copy in the active
	 * control's current filter, which is not necessarily this instance. The copy goes into a new
	 * array, so later changes to the model buffer do not alter the stored signal.
	 */
	protected void doActionPerformed(ActionEvent e) {
	    M2kIhmEx ihm = M2k.getIhmStatic();
	    SourceManagerREx smr = (SourceManagerREx) ihm.getM2kData().getConfigurationDeControle().getSourceManagerR();
	    SourceREx source = smr.getCurrentSourceObject();
	    
	    final ModelND modelND = ((ModelSourceR) source.getModelSourceByType(0)).getModelND();
	    // Without a model there is nothing to capture, so the user is told and the filter is left
	    // unchanged.
	    if (modelND == null) {
		MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), 
			res.getString("soustractionModelAscanNotExist"));
		return;
	    }
	    // The model must be a ModelAscan whose values at index 1 are a short array; otherwise the
	    // casts throw ClassCastException.
	    short[] ascan = (short[]) ((ModelAscan) modelND).getArrayValues(1);
	    short[] signal = new short[ascan.length];
	    System.arraycopy(ascan, 0, signal, 0, ascan.length);
		        
	    ControleEx controle = (ControleEx) ((ConfigurationDeControleEx) ihm
		.getM2kData().getConfigurationDeControle())
		.getReglageActif().getControle();
	    FiltreSoustraction filtre = controle.getFiltreSoustractionCour();
	    // When the filter is already active, the new capture is added to the stored signal, so
	    // repeated snapshots accumulate.
	    if (filtre.getEnabled()) {
		short[] oldSignal = filtre.getSignals();
		if (oldSignal != null) {
		    // Only the overlapping length is summed, counting down from length-1 to 0; samples
		    // past the end of the stored signal keep the new capture's value.
		    int i = Math.min(oldSignal.length, signal.length);
		    while (--i >= 0) {
			// Summing in int avoids short wrap-around, and the result is then clamped: 30000 +
			// 10000 = 40000 becomes 32767, and -30000 + -10000 becomes -32768.
			int val = signal[i] + oldSignal[i];
			if (val > Short.MAX_VALUE) {
			    val = Short.MAX_VALUE;
			}
			if (val < Short.MIN_VALUE) {
			    val = Short.MIN_VALUE;
			}
			signal[i] = (short) val;
		    }
		}
	    }

	    try {
		filtre.setSignals(signal);
		if (!filtre.getEnabled()) { // NOSONAR aucun besoin si déjà enabled
		    controle.setFiltreSoustractionEnabledCour(true);
		    controle.firePropertyChange("filtreSoustractionEnabledCour",
			    null, Boolean.valueOf(true));
		}
	    } catch (PropertyVetoException e1) {
		// A veto raised by either setter ends the action after its stack trace is printed.
		e1.printStackTrace();
	    }
	}
    }

    /**
     * Import des signaux de soustraction depuis un fichier.
     * 
     */
    private class FiltreSoustractionImportAction extends DAbstractAction {
	FiltreSoustractionImportAction() {
	    super(res.getString("soustractionImport"));
	    setEnabled(false);
	    putValue(Action.ACTION_COMMAND_KEY, FiltreSoustractionEx.this.toString());
	}
	
	protected void doActionPerformed(ActionEvent e) {
           MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("not_implemented"));
	}
    }

    /**
     * Chargement des signaux de soustraction depuis un fichier.
     * 
     */
    private class FiltreSoustractionLoadAction extends DAbstractAction {
	protected FiltreSoustractionLoadAction() {
	    super();
	    putValue(Action.SMALL_ICON, new ImageIcon(getClass()
			.getClassLoader().getResource("fr/callarex/images/Open24.gif")));	    
	    putValue(Action.SHORT_DESCRIPTION,
		res.getString("soustractionLoadToolTip"));
	    putValue(Action.ACTION_COMMAND_KEY, FiltreSoustractionEx.this
		.toString());
	}
	
	/**
	 * Reads a whole filter from the chosen XML file and copies it into the active control's
	 * current filter with setEqualTo. It then fires the filter's enabled state so listeners
	 * refresh.
	 */
	protected void doActionPerformed(ActionEvent e) {
	    M2kIhmEx ihm = M2k.getIhmStatic();
	    // Without a running interface or its data there is no active control to load into, so
	    // nothing happens.
	    if (ihm == null || ihm.getM2kData() == null) {
		return;
	    }
	    ControleEx controle = (ControleEx) ((ConfigurationDeControleEx) ihm
		.getM2kData().getConfigurationDeControle())
		.getReglageActif().getControle();
	    FiltreSoustraction filtre = controle.getFiltreSoustractionCour();
		
		// getFileChooser must run here because it creates fc; the next lines use the field
		// directly.
		getFileChooser().setDialogType(JFileChooser.OPEN_DIALOG);
		fc.setDialogTitle(res.getString("soustractionLoadToolTip"));
		
	    if (fc.showOpenDialog(ApplicationServeur.getMainComponent()) == JFileChooser.APPROVE_OPTION) {
		String path = fc.getSelectedFile().getPath();

		XmlReader reader = new XmlReader(new XmlClassLoader());
		try {
		    filtre.setEqualTo(reader.read(path));
		    controle.firePropertyChange("filtreSoustractionEnabledCour",
			    null, Boolean.valueOf(filtre.getEnabled()));
		} catch (AppliError err) {
		    MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
			res.getString("error_loading_soustraction") + err
			    .getMessage(), "Error",
			JOptionPane.ERROR_MESSAGE);
		}
	    }
	}
    }

    /**
     * Sauvegarde des signaux de soustraction dans un fichier.
     */
    private class FiltreSoustractionSaveAction extends DAbstractAction {
	protected FiltreSoustractionSaveAction() {
	    super();
	    putValue(Action.SMALL_ICON, new ImageIcon(getClass()
	.getClassLoader().getResource("fr/callarex/images/SaveAll24.gif")));
	    putValue(Action.SHORT_DESCRIPTION,
		res.getString("soustractionSaveToolTip"));
	    putValue(Action.ACTION_COMMAND_KEY, FiltreSoustractionEx.this
		.toString());
	}
	
	/**
	 * Writes the active control's current filter to the chosen file as XML, built from the filter
	 * subtraction DTD.
	 */
	protected void doActionPerformed(ActionEvent e) {
	    M2kIhmEx ihm = M2k.getIhmStatic();
	    if (ihm == null || ihm.getM2kData() == null) {
		return;
	    }
	    ControleEx controle = (ControleEx) ((ConfigurationDeControleEx) ihm
		.getM2kData().getConfigurationDeControle())
		.getReglageActif().getControle();
	    FiltreSoustraction filtre = controle.getFiltreSoustractionCour();
		
		// As in the load action, this call creates fc before the field is used directly.
		getFileChooser().setDialogType(JFileChooser.SAVE_DIALOG);
		fc.setDialogTitle(res.getString("soustractionSaveToolTip"));
		
	    if (fc.showSaveDialog(ApplicationServeur.getMainComponent()) == JFileChooser.APPROVE_OPTION) {
		// The chosen path is passed through DFile.addExtension with the xml extension, matching
		// the chooser's filter.
		String path = DFile.addExtension(fc.getSelectedFile().getPath(), substrationExtension);
		XmlClassLoader classLoader = new XmlClassLoader();
		XmlWriter writer = new XmlWriter(classLoader);
		try {
		    // The DTD is parsed into the writer's class loader before write is called, so the
		    // writer works from that definition.
		    classLoader.parseDtd(
			    "-//FR.M2M//DTD multi2000.configurationdecontrole.filtresoustraction_1_0//FR",
			    "filtresoustraction_1_0.dtd");
		    writer.write(filtre, path);
		} catch (AppliError err) {
		    MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
			res.getString("error_saving_soustraction") + err
			    .getMessage(), "Error",
			JOptionPane.ERROR_MESSAGE);
		}
	    }
	}
    }
    
    
    /**
     * Attaches the device that receives subtraction signals; until this is set, updateHard returns
     * at once.
     */
    public void setApp(final UsMDevice app)
    {
        this.app = app;
    }
    
    /**
     * Reentrancy guard. updateHard may call setEnabled(false), and that change event can come back
     * through doFirePropertyChange into updateHard; the flag makes that nested call return.
     */
    boolean updateHardEncours = false;
    /**
     * Sends this filter's state to the device for each physical shot of the salvo that owns this
     * filter.
     */
    public void updateHard() 
    {
        if(app == null)
            return;
        if(updateHardEncours)
            return;
        try {
            
            M2kIhmEx ihm = M2k.getIhmStatic();
            if (ihm == null || ihm.getM2kData() == null) {
                return;
            }
            
            final ReglagesUs reg = ((ConfigurationDeControleEx) ihm
                    .getM2kData().getConfigurationDeControle()).getReglageActif();
            
            // Only the first control zone is searched, matching by identity from the last salvo
            // down to index 0.
            int rafaleId = -1;
            ControleZone cz = reg.getControle().getControleZones(0);
            Rafale[] reaf = cz.getRafales();
            int j = reaf.length;
            while (--j >= 0) {
                if (reaf[j].getParametresGeneraux().getFiltreSoustraction()== this) {
                    rafaleId = j;
                    break;
                }
            }
                       
            // A filter not attached to any salvo of zone 0 has no shots to program.
            if (rafaleId == -1)
                return;
            
            // The flag is raised only once a salvo is found, and the finally block clears it on
            // every exit from the try.
            updateHardEncours = true;
            
            // En mode redressé, la soustraction est désactivée
            boolean redresse = reaf[rafaleId].getParametresGeneraux().getModeRedresse();
            // Disabling here makes the loop below send null for every shot.
            if (redresse && getEnabled())
            {
                setEnabled(false);
            }
            
           // Each id is an absolute physical shot of the whole salvo. The device receives the
           // current signals when the filter is enabled, and null otherwise.
           int[] tirs = ((ControleZoneEx)cz).getAbsolutePhysicalShotsIdsFullSalvo(rafaleId);
            int i = tirs.length;
            while (--i >= 0) {
                if (getEnabled())
                {
                    app.setSoustraction(tirs[i], getSignals());
                }
                else
                {
                    app.setSoustraction(tirs[i], null);
                }
                
            }
                        
        }catch (PropertyVetoException pve) {
            // A veto from setEnabled is wrapped and reported; the finally block still clears the
            // flag.
            new AppliException(pve).process();
            return;
            
        } catch (AppliException e) {
            e.process();
        } finally {
            updateHardEncours = false;
        }
        
    }                                                 
    
    /**
     * {@inheritDoc}
     */
    protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {        super.doFirePropertyChange(propertyName, oldValue, newValue);
        
        try
        {
            // Precedence groups this as (signals and enabled) or enabled. A signal change while
            // disabled is ignored, but any change of the enabled flag, on or off, updates the
            // device, so disabling sends null.
            if (propertyName.equals("signals") && getEnabled() || propertyName.equals("enabled")) 
            {
                updateHard();            
            }                
        } 
        catch (Exception e)
        {
            // A failure in the device update is reported here, after super has already delivered
            // the property change.
            new AppliException(e).process();
            
        }        
        
    }
}

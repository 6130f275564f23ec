package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.application.Calibration.component.JPanelList;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.tofdsave.TofdSave;
import fr.callarex.tofdsaveextend.TofdSaveEx;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Extends Controle with the TOFD read/write actions and with DAC accessors that, once getRoot() is
 * non-null, go to the current salvo's settings instead of the values kept by the superclass.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener {
	/**
	 * ressource bundle
	 */
	protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);

	private final TofdWizard tofdWizard = new TofdWizard();

	private final TofdGainWizard tofdGainWizard = new TofdGainWizard();

	private final TofdValidate tofdValidate = new TofdValidate();

	private final TofdCalibration tofdCalibration = new TofdCalibration();

	private final TofdDynamicGainActivate tofdDynamicGainActivate = new TofdDynamicGainActivate();

	private final TofdRead tofdRead = new TofdRead();

	private final TofdWrite tofdWrite = new TofdWrite();
	
	MS8UsMDevice app = null;
	

	private class TofdRead extends DAbstractAction
	{
		public TofdRead()
		{
			super();

			// pour avoir les images dans le jar
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";

			URL url = cl.getResource(resourcePath+"Open16.gif");
			ImageIcon icon= new ImageIcon(url);

			putValue("SmallIcon",icon);
			putValue("ShortDescription",res.getString("tofdReadShortDescription"));
			putValue("ActionCommandKey", ControleEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent arg0)
		{
			try
			{
				boolean continuer = true;
				DFile file = null;
				String title = res.getString("todfReadTitle");

				// The file chooser reopens only when the chosen file does not exist and the user
				// answers "ok". Cancelling either dialog returns, but the finally block below
				// still runs.
				while (continuer)
				{
					// Reset on every pass so that only the "file not found, ok" answer starts
					// another round.
					continuer = false;
					
					// repertoire de sauvegarde par défaut
					M2k m = (M2k)ApplicationServeur.getApplication();
					// The default folder is created one level at a time, "desk" first and then
					// "desk/tofd", so the chooser always opens on an existing directory.
					String dataDir = m.getDataDir() + "/desk";
					file = new DFile(dataDir);
					if(!file.exists())
						file.mkdir();
					dataDir = dataDir + "/tofd";
					file = new DFile(dataDir);
					if(!file.exists())
						file.mkdir();

					String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir,
							"xml", "m2m", title, null, null, null,
							title, false);
					if (xmlFileFullPath == null)
						return;
					
					// ajout de l'extension si elle est oubliee
					xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");

					file = new DFile(xmlFileFullPath);
					if (!file.exists())
					{
						Object[] options = { res.getString("ok"), res.getString("cancel") };
						String msg = res.getString("todfReadFileNotFoundMsg") + " : " + xmlFileFullPath;
						int answer = 
							DJOptionPane.showOptionDialog(
									ApplicationServeur.getApplication().getMainComponent(),
									msg, 
									title, 
									JOptionPane.OK_CANCEL_OPTION, 
									JOptionPane.WARNING_MESSAGE, 
									null, // icon
									options, //the titles of buttons
									options[0]); //default button title
						// Index 0 is options[0], the "ok" button. Any other answer ends the
						// action.
						if(answer == 0) // ok
						{
							continuer = true;
						}
						else
							return;
					}
				}
				
				// The loop only exits without returning when the file exists, so this reads the
				// file that was last chosen.
				TofdSave tofdSave = TofdSaveEx.createFromXmlFile(file.toURL());
				// copie des valeurs lues
				ControleEx.this.setCalibration(tofdSave.getCalibration());
				ControleEx.this.setTofdPieceThickness(tofdSave.getPieceThickness());
				ControleEx.this.setTofdProbesSpacing(tofdSave.getProbesSpacing());
				ControleEx.this.setTofdTofw(tofdSave.getTofw());
				ControleEx.this.setTofdDelay(tofdSave.getTofdDelay());
				
				ControleEx.this.setTofdDynamicGainActive(tofdSave.getTofdDynamicGainActive());
				ControleEx.this.setTofdDynamicGainTargetAmplitude(tofdSave.getTofdDynamicGainTargetAmplitude());
				ControleEx.this.setTofdDynamicGainDefault(tofdSave.getTofdDynamicGainDefault());
			}
			catch (fr.ralbetor.application.errtrace.AppliException ae)
			{
				ae.process();	
			}
			catch (Exception e)
			{
				new fr.ralbetor.application.errtrace.AppliException(e).process();	
			}
			finally
			{
		        // les valeurs ont changees ==> envoi d'evenements sur les nouvelles valeurs
				ControleEx.this.doFirePropertyChange("tofdPieceThickness",  null, new Double(getTofdPieceThickness()));
				ControleEx.this.doFirePropertyChange("tofdProbesSpacing",  null, new Double(getTofdProbesSpacing()));
				ControleEx.this.doFirePropertyChange("tofdTofw",  null, new Double(getTofdTofw()));
				ControleEx.this.doFirePropertyChange("tofdDelay",  null, new Double(getTofdDelay()));
				
				// evenements droits d'acces 
				updateActionsTofd();
			}
		}

		public void update()
		{
			// Reading is possible whenever a TOFD is selected, whatever the other TOFD values are.
			this.setEnabled(! isInhibited());
		}

		public void setEnabled(boolean b)
		{
			super.setEnabled(b);
			// The old value passed is always the opposite of the new one, so "enabled" is reported
			// even when the state did not change.
			firePropertyChange("enabled",! b, b);
		}

		public boolean isInhibited()
		{
			if (!ControleEx.this.getTofdSelected())
				return true;
			return false;
		}    

	}

	private class TofdWrite extends DAbstractAction
	{
		public TofdWrite()
		{
			super();

			// pour avoir les images dans le jar
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";

			URL url = cl.getResource(resourcePath+"Save16.gif");
			ImageIcon icon= new ImageIcon(url);

			putValue("SmallIcon",icon);
			putValue("ShortDescription", res.getString("tofdWriteShortDescription"));
			putValue("ActionCommandKey", ControleEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent arg0)
		{
			try
			{
				File file = null;
				boolean save = true;
				String title = res.getString("todfWriteTitle");
				
				// repertoire de sauvegarde par défaut
				M2k m = (M2k)ApplicationServeur.getApplication();
				String dataDir = m.getDataDir() + "/desk";
				file = new DFile(dataDir);
				if(!file.exists())
					file.mkdir();
				dataDir = dataDir + "/tofd";
				file = new DFile(dataDir);
				if(!file.exists())
					file.mkdir();

				String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir,
						"xml", "m2m", title, null, null, null, 
						title, false);

				if(xmlFileFullPath == null)
					return;
				
				// ajout de l'extension si elle est oubliee
				xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
				
				file = new DFile(xmlFileFullPath);

				// An existing file is overwritten only on OK. Any other answer skips the write.
				if (file.exists())
				{
					String msg = res.getString("todfWriteFileExistsMsg") + " :\n" + xmlFileFullPath + "\n" + res.getString("tofdReplace") + " ? ";
					int ok = 
						fr.m2m.javax.swing.MJOptionPane.showConfirmDialog(
								ApplicationServeur.getApplication().getMainComponent(),
								msg, 
								title,
								JOptionPane.OK_CANCEL_OPTION);
					if (ok == JOptionPane.OK_OPTION)
						save = true;
					else
						save = false;
				}
				if (save)
				{	
					// This saves the current salvo's TOFD settings. If no salvo is selected, the
					// null result ends in the generic catch below.
					TofdSaveEx tofdSave = (TofdSaveEx)getCurrentRafale().getTofdSettings();
					tofdSave.writeToXmlFile(file.getAbsolutePath(), true);
				}
			}
			catch (fr.ralbetor.application.errtrace.AppliException ae)
			{
				ae.process();	
			}
			catch (Exception ex)
			{
				new fr.ralbetor.application.errtrace.AppliException(ex).process();	
			}
		}

		public void update()
		{
			this.setEnabled(! isInhibited());
		}

		public void setEnabled(boolean b)
		{
			super.setEnabled(b);
			firePropertyChange("enabled",! b, b);
		}

		public boolean isInhibited()
		{
			// Writing needs a selected TOFD and a probe spacing above 0. It also needs a thickness
			// above 0, unless calibration is 1. Example: thickness 0, calibration 1, spacing 60
			// gives enabled; thickness 0, calibration 0 gives inhibited.
			if (ControleEx.this.getTofdSelected() && 
					(ControleEx.this.getTofdPieceThickness() > 0. || ControleEx.this.getCalibration() == 1) &&
					ControleEx.this.getTofdProbesSpacing() > 0.)
				return false;
			else
				return true;
		}    

	}


	/**
	 * @see fr.m2m.multi2000.configurationdecontrole.Controle#getTofdSelectedShortDescription()
	 */
	public String getTofdSelectedShortDescription()
	{
		// A French locale keeps the superclass text. Every other language reads this class's
		// bundle.
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			return super.getTofdSelectedShortDescription();
		else
			return res.getString("tofdSelectedShortDescription");
	}

	/**
	 * @see fr.m2m.multi2000.configurationdecontrole.Controle#getTofdProbesSpacingShortDescription()
	 */
	public String getTofdProbesSpacingShortDescription()
	{
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			return super.getTofdProbesSpacingShortDescription();
		else
			return res.getString("tofdProbesSpacingShortDescription");
	}

	/**
	 * @see fr.m2m.multi2000.configurationdecontrole.Controle#getTofdTofwShortDescription()
	 */
	public String getTofdTofwShortDescription()
	{
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			return super.getTofdTofwShortDescription();
		else
			return res.getString("tofdTofwShortDescription");
	}

	/**
	 * @see fr.m2m.multi2000.configurationdecontrole.Controle#getTofdPieceThicknessShortDescription()
	 */
	public String getTofdPieceThicknessShortDescription()
	{
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			return super.getTofdPieceThicknessShortDescription();
		else
			return res.getString("tofdPieceThicknessShortDescription");
	}


	/**
	 * Recomputes the enabled state of all seven TOFD actions. Call it after any change to the
	 * values their isInhibited tests read.
	 */
	public void updateActionsTofd() 
	{
		tofdCalibration.update();
		tofdDynamicGainActivate.update();
		tofdWizard.update();
		tofdGainWizard.update();
		tofdRead.update();
		tofdWrite.update();
		tofdValidate.update();
	}

	/**
	 * retourne la rafale sélectionnée
	 */
	public RafaleEx getCurrentRafale()
	{
		// Returns null when there is no source manager or when the salvo id is negative. Salvos
		// are always taken from control zone 0.
		SourceManagerR sm = getSourceManagerR();
		if(sm == null)
			return null;
		int salvoId = sm.getCurrentSalvoId();
		if(salvoId < 0)
			return null;
		return (RafaleEx)getControleZones(0).getRafales(salvoId);
	}

	/**
	 * retourne l'index de la rafale sélectionnée
	 */
	public int getCurrentRafaleIndex()
	{
		// Returns -1 without a source manager. Otherwise the id is returned as is, including
		// negative values.
		SourceManagerR sm = getSourceManagerR();
		if(sm == null)
			return -1;
		int salvoId = sm.getCurrentSalvoId();
		return salvoId;
	}

	public boolean getDacNumAfficheGain() {
		// With a root, the value comes from the current salvo's automatic DAC. Without one, it
		// comes from the superclass copy. The getters below follow the same rule.
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getAfficheGain();
		else
			return super.getDacNumAfficheGain();
	}

	public boolean getCurrentDacNumAutoState() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getDacNumeriqueActive();
		else
			return super.getCurrentDacNumAutoState();
	}

	public double getDacNumAmplitudeNominale() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getAmplitudeNominale();
		else
			return super.getDacNumAmplitudeNominale();
	}

	public boolean getDacNumEnableMesureGain() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getEnableMesureGain();
		else
			return super.getDacNumEnableMesureGain();
	}

	public int getDacNumNbTrous() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getNbTrous();
		else
			return super.getDacNumNbTrous();
	}

	public int getDacNumSoftIndexPorte() {
		if (getRoot() != null)
			return this.getCurrentDacNumSoftPorteSynchro();
		else
			return super.getDacNumSoftIndexPorte();
	}
	
	DefaultComboBoxModel<String> dacNumSoftIndexPorteComboModel = new DefaultComboBoxModel<String>();
	public DefaultComboBoxModel getDacNumSoftIndexPorteComboBoxModel() {
		return dacNumSoftIndexPorteComboModel;
	}
	
	private boolean dacNumSoftActivable = false;
	
	/**
	 * Rebuilds the list of gate names. With no current salvo the model is left untouched.
	 */
	protected void updateDacNumSoftIndexPorteComboBoxModel()
	{
		if (this.getCurrentRafale() == null)
			return;
		this.dacNumSoftIndexPorteComboModel.removeAllElements();
		Porte[] tabPorte = this.getCurrentRafale().getParametresGeneraux().getDefPortes().getPortes();
		// With no gates, "None" is the only entry and the soft DAC is switched off.
		if (tabPorte == null)
		{
			this.dacNumSoftIndexPorteComboModel.addElement("None");
			if(getCurrentDacNumSoftEtat() == true)
				try
				{
					this.setCurrentDacNumSoftEtat(false);
				}
				catch(PropertyVetoException pve)
				{
					new AppliException(pve).process();
				}
			
		}
		else
		{
			// Uses index 0 when the salvo has no soft DAC.
			int index = 0;
			if(this.getCurrentRafale().getDacNumSoft() != null)
				index = this.getCurrentRafale().getDacNumSoft().getDacNumSoftPorteSynchro();
			
			for (Porte porte : tabPorte)
				this.dacNumSoftIndexPorteComboModel.addElement(porte.getNom());
			// An index past the end of the list falls back to the first gate. Example: 3 gates and
			// a stored index of 5 selects gate 0.
			if (index >= this.dacNumSoftIndexPorteComboModel.getSize())
				index = 0;
			this.dacNumSoftIndexPorteComboModel.setSelectedItem(dacNumSoftIndexPorteComboModel.getElementAt(index));
		}
		
		// Runs after both branches, so the activable flag always follows the rebuilt list.
		this.updateDacNumSoftActivable();
	}
	
	
	public void updateDacNumSoftActivable()
	{	
		// The flag starts true and becomes false as soon as one linked salvo has no gate.
		dacNumSoftActivable = true;
		
		try
		{
				boolean[] rafaleLinked = this.getRafalesLinked("dacNumSoftPorte", -1);
				Rafale[] tabRaf = this.getControleZones(0).getRafales();
				// inactivable si une rafale liee n'a aucune porte
				for (int numRaf = 0; numRaf < rafaleLinked.length; ++numRaf)
				{
					// tabRaf is indexed with rafaleLinked's positions, so it must be at least as
					// long.
					if (rafaleLinked[numRaf] 
							&& ((tabRaf[numRaf].getParametresGeneraux().getDefPortes().getPortesLength() == 0)))
						dacNumSoftActivable = false;
				}
				// Passing null as the old value reports the flag even when it is unchanged.
				firePropertyChange("currentDacNumSoftEtatEnabled", null, dacNumSoftActivable);
		}
		catch(Exception exc)
		{
			// Any failure is rethrown unchecked, and the event above is then not sent.
			throw new AppliRuntimeException(exc);
		}
	}
	
	public Object getDacNumSoftIndexPorteComboValue()
	{
		return this.dacNumIndexPorteComboModel.getElementAt(this.getDacNumSoftIndexPorte());
	}
	public void setDacNumSoftIndexPorteComboValue(Object val) throws PropertyVetoException
	{
		// getIndexOf returns -1 for a value that is not in the model, and that -1 is passed on
		// unchanged.
		this.setDacNumSoftIndexPorte(dacNumSoftIndexPorteComboModel.getIndexOf(val));
	}
	
	public void setDacNumSoftIndexPorte(int i) throws PropertyVetoException 
	{
		// With a root, the current salvo is written first. The superclass copy is updated in every
		// case. The setters below keep this order.
		if (getRoot() != null)
			this.setCurrentDacNumSoftPorteSynchro(i);
		super.setDacNumSoftIndexPorte(i);
	}

	
	public int getDacNumIndexPorte() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getIndexPorte();
		else
			return super.getDacNumIndexPorte();
	}

	DefaultComboBoxModel dacNumIndexPorteComboModel = new DefaultComboBoxModel();
	JPanelList panelListZone;
	public DefaultComboBoxModel getDacNumIndexPorteComboBoxModel()
	{
		return dacNumIndexPorteComboModel;
	}
	/**
	 * Same rebuild as for the soft DAC gate, except that an empty gate list does not switch
	 * anything off.
	 */
	protected void updateDacNumIndexPorteComboBoxModel()
	{
		if (this.getCurrentRafale() == null)
			return;
		this.dacNumIndexPorteComboModel.removeAllElements();
		Porte[] tabPorte = this.getCurrentRafale().getParametresGeneraux().getDefPortes().getPortes();
		if (tabPorte == null)
		{
			this.dacNumIndexPorteComboModel.addElement("None");
		}
		else
		{
			for (Porte porte : tabPorte)
				this.dacNumIndexPorteComboModel.addElement(porte.getNom());
			int index = this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getIndexPorte();
			if (index >= this.dacNumIndexPorteComboModel.getSize())
				index = 0;
			// A stored index past the end of the list selects the first gate.
			this.dacNumIndexPorteComboModel.setSelectedItem(dacNumIndexPorteComboModel.getElementAt(index));
		}
	}
	
	public Object getDacNumIndexPorteComboValue()
	{
		return this.dacNumIndexPorteComboModel.getElementAt(this.getDacNumIndexPorte());
	}
	public void setDacNumIndexPorteComboValue(Object val) throws PropertyVetoException
	{
		this.setDacNumIndexPorte(dacNumIndexPorteComboModel.getIndexOf(val));
	}

	public double[] getDacNumProfondeurCalibs() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getProfondeurCalibs();
		else
			return super.getDacNumProfondeurCalibs();
	}

	public void setDacNumAfficheGain(boolean b) throws PropertyVetoException {
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setAfficheGain(b);
		super.setDacNumAfficheGain(b);
	}

	public void setCurrentDacNumAutoState(boolean b) throws PropertyVetoException
	{
		if (getRoot() != null)
			((DacNumeriqueAutoEx)this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto()).setCurrentDacNumeriqueActive(b);
		super.setCurrentDacNumAutoState(b);
		// Fired with an old value opposite to b so that listeners are always notified.
		this.firePropertyChange("currentDacNumAutoState", !b, b);
	}
	
	public boolean getDacNumAmplitudeNominaleEnabled()
	{
		if (getRoot() != null)
			return ((DacNumeriqueAutoEx) this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto()).getNbTrousEnabled();
		else
			return true;
	}

	public void setDacNumAmplitudeNominale(double d) throws PropertyVetoException
	{
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setAmplitudeNominale(d);
		super.setDacNumAmplitudeNominale(d);
	}
	

	public boolean getCurrentDacNumAutoConstantGainOnDepth()
	{
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getDacNumAutoConstantGainOnDepth();
		else
			return super.getCurrentDacNumAutoConstantGainOnDepth();
	}
	public void setCurrentDacNumAutoConstantGainOnDepth(boolean b) throws PropertyVetoException
	{
		if (getRoot() != null)
		{
			((DacNumeriqueAutoEx)this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto()).setCurrentDacNumAutoConstantGainOnDepth(b);
		}
		super.setCurrentDacNumAutoConstantGainOnDepth(b);
	}

	public void setDacNumEnableMesureGain(boolean b) throws PropertyVetoException {
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setEnableMesureGain(b);
		super.setDacNumEnableMesureGain(b);
	}

	public boolean getDacNumNbTrousEnabled()
	{
		if (getRoot() != null)
		{
			return ((DacNumeriqueAutoEx) this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto()).getNbTrousEnabled();
		}
		else
			return true;
	}

	public void setDacNumNbTrous(int i) throws PropertyVetoException {
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setNbTrous(i);
		super.setDacNumNbTrous(i);
	}

	public void setDacNumIndexPorte(int i) throws PropertyVetoException {
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setIndexPorte(i);
		super.setDacNumIndexPorte(i);
	}

	public void setDacNumProfondeurCalibs(double[] d) throws PropertyVetoException {
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setProfondeurCalibs(d);
		super.setDacNumProfondeurCalibs(d);
	}


	public boolean getCurrentDacNumeriqueGainEnabled() {
		if (getRoot() != null)
			return ((DacNumeriqueAutoEx) this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto()).isCalibPaused();
		else
			return false;
	}

	public void setCurrentDacNumeriqueGain(double d) throws PropertyVetoException {
		if (getRoot() != null)
			d = ((DacNumeriqueAutoEx) this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto()).setCurrentDacGain(d);
		super.setCurrentDacNumeriqueGain(d);
	}

	public void setCurrentDacNumeriqueStopAuto(boolean b)
	throws PropertyVetoException {
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setStopAuto(b);
		super.setCurrentDacNumeriqueStopAuto(b);
	}

	public boolean getCurrentDacNumeriqueStopAuto() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getStopAuto();
		else
			return super.getCurrentDacNumeriqueStopAuto();
	}
	
	public void setTriggerExterneSource(int i) throws PropertyVetoException
	{
		if(this.getRoot() != null)
		{
			try 
			{
				// l'acquisition est suspendue pendant le changement de source
				DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
				boolean isStarted = dda.isStarted();
				if (isStarted)
					dda.stop();
				((GenericNativeDevice)app.getDll()).setTriggerSource(i);
				if (isStarted)
					dda.start();
			}
			catch(Exception ex)
			{
				// A failure is reported here, and the superclass value is still set below.
				new AppliException(ex).process();
			}
		}
		super.setTriggerExterneSource(i);
	}
}

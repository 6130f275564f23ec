/*
 * Adds automatic calibration of the digital DAC gains to DacNumeriqueAuto, plus Swing actions to
 * start, pause, resume, stop, reset, toggle, save and load the per-shot DAC curves. Starting a
 * calibration turns each hole depth into a time band for every shot of the current salvo and
 * registers the calibration action as a listener on one gate (Porte). Each gate update then keeps
 * the peak amplitude seen in each [sequence][shot][hole] cell until the peaks are stable.
 * endCalibration turns those peaks into gains through applyCalibration. The arrays, the running
 * and paused flags, the step counter and the per-step gains are shared by the inner actions and
 * the outer methods. Every batch of parameter writes is wrapped in
 * appareil.startSendParam/stopSendParam.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueAuto;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.dacnumeriquesave.CourbeDac;
import fr.callarex.dacnumeriquesave.DacNumeriqueSave;
import fr.callarex.dacnumeriquesave.DacnumeriquesaveFactory;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kvisuviewer.DacNumeriqueCalibrationEditor;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DacNumeriqueAutoEx extends DacNumeriqueAuto
{
	/**
	 * Shared by all instances; it supplies the dialog titles and messages looked up by key.
	 */
	static DresourceBundle res = DresourceBundle.getBundle(DacNumeriqueAutoEx.class);
	/**
	 * Each action is bound to this instance, but most handlers redirect to getCurrentObj(), which
	 * is the instance held by the current salvo's DAC, so its state is the state that changes.
	 */
	private final RepriseCalibrationAction repriseCalibrationAction = new RepriseCalibrationAction();
	private final CalibrationAction calibrationAction = new CalibrationAction();
	private final StopCalibrationAction stopCalibrationAction = new StopCalibrationAction();
	private final ResetCalibrationAction resetCalibrationAction = new ResetCalibrationAction();
	private final CalibrationSave calibrationSave = new CalibrationSave();
	private final CalibrationLoad calibrationLoad = new CalibrationLoad();
	private final DacNumeriqueApply dacNumeriqueApply = new DacNumeriqueApply();

	/**
	 * Status codes passed to setCurrentDacNumeriqueStatus: OFF is set by resetCalibrationStatus,
	 * ON when a calibration starts, OK when every hole is stable and stopping is not automatic.
	 */
	public static final int CALIBRATION_OFF = 0;
	public static final int CALIBRATION_ON = 1;
	public static final int CALIBRATION_OK = 2;

	private static final double DAC_PENTE_PAR_CLK = 9.75e-05;

	/**
	 * getActionsGenerales and getActionsIhm both return this same array, so callers receive the
	 * actions in this order.
	 */
	DAbstractAction[] actions =
	{
		calibrationAction,
		stopCalibrationAction,
		resetCalibrationAction,
		calibrationLoad,
		calibrationSave,
        dacNumeriqueApply,
		repriseCalibrationAction
	};

	/**
	 * Set through setAppareil. Only applyCalibration checks it for null; the other paths call
	 * startSendParam/stopSendParam on it directly.
	 */
	UsMDevice appareil = null;
	/**
	 * Built lazily by generateBoolFindTab with the same shape as searchMaxiAutorise, and cleared
	 * by a reset.
	 */
	private boolean[][][] amplitudeFind = null;
	/**
	 * Highest absolute gate amplitude seen per [sequence][shot][hole]. 32767 marks a hole outside
	 * the digitised window, and applyCalibration skips such holes.
	 */
	private float[][][] tabMaximumCalcul; //plutot Amplitudes;

	/**
	 * Per-hole confirmation count of the peak. A hole counts as settled from 4 upward, and
	 * updateSearchMaxiAutorise reports the end of calibration only when every cell reaches 4.
	 */
	int[][][] nbMaxiIdem;
	/**
	 * The step in which a hole settled, or -1 until then; applyCalibration uses it to index
	 * gainsByStep.
	 */
	int[][][] stepFound;
	/**
	 * Cells picked in the DAC table for a manual resume, each as {row, 1-based hole}. While it is
	 * non-null, propertyChange updates only these cells.
	 */
	int[][] tabCellManuel;
	/**
	 * Per-hole flag. It is cleared when a new peak is recorded and set again when the amplitude
	 * falls below 60% of the peak, or by updateSearchMaxiAutorise.
	 */
	boolean[][][] searchMaxiAutorise;
	/**
	 * calibEncours is true from a successful start until endCalibration. calibPaused is flipped by
	 * the calibration and resume actions, and propertyChange ignores gate updates while it is set.
	 */
	private boolean calibEncours;
	private boolean calibPaused = false;
	/**
	 * Sweep gain when calibration starts, restored at the end. A value of 0.0 makes
	 * setCurrentDacGain pass its argument through unchanged.
	 */
	private double gainAnalogInit;
	/**
	 * Zero-based step index; the control always displays currentStep+1.
	 */
	private int currentStep;
	/**
	 * Index 0 holds 0.0, and each resume appends the sweep gain offset relative to gainAnalogInit.
	 * Entry k is therefore the extra gain used during step k, matching the values stored in
	 * stepFound.
	 */
	private Vector<Double> gainsByStep;

	public DacNumeriqueAutoEx()
	{
		super();
		getNbTrous();
	}

	/**
	 * Writes the current salvo's nominal amplitude, enable flag, hole depths, sweep and digital
	 * gains and one gain/depth curve per shot to an XML file the user chooses.
	 */
	private class CalibrationSave extends DAbstractAction 
	{
		public CalibrationSave()
		{
			super();
			URL url = getClass().getClassLoader().getResource("fr/callarex/images/Save24.gif");
			ImageIcon icon = new ImageIcon(url);
			putValue("SmallIcon", icon);
			putValue(Action.ACTION_COMMAND_KEY, DacNumeriqueAutoEx.this.toString());
		}

		/**
		 * The extra event uses old value !b, so listeners are notified even when the enabled state
		 * did not change.
		 */
		@Override
		public void setEnabled(boolean b)
		{
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}

		/**
		 * Redirects to the current salvo's instance, so the save works on the object that owns the
		 * displayed curves.
		 */
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			DacNumeriqueAutoEx currentObj = getCurrentObj();
			currentObj.calibrationSave.doActionPerformedReel(e);
		}

		protected void doActionPerformedReel(ActionEvent e)
		{
			DacNumeriqueAutoEx currentObj = getCurrentObj();
			DacNumeriqueSave dns = DacnumeriquesaveFactory.createDacNumeriqueSave();

			dns.setAmplitudeNominale(currentObj.getAmplitudeNominale());
			dns.setIsEnabled(currentObj.getDacNumeriqueActive());

			// Curves are stored flat in salvo order: with sequences of 2 and 3 shots, curves 0..4
			// map to (0,0),(0,1),(1,0),(1,1),(1,2). CalibrationLoad restores them in the same
			// order.
			RafaleEx raf = (RafaleEx)DacNumeriqueAutoEx.this.getRafaleCour();
			int nbSequence = raf.getSequencesLength();
			dns.setNbSequencesConfig(nbSequence);
			dns.setProfondeurCalibs(currentObj.getProfondeurCalibs());
            int nbCourbes = raf.getNbSignauxTotal();
			CourbeDac[] tabCourbe = new CourbeDac[nbCourbes];
			int tirCour = 0;
			int seqCour = 0;
			Sequence[] tabSeq = raf.getSequences();
			CourbeDac cd;
			for (int numCourbe = 0; numCourbe < nbCourbes; numCourbe++)
			{
				cd = DacnumeriquesaveFactory.createCourbeDac();
				cd.setDacNumeriqueGains(tabSeq[seqCour].getTirs(tirCour).getReception().getDacNumeriqueGains());
				cd.setDacNumeriqueProfs(tabSeq[seqCour].getTirs(tirCour).getReception().getDacNumeriqueProfs());
				tirCour+=1;
				// When the shot index reaches this sequence's shot count, the walk moves to shot 0
				// of the next sequence.
				if (tirCour >= tabSeq[seqCour].getTirsLength())
				{
					tirCour = 0;
					seqCour++;
				}
				tabCourbe[numCourbe] = cd;
			}

			dns.setCourbeDacs(tabCourbe);
			dns.setGainBalayage(raf.getParametresGeneraux().getGainBalayage());
			dns.setGainDigital(raf.getParametresGeneraux().getGainNumerique());

			XmlClassLoader classLoader = new XmlClassLoader();
			M2k m = (M2k)ApplicationServeur.getApplication();
			// Creates <data dir>/desk and then its tcgdigital subfolder if they are missing, and
			// opens the chooser there.
			String dataDir = m.getDataDir() + "/desk";
			DFile file = new DFile(dataDir);
			if (!file.exists())
			{
				file.mkdir();
			}

			dataDir = dataDir + "/tcgdigital";
			file = new DFile(dataDir);
			if (!file.exists())
			{
				file.mkdir();
			}

			String title = res.getString("writeTitle");
			String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m",
				title, null, null, null, title, false);
			// A null path means the chooser was cancelled, so nothing is written.
			if (xmlFileFullPath == null)
			{
				return;
			}

			// Makes sure the name ends in .xml before the existence check, so the check tests the
			// file that will actually be written.
			xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
			file = new DFile(xmlFileFullPath);
			boolean save = true;
			// An existing file is overwritten only if the user answers OK to the confirmation.
			if (file.exists())
			{
				String msg = res.getString("writeFileExistsMsg") + " :\n" +
					xmlFileFullPath + "\n" +
					res.getString("replace") + " ? ";
				int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(),
					msg, title, JOptionPane.OK_CANCEL_OPTION);
				if (ok == JOptionPane.OK_OPTION)
				{
					save = true;
				}
				else
				{
					save = false;
				}
			}

			if (save)
			{
				try 
				{
					XmlWriter writer = new XmlWriter(classLoader);
					// The DTD is parsed into the class loader before writing.
					classLoader.parseDtd(DacnumeriquesaveFactory.getDtdPublicId(), DacnumeriquesaveFactory.getDtdName());
					writer.setWriteDefaultValues(false);
					writer.write(dns, xmlFileFullPath);
				}
				catch (AppliException ae)
				{
					ae.process();
				}
			}
		}
	}

	/**
	 * Reads a saved XML curve set and applies it to the current salvo only if its sequence and
	 * curve counts match.
	 */
	private class CalibrationLoad extends DAbstractAction 
	{
		public CalibrationLoad()
		{
			super();
			URL url = getClass().getClassLoader().getResource("fr/callarex/images/Open24.gif");
			ImageIcon icon = new ImageIcon(url);
			putValue("SmallIcon", icon);
			putValue(Action.ACTION_COMMAND_KEY, DacNumeriqueAutoEx.this.toString());
		}

		@Override
		public void setEnabled(boolean b)
		{
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}

		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			DacNumeriqueAutoEx currentObj = getCurrentObj();
			currentObj.calibrationLoad.doActionPerformedReel(e);
		}

		protected void doActionPerformedReel(ActionEvent e)
		{
			DFile file = null;
			String title = res.getString("readTitle");

			M2k m = (M2k)ApplicationServeur.getApplication();
			String dataDir = m.getDataDir() + "/desk";
			file = new DFile(dataDir);
			if (!file.exists())
			{
				file.mkdir();
			}

			dataDir = dataDir + "/tcgdigital";
			file = new DFile(dataDir);
			if (!file.exists())
			{
				file.mkdir();
			}

			// Loops back to the chooser while the chosen file is missing. The first option (index
			// 0, equal to OK_OPTION) ends the load, and any other answer shows the chooser again.
			boolean continuer = true;
			while (continuer)
			{
				continuer = false;
				String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m",
					title, null, null, null, title, false);
				if (xmlFileFullPath == null)
				{
					return;
				}

				xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
				file = new DFile(xmlFileFullPath);
				if (!file.exists())
				{
					Object[] options = { res.getString("ok"), res.getString("cancel") };
					String msg = res.getString("readFileNotFoundMsg") + " : " + xmlFileFullPath;
					int answer = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
						msg, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
					if (answer != JOptionPane.OK_OPTION)
					{
						continuer = true;
					}
					else
					{
						return;
					}
				}
			}

			XmlReader xmlReader = new XmlReader(new XmlClassLoader());
			try {
				DacNumeriqueSave dns = (DacNumeriqueSave)xmlReader.read(file.toURL());

				DacNumeriqueAutoEx currentObj = getCurrentObj();
                int nbSeq = dns.getNbSequencesConfig();
                RafaleEx raf = (RafaleEx)DacNumeriqueAutoEx.this.getRafaleCour();

                raf.getSequencesLength();
                boolean regOk = true;
                // Compatibility requires the same number of sequences and the same total number of
                // curves as the current salvo; otherwise an error is shown and nothing is applied.
                if (raf.getSequencesLength() != nbSeq)
                {
                    regOk = false;
                }
                if (dns.getCourbeDacsLength() != raf.getNbSignauxTotal())
                {
                    regOk = false;
                }

				// The parameter batch is opened before the compatibility check, and the finally
				// block closes it on every exit, including the incompatible return.
				appareil.startSendParam();
				if (!regOk)
				{
					MJOptionPane.showMessageDialog(null, res.getString("nonCompatible"), title, JOptionPane.ERROR_MESSAGE);
					return;
				}

				currentObj.setProfondeurCalibs(dns.getProfondeurCalibs());
				currentObj.setAmplitudeNominale(dns.getAmplitudeNominale());

				double gain = dns.getGainBalayage();
				// A sweep gain of 0.0 in the file keeps the current sweep gain, whereas the
				// digital gain is always applied.
				if (gain != 0.0)
				{
					raf.getParametresGeneraux().setGainBalayage(dns.getGainBalayage());
				}
				raf.getParametresGeneraux().setGainNumerique(dns.getGainDigital());

				CourbeDac[] tabCourbe = dns.getCourbeDacs();
				int tirCour = 0;
				int seqCour = 0;
				Sequence[] tabSeq = raf.getSequences();
				// Uses the same flat curve-to-(sequence, shot) walk as the save.
				for (int numCourbe = 0; numCourbe < tabCourbe.length; numCourbe++)
				{
					tabSeq[seqCour].getTirs(tirCour).getReception().setDacNumeriqueGains(tabCourbe[numCourbe].getDacNumeriqueGains());
					tabSeq[seqCour].getTirs(tirCour).getReception().setDacNumeriqueProfs(tabCourbe[numCourbe].getDacNumeriqueProfs());
					tirCour+=1;
					if (tirCour >= tabSeq[seqCour].getTirsLength())
					{
						tirCour = 0;
						seqCour++;
					}
				}

                // Publishes the loaded enable flag to the active setting's control; a veto is
                // reported, not rethrown.
                Controle controle = ((ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
                try
                {                 
                    controle.setCurrentDacNumAutoState(dns.getIsEnabled());
                }
                catch (PropertyVetoException pve)
                {
                	new AppliException(pve).process();
                }

			}
			catch (Exception ae)
			{
				new AppliException(ae).process();
			}
			finally
			{
			    try
			    {
			    	appareil.stopSendParam();
			    }
			    catch (AppliException ae)
			    {
			    	ae.process();
			    }				
			}
		}
	}

	/**
	 * Toggles the DAC on or off for every shot. Its icon shows stop while the DAC is active and
	 * start while it is inactive.
	 */
	private class DacNumeriqueApply extends DAbstractAction 
	{
		ImageIcon startIcon;
		ImageIcon stopIcon;
		public DacNumeriqueApply()
		{
			super();
			URL url = getClass().getClassLoader().getResource("fr/callarex/images/acqStop.gif");
			stopIcon = new ImageIcon(url);
			url = getClass().getClassLoader().getResource("fr/callarex/images/acqStart.gif");
			startIcon = new ImageIcon(url);
			updateIcon();
			putValue(Action.ACTION_COMMAND_KEY, DacNumeriqueAutoEx.this.toString());
		}

		/**
		 * Called from the constructor and from setDacNumeriqueActive, so the icon follows every
		 * change of the active flag.
		 */
		public void updateIcon()
		{
			if (DacNumeriqueAutoEx.this.getDacNumeriqueActive())
			{
				putValue("SmallIcon", stopIcon);
			}
			else
			{
				putValue("SmallIcon", startIcon);
			}
		}

		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			DacNumeriqueAutoEx currentObj = getCurrentObj();
			try
			{
				// The flag is flipped first because applyActiveDac reads it back to program every
				// shot.
				currentObj.setDacNumeriqueActive(!currentObj.getDacNumeriqueActive());
				currentObj.applyActiveDac();
			}
			catch (PropertyVetoException pve)
			{
				new AppliException(pve).process();
			}
			catch (AppliException ae)
			{
				ae.process();
			}
		}
	}

	/**
	 * Pauses data download if it is running, pushes the active flag to every shot and re-sets each
	 * shot's own gains, then reprograms the salvo's DAC and refreshes the table. The finally block
	 * restarts download only if it had been running and closes the parameter batch;
	 * AppliExceptions raised there are swallowed.
	 */
	private void applyActiveDac() throws PropertyVetoException, AppliException
	{
		boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
		try
		{
			if (isStarted)
			{
			  DataDownloadAdapter.getInstance().stop();
			}

			appareil.startSendParam();
			boolean actif = getDacNumeriqueActive();
			Sequence[] tabS = getRafaleCour().getSequences();

			for (int numSequence = 0; numSequence < tabS.length; numSequence++)
			{
				Tir[] tabTir = tabS[numSequence].getTirs();
				int nbTirsDansSeq = tabTir.length;
				for (int numTir = 0; numTir < nbTirsDansSeq; numTir++)
				{
					tabTir[numTir].getReception().setDacNumeriqueActive(actif);
					double[] tabGain = tabTir[numTir].getReception().getDacNumeriqueGains();
					tabTir[numTir].getReception().setDacNumeriqueGains(tabGain); //Force l'update!
				}
			}
			((RafaleEx)getRafaleCour()).programmerDacNumerique(false);
			Controle.getControle(getRafaleCour()).getTableModelDacNumerique().fireTableDataChanged();
		}
		finally
		{
			try
			{
				if (isStarted)
				{
				  DataDownloadAdapter.getInstance().start();
				}
				appareil.stopSendParam();
			}
			catch (AppliException e)
			{}
		}
	}

	/**
	 * Unlike setDacNumeriqueActive, this also reprograms the hardware. An AppliException is
	 * processed here, while a veto propagates.
	 */
	public void setCurrentDacNumeriqueActive(boolean b) throws PropertyVetoException
	{
		setDacNumeriqueActive(b);
		try
		{
			applyActiveDac();
		}
		catch (AppliException ae)
		{
			ae.process();
		}
	}

	/**
	 * Overridden so the apply action's icon stays in step with the flag.
	 */
	@Override
	public void setDacNumeriqueActive(boolean b) throws PropertyVetoException
	{
		super.setDacNumeriqueActive(b);
		dacNumeriqueApply.updateIcon();
	}

	/**
	 * Ends a running calibration, which computes and applies the gains, then publishes the enable
	 * state to the control. It only publishes when no calibration is running.
	 */
	private class StopCalibrationAction extends DAbstractAction
	{
		public StopCalibrationAction()
		{
			super();
			URL url = getClass().getClassLoader().getResource("fr/callarex/images/acqStop.gif");
			putValue("SmallIcon", new ImageIcon(url));
			putValue(Action.ACTION_COMMAND_KEY, DacNumeriqueAutoEx.this.toString());
		}

		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			try
			{
				DacNumeriqueAutoEx currentObj = getCurrentObj();
				if (currentObj.calibEncours)
				{
					currentObj.calibrationAction.endCalibration();
				}

	            Controle controle = ((ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
	            try
	            {
                    controle.setCurrentDacNumAutoState(DacNumeriqueAutoEx.this.getDacNumeriqueActive());
	            }
	            catch (PropertyVetoException pve)
	            {
	            	new AppliException(pve).process();
	            }

			}
			catch (Exception ex)
			{
				new AppliException(ex).process();
			}
		}
		
	}

	/**
	 * Does nothing while a calibration runs. Otherwise applyCalibration(true) zeroes every shot's
	 * gains, deactivates the DAC and discards the calibration arrays.
	 */
	private class ResetCalibrationAction extends DAbstractAction
	{
		public ResetCalibrationAction()
		{
			super();
			URL url = getClass().getClassLoader().getResource("fr/callarex/images/Refresh24.gif");
			putValue("SmallIcon", new ImageIcon(url));
			putValue(Action.ACTION_COMMAND_KEY, DacNumeriqueAutoEx.this.toString());
		}

		@Override
		public void setEnabled(boolean b)
		{
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}

		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			try
			{
				DacNumeriqueAutoEx currentObj = getCurrentObj();
				if (currentObj.calibEncours) 
				{
					return;
				}
				currentObj.applyCalibration(true);

	            Controle controle = ((ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
	            try
	            {
                    controle.setCurrentDacNumAutoState(DacNumeriqueAutoEx.this.getDacNumeriqueActive());
	            }
	            catch (PropertyVetoException pve)
	            {
	            	new AppliException(pve).process();
	            }
			}
			catch (Exception ex)
			{
				new AppliException(ex).process();
			}
		}
		
	}

	public void updateActions()
	{
	}

	/**
	 * Called when a pause is requested. For example, the first pause moves currentStep from 0 to 1
	 * and the control shows step 2. The property event enables gain editing for the new step.
	 */
	private void nextStep()
	{
		try
		{
        	Controle controle = ((ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
        	currentStep++;
    		controle.setCurrentDacNumeriqueStep(currentStep+1);
			controle.firePropertyChange("currentDacNumeriqueGainEnabled", false, true);
		}
		catch (PropertyVetoException pve)
		{
			new AppliException(pve).process();
		}
	}

	/**
	 * Manual resume: resumes a paused calibration for the cells selected in the DAC table only,
	 * after recording the gain chosen for the step.
	 */
	private class RepriseCalibrationAction extends DAbstractAction
	{
		public RepriseCalibrationAction()
		{
			super(res.getString("reprise_manuelle"));
			// Starts disabled; CalibrationAction enables it on entering pause, and it is disabled
			// again on any resume.
			setEnabled(false);
			putValue(Action.ACTION_COMMAND_KEY, DacNumeriqueAutoEx.this.toString());
		}

		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			DacNumeriqueAutoEx currentObj = getCurrentObj();
        	Controle controle = ((ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
           	currentObj.tabCellManuel = ((ControleEx.TableModelDacNumerique)controle.getTableModelDacNumerique()).getCellSelected();
           	// Without a selection, it shows a hint and leaves the calibration paused.
           	if (currentObj.tabCellManuel == null)
			{
				MJOptionPane.showMessageDialog(null, res.getString("Select_cell"), res.getString("reprise_manuelle_info"), JOptionPane.INFORMATION_MESSAGE);
				return;
           	}

			// Records the step gain before unpausing, so gainsByStep has an entry for every step a
			// hole can settle in.
			currentObj.updateGain();
			currentObj.calibPaused = !currentObj.calibPaused;
			currentObj.calibrationAction.updateIcon();
			currentObj.repriseCalibrationAction.setEnabled(false);
		}

		@Override
		public void setEnabled(boolean b)
		{
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}

		@Override
		public boolean isEnabled()
		{
			return super.isEnabled();
		}
	}

	/**
	 * Starts, pauses and resumes calibration, and as a gate listener accumulates the peak
	 * amplitudes in propertyChange.
	 */
	private class CalibrationAction extends DAbstractAction implements PropertyChangeListener
	{
		/**
		 * Hole count, taken from the length of the calibration depths when calibration starts.
		 */
		int nbTrous = 1;
		/**
		 * Per-shot band widths in path-time units, nbTrous+1 entries each; their running sums
		 * bound the band in which each hole's echo is looked for.
		 */
		double[][][] tabProfondeurCalcul;
		/**
		 * Salvo shape captured when calibration starts; propertyChange iterates over this shape,
		 * not over the live salvo.
		 */
		int nbSequences;
		int[] nbTirs;
		ParametresGenerauxEx paramPeer;
		ImageIcon startImage;
		ImageIcon pauseImage;

		public CalibrationAction()
		{
			super();
			URL url = getClass().getClassLoader().getResource("fr/callarex/images/acqStart.gif");
			startImage = new ImageIcon(url);

			url = getClass().getClassLoader().getResource("fr/callarex/images/acqPause.gif");
			pauseImage = new ImageIcon(url);
			putValue("SmallIcon", startImage);
			putValue(Action.ACTION_COMMAND_KEY, DacNumeriqueAutoEx.this.toString());
		}

		/**
		 * Three cases: not running starts a calibration; running and not paused pauses it (next
		 * step, manual resume enabled); running and paused resumes all cells after recording the
		 * step gain.
		 */
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			DacNumeriqueAutoEx currentObj = getCurrentObj();
			// Cleared so that a resume through this action updates every cell, not a previous
			// manual selection.
			currentObj.tabCellManuel = null;
			if (currentObj.calibEncours) //encours l'action est Pause
			{
				if (!currentObj.calibPaused) //demande pause
				{
					currentObj.nextStep();
					currentObj.repriseCalibrationAction.setEnabled(true); //Entrer en mode pause => activer la reprise manuelle
				}
				else //reprise
				{
					currentObj.updateGain();
					currentObj.repriseCalibrationAction.setEnabled(false);
				}
				currentObj.calibPaused = !currentObj.calibPaused;
			}
			else
			{
				currentObj.calibrationAction.doActionPerformedReel(e);
			}
			updateIcon();


            Controle controle = ((ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
            try
            {
                controle.setCurrentDacNumAutoState(DacNumeriqueAutoEx.this.getDacNumeriqueActive());
            }
            catch (PropertyVetoException pve)
            {
            	new AppliException(pve).process();
            }

		}

		/**
		 * The pause image appears only while a calibration runs unpaused; otherwise the start
		 * image is shown.
		 */
		public void updateIcon()
		{
			DacNumeriqueAutoEx currentObj = getCurrentObj();
			if (currentObj.calibEncours) //encours l'action est Pause
			{
				if (currentObj.calibPaused)
				{
					putValue("SmallIcon", startImage); //peut etre reprendre...
				}
				else //demande d'arret <=> ( Pause )
				{
					putValue("SmallIcon", pauseImage);
				}
			}
			else
			{
				putValue("SmallIcon", startImage);
			}
		}

		/**
		 * Stops download, resets the step counter, sets status ON, locks the hole count and
		 * amplitude fields, stores the current sweep gain and seeds gainsByStep with 0.0, then
		 * builds the bands and arrays for every shot.
		 */
		protected void doActionPerformedReel(ActionEvent e)
		{
        	Controle controle = ((ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
			boolean doStart = false;
			DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
			try
			{
				dda.stop();
	    		currentStep = 0;
	    		controle.setCurrentDacNumeriqueStep(currentStep+1);
	    		controle.setCurrentDacNumeriqueStatus(CALIBRATION_ON);
	    		controle.firePropertyChange("dacNumNbTrousEnabled", null, Boolean.FALSE);
	    		controle.firePropertyChange("dacNumAmplitudeNominaleEnabled", null, Boolean.FALSE);
	    		gainAnalogInit = getRafaleCour().getParametresGeneraux().getGainBalayage();
	    		gainsByStep = new Vector<Double>();
	    		gainsByStep.add(Double.valueOf(0.0));


				double[] profTrous = getProfondeurCalibs();
				nbTrous = profTrous.length;
				controle.getTableModelDacNumerique().fireTableStructureChanged();

				Sequence[] tabSequence = getRafaleCour().getSequences();
				nbSequences = tabSequence.length;
				nbTirs = new int[nbSequences];
				tabMaximumCalcul = new float[nbSequences][][];
				tabProfondeurCalcul = new double[nbSequences][][];
				nbMaxiIdem = new int[nbSequences][][];
				stepFound = new int[nbSequences][][];
				searchMaxiAutorise = new boolean[nbSequences][][];

				appareil.startSendParam();

				for (int numSequence = 0; numSequence < nbSequences; numSequence++)
				{
					Tir[] tabTir = tabSequence[numSequence].getTirs();
					int nbTirsS = tabTir.length;
					nbTirs[numSequence] = nbTirsS;
					tabMaximumCalcul[numSequence] = new float[nbTirsS][nbTrous];
					tabProfondeurCalcul[numSequence] = new double[nbTirsS][];
					nbMaxiIdem[numSequence] = new int[nbTirsS][nbTrous];
					stepFound[numSequence] = new int[nbTirsS][nbTrous];
					searchMaxiAutorise[numSequence] = new boolean[nbTirsS][nbTrous];

					for (int numTir = 0; numTir < nbTirsS; numTir++)
					{
						Arrays.fill(searchMaxiAutorise[numSequence][numTir], true);
						Arrays.fill(stepFound[numSequence][numTir], -1);
	        			// The flag selects which path is used, the one from getPathZs/getPathTs or
	        			// the one without rebound; the path maps depth to time for getTime.
	        			boolean ondeL = tabTir[numTir].getReception().getPath_origine_L();
						float[] pathZ = null;
						float[] pathTime = null;
						if (ondeL)
						{
							pathZ = tabTir[numTir].getReception().getPathZs();
							pathTime = tabTir[numTir].getReception().getPathTs();
						}
						else
						{
							pathZ = tabTir[numTir].getReception().getPathZSansRebond_Ts();
							pathTime = tabTir[numTir].getReception().getPathTSansRebond_Ts();
						}
						// A shot without a path aborts the whole start: status is reset and
						// doStart makes the finally block restart download.
						if (pathZ == null)
						{
							MJOptionPane.showMessageDialog(null, res.getString("noTrajet"), res.getString("erreur"), JOptionPane.ERROR_MESSAGE);
							doStart = true;
							resetCalibrationStatus(controle);
							return;
						}
						double[] dacProf = new double[nbTrous+1];
						double[] dacGain = new double[nbTrous+1];
						double profCour = 0.0;
						double lastProf = 0.0;

						double delta = 0.0;
						// With a single hole, the search depth is shifted by the editor's search
						// delta.
						if (nbTrous == 1)
						{
							delta = DacNumeriqueCalibrationEditor.getDeltaRechercheMm();
						}

						// dacProf holds band widths: each hole's time minus the previous hole's
						// time. For hole times 10 and 25, dacProf becomes [10, 15, 32767]; the
						// last entry is an open final band with gain 0.
						for (int numPalier = 0; numPalier < nbTrous; numPalier++)
						{
							profCour = getTime(pathZ, pathTime, profTrous[numPalier]+delta);
							dacProf[numPalier] = profCour-lastProf;
							lastProf = profCour;
							dacGain[numPalier] = 0.0;
						}
						dacProf[nbTrous] = 32767.0;
						dacGain[nbTrous] = 0.0;

						tabProfondeurCalcul[numSequence][numTir] = new double[dacProf.length];

						// Each boundary is placed halfway to the next hole, and the first band
						// also gets half its own width. With [10, 15, 32767] the loop gives 17.5
						// and 16391. The lines below then overwrite the last two entries with 15
						// and 32767, so the bands end at 17.5 and 32.5 and the holes at 10 and 25
						// fall in bands 0 and 1.
						for (int numPalier = 0; numPalier < nbTrous; numPalier++)
						{
							tabProfondeurCalcul[numSequence][numTir][numPalier] = (dacProf[numPalier]+dacProf[numPalier+1])/2.0;
							if (numPalier == 0)
							{
								tabProfondeurCalcul[numSequence][numTir][numPalier] += (dacProf[numPalier]) /2.0;
							}
						}

						if (nbTrous == 1)
						{
							tabProfondeurCalcul[numSequence][numTir][nbTrous-1] = dacProf[nbTrous-1];
							tabProfondeurCalcul[numSequence][numTir][nbTrous] = dacProf[nbTrous];
						}
						else
						{
							tabProfondeurCalcul[numSequence][numTir][nbTrous-1] = dacProf[nbTrous-1];
							tabProfondeurCalcul[numSequence][numTir][nbTrous] = dacProf[nbTrous];
						}
						// The shots start from zero gains and the new depth bands.
						tabTir[numTir].getReception().setDacNumeriqueGains(dacGain);
						tabTir[numTir].getReception().setDacNumeriqueProfs(dacProf);
					}

					// Switches the DAC off (and updates the apply icon) before acquisition
					// resumes.
					setDacNumeriqueActive(false);
				}
			}
			catch (AppliException ae)
			{
				ae.process();
				doStart = true;
				return;
			}
			catch (PropertyVetoException pve)
			{
				new AppliException(pve).process();
				doStart = true;
				return;
			}
			finally
			{
				// Always closes the parameter batch. Download is restarted here only on the
				// failure paths; on success it is restarted below after the special request is
				// set.
				try
				{
					appareil.stopSendParam();
					if (doStart)
					{
						dda.start();
					}
				}
				catch (AppliException ae)
				{
					ae.process();
				}
			}

			paramPeer = (ParametresGenerauxEx)getRafaleCour().getParametresGeneraux();
			Porte[] tabP = paramPeer.getDefPortes().getPortes();
			if (tabP == null)
			{
				MJOptionPane.showMessageDialog(null, res.getString("noPorte"), res.getString("erreur"), JOptionPane.ERROR_MESSAGE);
				return;
			}

			try
			{
				// Registers for the chosen gate's updates, which drive propertyChange, then starts
				// acquisition and marks the calibration as running and unpaused.
				tabP[getIndexPorte()].addPropertyChangeListener(this);
				dda.setSpecialRequest(getRafaleCour().getIndex(), -1, -1, 0, null, true);
				dda.start();
				calibEncours = true;
				calibPaused = false;
				resetCalibrationAction.setEnabled(false);
			}
			catch (AppliException ae)
			{
				ae.process();
			}
		}

		/**
		 * Detaches from the gate, reactivates the DAC, restores the initial sweep gain, sets
		 * status OFF and computes the gains with download stopped. It then restarts download with
		 * the -2 request, shows the gains and resets the icons.
		 */
		public void endCalibration() throws AppliException, PropertyVetoException
		{
			Controle controle = ((ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
			paramPeer = (ParametresGenerauxEx)getRafaleCour().getParametresGeneraux();
			Porte[] tabP = paramPeer.getDefPortes().getPortes();
			tabP[getIndexPorte()].removePropertyChangeListener(this);

			setDacNumeriqueActive(true);

			calibEncours = false;
			resetCalibrationAction.setEnabled(true);

			paramPeer.setGainBalayage(gainAnalogInit); 
			DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
			resetCalibrationStatus(controle);

			dda.stop();
			applyCalibration(false);
			dda.setSpecialRequest(-2, -2, -2, -2, null, true);
			dda.start();

			setAfficheGain(true);
			updateIcon();
			repriseCalibrationAction.setEnabled(false);
		}

		/**
		 * Puts the calibration status back to off: gainAnalogInit is cleared and the hole count and
		 * nominal amplitude become editable again.
		 */
		private void resetCalibrationStatus(Controle controle) throws PropertyVetoException
		{
			// Because of this zero, setCurrentDacGain returns its argument unchanged until the
			// next start.
			gainAnalogInit = 0.0;
			controle.setCurrentDacNumeriqueStatus(CALIBRATION_OFF);
			controle.firePropertyChange("dacNumNbTrousEnabled", null, Boolean.TRUE);
			controle.firePropertyChange("dacNumAmplitudeNominaleEnabled", null, Boolean.TRUE);
		}

		/**
		 * Allocates amplitudeFind with every flag false, in the same shape as searchMaxiAutorise;
		 * it does nothing before any calibration has started.
		 */
		private void generateBoolFindTab()
		{
			if (searchMaxiAutorise == null)
			{
				return;
			}
			amplitudeFind = new boolean[searchMaxiAutorise.length][][];
			for (int i = 0; i < searchMaxiAutorise.length; i++)
			{
				amplitudeFind[i] = new boolean[searchMaxiAutorise[i].length][];
				int size = amplitudeFind[i].length;
				for (int j = 0; j < size; j++)
				{
					amplitudeFind[i][j] = new boolean[searchMaxiAutorise[i][j].length];
				}
			}
		}

		/**
		 * Returns true only when every cell of every shot has a count of at least 4. Along the
		 * way, cells whose find flag is false get their search flag set again, and set find flags
		 * are cleared.
		 */
		private boolean updateSearchMaxiAutorise()
		{
			boolean fini = true;
			for (int i = 0; i < amplitudeFind.length; i++)
			{
				int size = amplitudeFind[i].length;
				for (int j = 0; j < size; j++)
				{
					int size2 = amplitudeFind[i][j].length;
					boolean[] tabFind = amplitudeFind[i][j];
					boolean[] tabSearch = searchMaxiAutorise[i][j];
					for (int k = 0; k < size2; k++)
					{
						if (fini)
						{
							if (nbMaxiIdem[i][j][k] < 4)
							{
								fini = false;
							}
						}
						if (tabFind[k] == false)
						{
							tabSearch[k] = true;
						}
						else
						{
							tabFind[k] = false;
						}
					}
				}
			}
			return fini;
		}

		/**
		 * Handles one gate update. It is ignored while paused. Otherwise it records, for each
		 * shot, the amplitude of the first gate entry in the hole band where the echo falls,
		 * counts confirmations and ends or flags the calibration once every cell has settled.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			Rafale raf = getRafaleCour();
			Porte[] tabPorte = raf.getParametresGeneraux().getDefPortes().getPortes();
			int[] tabSeqTir = new int[2];
			Controle controle = Controle.getControle(raf);
			try
			{
				if (calibPaused)
				{
					return;
				}
				if (amplitudeFind == null)
				{
					generateBoolFindTab();
				}
				// The window runs from the digitising delay to delay+length. The echo time gets
				// the delay added unless the sweep already accounts for it.
				double retard = paramPeer.getRetardNumerisation();
				double gateDelay = retard;
				if (paramPeer.getPriseEnCompteRetardNumBalayage())
				{
					gateDelay = 0.0;
				}
				double finSignal = retard + paramPeer.getLongueurNumerisation();
				int numPorte = getIndexPorte();
				double[][] amplitudes = tabPorte[numPorte].getAmplitudeCourNews();
				double[][] distance = tabPorte[numPorte].getDistanceCourNews();
				int numTirAbsolu = 0;
				for (int numSequence = 0; numSequence < nbSequences; numSequence++)
				{
					int nbTirsDansSeq = nbTirs[numSequence];
					for (int numTir = 0; numTir < nbTirsDansSeq; numTir++)
					{

						// Row numTirAbsolu is the shot's flat index across all sequences; the echo
						// position is converted from points to time.
						double dist = distance[numTirAbsolu][0];
						dist = paramPeer.convertPointToMs(dist);
						dist = dist + gateDelay;

						
						double[] profs = tabProfondeurCalcul[numSequence][numTir];

						double debutCour = 0.0;
						double finCour 	 = debutCour;
						// Holes whose band ends before the window starts or begins after it ends
						// are forced to settled (count 4, peak 32767), so they never block the end
						// and applyCalibration skips them.
						for (int numProf = 0; numProf < nbTrous; numProf++)
						{
							finCour += profs[numProf];
							if ((finCour < retard) || (debutCour > finSignal))
							{
								nbMaxiIdem[numSequence][numTir][numProf] = 4;
								tabMaximumCalcul[numSequence][numTir][numProf] = 32767.0f;
							}
							debutCour = finCour;
						}
							
						// -1 means the echo lies in the open last band; the shot is skipped, but
						// the flat row index still advances.
						int indice = getIndiceProfondeur(dist, profs);
						if (indice < 0)
						{
							numTirAbsolu++;
						}
						else
						{
							double amp = Math.abs(amplitudes[numTirAbsolu][0]);
							numTirAbsolu++;

							int step =  stepFound[numSequence][numTir][indice];
							// Holes that settled in an earlier step keep their recorded peak.
							if ((step < 0) || (step >= currentStep))
							{
								if ((searchMaxiAutorise[numSequence][numTir][indice] == false) &&
									 (((amp/tabMaximumCalcul[numSequence][numTir][indice])) < 0.6))//Detection du passage of profondeur amp 
								{
									searchMaxiAutorise[numSequence][numTir][indice] = true;
								}

								// Only amplitudes above 90% of the peak count; with a peak of 0
								// any positive amplitude qualifies.
								if (amp > tabMaximumCalcul[numSequence][numTir][indice]*0.9)
								{
									// en reprise manuelle, seules les cellules selectionnees sont mises a jour
									if (tabCellManuel != null)
									{
										boolean select = false;
										for (int numCellMan = 0; numCellMan < tabCellManuel.length; numCellMan++)
										{
											int row = tabCellManuel[numCellMan][0];
											// The table row is a flat signal index and the column
											// a 1-based hole, so column 2 means hole index 1.
											fillSeqTir(raf, row, tabSeqTir);
											if ((numSequence == tabSeqTir[0]) && (numTir == tabSeqTir[1]))
											{
												int trou = tabCellManuel[numCellMan][1]-1;
												if (indice == trou)
												{
													select = true;
													break;
												}
											}
										}
										if (!select)
										{
											// This skips the rest of the shot safely because
											// numTirAbsolu was already incremented.
											continue;
										}
									}

									// Counts go 1, 3, 5 for stable readings: a reading within 10%
									// adds one here and one below. For example, with peak 100, 95
									// counts as close (diff -5 < 9.5), while 120 resets the count
									// to 1 and becomes the new peak.
									if (nbMaxiIdem[numSequence][numTir][indice] > 0)
									{
										if ((amp-tabMaximumCalcul[numSequence][numTir][indice]) < amp*0.1)
										{
											nbMaxiIdem[numSequence][numTir][indice]++;
										}
										else
										{
											nbMaxiIdem[numSequence][numTir][indice] = 0;
										}
									}
									if (amp > tabMaximumCalcul[numSequence][numTir][indice])
									{
										tabMaximumCalcul[numSequence][numTir][indice] = (float)amp; 
									}
									nbMaxiIdem[numSequence][numTir][indice] += 1;
									searchMaxiAutorise[numSequence][numTir][indice] = false;
									// A count above 3 fixes the step in which this hole settled,
									// which applyCalibration uses to add that step's gain.
									if (nbMaxiIdem[numSequence][numTir][indice] > 3)
									{
										stepFound[numSequence][numTir][indice] = currentStep;
									}
								}
							}
						}
					}
				}
				boolean fini  = updateSearchMaxiAutorise();

				controle.getTableModelDacNumerique().fireTableDataChanged();
				if (fini)
				{
                    // With automatic stop, the listener is removed at once so no further updates
                    // arrive. endCalibration runs later on the Swing event thread, and its
                    // exceptions are swallowed.
                    if (getStopAuto()) //calibration automatique => STOP
					{	
						paramPeer = (ParametresGenerauxEx)raf.getParametresGeneraux();
						Porte[] tabP = paramPeer.getDefPortes().getPortes();
						tabP[getIndexPorte()].removePropertyChangeListener(this);

						SwingUtilities.invokeLater(new Runnable()
						{
							@Override
							public void run()
							{
								try
								{
									endCalibration();
								}
								catch (Exception e)
								{}
							}
						});
					}
					else //affichage du BP stop et affiche
					{
						 // Otherwise the calibration keeps running until the user stops it; only
						 // the status changes to OK.
						 controle.setCurrentDacNumeriqueStatus(CALIBRATION_OK);
					}
				}
			}
			catch (PropertyVetoException pve)
			{
				new AppliException(pve).process();
			}
			catch (AppliException ae)
			{
				ae.process();
			}
		}

		/**
		 * Maps a flat signal index to {sequence, shot}: with sequences of 2 and 3 shots, signal 3
		 * gives {1, 1}. An index beyond the salvo leaves tabSeqTir unchanged.
		 */
		public void fillSeqTir(Rafale r, int numSignal, int[] tabSeqTir)
		{
			int numSignalCour = 0;
			Sequence[] tabS = r.getSequences();
			for (int numSeq = 0; numSeq < tabS.length; numSeq++)
			{
				Tir[] tabTir = tabS[numSeq].getTirs();
				for (int numTir = 0; numTir < tabTir.length; numTir++)
				{
					if (numSignalCour == numSignal) 
					{
						tabSeqTir[0] = numSeq;
						tabSeqTir[1] = numTir;
						return;
					}
					numSignalCour++;
				}
			}
		}

		/**
		 * Returns the first band whose running upper bound exceeds the value. With widths [17.5,
		 * 15, 32767], 5 gives 0, 20 gives 1 and 40 falls in the last band and gives -1. If no band
		 * contains the value, the index stays 0.
		 */
		public int getIndiceProfondeur(double profondeur, double[] tabProf)
		{
			int indice = 0;
			double profCour = 0.0;
			for (int i = 0; i<tabProf.length; i++)
			{
				profCour += tabProf[i];
				if (profondeur < profCour)
				{
					indice = i;
					break;
				}
			}
			if (indice == tabProf.length-1)
			{
				return -1;
			}
			return indice;
		}

		/**
		 * Interpolates linearly along the path for the segment with pathZ[i] <= depth <
		 * pathZ[i+1], or extrapolates from the last segment when none matches. With Z [0, 10, 20],
		 * T [0, 4, 10] and depth 15, the result is 4 + 0.5*6 = 7. The path needs at least two
		 * points.
		 */
		public double getTime(float[] pathZ, float[] pathTime, double profondeur)
		{
			int indice = -1;

			for (int i = 0; i < pathZ.length-1; i++)
			{
				if ((pathZ[i] <= profondeur) && (pathZ[i+1] > profondeur))
				{
					indice = i;
					break;
				}
			}
			if (indice == -1) indice = pathZ.length-2;

			double t = (profondeur-pathZ[indice])/(pathZ[indice+1]-pathZ[indice])*(pathTime[indice+1]-pathTime[indice])+pathTime[indice];
			return t;
		}

	}

	/**
	 * Returns the current salvo from zone 0 of the active setting's control. It returns null when
	 * the GUI, its data, the source manager, the active setting or a current salvo id is missing.
	 */
	public Rafale getRafaleCour()
	{
	    M2kIhm root = M2k.getIhmStatic();
	    if ((root != null) && (root.getM2kData() != null))
	    {
	      SourceManagerREx smr = (SourceManagerREx)(root.getM2kData().getConfigurationDeControle().getSourceManagerR());
	      if (smr == null) return null;

	      int numRaf = smr.getCurrentSalvoId();
	      if (smr.getReglagesUsActif() == null) return null;
	      if (numRaf == -1)	return null;

	      return (smr.getReglagesUsActif().getControle().getControleZones(0).getRafales(numRaf));
	    }
	    return null;
	}

	/**
	 * Returns the instance attached to the current salvo's DAC, which the actions operate on, or
	 * null when there is no salvo.
	 */
	public DacNumeriqueAutoEx getCurrentObj()
	{
		if (getRafaleCour() == null)
		{
			return null;
		}
		return (DacNumeriqueAutoEx)getRafaleCour().getParametresGeneraux().getDac().getDacNumeriqueAuto();
	}

	@Override
	public DAbstractAction[] getActionsGenerales()
	{
		return actions;
	}

	@Override
	public DAbstractAction[] getActionsIhm()
	{
		return actions;
	}

	public void setAppareil(UsMDevice app)
	{
		appareil = app;
	}

	public boolean getNbTrousEnabled()
	{
		return !getCurrentObj().calibEncours;
	}

	/**
	 * Ignores counts of 0 or less and caps them at 30. When the count changes, the depths are
	 * replaced by zeros of the new length, which fail the strict-increase check for more than one
	 * hole and so disable gain measurement until valid depths are entered.
	 */
	@Override
	public void setNbTrous(int nbTrous) throws PropertyVetoException
	{
		if (nbTrous <= 0) 
		{ return; }
		if (nbTrous > 30) nbTrous = 30;
		super.setNbTrous(nbTrous);
		if ((getProfondeurCalibsLength() != nbTrous) && (nbTrous > 0))
		{
			setProfondeurCalibs(new double[nbTrous]);
			if (getRafaleCour() != null)
			{
				Controle.getControle(getRafaleCour()).setDacNumProfondeurCalibs(getProfondeurCalibs());
			}
		}
	}

	@Override
	public void setAfficheGain(boolean b) throws PropertyVetoException
	{
		super.setAfficheGain(b);
		if (getRafaleCour() != null)
		{
			Controle.getControle(getRafaleCour()).firePropertyChange("dacNumAfficheGain", !b, b);
		}
	}

	/**
	 * Depths are valid when there is exactly one, or when each is strictly greater than the
	 * previous one; null or empty is invalid, so [5, 10, 10] fails. Valid depths reset the
	 * calibration and rebuild the table structure.
	 */
	@Override
	public void setProfondeurCalibs(double[] d) throws PropertyVetoException
	{
		super.setProfondeurCalibs(d);
	    boolean ok = true;
	    if ((d != null) && (d.length > 1))
	    {
		    for (int i = 1; i < d.length; i++)
		    {
		    	if (d[i] <= d[i-1])
		    	{
		    		ok = false;
		    	}
		    }
	    }
	    else if (((d != null) && (d.length == 1)))
	    {ok = true;}
	    else
	    {ok = false;}

	    setEnableMesureGain(ok);
	    try
	    {
		    if (getRafaleCour() != null)
		    {
		    	Controle.getControle(getRafaleCour()).firePropertyChange("dacNumProfondeurCalibs", null, d);
		    	Controle.getControle(getRafaleCour()).setDacNumEnableMesureGain(ok);
		    	Controle.getControle(getRafaleCour()).firePropertyChange("dacNumEnableMesureGain", null, new Boolean(ok));
		    	if (ok)
		    	{
					applyCalibration(true);
					Controle.getControle(getRafaleCour()).getTableModelDacNumerique().fireTableStructureChanged();
		    	}
		    }
	    }
	    catch (AppliException ae)
	    {
	    	ae.process();
	    }
	}

	@Override
	public void xmlEvent(XmlEvent xev)
	{
		// On event id 1, it syncs the hole count with the stored depths, or creates zero depths
		// for the current count; vetoes are ignored.
		if (xev.getId() == 1)
		{
			double[] tab = getProfondeurCalibs();
			try
			{
				if (tab != null)
				{
					setNbTrous(tab.length);
					setProfondeurCalibs(tab);
				}
				else if (getNbTrous() > 0)
				{
					setProfondeurCalibs(new double[getNbTrous()]);
				}
			}
			catch (PropertyVetoException e)
			{}
		}
	}

	public int[][][] getNbAmplitudesFind()
	{
		return nbMaxiIdem;
	}

	public float[][][] getAmplitudesMax()
	{
		return tabMaximumCalcul;
	}

	/**
	 * Applies a gain offset relative to the gain at calibration start and returns the offset
	 * actually in effect. With an initial 20 and a request of 5, the sweep gain is set to 25; if
	 * it then reads 24, the method returns 4.
	 */
	public double setCurrentDacGain(double gain) throws PropertyVetoException
	{
        ParametresGeneraux pg = getRafaleCour().getParametresGeneraux();
		if (gainAnalogInit == 0.0)
		{
			return gain;
		}
	    double gainDemande = gainAnalogInit + gain;
	    pg.setGainBalayage(gainDemande);
	    double gainRegle = pg.getGainBalayage();
	    return (gainRegle-gainAnalogInit);
	}

	public boolean isCalibPaused()
	{
		return calibEncours && calibPaused;
	}

	/**
	 * Appends the current sweep gain offset, so its index equals the step just ended, then
	 * disables gain editing.
	 */
	private void updateGain()
	{
		Controle controle = Controle.getControle(getRafaleCour());
		gainsByStep.add(Double.valueOf(controle.getGainBalayageCour()-gainAnalogInit));
		controle.firePropertyChange("currentDacNumeriqueGainEnabled", true, false);
	}

	public void reset() throws AppliException, PropertyVetoException
	{
		applyCalibration(true);
	}

	/**
	 * With reset, it zeroes every shot's gains (reallocating nbTrous+1 gains and zero depths when
	 * the size differs), deactivates the DAC and discards the calibration arrays. Otherwise it
	 * converts the recorded peaks into gains and activates the DAC. In both cases the control is
	 * set back to step 1 with gain 0.
	 */
	public void applyCalibration(boolean reset) throws AppliException, PropertyVetoException
	{
		if (appareil == null)
		{
			return;
		}
		double valeurCalib = getAmplitudeNominale();
		try
		{
			appareil.startSendParam();
			setDacNumeriqueActive(!reset);

			Sequence[] tabS = getRafaleCour().getSequences();
			double[] deltaGainByStep = null;
			if (gainsByStep != null)
			{
				deltaGainByStep = new double[gainsByStep.size()];
				for (int i = 0; i < deltaGainByStep.length; i++)
				{
					deltaGainByStep[i] = gainsByStep.get(i).doubleValue();
				}
			}
			for (int numSequence = 0; numSequence < tabS.length; numSequence++)
			{
				Tir[] tabTir = tabS[numSequence].getTirs();
				int nbTirsDansSeq = tabTir.length;
				for (int numTir = 0; numTir < nbTirsDansSeq; numTir++)
				{
					double[] tabGains = tabTir[numTir].getReception().getDacNumeriqueGains();
					if (reset)
					{
						if ((tabGains == null) || (tabGains.length != getNbTrous()+1))
						{
							tabGains = new double[getNbTrous()+1];
							double[] prof = new double[tabGains.length];
							tabTir[numTir].getReception().setDacNumeriqueProfs(prof);
						}
						else
						{
							for (int i = 0; i < tabGains.length; i++)
							{
								tabGains[i] = 0.0;
							}
						}
					}
					else { //=  update!

						// The peaks have one entry per hole, while the gains have nbTrous+1
						// entries; the extra last entry is set when i reaches the last hole.
						float[] amp = tabMaximumCalcul[numSequence][numTir];
						tabTir[numTir].getReception().getDacNumeriqueProfs();

						for (int i = 0; i < amp.length; i++)
						{
							double gain = 0.0;
							boolean gainFound = false;
							if ((amp[i] > 0.0f) && (amp[i] != 32767.0f))
							{
								// The gain brings the peak to the nominal amplitude,
								// 20*log10(nominal/peak): nominal 80 and peak 40 give about 6.02
								// dB.
								gain = 20.0*Math.log(valeurCalib/amp[i])/Math.log(10.0);
								gainFound = true;
							}
							int step = stepFound[numSequence][numTir][i];
							// A hole that settled in step k > 0 also gets gainsByStep[k], the gain
							// added during that step; for example 6.02 + 3 = 9.02.
							if (step > 0)
							{
								gain += deltaGainByStep[step];
							}

							// A hole without a usable peak takes the previous hole's gain, which
							// replaces any step offset; the first hole keeps only its step offset
							// or 0.
							if ((!gainFound) && (i > 0))
							{
								gain = tabGains[i-1];
							}

							tabGains[i] = gain;
							if (i == tabGains.length-2)
							{
								// The open final band either repeats the last hole's gain or drops
								// to 0, depending on the constant-gain-on-depth setting.
								if (getDacNumAutoConstantGainOnDepth())
								{
									tabGains[i+1] = tabGains[i];
								}
								else
								{
									tabGains[i+1] = 0.0;
								}
							}
						}

					}
					tabTir[numTir].getReception().setDacNumeriqueActive(!reset);
					tabTir[numTir].getReception().setDacNumeriqueGains(tabGains);
				}
			}
			if (reset)
			{
				// Discarding the arrays makes getNbAmplitudesFind and getAmplitudesMax return null
				// until the next start.
				tabMaximumCalcul = null;
				amplitudeFind = null;
				nbMaxiIdem = null;
				stepFound = null;
				searchMaxiAutorise = null;
			}
			Controle c = Controle.getControle(getRafaleCour());
			c.setCurrentDacNumeriqueGain(0.0);
			c.setCurrentDacNumeriqueStep(1);
			c.firePropertyChange("currentDacNumeriqueGainEnabled", true, false);
			c.getTableModelDacNumerique().fireTableDataChanged();
		}
		finally
		{
			try
			{
				appareil.stopSendParam();
			}
			catch (AppliException e)
			{}
		}
	}
  /**
   * Stores the flag and re-pushes each shot's current gains through applyActiveDac; the gains are
   * not recomputed here.
   */
  public void setCurrentDacNumAutoConstantGainOnDepth(boolean b) throws PropertyVetoException
  {
      super.setDacNumAutoConstantGainOnDepth(b);
        try
        {
                applyActiveDac();
        }
        catch (AppliException ae)
        {
                ae.process();
        }
  }

}

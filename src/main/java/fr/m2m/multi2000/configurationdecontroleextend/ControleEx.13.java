package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.javax.units.DUnit;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.UsSpeed;
import fr.m2m.multi2000.configurationdecontroleextend.command.CommandPool;
import fr.m2m.multi2000.configurationdecontroleextend.command.EnveloppeModeCommand;
import fr.m2m.multi2000.configurationdecontroleextend.command.GainDigitCommand;
import fr.m2m.multi2000.configurationdecontroleextend.command.RectifiedModeCommand;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import java.beans.PropertyChangeEvent;

public class ControleEx extends Controle
implements GainConsumer, java.beans.PropertyChangeListener
{
	private TableModelEditionPorte tableModelEditionPorte; 	//table porte
	private final DisplayResultPorteAction displayResultPorteAction = new DisplayResultPorteAction();
	private SliderModel sliderModel = null;
	private final TableModelEditionDacNum tmEditionDacNumerique = new TableModelEditionDacNum();
	private final TableModelEditionDacTFM tmEditionDacTFM = new TableModelEditionDacTFM();

	/**
	 * Gain descriptions and units are read from control zone 0, for the current salvo.
	 */
	public String getGainBalayageCourShortDescription()
	{
		int numRaf = getSourceManagerR().getCurrentSalvoId();

		return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainBalayageShortDescription();
	}
	public String  getGainComplementaireCourShortDescription()
	{		
		int numRaf = getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaireShortDescription();
	}
	public DUnit getGainBalayageCourUnit()
	{
		int numRaf = getSourceManagerR().getCurrentSalvoId();

		return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainBalayageUnit();
	}
	public DUnit getGainComplementaireCourUnit()
	{
		int numRaf = getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();

		return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaireUnit();
	}

	/**
	 * Without control zones or a root, this is a plain bean set. Otherwise the change is queued as
	 * a GainDigitCommand holding the old and new gain. A value out of range is replaced by the
	 * current one.
	 */
	public void setGainNumeriqueCour(double g) throws java.beans.PropertyVetoException
	{
		ControleZone[] cz = getControleZones();

		if (cz == null || getRoot() == null)
		{
			super.setGainNumeriqueCour(g);

			return;
		}

		try
		{
			super.setGainNumeriqueCour(g);
		}
		catch (fr.ralbetor.units.DataRangePropertyVetoException exception)
		{
			super.setGainNumeriqueCour(getGainNumeriqueCour());
		}

		int numRafSelected = getSourceManagerR().getCurrentSalvoId();
		double oldValue = getGainNumeriqueCour();

		GainDigitCommand gainCommand = new GainDigitCommand(this,  numRafSelected, oldValue,
		                                                    g);

		CommandPool.getInstance().putCommand(gainCommand);
	}

	/**
	 * A negative numRafaleforcee means the current salvo. The original argument, not the resolved
	 * salvo, is what goes to applyParameterToAll.
	 */
	public void doSetGainNumerique(double g, int numRafaleforcee) throws java.beans.PropertyVetoException
	{
		try
		{
			int numRaf = numRafaleforcee;

			if (numRaf < 0)
			{
				numRaf = getSourceManagerR().getCurrentSalvoId();
			}

			// A source merging all salvoes keeps one fusion gain instead of a per-salvo gain.
			if (getSourceManagerR().getCurrentSourceObject().getSourceIntegraleAllSalvoes())
			{
				getSourceManagerR().getCurrentSourceObject().setGainTFMFusion(g);
			}
			else
			{
				// The gain is checked by the salvo first, and then replaced by whatever
				// applyParameterToAll keeps.
				g = ((RafaleEx)getControleZones(0).getRafales(numRaf)).checkGainNumerique(g, true);

				g = ( (Double) applyParameterToAll("gainNumerique", new Double(g), false, numRafaleforcee) ).doubleValue();
			}
		}
		catch (AppliException ex)
		{
			ex.process();
		}

		if (getCurrentRafale() != null)
		{
			super.setGainNumeriqueCour(g);
			// The old value is an Integer and never equals the Double, so listeners are always
			// notified.
			firePropertyChange("gainNumeriqueCour", new Integer(0), new Double(getGainNumeriqueCour()));

		}
	}

	/**
	 * Returns 0 when no salvo is selected, and the fusion coefficient when the source merges all
	 * salvoes.
	 */
	public double getGainNumeriqueCour()
	{

		if (getRoot() == null)
		{
			return super.getGainNumeriqueCour();
		}

		int numRaf = getSourceManagerR().getCurrentSalvoId();

		if (numRaf < 0)
		{
			return 0.0;
		}

		if (getSourceManagerR().getCurrentSourceObject().getSourceIntegraleAllSalvoes())
		{
			return getSourceManagerR().getCoeffFusionMultiModedB();
		}
		else
		{
			return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainNumerique();
		}
	}

	/**
	 * Nothing is queued when no salvo is selected. The change itself is made later by the command.
	 */
	public void setModeEnveloppeCour(boolean modeEnveloppe) throws java.beans.PropertyVetoException
	{
		ControleZone[] cz = getControleZones();

		if (cz == null || getRoot() == null)
		{
			super.setModeEnveloppeCour(modeEnveloppe);
			return;
		}

		int numRafSelected = getSourceManagerR().getCurrentSalvoId();

		if (numRafSelected >= 0)
		{
			EnveloppeModeCommand enveloppCommand = new EnveloppeModeCommand(this, numRafSelected,
				                                                            getModeEnveloppeCour(), modeEnveloppe);

			CommandPool.getInstance().putCommand(enveloppCommand);
		}

	}

	/**
	 * A negative numRafaleForcee is handed on unchanged to applyParameterToAll. The local value is
	 * updated only if a current salvo exists.
	 */
	public void doSetModeEnveloppe(boolean modeEnveloppe, int numRafaleForcee) throws java.beans.PropertyVetoException
	{
		try
		{
			modeEnveloppe = ( (Boolean) applyParameterToAll("modeEnveloppe",
		                                                    new Boolean(modeEnveloppe),
		                                                    true, numRafaleForcee)).booleanValue();

		}
		catch (AppliException ae)
		{
			ae.process();
		}

		if (getCurrentRafale() != null)
		{
			super.setModeEnveloppeCour(modeEnveloppe);
		}

	}

	public void updateModeEnveloppe(int numRaf, boolean old, boolean modeEnveloppe) throws java.beans.PropertyVetoException
	{
		ControleZone[] cz = getControleZones();
		cz[0].getRafales(numRaf);
	}

	public boolean getModeEnveloppeCour()
	{

		if (getRoot() == null)
		{
			return super.getModeEnveloppeCour();
		}

		int numRaf = getSourceManagerR().getCurrentSalvoId();

		return getControleZones(0).getRafales(numRaf).
		    getParametresGeneraux().getModeEnveloppe();
	}

	/**
	 * Same pattern as the envelope mode: the change is queued only for a selected salvo.
	 */
	public void setModeRedresseCour(boolean modeRedresse) throws java.beans.PropertyVetoException
	{
		ControleZone[] cz = getControleZones();

		if (cz == null || getRoot() == null)
		{
			super.setModeRedresseCour(modeRedresse);
			return;
		}

		// On met dans une commande le changement de redressement (non
		// enveloppe, ....)
		int numRafSelected = getSourceManagerR().getCurrentSalvoId();

		if (numRafSelected >= 0)
		{
			RectifiedModeCommand rectifiedCommand = new RectifiedModeCommand( this, numRafSelected,
				                                                              getModeRedresseCour(), modeRedresse);

			CommandPool.getInstance().putCommand(rectifiedCommand);
		}
	}

	public void doSetModeRedresse(boolean modeRedresse, int numRafaleForcee) throws java.beans.PropertyVetoException
	{
		try
		{
			modeRedresse = ( (Boolean) applyParameterToAll("modeRedresse",
		                                                   new Boolean(modeRedresse), true, numRafaleForcee)).booleanValue();

		}
		catch (AppliException ae)
		{
			ae.process();
		}

		if (getCurrentRafale() != null)
		{
			super.setModeRedresseCour(modeRedresse);

		}
	}

	public void updateModeRedresse(int numRaf, boolean old, boolean modeRedresse) throws java.beans.PropertyVetoException
	{
		ControleZone[] cz = getControleZones();
		cz[0].getRafales(numRaf);

		updatePaletteRedresse(modeRedresse);
	}

	public boolean getModeRedresseCour()
	{
		if (getRoot() == null)
		{
			return super.getModeRedresseCour();
		}

		int numRaf = getSourceManagerR().getCurrentSalvoId();

		return getControleZones(0).getRafales(numRaf).
		    getParametresGeneraux().getModeRedresse();

	}

	/**
	 * Enabled by default when there are no zones, no root or no selected salvo.
	 */
	public boolean getModeRedresseCourEnableValue()
	{
		ControleZone[] cz = getControleZones();

		if (cz == null || getRoot() == null)
		{
			return true;
		}

		int numRaf = getSourceManagerR().getCurrentSalvoId();

		if (numRaf < 0)
		{
			return true;
		}

		// le type de filtre 3 interdit le redressement
		return (getControleZones(0).getRafales(numRaf).
		         getParametresGeneraux().getFiltresFir().getTypeFiltre() != 3);
	}

	public void setPriseEnCompteRetardNumBalayageCour(boolean b) throws java.beans.PropertyVetoException
	{
    ControleZone[] cz = getControleZones();

    if (cz == null || getRoot() == null)
    {
        super.setPriseEnCompteRetardNumBalayageCour(b);
        return;
    }

		// Redraw and data download are paused while every salvo is rewritten. Both are resumed in
		// finally, even on error, and download restarts only if it was running before.
		int nbRaf = getControleZones(0).getRafalesLength();

		boolean isstarted = DataDownloadAdapter.getInstance().isStarted();

		try
		{
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
			if (isstarted)
			{
				DataDownloadAdapter.getInstance().stop();
			}

			for (int i = 0; i < nbRaf; i++)
			{
				updatePriseEnCompteRetardNumBalayage(b, i);
			}
		}
		catch(AppliException ae)
		{
			ae.process();
		}
		finally
		{
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
			try
			{
				if (isstarted)
				{
					DataDownloadAdapter.getInstance().start();
				}
			}
			catch(AppliException ae)
			{
				ae.process();
			}
		}

		// The base property is set only after all salvos and gates are updated.
		super.setPriseEnCompteRetardNumBalayageCour(b);
	}

	public void updatePriseEnCompteRetardNumBalayage(boolean b, int numRaf) throws java.beans.PropertyVetoException
	{
		ControleZone[] cz = getControleZones();
		RafaleEx rafSelected = (RafaleEx) cz[0].getRafales(numRaf);

		rafSelected.getParametresGeneraux().setPriseEnCompteRetardNumBalayage(b);
		getSourceManagerR().updateRetardNumWithOffset(this);
		Porte[] p = rafSelected.getParametresGeneraux().getDefPortes().getPortes();

		if (p != null)
		{
			double numDelay = rafSelected.getParametresGeneraux().getRetardNumerisation();

			double[] startGate = null;
			int nbTir = rafSelected.getNbTirsTotal();
			// Signals per shot, for example 8 signals over 2 shots gives 4.
			int nbSignalDansTir = rafSelected.getNbSignauxTotal() / nbTir;

			for (int i = 0; i < p.length; i++)
			{
				startGate = p[i].getDebuts();
				for (int j = 0; j < nbTir; j++)
				{
					for (int k = 0; k < nbSignalDansTir; k++)
					{
						// synchro 0 : porte sans synchronisation
						if (b && p[i].getSynchroStart() == 0)
						{
							changeDebutPorte( (p[i].getDebuts(j) + numDelay), i,
        			                          numRaf, j, k);
						}
						else
						{
        			changeDebutPorte(p[i].getDebuts(j), i, numRaf, j, k);
						}
					}
				}
			}
		}
	}

	/**
	 * Always true, whatever was set.
	 */
	public boolean getPriseEnCompteRetardNumBalayageCour()
	{
		return true;
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		String name = evt.getPropertyName();

		// Events from any other ParametresGenerauxEx are ignored. Only the current one drives the
		// display.
		if (evt.getSource() instanceof ParametresGenerauxEx)
		{
			ParametresGenerauxEx pg = getCurrentParametresGeneraux();

			// n'accepter l'\E9v\E9nement que si c'est l'objet courant qui l'\E9met

			if (pg != evt.getSource())
			{
				return;
			}

			// The DAC table depends on the digitising delay only when the delay is taken into
			// account in the scan.
			if (name.equals("retardNumerisation"))
			{
				ParametresGeneraux pgen  = (ParametresGeneraux)evt.getSource();
				if (pgen.getPriseEnCompteRetardNumBalayage())
				{
					tmEditionDacNumerique.fireTableDataChanged();
				}
			}

			if (name.equals("longueurNumerisation")
					|| name.equals("retardNumerisation")
   			|| name.equals("modeRedresse")
				|| name.equals("priseEnCompteRetardNumBalayage")
   		  || name.equals("largeurPulse")
				|| name.equals("gainBalayage")
				|| name.equals("gainComplementaire")
				|| name.equals("gainNumerique"))
			{
				try
				{
					updateCurrentValuePG();
				}
				catch (java.beans.PropertyVetoException pve)
				{
					new AppliException(pve).process();
				}
			}
			else if (name.equals("nbPorte"))
			{

				getTableModelDacNumeriqueVallourec().fireTableStructureChanged();

				updateDacNumIndexPorteComboBoxModel();
				updateDacNumSoftIndexPorteComboBoxModel();
				updateAlarmConsumer();
			}
		}
		else if (evt.getSource() instanceof UsSpeed)
		{
			if (name.equals("materialTypeStr"))
			{
				firePropertyChange("materialTypeStrCour", null, getMaterialTypeStrCour());
			}
			else if (name.equals("materialName"))
			{
				firePropertyChange("materialNameCour", null, getMaterialNameCour());
			}
			else if (name.equals("waveSelectedL"))
			{
				firePropertyChange("waveSelectedLCour", null, new Boolean(getWaveSelectedLCour()));
			}
			else if (name.equals("waveSelectedT"))
			{
				firePropertyChange("waveSelectedTCour", null, new Boolean(getWaveSelectedTCour()));
			}
			else if (name.equals("speedL"))
			{
				firePropertyChange("speedLCour", null, new Double(getSpeedLCour()));
			}
			else if (name.equals("speedT"))
			{
				firePropertyChange("speedTCour", null, new Double(getSpeedTCour()));
			}
		}
		else if (evt.getSource() instanceof SourceManagerR)
		{
			boolean updateActions = false;
			boolean fireTableDataChanged = false;
			boolean updateEnCours = ( (SourceManagerREx) evt.getSource()).getUpdateEnCours();

			// A salvo change rebuilds both the actions and the tables. The other cursor moves
			// below only refresh the tables.
			if (name.equals("currentSalvoId"))
			{
				updateActions = true;
				fireTableDataChanged = true;
			}
			if (name.equals("currentSequenceId") || name.equals("currentShotId") || name.equals("currentBigleId")
					|| name.equals("currentSkewId") || name.equals("currentSequenceReconsId")
					|| name.equals("currentSignalId") || name.equals("currentColumnTfmId"))
			{
				fireTableDataChanged = true;
			}
			if (name.equals("currentChannelId"))
			{
				// Actions are rebuilt only when the channel moves to or from a value of 0 or less.
				// For example 2 to 3 skips the rebuild, but 0 to 3 does it.
				updateActions = true;
				if (evt.getOldValue() != null && evt.getNewValue() != null)
				{
					int oldValue = ( (Integer) evt.getOldValue()).intValue();
					int newValue = ( (Integer) evt.getNewValue()).intValue();
					if (newValue != oldValue && oldValue > 0 && newValue > 0)
					{
						updateActions = false;
					}
				}
			}
			if (name.equals("currentSource"))
			{
				if (displayResultPorteAction != null)
				{
					displayResultPorteAction.updateResult();
				}
			}
			if (name.equals("viewerBuildingApplicationType"))
			{
				if (tableModelEditionPorte != null)
				{
					tableModelEditionPorte.fireTableColumnUpdated(5, false);
				}
			}
			// Table refreshes are held back while the source manager reports an update in
			// progress.
			if (fireTableDataChanged && updateEnCours == false)
			{
				if (tableModelEditionPorte != null)
				{
					tableModelEditionPorte.fireTableDataChanged(true);
				}
				if (tmEditionDacNumerique != null)
				{
					tmEditionDacNumerique.fireTableStructureChanged();
				}
				if (tmEditionDacTFM != null)
				{
					tmEditionDacTFM.fireTableStructureChanged();
				}
				// The soft alarm table is always taken from salvo 0.
				getControleZones(0).getRafales(0).getParametresGeneraux().getAlarmes().getTableModelSoft().fireTableStructureChanged();
				if (displayResultPorteAction != null)
				{
					displayResultPorteAction.updateResult();
				}
			}
			if (updateActions)
			{
				updateActions();
			}
		}
	}

	/**
	 * Created on first use, so the constructor can read the current slider property.
	 */
	public javax.swing.DefaultBoundedRangeModel getSliderModel()
	{
		if (sliderModel == null)
		{
			sliderModel = new SliderModel();
		}
		return sliderModel;
	}

	public void setCurrentSliderProperty(int id) throws java.beans.PropertyVetoException
	{
		super.setCurrentSliderProperty(id);
		((SliderModel)getSliderModel()).setCurrentProperty(id);
	}

	public void setCurrentSliderValue(double value) throws java.beans.PropertyVetoException
	{
		// The flag stops a loop: SliderModel.setValue calls back into setCurrentSliderValue, so
		// while the flag is set the model is not pushed again. The model holds thousandths,
		// truncated, so 1.2345 becomes 1234.
		if (!sliderModifInProgress)
		{
			((SliderModel)getSliderModel()).setValue((int)(value*1000));
		}
		super.setCurrentSliderValue(value);
	}

	MS8UsMDevice app = null;
	private boolean sliderModifInProgress = false;

		/**
		 * The device is looked up once and cached. It is kept even if getCurrentIndiceApp changes
		 * later, and stays null while the chassis has no devices.
		 */
		public MS8UsMDevice getAppareil()
		{
			if (app == null)
			{
				fr.callarex.device.AbstractUsMDevice[] tabD = fr.callarex.application.M2k.getIhmStatic().getChassis().getAbstractUsMDevices();

				if (tabD != null)
				{
					app = (MS8UsMDevice)tabD[getCurrentIndiceApp()];
				}
			}
			return app;
		}

		// les valeurs du slider sont stock\E9es en milli\E8mes de l'unit\E9 courante
		private class SliderModel extends javax.swing.DefaultBoundedRangeModel implements javax.swing.event.ChangeListener
		{
			double min = 20, max = 100;
			public SliderModel()
			{
				setCurrentProperty(getCurrentSliderProperty());
				addChangeListener(this);
			}
			int currentProperty = 0;
			public void setCurrentProperty(int cp)
			{
				currentProperty = cp;

				double newMin = 0., newMax = 0., newValue = 0;
				String unit = null;

				app = getAppareil();

				try
				{
					// Property ids 1 to 5 need the device from getAppareil. An unknown id leaves
					// the range at 0..0 and the unit null.
					switch (currentProperty)
					{
						case 0:
							newMin = ((ReglagesUsEx) ReglagesUs.getReglagesUs(
							    ControleEx.this)).getGainHardMin();
							newMax = ( (ReglagesUsEx) ReglagesUs.getReglagesUs(
							    ControleEx.this)).getGainHardMax();
							newValue = getControleZones(0).getRafales(0).getParametresGeneraux().getGainBalayage();
							unit = "dB";
							break;
						case 1:
							newMin = (app.getTensionUnitDef()).minValue;
							newMax = (app.getTensionUnitDef()).maxValue;
							newValue = getControleZones(0).getRafales(0).getParametresGeneraux().getTensionEmmission();
							unit = "V";
							break;
						case 2:
							newMin = app.getFrequenceUnitDef().minValue;
							newMax = app.getFrequenceUnitDef().maxValue;
							newValue = getControleZones(0).getRafales(0).getParametresGeneraux().getFrequenceTir();
							unit = "Hz";
							break;
						case 3:
							newMin = app.getLargeurPulseUnitDef().minValue;
							newMax = app.getLargeurPulseUnitDef().maxValue;
							newValue = getControleZones(0).getRafales(0).getParametresGeneraux().getLargeurPulse();
							unit = "ns";
							break;
						case 4:
							newMin = app.getRetardNumUnitDef().minValue;
							newMax = app.getRetardNumUnitDef().maxValue;
							newValue = getControleZones(0).getRafales(0).getParametresGeneraux().getRetardNumerisation();
							unit = "\u00b5s";
							break;
						case 5:
							newMin = app.getLongueurNumUnitDef().minValue;
							newMax = app.getLongueurNumUnitDef().maxValue;
							newValue = getControleZones(0).getRafales(0).getParametresGeneraux().getLongueurNumerisation();
							unit = "\u00b5s";
							break;
					}
					// The flag keeps setCurrentSliderValue from pushing into the model while the
					// range is rebuilt. setValue below still writes the value into the current
					// source's salvo parameters.
					sliderModifInProgress = true;
					setSliderMaxValue(newMax);
					setSliderMinValue(newMin);
					setCurrentSliderValue(newValue);
					setCurrentSliderUnit(unit);
					setMinimum( (int)(newMin * 1000));
					setMaximum( (int)(newMax * 1000));
					setValue( (int)(newValue * 1000));
					sliderModifInProgress = false;
				}
				catch (AppliException ae)
				{
					ae.process();
				}
				catch (java.beans.PropertyVetoException pve)
				{
					new AppliException(pve).process();
				}
			}
			/**
			 * Converts thousandths back to the unit: n = 12345 gives 12.345, and 12 for the
			 * frequency, which is stored as an integer. The value is written to the salvo of the
			 * current source, not to salvo 0 as read in setCurrentProperty.
			 */
			public void setValue(int n)
			{
				double doubleVal = n / 1000.;
				int intVal = (int) Math.round(doubleVal);
				SourceManagerR sm = ConfigurationDeControle.getConfigurationDeControle(
				    ControleEx.this).getSourceManagerR();
				SourceR src = sm.getSourceRs(sm.getCurrentSource());

				try
				{
					switch (currentProperty)
					{
						case 0:
							getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux().setGainBalayage(doubleVal);
							break;
						case 1:
							getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux().setTensionEmmission(doubleVal);
							break;
						case 2:
							getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux().setFrequenceTir(intVal);
							break;
						case 3:
							getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux().setLargeurPulse(doubleVal);
							break;
						case 4:
							getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux().setRetardNumerisation(doubleVal);
							break;
						case 5:
							getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux().setLongueurNumerisation(doubleVal);
							break;
					}
					// Raise the flag around the callback so ControleEx does not feed the value
					// back into this model.
					sliderModifInProgress = true;
					setCurrentSliderValue(doubleVal);
					sliderModifInProgress = false;
				}
				catch (java.beans.PropertyVetoException pve)
				{
					new AppliException(pve).process();
				}
				super.setValue(n);
			}
			public void stateChanged(javax.swing.event.ChangeEvent e)
			{}
		}

}

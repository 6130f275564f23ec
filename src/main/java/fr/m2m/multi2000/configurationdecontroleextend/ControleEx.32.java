package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleDisplay;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.probeextend.TableModelCalibration;
import fr.callarex.sourcemanagerr.SourceManagerR;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Control that keeps noise cancellation, DAC and adaptive processing settings per salvo of the
 * first zone, and supplies the table models and actions for adaptive processing.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener
{

	protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);

	private TableModelProcessingInvalid tableModelProcessingInvalid;

	private TableModelCalibration tmCalibration;

	public class TableModelProcessingStore extends DgeneralUnitTableModel
	{
		private static final long serialVersionUID = 1L;

		private static final int INDEX_DATAS   = 1;
		private static final int INDEX_STORE   = 0;
		private static final int NB_COLUMN     = 2;
		private static final int INDEX_DELAYS  = 0;
		private static final int INDEX_TOF     = 1;
		private static final int INDEX_GATE    = 2;
		private static final int NB_ROWS       = 3;
		private final int columnNameLength 	   = 16;

		@Override
		public int getRowCount()
		{
			// Three rows (delays, tof, gate) in automatic mode, two otherwise, so the gate row is
			// hidden; row indexes must stay in that order.
			if(isModeAutomatic())
				return NB_ROWS;
			// else
			return NB_ROWS - 1;
		}


		@Override
		public int getColumnCount()
		{
			return NB_COLUMN;
		}

		private boolean isModeAutomatic()
		{
			// Without the "SAUL" option the mode counts as automatic. With it, the current salvo
			// must have adaptive processing, and valueOf throws if the processing mode is not an
			// ActionSAUL name.
			if(!ApplicationServer.getInstance().isOptionDefined("SAUL"))
				return true;
			// else
			return(AdaptiveProcessingDefinition.ActionSAUL.valueOf(getCurrentRafale().getAdaptiveProcessing().getProcessingMode()).getState());
		}

		@Override
		public String getColumnName(int column)
		{
			String s = AdaptiveProcessingDefinition.res.getString("erreur");
			switch (column)
			{
				case INDEX_STORE:
				{
					s = AdaptiveProcessingDefinition.res.getString("store");
					int longueur = columnNameLength;
					if (longueur < 0)
					{
						longueur = s.length();
					}
					return StringUtil.resize(s, null, longueur, 0);
				}
				case INDEX_DATAS:
				{
					s = AdaptiveProcessingDefinition.res.getString("datas");
					int longueur = columnNameLength;
					if (longueur < 0)
					{
						longueur = s.length();
					}
					return StringUtil.resize(s, null, longueur, 0);
				}
				default:
					throw new IllegalStateException("unexpected column id : " + column);
			}
		}


		@Override
		public Class getColumnClass(int columnIndex)
		{
			switch (columnIndex)
			{
				case INDEX_DATAS:
					return String.class;
				case INDEX_STORE:
				default:
					return Boolean.class;
			}
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			if(columnIndex == INDEX_STORE)
				return true;
			// else
			return false;
		}

		@Override
		public boolean isCellEnabled(int rowIndex, int columnIndex)
		{
			return true;
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			Object o = null;
			// No adaptive processing gives empty cells; the current salvo itself is not
			// null-checked.
			AdaptiveProcessingEx adaptiveProcessingEx = (AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing();
			if(adaptiveProcessingEx == null)
			{
				return o;
			}

			switch (column)
			{
				case INDEX_STORE:

					switch (row)
					{
						case INDEX_DELAYS:
							o = Boolean.valueOf(adaptiveProcessingEx.getProcessingSave());
							break;
						case INDEX_TOF:
							o = Boolean.valueOf(adaptiveProcessingEx.getProcessingSaveTof());
							break;
						case INDEX_GATE:
							o = Boolean.valueOf(adaptiveProcessingEx.getProcessingSaveGateSaul());
							break;

						default:
							break;
					}
				break;

				case INDEX_DATAS:
					switch (row)
					{
						case INDEX_DELAYS:
							o = AdaptiveProcessingDefinition.res.getString("delays");
							break;
						case INDEX_TOF:
							o = AdaptiveProcessingDefinition.res.getString("tof");
							break;
						case INDEX_GATE:
							o = AdaptiveProcessingDefinition.res.getString("gate");
							break;

						default:
							break;
					}
				break;

				default:
					break;
			}
			return o;
		}

		@Override
		public void setValueAt(Object aValue, int row, int column)
		{
			AdaptiveProcessingEx adaptiveProcessingEx = (AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing();
			if(adaptiveProcessingEx == null)
			{
				return;
			}

			// A veto is only printed; the cell shows the old value again because getValueAt reads
			// it back from the processing.
			try
			{
				if (column == INDEX_STORE)
				{
					switch (row)
					{
					case INDEX_DELAYS:
						// The cast relies on column INDEX_STORE being declared Boolean, so the
						// table editor hands over a Boolean.
						adaptiveProcessingEx.changeSaveDelay((Boolean)aValue);
						break;
					case INDEX_TOF:
						adaptiveProcessingEx.changeSaveTof((Boolean)aValue);
						break;
					case INDEX_GATE:
						adaptiveProcessingEx.changeSaveGateSaul((Boolean)aValue);
						break;

					default:
						break;
					}
				}
			}
			catch (PropertyVetoException e)
			{
				e.printStackTrace();
				// Bof, J'ai un veto ce n'est pas grave
			}
		}
	}


	@Override
	public DCloneableAbstractTableModel getCurrentProcessingTableInvalid()
	{
		// Created once per control and reused.
		if(tableModelProcessingInvalid == null)
		{
			tableModelProcessingInvalid = new TableModelProcessingInvalid();
		}
		return tableModelProcessingInvalid;
	}

	/**
	 ************************************************************************************
	 * TableModelProcessingInvalid.
	 ************************************************************************************
	 */
	public class TableModelProcessingInvalid extends DgeneralUnitTableModel
	{

		private static final long serialVersionUID = 1L;

		private static final int INDEX_VOIES = 0;
		private static final int INDEX_INVALID = 1;
		private static final int NB_COLUMN = 2;
		private final int columnNameLength = 16;
		/**
		 * Set from outside; rows beyond its length, or all rows while it is null, show no value.
		 */
		private byte[] invalid;


		@Override
		public int getRowCount()
		{
			// Rows follow the emission channels of the current shot, not the length of invalid.
			int[] channel = getChannel();
			if(channel == null)
			{
				return 0;
			}
			return channel.length;
		}


		@Override
		public int getColumnCount()
		{
			return NB_COLUMN;
		}

		@Override
		public String getColumnName(int column)
		{
			String s = AdaptiveProcessingDefinition.res.getString("erreur");
			String unitAliasStr = null;
			switch(column)
			{
				case INDEX_VOIES:
				{
					s = AdaptiveProcessingDefinition.res.getString("voies");
					int longueur = columnNameLength;
					if (longueur < 0)
					{
						longueur = s.length();
					}
					return StringUtil.resize(s, unitAliasStr, longueur, 0);
				}

				case INDEX_INVALID:
				{
					s = AdaptiveProcessingDefinition.res.getString("invalid");
					int longueur = columnNameLength;
					if (longueur < 0)
					{
						longueur = s.length();
					}
					return StringUtil.resize(s, unitAliasStr, longueur, 0);
				}
				default:
					throw new IllegalStateException("unexpected column id : " + column);
			}
		}


		@Override
		public Class getColumnClass(int columnIndex)
		{
			switch (columnIndex)
			{
			case INDEX_VOIES:
				return Integer.class;
			case INDEX_INVALID:
			default:
				return Byte.class;
			}
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
				return false;
		}

		@Override
		public boolean isCellEnabled(int rowIndex, int columnIndex)
		{
			// Cells are enabled only while processing runs and tof or gate data is being saved.
			if(getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			{
				return getCurrentRafale().getAdaptiveProcessing().getIsProcessRunning() && (getCurrentRafale().getAdaptiveProcessing().getProcessingSaveGateSaul() || getCurrentRafale().getAdaptiveProcessing().getProcessingSaveTof());
			}
			// else
			return false;
		}

		public byte[] getInvalid()
		{
			return invalid;
		}

		public void setInvalid(byte[] invalid)
		{
			this.invalid = invalid;
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			Object o = null;
			switch(column)
			{
			case INDEX_VOIES:
				if(getChannel() != null &&
				   row < getChannel().length)
				{
					// Channels are shown 1-based: stored channel 0 appears as 1.
					o = new Integer(getChannel()[row]+1);
				}
				break;

			case INDEX_INVALID:
				if(invalid != null &&
				   row < invalid.length)
				{
					o = new Byte(invalid[row]);
				}
				break;
			default:
				break;
			}
			return o;
		}

		private int[] getChannel()
		{
			SourceManagerR managerR = getSourceManagerR();
			if(managerR == null)
			{
				return null;
			}
			int numSeq = managerR.getCurrentSequenceId();
			int numTir = managerR.getCurrentShotId();
			// Sequence and shot come from the source manager ids; the current salvo is not
			// null-checked.
			return getCurrentRafale().getSequences(numSeq).getTirs(numTir).getEmission().getVoieEmissions();
		}

		@Override
		public void setValueAt(Object aValue, int row, int column)
		{
		}
	}

	private Icon startIcon;
	private Icon stopIcon;

	private void loadIcons()
	{
		// startIcon serves as the loaded flag; if acqStart.gif is not found it stays null and the
		// lookup is repeated on the next call.
		if(startIcon != null)
			return;

		// get central repository for image resources
		ClassLoader cl = getClass().getClassLoader();
		String resourcePath = "fr/callarex/images/";

		URL url = cl.getResource(resourcePath + "acqStart.gif");
		// A missing image leaves the icon null, so the action shows no icon.
		if(url != null)
		{
			startIcon = new ImageIcon(url);
		}

		url = cl.getResource(resourcePath + "acqStop.gif");
		if(url != null)
		{
			stopIcon = new ImageIcon(url);
		}
	}

	private class AdaptiveProcessingRunning extends DAbstractAction
	{
		private AdaptiveProcessingDefinition.ActionProcessing action;

		AdaptiveProcessingRunning()
		{
			loadIcons();
			// The command key carries this control's toString, tying the action to its owner.
			putValue(Action.ACTION_COMMAND_KEY, ControleEx.this.toString());
			setItemSelected(AdaptiveProcessingDefinition.ActionProcessing.PROCESSING_OFF);
		}

		public void setItemSelected(AdaptiveProcessingDefinition.ActionProcessing action)
		{
			this.action = action;
			updateAction();
		}

		private void updateAction()
		{
			switch (this.action)
			{
			// The icon and tooltip show what a click will do next: when ON, a click stops.
			case PROCESSING_ON:
				putValue(Action.SMALL_ICON, stopIcon);
				putValue(Action.SHORT_DESCRIPTION, ControleEx.res.getString("Saulprocessing_off"));
				break;
			case PROCESSING_OFF:
				putValue(Action.SMALL_ICON, startIcon);
				putValue(Action.SHORT_DESCRIPTION, ControleEx.res.getString("Saulprocessing_on"));
				break;
			default:
				break;
			}
		}

		/**
		 * Traite l'evenement de l'item : demarre ou arrete le processing
		 * selon l'etat courant.
		 */
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			// Toggles: a click in state ON stops, a click in state OFF starts.
			switch (this.action)
			{
			case PROCESSING_ON:
				doActionPerformedStop(e);
				break;
			case PROCESSING_OFF:
				doActionPerformedStart(e);
				break;
			default:
				break;
			}
		}

		/**
		 * Commence le processing, refuse si une voie depasse 128
		 * @param e
		 */
		private void doActionPerformedStart(ActionEvent e)
		{
			try
			{
				if(getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
				{
					// Start is refused if any emission or reception channel of any shot in any
					// sequence is above 128; 128 itself is accepted, 129 is not. The break only
					// leaves the inner loop, but startEnable stays false once cleared.
					boolean startEnable = true;
					Sequence[] sq = getCurrentRafale().getSequences();
					for(Sequence sequence : sq)
					{
						Tir[] tr = sequence.getTirs();
						for(Tir tir : tr)
						{
							int ve[] = tir.getEmission().getVoieEmissions();
							int vr[] = tir.getReception().getVoieReceptions();
							for(int i : ve)
							{
								if(i > 128)
								{
									startEnable = false;
									break;
								}
							}
							for(int i : vr)
							{
								if(i > 128)
								{
									startEnable = false;
									break;
								}
							}
						}
					}
					if(startEnable)
					{
						((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).startProcessing();
						// The state switches to ON only after startProcessing returns; a veto
						// skips this line, so the action stays OFF.
						setItemSelected(AdaptiveProcessingDefinition.ActionProcessing.PROCESSING_ON);
					}
					else
					{
						setItemSelected(AdaptiveProcessingDefinition.ActionProcessing.PROCESSING_OFF);
						MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), ControleEx.res.getString("Saul128"), ControleEx.res.getString("SaulTitre"), 1);
					}
				}
			}
			catch (PropertyVetoException e1)
			{
				// Bof, J'ai un veto ce n'est pas grave
				e1.printStackTrace();
			}
		}


		/**
		 *  Arrete le processing
		 *  @param e
		 */
		private void doActionPerformedStop(ActionEvent e)
		{
			try
			{
				if(getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
				{
					((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).stopProcessing();
				}
				// Runs even without adaptive processing; a veto from stopProcessing skips the
				// display reset and leaves the action in state ON.
				trySetCurrentProcessingResetDisplay(false);
				setItemSelected(AdaptiveProcessingDefinition.ActionProcessing.PROCESSING_OFF);
			}
			catch (PropertyVetoException e1)
			{
				// Bof, J'ai un veto ce n'est pas grave
				e1.printStackTrace();
			}
		} // fin doActionPerformedStop
	} // fin AdaptiveProcessingRunning


	private class AdaptiveProcessingLoad extends DAbstractAction
	{
		/**
		 * Constructeur.
		 */
		AdaptiveProcessingLoad()
		{
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";

			URL url = cl.getResource(resourcePath + "Open24.gif");
			ImageIcon icone = new ImageIcon(url);
			this.putValue(Action.SMALL_ICON, icone);

			this.putValue(Action.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		/**
		 *  Traite l'evenement de l'action
		 */
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			// After loading, the preset list of the editor is refreshed.
			if(getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			{
				((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).loadProcessing();
				((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).addPreset(getCurrentRafale().getParametresGeneraux().getAdaptiveProcessingEditor());
			}
		}
	}


	private class AdaptiveProcessingSave extends DAbstractAction
	{

		AdaptiveProcessingSave()
		{
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";

			URL url = cl.getResource(resourcePath + "Save24.gif");
			ImageIcon icone = new ImageIcon(url);
			this.putValue(Action.SMALL_ICON, icone);

			this.putValue(Action.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		/**
		 *  Traite l'evenement de l'action
		 */
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			if(getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			{
				((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).saveProcessing();
				((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).addPreset(getCurrentRafale().getParametresGeneraux().getAdaptiveProcessingEditor());
			}
		}
	}

	private class AdaptiveProcessingDelete extends DAbstractAction
	{

		AdaptiveProcessingDelete()
		{
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";

			URL url = cl.getResource(resourcePath + "removeViewer.gif");
			ImageIcon icone = new ImageIcon(url);
			this.putValue(Action.SMALL_ICON, icone);

			this.putValue(Action.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		/**
		 *  Traite l'evenement de l'action
		 */
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			if(getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			{
				// Removes the preset currently selected.
				String preset = getCurrentProcessingPreset();
				((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).removePreset(preset, getCurrentRafale().getParametresGeneraux().getAdaptiveProcessingEditor());
			}
		}
	}


	@Override
	public boolean getDacAnaAvailable()
	{
		try
		{
			// Only the first zone and the first device of the chassis are checked. Any exception,
			// or adaptive processing not enabled on the device, falls back to the base class
			// result.
			boolean available = true;
			Rafale[] rafales = getControleZones(0).getRafales();
			MS8UsMDevice devices = (MS8UsMDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices()[0];
			// Si le mode adaptatif est permis
			if(devices.isAdaptiveProcessingEnabled())
			{

				boolean dacAvailable = true;
				// rafale a reconstruction multiple avec traitement adaptatif => dac ana non dispo
				for(int i = 0; i < rafales.length; i++)
				{
					if((rafales[i].getParametresGeneraux().getIsReconstructionMultiple() &&
						rafales[i].getAdaptiveProcessing() != null))
						{
							dacAvailable = false;
							break;
						}
				}
				// Side effect: when DAC is unavailable, every salvo whose DAC display mode is 0 is
				// set to 3, and a veto on one salvo does not stop the others.
				if(!dacAvailable)
				{
					// Changement du mode dac si mode ana
					for(int i = 0; i < rafales.length; i++)
					{
						try
						{
							if(rafales[i].getParametresGeneraux().getDac().getModeAffichageDac() == 0)
							{
								rafales[i].getParametresGeneraux().getDac().setModeAffichageDac(3);
							}
						}
						catch (PropertyVetoException e)
						{
							e.printStackTrace();
						}						
						available = false;
					}
				}
				return available;
			}
		}
		catch (Exception e)
		{
			// Nothing to do
		}

		return super.getDacAnaAvailable();

	}

	/**
	 * On each multiple reconstruction salvo, DAC synchro and state are switched off; each setter
	 * is called only when the value is true. Any exception, a veto included, ends the whole pass
	 * silently.
	 */
	private void updateAdaptiveProcessing()
	{
		try
		{
			Rafale[] rafales = getControleZones(0).getRafales();
			MS8UsMDevice devices = (MS8UsMDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices()[0];
			// Si le mode adaptatif est permis
			if(devices.isAdaptiveProcessingEnabled())
			{

				for(int i = 0; i < rafales.length; i++)
				{
					if(rafales[i].getParametresGeneraux().getIsReconstructionMultiple())
					{
						
						Dac dac = rafales[i].getParametresGeneraux().getDac();
						if(dac.getSynchro())
						{
							dac.setSynchro(false);
						}
						if(dac.getEtat())
						{
							dac.setEtat(false);
						}						
					}
				}
			}
		}
		catch (Exception e)
		{
			// Nothing to do
		}
	}
	
	@Override
	public boolean getIsMultiSalvo()
	{
		// True only when the first zone has more than one salvo; no zone or any other exception
		// gives false.
		boolean isMultiSalvo = false;
		try
		{
			if(getControleZones(0).getRafalesLength() > 1)
			{
				isMultiSalvo = true;
			}		
		}
		catch(Exception e)
		{
			// Nothing to do
			isMultiSalvo = false;
		}
		return isMultiSalvo;
	}

	@Override
	public void setCurrentNoiseCancelationActive(boolean b) throws PropertyVetoException
	{
		// Si le controle à des zones
		ControleZone[] cz = getControleZones();
		// Without zones or root only the base setting changes; otherwise the current salvo gets
		// the value first, then the base.
		if(cz == null || getRoot() == null)
		{
			super.setCurrentNoiseCancelationActive(b);
		}
		// Si un root existe
		else
		{
			// On applique la valeur à la rafale courante
			if(getCurrentRafale() != null)
			{
				getCurrentRafale().getParametresGeneraux().setNoiseCancelationActive(b);
			}
			super.setCurrentNoiseCancelationActive(b);
		}
	}

	@Override
	public boolean getCurrentNoiseCancelationActive()
	{
		// Si le controle à des zones
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null)
		{
			return super.getCurrentNoiseCancelationActive();
		}
		// Si un root existe
		else
		{
			// On prend la rafale courante
			int numRaf = getSourceManagerR().getCurrentSalvoId();
			return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getNoiseCancelationActive();
		}
	}

	@Override
	public void setCurrentNoiseCancelationThreshold(float f) throws PropertyVetoException
	{
		// Si le controle à des zones
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null)
		{
			super.setCurrentNoiseCancelationThreshold(f);
		}
		// Si un root existe
		else
		{
			// On passe tous les rafales à la même valeurs ...
			Rafale[] tabRaf = getControleZones(0).getRafales();
			for(int i = 0; i < tabRaf.length; i++)
			{
				tabRaf[i].getParametresGeneraux().setNoiseCancelationThreshold(f);
			}
			super.setCurrentNoiseCancelationThreshold(f);
		}
	}

	@Override
	public float getCurrentNoiseCancelationThreshold()
	{
		// Si le controle à des zones
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null)
		{
			return super.getCurrentNoiseCancelationThreshold();
		}
		// Si un root existe
		else
		{
			// On prends la première rafale
			return getControleZones(0).getRafales(0).getParametresGeneraux().getNoiseCancelationThreshold();
		}
	}

	@Override
	public DCloneableAbstractTableModel getTableModelPolarityEmat()
	{
		// Created on first call through the base setter; a veto becomes a runtime exception.
		if(super.getTableModelPolarityEmat() == null)
		{
			try
			{
				TableModelPolarityEmat tmPolarityEmat = new TableModelPolarityEmat(this);
				setTableModelPolarityEmat(tmPolarityEmat);
			}
			catch (PropertyVetoException pve)
			{
				throw new AppliRuntimeException(pve);
			}
		}
		return super.getTableModelPolarityEmat();
	}

	@Override
	public DCloneableAbstractTableModel getTableModelCalibration()
	{
		// Si il n'y a pas encore de tablemodels de calibration
		if(tmCalibration == null)
		{
			// Une seule rafale de type de reglage 1 : on reprend la calibration du premier reglage
			if(getControleZones(0).getRafalesLength() == 1 && getControleZones(0).getRafales(0).getParametresGeneraux().getTypeReglage() == 1)
			{
				ReglagesUs[] tabReg = ConfigurationDeControle.getConfigurationDeControle(this).getReglagesUs();
				if(tabReg.length > 1)
				{
					tmCalibration = (TableModelCalibration) (tabReg[0]).getControle().getTableModelCalibration();
				}
			}
			// S'il n'y a toujours pas de table model de calibration
			if(tmCalibration == null)
			{
				tmCalibration = new TableModelCalibration(getRoot(), this);
			}
		}
		return tmCalibration;
	}

	@Override
	public ControleDisplayEx getControleDisplay()
	{
		// The display must be a ControleDisplayEx; any other type throws ClassCastException.
		return (ControleDisplayEx) super.getControleDisplay();
	}

	@Override
	public void setControleDisplay(ControleDisplay c) throws PropertyVetoException
	{
		((ControleDisplayEx)c).setPeer(this);
		// The peer is set before the base setter, so it stays set even if the base setter vetoes.
		super.setControleDisplay(c);
	}


	public boolean isReIndexd(Rafale[] tabRaf)
	{
		// Every element must be a RafaleEx. True as soon as one salvo has a current converter; an
		// empty array gives false.
		for(Rafale raf : tabRaf)
		{
			RafaleEx rafEx = (RafaleEx)raf;
			if(rafEx.getRafaleConverterCour() != null)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean getCurrentDacSynchroAdvancedEnable()
	{
		// With no current salvo the advanced DAC synchro stays enabled. Otherwise it is enabled
		// only when matrix scan, bigle and skew are all off.
		RafaleEx raf = getCurrentRafale();
		if(raf == null)
		{
			return true;
		}
		// Par défaut, pas de veto
		if(	!raf.getIsMatricielScan()
				&&
			!raf.getBigleAvailable()
			&&
			!raf.getSkewAvailable()
			)
		{
			return true;
		}
		// else
		return false;
	}

}

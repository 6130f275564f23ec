package fr.callarex.tablemodelmanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.MultiRowPacket;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.TableCellRendererColorChooser;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.javax.units.models.UnitTableModel;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.MultiXBF;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.tablemodelmanager.TableModelManager;
import fr.callarex.tools.Calculator;
import fr.callarex.tools.TableModelCalculator;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.HashMap;

public class TableModelManagerEx extends TableModelManager implements PropertyChangeListener
{
	private final DresourceBundle res = DresourceBundle.getBundle(TableModelManagerEx.class);

	private Calculator calculator = null;

	private int rafCourUsed = -1;
	private int seqCourUsed = -1;
	private int tirCourUsed = -1;
	private int voieCourUsed = -1;

	private int skewCourUsed = -1;
	private int bigleCourUsed = -1;
	private int tirCourInSequence = -1;

	private Tir tirUsed;

	public class TableModelParametresDetaillesEmission extends DCloneableAbstractTableModel
		implements DIncrementalTableModel, ActionListener, UnitTableModel, TableCellRendererColorChooser,
					PropertyChangeListener, MultiRowPacket, AssynchronousDisplay, TableModelCalculator
	{
		private int[] selectedRows;
		private int selectedColumn;
		private boolean delayEmissionEnable = true;
		private final Object tirUsedObject = new Object();

		private boolean multiRowModification = false;

		public Color getForeGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus)
		{
			return null;
		}

		public Number getParticularValue(int columnIndex)
		{
			return null;
		}

		/**
		 * Returns 0 when the table is empty or the column is read-only, so no increment is
		 * offered. Columns 1 and 3 step by the first device's pulse-width scale; every other
		 * column steps by 1.
		 */
		public double getIncrement(int column)
		{
			// This check uses row 0 only, because editability here depends on the column and the
			// device, not on the row.
			if (getRowCount() < 1 || !isCellEditable(0, column))
			{
				return 0.0;
			}
			switch (column)
			{
				default:
					return 1;
				case 1:
				case 3:
				{
					M2kIhm ihm = M2k.getIhmStatic();
					return ((MS8UsMDevice)ihm.getChassis().getAbstractUsMDevices(0)).getLargeurPulseUnitDef().scale;
				}
			}
		}
		public void setIncrement(int column, double inc) {}
		
		/**
		 * Returns 0 when there is no active setting, no source manager, no sources, or when the
		 * first source has no indexer factory. Only after all of these checks pass is the indexer
		 * list consulted.
		 */
		public int getRowCount()
		{
            ReglagesUs rActif = getReglageUsActif();
            if (rActif == null) return 0;
            if (getSourceManagerREx() == null) return 0;
            if (getSourceManagerREx().getSourceRsLength() == 0)
				return 0;
            if (((SourceREx) getSourceManagerREx().getSourceRs(0)).getIndexerFactory() == null)
				return 0;

            return getIndexerList(false).size();		
		}

		public int getColumnCount()
		{
			return nomsColonne.length;
		}

		public String getColumnName(int column)
		{
			String name = nomsColonne[column], unitAliasStr = null;
			int length = 16, complement = 0;
			switch (column)
			{
				case 0:
					return StringUtil.resize(name, null, 40, 0);
				case 1:
					unitAliasStr = getDetailsRetardECurrentUnit();
					name += "\n(ns)";
					return StringUtil.resize(name, null, 16, 0);
				case 2:
					return res.getString("voltage");
				case 3:
					unitAliasStr = getDetailsLargeurPulseCurrentUnit();
					name += "\n" + getCurrentUnit(unitAliasStr);
					return StringUtil.resize(name, null, 16, 0);
				case 4:
				case 5:
				case 6:
					return StringUtil.resize(name, null, 16, 0);
				default:
					throw new IllegalStateException("unexpected column id : " + column);
			}
		}

		/**
		 * The alias must be known to the current units manager; otherwise getLocalizedName is
		 * called on null and throws.
		 */
		private String getCurrentUnit(String unitAliasStr)
		{
			UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
			UnitAlias unitAlias = (UnitAlias) umanager.getObject(unitAliasStr);
			return "( " + unitAlias.getLocalizedName() + " )";
		}

		public Class getColumnClass(int column)
		{
			switch (column)
			{
				case 0:
				case 1:
				case 2:
					return String.class;
				case 3:
					return Double.class;
				case 4:
					return Integer.class;
				case 5:
					return Boolean.class;
				case 6:
					return Double.class;
				default:
					throw new IllegalStateException("unexpected column id : " + column);
			}
		}

		/**
		 * On a device where isPantherDevice is true, only columns 1, 4 and 5 are editable.
		 * Otherwise, pulse width is read-only on MultiXBF, the pastille column is locked in
		 * parallel mode unless explicitly allowed, and column 6 follows the swap-bank mode.
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			if (!isPantherDevice())
			{
				switch (columnIndex)
				{
					case 0:
						return false;
					case 1:
						return delayEmissionEnable;
					case 2:
						return false;
					case 3:
					{
						M2kIhm ihm = M2k.getIhmStatic();
						if (ihm.getChassis().getAbstractUsMDevices(0) instanceof MultiXBF)
						{
							return false;
						}
						else
						{
							return true;
						}
					}
					case 4:
						if (isModeParallel() && !autoriseModifPastilleParallel())
						{
							return false;
						}
						else
						{
							return true;
						}
					case 6:
						return isModeSwapBank();
					default:
						return true;
				}
			}
			else
			{
				if (columnIndex == 1)
				{
					return delayEmissionEnable;
				}
				else if (columnIndex == 5 || columnIndex == 4)
				{
					return true;
				}
				return false;
			}
		}

		@Override
		public boolean isCellEnabled(int rowIndex, int columnIndex)
		{
			if (!isPantherDevice())
			{
				if (columnIndex == 6)
				{
					return isModeSwapBank();
				}
				else
				{
					return true;
				}
			}
			else
			{
				if (columnIndex == 1 || columnIndex == 5 || columnIndex == 4)
				{
					return true;
				}
				return false;
			}
		}

		private boolean isModeSwapBank()
		{
			M2kIhm ihm = M2k.getIhmStatic();
			return ((MS8UsMDevice)ihm.getChassis().getAbstractUsMDevices(0)).getModeSwapBank();
		}

		/**
		 * Converts from the device memory unit to nanoseconds using a copy of U_mem that carries
		 * the current pulse converters. On any failure the error is reported and 0 is returned.
		 */
		double getPulseNsFromBin(double val)
		{
			double pulseNs = 0;
			try {
				UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
						DUnit du_ns = umanager.getUnitDB().getUnit("U_nanosecond");
						DUnit du_bin = umanager.getUnitDB().getUnit("U_mem");
						HashMap map = M2k.getIhmStatic().getPulseUnitsConverters();
						UnitsConverter[] converters = new UnitsConverter[map.size()];
						map.values().toArray(converters);
						DUnit du_binPulse = du_bin.clone(du_bin.getUnitName(), "largeurPulseBalayage");
						du_binPulse.setUnitsConverters(converters);
						pulseNs = du_binPulse.convertTo(val, du_ns);
			} catch (Exception e) {
				new fr.ralbetor.application.errtrace.AppliException(e).process();
			}
			return pulseNs;
		}

		double getPulseBinFromNs(double val)
		{
			double pulseBin = 0;
			try {
				UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
						DUnit du_ns = umanager.getUnitDB().getUnit("U_nanosecond");
						DUnit du_bin = umanager.getUnitDB().getUnit("U_mem");
						HashMap map = M2k.getIhmStatic().getPulseUnitsConverters();
						UnitsConverter[] converters = new UnitsConverter[map.size()];
						map.values().toArray(converters);
						DUnit du_binPulse = du_bin.clone(du_bin.getUnitName(), "largeurPulseBalayage");
						du_binPulse.setUnitsConverters(converters);
						pulseBin = du_ns.convertTo(val, du_binPulse);
			} catch (Exception e) {
				new fr.ralbetor.application.errtrace.AppliException(e).process();
			}
			return pulseBin;
		}
		
		public Object getValueAt(int row, int column)
		{
			synchronized (tirUsedObject)
			{
				ProbeEx probeEx = (ProbeEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe();
                double[] gainT = probeEx.getTensionCompensationMerged();

                // updateIdsEm resolves tirUsed and the sequence, shot and channel indices for this
                // row. The switch below reads those fields, so the lock must be held to keep a
                // concurrent setValueAt from changing them in between.
                updateIdsEm(row);

                switch (column)
                {
                    case 0:
                    {
                        String group = null;
						// When both groupings are enabled, the bigle label replaces the skew label
						// because it is assigned last.
						if(getSkewCourDetailleAllEnabled()) {
							group = res.getString("skew_number") + (skewCourUsed + 1);
						}
						if(getBigleCourDetailleAllEnabled()) {
							group = res.getString("bigle_number") + (bigleCourUsed + 1);
						}
                        String name = res.getString("sequence_number") + (seqCourUsed + 1);
						if(group != null) {
							name += ", " + group;
						}
                        name += ", " + res.getString("tir_number") + (tirCourInSequence + 1)
                            + ", " + res.getString("voie_number") + (voieCourUsed + 1);
                        return name;
                    }
                    case 1:
                    {
                    	double valueRE = 0;
                    	NumberFormat nf = NumberFormat.getInstance();
                    	nf.setMinimumFractionDigits(1);
                    	nf.setMaximumFractionDigits(5);
                    	if(tirUsed.getEmission().getCurrentRetardEmissions() != null)
                    		valueRE = tirUsed.getEmission().getCurrentRetardEmissions(voieCourUsed);
                    	else
                    		valueRE = tirUsed.getEmission().getRetardEmissions(voieCourUsed);
                        return nf.format(valueRE*1e3);
                    }
                    case 2:
                    {
                        int num = tirUsed.getEmission().getVoieEmissions(voieCourUsed);
                        double tensCalib = 0;
                        // If the channel number is outside the compensation table, the voltage
                        // shown is 0.0 rather than an error.
                        if (num < gainT.length && num >= 0) tensCalib = gainT[num];
                        return new String(String.valueOf(tensCalib));
                    }
                    case 3:
						return new Double( tirUsed.getEmission().getLargeurPulses(voieCourUsed));
                    case 4:
						return TableModelManagerEx.this.getPastilleEmission() + 1;
                    case 5:
						return tirUsed.getEmission().getPulseEnables(voieCourUsed);
                    case 6:
						return new Double(tirUsed.getEmission().getShotDelays (voieCourUsed));
                    default:
                        return null;
                }
			}
		}

		/**
		 * When begin is true, acquisition is stopped and every device starts buffering parameters.
		 * When it is false, buffering is flushed and acquisition restarts. The flag is only
		 * updated if no AppliException was raised, and setValueAt reads it to skip its own
		 * per-cell stop and start.
		 */
		public void setMultiRowSelectionInProgress(boolean begin)
		{
			try
			{
				if (begin)
				{
					M2kIhm ihm = M2k.getIhmStatic();
					DataDownloadAdapter.getInstance().stop();
					int nbApp = ihm.getChassis().getAbstractUsMDevicesLength();
					for (int i = 0; i < nbApp; i++)
					{
						ihm.getChassis().getAbstractUsMDevices(i).startSendParam();
					}
				}
				else
				{
					M2kIhm ihm = M2k.getIhmStatic();
					int nbApp = ihm.getChassis().getAbstractUsMDevicesLength();
					for (int i = 0; i < nbApp; i++)
					{
						ihm.getChassis().getAbstractUsMDevices(i).stopSendParam();
					}
					DataDownloadAdapter.getInstance().start();
				}
				multiRowModification = begin;
			}
			catch (AppliException ae)
			{
				ae.process();
			}
		}

		public void setValueAt(Object aValue, int row, int column)
		{
			if (aValue == null) return;

            ReglagesUsEx rActif = getReglageUsActif();
			if (rActif == null) return;

			synchronized (tirUsedObject)
			{
                // Every cached index is reset before the search. If the row is not found, tirUsed
                // stays null, the later dereference throws, and the catch below drops the edit.
                rafCourUsed = getSourceManagerREx().getCurrentSalvoId();
                seqCourUsed = -1;
                tirCourUsed = -1;
                voieCourUsed = -1;
                tirUsed = null;

                int numLigneCour = 0;
                RafaleEx raf = (RafaleEx) rActif.getControle().getControleZones(0).getRafales(rafCourUsed);
                // Boucle "long" pour detecter le numero de ligne demande dans le JTable
                Sequence[] seq = raf.getSequences();
                // Walks sequences, shots and channels in display order, counting rows until the
                // counter equals the requested row, so the row numbering here must match the order
                // used to build the rows. When a level is not shown in detail, its index is forced
                // to the current one and the loop breaks after one pass, so that level adds
                // exactly one entry.
                endVoie:
                for (int j = 0; j < seq.length; j++) {
                    if (!getSeqCourDetailleAll()) j = getSourceManagerREx().getCurrentSequenceId();
                    Tir[] tir1 = seq[j].getTirs();
                    for (int k = 0; k < tir1.length; k++) {
                        if (!getTirCourDetailleAll()) k = getSourceManagerREx().getCurrentShotId();
                        int nbVoies = tir1[k].getEmission().getNbVoiesEmission();
                        for (int m = 0; m < nbVoies; m++) {
                            // The current channel id is taken one-based here, so it is shifted
                            // down by one and clamped at zero. For example, channel id 0 and
                            // channel id 1 both map to index 0.
                            if (!getVoieCourDetailleAll()) m = Math.max (0, getSourceManagerREx().getCurrentChannelId()-1);
                            if (numLigneCour == row) {
			                    // voie trouvee
                                seqCourUsed = j;
                                tirCourUsed = k;
                                voieCourUsed = m;
                                tirUsed = tir1[k];
                                break endVoie;
                            }
                            numLigneCour++;

                            if (!getVoieCourDetailleAll()) break;
                        }

                        if (!getTirCourDetailleAll()) break;
                    }
                    if (!getSeqCourDetailleAll()) break;
                }
                
                // fin de boucle

                M2kIhm ihm = M2k.getIhmStatic();
                boolean doStart = false;
                double scalePulse = raf.getAppareil().getLargeurPulseUnitDef().scale;
                double valueCour = 0.0;
                try
                {
                    String str;
                    switch (column)
                    {
                        case 1:
							str = (String)aValue;								  
							String langage = DresourceBundle.getLocaleStatic().getLanguage();
							str = (String)aValue;
							// In English the comma is read as a thousands separator only when at
							// least three characters follow it, and then it is removed. For
							// example, "1,250" becomes "1250", while "1,5" keeps its comma and
							// later becomes "1.5".
							if(langage  == "en")
								{
								int index = str.indexOf(",");
								if (index != -1)
									if(str.length() - index > 3)
									{
										String subStr = str.substring(0, index);
										str = subStr + str.substring(index+1,str.length());
									}
								}
							str = str.replace(',', '.');
							str = str.replace(';', '.');
							valueCour = Double.parseDouble(str);
							// The text is in nanoseconds, matching the "(ns)" header and the value
							// shown in getValueAt, which multiplies by 1e3. It is converted to
							// microseconds and rounded to the nearest pulse step. For example,
							// with a scale of 10, 1234 ns gives 1.234, the step is 0.01, and the
							// result is 1.23.
							valueCour = valueCour / 1e3; // ns->microseconde
							double scaleMicro = scalePulse / 1e3;
                            valueCour = Math.round (valueCour / scaleMicro) * scaleMicro;
                            if (!multiRowModification)
                            {
                                doStart = true;
                                DataDownloadAdapter.getInstance().stop();
                            }
                            tirUsed.getEmission().setRetardEmissionsAt(valueCour, voieCourUsed);
                            break;

                        case 3:
                            valueCour = ((Double) aValue).doubleValue();
	    					// The pulse width is rounded to a whole multiple of the device step.
	    					// For example, with a step of 2.5, an input of 7.0 is stored as 7.5.
	    					valueCour = Math.round (valueCour / scalePulse) * scalePulse;
                            // Outside a multi-row edit, acquisition is stopped before the emission
                            // parameter changes and restarted in the finally block because doStart
                            // is set; inside one, setMultiRowSelectionInProgress has already
                            // stopped it and will restart it at the end.
                            if (!multiRowModification)
                            {
                                doStart = true;
                                DataDownloadAdapter.getInstance().stop();
                            }
                            tirUsed.getEmission().setLargeurPulsesAt(valueCour, voieCourUsed);
                            break;

                        case 4:
                        {
							int numP = ((Integer) aValue).intValue() - 1;
							setPastilleEmission(numP, multiRowModification);
						}
                            break;

                        case 5:
                            if (!multiRowModification)
                            {
                                doStart = true;
                                DataDownloadAdapter.getInstance().stop();
                            }
                            tirUsed.getEmission().setPulseEnablesAt(((Boolean) aValue).booleanValue(), voieCourUsed);
                            if (!multiRowModification)
                            {
                                DataDownloadAdapter.getInstance().start();
                                // Because start() has already run, doStart is cleared so the
                                // finally block does not call start() a second time.
                                doStart = false; // already restarted, the finally block must not restart it again
                            }
                            break;

                        case 6:
                        {
                            if (!multiRowModification)
                            {
                                doStart = true;
                                DataDownloadAdapter.getInstance().stop();
                            }
													tirUsed.getEmission().setShotDelaysAt(((Double) aValue).doubleValue(), voieCourUsed);
							ParametresGeneraux pg = raf.getParametresGeneraux();
							// The frequenceTir property change is fired with a null old value, so
							// listeners always receive it even though the frequency value itself
							// is unchanged.
							pg.firePropertyChange( "frequenceTir", null, Integer.valueOf( pg.getFrequenceTir() ));

                            if (!multiRowModification)
                            {
                                DataDownloadAdapter.getInstance().start();
                                doStart = false; // already restarted, the finally block must not restart it again
                            }
                            break;
						}
                    }
                }
                catch (Exception e)
                {
                	// invalid values are silently ignored
                }
                finally
                {
                    if (doStart)
                    {
                        try
                        {
                            DataDownloadAdapter.getInstance().start();
                        }
                        catch (Exception ex)
                        {
                            new AppliException().process();
                        }
                    }
                }
            }
		}

		/**
		 * Returns null, so this model does not support cloning through this method.
		 */
		public Object clone()
		{
			return null;
		}

		public void setEqualTo(Object o) {}

		public void doOperationOnColumn(int button, int column, int[] selectedRows)
		{
			this.selectedRows = selectedRows;
			this.selectedColumn = column;

			// The dialog is opened on a right click. Once a calculator exists, it is also
			// refreshed on any click so it follows the selected column.
			if (button == MouseEvent.BUTTON3 || calculator != null)
			{
				// Row -1 is passed because editability depends only on the column; a read-only
				// column hides the dialog.
				if (!isCellEditable(-1, column))
				{
					if (calculator != null)
					{
						calculator.hide();
					}
					return;
				}

				String comment = null;
				switch (column)
				{
					case 1:
						comment = res.getString("retard_em_calculette");
					// Case 1 deliberately falls through to case 4 and then to the shared creation
					// code, so the first comment that was set is the one kept.
					case 4:
						if (comment == null)
						{
							comment = res.getString("pastille_em_calculette");
						}
					case 0:
					case 3:
					case 6:
						if (calculator == null)
						{
							calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent());
						}
						else if (calculator.isBooleanCalculator())
						{
							calculator.dispose();
							calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent());
						}

						calculator.setTheCalculatorListener(this);
						if (comment == null)
							comment = getColumnName(column);

						break;

					case 5:
						if (calculator == null)
						{
							calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(), true);
						}
						else if (!calculator.isBooleanCalculator())
						{
							calculator.dispose();
							calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(), true);
						}

						calculator.setTheCalculatorListener(this);
						comment = res.getString("emission_active_calculette");
						break;

					default:
						comment = null;
						break;
				}

				if (comment != null)
				{
					calculator.setComment(comment);
					calculator.setModal(false);
					calculator.show();
					calculator.toFront();
				}
				else
				{
					calculator.hide();
				}

			}
		}
	}
}

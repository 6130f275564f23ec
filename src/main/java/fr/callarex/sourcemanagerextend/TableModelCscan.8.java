package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImplOld;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.meca.transformer.CodersPluggedTransformer;
import fr.m2m.meca.transformer.TransformerCone_XY;
import fr.m2m.meca.transformer.TransformerRTT3_XY;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.SwingUtilities;

/**
 * Modèle de données de la source CScan.
 */
public class TableModelCscan extends TableModelDim implements RasterizableNDEx, NamedObject, DPropertyChangeSupport, AssynchronousDisplay, JobListener, JobDisplayable, ModelNdEchoable,
		ExportableAsciiDelegate, ITableModelListener, IModelBitmapAdvanced, IRasterizableSyncGraphic
{
	protected boolean resetPixel = false;
	/** Est-ce que l'on est en CScan distance ? sinon, c'est en CScan amplitude */
	protected boolean isCscanDistance;
	/** Valeur par défaut pour le premier tableau de pixel */
	protected short defaultValue;
	/** Valeur par défaut pour le deuxième tableau de pixel */
	protected short defaultValueBis;
	protected double offsetLigne = 0.;
	protected double offsetColonne = 0.;
	protected double pasLigne = 0.;
	protected double pasColonne = 0.;
	/** nombre de colonnes dans this.grid */
	protected int nbColonne = 0;
	/** Nombre de coders stockés : jusqu'à 3 */
	protected int nbCoderStocked = 0;
	/** Conteneur du chargement de la source */
	protected Job job;
	/** Grille de pixel destinée à l'exportation */
	private short[][] grid;
	private double[] realUs;
	/** Donne le numéro de coder correspondant au coder téta si le mode coder 3 est activé */
	protected int numCoderForTeta = -1;
	protected int numCoderForTeta3 = -1;
	/** coefficient multiplicatif si mode coder 3 activé. Si pas activé, 1 et theta offset 0 */
	protected double tetaCoefficient = 1;
	/** Offset si mode coder 3 est activé */
	protected double tetaOffest = 0;
	/** Action pour exporter cette source */
	private final ExportAction exportAction = new ExportAction();
	private final short[][][][] old_Pix_CF = null;
	/** Tableau des offsets des colonnes en pixels */
	protected int[][] columnOffsets;
	/** Tableau des largeurs des colonnes en pixels */
	protected int[][] columnWidths;
	protected PassageCompute passageCompute = new PassageCompute();
	/** Grilles des pixels d'affichage */
	protected short[][] tableauPixel;
	protected short[][] tableauPixelMemo;
	protected short[][] tableauPixelBis;
	protected short[][] tableauPixelDistanceHD;

	private int getColId(float position) throws AppliException
	{
		int id = -1;
		// si scrolling -> id en fonction de la position du scroll
		if (tableModelSourceEx.getScrolling())
		{
			ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
			// Converts a world position into a grid column index; when scrolling, the origin is
			// the scroll start cursor, otherwise offsetColonne. Example: position 12.5, origin 10,
			// step 0.5 gives column 5.
			id = (int) ((position - curseurScrollingDebut.getPos()) / pasColonne);
		}
		else
		{
			// par rapport à l'offset
			id = (int) ((position - offsetColonne) / pasColonne);
		}

		// Any index outside 0..nbColonne-1 is reported as -1 so callers can skip the point; the
		// int cast truncates toward zero, so positions just below the origin also land on 0.
		if ((id < 0) || (id > nbColonne - 1))
		{
			id = -1;
		}
		return id;
	}

	/** Convertit la position sm (x ou y) en ligne (x ou y grid) */
	private int getRowId(float position) throws AppliException
	{
		try
		{
			// The row index is bounded by the maximum of dimension 1 and computed with the same
			// offset and step as the grid rows.
			double end = getMaxs()[1];
			if (this.sm.hasAcqAccessorImplOld())
				return AcqAccessorImplOld.getCellIndex(position, offsetLigne, end, pasLigne, false);
			else
				return AcqAccessorImpl.getCellIndex(offsetLigne, position, offsetLigne, end, pasLigne);
		}
		catch (AppliException ae)
		{
			// Callers only see an unchecked exception here, even though the method declares
			// AppliException.
			throw new AppliRuntimeException(ae);
		}
	}

	protected void resetTableauPixel(boolean memo)
	{
		if (tableauPixel != null)
		{
			int nbI = tableauPixel.length;
			// Every row is assumed to have the width of row 0, and tableauPixelMemo and
			// tableauPixelBis must be allocated with the same shape whenever tableauPixel is set.
			int nbJ = tableauPixel[0].length;
			for (int i = 0; i < nbI; i++)
				for (int j = 0; j < nbJ; j++)
				{
					tableauPixel[i][j] = defaultValue;
					// The memo copy is only cleared on request, so a display refresh keeps the
					// previously shown image until updateRasterValues copies new rows over it.
					if (memo)
						tableauPixelMemo[i][j] = defaultValue;
					tableauPixelBis[i][j] = defaultValueBis;
					// The distance HD grid is optional and is cleared to 0 rather than to a
					// default value.
					if (tableauPixelDistanceHD != null)
						tableauPixelDistanceHD[i][j] = 0;
				}
		}
		// The export grid is reset even when there are no display pixels.
		resetGrid();
	}

	protected void resetGrid()
	{
		if (grid != null)
		{
			// Valeur particulière de l'absence de mesure : 1 pour grille en amplitude, 32767 pour grille en distance
			short particularValueNoMeasure = isCscanDistance ? (short) 32767 : (short) 1;
			for (int i = 0; i < grid.length; i++)
			{
				if (grid[i] != null)
				{
					for (int j = 0; j < grid[i].length; j++)
						grid[i][j] = particularValueNoMeasure;
				}
			}
		}
	}

	@Override
	protected void doDisplay() throws AppliException
	{
		int type = tableModelSourceEx.getType();
		// On remet le tableau des pixels à sa valeur de base
		if (resetPixel)
		{
			// Clearing happens once per request; the flag is dropped straight after so later
			// displays accumulate on the same pixels.
			resetTableauPixel(false);
			this.resetPixel = false;
		}

		// The passage counters must be reset before each computation pass.
		passageCompute.reset();
		switch (type)
		{
		case 1:
		case 2:
		case 31:
		case 32:
		case 83:
			computeCscanXY(getShotsSeqLn());
			break;
		case 3:
		case 4:
		case 7:
		case 8:
		case 25:
		case 26:
		case 27:
		case 28:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
			computeCscanSeqTir(getShotsSeqLn());
			break;
		default:
			// Types not listed here have no CScan computation and are rejected instead of silently
			// drawing nothing.
			throw new AppliRuntimeException("display : Unknown type " + type);
		}
	}

	protected int getShotsSeqLn()
	{
		int type = tableModelSourceEx.getType();
		switch (type)
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
		case 19:
		case 20:
		case 33:
		case 34:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 83:
			// gestion des shots par id
			int[] shots = job.getShots();
			if (shots != null)
				return shots.length;
			else
				return 0;
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 35:
		case 36:
			// gestion des shots reconstruits par id
			int nbShot = 0;
			// Rebuilt shots are counted over every group of ids; the sum across all groups is the
			// total.
			int[][] ids = job.getShotsRebuiltIdInData();
			if (ids != null)
				for (int i = 0; i < ids.length; i++)
				{
					nbShot += ids[i].length;
				}
			return nbShot;
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
			// For these types the count comes from the salvo configuration: the sum of the shots
			// of every sequence in the current salvo of zone 0. Example: sequences of 4 and 6
			// shots give 10.
			Rafale r = sm.getReglageUSCour().getControle().getControleZones(0).getRafales(sourceUS.getNumRafale());
			int t = 0;
			// on compte le nombre de tirs dans la rafale...
			int s, seq = r.getSequencesLength();
			for (s = 0; s < seq; s++)
			{
				t += r.getSequences(s).getTirsLength();
			}
			return t;
		default:
			throw new AppliRuntimeException("display : Unknown type " + type);
		}
	}

	/** Recopie dans tableauPixelMemo les lignes déjà calculées selon le pourcentage d'avancement */
	private void updateRasterValues(double percent)
	{
		if (tableauPixel != null)
		{
			// Only the first fraction of rows is copied, assuming rows are computed in order.
			// Example: 200 rows at 0.25 copies rows 0 to 49.
			int iMax = (int) (tableauPixel.length * percent);
			for (int i = 0; i < iMax; i++)
				System.arraycopy(tableauPixel[i], 0, this.tableauPixelMemo[i], 0, tableauPixel[i].length);
		}
	}

	/**
	 * Mise à jour du pourcentage d'avancement dans le thread Swing
	 */
	public void updateProgressBarValue(final double value)
	{
		// Progress bar and memo copy must be touched on the Swing thread; from a worker thread the
		// update is queued instead.
		if (SwingUtilities.isEventDispatchThread())
		{
			tableModelSourceEx.getProgressBar().setValue((int) Math.round(value * 100));
			updateRasterValues(value);
		}
		else
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					tableModelSourceEx.getProgressBar().setValue((int) Math.round(value * 100));
					updateRasterValues(value);
				}
			});
		}
	}

	protected void initCoderIfTeta3()
	{
		ParametresMecaniqueEx pmx = (ParametresMecaniqueEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getParametresMecanique();
		int numCoderCour = 0;
		CodersPluggedTransformer cpt = pmx.getRobotTransformer();
		if (cpt != null)
		{
			Object o = cpt.getDelegate();
			if (o instanceof TransformerRTT3_XY || o instanceof TransformerCone_XY)
			{
				if (o instanceof TransformerCone_XY)
				{
					// Cone transformer properties are parsed as doubles; a missing or malformed
					// property makes parseDouble throw.
					tetaOffest = Double.parseDouble(((TransformerCone_XY) o).getProperty("thetaOffset"));
					tetaCoefficient = Double.parseDouble(((TransformerCone_XY) o).getProperty("thetaCoefficient"));
				}
				else
				// instanceof TransformerRTT3_XY
				{
					tetaOffest = 0.0;
					tetaCoefficient = 1.0;
				}
				// Coder indices are reset so that a previous configuration cannot leave a stale
				// index when a coder is no longer stored.
				numCoderForTeta = numCoderForTeta3 = -1;

				boolean[] mecaStocked = pmx.getMecaPositionsStockeds();
				// Indices are only assigned when exactly three mechanical positions are described;
				// otherwise nbCoderStocked stays 0.
				if ((mecaStocked != null) && (mecaStocked.length == 3))
				{
					for (int i = 0; i < mecaStocked.length; i++)
					{
						if (mecaStocked[i] == true)
						{
							// si c'est le coder 3 (mode T3)
							if (i == 2)
								numCoderForTeta3 = numCoderCour;
							// si c'est le coder 1
							if (i == 0)
								numCoderForTeta = numCoderCour;

							// on incrémente le numéro de coder courant si le
							// coder en cours est stocké
							numCoderCour++;
						}
					}
				}
			}
		}
		// Also reached when no transformer matches, leaving nbCoderStocked at 0.
		nbCoderStocked = numCoderCour;
	}

	@Override
	public M2mUnitConverter getM2mUnitConverter()
	{
		return this.sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			// l'action d'exportation
			if (e.getActionCommand().equals("EXPORT_ASCII"))
				this.exportAction.doActionPerformed(e);
		}
		catch (Exception exc)
		{
			new AppliException(exc).process();
		}
	}

	@Override
	public void initExporterFromModel(ExporterAscii exporter, int cutId) throws AppliException
	{
		// Distance grids mark absent measures with 32767, the same value as resetGrid.
		if (this.isCscanDistance)
			exporter.setParticularValueNoMeasure((short) 32767);
		// pour les CSCANs électroniques, on force le calcul des dimensions
		// avec le flag alternateOutputDimensions à true
		if (this.tableModelSourceEx.isElectronical())
			exporter.setAlternateOutputDimensions(true);

		int type = tableModelSourceEx.getType();
		boolean isCscanXY = isCscanXY();

		// XY CScans store rows and columns swapped relative to the exported cuts, so cuts 0 and 1
		// are exchanged before choosing the steps; -1 means the whole map.
		if (isCscanXY)
		{
			// en CScan XY, les coupes sont transposées
			switch (cutId)
			{
			case -1:
				break;
			case 0:
				cutId = 1;
				break;
			case 1:
				cutId = 0;
				break;
			default:
				throw new IllegalStateException("unexpected cut id! : " + cutId);
			}
		}

		switch (cutId)
		{
		case -1:
			if (tableModelSourceEx.isElectronical())
			{
				// CScan électronique
				if ((type == 3 || type == 25 || type == 4 || type == 26)
						&& sm.getSeqRealEnable()[sourceUS.getNumRafale()])
					exporter.setDataRowStep(sm.getSequenceVraiScale()[sourceUS.getNumRafale()]);
				exporter.setDataColumnStep(pasColonne);
				// The offset is expressed in whole cells by truncating the row offset divided by
				// the column step.
				exporter.setDataColumnOffset((int) (getRowOffset(0) / pasColonne));
				exporter.setRealUs(realUs);
			}
			// CScan mécanique
			else if (isCscanXY)
			{
				// In XY mode the exported columns follow grid rows and vice versa, hence pasLigne
				// on columns and pasColonne on rows.
				exporter.setDataColumnStep(pasLigne);
				exporter.setDataColumnOffset((int) (getColOffset(0) / pasLigne));
				exporter.setDataRowStep(pasColonne);
				exporter.setDataRowOffset((int) (getRowOffset(0) / pasColonne));
			}
			else
			{
				throw new UnsupportedOperationException("type not supported by exportation tool : " + tableModelSourceEx.getType());
			}
			break;
		case 0: // ligne
			// CScan électronique
			if (tableModelSourceEx.isElectronical())
			{
				exporter.setDataRowStep(pasColonne);
				exporter.setDataRowOffset((int) (getRowOffset(0) / pasColonne));
				exporter.setRealUs(realUs);
			}
			// CScan mécanique
			else if (isCscanXY)
			{
				exporter.setDataRowStep(pasLigne);
				exporter.setDataRowOffset((int) (getColOffset(0) / pasLigne));
			}
			break;
		case 1:
			// CScan électronique
			if (tableModelSourceEx.isElectronical())
			{
				if ((type == 3 || type == 25 || type == 4 || type == 26)
						&& sm.getSeqRealEnable()[sourceUS.getNumRafale()])
					exporter.setDataRowStep(sm.getSequenceVraiScale()[sourceUS.getNumRafale()]);
			}
			// CScan mécanique
			else if (isCscanXY)
			{
				exporter.setDataRowStep(pasColonne);
				exporter.setDataRowOffset((int) (getRowOffset(0) / pasColonne));
			}
			else
			{
				throw new UnsupportedOperationException("type not supported by exportation tool : " + tableModelSourceEx.getType());
			}
			break;
		default:
			throw new IllegalStateException("unexpected cut id! : " + cutId);
		}
	}

	/** Non utilisé */
	@Override
	public DAbstractAction getExportAction()
	{
		return null;
	}

	/** Composant utilisé comme parent pour la boîte de sauvegarde de l'export */
	@Override
	public void setExportComponent(Component c)
	{
		this.exportAction.exportComponent = c;
	}

	// export actions
	private class ExportAction extends DAbstractAction
	{
		private Component exportComponent;

		public ExportAction()
		{
			super(ExporterAscii.getActionName());
		}

		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			try
			{
				ExportableAscii exportable = tableModelSourceEx;
				ExporterAscii exporter = new ExporterAscii(exportable.getExportOutputFileName());
				exporter.setExportComponent(this.exportComponent);
				// on a besoin de la grille avant de pouvoir exporter : on attend la fin du job
				if (grid == null)
				{
					jobTerminated();
					if (job != null)
						job.join(0);
				}
				// A null job leaves the grid possibly still null when it is handed to the
				// exporter.
				exporter.setData(grid);
				if (tableModelSourceEx.isElectronical())
					exporter.setDataDimensionIds(new String[] { getDimensions(0).getId(), getDimensions(1).getId() });
				else if (tableModelSourceEx.isCscanXY())
					exporter.setDataDimensionIds(new String[] { getDimensions(1).getId(), getDimensions(0).getId() });
				else
					throw new UnsupportedOperationException("type not supported by exportation tool : " + tableModelSourceEx.getType());

				exporter.export(e, TableModelCscan.this);
			}
			catch (Exception ex)
			{
				new AppliException(ex).process();
			}
		}
	}

	@Override
	public void cancelDataReading()
	{
		// arrêt du thread de traitement
		if (job != null)
		{
			job.cancel();
			// The job is dropped after cancel so later calls see no running job.
			job = null;
		}
	}

	protected int getDataDescType()
	{
		// In replay the descriptor depends on the channel and on whether the A-scan is shown for
		// the gate; otherwise it depends on the source type.
		if (tableModelSourceEx.getReplay() > 0)
			if (sourceUS.getNumVoie() == 0)
				return (sm.getVisuAscanPorte(sourceUS.getNumRafale())[sourceUS.getNumPorte()]) ? 15 : 5;
			else
				return 6;
		else
			switch (tableModelSourceEx.getType())
			{
			case 1:
			case 3:
			case 7:
			case 19:
			case 25:
			case 27:
			case 29:
			case 31:
			case 33:
			case 35:
				return 8;
			case 83:
				return 48;
			default:
				return 9;
			}
	}

	/** Arrête le job en cours */
	public void setDefPortes(DefPortes dp)
	{
		if (job != null)
		{
			// The job is asked to finish and given at most one second; this call returns even if
			// the job is still running.
			job.setTerminated(true);
			job.join(1000L);
		}
	}

	private int getGateWidthPts()
	{
		return convertMsToPoint0(sm.getGateWidth(sourceUS));
	}

	@Override
	public double getGateHeightPercent()
	{
		return sm.getGateHeight(sourceUS);
	}

	@Override
	public boolean isFreezeRaster()
	{
		return false;
	}

	/** Trace un segment depuis le dernier point mémorisé jusqu'à (x, y) dans tab */
	void lineto( short x, short y, int reglage, int groupe, int motif, short[][]
														tab, boolean rouge )
	{
		// Short.MAX_VALUE in either coordinate means no previous point, so the first call only
		// stores the point.
		if ((old_Pix_CF[reglage][groupe][motif][0] != Short.MAX_VALUE) &&
				(old_Pix_CF[reglage][groupe][motif][1] != Short.MAX_VALUE))
		{
			short old_X = old_Pix_CF[reglage][groupe][motif][0],
					old_Y = old_Pix_CF[reglage][groupe][motif][1];
			int current_x = 0, current_y = 0, delta_x = (x - old_X), delta_y = (y -
					old_Y);
			// Vertical segment: walks y from the new point back to the old one, one cell at a
			// time, including both ends.
			if (delta_x == 0)
			{
				current_x = x;
				current_y = y;
				// The new point becomes the start of the next segment before drawing.
				old_Pix_CF[reglage][groupe][motif][0] = (short) current_x;
				old_Pix_CF[reglage][groupe][motif][1] = (short) current_y;
				while (true)
				{
					// Points outside tab are skipped, not clipped, so the segment can leave and
					// re-enter the grid.
					if (current_x >= 0 && current_x < tab.length &&
							current_y >= 0 && current_y < tab[current_x].length)
					{
						if (!rouge)
							tab[current_x][current_y] = 32000;
						else
							tab[current_x][current_y] = -32000;
					}
					if (current_y == old_Y)
						return;
					else
					if (current_y < old_Y)
						current_y++;
					else
						current_y--;
				}
			}
			boolean penteInverse = false;
			float pente_a = (float) delta_y / (float) delta_x;
			// Steep segments step along y instead of x so that no cell is skipped. Example: delta
			// (2, 6) steps y six times with x advancing by 1/3 per step.
			if ((pente_a > 1) || (pente_a < -1))
			{
				pente_a = (float) delta_x / (float) delta_y;
				penteInverse = true;
			}
			if (!penteInverse)
			{
				current_x = old_X + delta_x;
				current_y = old_Y + Math.round(pente_a * delta_x);
			}
			else
			{
				current_x = old_X + Math.round(pente_a * delta_y);
				current_y = old_Y + delta_y;
			}
			old_Pix_CF[reglage][groupe][motif][0] = (short) current_x;
			old_Pix_CF[reglage][groupe][motif][1] = (short) current_y;
			while (true)
			{
				// The loop stops at the old point itself, which is not drawn again; the new point
				// is drawn first.
				if (!penteInverse && (delta_x == 0))
					break;
				if (penteInverse && (delta_y == 0))
					break;
				if (current_x >= 0 && current_x < tab.length &&
						current_y >= 0 && current_y < tab[current_x].length)
				{
					if (!rouge)
						tab[current_x][current_y] = 32000;
					else
						tab[current_x][current_y] = -32000;
				}
				if (!penteInverse)
				{
					if (delta_x > 0)
						delta_x--;
					else
						delta_x++;
					current_x = old_X + delta_x;
					current_y = old_Y + Math.round(pente_a * delta_x);
				}
				else
				{
					if (delta_y > 0)
						delta_y--;
					else
						delta_y++;
					current_x = old_X + Math.round(pente_a * delta_y);
					current_y = old_Y + delta_y;
				}
			} //end while
		}
		else
		{
			old_Pix_CF[reglage][groupe][motif][0] = x;
			old_Pix_CF[reglage][groupe][motif][1] = y;
		}
	}

	protected boolean isLinear()
	{
		return this.tableModelSourceEx.isLinear();
	}

	/** Recalcule les offsets des colonnes de la salve si la porte est réglée par tir, sinon les supprime */
	protected void resetColumnOffsets(int salvoId, int nbColumns) throws AppliException
	{
		int gateId = 0;
		if (this.sourceUS != null)
			gateId = sourceUS.getNumPorte();
		// Column offsets exist only when the gate is set per shot; otherwise the salvo entry is
		// nulled so callers use no per-column offset.
		if ((sourceUS != null) && (this.sm.isGateSetByShot(salvoId, gateId)))
		{
			int modelType = ((TableModelSourceEx) getTableModelSource()).getType();
			// The array is reused when its size already matches, avoiding reallocation on each
			// refresh.
			if ((this.columnOffsets[salvoId] == null) || this.columnOffsets[salvoId].length != nbColumns)
				this.columnOffsets[salvoId] = new int[nbColumns];
			int applicationType = -1;
			if (this.sourceUS.getSourceIntegraleAllSalvoes())
			{
				// For an all-salvo source the application type comes from that salvo's single
				// source, or from the control configuration when none exists.
				SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(this.sourceUS);
				Source srcMono = sm.getSourceMono(salvoId);
				if (srcMono == null)
				{
					ControleEx controle = (ControleEx) sm.getReglageUSCour().getControle();
					applicationType = controle.getApplicationType(salvoId);
				}
				else
				{
					applicationType = srcMono.getViewerBuildingApplicationType();
				}
			}
			else
			{
				applicationType = ((TableModelSourceEx) getTableModelSource()).getApplicationType();
			}
			this.sm.computeGateColumnOffsetsPt(salvoId, sourceUS, applicationType, modelType, this.columnOffsets[salvoId], false, this.isFullSalvo());
		}
		else
			this.columnOffsets[salvoId] = null;
	}

	/** Recalcule les largeurs des colonnes de la salve si la porte est réglée par tir, sinon les supprime */
	protected void resetColumnWidths(int salvoId, int nbColumns) throws AppliException
	{
		// Unlike resetColumnOffsets, the per-shot check uses the source's own salvo and gate, not
		// salvoId.
		if (this.sm.isGateSetByShot(sourceUS))
		{
			int modelType = ((TableModelSourceEx) getTableModelSource()).getType();
			if ((this.columnWidths[salvoId] == null) || this.columnWidths[salvoId].length != nbColumns)
				this.columnWidths[salvoId] = new int[nbColumns];
			int applicationType = ((TableModelSourceEx) getTableModelSource()).getApplicationType();
			this.sm.computeGateColumnWidthsPt(sourceUS, applicationType, modelType, this.columnWidths[salvoId], this.isFullSalvo());
		}
		else
			this.columnWidths[salvoId] = null;
	}

	@Override
	public boolean getHasParticularValues()
	{
		return true;
	}

	@Override
	public void updateValuesAtPosition() throws PropertyVetoException
	{
		// Labels are only refreshed when the cumulated peak label option is on and a bitmap is
		// shown.
		if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableLabel.get())
		{
			GraphicBitmapAdvanced map = getBitmapAdvancedCurrent();
			if (map != null)
			{
				TableModelCurseur cur = (TableModelCurseur) sourceUS.getTableModelCurseur();
				float x = ((Double) cur.getValueAt(0, dims[0])).floatValue();
				float y = ((Double) cur.getValueAt(0, dims[1])).floatValue();
				ParametresGenerauxEx ex = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
				tableModelSourceEx.updateLabels(x, y, map, ex);
			}
		}
	}
}

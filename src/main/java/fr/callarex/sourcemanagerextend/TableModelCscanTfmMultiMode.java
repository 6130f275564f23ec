/*
 * Builds C-scan images from TFM images of several rafales that are fused into one before being
 * projected. The live path (dataChanged_cscan_1d, fed by FIFO indexers) and the replay path
 * (computeCscanTFM1D, fed by stored triggers through getEchoDynRelecture) both copy rafale images
 * into tfmValuesFusion. They then hand the inner adapter and the short tfmValues grid to
 * TFMMultiModeCompute. For each TFM column they take the largest absolute value and its row as the
 * amplitude and depth of a pixel. The adapter gives the compute step and the option editor access
 * to the selection, composition mode, fusion coefficients and per-rafale data kept on sourceUS and
 * in this object. initZone must run first, since it validates the selection and sizes tfmValues.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.acquire.imaging.tfm.ITFMMultiModeSource;
import fr.m2m.acquire.imaging.tfm.TFMMultiModeOptionEditor;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.scenario.server.ScenarioServer;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.sourceIndexer.FifoIndexer;
import fr.callarex.sourceIndexer.FifoIndexerList;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.TFMMultiModeCompute;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class TableModelCscanTfmMultiMode extends TableModelCscanTfm {
	
	/**
	 * Scale handed to the compute step through getFusionCoeffBase; set by validSelection from the
	 * number of selected rafales and never left at zero.
	 */
	private long fusionCoeffBase;
	
	/**
	 * Indexed by rafale number; an entry is null for a rafale whose general parameters carry no
	 * TFM settings.
	 */
	protected TFMSettings [] tabTfmSettings;
	/**
	 * One flattened image per rafale, width*height ints, allocated on the first read for that
	 * rafale and reused; entries stay null for rafales never read.
	 */
	protected int [][] tfmValuesFusion;
	/**
	 * Fused image as [column][row], sized once in initZone; its dimensions also give the
	 * per-rafale block size in both paths.
	 */
	private short [][] tfmValues;
	/**
	 * Row index of the maximum for each column, parallel to values.
	 */
	protected short [] valuesDepth;
	
	/**
	 * Cached by getIndexerList and created lazily on the first live update.
	 */
	FifoIndexerList dataFifoList;
	
	/**
	 * Holds no state of its own; every call reads through to this object or to sourceUS.
	 */
	TFMMultiModeSourceAcq modelSourceAcq = new TFMMultiModeSourceAcq();
	
	TFMMultiModeCompute tfmCompute = new TFMMultiModeCompute();
	
	public TableModelCscanTfmMultiMode(
			String[] dims,
			TableModelSourceEx tableModelSource,
			Object src,
			GradientPalette gradientPalette,
			double offsetLigne,
			double offsetColonne,
			double pasLigne,
			double pasColonne,
			int nbLigne,
			int nbColonne,
			int debPorte) {
		super(dims, tableModelSource, src, gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne, debPorte);
	}

	/**
	 * Runs the parent setup, then builds the per-rafale settings and fusion slots for every rafale
	 * of the first control zone and sizes the fused grid. directionInverse here follows the first
	 * rafale with settings; computeCscanTFM1D later resets it from the current rafale.
	 */
	@Override
	protected void initZone() {
		super.initZone();
		Rafale [] tabRafale =  sm.getReglageUSCour().getControle().getControleZones(0).getRafales();
		tabTfmSettings = new TFMSettings[tabRafale.length];
		tfmValuesFusion = new int[tabRafale.length][];
		// The selection is validated, so its length equals the rafale count; it is left as the
		// user and validSelection made it.
		validSelection();
		boolean first = true;
		for (int numRafale=0; numRafale<tabRafale.length; numRafale++) {
			tabTfmSettings[numRafale] = ((ParametresGenerauxEx)tabRafale[numRafale].getParametresGeneraux()).getTFMSettings();
			if (tabTfmSettings[numRafale] == null)
				continue;
			// The size is read for every rafale with settings (one without a raw zone fails
			// here), but only the first one sizes the image.
			int width = tabTfmSettings[numRafale].getTfmParametresMateriau().getTFMWidthPt();
			int height = tabTfmSettings[numRafale].getTfmParametresMateriau().getTFMHeightPt();
			if (first) {
				first = false;
				tfmValues = new short [width][height];
				int sensCs = tabRafale[numRafale].getParametresGeneraux().getConfigurationSensCS();
				directionInverse = (sensCs == 1);
			}
		}
	}

	@Override
	protected int getDataDescType() {
		return 50;
	}
	
	/**
	 * Creates a T-scan indexer list for this output, with the view type derived from the source's
	 * acquisition type, and keeps it in dataFifoList so later live updates reuse it.
	 */
	public FifoIndexerList getIndexerList(FifoOutDesc outDesc) {
		dataFifoList = sourceUS.getIndexerFactory().createTscanIndexer(outDesc, 
				TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
		return dataFifoList;
	}
	
	/**
	 * Live update run under lockTableau. It reads the central shot's position, copies each indexed
	 * rafale image from the FIFO, fuses them, paints each TFM column's amplitude and depth at that
	 * position, then smooths around it. It returns without drawing when there is no bitmap, no
	 * indexer or no consumer, and the finally block clears noConditionAccepted on every exit.
	 */
	@Override
	protected void dataChanged_cscan_1d(FifoOutDesc outDesc) {
		CacheBitmapUsV6 map = acquiBitmapAdvanced;
		if (map == null) {
			return;
		}
		GraphicBitmapUSV6.FillDataV6 data = acquiData;
		synchronized (lockTableau) {
			try {
				// The first call builds the indexer list and runs init(); later calls reuse both.
				if (dataFifoList == null) {
					dataFifoList = getIndexerList(outDesc);
					init();
				}
				if (dataFifoList.size() == 0) {
					return;
				}
				if (! tableModelSourceEx.hasConsumers()) {
					return;
				}
				float deltaYmm = (float) getColStep(0);
				// The position comes from the middle shot of the output; with 5 offsets that is
				// shot 2.
				int numTirCentral = outDesc.offsetDesc.length/2;
				if (numTirCentral < 0) {
					numTirCentral = 0;
				}
				data.salvo = (short) sourceUS.getNumRafale();
				data.gate = (short) sourceUS.getNumPorte();
				data.indexTrigger = (int) AcquisitionEngine.getInstance().getCounterIdTrigger();
				// Reads two floats at byte 20 of that shot's descriptor, primary then secondary
				// position, kept raw in data before the offset corrections.
				ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff, (int)(outDesc.offsetDesc[numTirCentral]+20));
				data.positionPrimary = tabCarto[0];
				data.positionSecondary = tabCarto[1];
				tabCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(data.salvo, tabCarto[0]);
				tabCarto[1] = (float) sm.correctValueWithOffsetCartoIncrement(data.salvo, tabCarto[1]);
				int [] pos = null;
				// In scrolling mode the position is made relative to the scrolling start cursor
				// and re-based on minOld[0], so the strip lands inside the scrolled window.
				if (tableModelSourceEx.getScrolling()) {
					sm.gestionScrollingAcquisition(tabCarto[0]);
					ModelCurseurScrolling curseurScrollingDebut =
							(ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingDebut();
					float d = tabCarto[0];
					d -= (float) curseurScrollingDebut.getPos();
					d += minOld[0];
					pos = getPosXSeqTirMotif(d);
				}
				else {
					pos = getPosXSeqTirMotif(tabCarto[0]);
				}
				int incId = TableModelSourceEx.getIncCellIndex(tabCarto[1]);
				// Entering a new increment cell clears the pixel table and echo data; -1 means no
				// cell and keeps the current image.
				if (incId != -1 && incId != lastIncId) {
					lastIncId = incId;
					resetTableauPixel(true);
					resetEchoesData();
				}
				
				for (FifoIndexer indexer : dataFifoList) {
					int size = tfmValues.length*tfmValues[0].length;
					// The indexer's logical salvo number picks the fusion slot, so each rafale
					// overwrites only its own slot on each update.
					int numRafale = indexer.getIndexer().indexLogical.indexSalvo;
					if (tfmValuesFusion[numRafale] == null) {
						tfmValuesFusion[numRafale] = new int [size];
					}

					DataDesc ddTfm = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];
					
					// Copies size ints from the FIFO data buffer, starting at the descriptor
					// offset for this physical shot and data item.
					ByteBufferUtil.get(tfmValuesFusion[numRafale], 0, size, outDesc.fifoData.buff, ddTfm.offset);
				}
				
				// The adapter lets compute read the per-rafale slots, selection and coefficients;
				// tfmValues is read right after as the fused result.
				tfmCompute.compute(modelSourceAcq, tfmValues, false);
				
				int tfmWitdh = tfmValues.length;
				int tfmHeight = tfmValues[0].length;
				
				// Reallocated only when the TFM width changes, so steady updates reuse the arrays.
				if (values == null || values.length != tfmValues.length) {
					values = new short [tfmValues.length];
				}
				if (valuesDepth == null || valuesDepth.length != tfmValues.length) {
					valuesDepth = new short [tfmValues.length];
				}
				// Ties keep the first row, and an all-zero column gives amplitude 0 at depth 0. A
				// Short.MIN_VALUE sample stays negative after the short cast and is never picked.
				// Example: the column {3, -7, 7} gives amplitude 7 at depth 1.
				for (int i=0; i<tfmWitdh; i++) {
					final short [] tfmCol = tfmValues[i];
					short max = 0;
					short depth = 0;
					for (int j=0; j<tfmHeight; j++) {
						short val = (short) Math.abs(tfmCol[j]);
						if (val > max) {
							max = val;
							depth = (short) j;
						}
					}
					values[i] = max;
					valuesDepth[i] = depth;
				}
				
				for (int numD=0;numD<tfmWitdh;numD++) {
					for (int idxPixTfm=0; idxPixTfm<tfmWitdh; idxPixTfm++) {
						data.criterion.amplitude = values[idxPixTfm];
						data.criterion.depth = valuesDepth[idxPixTfm];
						data.startGate = 0;
						// A null rectangle for this column and position is not painted.
						Rectangle2D zone = getRectangleTFM(idxPixTfm, pos[0], pos[1], deltaYmm, directionInverse);
						if(zone!=null) {
							if (map.fillCscanAndEchoDim) {
								fillPixel(map, zone, data);
							}
							else {
								fillPixelEchoDim(map, zone, data);
							}
						}
					}
				}
				if (tableauPixelMemo != null && lisseur != null && pos != null) {
					// Smoothing covers pos widened on each side by one column step in pixels, plus
					// 30 more in scrolling mode. Example: pasColonne 1.0 mm with mmParPixX 0.3
					// gives ceil(3.33) = 4 pixels.
					int deltaPix = (int)Math.ceil(pasColonne/mmParPixX);
					lisseur.setDefault(defaultValue);
					lisseur.setGlobals(tableauPixelMemo, posCartoByPixel);
					lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
					lisseur.setMinMax(minOld,maxOld);
					lisseur.setBitmap(map);
					int delta = 0;
					if (tableModelSourceEx.getScrolling()) {
						delta = 30;
					}
					lisseur.lisse(pos[0]-deltaPix-delta, pos[1]+deltaPix+delta,0,tableauPixelMemo[0].length);
				}
			}
			catch (AppliException ae) {
				// Application errors are handled by the exception itself and do not leave the
				// update.
				ae.process();
			}
			finally {
				noConditionAccepted = false;
			}
		}
	}
	
	/**
	 * Record size passed to the replay position readers, computed as width * height * rafale count
	 * * 2; for 100 x 50 with 4 rafales that is 40000.
	 */
	@Override
	protected int getSizeDataRelecture() {
		return parametresMilieu.getTFMWidthPt() * parametresMilieu.getTFMHeightPt() *
			sm.getRafalesLength()* 2;
	}

	/**
	 * Replay of every stored trigger: it takes the corrected positions and stored coder values,
	 * fuses the rafale images through getEchoDynRelecture and paints each TFM column. On any
	 * exception the bitmap is cleared and, outside scenario mode, the error is rethrown wrapped in
	 * a RuntimeException.
	 */
	@Override
	protected synchronized void computeCscanTFM1D(int shotsLnBad) {
		try {

			int[] pos = null;
			float deltaYmm = (float) getColStep(0);
			
			boolean hasTrajSecondaire = job.getHasTrajSecondaire();
			
			int imageW = parametresMilieu.getTFMWidthPt();
			int sizeShort = getSizeDataRelecture();

			//contient toutes les trames de l'acquisition
			ArrayList<AcqAccessor.Trigger> listTrigg = job.getTriggerList();
			int nbTrame = 0;
			if (listTrigg != null) {
				nbTrame = listTrigg.size();
			}

			int progress = 0;
			int minPeriodFire = 100;
			long timeCour = System.currentTimeMillis();
			double offsetProgress = job.getReadProgressEnd();
			double sizeProgressAff = 1 - job.getReadProgressEnd();
			
			// Progress is checked every nbTrame/100 trames, or on every trame below 100 trames,
			// and published at most once per 100 ms.
			int pasForCall = nbTrame/100;
			if (pasForCall == 0) {
				pasForCall = 1;
			}
			int nbCoderToStore = 0;
			int sensCs = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getConfigurationSensCS();
			directionInverse = (sensCs == 1);

			GraphicBitmapUSV6.FillDataV6 data = new GraphicBitmapUSV6.FillDataV6(sourceUS);
			CacheBitmapUsV6 map = getReadyNewBitmapAdvanced(isTableModelBitmap, false, data, sourceUS, sourceUS);
			if (map.fillCscanAndEchoDim) {
				tableauPixel = map.getRaster();
			}
			
			float [] codersSupp = null;
			
			ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
			consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();
			ParametresMecaniqueEx.MechanicalAxisDescriptor axisDescriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);

			ByteBuffer buff = null;
			
			double coeff = tfmSettings.getCoefficientNormalisation();

			// Holds interleaved depth/amplitude pairs. It is null for the first trigger so
			// getEchoDynRelecture allocates it, then reused. This local shadows the short[][]
			// field that getEchoDynRelecture fills with the fused image.
			int [] tfmValues = null;
			
			// The rafale blocks start 4 bytes into each trigger buffer, or 8 when a secondary
			// trajectory is recorded.
			int offsetInBuff = 4;
			if (hasTrajSecondaire) {
				offsetInBuff = 8;
			}
			
			int iTrame = 0;
			
			sm.getRafales(sourceUS.getNumRafale());
			
			if (nbTrame > 0) {
				for (AcqAccessor.Trigger trigg: listTrigg) {
					buff = job.readOneTrigger(trigg);
					float [] position = null;
					// With a secondary trajectory both axes are read and corrected; otherwise only
					// the primary axis is.
					if (hasTrajSecondaire) {
						position = job.getPosCarto2D(iTrame, sizeShort);
						/*
						 * Il faut regler les repere
						 */
						data.positionPrimary = position[0];
						data.positionSecondary = position[1];
						position[0] = (float) sm.correctValueWithOffsetCartoBalayage(data.salvo, position[0]);
						position[1] = (float) sm.correctValueWithOffsetCartoIncrement(data.salvo, position[1]);
						data.positionCorrectedX = position[0];
						data.positionCorrectedY = position[1];
					}
					else {
						position = job.getPosCarto(iTrame, sizeShort);
						
						/*
						 * Il faut regler les repere
						 */
						data.positionPrimary = position[0];
						position[0] = (float) sm.correctValueWithOffsetCartoBalayage(data.salvo, position[0]);
						data.positionCorrectedX = position[0];
					}
					if (axisDescriptor != null && axisDescriptor.nbCodersToStore > 0) {
						codersSupp = job.getCodersStore(iTrame, sizeShort, hasTrajSecondaire,
							axisDescriptor.nbCodersToStore);
					}
					pos = getPosXSeqTirMotif(position[0]);
					boolean reversedRow = false;
					if (hasTrajSecondaire) {
						int rowId = getRowId(position[1]);
						if (rowId % 2 != 0) {
							reversedRow = ! reversedRow;
						}
					}
					// Extra coder values are consumed in order, only for axes flagged for
					// storage. They are the same for every pixel of the trame.
					nbCoderToStore = 0;
					if (codersSupp != null) {
						for (int i=0; i<data.positionCoderStore.length; i++) {
							if (axisDescriptor.axisStore[i]) {
								data.positionCoderStore[i] = codersSupp[nbCoderToStore++];
							}
						}
					}
					
					tfmValues = getEchoDynRelecture(buff, offsetInBuff, tfmValues);
					
					/*
					 * Pour chaque pixel de la trame
					 */
					for (int indice=0; indice<imageW; indice++) {
						// Even entries hold depth and odd entries amplitude, as laid out by
						// getEchoDynRelecture.
						int depth = Math.abs(tfmValues[indice*2]);
						int val = Math.abs(tfmValues[indice*2+1]);
						getShortValue(val, coeff);
	
						/*
						 * Rempli la structure de donnees
						 */
						data.criterion.amplitude = (short) val;
						data.criterion.depth = (short) depth;
						data.startGate = 0;
						
						Rectangle2D zone = getRectangleTFM(indice, pos[0], pos[1], deltaYmm, directionInverse);
	
						if (map.fillCscanAndEchoDim) {
							fillPixel(map, zone, data);
						}
						else {
							fillPixelEchoDim(map, zone, data);
						}
						
					}
					if (iTrame%pasForCall == 0) {
						long time = System.currentTimeMillis();
						if (time - timeCour >= minPeriodFire) {
							// Replay fills the part of the bar after the read phase: with
							// readProgressEnd 0.5 and 500 of 1000 trames done, the bar is set to
							// 0.5 + 0.5*0.5 = 0.75.
							double progressCall = ((double) progress / nbTrame) * sizeProgressAff;
							updateProgressBarValue(offsetProgress+progressCall);
							timeCour = time;
						}
					}
					iTrame++;
					progress++;
				}
			}
			// The bitmap is installed only after every trame has been painted.
			setBitmapAdvanced(map);
		}
		catch (Exception e) {
			setBitmapAdvanced(null);
			//On ne remonte rien de spécial si l'on est pas en mode scénario.
			if (!ScenarioServer.getModeScenario()) {
				throw new RuntimeException("error during build bitmap advanced : "+e.getMessage(),e);
			}
		}
	}
	
	/**
	 * Reads one trigger's per-rafale blocks in rafale order, each width*height ints of 4 bytes.
	 * Unselected rafales are skipped by advancing the offset, and selected ones are copied into
	 * their fusion slot. Example: a 100 x 50 grid makes each block 20000 bytes, so with offset 4
	 * and rafale 0 unselected, rafale 1 is read from byte 20004.
	 */
	@Override
	protected int [] getEchoDynRelecture(ByteBuffer buff, int offsetInbuff, int [] tabValue){
				
		boolean [] rafSelected = sourceUS.getTfmMultiRafaleSelections();
		for (int numRafale=0; numRafale<rafSelected.length; numRafale++) {
			int size = tfmValues.length*tfmValues[0].length;
			if (! rafSelected[numRafale]) {
				offsetInbuff += size*4;
				continue;
			}
			
			if (tfmValuesFusion[numRafale] == null) {
				tfmValuesFusion[numRafale] = new int [size];
			}

			ByteBufferUtil.get(tfmValuesFusion[numRafale], 0, size, buff, offsetInbuff);
			offsetInbuff += size*4;
			
		}
		
		tfmCompute.compute(modelSourceAcq, tfmValues, false);
		
		// Allocated only when null; a passed array must hold two entries per column.
		if (tabValue == null) {
			tabValue = new int[tfmValues.length*2];
		}
		
		int tfmWitdh = tfmValues.length;
		int tfmHeight = tfmValues[0].length;
		
		for (int i=0; i<tfmWitdh; i++) {
			short [] tfmCol = tfmValues[i];
			
			short max = 0;
			short depth = 0;
			
			for (int j=0; j<tfmHeight; j++) {
				short val = (short) Math.abs(tfmCol[j]);
				if (val > max) {
					max = val;
					depth = (short) j;
				}
			}
			
			// Depth goes at 2*i and amplitude at 2*i+1, the layout computeCscanTFM1D reads.
			tabValue[2*i] = depth;
			tabValue[2*i+1] = max; 
		}
		
		return tabValue;
	}
	
	/**
	 * Fits the selection to the current rafales. A selection of the wrong length is replaced by
	 * all true, and rafales without TFM parameters are deselected. The first selected rafale with
	 * parameters fixes the zone size, and any other selected rafale must match it to stay
	 * selected, so the selection only narrows here. A veto on replacing the selection is printed
	 * and leaves fusionCoeffBase unchanged.
	 */
	private void validSelection() {
		int nbRaf = sm.getRafalesLength();
		try {
			if (sourceUS.getTfmMultiRafaleSelectionsLength() != nbRaf) {
				boolean [] tabSelect = new boolean[nbRaf];
				Arrays.fill(tabSelect, true);
				sourceUS.setTfmMultiRafaleSelections(tabSelect);
			}
			
			Rafale [] tabR = sm.getReglageUSCour().getControle().getControleZones(0).
			getRafales();

			int currentWidth = -1;
			int currentHeight = -1;
			
			boolean [] rafSelect = sourceUS.getTfmMultiRafaleSelections();
			int nbRafSelect = 0;
			
			for (int i=0; i<nbRaf; i++) {
				if (tabR[i].getTFMParam() == null) {
					rafSelect[i] = false;
				}
				else {
					int width = tabR[i].getTFMParam().getZoneWidthPt();
					int height = tabR[i].getTFMParam().getZoneHeightPt();
					
					// Example: three selected rafales of 64x32, 64x32 and 80x32; the first sets
					// the size, the second stays and the third is dropped, leaving 2.
					if (rafSelect[i] && currentWidth == -1) {
						currentWidth = width;
						currentHeight = height;
						rafSelect[i] = true;
					}
					else {
						if (width != currentWidth ||height != currentHeight) {
							rafSelect[i] = false;
						}
					}
					
					if (rafSelect[i]) {
						nbRafSelect++;
					}
				}
			}
			
			// Base grows with the number of rafale pairs, n*(n-1)/2, times the squared short
			// range; with 2 selected rafales that is 1*32767*32767. The product is computed in
			// double before the long cast.
			fusionCoeffBase = (long)((nbRafSelect*(nbRafSelect-1)/2)*(double)Short.MAX_VALUE*Short.MAX_VALUE);
			// With fewer than two selected rafales the pair count is 0, so the base falls back to
			// Short.MAX_VALUE; with 3 it is 3*32767*32767 = 3221028867, beyond int range.
			if (fusionCoeffBase == 0)
				fusionCoeffBase = Short.MAX_VALUE;
		}
		catch (PropertyVetoException pve) {
			pve.printStackTrace();
		}
	}
	
	/**
	 * Adapter through which TFMMultiModeCompute and the option editor read and change multi-mode
	 * state. Selections, composition and coefficients live on sourceUS, while image data and sizes
	 * live on the outer object. Property vetoes from the setters are printed and swallowed.
	 */
	private class TFMMultiModeSourceAcq implements ITFMMultiModeSource
	{
		/**
		 * Returns the aliases of the R sources in order, leaving out the last one.
		 */
		@Override
		public String[] getRafalesName() {
			M2kData dd = M2k.getIhmStatic().getM2kData();
			SourceR [] tabSource = dd.getConfigurationDeControle().getSourceManagerR().getSourceRs();
			String [] rafName = new String[tabSource.length-1];
			for (int numS=0; numS<rafName.length; numS++)
				rafName[numS] = tabSource[numS].getAlias();
			return rafName;
		}

		@Override
		public boolean getRafaleSelected(int indice) {
			return TableModelCscanTfmMultiMode.this.sourceUS.getTfmMultiRafaleSelections(indice);
		}

		@Override
		public void setRafaleSelected(int indiceRafale,	boolean selected) {
			try {
				TableModelCscanTfmMultiMode.this.sourceUS.
						setTfmMultiRafaleSelectionsAt(selected, indiceRafale);
			} catch (PropertyVetoException pve) {
				pve.printStackTrace();
			}
		}

		@Override
		public int getRafaleSelectedArrayLength() {
			return TableModelCscanTfmMultiMode.this.sourceUS.
					getTfmMultiRafaleSelectionsLength();
		}

		@Override
		public void setComposition(int type) {
			try {
				TableModelCscanTfmMultiMode.this.sourceUS.setTfmMultiComposition(type);
			} catch (PropertyVetoException pve) {
				pve.printStackTrace();
			}
		}

		@Override
		public int getComposition() {
			return TableModelCscanTfmMultiMode.this.sourceUS.getTfmMultiComposition();
		}

		@Override
		public void setFusionCoeff(int coeff) {
			try {
				TableModelCscanTfmMultiMode.this.sourceUS.setCoeffCorrelationMultiMode(coeff);
			} catch (PropertyVetoException pve) {
				pve.printStackTrace();
			}
		}

		/**
		 * Resolves the coefficient in order: the multi-mode value, then the base value, then the
		 * peer's computed default, each used only when the previous one is negative. The resolved
		 * value is stored back, so later calls return it directly.
		 */
		@Override
		public double getFusionCoeff() {
			double coeff = TableModelCscanTfmMultiMode.this.sourceUS.getCoeffCorrelationMultiMode();
			if (coeff < 0) {
				coeff = TableModelCscanTfmMultiMode.this.sourceUS.getCoeffCorrelationBase();
				if (coeff < 0) {
					coeff = TableModelCscanTfmMultiMode.this.sourceUS.getSMPeer().computeCoeffFusionDefault();
				}
				try {
					TableModelCscanTfmMultiMode.this.sourceUS.setCoeffCorrelationMultiMode(coeff);
				} catch (PropertyVetoException pve) {
					pve.printStackTrace();
				}
			}
			return coeff;
		}

		@Override
		public double getFusionCoeff0dB() {
			throw new UnsupportedOperationException();
		}

		@Override
		public long getFusionCoeffBase() {
			return TableModelCscanTfmMultiMode.this.fusionCoeffBase;
		}

		/**
		 * Null for a rafale whose slot has not been read yet.
		 */
		@Override
		public int[] getTfmValues(int numRafale) {
			return TableModelCscanTfmMultiMode.this.tfmValuesFusion[numRafale];
		}

		/**
		 * Uses the settings gathered in initZone, where a rafale without TFM settings has a null
		 * entry.
		 */
		@Override
		public double getCoefficientNormalisation(int numRafale) {
			return TableModelCscanTfmMultiMode.this.tabTfmSettings[numRafale].
				getCoefficientNormalisation();
		}

		@Override
		public int getTFMWidth() {
			return TableModelCscanTfmMultiMode.this.tfmValues.length;
		}

		@Override
		public int getTFMHeight() {
			return TableModelCscanTfmMultiMode.this.tfmValues[0].length;
		}

		/**
		 * Read from the current settings on each call rather than from directionInverse, so each
		 * rafale gets its own direction.
		 */
		@Override
		public boolean getTFMDirectionInverse(int numRafale) {
			Rafale [] tabRafale =  sm.getReglageUSCour().getControle().getControleZones(0).getRafales();
			int sensCs = tabRafale[numRafale].getParametresGeneraux().getConfigurationSensCS();
			boolean dirInverse = false;
			if (sensCs == 1) {
				dirInverse = true;
			}
			return dirInverse;
		}
	}
	
	/**
	 * Each action opens the editor on a fresh adapter, which sees the same state as
	 * modelSourceAcq, then asks the source to redraw once the display call returns.
	 */
	public ActionListener getTFMMultiModeCompositionDelegate() {
		return new ActionListener() {
			@Override
			public void actionPerformed (ActionEvent e) {
				TFMMultiModeOptionEditor.displayEditor(new TFMMultiModeSourceAcq());
				TableModelCscanTfmMultiMode.this.sourceUS.redrawTFMMultiModeModel();
			}
		};
	}
	
}

package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.m2m.table.TableTools;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;

public class TableModelCscan
extends TableModelDim
implements RasterizableNDEx, NamedObject, DPropertyChangeSupport, AssynchronousDisplay, JobListener, JobDisplayable, ModelNdEchoable, ExportableAsciiDelegate, ITableModelListener, IModelBitmapAdvanced, IRasterizableSyncGraphic
{    

	/**
	 * Objet utilise pour la synchronisation des acces au tableau des pixels
	 **/
	protected Object lockTableau = new Object();	
	
	/**
	 * indique si le Cscan represente une distance regard cible ou une cartographie d'amplitude maximale.
	 */
	protected boolean isCscanDistance;
	
	/**
	 * valeur par defaut dans le tableau des pixels.
	 */
	protected short defaultValue;
	
	/**
	 * Tableau des ordonnees pour les echo u.
	 **/
	private double[] w_fu;
	/**
	 * Tableau des ordonnees pour les echo v.
	 **/
	private double[] w_fv;
	
	/**
	 *  Pas sur les lignes du C scan 
	 **/
	protected double pasLigne = 0;
	/**
	 *  Pas sur les colonnes du C scan 
	 **/
	protected double pasColonne = 0;
	
	/**
	 * memorise le nombre de mm par pixel sur l'axe des X
	 */
	protected double mmParPixX = Double.NaN;

	/**
	 * memorise le nombre de mm par pixel sur l'axe des Y
	 */
	protected double mmParPixY = Double.NaN;

	protected float [] tabCarto = new float [2];
	protected short [] tabVal = new short [1];
	private short[] values;
	
	protected int lastIncId = -1;
	
	protected Lisseur lisseur = null;

	// position de chaque pixel sur l'axe des X.
	protected double[] posCartoByPixel = null;
	// position de chaque pixel sur l'axe des X.
	protected double[][] posCartoByPixel2DX; 
	// position de chaque pixel sur l'axe des Y.
	protected double [][] posCartoByPixel2DY;
	
	protected boolean hasTrajSecondaire;

	protected double deltaYmm;
	
	protected MonitorDebug debug ;
	
	protected CacheBitmapUsV6 acquiBitmapAdvanced;
	protected boolean selectBitmapAdvanced;
	
	// indique si l'on ne doit prendre en compte aucune condition pour le remplissage du
	// tableau des pixels
	protected boolean noConditionAccepted = false;
	
	/** 
	 * Indique si l'axe X du cscan est en terme de datation.
	 * Dans ce cas, le calcul du passage est inutile si l'on se sert de l'axe date.
	 */
	protected boolean isTime = false;
	
	protected PassageCompute passageCompute = new PassageCompute();
	
	protected DataIndexerCscan dataIndexerCscan = null;		
	
	protected short[][] tableauPixelMemo;

	protected double[] minOld = new double[2];
	protected double[] maxOld = new double[2];

	/**
	 * Fills the rectangle [pxDeb, pxFin) x [pyDeb, pyFin) of tabToFill, and of tabToFillHD when it
	 * is not null. Both tables are indexed [column][row]; tabToFill must hold at least one column.
	 */
	protected void fillPixel(int pxDeb, int pxFin, int pyDeb, int pyFin, final short val, final short valHD, final short[][] tabToFill, final short[][] tabToFillHD) {
		// cas degenere d'un pixel qui a une taille de 0 (le pixel doit etre maintenu quand meme)
		final int larg = tabToFill.length;
		final int haut = tabToFill[0].length;
		// A zero-width span is widened to one pixel so a point is still drawn; the widening
		// happens before clamping, so a span starting at larg ends up empty.
		if(pxDeb == pxFin) {
			pxFin = pxDeb+1;
		}
		// Bounds are clamped to [0, larg] and [0, haut]; the loop bounds are exclusive, so a clamp
		// to larg or haut writes nothing on that side.
		if(pxDeb < 0) {
			pxDeb = 0;
		}
		if(pxDeb >= larg) {
			pxDeb = larg ;
		}
		if(pxFin < 0) {
			pxFin = 0;
		}
		if(pxFin >= larg) {
			pxFin = larg ;
		}
		if(pyDeb == pyFin) {
			pyFin = pyDeb+1;
		}
		if(pyDeb < 0) {
			pyDeb = 0;
		}
		if(pyDeb >= haut) {
			pyDeb = haut;
		}
		if(pyFin < 0) {
			pyFin = 0;
		}
		if(pyFin >= haut) {
			pyFin = haut;
		}

		for(int i=pxDeb;i<pxFin;i++) {
			if((i >= 0) && (i < larg)) {
				final short[] tabOpt = tabToFill[i];
				for(int j=pyDeb;j<pyFin;j++) {
					if((j >= 0) && (j < haut)) {
						// Columns are stored bottom-up: logical row j is written at index
						// haut-1-j, so row 0 is the last element of each column.
						final short oldVal = tabOpt[haut-1-j];
						if(isCscanDistance) {
							// In distance mode values above 32762 mean no distance; two such
							// values just overwrite each other, and a real distance is never
							// replaced by one unless noConditionAccepted forces it.
							if((oldVal > 32762) && (val > 32762) ) {
								tabOpt[haut-1-j] = val;
								if(tabToFillHD != null) {
									tabToFillHD[i][haut-1-j] = valHD;
								} 
							} else if(val <= 32762) { // je prends la valeur la plus petite en distance
								if(noConditionAccepted) { // je fais le forcage sans conditions
									tabOpt[haut-1-j] = val;
									if(tabToFillHD != null) {
										tabToFillHD[i][haut-1-j] = valHD;
									} 
								} else if(val < oldVal) { // je fais le choix selon les 2 valeurs 
									tabOpt[haut-1-j] = val;  
									if(tabToFillHD != null) {
										tabToFillHD[i][haut-1-j] = valHD;
									} 
								}
							} else { // val > 32762 donc oldVal <= 32762, si l'on me force la valeur, je la prends
								if(noConditionAccepted) {
									tabOpt[haut-1-j] = val;
									if(tabToFillHD != null) {
										tabToFillHD[i][haut-1-j] = valHD;
									} 
								}
							}
						} else { // je fais toujours le max meme si tabToFill contient une valeur qui ne concerne pas les distances mais cela n'a pas d'importance 
							// In amplitude mode the pixel keeps the maximum of old and new, unless
							// a forced fill overwrites it; the HD table is not written in this
							// branch.
							if(noConditionAccepted) { 
								tabOpt[haut-1-j] = val;
							} else {
								tabOpt[haut-1-j] = GraphicAlgo.getMaximumAmplitude(tabOpt[haut-1-j], val);
							}
						}
					} 
				}
			} 
		}
	}

	/**
	 * Marks each position table as used only when its size matches the bitmap resolution, so later
	 * fills never index a table built for another resolution. Nothing is marked when the map only
	 * fills the echo curves.
	 */
	protected void readyBitmap(CacheBitmapUsV6 map) {
		if(map.fillOnlyEchoDim) {
			return;
		}
		if((posCartoByPixel != null) && (map.getResolution()[0] == posCartoByPixel.length)) {
			map.posCartoByPixel_used = true;
		}
		if((posCartoByPixel2DX != null) && TableTools.isSameResolutionRectangular(map.getResolution(), TableTools.getResolutionRectangular(posCartoByPixel2DX))) {
			map.posCartoByPixel2DX_used = true;
		}
		if((posCartoByPixel2DY != null) && TableTools.isSameResolutionRectangular(map.getResolution(), TableTools.getResolutionRectangular(posCartoByPixel2DY))) {
			map.posCartoByPixel2DY_used = true;
		}
	}

	/**
	 * Updates only the horizontal and vertical echo curves for the zone, keeping the peak of
	 * maximum amplitude per column and per row; the pixel table itself is untouched.
	 */
	protected void fillPixelEchoDim(final CacheBitmapUsV6 map, final Rectangle2D z, final GraphicBitmapUSV6.FillDataV6 data) {
		final int[] resol = map.getResolutionEchoDim();
		final int large = resol[0];
		final int haut = resol[1];
		int off = 0;
		data.display = map.getDisplay(data);
		// The zone is widened to at least one pixel and then clamped to the echo resolution, so a
		// degenerate zone still records one column and one row.
		z.minSizeTo(1, 1);
		z.limitTo(off,off, resol[0], resol[1]);
		for(int x=z.X1;x<z.X2;x++) {
			int col = x;
			if(map.isDimGraphicInverted[0]) {
				col = large - 1 - col;
			}
			if(map.isNewCriterionValidate(map.echoDimHoriz.getCriterion(col), data.criterion, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP)) {
				// demande de limiter la ligne par la couleur
				map.echoDimHoriz.recordData(col, data);
			}
		}
		for(int y=z.Y1;y<z.Y2;y++) {
			int row = y;
			if(map.isDimGraphicInverted[1]) {
				row = haut - 1 - row;
			}
			if(map.isNewCriterionValidate(map.echoDimVerti.getCriterion(row), data.criterion, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP)) {
				// demande de limiter la ligne par la couleur
				map.echoDimVerti.recordData(row, data);
			}
		}
	}

	/**
	 * Writes data into every cell of zone z whose stored criterion accepts it, and also updates
	 * the echo curves and the per-pixel position tables. The zone is given in display coordinates
	 * and flipped per axis when that axis is inverted.
	 */
	protected void fillPixel(final CacheBitmapUsV6 map, final Rectangle2D z, final GraphicBitmapUSV6.FillDataV6 data) {
		final int[] indexs = map.index;
		final int[] resol = map.resolution;
		final int large = resol[0];
		final int haut = resol[1];
		GraphicBitmapCriterionV6.CriterionDataV6 criterion = map.oldCriterion;
		// The passage number is computed from the primary position only when the X axis is not
		// time and there is no secondary trajectory; otherwise the criterion keeps the passage
		// already set on data.
		if(!isTime && !hasTrajSecondaire) {
			// pas d'axe date et pas de cadence variable
			final short passageData = passageCompute.getPassageNewPos(data.positionPrimary);
			data.criterion.passage = passageData;
		}
		data.display = map.getDisplay(data);
		z.minSizeTo(1, 1);
		z.limitTo(0,0, resol[0], resol[1]);
		final int nbY = z.Y2;
		for(int x=z.X1;x<z.X2;x++) {
			int col = x;
			if(map.isDimGraphicInverted[0]) {
				col = large - 1 - col;
			}
			for(int y=z.Y1;y<nbY;y++) {
				int row = y;
				if(map.isDimGraphicInverted[1]) {
					row = haut - 1 - row;
				}
				boolean go;
				indexs[0] = col;
				indexs[1] = row;
				// criterion is the map's reused buffer, refilled for each cell to avoid allocating
				// one per pixel.
				map.getCriterionFast(col,row, criterion);
				if(noConditionAccepted) {
					go = true;
				} else {
					go = map.isNewCriterionValidate(criterion, data.criterion, null);
				}
				if(go) {
					// 1. demande de limiter la ligne par la couleur					
					// Les tableaux pourraient peut etre sortir de la classe CacheBitmap? Cela ne change pas grand chose
					map.recordData(indexs, data);

					// 2. limiter par la colonne et par la ligne.
					if(map.isNewCriterionValidate(map.echoDimHoriz.getCriterion(col), data.criterion, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP)) {
						// demande de limiter la ligne par la couleur
						map.echoDimHoriz.recordData(col, data);
					}
					if(map.isNewCriterionValidate(map.echoDimVerti.getCriterion(row), data.criterion, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP)) {
						// demande de limiter la ligne par la couleur
						map.echoDimVerti.recordData(row, data);
					}
					// The one-dimensional table has one entry per column, as checked in
					// readyBitmap, so no bound test is needed here; the 2D tables are checked per
					// cell.
					if(map.posCartoByPixel_used) {
						posCartoByPixel[col] = data.positionCorrectedX + map.getOffsetSalvo(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_1, data.salvo);
					}
					if(map.posCartoByPixel2DX_used && (col >= 0) && (col < posCartoByPixel2DX.length) && (row >= 0) && (row < posCartoByPixel2DX[0].length)) {
						posCartoByPixel2DX[col][row] = data.positionCorrectedX + map.getOffsetSalvo(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_1, data.salvo);
					}
					if(map.posCartoByPixel2DY_used && (col >= 0) && (col < posCartoByPixel2DY.length) && (row >= 0) && (row < posCartoByPixel2DY[0].length)) {
						posCartoByPixel2DY[col][row] = data.positionCorrectedY + map.getOffsetSalvo(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_2, data.salvo);
					}
				}
			}
		}
	}
	    
	double decalagePixelGauche = 0.0;
	double decalagePixelDroite = 0.0;
	
	double decalageColEchoGauche = 0.0;
	double decalageColEchoDroite = 0.0;
	
	/**
	 * decalage le tableau des pixels vers la droite de decalage mm.
	 * @param decalage decalage en mm
	 */
	public void decalePixelToRight(final float decalage, double largeur) {
		// The fractional remainder in pixels is carried between calls so small shifts add up. For
		// example, 0.4 mm at 1 mm per pixel gives 0.4 and no shift, and a second 0.4 mm then 0.8,
		// still no shift; a third gives 1.2, a shift of 1, and 0.2 left over.
		decalagePixelDroite += decalage / mmParPixX;
		int decalagePixel = (int) Math.floor(decalagePixelDroite);
		if(decalagePixel > 0) {
			decalagePixelDroite -= decalagePixel;
			if(selectBitmapAdvanced){
				final CacheBitmapUsV6 map = acquiBitmapAdvanced;
				if(map != null) {
					map.shiftDataX(decalagePixel);
				}
			} else if(tableauPixelMemo != null) {
				// borne le decalage a la taille du tableau
				decalagePixel = Math.min(tableauPixelMemo.length - 1, decalagePixel);
				// Copying runs from the last column down so each source column is read before it
				// is overwritten; the vacated left columns are then reset to defaultValue.
				for(int i=tableauPixelMemo.length-1;i>=decalagePixel;i--) {
					System.arraycopy(tableauPixelMemo[i-decalagePixel], 0, tableauPixelMemo[i], 0, tableauPixelMemo[i].length);
				}
				for(int i=0;i<decalagePixel;i++) {
					for(int j=0;j<tableauPixelMemo[i].length;j++) {
						tableauPixelMemo[i][j] = defaultValue;
					}
				}
				if(! sourceUS.getSourceIntegraleAllSalvoes()) {
					// force le remplissage sans condition si l'on n'est pas dans le cas scrolling integral
					noConditionAccepted = true;
				}
			}
		}
		// The echo curve uses its own remainder in units of pasColonne. A shift of the whole
		// length or more leaves the curve unchanged.
		if(w_fu != null) {
			decalageColEchoDroite += decalage / pasColonne;
			int decalageCol = (int) Math.floor(decalageColEchoDroite);
			decalageColEchoDroite -= decalageCol;
			if((decalageCol > 0) && (decalageCol < w_fu.length)) {
				for(int roll = w_fu.length - 1;roll >= decalageCol;roll--) {
					w_fu[roll] = w_fu[roll - decalageCol];
				}
				for(int i=0;i<decalageCol;i++) {
					w_fu[i] = defaultValue;
				}
			}
		}
	}
	
	/**
	 * decalage le tableau des pixels vers la gauche de decalage mm.
	 * @param decalage decalage en mm
	 */
	public void decalePixelToLeft(final float decalage, double largeur) {
		int decalagePixel = 0;
		// A zero mm-per-pixel value skips the pixel shift; NaN also gives no shift, because floor
		// of NaN casts to 0.
		if(mmParPixX != 0) {
			decalagePixelGauche += decalage / mmParPixX;
			decalagePixel = (int) Math.floor(decalagePixelGauche);
			if(decalagePixel > 0) {
				decalagePixelGauche -= decalagePixel;
			}
		}
		if(decalagePixel > 0) {
			if(selectBitmapAdvanced){
				final CacheBitmapUsV6 map = acquiBitmapAdvanced;
				if(map != null) {
					map.shiftDataX(-decalagePixel);
				}
			} else if(tableauPixelMemo != null) {
				// borne le decalage a la taille du tableau
				decalagePixel = Math.min(tableauPixelMemo.length - 1, decalagePixel);
				// For a left shift, copying runs upward, so each source column is read before it
				// is overwritten; the right end is then cleared.
				for(int i=0;i<tableauPixelMemo.length-decalagePixel;i++) {
					System.arraycopy(tableauPixelMemo[i+decalagePixel], 0, tableauPixelMemo[i], 0, tableauPixelMemo[i].length);
				}
				for(int i=tableauPixelMemo.length-decalagePixel;i<tableauPixelMemo.length;i++) {
					for(int j=0;j<tableauPixelMemo[i].length;j++) {
						tableauPixelMemo[i][j] = defaultValue;
					}
				}
			}
			if(! sourceUS.getSourceIntegraleAllSalvoes()) {
				// force le remplissage sans condition si l'on n'est pas dans le cas scrolling integral
				noConditionAccepted = true;
			}
		}
		if(w_fu != null) {
			decalageColEchoGauche += decalage / pasColonne;
			int decalageCol = (int) Math.floor(decalageColEchoGauche);
			decalageColEchoGauche -= decalageCol;
			if((decalageCol > 0) && (decalageCol < w_fu.length)) {
				for(int roll = 0; roll < (w_fu.length - decalageCol);roll++) {
					w_fu[roll] = w_fu[roll + decalageCol];
				}
				for(int i=w_fu.length - decalageCol;i<w_fu.length;i++) {
					w_fu[i] = defaultValue;
				}
			}
		}
	}
	    
	/**
	 * Processes one shot sequence: reads the central shot's mapping position, fills the pixel
	 * table, smooths it and updates the U and V echo curves. The whole update runs under
	 * lockTableau, and noConditionAccepted is always cleared at the end, so a forced fill set by a
	 * shift applies to one data batch only.
	 */
	private void dataChanged_SeqTir(FifoOutDesc outDesc) {
		if(selectBitmapAdvanced){
			MonitorDebugEvent start = debug.Start("dataChanged_SeqTir_new");
			dataChanged_SeqTir_new(outDesc);
			debug.Stop(start);
			return;
		}
		debug.Info("dataChanged_SeqTir_old");
		synchronized(lockTableau) {
			try {
				if(dataIndexerCscan == null) {
					dataIndexerCscan = getNumDataToDraw(outDesc);
					init();
				}
				float deltaYmm = (float)getColStep(0);
				// The middle shot of the sequence gives the mapping position; for 0 shots index 0
				// is used.
				int numTirCentral = outDesc.offsetDesc.length / 2;
				if(numTirCentral < 0) {
					numTirCentral = 0;
				}
				// on ne lit ici que des floats (soit 2)
				ByteBufferUtil.get(tabCarto,0,2,outDesc.fifoDesc.buff, (int) (outDesc.offsetDesc[numTirCentral] + 20L));
				int salvoId = sourceUS.getNumRafale();
				// On corrige le offset cartographie ici et non dans la fifo
				tabCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, tabCarto[0]);
				tabCarto[1] = (float) sm.correctValueWithOffsetCartoIncrement(salvoId, tabCarto[1]);
				final int[] pos;
				if(tableModelSourceEx.getScrolling()) { 
					sm.gestionScrollingAcquisition(tabCarto[0]);
					ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingDebut();
					// In scrolling mode the position is made relative to the scrolling start
					// cursor and shifted by the previous minimum.
					float d = tabCarto[0] ;
					d -= (float)curseurScrollingDebut.getPos();
					d += minOld[0];
					pos = getPosXSeqTirMotif(d,true);
				} else {
					pos = getPosXSeqTirMotif(tabCarto[0],true);
				}
				// Si incId a change depuis le Cscan precedent (passage dans un autre increment dans le motif)
				// Il faudra effacer la partie de l'image correspondant a cet increment.
				int incId = TableModelSourceEx.getIncCellIndex(tabCarto[1]);
				// Entering another increment cell clears the image and the echo data; -1 means no
				// cell and keeps the current image.
				if((incId != -1) && (incId != lastIncId)) {
					lastIncId = incId;
					resetTableauPixel(true);
					resetEchoesData();
				}
				final int dataLength = dataIndexerCscan.shotAbsToDraw.length;
				// The values buffer is reused and only reallocated when the number of data items
				// changes.
				if((values == null) || (values.length != dataLength)) {
					values = new short[dataLength];
				}
				resetColumnOffsets(salvoId, dataLength);
				for(int numD=0;numD<dataLength;numD++) {
					final int numData = isCscanDistance ? dataIndexerCscan.numDataToDrawDistance[numD] : dataIndexerCscan.numDataToDrawAmplitude[numD];
					final ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, dataIndexerCscan.shotAbsToDraw[numD]);					
					final DataDesc dd = sd.datasDesc[numData];	
					// on ne lit ici que des shorts (soit 1)
					ByteBufferUtil.get(tabVal,0,1,outDesc.fifoAD.buff,dd.offset);
					if (isCscanDistance){
						tabVal[0] = getDisplayDistancePt(tabVal[0], salvoId, numD, sourceUS.getNumPorte());
					}
					values[numD] = tabVal[0];
					if((tableauPixelMemo != null) && (pos != null)) {
						this.fillPixel_rectangle(tabCarto, tabVal[0], (short)0, numD, pos[0], pos[1], deltaYmm, tableauPixelMemo, null);						
					}
				}
				if((tableauPixelMemo != null) && (lisseur != null) && (pos != null)) {
					// Smoothing covers the touched columns widened by one column step in pixels,
					// plus 30 more when scrolling. For example, a 2 mm step at 0.5 mm per pixel
					// gives 4 pixels each side.
					final int deltaPix = (int) Math.ceil(pasColonne / mmParPixX);					
					lisseur.setDefault(defaultValue);
					lisseur.setGlobals(tableauPixelMemo, posCartoByPixel);
					lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
					lisseur.setMinMax(minOld, maxOld);
					int delta = 0;
					if(tableModelSourceEx.getScrolling()) {
						delta = 30;
					}
					lisseur.lisse(pos[0] - deltaPix - delta, pos[1] + deltaPix + delta, 0, tableauPixelMemo[0].length);
				}
				w_fv = GraphicAlgo.computeEchoCurveV(w_fv, isCscanDistance, dataLength, values);
				int colId = getColId(tabCarto[0]);
				int nb = (int) ((getMaxs(0) - getMins(0)) / pasColonne);
				if(tableModelSourceEx.getScrolling()) {
					double debutScrollingCour = ((ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingDebut()).getPos();
					double finScrollingCour = ((ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingFin()).getPos();
					double largeur = finScrollingCour - debutScrollingCour;
					// When scrolling, the column count comes from the cursor width, plus one to
					// include both ends, and a column beyond it is dropped.
					nb = (int) Math.ceil(largeur / pasColonne) + 1;
					if(colId > (nb - 1)) {
						colId = -1;
					}
				}
				if((colId != -1) && (colId < nb)) {
					w_fu = GraphicAlgo.computeEchoCurveU(w_fu, isCscanDistance, dataLength, nb, colId, values, null);
				}
			} catch(AppliException ae) {
				ae.process();
			} finally {
				noConditionAccepted = false;
			}
		}
	}

}

/*
 * Maps a grid of short amplitudes onto a pixel array and reduces each pixel's block of data cells
 * to one value, and also offers static helpers that fold values into extremum curves. Callers
 * first set the data with setAmplitudes, setRows and, optionally, setColumnOffsets,
 * evalRevertRowsState and setInverseLignes; fillPixelsAmplitude or fillPixelsDistance then runs
 * fillPixels over that state. Values 1 to 5 get special rules in every reduction, and distances
 * from 32763 to 32767 are passed over in favour of the other value. Pixel-to-index tables, the
 * block cache and the result arrays are kept in fields, so one instance serves one display at a
 * time.
 */
package fr.callarex.graphic;

import fr.ralbetor.dimension.IntervalND;

/**
 * Allows to fill pixels with amplitude or distance or depth.
 *
 */
public class GraphicAlgo {

	/**
	 * Per pixel row, the first data row the row covers and how many rows it spans; rebuilt by
	 * fillPixels and reallocated only when the height changes.
	 */
	private int[] tabY0;
	private int[] tabDiy;
	/**
	 * Same as tabY0 and tabDiy, but per pixel column, for the row-oriented path of fillPixels.
	 */
	private int[] tabX0;
	private int[] tabDix;
	/**
	 * Decides which data is mirrored: EVEN mirrors when the row parity is even, ODD when it is
	 * odd, NONE never.
	 */
	private int revertRowsState = REVERT_ROWS_NONE;
	/**
	 * Scratch buffer shared by both row-reversing helpers, so each call overwrites the previous
	 * result.
	 */
	private short[] reversedData;
	private short[][] amplitudes;
	private boolean offsetByColumn;
	private int[] columnOffsets;
	/**
	 * Cached blocks of source arrays for the current pixel, one slot per column (or row) it spans;
	 * only grows, and windowSizeChanged drops it.
	 */
	private short[][] localAmplitudes;
	private short[] localAmplitudesColumn;
	private short[] localDistances;
	/**
	 * Selects the column-oriented path of fillPixels; setAmplitudes sets it to true.
	 */
	private boolean dataByColumns;
	/**
	 * Parity source for column mirroring; setAmplitudes resets it to -1.
	 */
	private int sourceRow;
	private int columns;
	private int rows;
	/**
	 * Filled by getExtremumAmplitudesRowsAsShortArray with one row index per column plus a copy of
	 * the last one.
	 */
	private int[] amaxIdsRows;
	/**
	 * Result buffer reused by getExtremumAmplitudesColumnsAsShortArray, so a returned array
	 * changes on the next call.
	 */
	private short[] columnExtremums;
	/**
	 * C-scan column path only: false puts data row 0 at the bottom pixel row, true at the top.
	 */
	private boolean inverseLignes = false;

	/**
	 * Empty constructor.
	 */
	public GraphicAlgo() {
	}

	/**
	 * Given source amplitudes, one array per column.
	 *
	 * @param amplitudes source amplitudes
	 */
	public void setAmplitudes(short[][] amplitudes) {
		this.amplitudes = amplitudes;
		this.dataByColumns = true;
		// In Java, -1 % 2 is -1, so a sourceRow of -1 fails the "% 2 == 0" checks and passes the
		// "% 2 != 0" checks, which count it as odd.
		this.sourceRow = -1;
	}

	private short[] getAmplitudes(int id) {
		if (this.amplitudes != null)
			return this.amplitudes[id];
		throw new IllegalStateException("amplitudes can't be returned");
	}

	/**
	 * Returns the row in reverse order inside the shared reversedData buffer; a caller that keeps
	 * it must copy it before the next call.
	 */
	private short[] getReversedAmplitudesByRow(int row) {
		short[] ampls = getAmplitudes(row);
		// Reallocates only when the length changes; otherwise the buffer is reused.
		if (this.reversedData == null || this.reversedData.length != ampls.length)
			this.reversedData = new short[ampls.length];
		int j = 0;
		for (int i = ampls.length - 1; i >= 0; i--)
			this.reversedData[j++] = ampls[i];
		return this.reversedData;
	}

	private short[] getReversedDistancesByRow(int row) {
		short[] dists = getDistances(row);
		if (this.reversedData == null || reversedData.length != dists.length)
			this.reversedData = new short[dists.length];
		int j = 0;
		for (int i = dists.length - 1; i >= 0; i--)
			this.reversedData[j++] = dists[i];
		return this.reversedData;
	}

	/**
	 * Distances are not available here: always throws.
	 *
	 * @param id distances for given id
	 * @return distances
	 */
	@Deprecated
	private short[] getDistances(int id) {
		// Because this throws, a distance fill that reaches it ends in the RuntimeException
		// wrapping in fillPixels.
		throw new IllegalStateException("distances can't be returned");
	}

	/**
	 * Picks the mirroring mode from the source type: for the first group, a raster scan gives EVEN
	 * when stepX is negative and ODD otherwise, and a non-raster scan gives NONE; the second group
	 * always gives NONE; any other type throws.
	 */
	public void evalRevertRowsState(int tmSourceType, boolean rasterScan, double stepX) {
		switch (tmSourceType) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
			case 8:
			case 14:
			case 17:
			case 19:
			case 20:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 83:
				if (rasterScan) {
					boolean reverseStep = false;
					if (stepX < 0)
						reverseStep = true;
					if (reverseStep)
						this.revertRowsState = REVERT_ROWS_EVEN;
					else
						this.revertRowsState = REVERT_ROWS_ODD;
				} else
					this.revertRowsState = REVERT_ROWS_NONE;
				break;
			case 5:
			case 6:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 15:
				this.revertRowsState = REVERT_ROWS_NONE;
				break;
			default:
				throw new IllegalStateException("unexpected tablemodelsource type");
		}
	}

	public void fillPixelsAmplitude(short[][] pixels, IntervalND areaData, IntervalND areaDisplayed, int viewerId) {
		fillPixels(pixels, areaData, areaDisplayed, true, viewerId);
	}

	public void fillPixelsDistance(short[][] pixels, IntervalND areaData, IntervalND areaDisplayed, int viewerId) {
		fillPixels(pixels, areaData, areaDisplayed, false, viewerId);
	}

	/**
	 * Negation is done in int, so -32768 gives 32768 without overflow.
	 */
	private static int getAbsoluteValue(short value) {
		return value < 0 ? -value : value;
	}

	/**
	 * Returns an array of amplitudes (or distances) mapped on pixels.
	 *
	 * @param pixels          returns data mapped on pixels
	 * @param areaData        area of data on which data are computed
	 * @param areaDisplayed   area of pixels used for display
	 * @param fillAmplitudes  true if fills amplitudes, else fills distance
	 * @param viewerId        VIEWER_ID_BSCAN or VIEWER_ID_CSCAN
	 */
	private void fillPixels(short[][] pixels, IntervalND areaData, IntervalND areaDisplayed, boolean fillAmplitudes, int viewerId) {
		// Array index and null failures are swallowed below, so on those the pixels keep whatever
		// was written before the failure.
		try {
			if (areaDisplayed == null)
				return;
			short amplitude = 0;
			int absAmplitude = 0;
			int absExtremum = 0;
			boolean suppParticular = false; // B-scan: special values 1 to 5 are replaced by 6
			int dimIdColumnData = 0; //xIndex
			int dimIdRowData = 0; //yIndex
			// B-scan takes pixel columns from data dimension 1 and pixel rows from dimension 0;
			// C-scan takes them the other way round.
			switch (viewerId) {
				case VIEWER_ID_BSCAN: {
					dimIdColumnData = 1;
					dimIdRowData = 0;
					suppParticular = true;
					break;
				}
				case VIEWER_ID_CSCAN: {
					dimIdColumnData = 0;
					dimIdRowData = 1;
					break;
				}
				default:
					throw new IllegalStateException("unexpected viewerId : " + viewerId);
			}

			// Each interval is put in ascending order, so a reversed axis maps the same as a
			// forward one.
			double xmin = areaDisplayed.getMins(0);
			double xmax = areaDisplayed.getMaxs(0);
			if (xmin > xmax) {
				double d = xmin;
				xmin = xmax;
				xmax = d;
			}
			double dx = xmax - xmin;
			double ymin = areaDisplayed.getMins(1);
			double ymax = areaDisplayed.getMaxs(1);
			if (ymin > ymax) {
				double d = ymin;
				ymin = ymax;
				ymax = d;
			}
			double dy = ymax - ymin;
			double xminData = areaData.getMins(dimIdColumnData);
			double xmaxData = areaData.getMaxs(dimIdColumnData);
			if (xminData > xmaxData) {
				double d = xminData;
				xminData = xmaxData;
				xmaxData = d;
			}
			double dxData = xmaxData - xminData;
			double yminData = areaData.getMins(dimIdRowData);
			double ymaxData = areaData.getMaxs(dimIdRowData);
			if (yminData > ymaxData) {
				double d = yminData;
				yminData = ymaxData;
				ymaxData = d;
			}
			double dyData = ymaxData - yminData;
			double x0 = 0;
			double y0 = 0;
			int ix0 = 0;
			int iy0 = 0;
			int ix0_xx_old;
			int iy0_yy_old;
			int ix = 0;
			int iy = 0;
			double x1 = 0;
			double y1 = 0;
			int ix1 = 0;
			int iy1 = 0;
			int dix = 0, diy = 0;
			int h = 0;
			int w = 0;
			int xx = 0, yy = 0, xx_extremum = 0, yy_extremum = 0;
			int xx_extremum_old;
			int yy_extremum_old;
			short extremum = 0;
			// Rows come from setRows and are not derived here, so setRows must be called first;
			// with rows 0, coeffY is 0 and every pixel row reads data row 0.
			this.columns = this.amplitudes.length;
			int lastColumnId = this.columns - 1;
			int lastRowId = this.rows - 1;
			// Data cells per data unit. Example: a data range of 0 to 100 with 200 columns gives
			// coeffX = 2.
			double coeffX = this.columns / dxData;
			double coeffY = this.rows / dyData;
			ix0_xx_old = -1;
			xx_extremum_old = -1;
			iy0_yy_old = -1;
			yy_extremum_old = -1;
			int width = pixels.length;
			int height = pixels[0].length;
			// Display units per pixel. Starting one step before the minimum lets the first += land
			// on xmin and ymin.
			double aw = dx / width;
			double ah = dy / height;
			x0 = xmin - aw;
			x1 = xmin;
			y0 = ymin - ah;
			y1 = ymin;
			if (this.dataByColumns) {
				// Per-row spans are the same for every pixel column, so they are computed once
				// before the column loop.
				if (this.tabY0 == null || this.tabY0.length != height) {
					this.tabY0 = new int[height];
					this.tabDiy = new int[height];
				}
				// B-scan fills the tables top-down; C-scan writes them in reverse order unless
				// inverseLignes is set.
				if (viewerId == 0) { // viewerId_BSCAN
					for (h = 0; h < height; h++) {
						y0 += ah;
						iy0 = (int) (coeffY * (y0 - yminData));
						this.tabY0[h] = iy0;
						y1 += ah;
						iy1 = (int) (coeffY * (y1 - yminData));
						this.tabDiy[h] = iy1 - iy0;
					}
				} else if (viewerId == 1) { // viewerId_CSCAN
					int id = 0;
					for (h = 0; h < height; h++) {
						if (inverseLignes)
							id = h;
						else
							id = height - 1 - h;
						y0 += ah;
						iy0 = (int) (coeffY * (y0 - yminData));
						this.tabY0[id] = iy0;
						y1 += ah;
						iy1 = (int) (coeffY * (y1 - yminData));
						this.tabDiy[id] = iy1 - iy0;
					}
				} else
					throw new IllegalStateException("unexpected viewerId : " + viewerId);
				// For each pixel column: find the data columns it covers, load them into
				// localAmplitudes, then reduce each pixel row.
				for (w = 0; w < width; w++) {
					x0 += aw;
					ix0 = (int) (coeffX * (x0 - xminData));
					// Pixel columns to the right of the data are left untouched.
					if (ix0 > lastColumnId) // est-il inutile de continuer ?
						return;
					x1 += aw;
					ix1 = (int) (coeffX * (x1 - xminData));
					// Example: display and data both from 0 to 100, width 50, 200 columns: aw = 2,
					// so pixel 0 gives ix0 = 0 and ix1 = 4, dix = 4; the reduction loop then reads
					// columns 0 to 2, because it runs while xx < dix - 1, with at least one
					// column.
					dix = ix1 - ix0;
					int ln = dix;
					if (ln < 1)
						ln = 1;
					if (this.localAmplitudes == null || this.localAmplitudes.length < ln)
						this.localAmplitudes = new short[ln][];
					for (xx = 0; xx < ln; xx++) {
						// The fetch is skipped when ix0 + xx equals the index fetched most
						// recently, which covers consecutive pixels on the same single column.
						if (ix0_xx_old != ix0 + xx) {
							ix0_xx_old = ix0 + xx;
							// Mirrored columns are read from the other end. Example: 10 columns,
							// index 2 reads column 7.
							if (this.revertRowsState == REVERT_ROWS_EVEN && this.sourceRow % 2 == 0)
								this.localAmplitudes[xx] = getAmplitudes(this.columns - 1 - ix0_xx_old);
							else if (this.revertRowsState == REVERT_ROWS_ODD && this.sourceRow % 2 != 0)
								this.localAmplitudes[xx] = getAmplitudes(this.columns - 1 - ix0_xx_old);
							else
								this.localAmplitudes[xx] = getAmplitudes(ix0_xx_old);
						}
					}
					// A null pixel column stops the whole fill.
					short[] destValues = pixels[w]; // returned values for column w
					if (destValues == null)
						return;
					int hmin = 0, hmax = height;

					// Only the pixel rows that fall on the column's shifted signal are filled; a
					// negative offset marks an empty column, which gets all rows.
					if (this.offsetByColumn) {
						//TIR offsetté
						if (this.columnOffsets[ix0] < 0) {
							//colonne vide
							hmin = 0;
							hmax = height;
						} else {
							//colonne avec des données
							//ligne 1er indice de données
							hmin = (int) Math.ceil((this.columnOffsets[ix0] + yminData - ymin) / ah);
							// Example: offset 10, yminData = ymin = 0, ah = 2, signal length 40:
							// hmin = 5 and hmax = 25, then both are clamped to the pixel height.
							hmax = hmin + (int) Math.floor(this.amplitudes[ix0].length / ah);
							if (hmin < 0)
								hmin = 0;
							if (hmax > height)
								hmax = height;
							// Skips the whole pixel column and leaves its pixels untouched.
							if (hmin > hmax) // pas en dehors
								continue;
						}
					}
					// A missing source array yields 2 and an empty offset column yields 1;
					// otherwise the pixel takes the extremum of its block.
					for (h = hmin; h < hmax; h++) {
						//il y a une donnée sur l'amplitude
						if (this.localAmplitudes[0] == null)
							extremum = 2;
						else if (this.columnOffsets != null && this.columnOffsets[ix0] < 0)
							extremum = 1;
						else {
							// The tabled row is shifted by the column offset into an index of this
							// column's own array, and clamped at 0.
							iy0 = this.tabY0[h];
							if (this.offsetByColumn) {
								iy0 -= this.columnOffsets[ix0];
								if (iy0 < 0)
									iy0 = 0;
							}
							// Past the end of the signal, the remaining pixel rows of this column
							// are left untouched.
							if (iy0 > this.localAmplitudes[0].length - 1)
								break;
							diy = this.tabDiy[h];
							// Seeds the extremum with the block's first cell; the loops below
							// revisit that cell first.
							extremum = this.localAmplitudes[0][iy0];
							xx_extremum = ix0;
							// Each loop runs dix - 1 (or diy - 1) times, and at least once, so a
							// block of one cell is still read.
							for (xx = 0; xx < (dix - 1) || xx == 0; xx++) {
								this.localAmplitudesColumn = this.localAmplitudes[xx];
								yy_extremum = iy0;
								ix = ix0 + xx;
								for (yy = 0; yy < (diy - 1) || yy == 0; yy++) {
									iy = iy0 + yy;
									// Rows past the end of this column end this column's scan
									// only.
									if (iy > this.localAmplitudesColumn.length - 1)
										break;
									amplitude = this.localAmplitudesColumn[iy];
									// Rule for values 1 to 5: they replace only another value from
									// 1 to 5, and a 1 never replaces one, though its position is
									// still recorded. Any other value replaces a 1-to-5 extremum,
									// and otherwise the larger magnitude wins, with ties keeping
									// the earlier cell. In B-scan each 1 to 5 becomes 6 first.
									// Example: cells 3, 10, 0 give 6, then 10, then 10 stays.
									if (amplitude > 0 && amplitude < 6) {
										if (suppParticular) {
											amplitude = 6;
										}
										if (extremum > 0 && extremum < 6) {
											if (amplitude != 1) {
												extremum = amplitude;
											}
											yy_extremum = iy;
											xx_extremum = ix;
										}
									} else if (extremum > 0 && extremum < 6) {
										extremum = amplitude;
										yy_extremum = iy;
										xx_extremum = ix;
									} else {
										absAmplitude = getAbsoluteValue(amplitude);
										absExtremum = getAbsoluteValue(extremum);
										if (absAmplitude > absExtremum) {
											extremum = amplitude;
											yy_extremum = iy;
											xx_extremum = ix;
										}
									}
								}
							}
						}
						// Amplitude mode stores the extremum; distance mode stores the distance at
						// the extremum's cell.
						if (fillAmplitudes)
							destValues[h] = extremum;
						else {
							// The distance array is fetched again only when the extremum's column
							// changes, using the same mirroring rule as the amplitudes.
							if (xx_extremum_old != xx_extremum) {
								xx_extremum_old = xx_extremum;
								if (this.revertRowsState == REVERT_ROWS_EVEN && this.sourceRow % 2 == 0)
									this.localDistances = getDistances(this.columns - 1 - xx_extremum_old);
								else if (this.revertRowsState == REVERT_ROWS_ODD && this.sourceRow % 2 != 0)
									this.localDistances = getDistances(this.columns - 1 - xx_extremum_old);
								else
									this.localDistances = getDistances(xx_extremum_old);
							}
							destValues[h] = this.localDistances[yy_extremum];
						}
					}
				}
			} else {
				// Row-oriented path: each source array is one data row, pixel columns are tabled
				// once, and rows are loaded per pixel row.
				int idh = 0;
				if (this.tabX0 == null || this.tabX0.length != width) {
					this.tabX0 = new int[width];
					this.tabDix = new int[width];
				}
				for (w = 0; w < width; w++) {
					x0 += aw;
					ix0 = (int) (coeffX * (x0 - xminData));
					this.tabX0[w] = ix0;
					x1 += aw;
					ix1 = (int) (coeffX * (x1 - xminData));
					this.tabDix[w] = ix1 - ix0;
				}
				// C-scan writes pixel rows bottom-up through idh; B-scan writes them in order.
				for (h = 0; h < height; h++) {
					if (viewerId == 0) { // viewerId_BSCAN
						idh = h;
					} else if (viewerId == 1) { // viewerId_CSCAN
						idh = height - 1 - h;
					} else
						throw new IllegalStateException("unexpected viewerId : " + viewerId);
					y0 += ah;
					iy0 = (int) (coeffY * (y0 - yminData));
					// Pixel rows beyond the data are skipped.
					if (iy0 > lastRowId) // est-il inutile de continuer ?
						continue;
					y1 += ah;
					iy1 = (int) (coeffY * (y1 - yminData));
					diy = iy1 - iy0;
					int ln = diy;
					if (ln < 1)
						ln = 1;
					if (this.localAmplitudes == null || this.localAmplitudes.length < ln)
						this.localAmplitudes = new short[ln][];
					for (yy = 0; yy < ln; yy++) {
						if (iy0_yy_old != iy0 + yy) {
							iy0_yy_old = iy0 + yy;
							// Reversed rows are cloned because each reversal reuses the same
							// buffer; without the clone, every slot would alias the last row
							// reversed.
							if (this.revertRowsState == REVERT_ROWS_EVEN && iy0_yy_old % 2 == 0) // true: lines are numbered from 0
								this.localAmplitudes[yy] = getReversedAmplitudesByRow(iy0_yy_old).clone();
							else if (this.revertRowsState == REVERT_ROWS_ODD && iy0_yy_old % 2 != 0) // true: lines are numbered from 0
								this.localAmplitudes[yy] = getReversedAmplitudesByRow(iy0_yy_old).clone();
							else
								this.localAmplitudes[yy] = getAmplitudes(iy0_yy_old);
						}
					}
					// Pixel columns beyond the data end this pixel row.
					for (w = 0; w < width; w++) {
						ix0 = this.tabX0[w];
						if (ix0 > lastColumnId) // est-il inutile de continuer ?
							break;
						dix = this.tabDix[w];
						// Same reduction as the column path, except that there is no B-scan
						// replacement by 6, and any value from 1 to 5, including 1, replaces a
						// 1-to-5 extremum.
						extremum = this.localAmplitudes[0][ix0];
						yy_extremum = iy0;
						for (yy = 0; yy < (diy - 1) || yy == 0; yy++) {
							xx_extremum = ix0;
							for (xx = 0; xx < (dix - 1) || xx == 0; xx++) {
								ix = ix0 + xx;
								iy = iy0 + yy;
								amplitude = this.localAmplitudes[yy][ix];
								if (amplitude > 0 && amplitude < 6) {
									if (extremum > 0 && extremum < 6) {
										extremum = amplitude;
										yy_extremum = iy;
										xx_extremum = ix;
									}
								} else if (extremum > 0 && extremum < 6) {
									extremum = amplitude;
									yy_extremum = iy;
									xx_extremum = ix;
								} else {
									absAmplitude = getAbsoluteValue(amplitude);
									absExtremum = getAbsoluteValue(extremum);
									if (absAmplitude > absExtremum) {
										extremum = amplitude;
										yy_extremum = iy;
										xx_extremum = ix;
									}
								}
							}
						}
						if (fillAmplitudes)
							pixels[w][idh] = extremum;
						else {
							// The row's distances are fetched again only when the extremum's row
							// changes; mirrored rows come from the reversed copy.
							if (yy_extremum_old != yy_extremum) {
								yy_extremum_old = yy_extremum;
								if (this.revertRowsState == REVERT_ROWS_EVEN && yy_extremum_old % 2 == 0) // true: lines are numbered from 0
									this.localDistances = getReversedDistancesByRow(yy_extremum_old);
								else if (this.revertRowsState == REVERT_ROWS_ODD && yy_extremum_old % 2 != 0) // true: lines are numbered from 0
									this.localDistances = getReversedDistancesByRow(yy_extremum_old);
								else
									this.localDistances = getDistances(yy_extremum_old);
							}
							pixels[w][idh] = this.localDistances[xx_extremum];
						}
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
			// we can ignore index out of bounds
		} catch (Exception e) { // runtime exceptions
			// Every other failure, such as an unknown viewerId or an unavailable distance, leaves
			// as an unchecked wrapper.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the maximum amplitude (or echo type value).
	 * Values 1 to 5 are echo type values.
	 *
	 * @param amplitudeOld old amplitude
	 * @param amplitudeNew new amplitude
	 * @return maximum amplitude
	 */
	public static final short getMaximumAmplitude(short amplitudeOld, short amplitudeNew) {
		return getExtremumAmplitude(amplitudeOld, amplitudeNew, true);
	}

	/**
	 * Returns the absolute value of an amplitude in short. -32768 counts as 32767, its negation
	 * overflowing in short.
	 *
	 * @param amplitude amplitude
	 * @return absolute amplitude
	 */
	public static short absAmplitude(short amplitude) {
		return amplitude >= 0 ? amplitude : (short) -Math.max(amplitude, Short.MIN_VALUE + 1);
	}

	/**
	 * Returns the minimum amplitude (or echo type value).
	 * Values 1 to 5 are echo type values.
	 *
	 * @param amplitudeOld old amplitude
	 * @param amplitudeNew new amplitude
	 * @return minimum amplitude
	 */
	public static final short getMinimumAmplitude(short amplitudeOld, short amplitudeNew) {
		return getExtremumAmplitude(amplitudeOld, amplitudeNew, false);
	}


	/**
	 * If the old value is from 1 to 5, the new one wins unless it is 1. Otherwise a new value from
	 * 1 to 5 loses, and larger (or smaller) magnitude decides, with ties returning the old value.
	 * Examples: (3, 1) gives 3, (3, 0) gives 0, (20, 2) gives 20, maximum of (-30, 20) gives -30.
	 */
	private static final short getExtremumAmplitude(short amplitudeOld, short amplitudeNew, boolean maximum) {
		if (amplitudeOld > 0 && amplitudeOld < 6) {
			if (amplitudeNew != 1)
				return amplitudeNew;
			return amplitudeOld;
		}
		if (amplitudeNew > 0 && amplitudeNew < 6) {
			return amplitudeOld;
		}
		int absAmplitudeNew = getAbsoluteValue(amplitudeNew);
		int absAmplitudeOld = getAbsoluteValue(amplitudeOld);
		if (maximum) {
			if (absAmplitudeNew > absAmplitudeOld)
				return amplitudeNew;
		} else {
			if (absAmplitudeNew < absAmplitudeOld)
				return amplitudeNew;
		}
		return amplitudeOld;
	}

	/**
	 * Values from 32763 to 32767 never beat the other argument; if both are in that range the new
	 * one is returned. The "< 32768" test always holds for a short. Ties return the old value.
	 */
	public static short getMaximumDistance(short distanceOld, short distanceNew) {
		if (distanceOld > 32762 && distanceOld < 32768) {
			return distanceNew;
		}
		if (distanceNew > 32762 && distanceNew < 32768) {
			return distanceOld;
		}
		if (distanceNew > distanceOld)
			return distanceNew;
		return distanceOld;
	}

	/**
	 * Same exclusion as getMaximumDistance, but ties return the new value. Example: (32767, 120)
	 * gives 120.
	 */
	public static short getMinimumDistance(short distanceOld, short distanceNew) {
		if (distanceOld > 32762 && distanceOld < 32768) {
			return distanceNew;
		}
		if (distanceNew > 32762 && distanceNew < 32768) {
			return distanceOld;
		}
		if (distanceNew <= distanceOld)
			return distanceNew;
		return distanceOld;
	}

	/**
	 * Same rules as getMaximumDistance, applied to depths.
	 */
	public static short getMaximumDeph(short profondeurOld, short profondeurNew) {
		if (profondeurOld > 32762 && profondeurOld < 32768) {
			return profondeurNew;
		}
		if (profondeurNew > 32762 && profondeurNew < 32768) {
			return profondeurOld;
		}
		if (profondeurNew > profondeurOld)
			return profondeurNew;
		return profondeurOld;
	}

	/**
	 * Same rules as getMinimumDistance, applied to depths.
	 */
	public static short getMinimumDeph(short profondeurOld, short profondeurNew) {
		if (profondeurOld > 32762 && profondeurOld < 32768) {
			return profondeurNew;
		}
		if (profondeurNew > 32762 && profondeurNew < 32768) {
			return profondeurOld;
		}
		if (profondeurNew <= profondeurOld)
			return profondeurNew;
		return profondeurOld;
	}

	/**
	 * Fills three lookup tables by accumulating a fractional step and truncating. The first table
	 * (length xSizeNb) holds the column for each x pixel, the second (length ySizeNb) holds the
	 * row for each y pixel, mirrored when inverseY is set, and the third (length rows) holds the
	 * displayed row for each row index. Every table's last entry is pinned to the end of its
	 * range, and each array needs at least one element.
	 */
	public static void convertValues(int[] conversionIndice1ToPixelXY, int[] conversionIndice2ToPixelXY, int[] conversionPixelXYToIndice2, int columns, int rows, int xSizeNb, int ySizeNb,
									 int firstRowDisplayed, int lastRowDisplayed, boolean inverseY) {
		double id, step;
		id = 0;
		int x;
		int y;

		// Example: 10 columns over 4 pixels: step 2.5 gives 2, 5, 7, and the last entry is pinned
		// to 9.
		step = columns / ((double) (xSizeNb));
		for (x = 0; x < (xSizeNb - 1); x++) {
			id += step;
			conversionIndice1ToPixelXY[x] = (int) id;
		}
		conversionIndice1ToPixelXY[x] = columns - 1;

		id = 0;
		step = rows / ((double) (ySizeNb));
		if (inverseY) {
			for (y = 0; y < (ySizeNb - 1); y++) {
				id += step;
				conversionIndice2ToPixelXY[y] = rows - 1 - (int) id;
			}
			conversionIndice2ToPixelXY[y] = 0;
		} else {
			for (y = 0; y < (ySizeNb - 1); y++) {
				id += step;
				conversionIndice2ToPixelXY[y] = (int) id;
			}
			conversionIndice2ToPixelXY[y] = rows - 1;
		}
		id = 0;
		// The step runs the other way, pixels per row, offset from firstRowDisplayed or counted
		// down from lastRowDisplayed.
		step = ySizeNb / ((double) (rows));
		if (inverseY) {
			for (y = 0; y < (rows - 1); y++) {
				id += step;
				conversionPixelXYToIndice2[y] = lastRowDisplayed - (int) id;
			}
			conversionPixelXYToIndice2[y] = firstRowDisplayed;
		} else {
			for (y = 0; y < (rows - 1); y++) {
				id += step;
				conversionPixelXYToIndice2[y] = firstRowDisplayed + (int) id;
			}
			conversionPixelXYToIndice2[y] = lastRowDisplayed;
		}
	}

	/**
	 * Drops the block cache so that the next fill reallocates it at the new size.
	 */
	public void windowSizeChanged() {
		if (this.localAmplitudes == null) // amplitudes not computed yet
			return;
		for (int i = 0; i < this.localAmplitudes.length; i++)
			this.localAmplitudes[i] = null;
		this.localAmplitudes = null;
	}

	/**
	 * For each row, folds the absolute values of every column with getMaximumAmplitude. Because
	 * abs is taken first, -1 to -5 become 1 to 5 and follow the special rules.
	 */
	public short[] getExtremumAmplitudesColumnsAsShortArray() {
		this.columns = this.amplitudes.length;
		int i = 0;
		short[] extremums = null;
		short[] amplitudes = null;
		// With offsets, each column's signal is placed at its offset row, and rows no signal
		// covers stay at 1; the first column seeds the buffer.
		if (this.offsetByColumn) {
			if (this.columnExtremums == null || this.columnExtremums.length != this.rows)
				this.columnExtremums = new short[this.rows];
			short defaultValue = 1;
			int signalBegin = this.columnOffsets[0], signalEnd = signalBegin, signalLength = 0;
			extremums = this.columnExtremums;
			amplitudes = getAmplitudes(i++);
			// A missing first column, or a negative offset for it, gives all 1s; later columns
			// with a missing array or a negative offset are skipped.
			if (amplitudes == null || signalBegin < 0) // no data
				java.util.Arrays.fill(extremums, defaultValue);
			else {
				signalLength = amplitudes.length;
				signalEnd += signalLength;
				java.util.Arrays.fill(extremums, 0, signalBegin, defaultValue);
				System.arraycopy(amplitudes, 0, extremums, signalBegin, signalLength);
				java.util.Arrays.fill(extremums, signalEnd, this.rows, defaultValue);
				for (int j = signalBegin; j < signalEnd; j++) // abs value
					extremums[j] = (short) Math.abs(extremums[j]);
			}
			for (; i < this.columns; i++) {
				amplitudes = getAmplitudes(i);
				if (amplitudes == null)
					continue;
				signalBegin = this.columnOffsets[i];
				if (signalBegin < 0) // no data
					continue;
				signalLength = amplitudes.length;
				signalEnd = signalBegin + signalLength;
				for (int j = signalBegin; j < signalEnd; j++)
					extremums[j] = getMaximumAmplitude((short) Math.abs(extremums[j]), (short) Math.abs(amplitudes[j - signalBegin]));
			}
		} else {
			// Without offsets, a missing first column returns a fresh array of 1s, while otherwise
			// the shared columnExtremums buffer is returned.
			extremums = new short[this.rows];
			amplitudes = getAmplitudes(i++);
			if (amplitudes == null)
				java.util.Arrays.fill(extremums, (short) 1);
			else { // init 1rst amplitudes colunm
				if (this.columnExtremums == null || this.columnExtremums.length != this.rows)
					this.columnExtremums = new short[this.rows];
				for (int j = 0; j < this.rows; j++) // abs value
					this.columnExtremums[j] = (short) Math.abs(amplitudes[j]);
				extremums = this.columnExtremums;
			}
			for (; i < this.columns; i++) {
				amplitudes = getAmplitudes(i);
				if (amplitudes == null)
					continue;
				// Reads rows entries from every column, so each array must hold at least rows
				// values.
				for (int j = 0; j < this.rows; j++)
					extremums[j] = getMaximumAmplitude((short) Math.abs(extremums[j]), (short) Math.abs(amplitudes[j]));
			}
		}
		return extremums;
	}

	/**
	 * Same values as the short version, converted to doubles.
	 */
	public double[] getExtremumAmplitudesColumnsAsDoubleArray() {
		short[] shorts = getExtremumAmplitudesColumnsAsShortArray();
		if (shorts == null)
			return null;
		double[] doubles = fr.m2m.lib.java.lang.Arrays.getDoubleArray(shorts);
		return doubles;
	}

	/**
	 * For each column, folds the absolute values along the column with getMaximumAmplitude and
	 * records in amaxIdsRows the row of the first largest magnitude. A missing column gives 2 and
	 * keeps the previous maxId.
	 */
	public short[] getExtremumAmplitudesRowsAsShortArray() {
		this.columns = this.amplitudes.length;
		short[] extremums = new short[this.columns];
		if (this.amaxIdsRows == null || this.amaxIdsRows.length != (extremums.length + 1))
			this.amaxIdsRows = new int[extremums.length + 1];
		short[] amplitudes = null;
		short extremum = 0;
		int maxId = 0;
		int i;
		int signalBegin, signalEnd;
		for (i = 0; i < this.columns; i++) {
			amplitudes = getAmplitudes(i);
			if (amplitudes == null)
				extremum = 2;
			else {
				int j = 0;
				if (amplitudes.length > 0)
					extremum = (short) Math.abs(amplitudes[j++]);
				else
					extremum = 0;
				// maxId follows plain magnitude while the extremum follows the 1-to-5 rules, so
				// they can disagree. Example: values 5 then 3 give extremum 3 but maxId at the 5.
				short oldw = extremum;
				maxId = 0;
				if (this.offsetByColumn) {
					signalBegin = this.columnOffsets[i];
					signalEnd = signalBegin + amplitudes.length;
					maxId = signalBegin;
					// With offsets, maxId is an absolute row. Example: offset 10 and values 3,
					// -20, 7: 3 is replaced by 20, so the extremum is 20 and maxId is 11.
					for (j = signalBegin + 1; j < signalEnd; j++) {
						short s = (short) Math.abs(amplitudes[j - signalBegin]);
						extremum = getMaximumAmplitude(extremum, s);
						if (s > oldw) {
							maxId = j;
							oldw = s;
						}
					}
				} else {
					for (; j < this.rows; j++) {
						short s = (short) Math.abs(amplitudes[j]);
						extremum = getMaximumAmplitude(extremum, s);
						if (s > oldw) {
							maxId = j;
							oldw = s;
						}
					}
				}
			}
			extremums[i] = extremum;
			this.amaxIdsRows[i] = maxId;
		}
		// The extra trailing entry repeats the last column's index.
		this.amaxIdsRows[i] = this.amaxIdsRows[i - 1];
		return extremums;
	}

	/**
	 * Double version of getExtremumAmplitudesRowsAsShortArray.
	 */
	public double[] getExtremumAmplitudesRowsAsDoubleArray() {
		short[] shorts = getExtremumAmplitudesRowsAsShortArray();
		double[] doubles = fr.m2m.lib.java.lang.Arrays.getDoubleArray(shorts);
		return doubles;
	}

	/**
	 * Computes U axis dependent values are values amplitude or distance.
	 *
	 * @param curve      existing values
	 * @param isDistance true if distance, false for amplitudes
	 * @param nbRow      row number
	 * @param nbCol      column number
	 * @param col        column processed
	 * @param aValue     amplitude values of column to add
	 * @param maxId      optional (can be null) returns the id where value is maximum
	 *                   (If there are distance values maxId is not considered)
	 * @return new computed values
	 */
	public static double[] computeEchoCurveU(double[] curve, boolean isDistance, int nbRow, int nbCol, int col, short[] aValue, int[] maxId) {
		// Folds one column of values into curve[col]: the minimum distance or the maximum
		// amplitude, starting from the value already there. A curve of the wrong length is
		// replaced by one filled with 32767 or 1, and earlier values are lost.
		short defaultValue = isDistance ? (short) 32767 : (short) 1; // 1 for no echo
		// An out-of-range col returns the curve untouched, even if it is null.
		if (col > nbCol - 1)
			return curve;
		int ln = nbCol;
		if (curve == null || curve.length != ln) {
			curve = new double[ln];
			java.util.Arrays.fill(curve, defaultValue);
		}
		// With no rows, the entry is set to 32766 or 2 rather than left at the default.
		if (nbRow < 1) {
			short noEchoDefaultValue = isDistance ? (short) 32766 : (short) 2; // 2 for no echo when there is no row
			curve[col] = noEchoDefaultValue;
		} else {
			double oldw = 0;
			// maxId[0] receives the first index of the largest absolute value, tracked only for
			// amplitudes.
			if (maxId != null) {
				oldw = Math.abs(aValue[0]); // 1er enregistrement trouvé comme max
				maxId[0] = 0;
			}
			short s;
			short max = (short) Math.abs(curve[col]);
			for (int i = 0; i < nbRow; i++) { // valeurs déjà superposées
				s = (short) Math.abs((aValue[i]));
				if (isDistance) {
					max = getMinimumDistance(max, s);
				} else { // amplitudes
					max = getMaximumAmplitude(max, s);
					if (maxId != null && s > oldw) {
						maxId[0] = i;
						oldw = s;
					}
				}
			}
			curve[col] = max;
		}
		return curve;
	}

	/**
	 * Computes V axis dependent (values are computed on U axis)
	 *
	 * @param curve      existing values
	 * @param isDistance true if distance, false for amplitudes
	 * @param nbRow      row number
	 * @param aValue     amplitude values of column to add
	 * @return new computed values
	 */
	public static double[] computeEchoCurveV(double[] curve, boolean isDistance, int nbRow, short[] aValue) {
		// Folds one column into every row of the curve: minimum distance or maximum amplitude per
		// row, on absolute values; a curve of the wrong length starts again from 32767 or 1.
		boolean initCurve = false;
		int ln = nbRow;
		if (curve == null || curve.length != ln) {
			curve = new double[ln];
			initCurve = true;
		}
		short defaultValue = isDistance ? (short) 32767 : (short) 1; // 1 for no echo
		if (initCurve)
			java.util.Arrays.fill(curve, defaultValue);
		short s;
		for (int i = 0; i < nbRow; i++) { // valeurs déjà superposées
			s = (short) Math.abs((aValue[i]));
			if (isDistance) {
				curve[i] = getMinimumDistance((short) Math.abs(curve[i]), s);
			} else { // amplitudes
				curve[i] = getMaximumAmplitude((short) Math.abs(curve[i]), s);
			}
		}
		return curve;
	}

	/**
	 * Computes V axis dependent (values are computed on U axis)
	 *
	 * @param curve        existing values
	 * @param signalLength row number
	 * @param aValue       amplitude values of column to add
	 * @param rows         rows number
	 * @param columnOffset first row of the signal
	 * @return new computed values
	 */
	public static double[] computeEchoCurveV(double[] curve, int signalLength, short[] aValue, int rows, int columnOffset) {
		boolean initCurve = false;
		boolean displayingEchocurve = false;
		// When rows is larger than the signal, the curve has rows entries and the signal is
		// placed at columnOffset and clipped to the curve; otherwise it has signalLength entries
		// starting at 0.
		if (rows < signalLength)
			rows = signalLength;
		if (rows != signalLength)
			displayingEchocurve = true;
		int ln = 0;
		if (displayingEchocurve)
			ln = rows;
		else
			ln = signalLength;
		if (curve == null || curve.length != ln) {
			curve = new double[ln];
			initCurve = true;
		}
		if (initCurve)
			java.util.Arrays.fill(curve, 1);
		short s = 0;
		if (displayingEchocurve) {
			//echocurve
			int signalBegin = columnOffset;
			int signalEnd = signalBegin + signalLength;
			signalEnd = Math.min(signalEnd, ln);
			// Example: rows 100, signalLength 40, offset 70: the curve has 100 entries, and
			// entries 70 to 99 take aValue[0] to aValue[29].
			for (int i = signalBegin; i < signalEnd; i++) {
				s = (short) Math.abs(aValue[i - signalBegin]);
				curve[i] = getMaximumAmplitude((short) Math.abs(curve[i]), s);
			}
		} else {
			for (int i = 0; i < ln; i++) { // valeurs déjà superposées
				s = (short) Math.abs((aValue[i]));
				curve[i] = getMaximumAmplitude((short) Math.abs(curve[i]), s);
			}
		}
		return curve;
	}

	/**
	 * Folds a single value into curve[col], reading the existing entry without taking its absolute
	 * value.
	 */
	public static double[] computeEchoCurveU(double[] curve, boolean isDistance, int nbCol, int col, short value) {
		boolean initCurve = false;
		if (col > nbCol - 1)
			return curve;
		int ln = nbCol;
		if (curve == null || curve.length != ln) {
			curve = new double[ln];
			initCurve = true;
		}
		short defaultValue = isDistance ? (short) 32767 : (short) 1; // 1 for no echo
		if (initCurve)
			java.util.Arrays.fill(curve, defaultValue);
		short s = value;
		if (isDistance) {
			curve[col] = getMinimumDistance((short) curve[col], s);
		} else { // amplitudes
			curve[col] = getMaximumAmplitude((short) curve[col], s);
		}
		return curve;
	}

	/**
	 * The curve holds nbRow + 1 entries. Example: nbRow 4 gives a length of 5, and updating row 3
	 * also copies it into entry 4.
	 */
	public static double[] computeEchoCurveV(double[] curve, boolean isDistance, int nbRow, short value, int row) {
		boolean initCurve = false;
		if (row > nbRow - 1)
			return curve;
		int ln = nbRow;
		if (curve == null || curve.length != ln + 1) {
			curve = new double[ln + 1];
			initCurve = true;
		}
		short defaultValue = isDistance ? (short) 32767 : (short) 1; // 1 for no echo
		if (initCurve)
			java.util.Arrays.fill(curve, defaultValue);
		short s = value;
		if (isDistance) {
			curve[row] = getMinimumDistance((short) curve[row], s);
		} else { // amplitudes
			curve[row] = getMaximumAmplitude((short) curve[row], s);
		}
		if (row == nbRow - 1) { // cas de la dernière composante à dessiner
			curve[row + 1] = curve[row];
		}
		return curve;
	}

	public static final int VIEWER_ID_BSCAN = 0;
	public static final int VIEWER_ID_CSCAN = 1;
	public static final int REVERT_ROWS_NONE = 0;
	public static final int REVERT_ROWS_ODD = 1;
	public static final int REVERT_ROWS_EVEN = 2;

	/**
	 * Internal array, null until getExtremumAmplitudesRowsAsShortArray has run.
	 */
	public int[] getAmaxIdsRows() {
		return this.amaxIdsRows;
	}

	/**
	 * A non-null array turns on offset mode; it is indexed by column, and a negative entry means
	 * the column has no data.
	 */
	public void setColumnOffsets(int[] columnOffsets) {
		this.columnOffsets = columnOffsets;
		this.offsetByColumn = columnOffsets != null;
	}

	/**
	 * Must be set before filling or extracting extremums, since coeffY, the tables and the result
	 * lengths use it.
	 */
	public void setRows(int rows) {
		this.rows = rows;
	}

	/**
	 * True only for values up to 32761, since a short can never exceed 32768.
	 */
	public static boolean isDistanceAvailable(short distance) {
		return distance < 32762 || distance > 32768;
	}

	/**
	 * Read only by the C-scan branch of the column-oriented fill.
	 */
	public void setInverseLignes(boolean b) {
		this.inverseLignes = b;
	}

}

/*
 * Runs an ASCII export of a table model's grid on its own thread, then hands the actual writing to
 * a second thread. run builds an anonymous exporter whose export method checks its state, asks the
 * model for its parameters and starts an export process. That process maps the first view's
 * visible interval to row and column index ranges and writes the data as 1D or 2D. Before
 * exporting, run makes sure a grid exists by ending the model's current job and waiting for it.
 * Errors on either thread are reported through AppliException.process instead of propagating.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;

import java.awt.event.ActionEvent;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.SwingUtilities;

/**
 * Holds the action that triggered the export and its event; both are fixed at construction and
 * only read by run.
 */
class ExportThread extends Thread {
	final ActionEvent event;
	final TableModelBscan.ExportAction	exportAction;
	ExportThread(TableModelBscan.ExportAction exportAction, ActionEvent event2) {
		super();
		this.exportAction = exportAction;
		this.event = event2;
	}

	@Override
	public void run() {
		try {
			// Only the output file name is taken from the source model; the delegate given to
			// export later is the table model itself.
			ExportableAscii exportable = exportAction.tableModel.tableModelSourceEx;
			
			ExporterAscii exporter = new ExporterAscii(exportable.getExportOutputFileName()) {
				
				public void export(ActionEvent e, ExportableAsciiDelegate delegate) throws AppliException {
					
					// A previous export process that is still alive makes this call return at
					// once, so a second one is not started beside it.
					if (exportProcess != null && exportProcess.isAlive()) return;

					//si attribut data pas initialise, on sort systematiquement
					if (data == null) throw new AppliException(msgNoDataToExport);
					
					
					// A null output file means nothing is exported and no process is started.
					fileName = getOutputFile();
					if(fileName == null) return;
					
					// On va recuprer les paramtres spcifiques  nostre modle :
					// La liste de coupures slectionnes,
					delegate.initExporterFromModel(this, cutId);
					
					// Writing runs on its own process thread, so export returns right after start.
					exportProcess = new ExportProcess()
					{
						public void run()
						{
							boolean cancelled = false;
							try
							{
								int firstCol = -1;
								int lastCol = -1;
								int firstRow = -1;
								int lastRow = -1;
								
								fw = new FileWriter(fileName);
								
//								  TODO pourquoi il y aurait plus d'une vue ?
								GraphicBagView gbView = (GraphicBagView)panelView.getViews().next();
								// The view's interval gives, per dimension, the visible minimum
								// and maximum that choose the index range.
								IntervalND intervalND = gbView.getInterval();
								double[] mins = intervalND.getMins();
								double[] maxs = intervalND.getMaxs();
								
								
								//data de type short[] ou double[]
								if (data instanceof short[] || data instanceof double[]) {
									int rowDimId = 0;
									
									// The row dimension is looked up by id in the interval, since
									// its index there may differ from its index in the data.
									String dim = dataDimensionIds[rowDimId];
									rowDimId = getDimIdIntervalND(intervalND, dim);
									if(rowDimId < 0) throw new AppliException("dimension not found in interval : " + dim);
									
									if (realUs != null)
									{
										// With real positions, firstRow is the first index whose
										// position is at least the minimum and lastRow the last
										// one at most the maximum; e.g. positions {0, 1.5, 3, 4.5}
										// with range 1 to 4 give rows 1 to 2.
										double pos = mins[rowDimId];
										for (int i = 0; i < realUs.length; i++)
											if (realUs[i] >= pos)
											{
												firstRow = i;
												break;
											}
										if (firstRow < 0) throw new AppliException("firstRow not found!");
										
										pos = maxs[rowDimId];
										for (int i = realUs.length - 1; i >= 0; i--)
											if (realUs[i] <= pos)
											{
												lastRow = i;
												break;
											}
										if (lastRow < 0) throw new AppliException("lastRow not found!");
										
										if (firstRow > lastRow) throw new AppliException("firstRow should be <= lastRow!");
									}
									else
									{
										// Without positions the interval only decides whether any
										// cell is visible; when at least one is, the whole array
										// from index 0 to length minus 1 is exported.
										int rows = getNbCells(mins[rowDimId], maxs[rowDimId], dataRowStep);
										if (rows < 1) return;
										firstRow = 0;
										if (data instanceof short[]) {
											lastRow = ((short[])data).length;										
										}
										if (data instanceof double[]) {
											lastRow = ((double[])data).length;										
										}
										lastRow-=1;

									}
									
									//effet de l'export
									export1D(data, firstRow, lastRow);
								}
								
								//data de type short[][]
								else if (data instanceof short[][])
								{
									
									short[][] values = (short[][])data;
									
									int colDimId = 0;
									int rowDimId = 1;
									
									// Without dimension ids, export2D is called with all four
									// bounds still at -1.
									if (dataDimensionIds == null)
									{
										export2D(values, firstCol, lastCol, firstRow, lastRow);
										return;
									}
									
									String dim = dataDimensionIds[colDimId];
									colDimId = getDimIdIntervalND(intervalND, dim);
									if(colDimId < 0) throw new AppliException("dimension not found in interval : " + dim);
									
									dim = dataDimensionIds[rowDimId];
									rowDimId = getDimIdIntervalND(intervalND, dim);
									if(rowDimId < 0) throw new AppliException("dimension not found in interval : " + dim);
									
									// Both ids resolving to the same interval dimension would give
									// rows and columns the same range, so this is rejected.
									if (colDimId == rowDimId) throw new AppliException("colDimId and rowDimId should be different!");
									
									int rows = getNbCells(mins[rowDimId], maxs[rowDimId], dataRowStep);
									if (rows < 1) return;
									firstRow = 0;
									// Rows span the whole inner array of the first column, from 0
									// to its length minus 1.
									lastRow = values[0].length - 1;
									
									if (realUs != null)
									{
										double pos = mins[colDimId];
										for (int i = 0; i < realUs.length; i++)
											if (realUs[i] >= pos)
											{
												firstCol = i;
												break;
											}
										if (firstCol < 0) throw new AppliException("firstCol not found!");
										
										pos = maxs[colDimId];
										for (int i = realUs.length - 1; i >= 0; i--)
											if (realUs[i] <= pos)
											{
												lastCol = i;
												break;
											}
										if (lastCol < 0) throw new AppliException("lastCol not found!");
										
										if (firstCol > lastCol) throw new AppliException("firstCol should be <= lastCol!");
									}
									else
									{
										// The column range comes from the interval, clamped at 0
										// and capped to the cell count, then shifted by the column
										// offset; e.g. column ids 3 and 10 with 5 cells and offset
										// 2 give columns 1 to 5.
										int columns = getNbCells(mins[colDimId], maxs[colDimId], dataColumnStep);
										if (columns < 1) return;
										
										firstCol = getColId(mins[colDimId]);
										firstCol = Math.max(firstCol, 0);
										
										lastCol = getColId(maxs[colDimId]);
										lastCol = Math.min(lastCol, firstCol + columns - 1);
										
										firstCol -= dataColumnOffset;
										lastCol -= dataColumnOffset;
									}
									
									//effet de l'export
									export2D(values, firstCol, lastCol, firstRow, lastRow);

								}
								else throw new AppliException("exportation with more than 2 dimensions not supported!");
								
							}
							catch(Exception e)
							{
								// Any failure marks the export as cancelled, so the restore step
								// below is skipped.
								cancelled = true;
								new AppliException(e).process();
							}
							finally
							{
								// The writer is flushed and closed on every path, early returns
								// included; a failure while closing also counts as cancelled.
								if (fw != null)
									try
									{
										fw.flush();
										fw.close();
									}
								catch(IOException ioe)
								{
									cancelled = true;
								}								
								// Restoring runs on the Swing event thread, and only when nothing
								// was cancelled.
								if (!cancelled)
									SwingUtilities.invokeLater(new restoreFromExportRunnable());
							}
						}
					};
					exportProcess.start();
				}
			};
			exporter.setExportComponent(exportAction.exportComponent);
			
			// pas de grille : on force la fin du job courant et on attend qu'il se termine
			if (exportAction.tableModel.grid==null)
			{
				// Without a grid, the model is flagged as running a job and told that the job
				// ended, then run waits with join(0), which for a thread means no timeout, so grid
				// is read only afterwards.
				exportAction.tableModel.isJobEncours=true;
				exportAction.tableModel.jobTerminated();
				if (exportAction.tableModel.job!=null)
					exportAction.tableModel.job.join(0);
			}
			exporter.setData(exportAction.tableModel.grid);
			
			// The model's dimension 1 becomes data dimension 0 (columns for 2D, rows for 1D) and
			// its dimension 0 becomes data dimension 1 (rows for 2D).
			String[] dimensionIds = new String[]{exportAction.tableModel.getDimensions(1).getId(), exportAction.tableModel.getDimensions(0).getId()};
			exporter.setDataDimensionIds(dimensionIds);
			
			// The table model is the delegate, so export reads its exporter parameters from it.
			exporter.export(event, exportAction.tableModel);
		} catch(Exception ex) {
			new AppliException(ex).process();
		}
	}
}

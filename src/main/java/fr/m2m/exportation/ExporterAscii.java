/*
 * Writes numeric data (a 1D short or double array, or a 2D short array) to a text file chosen by
 * the user, one line per row and semicolon-separated cells. export refuses to start while a
 * previous export thread is alive or when no data is set. It then asks for a path, lets the
 * delegate configure this exporter on the calling thread, and only then starts an ExportProcess
 * thread. The thread turns the visible interval of the first view of panelView into index ranges,
 * using either the realUs lookup table or the step sizes and offsets. When the file closes without
 * error, a Runnable posted to the Swing event thread joins the worker and shows a confirmation
 * dialog.
 */
package fr.m2m.exportation;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.PanelView;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.filechooser.DFileFilter;
import fr.m2m.javax.swing.MJOptionPane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

public class ExporterAscii {

	public static final String		   FILE_EXTENSION			           = "txt";
	private static final DresourceBundle res                         	       = DresourceBundle.getBundle(ExporterAscii.class);
	protected static String                 msgNoDataToExport                  = res.getString("noDataToExport");
	
	
	/**
	 * Static, so the last directory picked in the chooser is shared by every instance; it is
	 * filled in lazily by initFsb.
	 */
	private static String directoryStr;

	protected String                fileName;
	
	private final char             SEPARATOR                          = ';'; 
	private final char             EOL                                = '\n';
	
	protected Object data;
	public PanelView panelView;

	/**
	 * Written instead of a cell value when the column array data[c] is null in a ranged 2D export.
	 */
	private short       particularValueNoMeasure           = 1;
	protected ExportProcess	 exportProcess;

	
	/** in real coordinate */
	public double                   dataRowStep                        = 1.0;
	/** in real coordinate */
	public double                   dataColumnStep                     = 1.0;

	/**
	 * Subtracted from both computed row indices in the 2D export, to turn positional indices into
	 * indices into the data array.
	 */
	private int dataRowOffset;
	/** in samples */
	public int                      dataColumnOffset;
	private boolean 				alternateOutputDimensions;
	public String[]				    dataDimensionIds;

	/**
	 * Passed unchanged to the delegate's initExporterFromModel; -1 until setCutId is called.
	 */
	protected int                   cutId                              = -1;
	
	private final JFileChooser		fsb 				               = new JFileChooser();
	private final DFileFilter		filter 								= new DFileFilter(new String[] { FILE_EXTENSION }, getActionName());

	/**
	 * Opened by the worker thread and flushed and closed in its finally block.
	 */
	public FileWriter fw;

	/**
	 * When set, ranges are found by searching this table for the first entry >= the interval
	 * minimum and the last entry <= the maximum, instead of dividing by a step.
	 */
	public double[] realUs;

	public ExporterAscii(String fileName){
		this.fileName = fileName;
	}

	public void setAlternateOutputDimensions(boolean flag) {
		alternateOutputDimensions = flag;
	}

	public void setDataRowStep(double dataRowStep) {
		this.dataRowStep = dataRowStep;
	}

	public void setDataColumnStep(double dataColumnStep) {
		this.dataColumnStep = dataColumnStep;
	}

	public void export(ActionEvent ae, ExportableAsciiDelegate exportableDelegate) throws AppliException {
		// Returns silently so that at most one export thread runs per instance.
		if(exportProcess != null && exportProcess.isAlive()) return;
		if (data == null) throw new AppliException(msgNoDataToExport);		
		
		// Null means the chooser was closed without approval.
		fileName = getOutputFile();
		if(fileName == null) return;
		
		// Runs before the thread starts, so any fields the delegate sets are in place when run
		// reads them.
		exportableDelegate.initExporterFromModel(this,cutId);
		exportProcess 	 = new ExportProcess();
		exportProcess.start();			
	}

	public class ExportProcess extends Thread {

		@Override
		public void run() {
			boolean cancelled = false;
			try {
				int firstCol = -1;
				int lastCol = -1;
				int firstRow = -1;
				int lastRow = -1;
				
				fw = new FileWriter(fileName);
				// The first view must be a GraphicBagView; a ClassCastException here is caught
				// below like any other failure.
				GraphicBagView gbView = (GraphicBagView) panelView.getViews().next();
				IntervalND intervalND = gbView.getInterval();
				double[] mins = intervalND.getMins();
				double[] maxs = intervalND.getMaxs();
				
				if (data instanceof short[] || data instanceof double[]) {
					int rowDimId = 0;
					// Only the first id is used; its position in the interval selects the mins and
					// maxs entries for rows.
					String dim = dataDimensionIds[rowDimId];
					rowDimId = ExporterAscii.getDimIdIntervalND(intervalND, dim);
					if (rowDimId < 0) throw new AppliException("dimension not found in interval : " + dim);
					
					// Example: realUs {0.0, 0.5, 1.0, 1.5}, min 0.4, max 1.2 gives firstRow 1 and
					// lastRow 2.
					if (realUs != null) {						
						double pos = mins[rowDimId];						
						for (int i = 0; i < realUs.length; i++) {
							if (realUs[i] >= pos) {
								firstRow = i; 
								break;
							}
						}
						if (firstRow < 0) throw new AppliException("firstRow not found!");
						
						pos  = maxs[rowDimId];
						for (int i = realUs.length -1; i >=0; i--) {
							if (realUs[i] <= pos) {
								lastRow = i; 
								break;
							}
						}						
						if (lastRow < 0) throw new AppliException("lastRow not found!");
						if (firstRow > lastRow) throw new AppliException("firstRow should be <= lastRow!");
						
					} else {
						int rows = getNbCells(mins[rowDimId], maxs[rowDimId], dataRowStep);
						if (rows < 1) return;
						
						// Without realUs, every element from 0 to length-1 is written.
						firstRow = 0;
						if(data instanceof short[]) lastRow = ((short[]) data).length;
						if(data instanceof double[]) lastRow = ((double[]) data).length;
						lastRow--;	
					}
					export1D(data, firstRow, lastRow);
					return;
				}
				
				if (data instanceof short[][]) {
					short[][] data = (short[][]) ExporterAscii.this.data; 					
					int colDimId = 0;
					int rowDimId = 1;
					
					// With no dimension ids, all four indices stay -1, which export2D treats as
					// "write the whole array".
					if (dataDimensionIds == null) {
						export2D(data, firstCol, lastCol, firstRow, lastRow);
						return;
					}
					
					String dim = dataDimensionIds[colDimId];
					colDimId = getDimIdIntervalND(intervalND, dim);
					if (colDimId < 0) throw new AppliException("dimension not found in interval : " + dim);
					
					dim = dataDimensionIds[rowDimId];					
					rowDimId = getDimIdIntervalND(intervalND, dim);
					if (rowDimId < 0) throw new AppliException("dimension not found in interval : " + dim);
					
					// Rows and columns must come from different axes of the interval.
					if (colDimId == rowDimId) throw new AppliException("colDimId and rowDimId should be different!");
					
					
					// Example: min 2.0, max 5.0, dataRowStep 0.5 gives rows 6, firstRow 4,
					// getRowId(5.0) 10 capped to 4+6-1 = 9; an offset of 4 then gives 0..5.
					int rows = getNbCells(mins[rowDimId], maxs[rowDimId], dataRowStep);
					if (rows < 1) return;					
					firstRow = getRowId(mins[rowDimId]);
					firstRow = Math.max(firstRow, 0);
					lastRow = getRowId(maxs[rowDimId]);
					lastRow = Math.min(lastRow, firstRow + rows -1);

					firstRow -= dataRowOffset;
					lastRow -= dataRowOffset;
					
					// Same search as the 1D case, on the column axis; unlike the step branch, no
					// offset is subtracted here.
					if (realUs != null) {	
						double pos = mins[colDimId];						
						for (int i = 0; i < realUs.length; i++) {
							if (realUs[i] >= pos) {
								firstCol = i; 
								break;
							}
						}
						if (firstCol < 0) throw new AppliException("firstCol not found!");
						
						pos  = maxs[colDimId];
						for (int i = realUs.length -1; i >=0; i--) {
							if (realUs[i] <= pos) {
								lastCol = i; 
								break;
							}
						}						
						if (lastCol < 0) throw new AppliException("lastCol not found!");
						if (firstCol > lastCol) throw new AppliException("firstCol should be <= lastCol!");
						
					} else {
						int columns = getNbCells(mins[colDimId], maxs[colDimId], dataColumnStep);
						if (columns < 1) return;
						firstCol = getColId(mins[colDimId]);
						firstCol = Math.max(firstCol, 0);

						lastCol = getColId(maxs[colDimId]);
						lastCol = Math.min(lastCol, firstCol + columns -1);
						
						firstCol -= dataColumnOffset;
						lastCol -= dataColumnOffset;					
					}
	
					// data is indexed data[c][r]: the first index is the column.
					export2D(data, firstCol, lastCol, firstRow, lastRow);
					return;
				}
				
				throw new AppliException("exportation with more than 2 dimensions not supported!");
				
			} catch (Exception e) {
				// Any failure is reported through AppliException.process and suppresses the
				// success dialog.
				cancelled = true;
				(new AppliException(e)).process();
			} finally {
				// Closing happens even after a failure; a failing close also counts as cancelled.
				if (fw != null) {
					try {
						fw.flush();
						fw.close();
					} catch (IOException e) {
						cancelled = true;
					}
				}
				if (!cancelled) {
					SwingUtilities.invokeLater(new restoreFromExportRunnable());
				}
			}
		}
		
		/**
		 * Writes one value per line for indices firstRow to lastRow inclusive.
		 */
		protected void export1D(Object data, int firstRow, int lastRow) throws AppliException {
			try{
				if (data instanceof short[]) {
					short[] values = (short[]) data;
					if (values.length < 1) throw new AppliException(msgNoDataToExport);
					for (int r = firstRow; r <= lastRow; r++) {
						StringBuffer sb = new StringBuffer();
						sb.append(values[r]);
						sb.append(EOL);
						fw.write(sb.toString());
					}
					return;
				}
				if (data instanceof double[]) {
					double[] values = (double[]) data;
					double value = 0;
					if (values.length < 1) throw new AppliException(msgNoDataToExport);
					for (int r = firstRow; r <= lastRow; r++) {
						StringBuffer sb = new StringBuffer();
						value = values[r];
						// Example: 40000.0 is clamped to 32767 and written, while 2.5 casts to 2,
						// differs from the original, and aborts the export.
						if (value > Short.MAX_VALUE) value = Short.MAX_VALUE;
						short s = (short) value;
						if (s != value) throw new AppliException("data range not supported!");
						sb.append(s);
						sb.append(EOL);
						fw.write(sb.toString());
					}
					return;
				}
				throw new AppliException("input data format not supported!");
			}catch(IOException e){
				throw new AppliException(e);
			}
		}
		
		protected void export2D(short[][] data, int firstCol, int lastCol, int firstRow, int lastRow) throws AppliException{
			try{
				if (data.length < 1) throw new AppliException(msgNoDataToExport);
				// Any -1 index means the whole array: each inner array becomes one line, a null
				// one gives an empty line, and Short.MAX_VALUE cells are left empty, so {3, 32767,
				// 5} becomes "3;;5".
				if (firstRow == -1 || lastRow == -1 || firstCol == -1 || lastCol == -1) {
					int nbR = data.length; 
					for (int r = 0; r < nbR; r++) {
						StringBuffer sb = new StringBuffer();
						
						int nbC = data[r] == null ? 0 : data[r].length;
						for (int c = 0; c < nbC; c++) {
							if (data[r][c] != Short.MAX_VALUE) sb.append(data[r][c]);
							if (c < nbC-1) sb.append(SEPARATOR);
						}
						
						sb.append(EOL);
						fw.write(sb.toString());
					}	
				} else {					
					// Each output line is one column index c, listing rows firstRow..lastRow.
					if (alternateOutputDimensions) {
						/* output axis inter-exchange between lines and columns */						
						for (int c = firstCol; c <= lastCol; c++) {
							StringBuffer sb = new StringBuffer();
							for (int r = firstRow; r <= lastRow; r++) {
							    if(data[c] == null)
							    	sb.append(particularValueNoMeasure);
							    else sb.append(data[c][r]);
							    if(r < lastRow) sb.append(SEPARATOR);
							}
							sb.append(EOL);
							fw.write(sb.toString());
						}
						
					} else {
						// Default layout: each output line is one row index r across columns,
						// which transposes the column-first storage.
						for (int r = firstRow; r <= lastRow; r++) {
							StringBuffer sb = new StringBuffer();
							for (int c = firstCol; c <= lastCol; c++) {
								if(data[c] == null)
								    sb.append(particularValueNoMeasure);
								else sb.append(data[c][r]);
								if(c < lastCol) sb.append(SEPARATOR);
							}
							sb.append(EOL);
							fw.write(sb.toString());
						}
					}					
				}
			}catch(IOException e){
				throw new AppliException(e);
			}
		}
	}
	
	/**
	 * Runs on the Swing event thread after the worker's finally block has posted it.
	 */
	public class restoreFromExportRunnable implements Runnable{
		
		public restoreFromExportRunnable(){}					
		
		public void run(){
		
			try {				
				// join waits for the worker to end; clearing exportProcess lets the next export
				// start, and a NullPointerException from an already cleared field is ignored.
				try {exportProcess.join(); exportProcess =null;} catch (NullPointerException e) {}
				MJOptionPane.showMessageDialog(null, res.getString("fileCreated") + " : " + fileName, res.getString("exportationDoneTitle"), 1);
			} catch (InterruptedException ie) {
				(new AppliException(ie)).process();
			} 
		}
	}

	public void setData(Object data) {
		this.data=data;
	}

	public void setParticularValueNoMeasure(short particularValueNoMeasure) {
		this.particularValueNoMeasure = particularValueNoMeasure;
	}

    /**
     * Rounds the number of steps that fit in the interval and returns at least 1, e.g. begin 0,
     * end 10, step 3 gives round(3.33) = 3, and a zero-width interval gives 1.
     */
    public static int getNbCells(double begin,double end, double step){
        int nb = (int) Math.round(Math.abs(end-begin)/Math.abs(step));
        if(nb <= 0) nb = 1;
        return nb;
     }
    
    /**
     * The cast truncates toward zero, e.g. 2.9 with step 1.0 gives 2.
     */
    private int getRowId(double rowPosition) {
    	return (int) (rowPosition / dataRowStep);
    }
    
    public int getColId(double colPosition) {
    	return (int) (colPosition / dataColumnStep);
    }

	public void setDataRowOffset(int dataRowOffset) {
		this.dataRowOffset = dataRowOffset;
	}

	public void setDataColumnOffset(int dataColumnOffset) {
		this.dataColumnOffset = dataColumnOffset;
	}

	public void setDataDimensionIds(String[] dataDimensionIds) {
		this.dataDimensionIds = dataDimensionIds;
	}

	/**
	 * Returns the index of the first dimension whose id equals dimension, or -1 if none does.
	 */
	public static int getDimIdIntervalND(IntervalND intervalND, String dimension) {
		int ln = intervalND.getDimensionsLength();
		for (int i = 0; i < ln; i++) {
			if (intervalND.getDimensions(i).getId().equals(dimension)) return i;
		}
		return -1;
	}

	public void setCutId(int cutId) {
		this.cutId =cutId;
	}

	public void setExportComponent(Component c) {
		this.panelView = (PanelView) c;
	}
	
	public static String getActionName(){
		return res.getString("exportAsciiActionName");
	}

	/**
	 * Creates the default directory if it is absent, then preselects fileName inside the
	 * remembered directory.
	 */
	private void initFsb() {
		if(directoryStr == null) directoryStr = ApplicationServeur.getAppliDataDir() + "/desk/images";
		DFile directory = new DFile(directoryStr);
		if(!directory.exists()) directory.mkdir();
		fsb.setDialogTitle(getActionName());
		fsb.setDialogType(JFileChooser.OPEN_DIALOG);
		fsb.setMultiSelectionEnabled(false);
		fsb.setFileFilter(filter);
		fsb.setApproveButtonText(res.getString("export"));
		File file = new File(directoryStr + "/" +this.fileName);
		fsb.setSelectedFile(file);
	}
	
	/**
	 * Returns the absolute path of the approved file, or null, and remembers its parent directory
	 * for the next dialog.
	 */
	protected String getOutputFile() {
		initFsb();
		int choice = fsb.showDialog(null, null);
		if (choice != JFileChooser.APPROVE_OPTION) return null;
		
		File fileSelected = fsb.getSelectedFile();
		String fileName = fileSelected.getAbsolutePath();
		directoryStr = fileSelected.getParent();
        
		return fileName;
	}

	public void setRealUs(double[] realUs) {
		this.realUs = realUs;		
	}
	
	
}

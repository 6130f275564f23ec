/*
 * Extends the A-scan table model so the source's corrected distance converter is refreshed at
 * construction and before every cell read. Each structure-change event also schedules one more
 * structure-change on the Swing event thread, and the doFire flag limits that to a single repeat.
 */
package fr.callarex.sourcemanagerextend;

import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.sourcemanager.Source;

import javax.swing.SwingUtilities;

public class TableModelAscanCorrected extends TableModelAscan{

	private static final long serialVersionUID = 1L;

	public TableModelAscanCorrected (String [] dims,TableModelSourceEx tableModelSourceEx, Source objSource){
		super(dims,tableModelSourceEx,objSource);
		init (tableModelSourceEx);
	}

	private void init (TableModelSourceEx source){
		sourceUS.updateCorrectedDistanceConverter();
	}

	@Override
	public void dataChanged(FifoOutDesc outDesc) {
		super.dataChanged(outDesc);
	}

	@Override
	public Object getFastAccesObject(int row, int column) {
		// The converter is refreshed before delegating, so each cell is read after an update.
		sourceUS.updateCorrectedDistanceConverter();
		return super.getFastAccesObject(row, column);
	}

	/**
	 * Cleared while the deferred second fire runs, so that nested call skips redraw and the chain
	 * stops after one repeat.
	 */
	boolean doFire=true;

	@Override
	public void fireTableStructureChanged() {
		dataChanged=true;
		super.fireTableStructureChanged();
		if (doFire){
			redraw();
		}
	}

	private void redraw (){
		Thread th = new Thread(){
			public void run() {
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						if (doFire){
							doFire = false;
							TableModelAscanCorrected.this.fireTableStructureChanged();
							doFire = true;
						}
					}
				});
			}
		};
		th.start();
	}
}

/*
 * Restricts a table group to 2D members and adds worker registration. setSize stores the new {sx,
 * sy} resolution and resizes each member, and dispose disposes each member while leaving it in the
 * group.
 */
package fr.m2m.table;

import java.util.ArrayList;

public abstract class AbstractMultiTable2D extends AbstractMultiTable implements IMultiTable2D {

	private final ArrayList<ITable.IOwnerWorker>  listWorker = new ArrayList<ITable.IOwnerWorker>();
	
	public void addTable(ITable t) {
		if (!(t instanceof ITable2D)) throw new RuntimeException("is not ITable2D");
		super.addTable(t);
	}
	
	public void setSize(int sx, int sy) {
		this.resolutionId = new int[] {sx, sy};
		ITable[] tables = this.getTables();
		if (tables!=null) {
			for (int i=0; i<tables.length; i++) {
				// The cast holds because addTable admits only ITable2D members.
				ITable2D t2d = (ITable2D)tables[i];
				if (t2d!=null) {
					t2d.setSize(sx, sy);
				}
			}
		}
		this.sizeChanged(this.resolutionId);
		this.clearChanged();
	}

	public void dispose() {
		ITable[] tables = this.getTables();
		if (tables!=null) {
			for (int i=0; i<tables.length; i++) {
				tables[i].dispose();
			}
		}
		this.sizeChanged(null);
		this.dataChanged();
	}
	
	public void addWorker(IOwnerWorker worker) {
		this.listWorker.add(worker);
	}
	
	public IOwnerWorker[] getWorkers() {
		// Returns a fresh array, so callers may hold it while workers are added or removed.
		IOwnerWorker[] list = new ITable.IOwnerWorker[this.listWorker.size()];
		this.listWorker.toArray(list);
		return list;
	}
	
	public void removeWorker(IOwnerWorker worker) {
		this.listWorker.remove(worker);
	}
}

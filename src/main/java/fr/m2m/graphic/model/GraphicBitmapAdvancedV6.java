/*
 * Extends the advanced bitmap with four more per-pixel tables: a trigger id and three axis
 * positions. Each starts at its undefined value, and all are registered after the parent's bitmap
 * and pass tables. Coder-store tables are optional and are added only on request.
 */
package fr.m2m.graphic.model;

import fr.ralbetor.dimension.DataDimension;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.table.Table2DFloat;
import fr.m2m.table.Table2DInt;

public class GraphicBitmapAdvancedV6  extends GraphicBitmapAdvanced {

	
	protected final Table2DInt tableIdTrigger = new Table2DInt(MembersBitmapAdvanced.ID_TRIGGER.name(), INDEX_TRIGGER_UNDEFINED);
	protected final Table2DFloat tableAxe1 = new Table2DFloat(MembersBitmapAdvanced.POSITION_AXE_1.name(), POSITION_UNDEFINED);
	protected final Table2DFloat tableAxe2 = new Table2DFloat(MembersBitmapAdvanced.POSITION_AXE_2.name(), POSITION_UNDEFINED);
	protected final Table2DFloat tableAxe3 = new Table2DFloat(MembersBitmapAdvanced.POSITION_AXE_3.name(), POSITION_UNDEFINED);
	/**
	 * Null until activateCodersStore runs.
	 */
	protected Table2DFloat[] tableCoderStore;

	public GraphicBitmapAdvancedV6(DataDimension[] dims, GraphicTools.DisplayExtend typeExtend) {
		super(dims, typeExtend);
		addTable(tableIdTrigger);
		addTable(tableAxe1);
		addTable(tableAxe2);
		addTable(tableAxe3);
	}
	/**
	 * Synchronized and guarded by the null check, so repeated or concurrent calls build and
	 * register the MAX_CODERS_STORE tables once, named POSITION_CODER_STORE0 through
	 * POSITION_CODER_STORE7.
	 */
	public synchronized void activateCodersStore() {
		if (tableCoderStore == null) {
			tableCoderStore = new Table2DFloat[MAX_CODERS_STORE];
			for (int i = 0; i < tableCoderStore.length; i++) {
				tableCoderStore[i] = new Table2DFloat(MembersBitmapAdvanced.POSITION_CODER_STORE.name()+ String.valueOf(i));
				addTable(tableCoderStore[i]);
			}
		}
	}


}

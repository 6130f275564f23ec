package fr.callarex.tablemodelmanagerextend;

import fr.callarex.sourcemanagerextend.SyncGraphic;

/**
 * Une telle interface suppose de délivrer un {@link SyncGraphic}
 */
public interface IRasterizableSyncGraphic
{

	/**
	 * Returns the SyncGraphic this model delivers.
	 */
	SyncGraphic getSyncGraphic();
}

/*
 * Selecting a node pushes its resulting selected state onto each direct child, whose own
 * setSelected may propagate further.
 */
package fr.callarex.treereportingextend;

import fr.callarex.treereporting.TreeReporting;

import java.beans.PropertyVetoException;

public class TreeReportingEx extends TreeReporting {
	
	@Override
	public void setSelected(boolean b) throws PropertyVetoException {
		super.setSelected(b);
		for(int i = 0; i< getTreeReportingsLength(); i++) {
			getTreeReportings(i).setSelected(this.getSelected());
		}
	}
}

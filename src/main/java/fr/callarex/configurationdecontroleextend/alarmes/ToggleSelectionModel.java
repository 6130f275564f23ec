/*
 * List selection model whose setSelectionInterval simply passes both indices to
 * DefaultListSelectionModel, giving the default behaviour.
 */
package fr.callarex.configurationdecontroleextend.alarmes;

import javax.swing.DefaultListSelectionModel;

class ToggleSelectionModel extends DefaultListSelectionModel {

	@Override
	public void setSelectionInterval(int index0, int index1)
	{

		super.setSelectionInterval(index0, index1);
		
	}

}

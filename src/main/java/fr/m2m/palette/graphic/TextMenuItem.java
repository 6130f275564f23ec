/*
 * Button that only installs a plain DefaultButtonModel; the constructor sets nothing else.
 */
package fr.m2m.palette.graphic;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;

public class TextMenuItem extends AbstractButton{

	private static final long serialVersionUID = -3741459443100526386L;

	public TextMenuItem(String s){
		
		this.setModel(new DefaultButtonModel());
	}
}

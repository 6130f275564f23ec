/*
 * A check box from IbJCheckBox that registers help in every constructor and cannot be enabled
 * while an M2mJPanel parent reports isM2mEnabled as false.
 */
package fr.m2m.ibswing;

import fr.ralbetor.ibswing.IbJCheckBox;
import fr.m2m.javax.swing.HelpFactory;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.Container;

import javax.swing.Icon;

@SuppressWarnings("serial")
public class M2mIbJcheckBox extends IbJCheckBox {
	/**
	 * Each constructor calls the matching super constructor, then HelpFactory.createHelp on the
	 * finished box.
	 */
	public M2mIbJcheckBox() {
		super();
		HelpFactory.createHelp(this);
	}

	public M2mIbJcheckBox(String text) {
		super(text);
		HelpFactory.createHelp(this);
	}

	public M2mIbJcheckBox(String text, boolean selected) {
		super(text, selected);
		HelpFactory.createHelp(this);
	}

	public M2mIbJcheckBox(String text, Icon icon) {
		super(text, icon);
		HelpFactory.createHelp(this);
	}

	public M2mIbJcheckBox(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		HelpFactory.createHelp(this);
	}

	public M2mIbJcheckBox(Icon icon) {
		super(icon);
		HelpFactory.createHelp(this);
	}

	public M2mIbJcheckBox(Icon icon, boolean selected) {
		super(icon, selected);
		HelpFactory.createHelp(this);
	}

	/**
	 * Only an M2mJPanel parent is consulted; with any other parent, or none, the requested state
	 * passes through. setEnabled(true) under a disabled panel stays false.
	 */
	public void setEnabled(boolean b) {
		// Information du pere Enabled
		Container c=this.getParent();
		if (c instanceof M2mJPanel)
		{
			if (c!=null)
			{
			    M2mJPanel peer = (M2mJPanel) c;
			    boolean enablePere=true;
			    if (peer != null)
			    {
			    	enablePere = peer.isM2mEnabled();    
			    }
			    b &= enablePere;
			}
		}
		super.setEnabled(b);
	}

}

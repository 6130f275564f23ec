/*
 * A button from IbJButton that keeps a source object, and whose enabled state can be vetoed by its
 * parent panel and by its Action.
 */
package fr.m2m.ibswing;

import fr.ralbetor.ibswing.IbJButton;
import fr.m2m.javax.swing.GlobalEditComponent;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.Container;

import javax.swing.Action;
import javax.swing.Icon;

@SuppressWarnings("serial")
public class M2mIbJButton extends IbJButton implements GlobalEditComponent {

	public M2mIbJButton() {
	}

	public M2mIbJButton(Action a) {
		super(a);
	}

	public M2mIbJButton(Icon icon) {
		super(icon);
	}

	public M2mIbJButton(String text, Icon icon) {
		super(text, icon);
	}

	public M2mIbJButton(String text) {
		super(text);
	}
	
	Object sourceComponent;
	public void setSource(Object o) {
		sourceComponent=o;
		
	}
	public Object getSource () {
		return sourceComponent;
	}
	
	/**
	 * The requested state is ANDed with isM2mEnabled when the parent is an M2mJPanel, then forced
	 * false when the Action is disabled. For example, setEnabled(true) under a disabled panel
	 * leaves the button disabled.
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
        if (this.getAction()!=null)
		{
		    if (!this.getAction().isEnabled()) b = false;
		}
		super.setEnabled(b);
	}
}

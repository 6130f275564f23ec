/*
 * 2D view of a gate-quad curve. Its object actions come from its GateQuadCurve source, and it
 * forwards mouse-wheel events to its model when that model listens for them.
 */
package fr.callarex.graphic;

import fr.ralbetor.graphic.PanelView;
import fr.ralbetor.graphic.awt2d.implextend.EditableGCurve2D;
import fr.ralbetor.javax.swing.DAbstractAction;

import java.awt.Stroke;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class GateQuadGCurve2D extends EditableGCurve2D implements MouseWheelListener
{
	private Stroke discontinuousStroke;

	@Override
	public DAbstractAction[] getObjectActions( PanelView pv )
	{
		return ( (GateQuadCurve)getSource() ).getActions();
	}
	
	@Override
	public void mouseWheelMoved(MouseWheelEvent e)
	{
		// Any other model ignores the wheel event.
		if( model instanceof MouseWheelListener )
		{
			MouseWheelListener mwl = (MouseWheelListener)model;
			mwl.mouseWheelMoved( e );
		}
	}
}

/*
 * Editable closed curve drawn for a ModelGateQuad. It reports itself hidden, and ignores hit
 * tests, whenever the model says it is not visible, and it uses a thicker line while selected.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.SourceClassException;
import fr.ralbetor.graphic.implextend.EditableGCurveImplEx;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.callarex.configurationdecontroleextend.ModelGateQuad;

import java.beans.PropertyVetoException;

public class GateQuadCurve extends EditableGCurveImplEx
{

	private ModelGateQuad mq;
	
    public GateQuadCurve()
    {
		try
		{
	        closedPolyline = true;
	        setEnableAllPointsTransform( true );
	        
	        getMarqueurProperties( ).setStyleTrait( 1 );
	        
        }
		catch ( PropertyVetoException e )
		{
			throw( new AppliRuntimeException( e ) );
        }
    }
    
    public int getEpaisseurTrait()
    {
	    // Line thickness is 2 when selected and 1 otherwise.
	    return getSelected( ) ? 2 : 1;
    }
    
    @Override
    public boolean getTransformable()
    {
	    return true;
    }
 
    @Override
    public void setSource( Object o ) throws SourceClassException
    {
    	super.setSource( o );
    	// The cast runs after super.setSource, so a source that is not a ModelGateQuad is already
    	// stored when the ClassCastException is thrown. getVisible reads mq, so setSource must
    	// come first.
    	mq = (ModelGateQuad)o;
    }
    
    @Override
    public boolean getVisible()
    {
    	if( !mq.isVisible( ) )
    		return false;
    	return super.getVisible( );
    }
    
	public DAbstractAction[] getActions()
	{
	    return null;
	}
	
	@Override
	public boolean contains( PointND p, PointND dp )
	{
		// A hidden gate cannot be picked, even where the base class would report a hit.
		if( !getVisible( ) )
			return false;
		return super.contains( p, dp );
	}
		
}

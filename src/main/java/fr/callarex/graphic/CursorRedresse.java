/*
 * Forwards mouse drags of a cursor curve to its model: when the source implements IModelPosSetter,
 * transform hands it the raw mouse position, and any failure is rethrown wrapped in
 * AppliException; hit testing is left to the parent.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.EditableGCurveImplEx;
import fr.callarex.sourcedeclare.IModelPosSetter;

public class CursorRedresse extends EditableGCurveImplEx {
	
	@Override
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
		
		try{
			// mise à jour des données
			if(source instanceof IModelPosSetter){
				((IModelPosSetter)source).setNewPos(mousePos);
			}
		}
		catch(Exception e){
			throw new AppliException(e);
		}
	}

	@Override
	public boolean contains(PointND p, PointND dp){
		return super.contains(p, dp);
	}
}

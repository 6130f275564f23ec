/*
 * Curve tied to a ModelDac source: drawn 3 pixels thick while selected, otherwise 1, and
 * transformable only while enabled.
 */
package fr.callarex.graphic;

import fr.ralbetor.graphic.implextend.EditableGCurveImplEx;
import fr.callarex.configurationdecontroleextend.ModelDac;

public class DacCurve extends EditableGCurveImplEx {
	

	public int getEpaisseurTrait (){

		boolean b = ((ModelDac)source).getDacSelected();
		if(b){
			return 3;
		}
		return 1;
	}
	
	@Override
	public boolean getTransformable(){
		return ((ModelDac)source).getDacEnabled();
	}
	
}

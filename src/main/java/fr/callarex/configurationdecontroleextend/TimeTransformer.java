package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.meca.transformer.TransformerLinear;

/**
 * Linear transformer whose single destination axis is the localized time axis.
 */
public class TimeTransformer extends TransformerLinear {
	
	static DresourceBundle res=DresourceBundle.getBundle(TimeTransformer.class);
	private String[] cartoAxisNames={res.getString("time")};
	@Override
	public String[] getDestPossibleAxisNames() {
		return cartoAxisNames; 
	}
	
	@Override
	public void setDestPossibleAxisNames(String[] destPossibleAxisNames){
		this.cartoAxisNames=destPossibleAxisNames;
	}
	
	/**
	 * Renvoie un axe d'abscisses réel de votre source correspondant à l'axe de la cartographie en paramètre
	 * @param destAxisName nom de l'axe de la cartographie
	 */
	@Override
	public int[] getSrcAxisIds(String destAxisName){
		// Every known destination name maps to source axis 0; an unknown name yields null, and a
		// null name throws.
		for(int i=0;i<cartoAxisNames.length;i++)
		{
			if(destAxisName.equals(cartoAxisNames[i])){
				return new int[]{0};
			}
		}
		return null;
	
	}
}

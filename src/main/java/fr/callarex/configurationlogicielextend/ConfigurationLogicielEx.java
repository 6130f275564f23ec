/*
 * Extends ConfigurationLogiciel with a lookup of a data dimension by its identifier.
 */
package fr.callarex.configurationlogicielextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.java.util.DresourceBundle;
import fr.callarex.configurationlogiciel.ConfigurationLogiciel;

public class ConfigurationLogicielEx extends ConfigurationLogiciel {
   private static final DresourceBundle res = DresourceBundle.getBundle(ConfigurationLogicielEx.class);

    
    /**
     * Scans the dimensions in index order and returns the first one whose id equals the argument,
     * or null when none matches or the list is empty.
     */
    public DataDimension getDataDimensionById(String id){
       
       DataDimension dimension = null;
       for(int i = 0; i < getDataDimensionsLength(); i++) {
            dimension = getDataDimensions(i);
			if(dimension.getId().equals(id)) {
				return dimension;
			}
		}  
		return null;

    }
	

}

/*
 * Keeps the list of available units with one of them selected, starting with UnitBinary at index 0
 * and UnitPercent at index 1.
 */
package fr.m2m.palette.graphic.unit;

import fr.m2m.palette.exemples.UnitPercent;

import java.util.ArrayList;

 /**
  * manager of units 
  *
  */
 public class UnitManager
 {
     private final ArrayList<AbstractUnit> units ;
     
     private AbstractUnit selectedUnit ;
     
     public UnitManager ()
     {
     	units = new ArrayList<AbstractUnit>();
     	units.add(new UnitBinary());
     	units.add(new UnitPercent());
     	// Index 1 makes UnitPercent the default selection.
     	selectedUnit = units.get(1); 
     }

 	// get
     public AbstractUnit getSelectedUnit()
 	{
 		return selectedUnit;
 	}
     
     /**
      * Any unit is accepted, including one not in the list, or null.
      */
     public void setSelectedUnit(AbstractUnit u)
     {
     	selectedUnit =  u;
     }
     
     // select 
     public void setSelectedUnit(int numericOrder)
     {
     	// Outside 0 to size-1 the list throws IndexOutOfBoundsException; with the default list,
     	// only 0 or 1 is valid.
     	selectedUnit =  units.get(numericOrder);
    
     }


 	/**
 	 * Returns the live list, so units added here become selectable by index.
 	 */
 	public ArrayList<AbstractUnit> getUnits()
 	{
 		return units;
 	}

 }

/*
 * Keeps one process-wide registry of active palettes keyed by id, grouped by group id, and
 * notifies listeners registered per id. addNewPalette either re-adapts an active palette of the
 * same type, or asks the palette's group to find or build a model. That model is adapted to the
 * requested range, optionally linked to active palettes of the same type in its own and other
 * groups, then recorded and announced. removePalette drops only the active entry, so the group
 * still holds the model for a later re-add under the same id.
 */
package fr.m2m.palette.tools;

import fr.m2m.palette.Palette;
import fr.m2m.palette.tools.net.Net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public class PaletteRegister 
{

	/**
	 * Must be set before a group builds a new model, because the MultiPalette constructor iterates
	 * this array.
	 */
	public static String [] types = null ;
	
	protected static PaletteRegister instance;

	/**
	 * Active palettes by palette id; an entry here is what getPalette and the linking loops treat
	 * as live.
	 */
	private final HashMap<String,MultiPalette> paletteActiveMap = new HashMap<String,MultiPalette>();
	
	protected HashMap<String, PaletteGroup> paletteGroup = new HashMap<String, PaletteGroup>();

	private final HashMap<String, ArrayList<PaletteRegisterListener>> paletteListener =new HashMap<String, ArrayList<PaletteRegisterListener>>();
	
	/**
	 * constructor
	 */
	protected PaletteRegister(){}
/**
 * 
 * singleton
 * @return
 */
	public synchronized static PaletteRegister getInstance()
	{
		// Created lazily; the static synchronized method locks the class, so concurrent first
		// calls get one instance.
		if (instance == null)
		{
			instance = new PaletteRegister();
		}
		return instance;
	}		
	
	  private enum PaletteEvent{PaletteAdded,PaletteRemoved}
/**
 * get Palette with ID
 * @param paletteId
 * @return current palette from palette id
 */
	public Palette getPalette(String paletteId)
	{
		MultiPalette pal = paletteActiveMap.get(paletteId);
		if (pal != null)
			{
			return pal.getCurrentPalette();
		}
		return null;
	}
/**
 * add palette with paletteInitializer argument
 * @param paletteInit
 * @return the palette
 */
	public synchronized Palette addNewPalette(PaletteInitializer paletteInit)
	{
		MultiPalette pal = paletteActiveMap.get(paletteInit.paletteId);
		Palette palette = null;
		// Reuse only when the requested type matches; Objects.equals also covers a null type on
		// either side.
		if (pal != null && Objects.equals(pal.getCurrentType(), paletteInit.typePalette))
			{
			palette= pal.getCurrentPalette();
		}
		
		// An active palette is re-adapted and returned as is: no map change and no event.
		if (palette != null)
			{
			palette = adaptPalette(palette,paletteInit);
			return palette;
		}
		
		// Groups are created on demand and keyed by groupId, which is the groupPaletteId passed
		// in.
		PaletteGroup group = paletteGroup.get(paletteInit.groupPaletteId);
		if (group ==null)
		{
			group = new PaletteGroup(paletteInit.groupPaletteId);
			paletteGroup.put(group.groupId, group);
		}
		
		 // The group reuses the MultiPalette whose current palette is named paletteId, else adds a
		 // new one.
		 MultiPalette paletteWithModel = group.addNewPalette(paletteInit);
	
		 palette = paletteWithModel.getCurrentPalette();
		
		 // Linking pass: only MultiPalettes that are still active and whose current type equals
		 // the requested type are linked.
		 if (paletteInit.sourceLinked)
		{
			 ArrayList<MultiPalette> list = group.getListPalette();
			 if (list != null)
			{
					for(MultiPalette multiPalette: list)
					{
						if (multiPalette!= null && paletteActiveMap.containsValue(multiPalette) && multiPalette.getCurrentType().equals(paletteInit.typePalette)==true)
						{
							Palette [] links = multiPalette.getCurrentPalette().getLink();
							// Links both the matched palette and every palette already linked to
							// it, so links spread transitively at add time.
							palette.setLink(multiPalette.getCurrentPalette());
							if (links != null)
							{
								for(Palette link : links )
								{
									palette.setLink(link);
								}
							}
						}
					}
				}
				
				// Other groups link unless sourcesLinked maps their id to false; the requesting
				// group was handled above.
				Iterator<String> it = paletteGroup.keySet().iterator();
				
				while (it.hasNext())
				{
					String source = it.next();
					
					if( source.equals(paletteInit.groupPaletteId)==false )
					{
						Boolean linked = paletteInit.sourcesLinked.get(source);					
						if (linked==null || linked==true)
							{			
								list = paletteGroup.get(source).getListPalette();
								if (list != null)
								{
								for(MultiPalette multiPalette: list)
								{
									if (multiPalette!= null && paletteActiveMap.containsValue(multiPalette) && 
											multiPalette.getCurrentType().equals(paletteInit.typePalette)==true)
									{
										Palette [] links = multiPalette.getCurrentPalette().getLink();
										palette.setLink(multiPalette.getCurrentPalette());
										if (links != null) {
											for (Palette link : links) {
												palette.setLink(link);
											}
										}
									}
								}
								}
							}
					}
				}
		}
		// adaptPalette set the name to paletteId, so the map key equals paletteInit.paletteId.
		paletteActiveMap.put(palette.getName(),paletteWithModel);								
		// Only listeners registered under this paletteId are told.
		firePaletteChanged(paletteInit.paletteId, palette, PaletteEvent.PaletteAdded);
		return palette;
	}
/**
 * 
 * @param palette
 * @param paletteInit
 * @return palette : the palette adapted
 */
	 public static Palette adaptPalette(Palette palette, PaletteInitializer paletteInit)
 {
	 		// Renames the palette to the requested id; the palette is changed in place and also
	 		// returned.
	 		palette.setName(paletteInit.paletteId);
	
	 		// The dynamic bounds are always overwritten, but min and max are reset only when the
	 		// bound changes. Example: dynamic min 0 and a new minValue of 0 keep any min set
	 		// earlier, while a new minValue of 10 sets min to 10.
	 		double oldDynMin = palette.getDynamicMin();
	 		palette.setDynamicMin(paletteInit.minValue);
			if (oldDynMin != paletteInit.minValue) 
			{
				palette.setMin(paletteInit.minValue);
			}
	 		double oldDynMax = palette.getDynamicMax();
			palette.setDynamicMax(paletteInit.maxValue);
			if (oldDynMax != paletteInit.maxValue) 
			{
				palette.setMax(paletteInit.maxValue);
			}
			
	 	return palette;
 }
	 /**
	  * 
	  * @param paletteID : a string paletteID
	  */
	 public synchronized void removePalette(String paletteID)
	{
		
		// Only the active entry is removed; the group keeps its MultiPalette, and no event fires
		// for an unknown id.
		MultiPalette paletteRemoved = paletteActiveMap.remove(paletteID);
		if (paletteRemoved != null)
			{
			firePaletteChanged(paletteID, paletteRemoved.getCurrentPalette(), PaletteEvent.PaletteRemoved);
		
		}
	}
	 /**
	  * fire the paletteChanged with the paletteId,palette,Event
	  * @param paletteId
	  * @param palette
	  * @param event
	  */
	 private synchronized void firePaletteChanged (String paletteId,Palette palette,PaletteEvent event)
		{
			// Listeners run while the register lock is held; the caller's lock is reentrant, so
			// calls from addNewPalette and removePalette do not block.
			ArrayList<PaletteRegisterListener> listListener = paletteListener.get(paletteId);
			if (listListener != null)
				{
				for (PaletteRegisterListener listener: listListener)
				{
					switch (event)
					{
					case PaletteAdded:
						 listener.paletteAdded(palette);
						 break;
						 
					case PaletteRemoved:
						listener.paletteRemoved(palette);
						break;
						
					default:
						break;
					}
				}
			}
		}
	 /**
	  * get a default palette
	  * @param type : type of palette
	  * @return null for default palette
	  */
	 public Palette getPaletteDefault (String type)
	 {
		 // Returns null for every type.
		 return null;
	 }
	 
	 /**
	  * get paletteID
	  * @param viewId
	  * @return the String viewId_Palette
	  */
	 
	public static String getPaletteIdFromViewId(String viewId)
	{
		// Example: "view1" gives "view1_Palette".
		return viewId+"_Palette";
	}
	
	/**
	 * add listener - component palette listener
	 * @param paletteId
	 * @param componentPalette
	 */
	public synchronized void addListener (String paletteId,PaletteRegisterListener componentPalette)
	{
		ArrayList<PaletteRegisterListener> listListener = paletteListener.get(paletteId);
		if (listListener == null){
			listListener = new ArrayList<PaletteRegisterListener>();
			paletteListener.put(paletteId, listListener);
		}
		// Duplicates are kept, so a listener added twice is called twice per event.
		listListener.add(componentPalette);
	}
	
	 /**
	  * remove listener -
	  * @param paletteId
	  * @param componentPalette
	  */
	 
	public synchronized void removeListener (String paletteId,PaletteRegisterListener componentPalette)
	{
		ArrayList <PaletteRegisterListener> listListener = paletteListener.get(paletteId);
		if (listListener != null)
		{
			listListener.remove(componentPalette);
			// ArrayList.remove drops one occurrence; an emptied list is removed from the map so no
			// empty entry remains.
			if (listListener.size()==0)
			{
				paletteListener.remove(paletteId);
			}
		}
	}
	/**
	 * save the palette Register at String path (does nothing)
	 * @param path
	 * @throws Exception
	 */
	public synchronized void saveRegister (String path) throws Exception {}

	/**
	 * clears the palette register
	 * @param path
	 * @throws Exception
	 */
	public synchronized void loadRegister (String path) throws Exception
	{
		// Clears the shared Net items and every group, active palette and listener, so everything
		// must be added again afterwards.
		Net.getInstance().getItems().clear();
		paletteGroup.clear();
		paletteActiveMap.clear();
		paletteListener.clear();
	}


}

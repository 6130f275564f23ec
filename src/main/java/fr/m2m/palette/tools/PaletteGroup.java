package fr.m2m.palette.tools;

import fr.m2m.palette.Palette;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * group  : string , pas obligatoirement
 * multiPalette classe 
 *
 */
public class PaletteGroup implements Serializable
{
	// a group id
	public final String groupId; 
	
	// list MultiPalette
	protected ArrayList<MultiPalette> listPalette;

	public ArrayList<MultiPalette> getListPalette()
	{
		return listPalette;
	}

	/**
	 * construteur with arg
	 * groupe ID is compulsory
	 * create new list
	 * @param groupId : id de group
	 */
	public PaletteGroup(String groupId)
	{
		listPalette = new ArrayList<MultiPalette>();
		this.groupId = groupId;
	}

	protected MultiPalette getPaletteModel(PaletteInitializer paletteInit)
	{
		final String paletteId = paletteInit.paletteId;
		for (MultiPalette palette : listPalette)
			{
			// Entries without a named current palette are reported and skipped instead of failing
			// the search.
			if (palette == null || palette.getCurrentPalette() == null || palette.getCurrentPalette().getName() == null)
				{
				System.out.println("Erreur avec la palette");
				continue;
			}
				else

			if (palette.getCurrentPalette().getName().equals(paletteId)) {
				return palette;
			}
		}
		// Null tells addNewPalette to create a new MultiPalette.
		return null;
	}
/**
 * give the default palette current selected
 * @param type : type of default
 * @return palette specified from type String
 */
	protected Palette getPaletteDefault( String type)
	{
		for (MultiPalette palette : listPalette) 
		{
			// Throws if type is not among the types given to that MultiPalette.
			Palette pal = palette.getModel(type);
			// A stored model is reused only while a palette of that name is still active in the
			// register.
			if (pal != null && PaletteRegister.getInstance().getPalette(pal.getName()) != null) 
			{
				// Cloned so adapting the result does not alter the stored model.
				return pal.clone();
			}
		}
		return PaletteRegister.getInstance().getPaletteDefault(type);
	}

	public MultiPalette addNewPalette(PaletteInitializer paletteInit) 
	{
			MultiPalette paletteWModel = getPaletteModel(paletteInit);
			Palette thePalette = null;
			if (paletteWModel != null)
			{
				thePalette = paletteWModel.getModel( paletteInit.typePalette);
			} else {
				// Built from the register's type list, so PaletteRegister.types must be set before
				// the first palette is added.
				paletteWModel = new MultiPalette(PaletteRegister.types);
				listPalette.add(paletteWModel);
			}
			
	
			if (thePalette == null) {
				// Falls back to the group's models, then the register default, which may be null;
				// adaptPalette would then fail.
				thePalette = getPaletteDefault(paletteInit.typePalette);
			}
		
			thePalette = PaletteRegister.adaptPalette(thePalette, paletteInit);
	
			// Records the adapted palette as current for this type, replacing any earlier one.
			paletteWModel.setCurrentPalette(thePalette, paletteInit.typePalette);
	
			return paletteWModel;
	}
}

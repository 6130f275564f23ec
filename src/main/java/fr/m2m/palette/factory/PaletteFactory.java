/*
 * Builds a palette from a type string of underscore-separated tokens. Any token starting with
 * "Seg" or "Part" makes it an extended palette, otherwise a plain one. Each recognised token then
 * applies its patcher in token order, so a later range token overrides an earlier one. Finally the
 * shown range is set to the dynamic range, options are added and the whole string becomes the
 * name.
 */
package fr.m2m.palette.factory;

import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.PaletteEx;
import fr.m2m.palette.factory.patchers.AmplitudePatcher;
import fr.m2m.palette.factory.patchers.ColorGradiantPatcher;
import fr.m2m.palette.factory.patchers.ColorGradiantSegmentationPatcher;
import fr.m2m.palette.factory.patchers.GraphicOptionsPatcher;
import fr.m2m.palette.factory.patchers.HDTimePatcher;
import fr.m2m.palette.factory.patchers.TimePatcher;

public class PaletteFactory {
	protected PaletteFactory() {
	}

	public static Palette CreatePalette(String type) {
		Palette p = null;

		// Example: "Amplitude_SegColor" yields an extended palette with range -32768 to 32767 and
		// a blue-to-red gradient with green and yellow stops; a null type throws
		// NullPointerException here.
		String types[] = type.split("_");
		
		for (String s : types) {
			// A token such as Part only selects the extended type; no branch below adds particular
			// values for it.
			if(s.startsWith("Seg") || s.startsWith("Part"))
				p = new PaletteEx();
		}
		
		if(p == null)
			p = new Palette();

		for (String s : types) {
			if (s.equals("Amplitude"))
				p = new AmplitudePatcher().patch(p);

			if (s.equals("Time"))
				p = new TimePatcher().patch(p);

			if (s.equals("HDTime"))
				p = new HDTimePatcher().patch(p);

			if (s.equals("SegColor")) {
				p = new ColorGradiantPatcher().patch(p);
				p = new ColorGradiantSegmentationPatcher().patch(p);
			}
		}
		
		// Runs after every range patcher, so the shown bounds follow whichever dynamic range the
		// last token set.
		p.setMin(p.getDynamicMin());
		p.setMax(p.getDynamicMax());

		p = new GraphicOptionsPatcher().patch(p);
		p.setName(type);
		return p;
	}
}

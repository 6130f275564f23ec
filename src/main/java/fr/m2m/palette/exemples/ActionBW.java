/*
 * Turns the palette's end colours, and the first colour of each segmentation, into grays. Each
 * colour is converted to HSB and replaced by a gray with zero hue and saturation, whose brightness
 * is 1 minus the original hue. The first colour is changed first, then the segmentations if the
 * palette has a SegmentationManager, then the last colour.
 */
package fr.m2m.palette.exemples;

import fr.m2m.palette.ModelManager;
import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.segmentation.Segmentation;
import fr.m2m.palette.extended.segmentation.SegmentationManager;
import fr.m2m.palette.graphic.actions.AbstractAction;

import java.awt.Color;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.ImageIcon;

/**
 * Cette action passe les couleurs de la palette en niveaux de gris
 * 
 */
public class ActionBW extends AbstractAction {

	@Override
	public String getDisplayText() {
		return "Dégradé de gris uniquement";
	}

	@Override
	public ImageIcon getIcon() {
		ClassLoader classLoader = getClass().getClassLoader();
		URL resource = classLoader.getResource("fr/m2m/ressources/icons/palSwitchColorsGrays.gif");
		return new ImageIcon(resource);
	}

	@Override
	public void doAction(Palette palette) {
		float[] first;
		Color temp = palette.getFirst();
		first = Color.RGBtoHSB(temp.getRed(), temp.getGreen(), temp.getBlue(), null);

		// The hue becomes the brightness, inverted: for example, a hue of 0.25 gives a gray of
		// brightness 0.75.
		palette.setFirst(Color.getHSBColor(0.0f, 0.0f, (1 - first[0])));

		ModelManager manager = palette.getManager(SegmentationManager.class);

		if (manager != null) {
			LinkedList<Segmentation> segmentations = null;

			if (manager != null) {
				segmentations = ((SegmentationManager) manager).getSegmentations();
			}

			for (Segmentation segmentation : segmentations) {
				HashMap<Float, Color> datas = segmentation.getSegmentationDatas();
				// Takes the first entry of the HashMap's values, whose order HashMap does not
				// define; an empty map throws ArrayIndexOutOfBoundsException here.
				Color color = (Color) datas.values().toArray()[0];
				float[] values;
				values = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
				// The key comes from keySet, which iterates the same unmodified HashMap in the
				// same order as values(), so it matches the colour read above. put then replaces
				// that entry without growing the map.
				datas.put((Float) datas.keySet().toArray()[0], Color.getHSBColor(0.0f, 0.0f,
						(1 - values[0])));
				segmentation.setSegmentationDatas(datas);
			}
		}
		temp = palette.getLast();
		float[] last = Color.RGBtoHSB(temp.getRed(), temp.getGreen(), temp.getBlue(), null);
		palette.setLast(Color.getHSBColor(0.0f, 0.0f, (1 - last[0])));
	}

}

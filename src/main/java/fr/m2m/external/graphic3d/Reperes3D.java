/*
 * Keeps 3D markers in a viewer, each drawn as a coloured sphere, with two arrows added for the
 * piece's orientation. A marker is created on the first position call and added to the viewer's
 * CEA3D view; later calls only update its state. removeAll takes every object out of the view and
 * empties the map, so the next call builds the markers again.
 */
package fr.m2m.external.graphic3d;

import fr.pelnenia.ceaaccess.iv3d.IV3DFactory;
import fr.pelnenia.ceaaccess.iv3d.IV3DObjectWrapper;
import fr.pelnenia.ceaaccess.iv3d.V3DFactory;
import fr.pelnenia.math.geom3d.Point3D;
import fr.pelnenia.math.geom3d.Vecteur3D;
import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;
import fr.pelnenia.v3d.base.properties.V3DPropertiesWithColor;
import fr.pelnenia.v3d.objects.V3DSphereState;
import fr.pelnenia.v3d.util.V3DColorRGB;
import fr.m2m.graphic3d.vtk.V3DAdaptiveArrowVTK;
import fr.m2m.graphic3d.vtk.V3DAdaptiveSphereVTK;
import fr.m2m.graphic3d.vtk.V3DArrowState;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;

public class Reperes3D
{
	/**
	 * Passed as the size of every marker's sphere state.
	 */
	private static final double SPHERE_SIZE = 3.0;

	/**
	 * The viewer whose getCEA3D() receives and removes the graphic objects.
	 */
	Viewer3d peer;

	/**
	 * The graphic objects of one marker; the wrappers are kept because they are what the view adds
	 * and removes.
	 */
	private class RepereLocal
	{
		ETypeRepere type;
		
		// sphere
		V3DAdaptiveSphereVTK sphere;
		IV3DObjectWrapper sphereWrapper;

		// axe scan
		V3DAdaptiveArrowVTK axeScan;
		IV3DObjectWrapper scanWrapper;

		// axe inc
		V3DAdaptiveArrowVTK axeInc;
		IV3DObjectWrapper incWrapper;
	}
	
	/**
	 * The colour of each marker type; RepereSonde's alpha of 180 becomes an opacity of 180/255,
	 * about 0.706.
	 */
	public enum ETypeRepere
	{
		ReperePiece(Color.ORANGE),
		RepereSonde(new Color(255,0,0,180)),
		RepereCarto(Color.BLUE);

		private final Color color;
		private ETypeRepere(Color color)
		{
			this.color = color;
		}

		public Color getColor()
		{
			return color;
		}
	}

	/**
	 * Keyed by the type name, with the burst index appended for probe markers, e.g.
	 * "RepereSonde2"; a plain "RepereSonde" key from the type-only method is a separate entry.
	 */
	private final HashMap<String, RepereLocal> mapRepere = new HashMap<String, RepereLocal>();

	public Reperes3D(Viewer3d parent)
	{
		peer = parent;
	}

	/**
	 * Each burst index gets its own probe sphere.
	 */
	public void setRepereSondePosition(double x, double y, double z, int indexRafale)
	{
		// red
		RepereLocal repere = mapRepere.get(ETypeRepere.RepereSonde.name() + indexRafale);
		if(repere == null)
		{
			repere = new RepereLocal();
			repere.type = ETypeRepere.RepereSonde;
			mapRepere.put(ETypeRepere.RepereSonde.name() + indexRafale, repere);
		}

		setReperePosition(x, y, z, repere);
	}
	
	public void setReperePosition(double x, double y, double z, ETypeRepere typeRepere)
	{
		RepereLocal repere = mapRepere.get(typeRepere.name());
		if(repere == null)
		{
			repere = new RepereLocal();
			repere.type = typeRepere;
			mapRepere.put(typeRepere.name(), repere);
		}
		
		setReperePosition(x, y, z, repere);
	}
	
	/**
	 * The first call creates the sphere, wraps it and adds it to the view; later calls only
	 * replace its state, so the colour stays the one set at creation.
	 */
	private void setReperePosition(double x, double y, double z, RepereLocal repere)
	{
		Point3D center = new Point3D(x, y, z);
		
		V3DSphereState state = new V3DSphereState(center, SPHERE_SIZE);
		if(repere.sphere == null)
		{
			Color c = repere.type.getColor(); 
			// Scales 0–255 components to 0–1: ORANGE (255,200,0,255) becomes RGB (1.0, 0.784, 0.0)
			// with opacity 1.0.
			V3DPropertiesWithColor color = new V3DPropertiesWithColor(c.getAlpha() / 255f, new V3DColorRGB(c.getRed() / 255.0, c.getGreen() / 255.0, c.getBlue() / 255.0));

			repere.sphere = new V3DAdaptiveSphereVTK(state, color);
			
			IV3DFactory factory = V3DFactory.getInstance();
			repere.sphereWrapper = factory.createWrapper((IV3DObjectVTK) repere.sphere);
			peer.getCEA3D().addV3dObject(repere.sphereWrapper);
		}
		else
		{
			repere.sphere.setState(state);
		}
	}

	/**
	 * The piece marker must have been positioned first, because its map entry and sphere centre
	 * are read without a null check; the arrows start at that centre as it is at call time.
	 */
	public void setReperePieceOrientation(double vScanX, double vScanY, double vScanZ, double vIncX, double vIncY, double vIncZ)
	{
		RepereLocal repere = mapRepere.get(ETypeRepere.ReperePiece.name());
		
		Point3D origin = repere.sphere.getState().getCenter();
		
		Vecteur3D v3dScan = new Vecteur3D(vScanX, vScanY, vScanZ);
		V3DArrowState stateScan = new V3DArrowState(origin, v3dScan);

		if(repere.axeScan == null)
		{
			// The scan axis is drawn in green and the inc axis in red, whatever the marker type's
			// colour.
			Color c = Color.GREEN;
			V3DPropertiesWithColor color = new V3DPropertiesWithColor(c.getAlpha() / 255f, new V3DColorRGB(c.getRed() / 255.0, c.getGreen() / 255.0, c.getBlue() / 255.0));

			repere.axeScan = new V3DAdaptiveArrowVTK(stateScan, color);

			IV3DFactory factory = V3DFactory.getInstance();
			repere.scanWrapper = factory.createWrapper((IV3DObjectVTK) repere.axeScan);
			peer.getCEA3D().addV3dObject(repere.scanWrapper);
		}
		repere.axeScan.setState(stateScan);

		Vecteur3D v3dInc = new Vecteur3D(vIncX, vIncY, vIncZ);
		V3DArrowState stateInc = new V3DArrowState(origin, v3dInc);

		if(repere.axeInc == null)
		{
			Color c = Color.RED;
			V3DPropertiesWithColor color = new V3DPropertiesWithColor(c.getAlpha() / 255f, new V3DColorRGB(c.getRed() / 255.0, c.getGreen() / 255.0, c.getBlue() / 255.0));

			repere.axeInc = new V3DAdaptiveArrowVTK(stateInc, color);

			IV3DFactory factory = V3DFactory.getInstance();
			repere.incWrapper = factory.createWrapper((IV3DObjectVTK) repere.axeInc);
			peer.getCEA3D().addV3dObject(repere.incWrapper);
		}
		repere.axeInc.setState(stateInc);
	}

	/**
	 * Removes the objects from the view and clears the map entries, so a later call creates and
	 * adds them to the view again.
	 */
	public void removeAll()
	{
		RepereLocal repere;
		for(Iterator<RepereLocal> iter = mapRepere.values().iterator(); iter.hasNext(); )
		{
			repere = iter.next();
			
			// sphere
			if(repere.sphereWrapper != null)
				peer.getCEA3D().removeV3dObject(repere.sphereWrapper);
			
			if(repere.scanWrapper != null)
				peer.getCEA3D().removeV3dObject(repere.scanWrapper);

			if(repere.incWrapper != null)
				peer.getCEA3D().removeV3dObject(repere.incWrapper);
		}
		// Clearing the map makes the next position call create new objects instead of updating
		// ones already removed from the view.
		mapRepere.clear();
	}
}

/*
 * Wraps a 3D view created by the V3DFactory singleton and records every object added through it,
 * so that remove() can take them all out of the view. The camera is found by searching the view's
 * component tree for vtkPanel instances.
 */
package fr.m2m.external.graphic3d;

import fr.pelnenia.ceaaccess.iv3d.IV3DFactory;
import fr.pelnenia.ceaaccess.iv3d.IV3DObjectWrapper;
import fr.pelnenia.ceaaccess.iv3d.IV3DViewWrapper;
import fr.pelnenia.ceaaccess.iv3d.V3DFactory;

import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JToolBar;

import vtk.vtkCamera;
import vtk.vtkPanel;
import vtk.vtkRenderer;

public class CeaViewer3DLocal
{
	private IV3DViewWrapper viewWrapper;
	/**
	 * Records each object added through addV3dObject, so that remove() can detach them from the
	 * view.
	 */
	private final Vector<IV3DObjectWrapper> vAdd = new Vector<IV3DObjectWrapper>();
	private final Object[] vtkPanelCea = null;

	public CeaViewer3DLocal()
	{
		IV3DFactory factory = V3DFactory.getInstance();
		viewWrapper = factory.createView();

		viewWrapper.setToolBarVisible(true);
	}

	/**
	 * Leaves viewWrapper null, so any later call that uses the view fails; vAdd keeps its entries.
	 */
	public void remove()
	{
		Iterator<IV3DObjectWrapper> it = vAdd.iterator();
		while(it.hasNext())
			viewWrapper.removeV3DObject(it.next());

		viewWrapper = null;
	}

	public JComponent getEditor3d()
	{
		JComponent cc = viewWrapper.getComponent();
		return cc;
	}

	public JToolBar getToolBarEditor3d()
	{
		return null;
	}

	public void resetCamera()
	{
		viewWrapper.resetCamera();
	}

	public boolean isToolBarVisible()
	{
		return viewWrapper.isToolBarVisible();
	}

	public void setToolBarVisible(boolean visible)
	{
		viewWrapper.setToolBarVisible(visible);
	}

	/**
	 * Returns the active camera of the first vtkPanel found by a depth-first search, or null when
	 * none is found.
	 */
	public vtkCamera getVtkCamera()
	{
		Object[] panels = getCeaPanel(getEditor3d());
		if (panels.length == 0)
			return null;
		return ((vtkPanel) panels[0]).GetRenderer().GetActiveCamera();
	}

	/**
	 * Tests each child for vtkPanel and, if it is a JComponent, searches its children too; the
	 * result is an empty array when nothing matches.
	 */
	private Object[] getCeaPanel(JComponent c)
	{
		Vector<vtkPanel> v = new Vector<vtkPanel>();
		int nb = c.getComponentCount();
		for (int i = 0; i < nb; i++)
		{
			if (c.getComponents()[i] instanceof vtkPanel)
				v.add((vtkPanel) c.getComponents()[i]);
			if (c.getComponents()[i] instanceof JComponent)
			{
				Object[] o = getCeaPanel((JComponent) c.getComponents()[i]);
				if (o != null)
					for (int j = 0; j < o.length; j++)
						v.add((vtkPanel) o[j]);
			}
		}
		return v.toArray();
	}

	/**
	 * A null object is ignored; adding the same object twice records it twice.
	 */
	public void addV3dObject(IV3DObjectWrapper object)
	{
		if (object == null)
			return;
		vAdd.add(object);
		viewWrapper.addV3DObject(object);
		repaint();
	}

	public void removeV3dObject(IV3DObjectWrapper object)
	{
		if (object == null)
			return;
		// Removes only the first recorded occurrence, but the object is removed from the view even
		// when it was never recorded.
		int indexAdd = vAdd.indexOf(object);
		if (indexAdd >= 0)
			vAdd.remove(indexAdd);

		viewWrapper.removeV3DObject(object);
		repaint();
	}

	public boolean isShowing()
	{
		return getEditor3d().isShowing();
	}

	public void repaint()
	{
		viewWrapper.getComponent().repaint();
	}

	public vtkRenderer getVtkRenderer()
	{
		vtkRenderer v = null;

		return v;
	}

	vtkRenderer getRenderer(Component c)
	{
		return null;
	}
}

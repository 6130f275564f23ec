package fr.ralbetor.graphic.awt2d.impl;

import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.GraphicObject2D;
import fr.ralbetor.graphic.Layer;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;

import java.beans.PropertyVetoException;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Layer of a 2D graphic bag: the 2D objects of a group, drawn in the order they were added. Its
 * name, displayed name and number are its data; the objects are not copied by setEqualTo.
 */
public class LayerImpl2D implements Layer, TreeNodeElement, Cloneable {

	private String name;
	private String displayableName;
	private int num;
	private transient ArrayList<GraphicObject2D> objects = new ArrayList<GraphicObject2D>();
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);

	public LayerImpl2D() {
	}

	public String getName() {
		return name;
	}

	public void setName(String s) throws PropertyVetoException {
		name = s;
	}

	/**
	 * @return the name shown, the name of the layer when none is set.
	 */
	public String getDisplayableName() {
		return displayableName != null ? displayableName : name;
	}

	public void setDisplayableName(String s) {
		displayableName = s;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int n) throws PropertyVetoException {
		num = n;
	}

	public synchronized void add(GraphicObject2D go) {
		if (!objects.contains(go)) {
			objects.add(go);
		}
	}

	public synchronized boolean remove(GraphicObject go) {
		return objects.remove(go);
	}

	public synchronized boolean contains(GraphicObject go) {
		return objects.contains(go);
	}

	public synchronized GraphicObject[] getGraphicObjects() {
		return objects.toArray(new GraphicObject[objects.size()]);
	}

	public synchronized GraphicObject2D[] getGraphicObjects2D() {
		return objects.toArray(new GraphicObject2D[objects.size()]);
	}

	public DefaultMutableTreeNode getTreeNode() {
		return treeNode;
	}

	/**
	 * The clone has the same data, no object and its own tree node.
	 */
	public Object clone() throws CloneNotSupportedException {
		LayerImpl2D leclone = (LayerImpl2D) super.clone();
		leclone.objects = new ArrayList<GraphicObject2D>();
		leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
		return leclone;
	}

	public void setEqualTo(Object objclone) {
		LayerImpl2D o = (LayerImpl2D) objclone;
		name = o.name;
		displayableName = o.displayableName;
		num = o.num;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LayerImpl2D)) {
			return false;
		}
		LayerImpl2D o = (LayerImpl2D) obj;
		return num == o.num && (name == null ? o.name == null : name.equals(o.name))
				&& (displayableName == null ? o.displayableName == null : displayableName.equals(o.displayableName));
	}

	public int hashCode() {
		return name == null ? num : name.hashCode() + num;
	}

	public String toString() {
		return getDisplayableName();
	}
}

/*
 * Swing component that draws a palette bar as a tree of drawables and turns mouse input into
 * palette edits. buildTree puts a Scale (with border) or a Frame at the root, a Gradiant inside it
 * and, outside fullscreen, min and max Cursors inside that; painting and hit testing start from
 * the root list. Color, graduation and drag arithmetic are delegated to the IRenderer, which
 * buildTree needs, so the constructor calls setRenderer last. Palette change and reset events
 * repaint or rebuild the tree through listeners registered on the current palette.
 */
package fr.m2m.palette.graphic;

import fr.m2m.palette.OptionsManager;
import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.actions.IAction;
import fr.m2m.palette.graphic.drawables.Cursor;
import fr.m2m.palette.graphic.drawables.Frame;
import fr.m2m.palette.graphic.drawables.Gradiant;
import fr.m2m.palette.graphic.drawables.IDrawable;
import fr.m2m.palette.graphic.drawables.Scale;
import fr.m2m.palette.graphic.unit.AbstractUnit;
import fr.m2m.palette.graphic.unit.UnitManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class PaletteRenderer extends JComponent implements IDrawable {

	/**
	 * Must be a PopupMenu once set, since right clicks and addAction cast it; while null, a right
	 * click below the scale does nothing.
	 */
	private JPopupMenu popupMenu;

	private final ArrayList<IAction> additionalActions = new ArrayList<IAction>();

	private static final long serialVersionUID = -5459852257655512831L;

	private IRenderer renderer;

	/**
	 * childs.get(0) is the Scale or Frame; mouseReleased uses its top edge to split the unit-menu
	 * area from the popup area.
	 */
	final transient ArrayList<IDrawable> childs = new ArrayList<IDrawable>();
	private final UnitManager unitManager = new UnitManager();
	private final MouseAdapter mouseAdapter;

	private Palette.PaletteChangeListener listener;
	private ChangeListener resetListener;
	public final static Dimension RENDERER_PREFERED_SIZE = new Dimension(20,
			200);

	/**
	 * Kept so Reset rebuilds the same kind of root.
	 */
	private boolean drawBorder = false;

	public void buildTree(boolean drawBorder) {
		// Clearing first lets Reset call this again without stacking duplicate trees.
		childs.clear();
		IDrawable scale = null;
		if (drawBorder) {
			scale = new Scale();
			((Scale)scale).setRenderer(this);
		} else {
			scale = new Frame();
		}
		scale.setParent(this);
		IDrawable gradiant = new Gradiant();
		((Gradiant) gradiant).setRenderer(this);

		childs.add(scale);
		updateChildLocalBound();
		scale.getChilds().add(gradiant);
		gradiant.setParent(scale);
		boolean fullscreen = renderer.getPalette().getOptionsManager()
				.getOptions().get(OptionsManager.FULLSCREEN);
		
		if (!fullscreen) {
			Palette palette = getRenderer().getPalette();
			
			// Cursor heights are fractions of the dynamic range: dynamic 0..200 with min 50 and
			// max 150 places them at 0.25 and 0.75.
			Cursor cursorMin = new Cursor
											 ((palette.getMin() - palette.getDynamicMin())/(palette.getDynamicMax()-palette.getDynamicMin()));
							
			Cursor cursorMax = new Cursor
												 ((palette.getMax()-palette.getDynamicMin())/(palette.getDynamicMax()-palette.getDynamicMin()));
			cursorMin.setIndex(0);
			// The max cursor's index is the last graduation index (1 for BaseRenderer, 9 for
			// ExtendedRenderer), the value that the renderers' mouseDragged and the double-click
			// handler compare with.
			cursorMax.setIndex(renderer.getGraduation().length-1);
			
			((Gradiant) gradiant).getChilds().add(cursorMin);
			cursorMin.setParent(gradiant);
			((Gradiant) gradiant).getChilds().add(cursorMax);
			cursorMax.setParent(gradiant);
		}
	}

	public PaletteRenderer(final IRenderer renderer,
			boolean drawBorder) {
		this.drawBorder = drawBorder;
		if (popupMenu != null) {
			popupMenu.setInvoker(this);
		}

		mouseAdapter = new MouseAdapter() {

			// Last drawable the pointer hovered over; drag and double click act on it.
			IDrawable touched;

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON3) {
					// A right click below the root's top edge opens the action popup, rebuilt each
					// time and only when it has actions; above it, a menu of the available units
					// is built on the fly.
					if (e.getY() > childs.get(0).getOffset().getY()) {
						if (popupMenu != null
								&& ((PopupMenu) popupMenu).getActions().size() > 0) {
							((PopupMenu) popupMenu).build();
							popupMenu.show(PaletteRenderer.this,
									e.getX(), e.getY());
						}
					} else { // au dessus du scale, le click droit permet de
								// régler les unités
						final ArrayList<AbstractUnit> units = unitManager
								.getUnits();
						if (units != null && units.size() > 0) {
							JPopupMenu unitMenu = new JPopupMenu();
							for (int i = 0; i < units.size(); ++i) {
								final int index = i;
								JMenuItem item = new JMenuItem(units.get(i)
										.getName());
								item.addActionListener(new ActionListener() {

									@Override
									public void actionPerformed(ActionEvent e) {
										unitManager
												.setSelectedUnit((units
														.get(index)));
										// Repaint so the newly selected unit is drawn.
										repaint();
									}
								});
								unitMenu.add(item);
							}
							unitMenu.show(PaletteRenderer.this, e.getX(), e.getY());
						}
					}
				}
			}

			// y of the last press or handled drag event; delta is computed from it.
			int yDown = 0;

			@Override
			public void mousePressed(MouseEvent e) {
				yDown = e.getY();
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				IDrawable drawable = getTouchedDrawable(e);
				if (drawable != null) {
					// The hovered drawable's cursor shape also gates dragging below.
					PaletteRenderer.this.setCursor(drawable.getCursor());
					touched = drawable;
				}
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				// Drags act only while a hover has set the hand cursor and a drawable was hit.
				if (PaletteRenderer.this.getCursor() == java.awt.Cursor
						.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR)
						&& touched != null) {

					float delta = 0;

					// Delta is a fraction of the parent's height: 20 pixels down on a 200 pixel
					// gradient gives 0.1.
					delta = (float) (e.getY() - yDown)
							/ (float) touched.getDrawableParent().getOffset().height;

					getRenderer().mouseDragged(delta, touched);
					PaletteRenderer.this.repaint();
					// Resetting yDown makes each event pass only the movement since the previous
					// one.
					yDown = e.getY();
				}
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				int count = e.getClickCount();
				Color color = null;

				if (count == 2 && touched instanceof Cursor) {
					// Only a double click on a cursor opens the color chooser.
					if (((Cursor) touched).getIndex() == 0) {
						// Pre-selects the current first or last palette color in the chooser.
						color = getRenderer().getPalette().getFirst();
					}
					if (((Cursor) touched).getIndex() == (getRenderer()
							.getGraduation().length - 1))
						color = getRenderer().getPalette().getLast();
					color = JColorChooser.showDialog(PaletteRenderer.this,
							"Choose Background Color", color);

					// showDialog returns null on cancel, leaving the palette unchanged.
					if (color != null) {
						if (((Cursor) touched).getIndex() == 0) {
							getRenderer().getPalette().setFirst(color);
						}
						if (((Cursor) touched).getIndex() == (getRenderer()
								.getGraduation().length - 1))
							getRenderer().getPalette().setLast(color);
					}
				}
			}
		};
		addMouseListener(mouseAdapter);
		addMouseMotionListener(mouseAdapter);
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				if (PaletteRenderer.this.renderer == null)
					return;

				PaletteRenderer.this.updateChildLocalBound();
				PaletteRenderer.this.repaint();
			}
		});
		this.setPreferredSize(RENDERER_PREFERED_SIZE);
		setRenderer(renderer);
	}
	@Override
	public void Reset() {
		buildTree(drawBorder);
	}
	/**
	 * Called after tree builds, resizes, palette changes and resets; empty in this class, so a
	 * subclass can override it to lay out children at those points.
	 */
	protected void updateChildLocalBound() {
	}

	/**
	 * Component bounds moved to the origin, used as this root's offset.
	 */
	public Rectangle getLocalBounds() {
		Rectangle bounds = getBounds();
		bounds.y = 0;
		bounds.x = 0;
		return bounds;
	}

	public void setRenderer(IRenderer renderer) {
		// When switching renderers, the palette change listener is detached from the old
		// renderer's palette before a new one is made.
		if (this.renderer != renderer && listener != null)
			this.renderer.getPalette().removePaletteChangeListener(listener);
		this.renderer = renderer;
		if (renderer == null)
			return;

		listener = new Palette.PaletteChangeListener() {

			@Override
			public void paletteChanged(Palette.PaletteChangeEvent e) {
				updateChildLocalBound();
				PaletteRenderer.this.repaint();
				PaletteRenderer.this.revalidate();
			}
		};
		buildTree(drawBorder);
				
		this.getRenderer().getPalette().addPaletteChangeListener(listener);

		resetListener = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// Reset rebuilds the tree, so the cursors follow a reset palette's new min and
				// max.
				Reset();
				updateChildLocalBound();
				PaletteRenderer.this.repaint();
				PaletteRenderer.this.revalidate();
			}
		};
		this.getRenderer().getPalette().addResetListener(resetListener);

		getUnitManager().getSelectedUnit().setReference(
				this.getRenderer().getPalette().getDynamicMax());

		revalidate();
		repaint();
	}

	private IDrawable getTouchedDrawable(MouseEvent e) {
		for (IDrawable drawable : childs) {
			// The first root child that reports a hit wins; null means nothing is under the
			// pointer.
			IDrawable touched = drawable.checkMouse(e.getX(), e.getY());
			if (touched != null) {
				return touched;
			}
		}
		return null;
	}

	@Override
	public void paint(Graphics g) {
		for (IDrawable child : childs) {
			child.paint(g);
		}
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public void setPopupMenu(JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
	}

	public IRenderer getRenderer() {
		return renderer;
	}

	public void setPalette(Palette palette) {
		// Detaches the listeners from the current palette and re-attaches the same listener
		// objects to the new one; the drawable tree is not rebuilt here.
		removeListeners();
		this.getRenderer().setPalette(palette);
		this.getRenderer().getPalette().addPaletteChangeListener(listener);
		this.getRenderer().getPalette().addResetListener(resetListener);
		repaint();
		revalidate();
	}

	public UnitManager getUnitManager() {
		return unitManager;
	}

	public String getTitle() {
		return unitManager.getSelectedUnit().getUnit();
	}

	private final EventListenerList listenerList = new EventListenerList();

	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
	}

	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}

	public void removeListeners() {
		if (renderer != null) {
			renderer.getPalette().removePaletteChangeListener(listener);
			renderer.getPalette().removeResetListener(resetListener);

		}
	}

	@Override
	public ArrayList<IDrawable> getChilds() {
		return childs;
	}

	@Override
	public Rectangle getOffset() {
		return getLocalBounds();
	}

	/**
	 * This component is the tree's root: it has no parent and never reports itself as hit.
	 */
	@Override
	public IDrawable checkMouse(int x, int y) {
		return null;
	}

	@Override
	public void setParent(IDrawable drawable) {

	}

	@Override
	public IDrawable getDrawableParent() {

		return null;
	}

	public MouseAdapter getMouseAdapter() {
		return mouseAdapter;
	}

	/**
	 * Needs a PopupMenu set through setPopupMenu first; the action appears the next time the popup
	 * is built on a right click.
	 */
	public void addAction(IAction action) {
		((PopupMenu) popupMenu).getActions().add(action);
	}

	/**
	 * A list kept apart from the popup's own actions.
	 */
	public ArrayList<IAction> getAdditionalActions() {
		return additionalActions;
	}
}

package fr.m2m.panels;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.infobus.SwingPlugger;
import fr.m2m.application.EditorFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;

/**
 * Cette classe permet d'avoir un panneau qui accepte d'autres composants
 * (obtenus par dnd, ou ajoutés à la main)
 */
public class DndPanel
    extends JPanel
    implements MouseListener {

  /**
   * The fraction of the width or height that counts as an edge zone. It must stay below 0.5, or
   * the edge zones would overlap.
   */
  private final static double margin = 0.2;

  /**
   * listener pour action dans le cas ou on pilote cursor sur draOver
   */
  private DragSourceListener dragSourceListener;

  private static ImageIcon dndIconCenter;

  private static ImageIcon dndIconNorth;

  private static ImageIcon dndIconSouth;

  private static ImageIcon dndIconEast;

  private static ImageIcon dndIconWest;

  private static ImageIcon dndIconForbidden;

  private static Cursor oldCursor;

  private Point currentTargetLocation;

  private boolean customizeDragOverCursor;

  private static Cursor dragOverCursor_CENTER;

  private static Cursor dragOverCursor_NORTH;

  private static Cursor dragOverCursor_SOUTH;

  private static Cursor dragOverCursor_EAST;

  private static Cursor dragOverCursor_WEST;

  protected static Cursor dragOverCursor_FORBIDDEN;

  /**
   * position du curseur dans la cible en fin de glisser :
   */
  private int dropOrientation;

  /**
   * @param b ssi c'est à l'utilisateur (le programmeur) de piloter le menu curseur, autrement dit, de definir
   *            la methode {@link DndPanel#getDragOverCursor(int)}
   */
  public void setCustomizeDragOverCursor(boolean b) {
    // Only takes effect for drags that start or move after the call. It enables the cursor changes
    // on dragOver.
    customizeDragOverCursor = b;
  }

  /**
   * @return la ou des {@link javax.swing.SwingConstants} qui indique (usuellement) ou le drag&drop s'est fait dans la
   *         cible
   */
  public int getDropOrientation() {
    return dropOrientation;
  }

  /**
   * utilise par DnD : retourne qui est le composant genere par ce DnD
   */
  public DndPanel getDragSourceObject() {
    return this;
  }

  public DndPanel() {
    super();
    create();
  }

  private void create() {
    setLayout(new BorderLayout());
    // The "dragSourceObject" property maps to getDragSourceObject(), so a drag exports this panel
    // itself.
    setTransferHandler(new TransferHandler("dragSourceObject")); //$NON-NLS-1$

    new DropTarget(this, new DropTargetListener() {

      public void dragEnter(DropTargetDragEvent dtde) {
        if(dragSourceListener == null) {
          DragSource dragSource = DragSource.getDefaultDragSource();
          // The listener is added once per entry into the panel, on the shared default DragSource.
          // dragExit removes it, so it does not pile up while the drag moves around.
          dragSourceListener = new DragSourceAdapter() {
            public void dragEnter(DragSourceDragEvent dsde) {
              // oldCursor is static and shared by every DndPanel. It is only captured when empty,
              // so the cursor saved is the one from before any panel changed it.
              if(customizeDragOverCursor && oldCursor == null) {
                oldCursor = dsde.getDragSourceContext().getCursor();
              }
            }

            public void dragOver(DragSourceDragEvent dsde) {
              if(customizeDragOverCursor && currentTargetLocation != null) {
                // currentTargetLocation is only set by the drop target's dragOver, which only runs
                // when customizing is on. Before the first move over the panel it is null and the
                // cursor is left unchanged.
                Cursor cursor = getDragOverCursor(getOrientation(currentTargetLocation));
                dsde.getDragSourceContext().setCursor(cursor);
              }
            }

            public void dragExit(DragSourceEvent dse) {
              restoreOldCursor(dse.getDragSourceContext());
            }

            public void dragDropEnd(DragSourceDropEvent dsde) {
              restoreOldCursor(dsde.getDragSourceContext());
            }

            private void restoreOldCursor(DragSourceContext dragSourceContext) {
              // Clearing oldCursor after restoring it lets the next drag capture a fresh cursor.
              if(customizeDragOverCursor && oldCursor != null) {
                dragSourceContext.setCursor(oldCursor);
                oldCursor = null;
              }
            }
          };
          dragSource.addDragSourceListener(dragSourceListener);
        }
        // pas d'appel dans dragOver car c'est appelé a chaque bouger-souris !
        doDragEnter(dtde);
      }

      public void dragOver(DropTargetDragEvent dtde) {
        if(customizeDragOverCursor) {
          currentTargetLocation = dtde.getLocation();
        }
      }

      public void dropActionChanged(DropTargetDragEvent dtde) {
      }

      public void dragExit(DropTargetEvent dte) {
        if(dragSourceListener != null) {
          DragSource dragSource = DragSource.getDefaultDragSource();
          dragSource.removeDragSourceListener(dragSourceListener);
          dragSourceListener = null;
        }
      }

      public void drop(DropTargetDropEvent dtde) {
        // The orientation is stored before the transfer, so dropVeto and dropComplete can read it
        // with getDropOrientation().
        dropOrientation = getOrientation(dtde.getLocation());
        try {
          Component transferedData = getTransferedData(dtde, dropOrientation);
          if(transferedData != null) {
            // A panel dropped onto itself would end up added inside itself, so that drop is
            // rejected.
            if(transferedData == dtde.getDropTargetContext().getComponent()) {
              // un essai de se glisser sur soi meme !
              dtde.rejectDrop();
              return;
            }
            dtde.acceptDrop(TransferHandler.COPY_OR_MOVE);
            // The subclass adds the component before the drop is reported as successful.
            dropComplete(transferedData);
            dtde.dropComplete(true);
          }
          else {
            dtde.rejectDrop();
          }
          return;
        }
        catch(AppliException e) {
          // The exception is wrapped because the DropTargetListener methods cannot throw checked
          // exceptions.
          throw new AppliRuntimeException(e);
        }
      }

    });
  }

  /**
   * Retourne l'orientation ({@link SwingConstants}) ou le drop a eu lieu :
   * bords du panneau (marge de 20%) ou centre.
   */
  private int getOrientation(Point location) {
    // Splits the panel into five zones: a band of 20% of the width or height along each edge, and
    // the center. For a 100x50 panel, x < 20 is west and y < 10 is north. A point in both bands
    // goes to the nearer edge.
    Dimension dimension = getSize();
    double w = dimension.getWidth();
    double h = dimension.getHeight();
    double x = location.x;
    double y = location.y;
    double marginComplement = 1 - margin;

    // With a size of zero, x / w is NaN or infinite. NaN makes every comparison false, so the
    // result is CENTER.
    if(x / w < margin) {// W, NW, SW
      if(y / h < margin) {// et aussi N W
        // In the north-west corner, x and y are the pixel distances to the west and north edges.
        // The nearer edge wins, and a tie gives NORTH.
        if(x < y) {
          return SwingConstants.WEST;
        }
        return SwingConstants.NORTH;
      }
      if(y / h > marginComplement) {// et aussi S W
        // h - y is the distance to the south edge, so a tie in the south-west corner gives SOUTH.
        if(x < h - y) {
          return SwingConstants.WEST;
        }
        return SwingConstants.SOUTH;
      }
      return SwingConstants.WEST;
    }// end W, NW, SW
    if(x / w > marginComplement) {// E, NE, SE
      if(y / h < margin) {// et aussi N E
        if(w - x < y) {
          return SwingConstants.EAST;
        }
        return SwingConstants.NORTH;
      }
      if(y / h > marginComplement) {// et aussi S E
        if(w - x < (h - y)) {
          return SwingConstants.EAST;
        }
        return SwingConstants.SOUTH;
      }
      return SwingConstants.EAST;
    }// end E, NE, SE
    if(y / h < margin) {
      return SwingConstants.NORTH;
    }
    if(y / h > marginComplement) {
      return SwingConstants.SOUTH;
    }
    return SwingConstants.CENTER;
  }

  /**
   * On s'assure que l'objet reçu est bien un composant
   */
  private Component getTransferedData(DropTargetDropEvent dtde, int dropOrientation)
      throws AppliException {
    try {
      Transferable tr = dtde.getTransferable();
      //
      // Check if dropTarget supports some dataflavor
      //
      DataFlavor[] flavors = dtde.getCurrentDataFlavors();
      // With no flavor on offer, the drop is rejected through a null return.
      if(flavors == null || flavors.length < 1) {
        return null;
      }
      // Only the first flavor is read up front. It decides the factory and DndPanel cases.
      DataFlavor flavor = flavors[0];
      Object o = tr.getTransferData(flavor);
      Object editor = null;
      if(o instanceof EditorFactory) {
        EditorFactory factory = (EditorFactory)o;
        // The veto is checked before createEditor, so a refused drop never builds an editor.
        if(dropVeto(factory, dropOrientation)) {
          return null;
        }
        editor = factory.createEditor();
        if(editor == null) {
          return null;
        }
      }
      // Is false when o was not a factory, because editor is then still null.
      if(editor instanceof Component) {
        return (Component)editor;
      }
      if(flavor.getRepresentationClass().equals(fr.m2m.panels.DndPanel.class)) {
        return (Component)o;
      }
      // Fallback: takes the first flavor whose representation class is a Component, and reads its
      // data again.
      for(int i = 0; i < flavors.length; i++) {
        if(Component.class.isAssignableFrom(flavors[i].getRepresentationClass())) {
          return (Component)tr.getTransferData(flavors[i]);
        }
      }
      return null;
    }
    catch(IOException ioe) {
      throw new AppliException(ioe);
    }
    catch(UnsupportedFlavorException ufe) {
      throw new AppliException(ufe);
    }
  }

  /**
   * Possibilite donnee a une specialisation de ce panneau de refuser le drop
   * dans leur panneau en fonction de leurs propres criteres...
   * 
   * @param factory -
   *            le createur (factory) du composant accepte par le panneau
   * @param dropOrientation -
   *            l'orientation du drop
   */
  protected boolean dropVeto(EditorFactory factory, int dropOrientation)
      throws AppliException {
    return false;
  }

  /**
   * Appele apres un drop accepte, a redefinir pour ajouter le composant recu.
   * 
   * @param transferedData -
   *            le composant recu
   */
  protected void dropComplete(Component transferedData)
      throws AppliException {
  }

  protected SwingPlugger swingPlugger;

  /**
   * INFOBUS : on parcours tous les composants avec le {@link SwingPlugger}
   * puis on le demarre.
   */
  public void plugContainer()
      throws AppliException {
    // Reuses the existing plugger, so calling this again only traverses and starts it again.
    if(swingPlugger == null) {
      swingPlugger = new SwingPlugger();
    }
    swingPlugger.traverse(this);
    swingPlugger.start();
  }

  /**
   * INFOBUS : arrete le {@link SwingPlugger} lors de la destruction d'un
   * container.
   */
  public void unplugContainer()
      throws AppliException {
    if(swingPlugger == null) {
      return; // si jamais plugé !
    }
    swingPlugger.stop();
    // Setting the plugger to null lets a later plugContainer create a new one, and makes a second
    // unplug do nothing.
    swingPlugger = null;
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
    TransferHandler handler = getTransferHandler();
    if(handler == null) {
      return;
    }
    // A drag starts from any mouse press. The panel only receives presses if it is registered as
    // its own MouseListener, which this class does not do.
    handler.exportAsDrag(this, e, TransferHandler.COPY);
  }

  public void destroy() {
    empty();
  }

  /**
   * Vide le panneau et debranche le {@link SwingPlugger}.
   */
  protected void empty() {
    // The children are removed before unplugging. Any error from unplugging is handled locally, so
    // update() still runs.
    removeAll();
    try {
      unplugContainer();
    }
    catch(AppliException e) {
      e.process();
    }
    update();
  }

  /**
   * Methode appelée lorsqu'un élément entre dans le panneau
   */
  protected void doDragEnter(DropTargetDragEvent dtde) {
  }

  public void update() {
    // After adding or removing children, validate lays them out again and repaint redraws them.
    validate();
    repaint();
  }

  /**
   * Appele lors d'un dragOver
   * 
   * @return un curseur particulier en fonction de la position du curseur
   */
  protected Cursor getDragOverCursor(int orientation) {
    // The cursors are static and built lazily once, on the first dragOver that has customizing on.
    if(dragOverCursor_CENTER == null) {
      createCustomizedCursors();
    }
    Cursor cursor = null;
    switch(orientation) {
    case SwingConstants.CENTER:
      cursor = dragOverCursor_CENTER;
      break;
    case SwingConstants.NORTH:
      cursor = dragOverCursor_NORTH;
      break;
    case SwingConstants.EAST:
      cursor = dragOverCursor_EAST;
      break;
    case SwingConstants.SOUTH:
      cursor = dragOverCursor_SOUTH;
      break;
    case SwingConstants.WEST:
      cursor = dragOverCursor_WEST;
      break;
    default:
      // getOrientation only returns the five constants handled above.
      throw new IllegalStateException("unexpected orientation : " + orientation);
    }
    // Falls back to the default cursor if a subclass leaves a cursor null.
    if(cursor == null) {
      cursor = Cursor.getDefaultCursor();
    }
    return cursor;
  }

  private void loadIcons() {
    // deja charges ?
    if(dndIconCenter != null) {
      // The icons are static, so they are loaded only once for all panels. A missing resource
      // leaves its icon null.
      return;
    }
    ClassLoader cl = getClass().getClassLoader();
    String resourcePath = "fr/m2m/images/";
    URL url = cl.getResource(resourcePath + "dndCenter.gif");
    if(url != null) {
      dndIconCenter = new ImageIcon(url);
    }
    url = cl.getResource(resourcePath + "dndNorth.gif");
    if(url != null) {
      dndIconNorth = new ImageIcon(url);
    }
    url = cl.getResource(resourcePath + "dndSouth.gif");
    if(url != null) {
      dndIconSouth = new ImageIcon(url);
    }
    url = cl.getResource(resourcePath + "dndEast.gif");
    if(url != null) {
      dndIconEast = new ImageIcon(url);
    }
    url = cl.getResource(resourcePath + "dndWest.gif");
    if(url != null) {
      dndIconWest = new ImageIcon(url);
    }
    url = cl.getResource(resourcePath + "dndForbidden.gif");
    if(url != null) {
      dndIconForbidden = new ImageIcon(url);
    }
  }

  private void createCustomizedCursors() {
    loadIcons();
    Toolkit tk = Toolkit.getDefaultToolkit();
    // The hot spot is placed on the edge that the arrow in the icon points to, inside a 32x32
    // cursor image.
    int size = 32;
    Point hotSpot = null;
    hotSpot = new Point(size / 2, size / 2);
    // Needs every icon to be loaded: a missing gif makes getImage fail here.
    dragOverCursor_CENTER = tk.createCustomCursor(dndIconCenter.getImage(),
        hotSpot, "dragOverCursor_CENTER");
    hotSpot = new Point(size / 2, 0);
    dragOverCursor_NORTH = tk.createCustomCursor(dndIconNorth.getImage(),
        hotSpot, "dragOverCursor_NORTH");
    hotSpot = new Point(size / 2, size - 1);
    dragOverCursor_SOUTH = tk.createCustomCursor(dndIconSouth.getImage(),
        hotSpot, "dragOverCursor_SOUTH");
    hotSpot = new Point(size - 1, size / 2);
    dragOverCursor_EAST = tk.createCustomCursor(dndIconEast.getImage(),
        hotSpot, "dragOverCursor_EAST");
    hotSpot = new Point(0, size / 2);
    dragOverCursor_WEST = tk.createCustomCursor(dndIconWest.getImage(),
        hotSpot, "dragOverCursor_WEST");
    hotSpot = new Point(size / 2, size / 2);
    dragOverCursor_FORBIDDEN = tk.createCustomCursor(dndIconForbidden
        .getImage(), hotSpot, "dragOverCursor_FORBIDDEN");
  }
}

/*
 * Computes screen geometry across the local graphics devices and uses it to move, size and cycle
 * windows between screens. A screen index is the first device whose bounds contain the center of a
 * window or rectangle, with 0 as the fallback. Usable bounds subtract the toolkit's screen insets
 * only on the default screen. setNextScreen and the maximize methods build on these lookups, and
 * the maximize methods run their work through ThreadTools.tryRunAndWait. The two flip methods
 * cycle a MonitorDebug console's visibility and size; the second one steps through EtatDisplay
 * next to the consoles control window.
 */
package fr.m2m.lib.tools.m2mdialog;

import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ThreadTools;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugConsole;
import fr.m2m.lib.tools.monitordebug.MonitorDebugConsolesControl;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JFrame;

/**
 * Gestion d'écrans.
 */
public class M2mDialogWindows
{
  /**
   * état d'affichage
   */
  static enum EtatDisplay 
  {
    NoDisplay,
    NormalDisplay,
    ExtendedDisplay;
    
    /**
     * Cycles NoDisplay to NormalDisplay to ExtendedDisplay and back to NoDisplay; null gives
     * NormalDisplay.
     */
    public static EtatDisplay getNext(EtatDisplay v)
    {
      if ( v == NoDisplay )
        return NormalDisplay;
      if ( v == NormalDisplay )
        return ExtendedDisplay;
      if ( v == ExtendedDisplay )
        return NoDisplay;
      return NormalDisplay;
    }
  }
  
  /**
   * The device count is the bound for the index-based methods below.
   */
  public static int getScreenLength()
  {
    GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] devices = gEnv.getScreenDevices();
    return devices.length;
  }

  /*
   * Complete bounds
   */

  /**
   * Taille totale de l'écran
   * @param gConf
   * @return
   */
  public static Rectangle getRectangleScreen(GraphicsConfiguration gConf)
  {
    Rectangle r = new Rectangle();
    r = gConf.getBounds();
    return r;
  }
  
  /**
   * Attention, ne prend pas en compte la barre des tache,
   * utilise plutot getRectangleScreenUsable
   * @param index
   * @return
   */
  public static Rectangle getRectangleScreen(int index)
  {
    Rectangle r;
    GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] devices = gEnv.getScreenDevices();
    
    r = new Rectangle();
    // Only an index below the device count is looked up; an index at or past it gives an empty
    // rectangle at 0,0.
    if ( index < devices.length )
    {
      r = devices[index].getDefaultConfiguration().getBounds();
    }
    return r;
  }

  /*
   * Usable bounds
   */
  
  /**
   * Taille utilisable de l'écran, prend en compte la barre des taches
   * @param gConf
   * @return
   */
  public static Rectangle getRectangleScreenUsable(GraphicsConfiguration gConf)
  {
    Rectangle r = gConf.getBounds();
    Insets m = Toolkit.getDefaultToolkit().getScreenInsets(gConf);
    
    // Insets are removed only when the center of these bounds lies on the default screen; for
    // example, 0,0,1920x1080 with a 40-pixel bottom inset becomes 0,0,1920x1040.
    int ir = getIndexScreen( r );
    int iw = getIndexScreenDefault();
    if ( ir == iw )
    {
      r.x += m.left;
      r.y += m.top;
      r.width -= m.left + m.right;
      r.height -= m.top + m.bottom;
    }
    return r;
  }
  
  /**
   * Idem que getRectangleScreen(),  prend en compte la barre des tache,
   * et ceci en prenant en compte la barre uniquement si la fenetre est sur l'écran
   * par défaut
   * @return
   */
  public static Rectangle getRectangleScreenUsable(int index)
  {
    Rectangle r;
    GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] devices = gEnv.getScreenDevices();
    
    r = new Rectangle();
    if ( index < devices.length )
    {
      r = devices[index].getDefaultConfiguration().getBounds();
      
      Insets m = Toolkit.getDefaultToolkit().getScreenInsets(devices[index].getDefaultConfiguration());
      // take only if default screen
      if ( index == getIndexScreenDefault())
      {
        r.x += m.left;
        r.y += m.top;
        r.width -= m.left + m.right;
        r.height -= m.top + m.bottom;
      }      
    }
    return r;
  }
  
  
  /**
   * numéro d'écran par défaut
   * @return
   */
  public static int getIndexScreenDefault()
  {
    GraphicsConfiguration gconf = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
    // The default device is mapped back to an index through its center, so with a single screen
    // the result is 0.
    return getIndexScreen(gconf.getBounds());
  }
  
  /**
   * Index en fonction de la position de la frame
   * @param win
   * @return
   */
  public static int getIndexScreen(Window win)
  {
    GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] devices = gEnv.getScreenDevices();
    
    // With fewer than two devices the answer is 0 without reading win.
    if ( devices.length < 2 )
      return 0;
    
    Point p = win.getLocation();
    Dimension d = win.getSize();
    
    // Uses the window's center, so a window at 1800,100 sized 400x300 has its center at 2000,250
    // and falls on a screen starting at x 1920.
    p.x += d.width / 2;
    p.y += d.height / 2;
    
    for( int s = 0; s < devices.length; s ++ )
    {
      GraphicsDevice dev = devices[s];
      Rectangle r = dev.getDefaultConfiguration().getBounds();
      if ( r.contains(p) )
        return s;
    }
    // A center outside every screen, such as a window dragged off all displays, falls back to
    // screen 0.
    return 0;
  }
  
  /**
   * Same center lookup as the Window overload, for callers that hold bounds rather than a window.
   */
  public static int getIndexScreen(Rectangle app)
  {
    GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] devices = gEnv.getScreenDevices();
    
    if ( devices.length < 2 )
      return 0;
    
    Point p = app.getLocation();
    Dimension d = app.getSize();
    
    p.x += d.width / 2;
    p.y += d.height / 2;
    
    for( int s = 0; s < devices.length; s ++ )
    {
      GraphicsDevice dev = devices[s];
      Rectangle r = dev.getDefaultConfiguration().getBounds();
      if ( r.contains(p) )
        return s;
    }
    return 0;
  }

  
  /**
   * Moves win to the next screen in device order, wrapping to 0, and keeps its offset from the
   * usable top-left corner.
   */
  public static void setNextScreen(Window win)
  {
    GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] devices = gEnv.getScreenDevices();

    if ( devices.length < 2 )
      return;
    
    if ( win == null )
      return;
    
    /*
     * iconifiée : rien à faire ;
     * sinon on repasse en état normal le temps du déplacement,
     * la position reste fixe par rapport aux écrans
     */
    JFrame winFrame = null;
    // Holds the frame's extended state so it can be restored after the move; it stays NORMAL for
    // windows that are not JFrames.
    int state = Frame.NORMAL;
    
    if ( win instanceof JFrame )
    {
      winFrame = (JFrame) win;
      if ( winFrame.getExtendedState() == Frame.ICONIFIED )
        return;
      
      if ( winFrame.getExtendedState() != Frame.NORMAL )
      {
        state = winFrame.getExtendedState();
        // A maximized frame is set back to normal so setLocation moves its normal bounds; the
        // state is put back at the end.
        winFrame.setExtendedState(Frame.NORMAL);
      }
    }

    Point p = win.getLocation();
    win.getSize();

    
    // accroché  à l'écran => l'écran part de 0 pour le current screen
    // repositionner pour que ca parte de place sur tout
    // et replacé en fonction du prochain écran
    
    int s = getIndexScreen(win);
    // Example: a window at 2100,50 on screen 1, whose usable area starts at 1920,0, has offset
    // 180,50; if the next screen is 0 with usable origin 0,40, the new location is 180,90.
    Rectangle r = getRectangleScreenUsable(s);
    p.x -= r.x;
    p.y -= r.y;
    
    int n = s + 1;
    if ( n >= devices.length )
      n = 0;
    r = getRectangleScreenUsable(n);
    p.x += r.x;
    p.y += r.y;
    
    win.setLocation(p);
    
    if ( winFrame != null )
    {
      if ( state != Frame.NORMAL )
      {
        winFrame.setExtendedState(state);
      }
    }
  }
  
  /**
   * La fenetre est affichée maximisée  au vue des écrans 
   * @param win
   */
  public static void maximizeOnScreen(final Window win)
  {
    // Waits for the Runnable through tryRunAndWait, so the window is shown and sized when this
    // returns.
    if ( win == null )
      return;
    
    ThreadTools.tryRunAndWait(new Runnable()
    {
      @Override
      public void run()
      {
        win.setVisible(true);
        
        JFrame winFrame = null;
        
        if ( win instanceof JFrame )
        {
          winFrame = (JFrame) win;
          // A JFrame is maximized through its extended state; any other window gets the full
          // bounds of the screen holding its center, with insets not removed.
          winFrame.setExtendedState(Frame.MAXIMIZED_BOTH);
        }
        else
        {
          GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
          GraphicsDevice[] devices = gEnv.getScreenDevices();

          win.getLocation();
          win.getSize();
          
          int s = getIndexScreen(win);
          
          Rectangle r = devices[s].getDefaultConfiguration().getBounds();
          
          win.setLocation(r.x, r.y);
          win.setSize(r.width, r.height);
        }
      }
    });
  }
  
  /**
   * Gives win the main application frame's bounds when both share a screen; otherwise it falls
   * back to maximizeOnScreen.
   */
  public static void maximizeOnApplicationFrame(final Window win)
  {
    if ( win == null )
      return;
    
    ThreadTools.tryRunAndWait(new Runnable()
    {
      @Override
      public void run()
      {
        win.setVisible(true);

        int idxBase = 0;
        int idxWin = getIndexScreen(win);
        // The main component is cast to Frame; if it is null, idxBase stays 0, and a window on
        // screen 0 is then only shown, not resized.
        Frame frameBase = (Frame) ApplicationServer.getInstance().getMainComponent();
        if ( frameBase != null )
          idxBase = getIndexScreen(frameBase.getBounds());
        
        if ( idxBase != idxWin )
        {
          maximizeOnScreen(win);
          return;
        }
        
        if ( frameBase != null )
        {
          Rectangle r = frameBase.getBounds();
          win.setBounds(r);
        }
      }
    });
  }
  
  
  /**
   * Returns the usable area of winBase's screen, shortened by winBase's height with the top edge
   * kept: usable 0,0,1920x1040 and a base 300 high give 0,0,1920x740. win is only checked for
   * null.
   */
  public static Rectangle getMaximizeWithAnotherFrame(Window win, Window winBase)
  {
    if ( win == null )
      return null;
    
    int idxSreen = getIndexScreen(winBase);
    Rectangle recBase = winBase.getBounds();
    
    Rectangle recScreen = getRectangleScreenUsable(idxSreen);

    Rectangle recUsable = new Rectangle();
    
    recUsable.x = recScreen.x;
    recUsable.width = recScreen.width;
    
    recUsable.y = recScreen.y;
    recUsable.height = recScreen.height - recBase.height;
    
    return recUsable;
  }
  
  
  /**
   * 
   * @param monitor
   * @param useIconifed  - iconified alowed
   */
  public static void flipWindowsMonitorDebugBasic(MonitorDebug monitor, boolean useIconifed)
  {
    // Cycle: a hidden console is shown, iconified becomes normal, normal becomes maximized, and
    // maximized becomes hidden, iconified if useIconifed and normal otherwise.
    MonitorDebugConsole console = monitor.getConsole();
    
    if ( console.getWindow() == null )
    {
       // A console without a window is only shown on this call; cycling starts on the next call.
       console.show();
       return;
    }
    
    int state = console.getExtendedState();
    boolean visible = console.isVisible();
    
    if ( ! visible )
    {
      visible = true;
      if ( state == JFrame.ICONIFIED )
        state = JFrame.NORMAL;
    }
    else if ( state == JFrame.ICONIFIED )
      state = JFrame.NORMAL;
    else if ( state == JFrame.NORMAL )
      state = JFrame.MAXIMIZED_BOTH;
    else if ( state == JFrame.MAXIMIZED_BOTH )
    {
      visible = false;
      if ( useIconifed )
        state = JFrame.ICONIFIED;
      else
        state = JFrame.NORMAL;
    }
    else
      state = JFrame.NORMAL;
    

    // Only values that changed are applied, so an unchanged state or visibility triggers no call.
    if ( state != console.getExtendedState() )
      console.setExtendedState(state);
               
    
    if ( visible != console.isVisible() )
    {
      if ( visible )
        console.show();
      else
        console.hide();
    }
  }
  


/**
 * change la fenetre de monitorDebug, en utilisant la fenetre principal,
 * point de reperage
 * @param monitor
 * @param lastFocus
 */
 public static Window flipWindowsMonitorDebugMain(MonitorDebug monitor, Window lastFocus)
  {
    MonitorDebugConsole console = monitor.getConsole();
    
    // With no window yet, the first call only creates and shows the console and returns its new
    // window.
    if ( console.getWindow() == null )
    {
       console.show();
       return console.getWindow();
    }

    MonitorDebugConsolesControl control = MonitorDebugConsolesControl.getInstance();
    int stateCur = console.getExtendedState();
    boolean visibleCur = console.isVisible();
    // Records whether the console had focus, so focus is requested again once it is shown in the
    // next state.
    boolean focusCur = console.getWindow() == lastFocus;
    
    // The current state is derived: hidden or iconified is NoDisplay, bounds equal to the extended
    // rectangle are ExtendedDisplay, and anything else is NormalDisplay.
    EtatDisplay etatCur = EtatDisplay.NoDisplay; 
    if ( visibleCur )
    {
      if ( stateCur != JFrame.ICONIFIED )
      {
        Rectangle r = console.getWindow().getBounds();
        Rectangle recMaxi;
        
        recMaxi = getMaximizeWithAnotherFrame(console.getWindow(), control.getWindow());
        if ( r.equals(recMaxi))
          etatCur = EtatDisplay.ExtendedDisplay;
        else
          etatCur = EtatDisplay.NormalDisplay;
      }
    }
    // mémoriser les coordonnées si l'état est normales
    if ( etatCur == EtatDisplay.NormalDisplay )
    {
      // Normal bounds are saved before leaving NormalDisplay, so a later return to NormalDisplay
      // restores them.
      console.setPreferredBounds(console.getWindow().getBounds());
    }
            
    // on passe au uivant
    EtatDisplay etatNew = EtatDisplay.getNext(etatCur);
    if ( etatNew == EtatDisplay.NoDisplay )
    {
      console.getWindow().setVisible(false);
    }
    else if ( etatNew == EtatDisplay.NormalDisplay )
    {
      
      // repasse en état normal puis reprend les coordonnées mémorisées
      console.setExtendedState(JFrame.NORMAL);
      // Without saved bounds the window keeps its current bounds.
      if ( console.getPreferredBounds() != null )
        console.getWindow().setBounds(console.getPreferredBounds());
      
      console.getWindow().setVisible(true);
      if ( focusCur )
        console.getWindow().requestFocus();
    }
    else if ( etatNew == EtatDisplay.ExtendedDisplay )
    {
      // Reset to normal before setBounds so the extended rectangle applies to the frame's normal
      // bounds rather than a maximized state.
      console.setExtendedState(JFrame.NORMAL);
      console.getWindow().setVisible(true);
      Rectangle rec;
      
      rec = getMaximizeWithAnotherFrame(console.getWindow(), control.getWindow());
      console.getWindow().setBounds(rec);

      if ( focusCur )
        console.getWindow().requestFocus();
    }

    // Returns the console window so the caller can pass it back as lastFocus on the next flip.
    return console.getWindow();
  }
  
}

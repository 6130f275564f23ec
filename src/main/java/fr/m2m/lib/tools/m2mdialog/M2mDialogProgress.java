package fr.m2m.lib.tools.m2mdialog;

import fr.m2m.lib.java.lang.Boolref;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ThreadTools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * ouvreur d'un dialog de progression,
 * <p>
 * à piloter depuis une thread autre que celle d'AWT ;
 * le dialog s'ouvre tout seul à la première progression.
 */
public class M2mDialogProgress
{
  protected PaneDialog dialog;
  
  private boolean runClosed;
  
  private Boolref running = new Boolref(true);
  
  private Boolref stopWanted = new Boolref(false);

  private static final int MIN = 0;
  private static final int MAX = 1000;
    
  private class PaneDialog
    extends M2mDialog
  {
    /** barre de progression */
    protected JProgressBar barreProgress;

    /** note affichée devant la barre */
    protected String note = "";
    
    /** mode indéterminé  */
    private boolean indeterminate;

    /** avec bouton d'annulation */
    private boolean buttonCancel;
    
    /** courant */
    private double currentProgress;
    
    /** progression par étape */
    private double stepProgress;
    
    /** action sur annulation */
    private ActionListener actionOnCancel;
    
    /** message créé et en place ds le dialog */
    private final AtomicBoolean messageCreated = new AtomicBoolean(false);
    
    /** 
     * contruction du dialog
     */
    public PaneDialog()
    {
      super(true);
    }

    /**
     * {@inheritDoc}
     * <p>
     * construit l'interface note + barre + [bouton d'annulation]
     */
    @Override
    protected Component getMessage()
    {
      JPanel pan = new JPanel(new FlowLayout(FlowLayout.RIGHT));

      JLabel labelNote = new JLabel(note);
      pan.add(labelNote);

      barreProgress = new JProgressBar(JProgressBar.HORIZONTAL, MIN, MAX);
      barreProgress.setIndeterminate(indeterminate);
      barreProgress.setPreferredSize(new Dimension(200,16));
      pan.add(barreProgress);
      
      if ( buttonCancel )
      {
        JButton button = new JButton("Cancel");
        button.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent e)
          {
            // Cancel marks the dialog as closed, stops running and raises stopWanted, so the
            // working thread can see the interruption through isStopWanted.
            runClosed = true;
            running.set(false);
            stopWanted.set(true);
            if ( actionOnCancel != null )
              actionOnCancel.actionPerformed(new ActionEvent(M2mDialogProgress.this, -1, "cancel"));
            PaneDialog.this.close();
          }
        });
        pan.add(button);
      }
      
      messageCreated.set(true);
      
      return pan;
    }

    public void setNote(String note)
    {
      this.note = note;
    }
  }
  
  /**
   * contruction du dialog
   */
  public M2mDialogProgress()
  {
    // Building the dialog on the AWT thread is refused; the worker drives it and updates are
    // passed to the AWT thread through runLater.
    checkNoAWTThread();
    
    dialog = new PaneDialog();
    dialog.setResizable(false);
    dialog.setEnableToClose(false);
    dialog.setIconifiedOnClose(false);
    dialog.setActionOpenClose(null, new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // Closing the window by any means ends the run, so the next progress call returns without
        // reopening it.
        runClosed = true;
        running.set(false);
      }
    });
  }

  public M2mDialogProgress(String title, Object message, String note)
  {
    this();
    dialog.setTitle(title);
    dialog.setNote(note);
  }
  
  /**
   * passer en mode indéterminé 
   * @param b
   */
  public void setIndeterminate(boolean b)
  {
    dialog.indeterminate = b;
  }
  
  /**
   * indéterminé 
   * @return
   */
  public boolean getIndeterminate()
  {
    return dialog.indeterminate;
  }
  
  /**
   * move the step length <br>
   * run by the process that does work <br>
   * for no step oriented, change indeterminate value and/or change note texte
   * @param stepLength - slice by total value
   */
  public void setStepValue(int stepLength)
  {
    if ( stepLength < 1 )
       throw new RuntimeException("no valid step");

    // A step is 1/stepLength of the bar, so stepLength 4 gives 0.25 per nextStep and four calls
    // reach 1.0.
    dialog.stepProgress = 1.0 / (double) stepLength;
  }
  
  /**
   * run by th process that does work
   */
  public void nextStep()
  {
    // Only setStepValue makes stepProgress non-zero, so it must be called first.
    if ( dialog.stepProgress == 0 )
      throw new RuntimeException("step is null");
    
    setProgress( dialog.currentProgress + dialog.stepProgress );
  }
  
  /**
   * progression actuelle
   * @return
   */
  public double getProgress()
  {
    return dialog.currentProgress;
  }

  /**
   * dialog ouvert
   * @return
   */
  public boolean isRunning()
  {
    return running.get();
  }
  
  /**
   * remplace le boolref indiquant que le dialog tourne
   * @param running - running 
   */
  public void setRunning(Boolref running)
  {
    // Replaces the shared flag; the close listener and Cancel then set the new object, not the old
    // one.
    this.running = running;
  }
  
  /**
   * boolref indiquant que le dialog tourne
   * @return
   */
  public Boolref getRunning()
  {
    return running;
  }

  /**
   * déclarer ou non le bouton d'évènement
   * @param b
   */
  public void setButtonCancel(boolean b)
  {
    dialog.buttonCancel = b;
  }

  /**
   * déclarer ou non le bouton d'évènement
   * @return
   */
  public boolean getButtonCancel()
  {
    return dialog.buttonCancel;
  }
  
  /**
   * {@link Boolref} 
   * indiquant que la routine souhaite interuption
   * @param stopWanted
   */
  public void setStopWanted(Boolref stopWanted)
  {
    this.stopWanted = stopWanted;
  }

  /**
   * etat intéruption
   * @return
   */
  public Boolref getStopWanted()
  {
    return stopWanted;
  }

  /**
   * etat intéruption
   * @return
   */
  public Boolean isStopWanted()
  {
    return stopWanted.get();
  }

  /**
   * action en cas de appuis sur le bouton cancel.
   * Active aussi le bouton
   * @param actionOnCancel
   */
  public void setActionOnCancel(ActionListener actionOnCancel)
  {
    dialog.actionOnCancel = actionOnCancel;
    // A non-null action turns the Cancel button on; this must run before the first progress, since
    // the panel is built only once.
    setButtonCancel( actionOnCancel != null );
  }
  

  protected void checkNoAWTThread()
  {
    if ( SwingUtilities.isEventDispatchThread() )
      throw new RuntimeException("not running on AWT thread");
  }

  /**
   * lance doRun plus tard via {@link ThreadTools}
   * @param doRun
   */
  public void runLater(final Runnable doRun)
  {
    ThreadTools.tryRunLater(doRun);
  }
  
  /**
   * verifie que l'on peut réellement ouvrir,
   *   ouvre tout seul la dialog
   * @return
   */
  protected boolean isShowValided()
  {
    boolean mustShow = false;
    
    checkNoAWTThread();

    // The window check is done under the dialog lock, but show() is called outside it; show()
    // checks again on the queued task, so a second open cannot happen.
    synchronized(dialog)
    {
      if ( runClosed )
        return false;
      
      if ( dialog.getWindow() == null )
        mustShow = true;
    }
    
    if ( mustShow )
       show();
    
    return true;
  }
  
  /**
   * ouvre le dialog
   */
  public void show()
  {
    checkNoAWTThread();
    runLater(new Runnable()
    {
      @Override
      public void run()
      {
        boolean modal = true;
        
        // Checks again here because close() or a cancel may have run between queuing this task and
        // running it.
        synchronized(dialog)
        {
          if ( runClosed )
            return;
          
          if ( dialog.getWindow() != null )
            return;
        }

        // With the monitorDebug option the dialog is opened non-modal, so other windows stay
        // usable.
        if ( ApplicationServer.getInstance().isOptionDefined("monitorDebug") )
          modal = false;

        dialog.showInternalAWT(modal);
      }
    });
  }


  

  /**
   * change une valeur <br>
   * utilisable par n'importe qu'elle thread hors AWT
   * @param p
   */
  public void setProgress(final double p)
  {
    // Opens the dialog on the first call; returns false once it was closed or cancelled, so later
    // progress is dropped.
    if ( ! isShowValided() )
      return;
    
    // currentProgress keeps the clamped fraction, 0.4567, so that tiny steps still add up, also
    // while the bar is not built yet.
    dialog.currentProgress = Math.max(0.0, Math.min(1.0, p));
    
    // Skips the bar update until getMessage has built barreProgress, because the first show is
    // queued and barreProgress is still null until then.
    if ( ! dialog.messageCreated.get() )
      return;
    
    // Scales p from 0..1 to the bar range 0..1000 and clamps, so 0.4567 gives 457 and 1.2 gives
    // 1000.
    int v = (int) Math.round(p * (double) 1000);
    if ( v < 0 )
      v = 0;
    if ( v > 1000 )
      v = 1000;
    
    final int vv = v;
    
    runLater(new Runnable()
    {
      @Override
      public void run()
      {
        dialog.barreProgress.setValue(vv);
      }
    });
  }

  /**
   * close dialog<br>
   */
  public void close()
  {
    // Set before the thread check so setProgress stops reopening the dialog even when close
    // throws.
    runClosed = true;
    checkNoAWTThread();
    runLater(new Runnable()
    {
      @Override
      public void run()
      {
        dialog.close();
      }
    });
  }
}

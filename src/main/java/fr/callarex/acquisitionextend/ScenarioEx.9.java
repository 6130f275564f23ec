package fr.callarex.acquisitionextend;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.platform.win32.WinUser;
import com.sun.jna.win32.StdCallLibrary;
import fr.pelnenia.civa.remoting.beans.CivaRemotingMBean;
import fr.pelnenia.civa.remoting.data.OpenFileResult;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.IUpdateAcquiViaTrigger;
import fr.m2m.multi2000.sequencer.StopEndAuto;
import fr.m2m.multi2000.sequencer.ThreadUpdateModel;
import fr.callarex.acquisition.Scenario;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontroleextend.AcqCharge;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
* <p>Modification : ajout dans la classe scénario d'un evenement indiquant
* la fin des post traitements
* </p>
* <br>
*    <li>mise en place de la trigger step fast dans le scénario</li>
*/

public class ScenarioEx extends Scenario implements PropertyChangeListener,StopEndAuto,IUpdateAcquiViaTrigger
{
  public static final DresourceBundle res = DresourceBundle.getBundle(ScenarioEx.class);

  private ArrayList acqPostTreatmentsDoneListeners;

  private static boolean civaAnalyseAvailable = false;

  

  
  public void setHasTriggerStepFast(boolean b) throws PropertyVetoException
  {
    super.setHasTriggerStepFast(b);
    if(b)
    {
      try
      {
        M2kData m = M2kData.getM2kData(this);
        if(m!=null)
        {
          // The casts assume the extended configuration classes; any failure in this block, the
          // casts included, is swallowed by the empty catch.
          ReglagesUsEx regUS = (ReglagesUsEx)((ConfigurationDeControleEx)m.getConfigurationDeControle()).getReglageActif();
          if(regUS!=null)
          {
            // The limit value of the charge at index 2 becomes the trigger step when fast step is
            // switched on.
            AcqCharge chargeSpeed = regUS.getChecker().getAcqCharge(2);
            float dataRangeMin = (float)chargeSpeed.getLimitValue();
            setTriggerStep(dataRangeMin);
          }              
        }
        // Reached even when no data or active setting is found, so switching fast step on always
        // disables manual trigger step entry unless an exception occurs first.
        setTriggerStepEnabled(false);
      }
      catch(Exception e)
      {
      }
      
    }
    else
      setTriggerStepEnabled(true);
  }
  
  public boolean getTriggerStepEnabled()
  {
    // The step is locked only when fast step is on and the trigger source is 0.
    if(getHasTriggerStepFast() && (getTriggerSource() == 0))
      return false;
    return true;     
  }

  /**
   * Indique si le trigger step fast peut être visible
   */
  public boolean getTriggerStepFastVisible()
  {
    if(getTriggerSource() == 0)
      return true;
    return false;     
  }

  
  // Evenement de notification de fin traitement apres acquisition
  public void addAcqPostTreatmentsDoneListener(AcqPostTreatmentsDoneListener listener)
  {
    if(acqPostTreatmentsDoneListeners==null)
      acqPostTreatmentsDoneListeners = new ArrayList();
    acqPostTreatmentsDoneListeners.add(listener);
  }

  public void removeAcqPostTreatmentsDoneListener(AcqPostTreatmentsDoneListener listener)
  {
    if(acqPostTreatmentsDoneListeners==null)
      return;
    int size = acqPostTreatmentsDoneListeners.size();
    if(size<1)
      return;
    AcqPostTreatmentsDoneListener l = null;
    // Iterates backwards so that removing an element does not shift the entries still to be
    // visited; every occurrence of the same instance is removed.
    for(int i=size-1;i>=0;i--)
    {
      l = (AcqPostTreatmentsDoneListener)this.acqPostTreatmentsDoneListeners.get(i);
      if(l==listener)
          acqPostTreatmentsDoneListeners.remove(l);
    }
  }

  public void removeAcqPostTreatmentsDoneListeners()
  {
    if(acqPostTreatmentsDoneListeners==null)
      return;
    int size = acqPostTreatmentsDoneListeners.size();
    if(size<1)
      return;
    AcqPostTreatmentsDoneListener l = null;
    for(int i=size-1;i>=0;i--)
    {
      l = (AcqPostTreatmentsDoneListener)this.acqPostTreatmentsDoneListeners.get(i);
      acqPostTreatmentsDoneListeners.remove(l);
    }
    // The list is dropped after clearing, so a later add starts a new one.
    acqPostTreatmentsDoneListeners = null;
  }


  private void notifyAcqPostTreatmentsDone() throws AppliException
  {
    if(acqPostTreatmentsDoneListeners==null)
      return;
    // Notification stops at the first listener that throws AppliException; the ones after it are
    // not called.
    Iterator iterator = this.acqPostTreatmentsDoneListeners.iterator();
    while(iterator.hasNext())
      ((AcqPostTreatmentsDoneListener) iterator.next()).acqPostTreatmentsDone();
  }

  private void updateScanningTypeEnabled()
  {
    try
    {
      boolean isScanningTypeEnabled = false;

      if (getHasTrajSecondaire())
        isScanningTypeEnabled = isTrajSecondaryUseIncrementAuto();

      setScanningTypeEnabled(isScanningTypeEnabled);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private boolean isTrajSecondaryUseIncrementAuto()
  {
    boolean useIncrementAuto = false;

    try
    {
      String axe = getSecondaryAxisTrajectory().getAxe();
      Coder[] tabCod = getParametresMecanique().getCoders();
      Coder coderCour = null;
      // Coders are matched to the secondary axis by exact name; when none matches, the null coder
      // raises an exception that the catch turns into false.
      for(int i=0;i<tabCod.length;i++)
      {
        if(axe.compareTo(tabCod[i].getName()) == 0)
        {
          coderCour = tabCod[i];
          break;
        }
      }

      // Automatic increment counts as used only for a strictly positive value.
      if (coderCour.getTriggerIncAuto() > 0)
        useIncrementAuto = true;
    }
    catch (Exception e)
    {
      useIncrementAuto = false;
    }
    return useIncrementAuto;
  }

  /**
   * The lists are static, so every registered display is shared by all scenarios and attached to
   * each ThreadUpdateModel passed in.
   */
  public  static class AcquiAssynchronousListenerManager
  {
    private static ArrayList<AssynchronousDisplay> listLastValueListener = new ArrayList<AssynchronousDisplay>();
    private static ArrayList<AssynchronousDisplay> listAllValueListener = new ArrayList<AssynchronousDisplay>();

    public static void addAllDataDisplaySupp(AssynchronousDisplay display)
    {
      listAllValueListener.add(display);
    }

    public static void removeAllDataDisplaySupp(AssynchronousDisplay display)
    {
      listAllValueListener.remove(display);
    }

    public static void addLastDataDisplaySupp(AssynchronousDisplay display)
    {
      listLastValueListener.add(display);
    }

    public static void removeLastDataDisplaySupp(AssynchronousDisplay display)
    {
      listLastValueListener.remove(display);
    }

    public static void addListener(ThreadUpdateModel tum)
    {
        for(AssynchronousDisplay listener : listAllValueListener)
          tum.addAllValueDisplay(listener);
        for(AssynchronousDisplay listener : listLastValueListener)
          tum.addLastValueDisplay(listener);
    }
    public static void removeListener(ThreadUpdateModel tum)
    {
        for(AssynchronousDisplay listener : listAllValueListener)
          tum.removeAllValueDisplay(listener);
        for(AssynchronousDisplay listener : listLastValueListener)
          tum.removeLastValueDisplay(listener);
    }
  }


  public boolean isTriggerFastUsed()
  {
    // All three conditions are needed: fast step on, a primary trajectory value above 0, and
    // trigger source 0.
    if(getHasTriggerStepFast() && (getTrajPrimaire() > 0) && (getTriggerSource() == 0))
      return true;
    return false;     
  }


  private class CivaAnalyseAction extends DAbstractAction
  {
    JMXConnector connecteur = null;
    MBeanServerConnection serveurConnection;
    ObjectName civaName;
    JMXServiceURL jmxUrl;
    OpenFileResult openResult;
    CivaRemotingMBean civaRemotingBean;

    boolean civaEnd = false;

    public CivaAnalyseAction()
    {
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath+"civa_2015.png");
      Icon icon = new  ImageIcon(url);
      putValue(SMALL_ICON,icon);
      putValue(SHORT_DESCRIPTION,res.getString("Launch_civa_analysis"));
      // The command key is this scenario's toString value.
      putValue(ACTION_COMMAND_KEY,ScenarioEx.this.toString());
      try
      {
        // The agent is reached through JMXMP on local port 9998; the constant name and address
        // cannot be malformed, so the checked exceptions are rethrown unchecked.
        this.civaName = new ObjectName("fr.pelnenia.civadriving:type=CivaRemoting");
        this.jmxUrl = new JMXServiceURL("service:jmx:jmxmp://localhost:9998");
      }
      catch (MalformedURLException exc)
      {
        throw new RuntimeException(exc);
      }
      catch (MalformedObjectNameException exc)
      {
        throw new RuntimeException(exc);
      }
    }

    /**
     * Enablement depends only on the shared static flag, not on the state of the connection.
     */
    public boolean isEnabled()
    {
      return civaAnalyseAvailable;
    }

    @Override
    protected void doActionPerformed(ActionEvent e)
    {
      // The launch sequence runs only when no JMX connection can be made; with a live agent the
      // method goes straight to opening the file.
      if(!validConnect())
      {
        // Execution batch windaube
        String[] command =
            {
                "cmd"
            };

        try
        {
          // Recherche du chemin d'utilisation de civa
          String civaPath = M2k.getOptions().getPaths().getCivaAnalysePath();
          if(civaPath==null)
          {
            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),res.getString("Civa_install"),res.getString("Civa_install_title"),JOptionPane.INFORMATION_MESSAGE);
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setCurrentDirectory(new File(ApplicationServeur.getAppliInstallDir()));
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileChooser.setVisible(true);
            int result = fileChooser.showOpenDialog(null);
            if (result != JFileChooser.APPROVE_OPTION)
            {
              return;
            }
            civaPath = fileChooser.getSelectedFile().getPath();
            M2k.getOptions().getPaths().setCivaAnalysePath(civaPath);
            M2k.writeOptionFile();
          }

          // Controle existance du chemin
          DFile file = new DFile(civaPath+"/Exe64");
          if(!file.exists())
          {
            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),res.getString("dir_invalid"),res.getString("Civa_install_title"),JOptionPane.INFORMATION_MESSAGE);
            M2k.getOptions().getPaths().setCivaAnalysePath(null);
            M2k.writeOptionFile();
            return;
          }


          // Copie des batchs de lancement s'ils sont absents
          String destFile = civaPath+"/cim2mfr.bat";
          DFile dest = new DFile(destFile);
          if(!dest.exists())
          {
            DFile source = new DFile(ApplicationServeur.getAppliInstallDir()+"/constant/civa_analyse/cim2mfr.bat");
            source.copyTo(dest);
          }

          dest = new DFile(civaPath+"/cim2mus.bat");
          if(!dest.exists())
          {
            DFile source = new DFile(ApplicationServeur.getAppliInstallDir()+"/constant/civa_analyse/cim2mus.bat");
            source.copyTo(dest);
          }

          dest = new DFile(civaPath+"/Exe64/civaagent.bat");
          if(!dest.exists())
          {
            DFile source = new DFile(ApplicationServeur.getAppliInstallDir()+"/constant/civa_analyse/civaagent.bat");
            source.copyTo(dest);
          }


          ApplicationServeur.setWaitCursor();

          // Reset before each launch so that an exit flag left by an earlier run does not cut the
          // new connection wait short.
          civaEnd = false;

          // A bare command interpreter is started in the folder; the launch batch is then typed on
          // its standard input.
          Process p = Runtime.getRuntime().exec(command, null,new File(civaPath));
          // Both output streams are drained on their own threads so the child process cannot block
          // on a full pipe.
          new Thread(new SyncPipe(p.getErrorStream(), System.err)).start();
          new Thread(new SyncPipe(p.getInputStream(), System.out)).start();
          PrintWriter stdin = new PrintWriter(p.getOutputStream());

          // The French batch is chosen only for a French locale; every other language gets the
          // other batch.
          if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
            stdin.println("cim2mfr.bat");
          else
            stdin.println("cim2mus.bat");

          // Closing standard input ends the interpreter once the batch has run, which lets the
          // waiting thread below see the process exit.
          stdin.close();


          Thread threadCivaEnd = new Thread()
          {
            public void run()
            {
              try
              {
                p.waitFor();
              }
              catch (InterruptedException e1)
              {
              }
              // Set even when the wait is interrupted, so the polling loop below also stops in
              // that case.
              civaEnd=true;
            }
          };

          threadCivaEnd.start();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }

        // Attente de la connexion
        ToolThread.sleep(5000);
        boolean connectOk = false;
        try
        {
          // Up to 60 attempts one second apart after the initial 5 second pause, so roughly 65
          // seconds at most; the loop also stops early once the launched process has exited, since
          // no agent can then answer.
          for (int i = 0; i < 60; i++)
          {
            System.out.println("Essai de connexion");
            if (validConnect())
            {
              connectOk = true;
              break;
            }
            if (this.civaEnd)
            {
              break;
            }
            ToolThread.sleep(1000);
          }

          if (!connectOk)
          {
            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),res.getString("Civa_failed"),res.getString("Civa_install_title"),JOptionPane.ERROR_MESSAGE);
            return;
          }

          ScenarioEx.this.setAxiscolor();


        }
        finally
        {
          ApplicationServeur.restoreCursor();
        }
      }
      // Ouverture du fichier
      openFile();

    }

    /**
     * Verifie la connexion JMX a civa et la retablit si besoin
     * @return true si la connexion est valide
     */
    public boolean validConnect()
    {
      try
      {
        // getConnectionId is used as a liveness probe: an IOException means the old connection is
        // gone and a new one is made below.
        if (connecteur != null)
        {
          try
          {
            connecteur.getConnectionId();
          }
          catch (IOException ioe)
          {
            connecteur = null;
          }
        }

        if (connecteur == null)
        {
          connecteur = JMXConnectorFactory.connect(jmxUrl, null);
          serveurConnection = connecteur.getMBeanServerConnection();
          // The proxy is rebuilt with each new connector so that it never points at a closed
          // connection.
          civaRemotingBean = MBeanServerInvocationHandler.newProxyInstance(serveurConnection, civaName, CivaRemotingMBean.class, false);
        }
        return true;
      }
      catch (IOException ioe)
      {
        return false;
      }
    }

    /**
     * Ouverture du fichier
     */
    public void openFile()
    {
      // A project left open by an earlier call is closed first, so at most one project key is kept
      // at a time.
      if (openResult != null)
      {
        civaRemotingBean.closeFile(openResult.getProjectKey(), 2, TimeUnit.MINUTES);
        openResult = null;
      }

      focusCiva();

      String fileName = M2k.getIhmStatic().getM2kData().getM2kDataFullFilePath();
      // The parent folder of the current data file is passed, not the file itself.
      fileName = new File(fileName).getParent();
      openResult = civaRemotingBean.openFile(fileName, 2, TimeUnit.MINUTES);
    }

    /**
     * Se positionner sur civa
     */
    public void focusCiva()
    {
      final User32 user32 = User32.INSTANCE;
      user32.EnumWindows(new WinUser.WNDENUMPROC()
      {
          public boolean callback(WinDef.HWND hWnd, Pointer data)
          {
            // Titles are read as ANSI bytes into a 1024 byte buffer and cut at the first zero
            // byte.
            byte[] windowText = new byte[1024];
            user32.GetWindowTextA(hWnd, windowText, 1024);
            String wText = Native.toString(windowText);

            // fenetres sans texte ignorees
            if (wText.isEmpty())
            {
              return true;
            }

            // Every top-level window whose title starts with "CIVA" is brought forward; the
            // callback always returns true, so enumeration never stops early.
            if(wText.startsWith("CIVA"))
            {
              user32.SetForegroundWindow(hWnd);
            }

            return true;
          }
      }, null);
    }


  }

  public interface User32 extends StdCallLibrary
  {
    /**
     * The library is loaded when the interface is first used, so this only works on Windows.
     */
    User32 INSTANCE = (User32) Native.loadLibrary("user32", User32.class);

    boolean EnumWindows(
        WinUser.WNDENUMPROC lpEnumFunc,
        Pointer arg);

    int GetWindowTextA(
        WinDef.HWND hWnd,
        byte[] lpString,
        int nMaxCount);

    boolean BringWindowToTop(WinDef.HWND hWnd);

    boolean SetForegroundWindow(WinDef.HWND hWnd);
  }

  /**
   * Copies one stream into another until end of stream; a read or write error is printed and ends
   * the copy.
   */
  private static class SyncPipe implements Runnable
  {
    private final OutputStream ostrm_;
    private final InputStream istrm_;
    
    public SyncPipe(InputStream istrm, OutputStream ostrm)
    {
      istrm_ = istrm;
      ostrm_ = ostrm;
    }
    
    public void run()
    {
      try
      {
        final byte[] buffer = new byte[1024];
        for (int length = 0; (length = istrm_.read(buffer)) != -1; )
        {
          ostrm_.write(buffer, 0, length);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  
}

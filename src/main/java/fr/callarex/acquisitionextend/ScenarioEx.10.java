package fr.callarex.acquisitionextend;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.platform.win32.WinUser;
import com.sun.jna.win32.StdCallLibrary;
import fr.pelnenia.civa.prefs.CivaPreferences.EColorNodeKey;
import fr.pelnenia.civa.remoting.beans.CivaRemotingMBean;
import fr.ralbetor.dimension.support.DimensionColor;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.IUpdateAcquiViaTrigger;
import fr.m2m.multi2000.sequencer.StopEndAuto;
import fr.callarex.acquisition.Scenario;
import fr.callarex.application.M2k;
import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class ScenarioEx extends Scenario 
implements PropertyChangeListener, StopEndAuto
           , IUpdateAcquiViaTrigger
{

   /** Initialisation action for Menu CIVA Analyse */
   private final CivaAnalyseAction civaAction = new CivaAnalyseAction();

   /** Lock pour synchroniser l'attente de fin d'acquisition */
   private final Object lockEndStartAcqui = new Object();

   
   /** Action for Menu CIVA Analyse */
   private class CivaAnalyseAction extends DAbstractAction
   //////////////////////////////////////////////////////
   {
      CivaRemotingMBean civaRemotingBean;

      public void setAxiscolor()
      //-----------------------
      {
         // Each imaging quantity gets a background and a text colour taken from the matching
         // dimension; corrected and not-corrected variants may map to different dimensions.
         // Requires civaRemotingBean to be set before the call.
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_AMPLITUDE_BACKGROUND_NOT_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_amplitude"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_AMPLITUDE_TEXT_NOT_CORRECTED, DimensionColor.getDimTextColorFast("D_amplitude"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_AMPLITUDE_BACKGROUND_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_amplitude"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_AMPLITUDE_TEXT_CORRECTED, DimensionColor.getDimTextColorFast("D_amplitude"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_BALAYAGE_BACKGROUND_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_BALAYAGE_TEXT_CORRECTED, DimensionColor.getDimTextColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_BALAYAGE_BACKGROUND_NOT_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_distance_primary"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_BALAYAGE_TEXT_NOT_CORRECTED, DimensionColor.getDimTextColorFast("D_distance_primary"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_FREQ_BACKGROUND, DimensionColor.getDimBackgroundColorFast("D_frequency"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_FREQ_TEXT, DimensionColor.getDimTextColorFast("D_frequency"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_INCREMENT_BACKGROUND_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_Y_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_INCREMENT_TEXT_CORRECTED, DimensionColor.getDimTextColorFast("D_Y_3D"));

         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_INCREMENT_BACKGROUND_NOT_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_distance_secondary"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_INCREMENT_TEXT_NOT_CORRECTED, DimensionColor.getDimTextColorFast("D_distance_secondary"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMSEQUENCE_BACKGROUND_NOT_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_numSequence"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMSEQUENCE_TEXT_NOT_CORRECTED, DimensionColor.getDimTextColorFast("D_numSequence"));
         // Corrected sequence and shot numbers reuse the X axis colours.
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMSEQUENCE_BACKGROUND_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMSEQUENCE_TEXT_CORRECTED, DimensionColor.getDimTextColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMTIR_BACKGROUND_NOT_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_numTir"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMTIR_TEXT_NOT_CORRECTED, DimensionColor.getDimTextColorFast("D_numTir"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMTIR_BACKGROUND_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMTIR_TEXT_CORRECTED, DimensionColor.getDimTextColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMVOIE_BACKGROUND, DimensionColor.getDimBackgroundColorFast("D_numVoie"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMVOIE_TEXT, DimensionColor.getDimTextColorFast("D_numVoie"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_TPS_BACKGROUND_NOT_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_profondeurNum"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_TPS_TEXT_NOT_CORRECTED, DimensionColor.getDimTextColorFast("D_profondeurNum"));
         // Tps corrected colours use a fixed dark blue instead of a dimension colour, and
         // background and text get the same value.
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_TPS_BACKGROUND_CORRECTED, new Color(0, 0, 130));

         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_TPS_TEXT_CORRECTED, new Color(0, 0, 130));

         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_X_BACKGROUND, DimensionColor.getDimBackgroundColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_X_TEXT, DimensionColor.getDimTextColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_Y_BACKGROUND, DimensionColor.getDimBackgroundColorFast("D_Y_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_Y_TEXT, DimensionColor.getDimTextColorFast("D_Y_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_Z_BACKGROUND, DimensionColor.getDimBackgroundColorFast("D_Z_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_Z_TEXT, DimensionColor.getDimTextColorFast("D_Z_3D"));
      }
   }
   // End inner class CivaAnalyseAction
   
   public interface Psapi extends StdCallLibrary {

		/**
		 * The native library is loaded when the interface is first initialised; loading fails at
		 * that point if the library cannot be found.
		 */
		Psapi INSTANCE = (Psapi)Native.loadLibrary("Psapi", Psapi.class);

		/**
		 * cb is the size in bytes of pProcessIds, and pBytesReturned receives the number of bytes
		 * filled, not the number of processes.
		 */
		public boolean EnumProcesses(int[] pProcessIds, int cb, int[] pBytesReturned);

		WinDef.DWORD GetModuleBaseNameW(Pointer hProcess, Pointer hModule, byte[] lpBaseName, int nSize);
	}

     public interface User32 extends StdCallLibrary {

		User32 INSTANCE = (User32) Native.loadLibrary("user32", User32.class);

		public boolean EnumWindows(WinUser.WNDENUMPROC lpEnumFunc, Pointer arg);

		/**
		 * nMaxCount bounds the bytes written into lpString, so it must not exceed the array
		 * length.
		 */
		public int GetWindowTextA(WinDef.HWND hWnd, byte[] lpString, int nMaxCount);
		public boolean BringWindowToTop(WinDef.HWND hWnd);
	    boolean SetForegroundWindow(WinDef.HWND hWnd);

	}


   public class TryWithHWND {
   }

   /**
    * Pumps one input stream into one output stream on its own thread.
    */
   private static class SyncPipe implements Runnable {
	    private final OutputStream ostrm_;
	    private final InputStream istrm_;
	    public SyncPipe(InputStream istrm, OutputStream ostrm) {
	        istrm_ = istrm;
	        ostrm_ = ostrm;
	    }
	    @Override
	    public void run() {
	        try {
	            final byte[] buffer = new byte[1024];
	            // Copies until end of stream; read may return fewer than 1024 bytes, so only
	            // length bytes are written each pass.
	            for (int length = 0; (length = istrm_.read(buffer)) != -1; ) {
	                ostrm_.write(buffer, 0, length);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	}

	/** Listener on Multi2000 file events */
	private static class AcquisitionFileAvailable {
	   /** Application event listener */
	   private ApplicationEventListenerDefault listenerEvent;

	   /** Constructor that adds the application event listener */
	   public AcquisitionFileAvailable() {
	      addListener();
	   }

	   /**
	    * Add listener to application events to update information
	    */
	   private void addListener() {
	      // Each handler sets the shared static flag; events that start or reset an acquisition
	      // clear it, events that load or save a configuration recompute it.
	      listenerEvent = new ApplicationEventListenerDefault() {
	         @Override
	         public ApplicationEventServer.ApplyEventResult newConfiguration(ApplicationEventServer.ApplyEventStatus state) {
	            // A new configuration has no acquisition files yet, so the CIVA analysis is marked
	            // unavailable without checking the disk.
	            ScenarioEx.setCivaAnalyseAvailable(false);
	            return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	         }

	         @Override
	         public ApplicationEventServer.ApplyEventResult readConfiguration(ApplicationEventServer.ApplyEventStatus state, String pathConfigRead) {
	            // Only the "after" phase updates availability, because the acquisition files are
	            // checked once the configuration has been read; the "before" phase is ignored.
	            if (state == ApplicationEventServer.ApplyEventStatus.after) {
	               ScenarioEx.setCivaAnalyseAvailable(isCurrentAcquiAvailable());
	               return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	            }
	            return ApplicationEventServer.ApplyEventResult.eventIgnored;
	         }

	         @Override
	         public ApplicationEventServer.ApplyEventResult saveConfiguration(ApplicationEventServer.ApplyEventStatus state, String pathConfigSave, String pathConfigCurrent) {
	            // As with reading, availability is recomputed only after the save has completed.
	            if (state == ApplicationEventServer.ApplyEventStatus.after) {
	               ScenarioEx.setCivaAnalyseAvailable(isCurrentAcquiAvailable());
	               return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	            }
	            return ApplicationEventServer.ApplyEventResult.eventIgnored;
	         }

	         @Override
	         public ApplicationEventServer.ApplyEventResult newReglage(ApplicationEventServer.ApplyEventStatus state) {
	            ScenarioEx.setCivaAnalyseAvailable(false);
	            return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	         }

	         @Override
	         public ApplicationEventServer.ApplyEventResult onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus state) {
	            ScenarioEx.setCivaAnalyseAvailable(false);
	            return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	         }

	         @Override
	         public ApplicationEventServer.ApplyEventResult newMultiSalvosSetting(ApplicationEventServer.ApplyEventStatus state) {
	            ScenarioEx.setCivaAnalyseAvailable(false);
	            return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	         }

	         @Override
	         public ApplicationEventServer.ApplyEventResult onEnteringAcquisitonPanel(ApplicationEventServer.ApplyEventStatus state) {
	            // Entering the acquisition panel recomputes availability from the disk, whatever
	            // the event phase.
	            ScenarioEx.setCivaAnalyseAvailable(isCurrentAcquiAvailable());
	            return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	         }

	      };
	      // Registration happens once per AcquisitionFileAvailable instance; constructing several
	      // registers several listeners.
	      ApplicationEventServer.addListener(listenerEvent);
	   }

	   /**
	    * Get the information if the current acquisition is available
	    *
	    * @return Information if the current acquisition is available
	    */
	   private static boolean isCurrentAcquiAvailable() {
	      boolean hasAcqui = false;
	      M2kData data = M2k.getIhmStatic().getM2kData();
	      try {
	         if (data == null)
	            return false;

	         if ((data.getAcquisition().getResultatAcquisition() != null) &&
	               data.getM2kDataFullFilePath() != null) {
	            // The acquisition is considered present only when an "acq_files" directory sits
	            // beside the configuration file, and only when a result and a file path are both
	            // set.
	            String fileAcqui = new DFile(data.getM2kDataFullFilePath()).getParent() + "/acq_files";

	            File f = new File(fileAcqui);
	            if (f.exists())
	               hasAcqui = true;
	         }
	      } catch (Exception e) {
	         // Any failure while probing the file system reports the acquisition as unavailable
	         // rather than propagating, so the menu stays disabled.
	         hasAcqui = false;
	         e.printStackTrace();
	      }
	      // Runs after the try even when data was null-checked inside it; the early return above
	      // is what keeps this line from dereferencing a null data. The scenario is cast to
	      // ScenarioEx, so any other Scenario subclass stored here would throw ClassCastException.
	      if (data.getAcquisition().getScenario() != null){
	    	  ((ScenarioEx)data.getAcquisition().getScenario()).civaAction.setEnabled(hasAcqui);
	      }
	      return hasAcqui;
	   }
	}

	/**
	 * Set the availability of the CIVA analysis
	 *
	 * @param available Is available
	 */
	private static void setCivaAnalyseAvailable(boolean available) {
	   // Static, so the flag is shared by every ScenarioEx instance.
	   civaAnalyseAvailable = available;
	}
	/**
	 * Attend la fin du lancement de l'acquisition
	 *
	 */
	public boolean waitAcquiStartEnd(){
		try{
			synchronized(lockEndStartAcqui){
				// Blocks until another thread calls notify on this same lock; a notify sent before
				// this wait starts is lost and the caller then waits indefinitely.
				lockEndStartAcqui.wait();
			}
		}
		catch(Exception exc){
			exc.printStackTrace();
			return false;
		}

		return true;
	}
	/**
	 * Récupère la distance minimum de l'axe primaire de la trajectoire
	 */
	public double getTrajPrimaireOffset()
	{
		// A primary trajectory value of 0 means no offset; otherwise the offset is the start of
		// the primary trajectory.
		if(this.getTrajPrimaire()==0)
			return 0.0;
		else
			return this.getTrajPrimaireObject().getDebut();
	}
	public double getTrajSecondaireOffset()
	{
		// Without a secondary trajectory the offset is 0.0; otherwise it is the start of that
		// trajectory.
		if(!this.getHasTrajSecondaire())
			return 0.0;
		else
			return this.getTrajSecondaireObject().getDebut();
	}

	
	
	/** Flag that specifies if a CIVA acquisition is available */
	private static boolean civaAnalyseAvailable = false;
	
}

package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.modelecontrole.modelecontrolemodels.ModeleControle;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.m2kvisuviewer.TofdWizardDialog;
import fr.callarex.porte.Porte;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import javax.swing.ImageIcon;

public class ControleEx
	extends Controle
	implements GainConsumer, PropertyChangeListener
{

  //======================================================================
  // Static Fields
  //======================================================================

  // Resource bundle containing pop-up menu entries
  protected static final DresourceBundle res = DresourceBundle.getBundle
          (ControleEx.class);

  //======================================================================
  // Private Fields
  //======================================================================

  /** Calibration action, also holding the results of the last calibration. */
  private final TofdCalibration tofdCalibration = new TofdCalibration();

  // ============= inner classes =======================
	
	/** Applies the results of the TOFD calibration. */
  private class TofdValidate
          extends DAbstractAction
  {

    public TofdValidate()
    {
      // Call super-class with name of action
      super(res.getString("tofdValidation"));

      putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());

      // Update menu entry
      update();
    } 
				
		protected void doActionPerformed(ActionEvent event)
		{
			try
			{
				final ModeleControle mc = VueDynamique.getModelUs().getChampsonsEx().getModeleControle();
				// Pushes the PCS into the mechanical configuration only under the same condition
				// that selects the declared-wedge-time calibration.
				if ( mc.getTypeSystemeControle() == 1
						&& mc.getConfigurationMecanique().getTypeConfigurationMecanique() == 0 )
				{
					mc.getConfigurationMecanique().getLiaisonSouple().setPcs(tofdCalibration.pcs);
			    getCurrentRafale().setTofdCalibrationPCS(tofdCalibration.pcs);
				}
				// Applies the one-way wedge time computed by the last calibration.
				setTofdTofw(tofdCalibration.sabot);
		    setTofdProbesSpacingTheorical(tofdCalibration.pcs);
		    // A null old value makes the event fire even when the value did not change.
		    doFirePropertyChange("tofdTofw", null, new Double(getTofdTofw()));
		    doFirePropertyChange("tofdDelay", null, new Double(getTofdDelay()));
		    doFirePropertyChange
		    ("tofdProbesSpacing", null, new Double(getTofdProbesSpacing()));
			}
			catch (PropertyVetoException e)
			{
				e.printStackTrace();
			}
		}
    
		/** Updates the enablement of this action. */
    public void update()
    {
            // Activation condition
            setEnabled(!isInhibited());
    }

    /** Sets the enabled state of this action, notifying listeners. */
    public void setEnabled(boolean b)
    {
      super.setEnabled(b);
      // Old and new values always differ, so listeners are notified even when the state was
      // already b.
      firePropertyChange("enabled", !b, b);
    }

    /** Does this action must be inhibited ? */
    public boolean isInhibited()
    {
      boolean done = false;
      if ( tofdCalibration != null )
        done = tofdCalibration.done;
      // Enabled only once a calibration has succeeded and TOFD is selected.
      if(getTofdSelected() & done)
        return false;
      return true;
    }
  }
	
  /** Run a help wizard for TOFD.
   * Uses a {@link fr.callarex.m2kvisuviewer.TofdWizardDialog} to show the help wizards.
   */
  private class TofdWizard
          extends DAbstractAction
  {
  	TofdWizardDialog dialog;
 
    public TofdWizard()
    {
      // Get class loader for this class
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath =
              "fr/callarex/images/";
      // Get icon file for menu entry
      URL url =
              cl.getResource(resourcePath + "help16.png");
      // Create image icon from image file
      ImageIcon icon = new ImageIcon(url);

      putValue(SMALL_ICON, icon);

      putValue(SHORT_DESCRIPTION, res.getString("tofdWizardShortDescription"));

      putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());

    }

    protected void doActionPerformed(ActionEvent event)
    {
      try
      {
      	if( dialog == null)
    			dialog = new TofdWizardDialog();
      	
      	// Refreshed before each display so the page matches the current calibration method.
      	updateDialog();
      	
        // Restores a minimized dialog before bringing it forward.
        if(dialog.getState() == dialog.ICONIFIED)
      		dialog.setExtendedState(dialog.NORMAL);
      	
      	dialog.setVisible(true);
      }
      catch (Exception e)
      {
        new AppliException(e).process();
      }
    }    
    
    
    /**
		 * Update informations of dialog 
		 * 
		 * @throws AppliException
		 */
    public void updateDialog() throws AppliException
    {
      try
      {
      	// The dialog is only created by doActionPerformed, so calling this earlier does nothing.
      	if(dialog == null)
      		return;
        // Absolute path
        String root = System.getProperty("multi.home");
        // If multi.home is unset, the concatenation yields "null/help/calibration", the file test
        // fails and the dialog keeps its previous page.
        String pathname = root + "/help/calibration";
      	int calibration = getCalibration();
      	switch(calibration)
    		{
    			case 0 :
    	  		if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
    	  			pathname = pathname + "/wizardTofdBottomEcho_fr.html";
    	  		else
    	  			pathname = pathname + "/wizardTofdBottomEcho_en.html";
    	  		break;
    			case 1 :
    				if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
    	  			pathname = pathname + "/wizardTofdLateralWave_fr.html";
    	  		else
    	  			pathname = pathname + "/wizardTofdLateralWave_en.html";
    	  		break;
    			case 2 :
    				if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
    	  			pathname = pathname + "/wizardTofdBottomEchoLateralWave_fr.html";
    	  		else
    	  			pathname = pathname + "/wizardTofdBottomEchoLateralWave_en.html";
    	  		break;
    			default:
    				// Caught in doActionPerformed as an Exception and processed through
    				// AppliException.
    				throw new IllegalStateException("unexpected calibration method id ! : "+calibration);
    		}
        File file = new File(pathname);
        // A missing help file leaves the dialog URL unchanged.
        if ( file.exists() )
          dialog.setURL(file.toURI().toURL());
      }
      catch (MalformedURLException e)
      {
        throw new AppliException(e);
      }
    }
    
    /**
     * Updates the enablement of this action.
     */
    public void update()
    {
      // Activation condition
      setEnabled(!isInhibited());
    }
    
    /** Sets the enabled state of this action, notifying listeners. */
    public void setEnabled(boolean b)
    {
      super.setEnabled(b);
      firePropertyChange("enabled", !b, b);
    }
    
    /**
     * Tells if the current action state is inhibited and must then be disabled.
     *
     * @return  true if the action must be disabled.
     */
    public boolean isInhibited()
    {
    	if(getTofdSelected())
    		return false;
    	return true;
    }
 }
  
  /** Run the help wizard for the TOFD dynamic gain. */
  private class TofdGainWizard
  	extends DAbstractAction
  {
  	TofdWizardDialog dialog;

  	public TofdGainWizard()
  	{
  		// Get class loader for this class
  		ClassLoader cl = this.getClass().getClassLoader();
  		String resourcePath =
  			"fr/callarex/images/";
  		// Get icon file for menu entry
  		URL url =
  			cl.getResource(resourcePath + "help16.png");
  		// Create image icon from image file
  		ImageIcon icon = new ImageIcon(url);
  		
  		putValue(SMALL_ICON, icon);
  		
  		putValue(SHORT_DESCRIPTION, res.getString("tofdWizardShortDescription"));
  		
  		putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
  		
  	}
  	
  	protected void doActionPerformed(ActionEvent event)
  	{
  		try
  		{
  			if( dialog == null)
  				dialog = new TofdWizardDialog();
  			
  			updateDialog();
  			
  			if(dialog.getState() == dialog.ICONIFIED)
  				dialog.setExtendedState(dialog.NORMAL);
  			
  			dialog.setVisible(true);
  		}
  		catch (Exception e)
  		{
  			new AppliException(e).process();
  		}
  	}    
  	
  	
  	/**
  	 * Update informations of dialog 
  	 * 
  	 * @throws AppliException
  	 */
  	public void updateDialog() throws AppliException
  	{
  		try
  		{
  			// Unlike the calibration wizard, this creates the dialog if it does not exist yet.
  			if(dialog == null)
  				dialog = new TofdWizardDialog();
  			
  			// Absolute path
  			String root = System.getProperty("multi.home");
  			String pathname = root + "/help/calibration";
  			
  			if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
  				pathname = pathname + "/wizardTofdDynamicGain_fr.html";
  			else
  				pathname = pathname + "/wizardTofdDynamicGain_en.html";
  			
  			File file = new File(pathname);
  			if ( file.exists() )
  				dialog.setURL(file.toURI().toURL());
  		}
  		catch (MalformedURLException e)
  		{
  			throw new AppliException(e);
  		}
  	}
  	
  	/**
  	 * Updates the enablement of this action.
  	 */
  	public void update()
  	{
  		// Activation condition
  		setEnabled(!isInhibited());
  	}
  	
  	/** Sets the enabled state of this action, notifying listeners. */
  	public void setEnabled(boolean b)
  	{
  		super.setEnabled(b);
  		firePropertyChange("enabled", !b, b);
  	}
  	
  	/**
  	 * Tells if the current action state is inhibited and must then be disabled.
  	 *
  	 * @return  true if the action must be disabled.
  	 */
  	public boolean isInhibited()
  	{
  		if(getTofdSelected())
  			return false;
  		return true;
  	}
  }
  
  /** Action for TOFD calibration.
   */
  private class TofdCalibration
          extends DAbstractAction
  {
    /*
     *  ** Fields *************************************************************
     */
    
    /** Was this calibration successful ? */
    private boolean done = false;
    
    /**
     * Probes spacing computed, in millimeters.
     */
    private double pcs = 0;
    
    /**
     * Time of flight in the wedge, or water, computed by the calibration.
     */
    private double sabot = 0;
    
    
    /*
     *  ** Constructor ********************************************************
     */
    
    
    public TofdCalibration()
    {
      // Call super-class with name of action
      super(res.getString("tofdCalibration"));
      
      putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
      
      putValue(SHORT_DESCRIPTION, res.getString("tofdCalibrateShortDescription"));
    }
    
    
    /*
     *  ** DAbstractAction methods ********************************************
     */
    
    protected void doActionPerformed(ActionEvent event)
    {
      // Mechanical type 0 with system type 1 uses the declared wedge time. Mechanical type 0 with
      // any other system type does nothing and leaves done unchanged. Every other mechanical type
      // reads the wedge time from the UT paths.
      ModeleControle mc = VueDynamique.getModelUs().getChampsonsEx().getModeleControle();
      if( mc.getConfigurationMecanique().getTypeConfigurationMecanique() == 0 )
      {
        if ( mc.getTypeSystemeControle() == 1 )
          doActionPerformedWithoutPath(event);
      }
      else
        doActionPerformedWithPath(event);
    }
    
    
    /**
     * Compute TOFD parameters using the wedge time of flight taken from the UT paths.
     */
    private void doActionPerformedWithPath(ActionEvent event)
    {
      // Message displayed in pop-up window at the end
      String msg = null;
      
      // Reset first so any abort leaves the previous result unusable for validation.
      done = false;
      
      try
      {
        // Convenience variables
        RafaleEx rafCour = getCurrentRafale();
        ParametresGenerauxEx pgen = rafCour.getParametresGeneraux();
        
        final double c = pgen.getUsSpeed().getSpeedL();
        
        double t = 0.0;
        double tofBw = 0.0;
        try
        {
          t = rafCour.getGateTimeOfFlight(0);
          
          // in case calibration is performed with backwall echo and lateral wave, get the time of flight for back wall echo
          if ( getCalibration() == 2 )
            tofBw = rafCour.getGateTimeOfFlight(1);
          
        }
        catch (AppliException ae)
        { // gate times of flight not available: abort without message
          // The finally block still runs, so the TOFD actions are refreshed with done false.
          return;
        }
        
        double tw_AR = 0.0; // délai dans la cale, aller-retour
        
        IModelUS model = VueDynamique.getModelUs();
        final int segmentId = model.getNumeroSegmentDansPiece();
        
        // Without a segment index above 0, no wedge correction is applied and tw_AR stays 0.
        if ( segmentId > 0 )
        {
          // Only the first entry of the availability array is checked.
          if ( !rafCour.isUTPathAvailable()[0] )
          { // "tracé US non-disponible"
            msg = res.getString("tofdUTpathsNotAvailable");
            // Returning inside try still runs the finally block: the message is shown, done stays
            // false and the actions are refreshed.
            return;
          }
          
          double twShot_AR = 0.0;
          Sequence sequence = null;
          Tir shot = null;
          float[] times = null;
          int count = 0;
          
          
          /* Get the wedge time of flight. Iterates over all shots, check if we
           * have a constant wedge time and store it
           */
          for ( int seqId = 0; seqId < rafCour.getSequencesLength(); seqId++ )
          {
            sequence = rafCour.getSequences(seqId);
            
            for ( int shotId = 0; shotId < sequence.getTirsLength(); shotId++ )
            {
              shot = sequence.getTirs(shotId);
              // get the times of flights since the source, in path
              times = shot.getReception().getPathTs();
              // Compute the USwedge time of flight for current shot
              twShot_AR = times[segmentId] - times[0];
              
              if ( count == 0 )
                tw_AR = twShot_AR;
              else if ( tw_AR != twShot_AR )
              { // "le temps de parcours dans la cale, ou dans l'eau, doit être constant"
                msg = res.getString("tofdNotConstantTofWedge");
                return;
              }
              count++;
            }
          }
          
          // This runtime exception is not an AppliException, so the catch block shows the generic
          // failure message.
          if ( tw_AR < 0.0 )
            throw new AppliRuntimeException
                    ("time of flight in wedge, or water, should be >= 0 !");
          
          // Corriger le tir gate (IE) de la partie dans la cale
          t -= tw_AR;
          
          // in case calibration is performed with backwall echo and lateral wave, correct the exit time
          tofBw -= tw_AR;
        }
        
        // Conversion
        t *= 1.e-6;
        tofBw *= 1.e-6;
        
        double d = 0.0;
        double delay = 0.0;
        
        int calibration = getCalibration();
        
        /*
         *  ** Compute PCS
         */
        
        if ( calibration == 0 )
        {
          
          final double z = getTofdPieceThickness() * 0.001;
          
          // Returns the full spacing in meters. For example, c = 5900 m/s, t = 20 µs and z = 0.04
          // m give l = 0.059 m and d of about 0.0867 m. If c*t/2 is below the thickness, the
          // square root yields NaN and no exception is raised.
          d = computeSpacingProbeBackwallEcho(z, c, t);
          
          // The control stores half the spacing in millimeters, 43.37 mm in the example above,
          // while pcs below keeps the full spacing.
          setTofdProbesSpacing(d / 2.0 * 1000.0);
          
          // Halves the round-trip wedge time to get the one-way value that TofdValidate later
          // applies as the wedge time of flight. It is 0 when segmentId is 0 or less.
          sabot = tw_AR / 2.;
          setTofdDelay(0.0);
        }
        else if ( calibration == 1 )
        {
          
          // The delay is 0 here, so d = c*t. For example, 5900 m/s times 13.56 µs gives 0.08 m.
          d = computeSpacingProbeLateralWave(c, t, delay);
          
          setTofdProbesSpacing(d / 2.0 * 1000.0);
          
          sabot = tw_AR / 2.;
          setTofdDelay(0.0);
        }
        else if ( calibration == 2 )
        {
          
          final double z = getTofdPieceThickness() * 0.001;
          
          // Here t and tofBw are already in seconds and tw_AR is still in µs. Adding tw_AR * 1.e-6
          // undoes the wedge subtraction, so this method works on raw gate times and solves for
          // the delay itself, as in the declared-time variant.
          t += tw_AR * 1.e-6;
          tofBw += tw_AR * 1.e-6;
          
          delay = computeDelayBackwallEchoLateralWave(z, c, t, tofBw);
          
          // compute the probes spacing with the compensated arrival time for lateral wave
          d = computeSpacingProbeLateralWave(c, t, delay);
          
          // update all useful parameters
          setTofdProbesSpacing(d / 2.0 * 1000.0);
          // The delay is a round-trip value in seconds. Halving it and scaling by 1.e6 gives a
          // one-way time in µs.
          setTofdDelay(delay / 2.0 * 1.e6);
          // In this mode the solved delay replaces the wedge time, so sabot stays a one-way µs
          // value as in the other modes.
          sabot = delay / 2.0 * 1.e6;
        }
        else
        {
          throw new IllegalStateException("unexpected calibration method !"+calibration);
        }
        
        // Full spacing in millimeters, which TofdValidate passes on as the PCS. It is twice the
        // value given to setTofdProbesSpacing.
        pcs = d * 1000.0;
        
        done = true;
      }
      catch (Exception e)
      {
        done = false;
        // AppliException failures end without a pop-up. Any other exception replaces the message
        // with the generic failure text.
        if ( !(e instanceof AppliException) )
        {
          // pas le bon
          msg = res.getString("tofdPieceCalibrationFailureMsg");
        }
      }
      finally
      {
        // Display a pop-up if an error has occurred
        if ( msg != null )
        {
          Object[] options =
                  {
                    res.getString("ok")
                          };
          DJOptionPane.showOptionDialog
                  (ApplicationServeur.getApplication().getMainComponent(),
                  msg,
                  res.getString("tofdPieceCalibrationFailureTitle"),
                  0,
                  2,
                  null,
                  options,
                  options[0]);
        }
        
        // Runs on every outcome so TofdValidate, which reads done, is enabled only after a
        // successful calibration.
        updateActionsTofd();
      }
    }
    
    /**
     * Compute TOFD parameters using the declared wedge time of flight.
     */
    protected void doActionPerformedWithoutPath(ActionEvent event)
    {
      // Message displayed in pop-up window at the end
      String msg = null;
      
      done = false;
      
      try
      {
        // Convenience variables
        RafaleEx rafCour = getCurrentRafale();
        ParametresGenerauxEx pgen = rafCour.getParametresGeneraux();
        
        double tofBw = 0.0;
        double d = 0.0;
        double delay = 0.0;
        
        int calibration = getCalibration();
        
        /*
         *  ** Compute PCS
         */
        final double tw_AR = rafCour.getTofdTofw() * 2;
        
        // Gate (IE) time of flight
        double t = rafCour.getGateTimeOfFlight(0);
        
        // Longitudinal velocity
        final double c = pgen.getUsSpeed().getSpeedL();
        
        // Piece thickness
        final double z = getTofdPieceThickness() * 0.001;
        
        // in classical calibration, subtract the wedge time of flight from total path time
        if ( getCalibration() == 2 )
        {
          tofBw = rafCour.getGateTimeOfFlight(1);
        }
        else
        {
          // Corriger le tir gate (IE) de la partie dans la cale
          t -= tw_AR;
          // In modes 0 and 1 tofBw starts at 0 and is never read afterwards.
          tofBw -= tw_AR;
        }
        
        // Conversion en secondes
        t *= 1.e-6;
        tofBw *= 1.e-6;
        
        if ( calibration == 0 )
        {
          d = computeSpacingProbeBackwallEcho(z, c, t);
          setTofdProbesSpacing(d / 2.0 * 1000.0);
          sabot = tw_AR / 2.;
          setTofdDelay(0.0);
        }
        else if ( calibration == 1 )
        {
          d = computeSpacingProbeLateralWave(c, t, delay);
          setTofdProbesSpacing(d / 2.0 * 1000.0);
          sabot = tw_AR / 2.;
          setTofdDelay(0.0);
        }
        else if ( calibration == 2 )
        {
          delay = computeDelayBackwallEchoLateralWave(z, c, t, tofBw);
          
          // compute the probes spacing with the compensated arrival time for lateral wave
          d = computeSpacingProbeLateralWave(c, t, delay);
          
          // update all useful parameters
          setTofdProbesSpacing(d / 2.0 * 1000.0);
          setTofdDelay(delay / 2.0 * 1.e6);
          sabot = delay / 2.0 * 1.e6;
        }
        else
        {
          throw new IllegalStateException("unexpected calibration method !"+calibration);
        }
        
        pcs = d * 1000.0;
        
        done = true;
      }
      catch (Exception e)
      {
        done = false;
        if ( !(e instanceof AppliException) )
          // pas le bon
          msg = res.getString("tofdPieceCalibrationFailureMsg");
      }
      finally
      {
        // Display a pop-up if an error has occurred
        if ( msg != null )
        {
          Object[] options =
                  {
                    res.getString("ok")
                          };
          DJOptionPane.showOptionDialog
                  (ApplicationServeur.getApplication().getMainComponent(),
                  msg,
                  res.getString("tofdPieceCalibrationFailureTitle"),
                  0,
                  2,
                  null,
                  options,
                  options[0]);
        }
        
        updateActionsTofd();
      }
    }
    
    
    /**
     * Updates the enablement of this action.
     */
    public void update()
    {
      // Activation condition
      setEnabled(!isInhibited());
    }
    
    
    /**
     * Tells if the current action state is inhibited and must then be disabled.
     *
     * @return  true if the action must be disabled.
     */
    public boolean isInhibited()
    {
      boolean flag = false;
      final int calibration = getCalibration();
      
      if ( calibration == 0 )
      {
        if( getTofdSelected() && getTofdPieceThickness() > 0 )
        {
          flag = false;
        }
        else
        {
          flag = true;
        }
      }
      else if ( calibration == 1 )
      {
        if( getTofdSelected() )
        {
          flag = false;
        }
        else
        {
          flag = true;
        }
      }
      else if ( calibration == 2 )
      {
        if( getTofdSelected() && getTofdPieceThickness() > 0 )
        {
          flag = false;
        }
        else
        {
          flag = true;
        }
      }
      else
      {
        // An unknown method id makes update() throw as well.
        throw new IllegalStateException("unexpected calibration method !"+calibration);
      }
      return flag;
    }
    
    
    /**
     * Sets the enabled state of this action, notifying listeners.
     */
    public void setEnabled(boolean b)
    {
      super.setEnabled(b);
      firePropertyChange("enabled", !b, b);
    }
    
    
    /*
     *  ** Equations solving **************************************************
     */
    
    /**
     * Solve equations relating the probes spacing to the thickness, sound
     * velocity and TOFD gate time of flight of the front wall - back wall
     * echoes.
     *
     * @param thickness Piece thickness (meters)
     * @param speed     Sound velocity (meters / second)
     * @param tofBw     Time of flight of the Back Wall echo / IE gate (seconds)
     */
    private double computeSpacingProbeBackwallEcho
            (final double thickness, final double speed, final double tofBw)
    {
      // SOLUTION :
      // d/2 = Math.sqrt( (c*tofBw/2)^2 - z^2 )
      
      double l = speed / 2.0 * tofBw;
      
      // return the probe spacing, in meters
      return 2.0 * Math.sqrt(l * l - thickness * thickness);
    }
    
    /**
     * Solve equations relating the probes spacing to the sound velocity,
     * TOFD gate time of flight of the lateral wave and delay.
     *
     * @param speed   Sound velocity (meters / second)
     * @param tofLw   Time of flight of the Lateral Wave echo / IE gate (seconds)
     * @param delay   Delay to subtract from the time of flight (seconds)
     */
    private double computeSpacingProbeLateralWave
            (final double speed, final double tofLw, final double delay)
    {
      // SOLUTION :
      // d = c * (tofLw - delay)
      
      // return the probe spacing, in meters
      return speed * (tofLw - delay);
    }
    
    /**
     * Solve equations relating the Back Wall - Lateral Wave delay to the thickness,
     * sound velocity and TOFD gate time of flight of back wall echo and of the
     * lateral wave.
     *
     * @param thickness   Piece thickness (meters)
     * @param speed       Sound velocity (meters / second)
     * @param tofLw       Time of flight of the Lateral Wave echo / IE gate (seconds)
     * @param tofBw       Time of flight of the Back Wall echo / BE gate (seconds)
     */
    private double computeDelayBackwallEchoLateralWave
            (final double thickness, final double speed, final double tofLw, final double tofBw)
    {
      // SOLUTION :
      // delay = (tofBw^2 - tofLw^2 - 4(z/c)^2) / (2*(tofBw-tofLw))
      
      double delay = tofBw * tofBw - tofLw * tofLw - 4 * (thickness / speed) * (thickness / speed);
      // If tofBw equals tofLw this divides by zero in double arithmetic, giving Infinity or NaN
      // rather than an exception.
      delay /= 2 * (tofBw - tofLw);
      
      return delay;
    }
    
  }
  
  /**
   * Toggles the TOFD dynamic gain.
   */
  private class TofdDynamicGainActivate
          extends DAbstractAction
  {

    public TofdDynamicGainActivate()
    {
      // Call super-class with name of action
      super(res.getString("tofdDynamicGainActivateName"));

      putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());

      // Update menu entry
      update();
    }

    protected void doActionPerformed(ActionEvent event)
    {

      try
      {
        setTofdDynamicGainActive(!getTofdDynamicGainActive());
      }
      catch (PropertyVetoException e)
      {
        new AppliException(e).process();
      }
      // Relabels the entry even when the change was vetoed.
      update();
    }

    /**
     * Updates enablement, name and description of this action.
     */
    public void update()
    {
      // Activation condition
      setEnabled(!isInhibited());

      String name = res.getString("tofdDynamicGainActivateName");
			String shortDesc = res.getString("tofdDynamicGainActivateDesc");
      // The label and description name the opposite of the current state.
      if ( getTofdDynamicGainActive() )
      {
        name = res.getString("tofdDynamicGainDeactivateName");
        shortDesc = res.getString("tofdDynamicGainDeactivateDesc");
      }
			putValue(NAME, name);
      putValue(SHORT_DESCRIPTION, shortDesc);
    }

    /** Sets the enabled state of this action, notifying listeners. */
    public void setEnabled(boolean b)
    {
      super.setEnabled(b);
      firePropertyChange("enabled", !b, b);
    }

    /**
     * Does this action must be inhibited ?
     */
    public boolean isInhibited()
    {
      // Convenience variable
      RafaleEx rafCour = getCurrentRafale();

      if ( rafCour != null )
      {
        // ** Check inhibition due to current run
        // Get current run
        ParametresGenerauxEx pgen = rafCour.getParametresGeneraux();
        // Get current gates
        Porte[] pTab = pgen.getDefPortes().getPortes();

        // Not defined yet
        if ( pTab == null )
        {
          // Inhibits without touching the dynamic gain state.
          return true;
        }
        else if ( pTab.length > 0 )
        {// Only the first gate is checked
          // An empty gate array skips this check and falls through to the calibration test.
          Porte p = pTab[0];
          // Gate mode below 12: deactivate dynamic gain and inhibit menu
          if ( p.getMode() < 12 )
          {
						try
						{
							setTofdDynamicGainActive(false);
						}
            catch (PropertyVetoException e)
            {
              e.printStackTrace();
            }
            return true;
          }
        }
      }
			
			// The back-wall-only method also forces the dynamic gain off while inhibiting the
			// action.
			if ( 0 == getCalibration() )
			{
				try
				{
					setTofdDynamicGainActive(false);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
				return true;
			}

      // Inhibit if TOFD is not selected
      return !getTofdSelected();
    }
	}


}

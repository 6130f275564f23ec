package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.converter.TofdTimeDistanceConverter;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.tools.IKeyBoard;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.TFMSettingsSetter;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Arrays;
import java.util.HashMap;

public class ParametresGenerauxEx extends ParametresGeneraux implements AdvancedPropertyChangeSupport,
			GainConsumer, M2mUnitConverter, IKeyBoard
{
  private static final DresourceBundle res = DresourceBundle.getBundle(ParametresGenerauxEx.class);

  private MS8UsMDevice appareil = null;

  private boolean setEqualToEncours = false;
  private TFMSettingsSetter tfmSettings;
  
  /** Table des UnitsConverters du parcours sonore, indexée par nom de convertisseur.<br>
   ** Ses éléments sont placés dans les tableaux convertersPS, convertersPS_TOFD et
   ** converters_Graphique_PS_TOFD.
   */
  private HashMap  parcoursSonoreUnitsConverters;
  /** Tableau de <b>UnitsConverter</b> pour le parcours sonore en mode B-SCAN.
   ** indice 0 - UnitsConverter<b>Numéro point échantillon en valeur absolue</b>
   ** indice 1 - UnitsConverter<b>Numéro point échantillon en temp S</b><br>
   ** indice 2 - UnitsConverter<b>Temp S en distance M</b><br>
   */
  private UnitsConverter[] convertersPS;
  /** Tableau de <b>UnitsConverter</b> pour le parcours sonore en mode TOFD.
   ** indice 0 - UnitsConverter<b>Numéro point échantillon en valeur absolue</b>
   ** indice 1 - UnitsConverter<b>Numéro point échantillon en temp S</b><br>
   ** indice 2 - UnitsConverter<b>Temp S en distance M</b><br>
   */
  private UnitsConverter[] convertersPS_TOFD;
  /** Tableau de <b>UnitsConverter</b> pour le graphique du parcours sonore en mode TOFD.
   ** indice 0 - UnitsConverter<b>Numéro point échantillon en valeur absolue</b>
   ** indice 1 - UnitsConverter<b>Numéro point échantillon en temp S</b><br>
   ** indice 2 - UnitsConverter<b>Temp S en distance M</b><br>
   */
  private UnitsConverter[] converters_Graphique_PS_TOFD;
  /** Convertisseur temp S en distance (TOFD) propre au graphique du parcours sonore
   */
  private TofdTimeDistanceConverter converterTimeDistanceGraphique = null;
  
  private static String CONVERTER_NAME_ABSOLUTEPOINT_POINT = "absolutePoint_point";
  private static String CONVERTER_NAME_ABSOLUTEPOINT_TIME_S = "absolutePoint_timeS";
  private static String CONVERTER_NAME_TIME_S_DISTANCE_M = "timeS_distanceM";
  private static String CONVERTER_NAME_TIME_S_DISTANCETOFD_M = "timeS_distanceTofdM";

  /** Index de la rafale dans la zone de contrôle (-1 tant qu'il n'est pas calculé) */
  private int indexRafale = -1;

  public int getIndexRafale()
  {
    // The index is looked up once by identity in the zone and then cached; if this burst is not
    // found it stays -1 and the search runs again on every call.
    if( indexRafale == -1 )
    {
      ControleZone c = ControleZone.getControleZone(this);
      Rafale raf = Rafale.getRafale(this);
      for( int i = 0; i < c.getRafalesLength(); i++)
      {
        if( c.getRafales(i) == raf )
        {
          indexRafale = i;
          break;
        }
      }
    }
    return indexRafale;
  }

  /**
   * Permet d'ajouter les deltas de gains passés en paramètres au gain numérique
   * de chaque tir de cette rafale.
   *
   * @param deltaGain à chaque tir le gain à ajouter.
   */
  public void addGainTirParTirPanther(double[] deltaGain) throws AppliException,
      PropertyVetoException
  {
    // With no device nothing is changed. The shot values are written between startSendParam and
    // stopSendParam so the device gets them as one batch.
    if( appareil != null)
    {
      appareil.startSendParam();
      int numTirTotal = 0;
      Rafale raf = Rafale.getRafale(this);
      Sequence[] tabS = raf.getSequences();
      for (int i = 0; i < tabS.length; i++) {
        Tir[] tabTir = tabS[i].getTirs();
        for (int numTir = 0; numTir < tabTir.length; numTir++) {
          double deltaCour = tabTir[numTir].getReception().getGainNumerique();
          // deltaGain is read in shot order across all sequences and needs at least as many
          // entries as the burst has shots.
          tabTir[numTir].getReception().setGainNumerique(deltaCour + deltaGain[numTirTotal++]);
        }
      }
      appareil.stopSendParam();
    }
  }

  /**
   * raz de la courbe des gains tir par tir
   */
  public void razGainTirParTirPanther() throws AppliException,
      PropertyVetoException
  {
    if( appareil != null )
    {
      appareil.startSendParam();
      Rafale raf = Rafale.getRafale(this);
      Sequence[] tabS = raf.getSequences();
      for (int i = 0; i < tabS.length; i++)
      {
        Tir[] tabTir = tabS[i].getTirs();
        for (int numTir = 0; numTir < tabTir.length; numTir++)
          tabTir[numTir].getReception().setGainNumerique(0);
      }
      appareil.stopSendParam();
    }
  }

  /**
   * Permet de placer les gains de chaque tirs en ajoutant les deltaGains passés en
   * paramètres.<br>
   *
   * @param deltaGain à chaque tir a ajouter le gain equivalent.
   */
  public void setGainTirParTir(double[] deltaGain) throws AppliException,
      PropertyVetoException
  {
    if( appareil != null )
    {
      appareil.startSendParam();
      Rafale raf = Rafale.getRafale(this);
      Sequence[] tabS = raf.getSequences();
      int numTirTotal = 0;
      for (int i = 0; i < tabS.length; i++) {
        Tir[] tabTir = tabS[i].getTirs();
        for (int numTir = 0; numTir < tabTir.length; numTir++)
        {
          double[] gainsCour = tabTir[numTir].getReception().getGains();
          double[] gainsNew = new double[tabTir[numTir].getReception().getGainsLength()];
          for (int numGain = 0; numGain < gainsCour.length; numGain++)
          {
            // The same delta is added to every gain of a shot; gainsNew takes its length from
            // getGainsLength, and any entries beyond getGains() are written as 0.
            gainsNew[numGain] = gainsCour[numGain] + deltaGain[numTirTotal];
          }
          numTirTotal++;
          for (int j = 0; j < gainsNew.length; j++)
          {
            tabTir[numTir].getReception().setGainsAt(gainsNew[j], j);
          }
        }
      }
      appareil.stopSendParam();
    }
  }

  /**
   * Place les retards de chaque émissions de chaques tirs en ajoutant le
   * deltaRetard.
   * Note les valeurs de retard des émissions sont arrondies à 0.0025 prés.
   *
   * @param deltaRetard deltaRetard à ajouter aux précédentes valeurs.
   */
  public void setRetardTirParTir(double[] deltaRetard) throws AppliException,
      PropertyVetoException
  {
    if( appareil != null )
    {
      appareil.startSendParam();
      Rafale raf = Rafale.getRafale(this);
      Sequence[] tabS = raf.getSequences();
      int numTirTotal = 0;
      for (int i = 0; i < tabS.length; i++) {
        Tir[] tabTir = tabS[i].getTirs();
        for (int numTir = 0; numTir < tabTir.length; numTir++)
        {
          double[] retardECour = tabTir[numTir].getEmission().getRetardEmissions();
          double[] retardENew = new double[tabTir[numTir].getEmission().getRetardEmissionsLength()];
          for (int numRetard = 0; numRetard < retardECour.length; numRetard++) {
            retardENew[numRetard] = retardECour[numRetard] + deltaRetard[numTirTotal];
            // Note : on arrondi au 0.0025 prés
            retardENew[numRetard] = Math.round(retardENew[numRetard]/0.0025)* 0.0025;
          }
          for (int j = 0; j < retardENew.length; j++) {
            tabTir[numTir].getEmission().setRetardEmissionsAt(retardENew[j], j);
          }
          numTirTotal++;
        }
      }
      appareil.stopSendParam();
    }
  }

  public int getMinAmplitudeValue()
  {
    // In rectified mode amplitudes start at 0; otherwise the signed 16-bit range is divided by the
    // control's dynamic coefficient using integer division.
    if (getModeRedresse())
      return 0;
    ControleEx controle = (ControleEx) Controle.getControle(this);
    return -32768 / controle.getCoeffDynamicAmplitude();
  }

  public int getMaxAmplitudeValue()
  {
    ControleEx controle = (ControleEx) Controle.getControle(this);
    return 32767 / controle.getCoeffDynamicAmplitude();
  }

  @Override
  public boolean getHasAttenuateur()
  {
    return (appareil==null) ? false : appareil.hasAttenuateur();
  }
  
  /*
   * Spécifique au BF ou EMAT
   */
  public boolean getIsBFOrEmat()
  {
    // 7, 10 and 18 are device type codes; with no device the result is false.
    return (appareil==null) ? false : (appareil.getType() == 7)
                                    || (appareil.getType() == 10)
                                    || (appareil.getType() == 18);
  }

  /*
   * Spécifique au BF
   */
  @Override
  public boolean getIsBF()
  {
    return (appareil==null) ? false : (appareil.getType() == 7)
                                    || (appareil.getType() == 10);
  }


    /**
     * Permet de fixer si le retard numérisation doit être pris en compte pour le balayage.
     * @param b True, il doit être pris en compte.
     */
    @Override
    public void setPriseEnCompteRetardNumBalayage( boolean b)
    throws PropertyVetoException
    {
        boolean oldVal = getPriseEnCompteRetardNumBalayage();
        super.setPriseEnCompteRetardNumBalayage( b);
        // The depth of this burst's source is shifted by the digitisation delay in points, added
        // when the delay is switched on and taken off when it is switched off, so it moves only on
        // a real change.
        if( oldVal != b)
        {
            // Note : faut il controler le retard max ?
            ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(this);
            if( c == null)
                return;
            SourceManagerREx sm = (SourceManagerREx) c.getSourceManagerR();
            if( sm == null)
                return;
            Rafale raf = Rafale.getRafale( this);
            try
            {
                double value = sm.getSourceRs( raf.getIndex()).getDepthDoubleValue();
                if( b)
                    sm.getSourceRs( raf.getIndex()).setDepthDoubleValue( value + getRetardNumerisationBalayagePts());
                else
                    sm.getSourceRs( raf.getIndex()).setDepthDoubleValue( value - getRetardNumerisationBalayagePts());
            }
            catch( AppliException ae)
            {
                ae.process();
            }
        }
    }

  /** 
   *  Clone cette configuration. */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    Object clone = super.clone();
    return clone;
  }
  
  /**
   * Modifie la valeur de tous les paramètres en fonction de objclone, puis
   * recalcule les largeurs du churp et reprend ses réglages TFM et son éditeur.
   *
   * @param objclone expect an instance of ParametresGenerauxEx
   */
  @Override
  public void setEqualTo(Object objclone)
  {
    // The flag is true only while super.setEqualTo copies the fields.
    setEqualToEncours = true;
    super.setEqualTo(objclone);
    setEqualToEncours = false;

    try
    {
      // After the copy the calibration is cleared, the chirp percentages are rebuilt from the
      // copied widths, and the TFM settings and editor are taken from the source object, which
      // must be a ParametresGenerauxEx.
      setWedgeCalibration(null);
    	updateChurpWidthPct();
      tfmSettings = ((ParametresGenerauxEx) objclone).tfmSettings;
    }
    catch (PropertyVetoException e)
    {
      e.printStackTrace();
    }
    componentEditor = ((ParametresGenerauxEx) objclone).componentEditor;
  }

  @Override
  public void setChurpMode(int i) throws PropertyVetoException
  {
    int oldMode = getChurpMode();
    super.setChurpMode(i);
    if (i != oldMode)
    {
    	try
      {
      	computePulseBurst();
      }
    	catch(PropertyVetoException e)
      {
      	// annule les changements
      	setChurpMode(oldMode);
      	if (componentEditor instanceof ParametresGEditor)
          ((ParametresGEditor) componentEditor).getBurstEditor().getButtonManager().setIndexActif(oldMode);
      	throw e;
      }
    }
  }

	@Override
  public double getChurpMinWidthPct()
  {
    return getChurpMinWidth() / getLargeurPulse() * 100;
  }

	@Override
  public void setChurpMinWidthPct(double d)
    throws PropertyVetoException
  {
    double newD = d;
    // The minimum percentage is held between 70 and the current maximum; if clamping gives the old
    // value, the clamped value is still fired so the editor shows it in place of the one typed.
    if (newD < 70)
      newD = 70;
    if (newD > super.getChurpMaxWidthPct())
      newD = super.getChurpMaxWidthPct();
    final double old = super.getChurpMinWidthPct();
    if (newD == old)
    {
    	if (newD != d)
      	doFirePropertyChange("churpMinWidthPct", null, new Double(newD));
      return;
    }
    
    setChurpMinWidth(newD / 100 * getLargeurPulse());
    super.setChurpMinWidthPct(newD);
    try
    {
      computePulseBurst();
    }
    catch (PropertyVetoException ex)
    {
    	// On a veto from computePulseBurst the old percentage is set back through this same
    	// method, so the absolute width is restored too, and the veto is rethrown.
    	setChurpMinWidthPct(old);
      throw ex;
    }
  }

  @Override
  public double getChurpMaxWidthPct()
  {
    return getChurpMaxWidth() / getLargeurPulse() * 100;
  }

  @Override
  public void setChurpMaxWidthPct(double d)
    throws PropertyVetoException
  {
    double newD = d;
    // The maximum percentage is held between the current minimum and 130.
    if (newD > 130)
      newD = 130;
    if (newD < super.getChurpMinWidthPct())
      newD = super.getChurpMinWidthPct();
    final double old = super.getChurpMaxWidthPct();
    if (newD == old)
    {
    	if (newD != d)
      	doFirePropertyChange("churpMaxWidthPct", null, new Double(newD));
      return;
    }
    
    setChurpMaxWidth(newD / 100 * getLargeurPulse());
    super.setChurpMaxWidthPct(newD);
    try
    {
      computePulseBurst();
    }
    catch (PropertyVetoException ex)
    {
    	setChurpMaxWidthPct(old);
      throw ex;
    }
  }

  @Override
  public void setBurstNb( int burstNb) throws PropertyVetoException {
    int old = getBurstNb();

    // puissance du pulse refusée : on garde l'ancien nombre de burst
    if( !validatePowerPulseBF(burstNb, getLargeurPulse(), getTensionEmmission()) )
        burstNb = old;

    // Once a pulse table exists, a count of 0 becomes 1, so the table never drops back to the
    // no-pulse case where computePulseBurst returns early.
    if( getPulseBursts() != null && burstNb == 0) {
        burstNb = 1;
    }
    // With no device the Panther rules apply, with a limit of 8 bursts and no computed chirp
    // table; other devices allow up to 60 bursts.
    boolean isPanther = true;
    if (appareil != null && !ChassisServerEx.isDeviceTypePanther( appareil.getType())) {
      isPanther = false;
    }
    if (isPanther) {
      if (burstNb > 8) {
        burstNb = 8;
      }
      if (appareil != null) {
        try {
          // Data download is stopped while the device is being set and is restarted in finally,
          // but only if it was running before.
          boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
          try {
            if (isStarted) {
              DataDownloadAdapter.getInstance().stop();
            }
            int index = getIndexRafale();
            ( (PantherDevice) appareil).setNbBurst(index, burstNb);
          }
          finally {
            try {
              if (isStarted) {
                DataDownloadAdapter.getInstance().start();
              }
            } catch (AppliException ae) {
              ae.process();
            }
          }
        } catch (AppliException ae) {
          ae.process();
        }
      }
    }
    else {
        if (burstNb > 60) {
            burstNb = 60;
        }
    }
    super.setBurstNb(burstNb);
    firePropertyChange( "burstNb", null, new Integer(burstNb));
    try {
      if (!isPanther) {
        computePulseBurst();
      }
    } catch (PropertyVetoException ex) {
      // Only the stored count is rolled back here; the burstNb event has already been fired and
      // the Panther device is not reset.
      super.setBurstNb(old);
      throw ex;
    }
  }

  @Override
  public void setPulseType( int pulseType) throws PropertyVetoException {
    if (appareil != null)
      try {
        // On a device that is not a Panther the method returns before storing the type, so the
        // value is dropped, while with no device at all the type is still stored.
        if (!ChassisServerEx.isDeviceTypePanther(appareil.getType()))
          return;
        boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
        try {
          if (isStarted) {
            DataDownloadAdapter.getInstance().stop();
          }
          int index = getIndexRafale();
          ( (PantherDevice) appareil).setPulseType(index, pulseType);
        }
        finally {
          try {
            if (isStarted) {
              DataDownloadAdapter.getInstance().start();
            }
          } catch (AppliException ae) {
            ae.process();
          }
        }
      } catch (AppliException ae) {
        ae.process();
      }
    super.setPulseType(pulseType);
    firePropertyChange("pulseType", null, new Integer(pulseType));
  }

  private void updateChurpWidth()
    throws PropertyVetoException
  {
    // A stored percentage of 0.0 counts as unset, so it is rebuilt from the current absolute
    // width; otherwise the absolute width is rebuilt from the stored percentage and the pulse
    // width.
    if (super.getChurpMinWidthPct() == 0.0d)
      super.setChurpMinWidthPct(getChurpMinWidthPct());
    else
      setChurpMinWidth(super.getChurpMinWidthPct() / 100 * getLargeurPulse());

    if (super.getChurpMaxWidthPct() == 0.0d)
      super.setChurpMaxWidthPct(getChurpMaxWidthPct());
    else
      setChurpMaxWidth(super.getChurpMaxWidthPct() / 100 * getLargeurPulse());

    computePulseBurst();
  }
  
  private void updateChurpWidthPct()
  throws PropertyVetoException
	{
	  super.setChurpMinWidthPct(getChurpMinWidthPct());
	  super.setChurpMaxWidthPct(getChurpMaxWidthPct());
	  computePulseBurst();
	}


	private double getMaxRetardEmission()
	{
		double retardMax = 0;
		try
		{
			ControleZone cz = ControleZone.getControleZone(this);
			Rafale [] rafs = cz.getRafales();
			int r = rafs.length;
			while(--r>=0)
			{
				Sequence [] seqs = rafs[r].getSequences();
				int s = seqs.length;
				while(--s>=0)
				{
					Tir [] tirs = seqs[s].getTirs();
					int t = tirs.length;
					while(--t>=0)
					{
            double[] ems = tirs[t].getEmission().getRetardEmissions() ;
						int e = ems.length;
						while(--e>=0)
						{
							if (ems[e] > retardMax)
								retardMax = ems[e];
						}
					}
				}
			}
		}
		catch(NullPointerException e) { }
		return retardMax;
	}


  /**
   * calcul si besoin les pulses du churp
   * Note : PropertyVetoException : si la largeur totale de l'émission est trop grande.
   */
  private void computePulseBurst()
    throws PropertyVetoException
  {
    int nbBurst = getBurstNb();
    if (nbBurst == 0)
      return;
    // For nbBurst pulses the table alternates pulse and gap widths, so it holds nbBurst pulses
    // plus nbBurst - 1 gaps; for example, 4 bursts give 7 entries.
    double[] tabPulse = new double[nbBurst * 2 - 1];
    if (nbBurst == 1)
    {
      tabPulse[0] = getLargeurPulse();
    }
    else
    {
      double largeurTotale= 0;
      // on crée les valeurs des burst suivent le types de churp
      switch (getChurpMode())
      {
        case 0: // constant
          Arrays.fill(tabPulse, getLargeurPulse());
          largeurTotale = (nbBurst*2 - 1) * getLargeurPulse();
          break;
        case 1: // up
        case 2: // down
          largeurTotale = computeLinearChurp(tabPulse, nbBurst, getChurpMode()); break;
        case 3: // triangular
          largeurTotale = computeTriangularChurp(tabPulse, nbBurst); break;
      }
      // prendre en compte les retards : on ajoute le retard d'émission max
      largeurTotale += (getMaxRetardEmission() * 1000);
      // émission trop longue : on refuse
      if( largeurTotale >= 655360)
      {
      	throw new PropertyVetoException(res.getString("emission_too_long"),
            new PropertyChangeEvent(this, "pulseBurst", null, null));
      }
    }
    setPulseBurst(tabPulse);
  }

  // triangulaire : calcul la table avec les valeurs arrondies à la dizaine.
  private double computeTriangularChurp(double[] tabPulse, int nbBurst)
    throws PropertyVetoException
  {
    int valInit = (int) Math.round(getChurpMinWidth());
    int valFinal = (int) Math.round(getChurpMaxWidth());
    // Calcule la pente
    double pente = (double) (valFinal - valInit) / (nbBurst / 2);
    double largeur = 0;
    int pasCours = 0;
    // la pente s'inverse au milieu des burst
    for (int i = 0; i < nbBurst; i++, pasCours++)
    {
      // Each width is rounded to the nearest ten; with a slope of 33.3, step 1 from 100 gives
      // 133.3, which becomes 130.
      double val = Math.round( (valInit + (pasCours * pente)) / (double) 10) * 10;
      largeur += val;
      tabPulse[i * 2] = val;
      if (i < nbBurst - 1) // un espace si ce n'est pas le dernier
      {
        largeur += val;
        tabPulse[i * 2 + 1] = val;
      }
      // At the middle burst the last rounded width becomes the new start and the slope turns
      // negative, so with 5 bursts the widths run 100, 200, 300, 200, 100.
      if (i == nbBurst / 2)
      {
        valInit = (int) val;
        pente = -pente;
        pasCours = 0;
      }
    }
    return largeur;
  }

  // ascendant ou descendant : calcul la table avec les valeurs arrondies à la dizaine.
  private double computeLinearChurp( double[] tabPulse, int nbBurst, int mode)
    throws PropertyVetoException
  {
    int valInit = (int) Math.round(getChurpMinWidth());
    int valFinal = (int) Math.round(getChurpMaxWidth());
    // Calcule la pente
    double pente = (double) (valFinal - valInit) / (nbBurst - 1);
    // In mode 1 the sequence starts at the max width and falls, and in mode 2 it rises from the
    // min width, the reverse of what the mode names suggest.
    if( mode == 1)
    {
      valInit = valFinal;
      pente = -pente;
    }
    double largeur = 0;
    for( int i = 0; i < nbBurst; i++)
    {
      double val = Math.round((valInit + (i * pente)) / (double) 10) * 10;
      largeur += val;
      tabPulse[i * 2] = val;
      if (i < nbBurst - 1) // un espace si ce n'est pas le dernier
      {
        largeur += val;
        tabPulse[i * 2 + 1] = val;
      }
    }
    return largeur;
  }
  
  ////////////////////////////////////////////////////////////////////
  /** Retourne la table des UnitsConverter du parcours sonore en mode B-SCAN.<br>
   */
  @Override
  protected UnitsConverter[] getParcoursSonoreUnitsConverters()
  {
    return getParcoursSonoreUnitConvertTab();
  }
  
  
  /** Retourne le tableau des <b>UnitsConverter</b> utilisés sur le tableau du parcours sonore en mode TOFD.<br>
   ** La table est remplie par <code>getParcoursSonoreUnitConvert</code>.
   ** @see #getParcoursSonoreUnitConvert
   */
  public UnitsConverter[] getParcoursSonoreTofdUnitConvertTab()
  {
     getParcoursSonoreUnitConvert();
    return convertersPS_TOFD;
  } 

  /** Retourne le tableau des <b>UnitsConverter</b> utilisés dans le graphique du parcours sonore en mode TOFD.<br>
   ** La table est remplie par <code>getParcoursSonoreUnitConvert</code>.
   ** @see #getParcoursSonoreUnitConvert
   */
  public UnitsConverter[] getParcoursSonoreGraphiqueUnitConvertTab()
  {
    getParcoursSonoreUnitConvert();
    return converters_Graphique_PS_TOFD;
  } 
  

  /** Retourne le tableau des <b>UnitsConverter</b> utilisés le parcours sonore en mode B-SCAN.<br>
   ** La table est remplie par <code>getParcoursSonoreUnitConvert</code>.
   ** @see #getParcoursSonoreUnitConvert
   */
  public UnitsConverter[] getParcoursSonoreUnitConvertTab()
  {
    getParcoursSonoreUnitConvert();
    return convertersPS;
  } 
  
  // Crée au premier appel la table des convertisseurs et remplit les tableaux de convertisseurs.
  public HashMap getParcoursSonoreUnitConvert()
  {
    // The map and the three tables are built only on the first call; the other getters call this
    // so their tables are filled before they return them.
    if( parcoursSonoreUnitsConverters == null)
    {
      parcoursSonoreUnitsConverters = new HashMap();

      // Table des convertisseurs d'unité de visualisation le parcours sonore
      parcoursSonoreUnitsConverters.put( CONVERTER_NAME_ABSOLUTEPOINT_POINT,
                                         UnitsConverterFactory.createLinearConverter(
                                             "U_point0",
                                             "U_point",
                                             1.0,
                                             0.0));
      parcoursSonoreUnitsConverters.put( CONVERTER_NAME_ABSOLUTEPOINT_TIME_S,
                                         UnitsConverterFactory.createLinearConverter(
                                             "U_point0",
                                             "U_second",
                                             0.0,
                                             0.0));
      parcoursSonoreUnitsConverters.put( CONVERTER_NAME_TIME_S_DISTANCE_M,
                                         UnitsConverterFactory.createLinearConverter(
                                             "U_second",
                                             "U_meter",
                                             0.0,
                                             0.0));
      parcoursSonoreUnitsConverters.put( CONVERTER_NAME_TIME_S_DISTANCETOFD_M,
                                         TofdTimeDistanceConverter.create(
                                             "U_second",
                                             "U_meter",
                                                 0.0,
                                                 0.0));
      // Convertisseur temps/distance TOFD propre au graphique
      converterTimeDistanceGraphique = TofdTimeDistanceConverter.create(
                                            "U_second",
                                            "U_meter",
                                            0.0,
                                            0.0);
      
      if (convertersPS == null)
        convertersPS = new UnitsConverter[3];
      if (convertersPS_TOFD == null)
        convertersPS_TOFD = new UnitsConverter[3];
      if (converters_Graphique_PS_TOFD == null)
        converters_Graphique_PS_TOFD = new UnitsConverter[3];
      // The B-SCAN and TOFD tables share the same converters for indices 0 and 1, and only the
      // time-to-distance converter at index 2 differs.
      convertersPS_TOFD[0] = convertersPS[0] =  (UnitsConverter) parcoursSonoreUnitsConverters.get( CONVERTER_NAME_ABSOLUTEPOINT_POINT);
      convertersPS_TOFD[1] = convertersPS[1] =  (UnitsConverter) parcoursSonoreUnitsConverters.get( CONVERTER_NAME_ABSOLUTEPOINT_TIME_S);
      
      converters_Graphique_PS_TOFD[0] =  convertersPS_TOFD[0];
      converters_Graphique_PS_TOFD[1] =  convertersPS_TOFD[1];
      convertersPS[2] = (UnitsConverter) parcoursSonoreUnitsConverters.get( CONVERTER_NAME_TIME_S_DISTANCE_M);
      convertersPS_TOFD[2] = (UnitsConverter) parcoursSonoreUnitsConverters.get( CONVERTER_NAME_TIME_S_DISTANCETOFD_M);
      // The graph gets its own TOFD time-to-distance converter, separate from the one in the map.
      converters_Graphique_PS_TOFD[2] = converterTimeDistanceGraphique;
      
      // The converters are created with zero factors and rely on this update for their actual
      // values.
      updateParcoursSonoreUnitsConverters();
    }

    return parcoursSonoreUnitsConverters;
  }
  
}

/*
 * Adapts one gate of an ultrasonic source to an N-dimensional curve: it reads the gate's begin,
 * end and height for display, and writes user edits back to the Controle. Every access follows the
 * same chain, from the source's settings through control zone 0 to the salvo given by the source's
 * salvo id. That salvo's general parameters also act as the unit converter between points,
 * milliseconds, memory amplitude and percent. The class also clips ray paths to the gate's time
 * window and builds bordering paths between neighbouring shots. These results are written into
 * arrays held in fields and reused from call to call, so each call may overwrite the data returned
 * by the previous one.
 */
package fr.callarex.configurationdecontroleextend;

import fr.pelnenia.civavisu.core.util.RayPath;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.javax.units.DUnit;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.modelextend.PathConsumer;
import fr.callarex.application.GroupedObject;
import fr.callarex.graphic.FreezableDelegate;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.uspath.UsPathsLoader;

import java.beans.PropertyVetoException;

import javax.swing.Action;

import ucar.units.ConversionException;

public class ModelPorte extends AbstractCurveND implements GroupedObject, FreezableDelegate
{

  /** source US correspondante */
  protected SourceREx source = null;

  /** source US modèle. */
  private ModelSourceREx modelSource = null;

  /** Porte correspondante */
  protected Porte porte = null;
  /** mode gele ou non */
  private boolean freeze;
  /**
   * Output array of getRayPaths, reallocated only when the number of ray paths changes; otherwise
   * the same array is refilled and returned again.
   */
  private Object[] boundedRayPaths;
  /**
   * Cache of bordering paths indexed by modelSourceType, created lazily with 37 slots, so
   * modelSourceType must be between 0 and 36.
   */
  private ModelBorderingPath[] modelBorderingPaths;
  /**
   * Scratch buffer of interleaved coordinate pairs (two values per point), sized by
   * allocateTpsTrajFoncMin and rewritten for every bordering path built.
   */
  private double[] trajs;
  /**
   * Scratch buffer of one time value per point, kept the same length as half of trajs.
   */
  private double[] tps;
  /**
   * Starts true and is set to false by isVisible once the salvo is TFM; no code sets it back to
   * true.
   */
  private boolean visible = true;
  /**
   * Constructeur
   * @param s la {@link ModelSourceREx} correspondante
   * @param p la {@link Porte} civa correspondante
   */
  public ModelPorte(ModelSourceREx s, Porte p, String[] dimId)
  {
    super(dimId);
    modelSource = s;
    // The US peer of the model source is the object every other method goes through to reach
    // settings, salvo, shot and channel ids.
    source = s.getPeerUS();
    porte = p;
  }

  /**
   * Retourne le nom du groupe d'objets auquel cet objet appartient.
   * @return String
   */
  public String getGroupName()
  {
    // All gates of one source share the group name built from the source's id string, so they are
    // grouped together.
    return source.getIdString() + "_Portes";
  }

  /**
   * Modifie les donnees de la porte.
   * @param parms double[]; la premiere valeur doit etre le debut; la seconde, la hauteur (en unites memoire)
   * @param vals double[]
   */
  public void doSetValue(double[] parms, double[] vals) throws PropertyVetoException
  {
    // parms is ignored: vals[0] is the new begin and vals[1] the new height, both in display
    // units, applied as two separate edits in that order; if the first throws, the height is not
    // changed.
    changeGateProperty("gateBegin", vals[0]);
    changeGateProperty("gateHeight", vals[1]);


  }

  /**
   * Modifie les donnees de la porte.
   * @param parms double[]; une seule valeur, qui indique quel extremite est bouge: 0=debut, sinon fin
   * @param iDim entier designant la coordonnee du point a changer, en debut ou fin de courbe
   * @param val nouvelle valeur
   */
  public void doSetValue(double[] parms, int iDim, double val)  throws PropertyVetoException
  {
    // iDim is ignored. For the end (any parms[0] other than 0), val is the end position in points;
    // changeGateProperty turns it into a width by subtracting the current begin.
    if (parms[0] == 0.0)
    {
     changeGateProperty("gateBegin", val);
    }
    else
    {
    	changeGateProperty("gateWidth", val);
    }
  }


  public double getMaxValue(int indexOfTheParameter, double[] arrayOfOtherParameters)
  {
    // The curve parameter ranges from 0 to 1, matching getValue where 0 is the gate begin and 1
    // the gate end.
    return 1.0 ;
  }


  public double getMinValue(int indexOfTheParameter, double[] arrayOfOtherParameters)
  {
    return 0.0 ;
  }

  /**
   * Retourne le parametre demande de la position de la porte.
   * @param fixedParam = 0 pour donner le debut, 1 pour la fin, en points de cours.
   * @param iDim int  = 0 pour donner l'abscisse (position en temps ou en trajet suivant le repère),
   *  = 1 pour la hauteur
   * @return double
   */
  public double getValue(double fixedParam, int iDim) {
    int tirCour = source.getShotAbsoluId();
    // A shot id of -1 means no current shot, and every coordinate then reads as 0.
    if (tirCour == -1)
    {
      return 0;
    }
    return getValue(fixedParam, iDim, tirCour, source.getNumSignalDansTir());
  }

  public double getValue(double fixedParam, int iDim, int shotId, int dataId)
  {
    if (source == null || source.getReglagesUs() == null)
    {
      return 0;
    }
    RafaleEx raf = (RafaleEx)source.getReglagesUs().getControle()
        .getControleZones(0).getRafales(source.getSalvoId());
    // Absolute signal index for this shot and data id; it indexes the gate's per-signal begin,
    // width and height arrays.
    int index = raf.getNumSignalAbsolu(shotId,dataId);
    if (iDim == 0)
    {
      if (fixedParam == 0.0)
      {
        double deb = porte.getDebutCours(index);
        // Begin is shifted by the digitizing delay in points, which is 0 when the delay is not
        // taken into account.
        deb += getOffsetPts();
        return deb;
      }
      else if (fixedParam == 1.0)
      {
    	double offsetAffichage = getOffsetPts();
        // End is the shifted begin plus the width, for example begin 100 pts, offset 20 and width
        // 50 give 170.
        double debCour = porte.getDebutCours(index)+offsetAffichage;
        double fin = debCour + porte.getLargeurCours(index);
        return fin;
      }
      else
      {
        // Parameter values other than exactly 0.0 or 1.0 give 0.
        return 0.0;
      }
    }
    try
    {
      // Any iDim other than 0 is read as height: the stored percent is converted to memory units,
      // the inverse of the gateHeight edit.
      double hauteur = porte.getHauteurs(index);
      int hauteurMem = raf.getParametresGeneraux().
          convertAmplitudePercentToMem(hauteur);
      return hauteurMem;
    }
    catch (ConversionException ce)
    {
      // A conversion failure prints the stack trace and reads as 0 rather than propagating.
      ce.printStackTrace();
      return 0;
    }
  }

  public Porte getPorte()
  {
    return porte;
  }

  public int getNumSignalAbsolu()
  {
    return source.getSignalAbsoluId();
  }

  public int getNumChannel()
  {
    return source.getChannelId();
  }

  /**
   * Gets the offsetPts
   * @return double
   */
  public double getOffsetPts()
  {
    ReglagesUs reglage = source.getReglagesUs();
    if (reglage == null)
    {
      return 0;
    }
    ParametresGeneraux pgen = reglage.getControle().
        getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();
    // The offset is 0 when the salvo does not take the digitizing delay into account; otherwise
    // the delay in ms is converted to points.
    if (!pgen.getPriseEnCompteRetardNumBalayage())
    {
      return 0;
    }
    double decalage = pgen.getRetardNumerisation();
    try
    {
      decalage = ((M2mUnitConverter)pgen).convertMsToPoint0(decalage);
      return decalage;
      
    }
    catch (ConversionException e)
    {
      (new AppliException()).process();
      return 0;
    }
  }

/**
 * Converts a value given in points into the given unit.
 * @throws ConversionException
 */
  public double convertTo(double val, DUnit uto) throws ConversionException
  {
    ReglagesUs reglage = source.getReglagesUs();
    M2mUnitConverter con = (M2mUnitConverter) reglage.getControle().
        getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();
    // Synchronized gates use the plain point conversion, others the graphic variant of the
    // converter.
    if (((PorteEx) porte).isSynchronized())
    {
      return  con.convertPt0To(val, uto);
    }
    else
    {
    return  con.convertPt0ToGraphic(val, uto);
    }
  }


  public double convertMsToPt0(double val) throws ConversionException
  {
    ReglagesUs reglage = source.getReglagesUs();
    M2mUnitConverter con = (M2mUnitConverter) reglage.getControle().
        getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();
    return  con.convertMsToPoint0(val);
  }
  
  public int getNumRafale()
  {
    return source.getSalvoId();
  }

  public Controle getControle()
  {
    return source.getReglagesUs().getControle();
  }

  // FreezableDelegate implementation

  public void setFreeze(boolean b)
  {
    // The flag is only stored and reported by isFreezed; getAction offers no action.
    freeze = b;
  }

  public Action getAction()
  {
    return null;
  }

  public boolean isFreezed()
  {
    return freeze;
  }

  protected void changeGateProperty(String name, double value)
      throws PropertyVetoException
  {
    try
    {
      ControleEx controle = (ControleEx)source.getReglagesUs().getControle();
      int numRaf = source.getSalvoId();
      Rafale rafale = controle.getControleZones(0).getRafales(numRaf);
      DefPortesEx defPortes = (DefPortesEx)rafale.getParametresGeneraux().getDefPortes();
      // Position of this gate in the salvo's gate definitions; it is the number passed to every
      // Controle change call.
      int numPorte = defPortes.getPorteId(porte);

      if (numPorte < 0)
      {
        throw new IllegalStateException("porte id not found!");
      }

      // Index used to read the gate's current per-shot values: the absolute shot id, or the
      // absolute signal id for a postbuild source.
      int srcShotId = 0;
      if(!source.isPostbuild())
        srcShotId =source.getShotAbsoluId();
      else
        srcShotId =source.getSignalAbsoluId();

      if (name.equals("gateBegin"))
      {
        // conversion de la valeur (point path -> mémoire en ms)
        
        ReglagesUs reglage = source.getReglagesUs();
        M2mUnitConverter con = (M2mUnitConverter) reglage.getControle().
        getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();

        // The edit is applied as a relative move: with a stored begin of 100 pts and a requested
        // 130, the 30 pt difference is converted to ms and added to the stored begin in ms.
        double offsetPt = value - porte.getDebutCours(srcShotId);
        double offsetMs = con.convertPoint0ToMs(offsetPt);
        double valueMs = porte.getDebuts(srcShotId) + offsetMs;

        // For a start synchronized with digitizing (synchroStart above 0, DAC sync, or -3) with
        // the delay taken into account, the digitizing delay is removed from the new begin.
        if((porte.getSynchroStart()>0 || porte.getSynchroDacNum() || porte.getSynchroStart()==-3)
          && (controle.getPriseEnCompteRetardNumBalayageCour()))
        {		// Si le début de porte est synchronisé avec le début de balayage(numérisation)
          valueMs -= controle.getControleZones(0).getRafales(source.getSalvoId()).
                                                       getParametresGeneraux().getRetardNumerisation();
        }

		// gestion de la deformation
		// on evite de toucher aux points morts si il y en a
        if(  (porte.getSynchroStart()>0 || porte.getSynchroDacNum())
           && porte.getDistanceCourNews()!=null
		   && porte.getDistanceCourNews(srcShotId,0) == 32765 )     // tir deformable
		{
		  return;
		}

        // This local PorteEx, read from the definitions at numPorte, hides the field; its
        // isSetByShot decides whether real shot and signal ids or -1 are passed.
        PorteEx porte = (PorteEx)defPortes.getPortes(numPorte);
        int shotId = -1;
        int signalId = -1;
        if (porte.isSetByShot())
        {
          shotId = controle.getAbsoluteShotId(rafale);
          signalId = controle.getAbsolutSignalId(rafale);
        }
        controle.changeDebutPorte(valueMs, numPorte, numRaf, shotId, signalId);
      }
      else if (name.equals("gateWidth"))
      {
        // conversion de la valeur (point path -> mémoire en ms)
        ReglagesUs reglage = source.getReglagesUs();
        ParametresGenerauxEx
            pgen = (ParametresGenerauxEx) reglage.getControle().
            getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();

        double retardPt=0;
		if (pgen.getPriseEnCompteRetardNumBalayage())
		{
		  retardPt=pgen.getRetardNumerisationBalayagePts();
		}
		M2mUnitConverter con = (M2mUnitConverter) reglage.getControle().
	          getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();

	      // value is an end position in points that includes the display delay; removing that
	      // delay and the current begin leaves the width, for example 180 − (20 + 100) = 60 pts,
	      // then converted to ms.
	      double offsetPt = value -(retardPt+ porte.getDebutCours(srcShotId));
	      double offsetMs = con.convertPoint0ToMs(offsetPt);
        PorteEx porte = (PorteEx)defPortes.getPortes(numPorte);
        int shotId = -1;
        int signalId = -1;
        if (porte.isSetByShot())
        {
          shotId = controle.getAbsoluteShotId(rafale);
          signalId = controle.getAbsolutSignalId(rafale);
        }
        controle.changeLargeurPorte(offsetMs, numPorte, numRaf, shotId, signalId);
      }
      else if (name.equals("gateHeight"))
      {
        // conversion de la valeur (position mémoire vers pourcentage ...)
        ReglagesUs reglage = source.getReglagesUs();
        ParametresGenerauxEx
            pgen = (ParametresGenerauxEx) reglage.getControle().
            getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();

        // Height arrives in memory amplitude units and is stored as a percent.
        value = pgen.convertAmplitudeMemToPercent(value);
        PorteEx porte = (PorteEx)defPortes.getPortes(numPorte);
        int shotId = -1;
        int signalId = -1;
        if (porte.isSetByShot())
        {
          shotId = controle.getAbsoluteShotId(rafale);
          signalId = controle.getAbsolutSignalId(rafale);
        }
        controle.changeHauteurPorte(value, numPorte, numRaf, shotId, signalId);
      }
      else
      {
        // Only the three names used by doSetValue are handled; any other name throws.
        throw new UnsupportedOperationException("gate property not supported : "
            + name);
      }
    }
    catch (ConversionException ce)
    {
      throw new AppliRuntimeException(ce);
    }
    catch (AppliException ae)
    {
      throw new AppliRuntimeException(ae);
    }
  }

  public int[] getEfficientShotIds(int modelSourceType)
  {
    return source.getEfficientShotIds(modelSourceType);
  }

  public int[][] getTirsDataRef(int modelSourceType)
  {
    return source.getTirsDatasRef(modelSourceType);
  }

  public int [] getTirsRef(int modelSourceType)
  {
    return source.getTirsRef(modelSourceType);
  }

  public int getFirstShotSalvoInCtrlzOffset()
  {
    // Without a source or settings the offset is 0; otherwise it is the index of the salvo's first
    // shot inside control zone 0.
    if (source == null || source.getReglagesUs() == null)
    {
      return 0;
    }
    int salvoId = source.getSalvoId();
    return ((ControleZoneEx)source.getReglagesUs().getControle().getControleZones(0)).
        getFirstShotSalvoInCtrlzOffsets(salvoId);
  }

  public PathConsumer getPathConsumer(int modelSourceType)
  {
    return source.getPathConsumer(modelSourceType);
  }

  /**
   * Holds, for one model source type, a row per shot of two bordering paths: the one towards the
   * previous shot and the one towards the next.
   */
  private class ModelBorderingPath
  {
    private Object[][] paths;
  }

  public Object[][] getBorderingPaths(int modelSourceType) // modelSourceType : source, reference0 ou reference1
  throws AppliException
  {
	PathConsumer pathConsumer = getPathConsumer(modelSourceType);
    // Returns null when there is no consumer, no path or no settings; a consumer with paths but no
    // accessor throws instead.
    if (pathConsumer == null)
	  return null;
	    
    int nbRayPaths = pathConsumer.getNbPaths();

    if (nbRayPaths < 1)
      return null;
    
	int nbAccessors = pathConsumer.getNbAccessors(); // nombre d'accesseurs de la sourcesR
    if (nbAccessors < 1)
    {
      throw new IllegalStateException("nbAccessors should be > 0 ! : " + nbAccessors);
    }
        

    if (modelBorderingPaths == null)
      modelBorderingPaths = new ModelBorderingPath[37];
    if (modelBorderingPaths[modelSourceType] == null)
      modelBorderingPaths[modelSourceType] = new ModelBorderingPath();
    
    Object[][] borderingPaths = modelBorderingPaths[modelSourceType].paths;
    // Rows are reused when the path count is unchanged, so old entries stay for any shot that is
    // not refilled.
    if ((borderingPaths == null) || (borderingPaths.length != nbRayPaths))
      borderingPaths = new Object[nbRayPaths][2];
    

    ReglagesUs reglage = source.getReglagesUs();
    if (reglage == null)
    {
      return null;
    }

    ParametresGeneraux pgen = reglage.getControle().
    getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();
    // Ms per point: gate positions in points are scaled by it and shifted by the digitizing delay
    // into the time base of the ray paths, e.g. 100 pts × 0.01 ms + 2 ms = 3 ms.
    double coeffPtToMs = ((M2mUnitConverter)pgen).convertPoint0ToMs(1);

    double delay = pgen.getRetardNumerisation();

    // With one accessor this is the loop below run once for accessor 0.
    if (nbAccessors == 1) // cas où la sourceR a un seul accesseur
    { 
    	computeBorderingPaths(pathConsumer, 0, borderingPaths, delay, coeffPtToMs);
    }
    else // cas où la sourceR a plusieurs accesseurs
    {
		for (int i = 0; i < nbAccessors; i++) 
		{
			computeBorderingPaths(pathConsumer, i, borderingPaths, delay,
					coeffPtToMs);
		}
    }
    modelBorderingPaths[modelSourceType].paths = borderingPaths;

    return borderingPaths;
  }

  /**
   * For each path of the accessor, clips two averaged curves to that shot's gate window and
   * records the first shot index with an open gate and the last one.
   */
  private void computeBorderingPaths( PathConsumer pathConsumer, int accessorId, Object[][] borderingPaths, double delay, double coeffPtToMs)
  {
	  double begin = 0;
	  double end = 0;
	  
	  int shotN = 0;
	  int shotNp = 0;
	  int shotNn = 0;
	  
	  RayPath rayPathN = null;
	  RayPath rayPathNp = null;
	  RayPath rayPathNn = null; 
	  
	  int nbShots = pathConsumer.getNbPaths(accessorId);
	  int[] gateShotMins = pathConsumer.getGateShotMins();
	  int[] gateShotMaxs = pathConsumer.getGateShotMaxs();
	  // Initialisation des index min et max des tirs concernés par la porte sur l'interval accédé
	  gateShotMins[accessorId] = -1;
	  gateShotMaxs[accessorId] = -1;
	  
	  int gateShotNb = 0;
	  int shotIdInSalvo = -1;
	  int id = -1;
	  
	  for (int i = 0; i < nbShots; i++)
	  {
		  shotIdInSalvo = pathConsumer.getShotIdInSalvo(accessorId, i);
		  shotN = pathConsumer.getShotIdInModel(accessorId, i);

		  begin = porte.getDebutCours(shotIdInSalvo);
		  end = begin + porte.getLargeurCours(shotIdInSalvo);
		  
		  // Only a positive width opens the gate; the maximum is later derived as first index plus
		  // count minus one.
		  if(end - begin > 0)
		  {
			if(gateShotMins[accessorId]<0)
				gateShotMins[accessorId] = i;
			gateShotNb++;
		  }
		  begin *= coeffPtToMs;
		  end *= coeffPtToMs;
		  begin += delay;
		  end += delay;

		  // The first and last shots use themselves as neighbour, so their outer border is their
		  // own path.
		  if(i == 0)
			  shotNp = shotN;
		  else
			  shotNp = pathConsumer.getShotIdInModel(accessorId, i-1);
		  if(i == nbShots-1)
			  shotNn = shotN;
		  else
			  shotNn = pathConsumer.getShotIdInModel(accessorId, i+1);

		  rayPathN = pathConsumer.getPath(shotN);
		  // A missing path stops the whole accessor: remaining rows keep their old values and
		  // gateShotMaxs stays -1.
		  if (rayPathN == null)
			  return;
		  double[] tpsN = rayPathN.tps;
		  int tpsNbPts = tpsN.length;
		  double[] trajsN = rayPathN.trajectoires;
		  
	      int borderId = 0;
	      rayPathNp = pathConsumer.getPath(shotNp);
	      double[] tpsNp = rayPathNp.tps;
		  double[] trajsNp = rayPathNp.trajectoires;
		  // Buffers are sized to the smaller point count of the two paths being combined.
		  int nbPts = allocateTpsTrajFoncMin(tpsNbPts, tpsNp.length);
		  
		  // When point counts differ no averaging is done: the previous shot's points are copied
		  // for the previous side, and shot N's own points for the next side.
		  if(tpsNbPts != tpsNp.length)
		  {
			  for(int j=0; j<tps.length; j++)
			  {
				  tps[j] = tpsNp[j];
				  trajs[2*j] = trajsNp[2*j];
				  trajs[2*j+1] = trajsNp[2*j+1];
			  }
		  }
		  else
		  {
			  for(int j=0; j<nbPts; j++)
			  {
				  // On fait la moyenne des anciens tps et on decale d'une ligne d'un demi-tir
				  tps[j] = (tpsNp[j] + tpsN[j])/2.0;
				  // Coordinates are interleaved, so point j occupies indices 2j and 2j+1.
				  id = 2*j;
				  trajs[id] = (trajsNp[id] + trajsN[id])/2.0;
				  id++;
				  trajs[id] = (trajsNp[id] + trajsN[id])/2.0;
			  }
		  }
		  // The shared buffers are passed to the new path and rewritten for the next border.
		  borderingPaths[shotN][borderId] = (new UsPathsLoader.RayPathLocal(trajs, tps)).limit(begin, end);
		  borderId++;
		  rayPathNn = pathConsumer.getPath(shotNn);
		  if (rayPathNn == null)
			  return;
		  double[] tpsNn = rayPathNn.tps;
		  double[] trajsNn = rayPathNn.trajectoires;
		  nbPts = allocateTpsTrajFoncMin(tpsNbPts, tpsNn.length);
		  
		  if(tpsNbPts != tpsNn.length)
		  {
			  for(int j=0; j<tps.length; j++)
			  {
				  tps[j] = tpsN[j];
				  trajs[2*j] = trajsN[2*j];
				  trajs[2*j+1] = trajsN[2*j+1];
			  }
		  }
		  else
		  {    
			  for(int j=0; j<nbPts; j++)
			  {
				  tps[j] = (tpsNn[j] + tpsN[j])/2.0;
				  id = 2*j;
				  trajs[id] = (trajsNn[id] + trajsN[id])/2.0;
				  id++;
				  trajs[id] = (trajsNn[id] + trajsN[id])/2.0;
			  }
		  }
		  borderingPaths[shotN][borderId] = (new UsPathsLoader.RayPathLocal(trajs, tps)).limit(begin, end);
	  }
	  if(gateShotNb>0)
		 gateShotMaxs[accessorId] = gateShotMins[accessorId] + gateShotNb - 1;
  }

    private int allocateTpsTrajFoncMin(int nbPtsA, int nbPtsB)
    {
  	  int nbPts = Math.min(nbPtsA, nbPtsB);
  	  // Reallocation happens only on a size change, so repeated calls with the same counts reuse
  	  // the same arrays.
  	  if ((tps == null) || (tps.length != nbPts))
		    tps = new double[nbPts];
  	  if ((trajs == null) || (trajs.length != nbPts * 2))
		    trajs = new double[nbPts * 2];
  	  
 	  return nbPts;
    }  

  public Object[] getRayPaths(int modelSourceType) throws AppliException 
  {
	// Ray paths are requested for the model source's longitudinal wave type; there must be one per
	// efficient shot id.
	Object[] rayPaths = source.getRayPaths(modelSourceType, modelSource.getTypeOndeLongitudinal());
    if (rayPaths == null)
      return null;
    
    if ((boundedRayPaths == null) || (boundedRayPaths.length != rayPaths.length))
      boundedRayPaths = new Object[rayPaths.length];
    
    int[] shotIds = getEfficientShotIds(modelSourceType);
    
    if (shotIds.length != rayPaths.length)
      throw new IllegalStateException("shotIds and rayPaths arrays should have the same length !");
    
    ReglagesUs reglage = source.getReglagesUs();
    if (reglage == null)
    {
      return null;
    }

    ParametresGeneraux pgen = reglage.getControle().
    getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();
    double coeffPtToMs = ((M2mUnitConverter)pgen).convertPoint0ToMs(1);

    double delay = pgen.getRetardNumerisation();

    int shotId = 0;
    double begin = 0;
    double end = 0;
    
    int firstShotSalvoInCtrlz = getFirstShotSalvoInCtrlzOffset();
    for (int i = 0; i < shotIds.length; i++)
    {
      // Shot ids are made salvo-relative before indexing the gate, for example id 42 with offset
      // 40 reads gate entry 2.
      shotId = shotIds[i] - firstShotSalvoInCtrlz;
      begin = porte.getDebutCours(shotId);
      end = begin + porte.getLargeurCours(shotId);
      begin *= coeffPtToMs;
      end *= coeffPtToMs;
      begin += delay;
      end += delay;
      // Each path is clipped to its shot's gate window in ms, in the same way as the bordering
      // paths.
      boundedRayPaths[i] = ((RayPath) rayPaths[i]).limit(begin, end);
    }
    
    return boundedRayPaths;
  }
  
  public double getSequenceStep()
  {
    ControleEx controle = (ControleEx)source.getReglagesUs().getControle();
    Rafale rafale = controle.getControleZones(0).getRafales(source.getSalvoId());
    // The step is 1.0 unless the salvo's true-sequence setting is enabled, in which case its scale
    // is used.
    if (!rafale.getSequenceVraiEnable())
    {
      return 1.0;
    }
    return rafale.getSequenceVraiScale();

  }
  
  /**
   * @return true if gates affect gain
   */
  public boolean isGateAdaptiveProcessing() 
  {
    // Gates here never affect gain, and adaptive processing is not channel dependent.
    return false;    
  }

/**
 * @return true if gate ADP is channel dependent
 */
public boolean isGateAdaptiveProcessingByChannel() 
{
  return false;    
}

/**
 * @return true if data for channel is available 
 */
public boolean isDataValid(int numChannel) 
{
  // Data is reported as valid for any channel number.
  return true;
}
  
  /**
   * @return true if gates are drawn in Oscillo view
   */
  public boolean isGateAdaptiveProcessingDrawable() 
  {
    return true;    
  }

  /**
   * @return true if gain value affects gate
   */
  public boolean isGateAdaptiveProcessingSymetric() 
  {
    return false;    
  }
  
  public boolean isVisible()
  {
	// A TFM salvo hides the gate; once hidden it stays hidden even if the salvo later stops being
	// TFM.
	boolean b = ((RafaleEx)source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoId())).isTFM(); 
	if (b)
		visible = false;
	return visible;
  }
}

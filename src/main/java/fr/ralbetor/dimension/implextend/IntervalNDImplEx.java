/*
 * Models an N-dimensional box with one min and one max per data dimension. It can be built lazily:
 * dimension ids and optional bound arrays given to a constructor are resolved only when init()
 * first runs, and most getters call init() before answering. On top of IntervalNDImpl it adds
 * containment tests, in-place union and widening, an intersection test, and syncing of bounds
 * against a display interval and a data interval. It also acts as a one-parameter numeric model,
 * where parameter 0 gives the mins and 1 gives the maxs. Each bounds setter fires a "values"
 * property change.
 */
package fr.ralbetor.dimension.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.IntervalNDImpl;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.util.Selectable;

import java.beans.PropertyVetoException;

/**
 * <p>Titre : Version Java d'un modèle de donnée multidimentionnelle </p>
 *
 */

public class IntervalNDImplEx extends IntervalNDImpl implements Selectable
{
  /**
   * Set true by init, setEqualTo and setDataDimensions(DataDimensionImpl[]). Once it is true,
   * init() returns at once, so the *ForInit arrays are only read before the first successful
   * initialisation.
   */
  protected boolean         initialized;
  /**
   * Pending ids resolved through DimensionManager in init(); if supplied, minsForInit and
   * maxsForInit must each have one value per resolved dimension or init throws
   * IllegalArgumentException.
   */
  protected String[]        dimsForInit;
  protected double[]        minsForInit;
  protected double[]        maxsForInit;
  private String name;
  /**
   * Defaults to true; this class only stores and returns it.
   */
  private boolean transformable=true;
  /** Etat de selection de l'objet graphique qui represente l'intervalle. */
  private boolean selected;

   /**
   * Concerne la représentation graphique<br>
   * dit si l'axe doit etre retourné ou pas
   */
  protected boolean[]          axisInverted;

  /**
   * Leaves dimsForInit null, so init() returns without setting initialized and dimensions must
   * come from a setDataDimensions call.
   */
  public IntervalNDImplEx()
  {
  }
  
  public boolean getTransformable(){
	  return transformable;
  }
  
  public void setTransformable(boolean trans){
	  transformable = trans;
  }

  public boolean getSelected(){
	  return selected;
  }

  public void setSelected(boolean b){
	  selected = b;
  }

  /**
   * axisInverted is sized to the id count with all flags false; any later setDataDimensions call
   * replaces it with a fresh array.
   */
  public IntervalNDImplEx(String[] dims)
  {
  	dimsForInit = dims;
  	if (dims != null)
  		axisInverted = new boolean[dims.length];
  }

  /**
   * The bound arrays are kept as given and passed to setMins/setMaxs during init().
   */
  public IntervalNDImplEx(String[] dims, double[] mins, double[] maxs)
  {
  	dimsForInit = dims;
  	minsForInit = mins;
  	maxsForInit = maxs;
  	if (dims != null)
  		axisInverted = new boolean[dims.length];
  }

  /**
   * Runs init() first so the clone carries resolved dimensions; axisInverted and both bound arrays
   * are cloned so the copy can be changed without touching this interval.
   */
  public Object clone() throws CloneNotSupportedException
  {
    if(!initialized) init();
    try
    {
      IntervalNDImpl leclone = (IntervalNDImpl) super.clone();
      if(axisInverted != null && leclone instanceof IntervalNDImplEx)
        ((IntervalNDImplEx)leclone).axisInverted = axisInverted.clone();
      double[] min = null;
      if(getMins() != null) min = getMins().clone();
      double[] max = null;
      if(getMaxs() != null) max = getMaxs().clone();
      leclone.setMins(min);
      leclone.setMaxs(max);
      return (Object)leclone;
    }
    catch(java.beans.PropertyVetoException pve)
    {
      throw new AppliRuntimeException(pve);
    }
  }

  public int getDimensionsLength()
  {
    if(! initialized) init();
    return getDataDimensionsLength();
  }

  public DataDimension getDimensions(int indx)
  {
    if(! initialized) init();
    return getDataDimensions(indx);
  }

  public double[] getMaxs()
  {
    if(! initialized) init();
    return super.getMaxs();
  }

  public double[] getMins()
  {
    if(! initialized) init();
    return super.getMins();
  }
  
  
  /**
   * After the superclass copy, copies getMinsLength() and getMaxsLength() leading values from
   * objclone's bounds into new arrays; a zero length installs null bounds.
   */
  public void setEqualTo(Object objclone)
   {
   	
    super.setEqualTo(objclone);
    
    try
    {
      double[] min = null;
      if(getMinsLength() > 0)
      {
        min = new double[getMinsLength()];
        System.arraycopy(((IntervalND)objclone).getMins(),0,min,0,min.length);
      }
      double[] max = null;
      if(getMaxsLength() > 0)
      {
        max = new double[getMaxsLength()];
        System.arraycopy(((IntervalND)objclone).getMaxs(),0,max,0,max.length);
      }
      setMins(min); 
      setMaxs(max);
            
      // Marks the interval initialized so pending constructor data can no longer overwrite the
      // copied state.
      initialized = true;
    }
    catch(PropertyVetoException pe)
    {
      // A veto is handed to AppliException.process() rather than thrown, and initialized stays
      // unchanged in that case.
      new AppliException(pe).process();
    }
  }
 
  public void setMins(double[] d) throws PropertyVetoException
  {
    super.setMins(d);
    // Fires "values" after every new array, with no old or new value attached.
    firePropertyChange("values",null,null);
  }
  public void setMaxs(double[] d) throws PropertyVetoException
  {
    super.setMaxs(d);
    firePropertyChange("values",null,null);
    
  }
  
  /**
   * Clears the current dimensions, then adds each element, which must be a DataDimensionImpl
   * because of the cast. A null argument leaves no dimensions and keeps the old axisInverted.
   * Unlike the DataDimensionImpl[] overload, bounds are not reset and initialized is not set; a
   * DataDimensionImpl[] argument selects that other overload.
   */
  public void setDataDimensions(DataDimension[] d) throws PropertyVetoException
  {
    super.setDataDimensions(null);

    if(d == null)
    {
      return;
    }
    for(int i=0;i<d.length;i++)
    {
      addDataDimensions((DataDimensionImpl)d[i]);
    }
    this.axisInverted = new boolean[d.length];
  }

  public void addDataDimension(DataDimension d) throws PropertyVetoException
  {
    super.addDataDimensions((DataDimensionImpl)d);
  }

  /**
   * Linear search for an exact id match that returns the first hit; DimensionRuntimeException when
   * none matches.
   */
  public DataDimension getDimensions(String id)
  {
     if(! initialized) init();
     DataDimension[] tab = getDimensions();
    for(int i=0;i<tab.length;i++)
    {
      if(tab[i].getId().compareTo(id)==0) return tab[i];
    }
    throw new DimensionRuntimeException("L'interval "+toString()+" ne contient pas la dimension"+id);
  }

  public DataDimension[] getDimensions()
  {
    if(!initialized) init();
    return getDataDimensions();
  }

  /**
   * Only the endpoints exist: {0} returns the mins and {1} the maxs, while any other single value,
   * such as {0.5}, returns null without interpolation.
   */
  public double[] getValue(double[] params)
  {
     if((params == null) || (params.length != 1))
     {
      throw new IllegalArgumentException("Trop de paramètre pour l'intervalle.");
     }
     if(params[0]==0) return getMins();
     if(params[0]==1) return getMaxs();
     return null;
  }

  /**
   * Same selection for one dimension, where an unmatched parameter gives NaN.
   */
  public double getValue(double[] params,int iDim)
  {
    if((params == null) || (params.length != 1))
    {
     throw new IllegalArgumentException("Trop de paramètre pour l'intervalle.");
    }
    if(params[0]==0) return getMins(iDim);
    if(params[0]==1) return getMaxs(iDim);
    return Double.NaN;
  }
  /**
   * Retourne le nombre de paramètre du modèle numérique
   */
  public int getNbParams()
  {
    return 1;
  }
  /**
   * Retourne le min pour le paramètre.
   */
  public double getMinValue(int param, double[] fixedParams)
  {
    // The parameter range is 0..1, but only the values 0 and 1 select bounds in getValue/setValue.
    return 0;
  }
  /**
   * Retourne le max pour le paramètre.
   */
  public double getMaxValue(int param, double[] fixedParams)
  {
    return 1;
  }
  
  public void setName(String n){name=n;};
  public String getName()
  {
    // Falls back to toString() while no name has been set.
    if(name != null) return name;
    else return toString();
  }

  /**
   * dp is not read. Each dimension of p is looked up by id in this interval, and the test is
   * inclusive: with bounds [0,10], 10 is inside and 10.5 is not. A dimension of p that is missing
   * here throws DimensionRuntimeException. All dimensions are checked, with no early exit.
   */
  public boolean contains(PointND p,PointND dp) 
  {
    if(!initialized) init();
    DataDimension[] d = p.getDimensions();
    double[] min =  getMins();
    double[] max =  getMaxs();
    double[] pos = p.getValue();
    boolean result = true;
    for(int i=0;i<d.length;i++)
    {
      int index = getDimensionIndex(d[i].getId());
      if(pos[i]<min[index] || pos[i]>max[index]) result = false;

    }

    return result;
  }

  public boolean contains(PointND p)
  {
    throw new RuntimeException("Méthode non implémentée actuellement");
  }

	/**
	 * True when, for every dimension of i, i's range lies inside this interval's range for the
	 * same id. It stops at the first failure. Dimensions only in this interval do not constrain
	 * the result, while a dimension of i that is missing here throws.
	 */
	public boolean contains(IntervalND i)
  {
    if(!initialized) init();
    boolean result = true;
    double[] min1 = i.getMins();
    double[] max1 = i.getMaxs();
    double[] min2 = this.getMins();
    double[] max2 = this.getMaxs();
    int indx1;
    int indx2;

    for(indx1=0; indx1<i.getDimensionsLength(); indx1++)
    {
      indx2 = this.getDimensionIndex(i.getDimensions(indx1).getId());
      if(min1[indx1]<min2[indx2] || max1[indx1]>max2[indx2])
      {
         result = false;
         break;
      }
    }

    return result;
  }

  /**
   * En cas d'échec lève une DimensionRuntimeException
   */
  public int getDimensionIndex(String id)
  {
    // The strict lookup, with no suffix stripping.
    return getDimensionIndex(id, true, null);
  }

  /**
   * En cas d'échec retourne -1, ou lève une DimensionRuntimeException si exceptionIfNotFound
   */
  private int getDimensionIndex(String id, boolean exceptionIfNotFound, String[] ignoreSuffix)
  {
    if(! initialized) init();
    DataDimension[] dims = getDataDimensions();
    int result = -1;
    String dimId = null;
    String rawId = id;
    // Both the searched id and each candidate id go through the same suffix stripping, so with
    // {"_concat"} the id "x_concat" matches "x". The first match wins.
    id = ignoreSuffix(id, ignoreSuffix);
    for(int i=0;i<dims.length && result == -1;i++)
    {
      dimId = dims[i].getId();
      dimId = ignoreSuffix(dimId, ignoreSuffix);
      if(dimId.compareTo(id) == 0)
      {
        result = i;
      }
    }
    
    if(result == -1 && exceptionIfNotFound)
    {
      throw new DimensionRuntimeException("La dimension "+rawId+" n'éxiste pas dans l'interval "+toString());
    }

    return result;
  }
  
  /**
   * Suffixes are tried in array order, and each one is stripped at most once when s ends with it
   * and a non-empty prefix remains. For example, "a_scrolling_concat" with
   * {"_concat","_scrolling"} becomes "a_scrolling" and then "a", while "_concat" alone is left as
   * is.
   */
  private String ignoreSuffix(String s, String[] ignoreSuffix)
  {
	  if (ignoreSuffix == null) return s;
	  for (int i = 0; i < ignoreSuffix.length; i++)
	  {
		  if (ignoreSuffix[i] != null)
		  {
			  if (s.endsWith(ignoreSuffix[i]))
			  {
				  int index = s.lastIndexOf(ignoreSuffix[i]);
				  if (index > 0) 
					  s = s.substring(0, index);
			  }
		  }
	  }
	  
	  return s;
  }
  
  /**
   * Besides setting the dimensions, it resets every bound to an empty box (min +infinity, max
   * -infinity), so a later min/max merge adopts the other interval's bounds outright. Axis flags
   * are reset and the interval is marked initialized; each of the two setters fires "values".
   */
  public void setDataDimensions(DataDimensionImpl[] d) throws PropertyVetoException
  {
    super.setDataDimensions(d);
    int nbDim = getDataDimensionsLength();
    double[] min = new double[nbDim];
    double[] max = new double[nbDim];
    for(int i=0;i<nbDim;i++)
    {
    	min[i] = Double.POSITIVE_INFINITY;
    	max[i] = Double.NEGATIVE_INFINITY;
    }
    setMaxs(max);
    setMins(min);
  
    this.axisInverted = new boolean[nbDim];
    
    initialized = true;
  }

  /**
   * Each id must resolve through DimensionManager or DimensionRuntimeException is thrown. The
   * delegate call then resets bounds to the empty box.
   */
  public void setDataDimensions(String[] dims) throws PropertyVetoException
  {
    DataDimensionImpl[] dataDims = new DataDimensionImpl[dims.length];
    for(int i=0;i<dims.length;i++)
    {
      dataDims[i] = (DataDimensionImpl)DimensionManager.getDimensionById(dims[i]);
      if(dataDims[i] == null)
        throw new DimensionRuntimeException("dimension non trouvée : "+dims[i]);
    }
    setDataDimensions(dataDims);
  }


/**
   * L'union ici représente le rectangle qui contient les deux rectangles.
   */
  public synchronized IntervalND union(IntervalND inter)
  {
    // Grows this interval in place and returns it. For shared dimensions it takes the smaller min
    // and the larger max. Dimensions present only in inter are appended with inter's bounds.
    // Example: this x:[0,5] with inter x:[3,8], y:[1,2] gives x:[0,8], y:[1,2].
    if(! initialized) init();
    DataDimension[] intarValDims = inter.getDimensions();
    // A missing dimension array on either side leaves this interval unchanged.
    if (intarValDims == null || getDataDimensions() == null) 
    	return this;
    
    int my_nbDim = getDataDimensionsLength();
    int other_nbDim = inter.getDimensionsLength();

    boolean[] keep = new boolean[other_nbDim];
    
    double[] my_min = new double[my_nbDim];
    System.arraycopy(getMins(), 0, my_min, 0, my_nbDim);

    double[] my_max = new double[my_nbDim];
    System.arraycopy(getMaxs(), 0, my_max, 0, my_nbDim);

    double[] other_min  = inter.getMins();
    double[] other_max  = inter.getMaxs();

    int nbDim = my_nbDim;
    for(int dim = 0; dim < other_nbDim; dim++)
    {
      try
      {
        DataDimension dimension = inter.getDimensions(dim);
        // A null dimension aborts before anything is written, so this interval is unchanged.
        if(dimension == null) return this; //Pour ne pas planter s'il y a une erreur de convertion
        int indx = getDimensionIndex(dimension.getId());

        if(my_min[indx] > other_min[dim]) my_min[indx] = other_min[dim];
        if(my_max[indx] < other_max[dim]) my_max[indx] = other_max[dim];
        keep[dim] = true;
      }
      catch(DimensionRuntimeException dre)
      {
        // A dimension unknown here is left with keep false and widens the result by one slot.
        nbDim++;
      }
    }
    //On finalise l'union
    DataDimensionImpl[] tabDim = new DataDimensionImpl[nbDim];
    double[] min = new double[nbDim];
    double[] max = new double[nbDim];
    for(int d=0;d<my_nbDim;d++)
    {
      tabDim[d] = getDataDimensions(d);
      min[d] = my_min[d];
      max[d] = my_max[d];
    }
    int added = 0;
    for(int d=0;d<other_nbDim;d++)
    {
      if(!keep[d])
      {
        tabDim[my_nbDim+added] = (DataDimensionImpl)inter.getDimensions(d);
        min[my_nbDim+added] = other_min[d];
        max[my_nbDim+added] = other_max[d];
        added++;
      }
    }
    try
    {
      // setDataDimensions resets the bounds to infinities, so the merged maxs and mins must be set
      // after it.
      setDataDimensions(tabDim);
      setMaxs(max);
      setMins(min);

      return this;
    }
    catch(java.beans.PropertyVetoException pve)
    {
      throw new AppliRuntimeException(pve);
    }
  }
  public void addOnDimensions(IntervalND i)
  {

    // Widens this interval's bounds in place, but only on dimensions that are also in i. A
    // dimension that i's getDimensionIndex rejects with DimensionRuntimeException is skipped, and
    // dimensions only in i are ignored. Values go into the arrays returned by getMins/getMaxs and
    // no setter is called, so no "values" change is fired here.
    if(! initialized) init();
    int dim, indx, nbDim = getDataDimensionsLength();

    double[] my_min   = getMins();
    double[] my_max   = getMaxs();
    double[] other_min  = i.getMins();
    double[] other_max  = i.getMaxs();
    // Null bounds on i leave this interval untouched.
    if (other_min == null || other_max == null) return;

    DataDimensionImpl[] tabDim = getDataDimensions();

    for(dim = 0; dim < nbDim; dim++)
    {
		try
		{
			indx = i.getDimensionIndex(tabDim[dim].getId());
			if(my_min[dim] > other_min[indx]) my_min[dim] = other_min[indx];
			if(my_max[dim] < other_max[indx]) my_max[dim] = other_max[indx];
		}
		catch(DimensionRuntimeException e)
		{
		}

    }

  }

  /**
   * Not implemented yet
   */
  public IntervalND intersection(IntervalND i)
  {
    throw new RuntimeException("Méthode non implémentée actuellement");
  }

  public boolean intersect(IntervalND i)
  {
    // Only dimensions returned by DataDimensionImplEx.getCompatibleDimensions are examined, and
    // one that either side cannot index is skipped. The result is true when at least one dimension
    // resolved on both sides (common) and none was found disjoint.
    if(!initialized) init();
    int dim, indx, nbDim;
    boolean result = true;
    boolean common = false;

    double[] my_min = getMins();
    double[] my_max = getMaxs();
    double[] other_min = i.getMins();
    double[] other_max = i.getMaxs();
    double min, max;
    DataDimensionImpl[] tabDim = getDataDimensions();

    DataDimension[] compatibleDims = DataDimensionImplEx.getCompatibleDimensions(i.getDimensions(), tabDim);
    if(compatibleDims == null) return false;
    nbDim = compatibleDims.length;
    int myIndx = 0;
    for(dim = 0; dim < nbDim; dim++)
    {
      try
      {
        indx = i.getDimensionIndex(compatibleDims[dim].getId());
        myIndx = this.getDimensionIndex(compatibleDims[dim].getId());
        common = true;
        min = other_min[indx];
        max = other_max[indx];
        // The other range is normalised so that min <= max.
        if(min > max)
        {
          double d = min;
          min = max;
          max = d;
        }
        // A reversed range here, with min > max, is tested with the roles swapped. For [5,0]
        // against [6,9], 5 < 6 makes it disjoint; against [3,9] it overlaps. A degenerate range
        // must fall within [min,max].
        if(my_min[myIndx] < my_max[myIndx])
        {
          if(((my_min[myIndx] > max) || (my_max[myIndx] < min)))
          {
          	result = false;
          }
        }
        else if(my_min[myIndx] > my_max[myIndx])
        {
          if((my_max[myIndx] > max) || (my_min[myIndx] < min))
          {
          	result = false;
          }
        }
        else if((my_min[myIndx] > max) || (my_min[myIndx] < min))
        {
          result = false;
        }
      }
      catch(DimensionRuntimeException e)
      {
      }
    }
    return common & result;
  }

  /**
   * Garantie que le modèle est complet avec les paramètres actuellement fixé.
   * S'il ne l'est pas le modèle devra notifier une exception.
   */
  protected synchronized void init()
  {
  	// Also returns when no ids were given, leaving initialized false, so each guarded getter tries
  	// again. setDataDimensions already sets initialized, so a length mismatch thrown below leaves
  	// the resolved dimensions with infinite bounds and no retry.
  	if(initialized) return;
  	if(dimsForInit == null) return;
  	try{
  		setDataDimensions(dimsForInit);
  		int len = getDataDimensionsLength();
  		if(minsForInit != null)
  		{
  			if(minsForInit.length != len) throw new IllegalArgumentException("mins");
  			setMins(minsForInit);
  		}
  		if(maxsForInit != null)
  		{
  			if(maxsForInit.length != len) throw new IllegalArgumentException("maxs");
  			setMaxs(maxsForInit);
  		}
  		initialized = true;
  	}
  	catch(java.beans.PropertyVetoException ve)
  	{
  		throw new AppliRuntimeException(ve);
  	}
  }

  public void setValue(double[] params,double[] val) throws PropertyVetoException
  {
    // Any params[0] other than 0 or 1 changes nothing.
    if(params[0]==0) setMins(val);
    else if(params[0]==1) setMaxs(val);
  }
  
  public void setValue(double[] params,int iDim,double val) throws PropertyVetoException
  {
    // Same selection, writing the one dimension iDim through setMinsAt or setMaxsAt.
    if(params[0]==0) setMinsAt(val, iDim);
    else if(params[0]==1) setMaxsAt(val, iDim);
  }
  
  /**
   * Teste si les dimensions communes des deux intervals ont les mêmes bornes (à 0.001 près).
   * Une borne de this qui diffère est remplacée par celle de intervalToCompare.
   */
  public boolean isSame(IntervalND intervalToCompare)
  {
	  // Dimensions are paired with equals. A pair where the other side has an infinite bound is
	  // only counted, but a finite pair with an infinite bound here returns false at once. A min
	  // differing by more than 0.001 overwrites this interval's min and skips the max check for
	  // that pair. Example: this x:[0,10] against x:[0.0005,12] keeps the min, sets the max to 12
	  // and returns false.
	  boolean isSame = true;
	  if (intervalToCompare == null) 
		  return false;
	  
	  double[] mins = getMins();
	  double[] maxs = getMaxs();
	  double[] minsToCompare = intervalToCompare.getMins();
	  double[] maxsToCompare = intervalToCompare.getMaxs();
	  
	  // on teste d'abord si on a affaire au méme gabarit
	  // (meme dimensions en meme nombre)
	  DataDimension[] currentDims = getDimensions();
	  DataDimension[] dimsToCompare = intervalToCompare.getDimensions();
	  int nbDimsOk = 0; // verifie que chaque dimension ait son pendant
	  int nbInfiniteMaxValues = 0; // compte les valeurs max infinies
	  int nbInfiniteMinValues = 0; // compte les valeurs min infinies
	  int nbDimsToCompare = dimsToCompare.length;
	  
	  for (int i = 0; i < currentDims.length; i++)
	  {
		  for (int j = 0; j < nbDimsToCompare; j++)
		  {
			  if ( currentDims[i].equals(dimsToCompare[j]) )
			  {
				  nbDimsOk++;
				  
				  // on teste si les valeurs min / max sont Infinies
				  if ( Double.isInfinite( minsToCompare[j] ) )
				  {
					  nbInfiniteMinValues++;
					  if ( Double.isInfinite( maxsToCompare[j] ) ) nbInfiniteMaxValues++;
				  }
				  else if ( Double.isInfinite( maxsToCompare[j] ) )
				  {
					  nbInfiniteMaxValues++;
				  }
				  else
				  {
					  if ( Double.isInfinite( maxs[i] ) )
					{
					    return false;
					}
					  if ( Double.isInfinite( mins[i] ) )
					{
						return false;
					}
					
					  if ( Math.abs( mins[i] - minsToCompare[j] ) > 0.001 )
					  {
						  mins[i] = minsToCompare[j];
						  isSame = false;
					  }
					  else if ( Math.abs( maxs[i] - maxsToCompare[j] ) > 0.001 )
					  {
						  maxs[i] = maxsToCompare[j];
						  isSame = false;
					  }
				  }
				  
			  }
		  }
	  }
	  
	  // on vérifie que toutes les valeurs min / max sont infinies
	  boolean force = ( nbInfiniteMinValues == nbDimsToCompare ) && ( nbInfiniteMaxValues == nbDimsToCompare );
	  
	  // Needs every compared dimension matched, counted per matching pair. It returns false when
	  // every one of the other's bounds is infinite.
	  if ( (nbDimsOk >= nbDimsToCompare ) && (! force) )
	  {        
		  return isSame;
	  }
	  
	  return false;
  }
  public boolean isFullyCompatible(IntervalND interval)
  {
  	// Compares dimensions position by position on id and name, both null-aware, and never bounds.
  	// Order therefore matters, so [x,y] against [y,x] is false, while two empty intervals are
  	// compatible.
  	int ln = this.getDimensionsLength();
  	if(ln != interval.getDimensionsLength()) return false;
  	if(ln == 0) return true;
  	
  	DataDimension[] thisDims = this.getDimensions();
  	DataDimension[] intervalDims = interval.getDimensions();
  	DataDimension thisDim = null;
  	DataDimension intervalDim = null;
  	
  	for(int i=0; i<ln; i++)
  	{
  		thisDim = thisDims[i];
  		intervalDim = intervalDims[i];
  		if(thisDim.getId() == null ? intervalDim.getId() != null : !thisDim.getId().equals(intervalDim.getId())) return false;
  		if(thisDim.getName() == null ? intervalDim.getName() != null : !thisDim.getName().equals(intervalDim.getName())) return false;
  	}
  	return true;
  	
  }
  public boolean updateBoundsOnCompatibleDims(IntervalNDImplEx display, IntervalNDImplEx data, int maxNbDimsToTreat)
  {
  	// The default takes display bounds clipped by data rather than copying data's bounds.
  	return updateBoundsOnCompatibleDims(display, data, maxNbDimsToTreat, false);
  }
  /**
   * Met a jour les valeurs max/min des dimensions de 'this' en fonction de 'display' et de 'data'
   * @param display
   * @param data
   * @return true si toutes les dimensions de 'this' ont été traitées
   */
  public boolean updateBoundsOnCompatibleDims(IntervalNDImplEx display, IntervalNDImplEx data, int maxNbDimsToTreat, boolean boundsToData)
  {
  	// For each dimension of this interval, the match in display is found with "_concat" and
  	// "_scrolling" ignored; a dimension with no match is skipped and counts as untreated. Example:
  	// display x:[0,100] with data x:[10,50] gives [10,50], while display x:[20,30] gives [20,30].
  	// Results go into the arrays returned by getMins/getMaxs without calling a setter.
  	int ln = this.getDimensionsLength();

  	double[] thisMins = this.getMins();
  	double[] thisMaxs = this.getMaxs();
  	double[] intervalMins = display.getMins();
  	double[] intervalMaxs = display.getMaxs();
  	int displayDimId = -1;
  	
  	int treateds = 0;
  	for(int i=0; i<ln; i++)
  	{
  		String dimId = this.getDataDimensions(i).getId();
  		displayDimId = display.getDimensionIndex(dimId, false, new String[]{"_concat", "_scrolling"}); //ignore les suffixes _concat et _scrolling
  		if(displayDimId < 0) continue;
  		// A positive limit keeps only display positions below it: 2 treats display indices 0 and
  		// 1. A value of 0 or less treats all of them.
  		if ((maxNbDimsToTreat <= 0) || (displayDimId <= maxNbDimsToTreat - 1))
  		{
	  		// The data lookup uses the exact id with no suffix stripping, so it throws if data
	  		// lacks that id.
	  		int dataDimId = (data != null) ? data.getDimensionIndex(dimId) : -1;
	  		
	  		if(boundsToData)
	  		{
		  		thisMins[i] = data.getMins(dataDimId);
		  		thisMaxs[i] = data.getMaxs(dataDimId);
	  		}
	  		else 
	  		{
		  		thisMins[i] = intervalMins[displayDimId];
		  		thisMaxs[i] = intervalMaxs[displayDimId];
		  		
		  		if(data != null)
		  		{
		  			thisMins[i] = Math.max(data.getMins(dataDimId), thisMins[i]);
		  			thisMaxs[i] = Math.min(data.getMaxs(dataDimId), thisMaxs[i]);
		  		}
	  		}
	  		treateds++;
  		}
  	}
  	// True only when every dimension of this interval was treated.
  	if(treateds < ln) return false;
  	return true;
  	
  }
  
public boolean getAxisInverted(int dimId) {
	// Indexed by dimension position. The array exists only after a dims constructor or
	// setDataDimensions has sized it, and its flags start false.
	return axisInverted[dimId];
}

public void setAxisInverted(int dimId, boolean axisInverted) {
	this.axisInverted[dimId] = axisInverted;
}

}

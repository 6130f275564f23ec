package fr.callarex.tablemodelmanagerextend;

import fr.pelnenia.civavisu.core.graph.IDataAccessor;
import fr.pelnenia.civavisu.core.graph.IDataAlgo;
import fr.pelnenia.civavisu.core.graph.IDataProgress;
import fr.pelnenia.civavisu.core.graph.IGraphicData;
import fr.pelnenia.civavisu.core.graph.image.IImageData;
import fr.pelnenia.civavisu.core.util.Geometrie;
import fr.pelnenia.civavisu.core.util.RayPath;
import fr.pelnenia.civavisu.core.util.WorkerThread;

import java.util.Arrays;

/**
 * Each pair of consecutive trajectories bounds a patch, filled row by row into the image. Each
 * pixel takes the sample of largest magnitude that falls on it.
 */
public class SecteurAlgo implements IDataAlgo {
    public interface Accessor extends IDataAccessor {
	/**
	 * Retourne le nomb total de trajets d'acquisition.
	 */
	public int getNbTrajets() throws InterruptedException;

	/** Retourne la description de la numTraj-ème trajectoire (base 0). */
	public RayPath getTrajDesc(int numTraj) throws InterruptedException;

	/** Retourne la valeur maximale des échantillons. */
	public double getMaxVal() throws InterruptedException;

	/** Retourne la valeur minimale des échantillons. */
	public double getMinVal() throws InterruptedException;

	/**
	 * Retourne le tableau des valeurs des échantillons pour la numTraj-ème
	 * trajectoire (base 0).
	 */
	public double[] getValues(int numTraj) throws InterruptedException;

	/** Retourne l'intervalle de temps entre deux échantillons. */
	public double getDt() throws InterruptedException;

	/** Retourne le nombre d'échantillons */
	public int getNbEch() throws InterruptedException;

	/** Retourne le décalage temporel de l'acquisition. */
	public double getT0() throws InterruptedException;
    }

    /**
     * Growable pool of intersections for one pixel row. A slot is free when numPixDeb is
     * MAX_VALUE, and free slots are reused before the array grows.
     */
    static private class IntersectionSet {
	private IntersectionSet() {
	    inters = new Intersection[2];
	    inters[0] = new Intersection();
	    inters[1] = new Intersection();
	    num = 0;
	}

	public Intersection addInters(int numPixDeb, int numPixFin,
		boolean isTrans, int numTraj1, int numTraj2, int numSeg) {
	    int i, n;
	    boolean found = false;
	    // Searches every slot circularly, starting just after the last insertion, for a free one.
	    for (i = 0, n = inters.length; i < n; i++) {
		if (inters[num].numPixDeb == Integer.MAX_VALUE) {
		    found = true;
		    break;
		}
		num = (num + 1) % n;
	    }
	    if (found) {
		inters[num].numPixDeb = numPixDeb;
		inters[num].numPixFin = numPixFin;
		inters[num].isTrans = isTrans;
		inters[num].numTraj1 = numTraj1;
		inters[num].numTraj2 = numTraj2;
		inters[num].numSeg = numSeg;
	    } else {
		// With no free slot, capacity doubles: the entry goes at the first new index and the
		// remaining new slots start free. For example, 2 full slots become 4, with the entry at
		// index 2.
		Intersection[] tmp = inters;
		inters = new Intersection[2 * tmp.length];
		System.arraycopy(tmp, 0, inters, 0, tmp.length);
		inters[num = tmp.length] = new Intersection(numPixDeb, numPixFin,
			isTrans, numTraj1, numTraj2, numSeg);
		for (i = tmp.length + 1; i < inters.length; i++)
		    inters[i] = new Intersection();
	    }
	    Intersection last = inters[num];
	    num = (num + 1) % inters.length;
	    return last;
	}

	/**
	 * Free slots sort last, so used entries end up contiguous from index 0 in increasing
	 * numPixDeb.
	 */
	public void sort() {
	    Arrays.sort(inters);
	}

	public void cancelTrajet(int numTraj) {
	    int i, n;
	    for (i = 0, n = inters.length; i < n; i++)
		if (inters[i].numTraj1 == numTraj || inters[i].numTraj2 == numTraj)
		    inters[i].numPixDeb = Integer.MAX_VALUE;
	    sort();
	}

	public void cancelAll() {
	    int i, n;
	    for (i = 0, n = inters.length; i < n; i++)
		inters[i].numPixDeb = Integer.MAX_VALUE;
	}

	/**
	 * Returns the first used entry at index n or beyond, or null. After sort, drawLine's
	 * increasing n walks the used entries in order.
	 */
	public Intersection getNext(int n) {
	    for (int i = n; i < inters.length; i++)
		if (inters[i].numPixDeb != Integer.MAX_VALUE)
		    return inters[i];
	    return null;
	}

	private Intersection[] inters;
	private int num;
    }

    static private class Intersection implements Comparable {
	/**
	 * Compares rather than subtracts, so MAX_VALUE against a negative column cannot overflow.
	 */
	public int compareTo(Intersection o) {
	    int onumPixDeb = o.numPixDeb;
	    return numPixDeb <= onumPixDeb ? (numPixDeb == onumPixDeb ? 0 : -1) : 1;
	}

	@Override
	public int compareTo(Object o) {
	    return compareTo((Intersection) o);
	}

	public Intersection() {
	    this(Integer.MAX_VALUE, Integer.MAX_VALUE, false, -1, -1, -1);
	}

	public Intersection(int numPixDeb, int numPixFin, boolean isTrans,
		int numTraj1, int numTraj2, int numSeg) {
	    this.numPixDeb = numPixDeb;
	    this.numPixFin = numPixFin;
	    this.isTrans = isTrans;
	    this.numTraj1 = numTraj1;
	    this.numTraj2 = numTraj2;
	    this.numSeg = numSeg;
	}

	public int numPixDeb; // Si numPixDeb vaut MAX_VALUE, c'est qu'il n'y a
	// pas d'intersection

	public int numPixFin;

	public boolean isTrans;

	public int numTraj1;

	public int numTraj2;

	public int numSeg;
    }

    static protected class Contexte {

	public void init(Accessor accessor, IImageData idata, IDataProgress dp)
		throws InterruptedException {

	    acc = accessor;
	    this.idata = idata;
	    data = idata.getData();

	    xmin = idata.getXmin();
	    xmax = idata.getXmax();
	    ymin = idata.getYmin();
	    ymax = idata.getYmax();
	    wima = idata.getWidth();
	    hima = idata.getHeight();
	    // Pixel size in world units; for example xmin 0, xmax 10 and wima 100 give deltax 0.1.
	    deltax = (xmax - xmin) / wima;
	    deltay = (ymax - ymin) / hima;
	    nbTraj = acc.getNbTrajets();
	    nbEch = acc.getNbEch();

	    amin = acc.getMinVal();
	    amax = acc.getMaxVal();
	    // Scales [amin, amax] onto 0..0xFFFE. setData adds 1, so stored codes run from 1 to 0xFFFF
	    // and 0 keeps meaning "pixel not drawn".
	    r = (double) 0xFFFE / (amax - amin);
	    trajets = new RayPath[nbTraj];
	    t0 = acc.getT0();
	    // Time of the last sample; for example t0 0, dt 0.5 and nbEch 5 give tf 2.0.
	    tf = t0 + (nbEch - 1) * acc.getDt();

	    // Remplissage de la matrice des trajets
	    RayPath rayPath;
	    for (int i = 0; i < nbTraj; i++) {
		WorkerThread.checkInterrupt();
		if (dp != null)
		    dp.setProgressFraction((double) i / nbTraj * 0.5);
		rayPath = acc.getTrajDesc(i);
		// A null description leaves trajets[i] null, and buildData then skips every patch that
		// touches it.
		if (rayPath != null)
		    trajets[i] = rayPath.limit(t0, tf);
	    }

	    idata.setAmax(amax);
	    idata.setAmin(amin);
	    values = new double[nbTraj][];
	}

	/**
	 * trajet holds x,y pairs, so n points give n-1 segments, numbered from 0.
	 */
	public IntersectionSet intersTrajet(int iligne, double[] trajet,
		int numTraj1, int numTraj2, IntersectionSet inters) {
	    for (int i = 0; i < (trajet.length / 2) - 1; i++)
		inters = intersSegment(iligne, trajet, 2 * i, trajet,
			2 * (i + 1), inters, numTraj1, numTraj2, i);
	    return inters;
	}

	/**
	 * Clips the segment to the band of row iligne, [yligmin, yligmax), and records the pixel
	 * columns its clipped part spans. rapmin and rapmax are the segment parameters (0 at point 1,
	 * 1 at point 2) where it meets the band's bottom and top.
	 */
	public IntersectionSet intersSegment(int iligne, double[] pt1,
		int offset1, double[] pt2, int offset2, IntersectionSet inters,
		int numTraj1, int numTraj2, int numSeg) {
	    if (inters == null)
		inters = new IntersectionSet();
	    double yligmin = iligne * deltay + ymin;
	    double yligmax = (iligne + 1) * deltay + ymin;

	    double x1 = pt1[offset1], y1 = pt1[offset1 + 1];
	    double x2 = pt2[offset2], y2 = pt2[offset2 + 1];
	    double x2moinsx1 = x2 - x1;

	    boolean transition = false;
	    if (y2 != y1) { // La droite n'est pas horizontale.
		double rapmin = (yligmin - y1) / (y2 - y1), rapmax = (yligmax - y1)
			/ (y2 - y1);
		if (rapmin < 0) {
		    if (rapmax <= 0)
			return inters; // Les deux extremités sont en y<yligmin
		    if (rapmax < 1)
			// L'extrémité 2 est dans l'intervalle, on la rapproche.
			x2 = x1 + rapmax * x2moinsx1;
		} else if (rapmin <= 1) {
		    // L'extrémité 1 est dans l'intervalle, on la rapproche.
		    if (rapmax <= 0) {
			// Les deux extrémités sont rapprochées.
			x2 = x1 + rapmin * x2moinsx1;
		    } else if (rapmax < 1) {
			// Les deux extrémités sont rapprochées.
			x2 = x1 + rapmax * x2moinsx1;
			x1 = x1 + rapmin * x2moinsx1;
		    } else
			// Seule l'extrémité 1 est rapprochée.
			x1 = x1 + rapmin * x2moinsx1;
		    // Only a crossing of the band's bottom line is flagged as a transition. An end point
		    // lying exactly on that line counts for one of its two segments only, so a vertex
		    // where the path keeps the same vertical direction toggles once.
		    if (!(rapmin == 0 && rapmax >= 0 || rapmin == 1 && rapmax <= 1))
			// La trajectoire traverse visible/invisible.
			transition = true;
		} else { // rapmin > 1
		    if (rapmax > 0)
			if (rapmax < 1)
			    // Seule l'extrémité 2 est rapprochée.
			    x1 = x1 + rapmax * x2moinsx1;
			else
			    // Les deux extrémités sont en y>yligmax
			    return inters;
		}
	    } else if ((y1 - yligmin) * (y1 - yligmax) > 0 || y1 == yligmax)
		return inters; // Pas d'intersection avec le pixel des x.

	    // Columns may fall outside 0..wima-1; drawing skips those pixels one by one.
	    int col1 = (int) ((x1 - xmin) / deltax);
	    int col2 = (int) ((x2 - xmin) / deltax);
	    int imin = Math.min(col1, col2);
	    int imax = Math.max(col1, col2);
	    // The end column is exclusive, hence imax + 1.
	    inters.addInters(imin, imax + 1, transition, numTraj1, numTraj2,
		    numSeg);
	    return inters;
	}

	Accessor acc;

	IImageData idata;

	short[] data;

	private double xmin;

	private double xmax;

	private double deltax;

	private double ymin;

	private double ymax;

	private double deltay;

	protected int wima;

	private int hima;

	private int nbTraj;

	private RayPath[] trajets;

	private int nbEch;

	private double amin;

	private double amax;

	private double r;

	private double t0;

	private double tf;

	private double[][] values; // Dimensionnee en fonction du nombre de
	// trajectoires.

	public Accessor getAcc() {
	    return acc;
	}

	public IImageData getIdata() {
	    return idata;
	}

	/**
	 * The first access for a trajectory fetches its whole array from the accessor; later accesses
	 * read the cache.
	 */
	public double getValue(int numTraj, int numEch) throws InterruptedException {
	    if (values[numTraj] != null)
		return values[numTraj][numEch];
	    values[numTraj] = acc.getValues(numTraj);
	    return values[numTraj][numEch];
	}
    }

    public void buildData(IGraphicData data, IDataAccessor ac, IDataProgress dp)
	    throws InterruptedException {
	if (!(ac instanceof Accessor))
	    throw new IllegalArgumentException("invDataAccess");
	if (!(data instanceof IImageData))
	    throw new IllegalArgumentException("invDataType");

	Accessor acc = (Accessor) ac;
	IImageData idata = (IImageData) data;

	Contexte ctx = new Contexte();
	ctx.init(acc, idata, dp);
	IntersectionSet inters = new IntersectionSet();

	/*
	 * On boucle sur chaque ligne de pixels de l'image. Pour chaque ligne,
	 * on calcule les intersections de chacun des segments des trajets
	 * composant un patch de secteur (bordés par 2 trajectoires
	 * consécutives).
	 */

	for (int j = 0; j < ctx.hima; j++) {
	    WorkerThread.checkInterrupt();
	    if (dp != null)
		dp.setProgressFraction((double) j / ctx.hima * 0.5 + 0.5);

	    // Patches are the consecutive pairs (0,1), (1,2) and so on, and every row restarts at the
	    // first pair.
	    int numTraj1 = 0, numTraj2 = 1;
	    // true si le patch de secteur courant ne s'appuye pas sur les
	    // trajectoires suivantes.
	    boolean startPatch = true;
	    
	    while (numTraj2 < ctx.nbTraj) {
		RayPath traj1 = ctx.trajets[numTraj1];
		RayPath traj2 = ctx.trajets[numTraj2];
		// A missing or empty trajectory breaks the run of adjacent patches, so the next valid
		// patch rebuilds its intersections from scratch.
		if (traj1 == null || traj1.isEmpty() || traj2 == null
			|| traj2.isEmpty()) {
		    
		    // Patch. de secteur vide.
		    numTraj1++;
		    numTraj2++;
		    startPatch = true;
		    continue;
		}
		if (startPatch) {
		    // Tous les intersections du patch sont effacées.
		    inters.cancelAll();
		    // On crée les intersections du premier côté gauche du
		    // patch(c'est le segment vertical de la trajectoire).
		    ctx.intersTrajet(j, traj1.trajectoires, numTraj1, -1, inters);
		} else {
		    // Toutes les intersections du côté gauche du patch sont
		    // effacées.
		    inters.cancelTrajet(numTraj1 - 1);
		}
		// Construction des intersections du côté droit du patch.
		ctx.intersTrajet(j, traj2.trajectoires, numTraj2, -1, inters);
		// Construction de l'intersection du bord du patch (2 segments
		// horizontaux uniquement).
		ctx.intersSegment(j, traj1.trajectoires, 0, traj2.trajectoires, 0, inters, numTraj1, numTraj2, -1);
		// These join the first points and the last points of both trajectories. numSeg -1 marks
		// them, so their pixels are drawn from the nearest trajectory segment.
		ctx.intersSegment(j, traj1.trajectoires, traj1.trajectoires.length - 2, traj2.trajectoires, traj2.trajectoires.length - 2, inters, numTraj1, numTraj2, -1);

		// Tracé du patch enre les deux segments de trajectoire.
		drawLine(ctx, j, inters, numTraj1, numTraj2);

		startPatch = false;
		numTraj1++;
		numTraj2++;
	    }
	}
    }

    // Dessine les segments entre chacune des paires d'intersections (début,
    // fin,
    // début, fin, ...).
    private void drawLine(Contexte ctx, int iligne, IntersectionSet inters,
	    int traj1, int traj2) throws InterruptedException {

	// Tri des intersections.
	inters.sort();

	// Each intersection covers columns [numPixDeb, numPixFin). Gaps between consecutive
	// intersections are filled only while inside, and inside toggles at every flagged crossing,
	// giving an even-odd fill along the row.
	int iinters = 0;
	Intersection deb = inters.getNext(iinters++);
	if (deb == null)
	    return;
	boolean inside = deb.isTrans;
	Intersection fin = null;

	// Tracé du segment initial.
	if (deb.numPixFin >= 0 && deb.numPixDeb < ctx.wima)
	    if (deb.numSeg != -1)
		for (int i = deb.numPixDeb; i < deb.numPixFin; i++)
		    drawPixelTrajet(ctx, iligne, i, deb.numTraj1, deb.numSeg, 0);
	    else
		for (int i = deb.numPixDeb; i < deb.numPixFin; i++)
		    drawPixel(ctx, iligne, i, traj1, traj2);

	while ((fin = inters.getNext(iinters++)) != null) {
	    // Skips intersections lying wholly left of the image and gaps starting past its right
	    // edge. The per-pixel guards handle partial overlap.
	    if (fin.numPixFin >= 0 && deb.numPixFin < ctx.wima) {
		// Tracé du segment inter-intersection.
		if (inside)
		    for (int i = deb.numPixFin; i < fin.numPixDeb; i++)
			drawPixel(ctx, iligne, i, traj1, traj2);
		if (fin.numSeg != -1)
		    for (int i = fin.numPixDeb; i < fin.numPixFin; i++)
			drawPixelTrajet(ctx, iligne, i, fin.numTraj1, fin.numSeg, 0);
		else
		    for (int i = fin.numPixDeb; i < fin.numPixFin; i++)
			drawPixel(ctx, iligne, i, traj1, traj2);
	    }
	    inside ^= fin.isTrans;
	    deb = fin;
	}
    }

    // pixels couverts par le segment seg de la trajectoire traj.
    // cf. méthode drawPixel ci-dessous.
    private void drawPixelTrajet(Contexte ctx, int iligne, int icol, int numTraj,
	    int numSeg, double dist) throws InterruptedException {
	if (icol < 0 || icol > ctx.wima - 1)
	    return; // Protection

	double[] ptsTraj = ctx.trajets[numTraj].trajectoires;
	double[] tpsTraj = ctx.trajets[numTraj].tps;
	// Détermination du rapport de projection sur le segment max (post et
	// proj) et min (ante et proj) pour le pixel.

	double tmp, pcmin = Geometrie.rapproj(ptsTraj[2 * numSeg],
		ptsTraj[2 * numSeg + 1], ptsTraj[2 * numSeg + 2], ptsTraj[2 * numSeg + 3], ctx.xmin + icol
			* ctx.deltax, ctx.ymin + iligne * ctx.deltay), pcmax = pcmin;
	if ((tmp = Geometrie.rapproj(ptsTraj[2 * numSeg], ptsTraj[2 * numSeg + 1], ptsTraj[2 * numSeg + 2], ptsTraj[2 * numSeg + 3], ctx.xmin
		+ (icol + 1) * ctx.deltax, ctx.ymin + iligne * ctx.deltay)) > pcmax)
	    pcmax = tmp;
	if (tmp < pcmin)
	    pcmin = tmp;
	if ((tmp = Geometrie.rapproj(ptsTraj[2 * numSeg], ptsTraj[2 * numSeg + 1], ptsTraj[2 * numSeg + 2], ptsTraj[2 * numSeg + 3], ctx.xmin + icol
		* ctx.deltax, ctx.ymin + (iligne + 1) * ctx.deltay)) > pcmax)
	    pcmax = tmp;
	if (tmp < pcmin)
	    pcmin = tmp;
	if ((tmp = Geometrie.rapproj(ptsTraj[2 * numSeg], ptsTraj[2 * numSeg + 1], ptsTraj[2 * numSeg + 2], ptsTraj[2 * numSeg + 3], ctx.xmin
		+ (icol + 1) * ctx.deltax, ctx.ymin + (iligne + 1) * ctx.deltay)) > pcmax)
	    pcmax = tmp;
	if (tmp < pcmin)
	    pcmin = tmp;

	// Calcul du tps pour le début du segment.
	double tps = tpsTraj[numSeg] - ctx.acc.getT0();
	// Intervalle entre deux échantillons.
	double dt = ctx.acc.getDt();
	// Durée du segment
	double tVol = tpsTraj[numSeg + 1] - tpsTraj[numSeg];

	/*
	 * Arrondi : on ajoute +0.5 avant de convertir en entier.
	 */
	int imin = (int) ((tps + pcmin * tVol) / dt + 0.5);
	int imax = (int) ((tps + pcmax * tVol) / dt + 0.5);
	// The range is clamped to 0..nbEch and widened to hold at least one sample.
	if (imin <= 0) {
	    imin = 0;
	    if (imax < 1)
		imax = 1;
	}
	if (imax >= ctx.nbEch) {
	    imax = ctx.nbEch;
	    if (imin > ctx.nbEch - 1)
		imin = ctx.nbEch - 1;
	}
	if (imin == imax)
	    imax++;
	if (imin < imax)
	    setData(ctx, iligne, icol, numTraj, imin, imax);
    }

    /**
     * Keeps the sample of largest magnitude in [imin, imax), the first one on ties. It is written
     * only if it outweighs what the pixel already holds, so overlapping patches keep the strongest
     * amplitude.
     */
    protected void setData(Contexte ctx,
	    int iligne, int icol, int numTraj, int imin, int imax)
	    throws InterruptedException {
	double value = ctx.getValue(numTraj, imin), absvalue = value >= 0 ? value
		: -value;

	for (int i = imin + 1; i < imax; i++) {
	    double tmp = ctx.getValue(numTraj, i), abstmp = tmp >= 0 ? tmp : -tmp;
	    if (absvalue < abstmp) {
		value = tmp;
		absvalue = abstmp;
	    }
	}

	// Worked example: amin -1, amax 1 gives r 32767, so value 0 is stored as 32768 and amax as
	// 65535. Clamping means an out-of-range value never yields 0.
	int ival = (int) ((value - ctx.amin) * ctx.r + 1.5);
	if (ival > 0xFFFF) {
	    ival = 0xFFFF;
	} else if (ival < 1) {
	    ival = 1;
	}
	short[] data = ctx.data;
	int ipix = icol + ctx.wima * iligne;
	if (data[ipix] == 0) {
	    // Codes above 0x7FFF wrap to negative shorts, so reads mask with 0xFFFF.
	    data[ipix] = (short) ival;
	    return;
	}
	// Decodes the stored code back to a sample value, to within one quantisation step.
	double oldval = ((data[ipix] & 0xFFFF) - 1) / ctx.r + ctx.amin;
	if (oldval < 0)
	    oldval = -oldval;
	if (absvalue > oldval)
	    data[ipix] = (short) ival;
    }

    // On cherche à partir du "centre" du pixel le segment des deux trajectoires
    // qui est le plus proche du centre. On trace ensuite le pixel comme si le
    // segment passait par le centre du pixel.
    private void drawPixel(Contexte ctx, int iligne, int icol, int numTraj1,
	    int numTraj2) throws InterruptedException {
	if (icol < 0 || icol > ctx.wima - 1)
	    return; // Protection

	double[] ptsTraj1 = ctx.trajets[numTraj1].trajectoires;
	double[] ptsTraj2 = ctx.trajets[numTraj2].trajectoires;
	// Picks, among the segments of both trajectories, the one with the smallest hproj from the
	// pixel centre. On ties the first found wins, trajectory 1 before trajectory 2.
	double d2 = Double.POSITIVE_INFINITY;
	int traj = -1, seg = -1;
	if (numTraj1 != -1)
	    for (int j = 0; j < (ptsTraj1.length / 2) - 1; j++) {
		double tmp = Geometrie.hproj(ptsTraj1[2 * j],
			ptsTraj1[2 * j + 1], ptsTraj1[2 * j + 2], ptsTraj1[2 * j + 3], ctx.xmin
				+ (icol + 0.5) * ctx.deltax, ctx.ymin
				+ (iligne + 0.5) * ctx.deltay);
		if (tmp < d2) {
		    d2 = tmp;
		    traj = numTraj1;
		    seg = j;
		}
	    }
	if (numTraj2 != -1)
	    for (int j = 0; j < (ptsTraj2.length / 2) - 1; j++) {
		double tmp = Geometrie.hproj(ptsTraj2[2 * j],
			ptsTraj2[2 * j + 1], ptsTraj2[2 * j + 2], ptsTraj2[2 * j + 3], ctx.xmin
				+ (icol + 0.5) * ctx.deltax, ctx.ymin
				+ (iligne + 0.5) * ctx.deltay);
		if (tmp < d2) {
		    d2 = tmp;
		    traj = numTraj2;
		    seg = j;
		}
	    }
	// traj stays -1 when neither trajectory has a segment, and then nothing is drawn.
	if (traj != -1)
	    drawPixelTrajet(ctx, iligne, icol, traj, seg, d2);
    }
}

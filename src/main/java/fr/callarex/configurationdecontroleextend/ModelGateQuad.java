/*
 * Links an ultrasonic gate (Porte) of a source to a four-vertex quadrilateral in the physical
 * plane and converts between the two. resizeToGate builds the quad from where the begin and end of
 * each enabled accessor's min and max gate shots fall. ComputeGateSettingAction works the other
 * way: it intersects every path with the quad's sides, turns the crossings into sample indices and
 * writes gate begins and widths per shot. It can also copy those values to other series, sequences
 * or shots, then fires property changes. Shared state is the xs/ys vertices, the pathConsumer
 * (refreshed by initOk and resizeToGate) and the shown and boundsInitialized flags, which drive
 * lazy resizing and whether the compute action is enabled.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.ColoredSource;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ShotBuildGroup;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.modelextend.PathConsumer;
import fr.callarex.application.GroupedObject;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.sourcemanagerrextend.USModel;
import fr.callarex.uspath.ImageCorrectedConverter;
import fr.callarex.uspath.UsPathsLoader;

import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.JOptionPane;

public class ModelGateQuad extends AbstractCurveND implements GroupedObject, ColoredSource, USModel, MouseWheelListener {

	/**
	 * Labels and messages for the actions and dialogs, looked up by key.
	 */
	private final static DresourceBundle res = DresourceBundle.getBundle(ModelGateQuad.class);

	/**
	 * Vertex count, which is also why the curve parameter runs from 0 to 3 in getMinValue and
	 * getMaxValue.
	 */
	private final int QUAD_SIDES=4;
	private SourceREx source;
	private Porte porte;
	/**
	 * Passed to source.getPathConsumer to pick which path consumer feeds this quad; fixed at
	 * construction.
	 */
	private final int modelSourceType;
	/**
	 * Null until resizeToGate or initOk assigns it, so resizeToUT and ComputeGateSettingAction
	 * depend on initOk having run first.
	 */
	private PathConsumer pathConsumer;
	/**
	 * After resizeToGate, vertex 0 is the leftmost begin point, 1 the rightmost begin, 2 the
	 * rightmost end and 3 the leftmost end, so the sides 0-1-2-3-0 form a closed loop.
	 */
	private final double[] xs=new double[QUAD_SIDES];
	private final double[] ys=new double[QUAD_SIDES];
	/**
	 * Average of the four vertices, filled by computeQuadCentralPoint and used as the zoom centre
	 * in mouseWheelMoved.
	 */
	private final double[] bxy = new double[2];//central point
	/**
	 * While false and shown, getValue triggers resizeToGate lazily; through setBoundsInitialized
	 * it also decides whether computeGateSettingAction is enabled.
	 */
	private boolean boundsInitialized;
	private final ComputeGateSettingAction computeGateSettingAction = new ComputeGateSettingAction();
	private final DAbstractAction resizeToGateAction = new ResizeToGateAction();
	private final DAbstractAction resizeToUTAction = new ResizeToUTAction();
	private final DisplayAction displayAction = new DisplayAction();
	/**
	 * Set by setFreqNum to 1.0E6 divided by the frequency; it stays 0 until a nonzero value
	 * arrives, and ComputeGateSettingAction refuses to run while it is 0 or less.
	 */
	private double samplingPeriod;
	private boolean shown=false;
	/**
	 * When set, ComputeGateSettingAction copies the computed gate values to the matching shots of
	 * other series, sequences or shots; the three flags can combine and are applied in that order.
	 */
	boolean applyToAllSerie=false;
	boolean applyToAllSequence=false;
	boolean applyToAllShot=false;

	public ModelGateQuad(final String[] dimStrs, final int _modelSourceType) {
		super(dimStrs);
		modelSourceType=_modelSourceType;
	}

	/**
	 * The cast means a SourceR that is not a SourceREx fails here with ClassCastException.
	 */
	public void setSource(SourceR source) {
		this.source=(SourceREx) source;
	}

	public void setPorte(Porte _porte) {
		this.porte=_porte;
	}

	public Porte getPorte() {
		return porte;
	}

	@Override
	public String getGroupName() {
		// Needs the source to be set first.
		return source.getIdString()+"_Portes";
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}

	@Override
	public double getMaxValue(int param, double[] fixedParams) {
		return QUAD_SIDES-1;
	}

	@Override
	public double getMinValue(int param, double[] fixedParams) {
		return 0;
	}

	/**
	 * Only the per-dimension setter below is supported.
	 */
	public void doSetValue(double[] params, double[] val) throws PropertyVetoException {
		throw new UnsupportedOperationException("use doSetValue(double[], int, double) instead");
	}

	/**
	 * params[0] is rounded to a vertex index, for example 2.6 becomes 3; iDim 0 writes x and 1
	 * writes y, and an index outside 0..3 throws ArrayIndexOutOfBoundsException.
	 */
	public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException {
		final int u=(int) Math.round(params[0]);
		switch (iDim) {
		case 0 :
			xs[u]=val;
			break ;
		case 1 :
			ys[u]=val;
			break ;
		default :
			throw new UnsupportedOperationException("not yet implemented!");
		}
	}

	/**
	 * The first read while shown and not initialized lays out the quad from the gate. Here u is
	 * truncated rather than rounded (2.6 reads vertex 2), and the AppliException is wrapped
	 * because this signature cannot declare it.
	 */
	public double getValue(double u, int iDim) {
		try {
			if ( (!boundsInitialized) && (shown)) {
				resizeToGate();
			}
			switch (iDim) {
			case 0 :
				return xs[(int) u];
			case 1 :
				return ys[(int) u];
			default :
				throw new UnsupportedOperationException("not yet implemented!");
			}
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		}
	}

	/*
	 * implements ColoredSource :
	 */
	@Override
	public void setColor(int rgb) {
	}

	@Override
	public int getColor() {
		// Colour always follows the gate, since setColor ignores its argument.
		return (( PorteEx) porte).getColor().getRGB();
	}

	/**
	 * Visible only when the user has shown it and isEnabled holds.
	 */
	public boolean isVisible() {
		if (!shown) {
			return false;
		}
		if (!isEnabled()) {
			return false;
		}
		return true;
	}

	/**
	 * Requires an active gate set by shot. When the gate is not by shot, the field is cleared
	 * directly so the quad is rebuilt from the gate once shown again; the compute action's enabled
	 * state is only refreshed later by setBoundsInitialized or getComputeGateSettingAction.
	 */
	public boolean isEnabled() {
		if (!porte.getEtat()) {
			return false;
		}
		if (!((PorteEx) porte).isSetByShot()) {
			boundsInitialized=false;
			return false;
		}
		return true;
	}

	/**
	 * Fits the quad inside the path consumer's bounds, inset 5% on each side: x bounds 0..100 and
	 * y bounds 0..200 give xs 5,95,95,5 and ys 10,10,190,190. The finally shows the quad even if
	 * getBounds throws.
	 */
	private void resizeToUT() {
		try {
			IntervalND bounds=pathConsumer.getBounds();
			double[] mins=bounds.getMins();
			double[] maxs=bounds.getMaxs();
			final double ratio=0.05;
			double deltaW= (maxs[0]-mins[0])*ratio;
			double deltaH= (maxs[1]-mins[1])*ratio;
			xs[3]=xs[0]=mins[0]+deltaW;
			xs[2]=xs[1]=maxs[0]-deltaW;
			ys[1]=ys[0]=mins[1]+deltaH;
			ys[3]=ys[2]=maxs[1]-deltaH;
			setBoundsInitialized(true);
		} finally {
			display(true);
		}
	}

	public void resizeToGate() throws AppliException {
		// 0 means success, 1 means a median position was unavailable (a dialog is shown in
		// finally), and 2 means no accessor was usable (silent).
		int resizeError=0;
		try {
			// Shot type 0 selects the control zone, as in the apply-to-all branches.
			final int shotType=0;
			SourceManagerREx sm=(SourceManagerREx) SourceManagerR.getSourceManagerR(source);
			final int salvoId=source.getSalvoId();
			final Rafale rafale= sm.getReglagesUsActif().getControle().getControleZones(shotType).getRafales(salvoId);
			ParametresGenerauxEx pgen=(ParametresGenerauxEx) rafale.getParametresGeneraux();
			pathConsumer=source.getPathConsumer(modelSourceType);
			ImageCorrectedConverter converter=pathConsumer.getImageCorrectedConverter();
			final int nbPaths=pathConsumer.getNbPaths();
			// The exception propagates after the finally block has marked the bounds initialized
			// and shown the quad.
			if (nbPaths<2) {
				throw new UnsupportedOperationException("do not support less than 2 paths !");
			}

			final int nbAccessors=pathConsumer.getNbAccessors();
			// Two slots per accessor: slot 2a holds its min gate shot and slot 2a+1 its max gate
			// shot.
			int nbPts=nbAccessors*2;
			boolean[] accessorOk=new boolean[nbAccessors];
			double[] bxs=new double[nbPts];
			double[] bys=new double[nbPts];
			double[] exs=new double[nbPts];
			double[] eys=new double[nbPts];

			// Starting at -1 and advancing i by exactly two per accessor (skip or two increments)
			// keeps slots aligned with accessorOk[i/2]: if accessor 0 is skipped, i becomes 1 and
			// accessor 1 fills slots 2 and 3.
			int i=-1;
			for (int a=0; a<nbAccessors; a++) {
				if (!pathConsumer.getEnabled(a)) {
					i+=2;
					continue;
				}
				int shotIdInAccessor=pathConsumer.getGateShotMins(a);
				// A negative min gate shot marks an accessor with no gate shot, so its slots are
				// left unused.
				if (shotIdInAccessor<0) {
					i+=2;
					continue;
				}
				accessorOk[a]=true;

				// tir min de l'accès : début puis fin de porte
				int shotIdInModel=pathConsumer.getShotIdInModel(a, shotIdInAccessor);
				int shotIdInSalvo=pathConsumer.getShotIdInSalvo(a, shotIdInAccessor);
				// The gate begin for that shot is converted from ms to a sample point, and +0.5
				// with the cast rounds to the nearest sample for non-negative values, for example
				// 12.6 becomes 13.
				double vms=porte.getDebuts(shotIdInSalvo);
				double vpt=pgen.convertMsToPoint0(vms);
				double[] xy=converter.getMedianPhysicalPosition(shotIdInModel, (int) (vpt+0.5), nbPaths);
				if (xy==null) {
					resizeError=1;
					break;
				}
				i++;
				bxs[i]=xy[0];
				bys[i]=xy[1];
				// The end point is the begin plus the width, converted the same way.
				vms+=porte.getLargeurs(shotIdInSalvo);
				vpt=pgen.convertMsToPoint0(vms);
				xy=converter.getMedianPhysicalPosition(shotIdInModel, (int) (vpt+0.5), nbPaths);
				if (xy==null) {
					resizeError=1;
					break;
				}
				exs[i]=xy[0];
				eys[i]=xy[1];

				// tir max de l'accès : début puis fin de porte
				shotIdInAccessor=pathConsumer.getGateShotMaxs(a);
				// Same begin and end conversion for the accessor's max gate shot, stored in the
				// next slot.
				shotIdInModel=pathConsumer.getShotIdInModel(a, shotIdInAccessor);
				shotIdInSalvo=pathConsumer.getShotIdInSalvo(a, shotIdInAccessor);
				vms=porte.getDebuts(shotIdInSalvo);
				vpt=pgen.convertMsToPoint0(vms);
				xy=converter.getMedianPhysicalPosition(shotIdInModel, (int) (vpt+0.5), nbPaths);
				if (xy==null) {
					resizeError=1;
					break;
				}
				i++;
				bxs[i]=xy[0];
				bys[i]=xy[1];
				vms+=porte.getLargeurs(shotIdInSalvo);
				vpt=pgen.convertMsToPoint0(vms);
				xy=converter.getMedianPhysicalPosition(shotIdInModel, (int) (vpt+0.5), nbPaths);
				if (xy==null) {
					resizeError=1;
					break;
				}
				exs[i]=xy[0];
				eys[i]=xy[1];
			}

			// Any missing position leaves the vertices unchanged; the finally still flags the
			// bounds initialized and shows the dialog.
			if (resizeError>0) {
				return;//le message d'erreur est affiché dans le finally
			}

			// Begin and end points are searched separately for their extreme x, and only slots of
			// usable accessors take part.
			double exmin=Double.MAX_VALUE;
			double exmax=-Double.MAX_VALUE;
			double bxmin=Double.MAX_VALUE;
			double bxmax=-Double.MAX_VALUE;
			int bmin=-1, bmax=-1, emin=-1, emax=-1;
			for (i = 0; i < nbPts; i++) {
				if (!accessorOk[i/2]) {//deux points par accès : tir min et tir max
					continue;
				}
				if (bxs[i]<bxmin) {
					bxmin=bxs[i];
					bmin=i;
				}
				if (bxs[i]>bxmax) {
					bxmax=bxs[i];
					bmax=i;
				}
				if (exs[i]<exmin) {
					exmin=exs[i];
					emin=i;
				}
				if (exs[i]>exmax) {
					exmax=exs[i];
					emax=i;
				}
			}

			// All indices stay -1 when no accessor was usable; the vertices are then untouched and
			// code 2 shows no dialog.
			if (bmin==-1 || bmax==-1 || emin==-1 || emax==-1) {
				resizeError=2;
				return;
			}

			// This ordering keeps the loop non-crossing for getPolygon and for the side iteration
			// in ComputeGateSettingAction.
			xs[0]=bxs[bmin];
			ys[0]=bys[bmin];
			xs[1]=bxs[bmax];
			ys[1]=bys[bmax];

			xs[2]=exs[emax];
			ys[2]=eys[emax];
			xs[3]=exs[emin];
			ys[3]=eys[emin];

			/*
			 * On étend les bornes BEGIN et END de 3%
			 */
			final double coeff = .03;

			// calcul pour BEGIN
			double delta = (bxs[bmax]-bxs[bmin])*coeff;
			// Widening is in x only, by 3% of each span: begin x from 10 to 60 gives a delta of
			// 1.5, so 8.5 and 61.5; y is not widened.
			xs[0]-=delta;
			xs[1]+=delta;
			// calcul pour END
			delta = (exs[emax]-exs[emin])*coeff;
			xs[3]-=delta;
			xs[2]+=delta;

		} finally {
			// Runs on every exit, including exceptions and code 2, so the compute action becomes
			// enabled even after a failed resize.
			setBoundsInitialized(true);
			switch (resizeError) {
			case 0 :
			case 2 :
				break;
			case 1 :
				MJOptionPane.showMessageDialog(res.getString("cantResizeQuadToGate"), res.getString("actionCancelled"), JOptionPane.INFORMATION_MESSAGE);
				break;
			default :
				throw new IllegalStateException("unexpected resizeError : "+resizeError);
			}
			display(true);
		}
	}

	/**
	 * Ajuste automatiquement la taille de la porte pour qu'elle tienne à peu près dans le trapèze.
	 */
	private class ComputeGateSettingAction extends DAbstractAction {

		public ComputeGateSettingAction() {
			super(res.getString("actComputeGateSetting"));
		}

		@Override
		public void doActionPerformed(final ActionEvent e) {
			// Each gate value is overwritten only for paths whose samples resolve; a path skipped
			// by continue keeps its previous gate begin and width.
			try {
				if (!initOk()) {
					return;
				}
				if (samplingPeriod<=0) {
					throw new IllegalStateException("sampling period not initialized !");
				}
				// These arrays are edited in place, and the change is announced by the
				// firePropertyChange calls at the end.
				double[] gateBegins=porte.getDebuts();
				double[] gateWidths=porte.getLargeurs();
				// Pixel tolerance handed to getEch; the later calls pass the same 5 as a literal.
				int deltaPixel=5;
				ImageCorrectedConverter converter=pathConsumer.getImageCorrectedConverter();
				Polygon polygon=getPolygon(converter);
				// If every vertex maps to the same pixel x, for example when all vertices are
				// still zero, the quad is replaced by resizeToUT and the polygon is rebuilt before
				// any containment test.
				if (polygon.xpoints!=null) {
					int nbPt=polygon.xpoints.length;
					boolean tousIdem=true;
					for (int i=0; i<nbPt-1; i++) {
						if (polygon.xpoints[i]!=polygon.xpoints[i+1]) {
							tousIdem=false;
							break;
						}
					}
					if (tousIdem) {//tous les sommets sur la même abscisse : trapèze dégénéré
						resizeToUT();
						polygon=getPolygon(converter);
					}
				}

				int nbAccessors=pathConsumer.getNbAccessors();
				for (int a=0; a<nbAccessors; a++) {
					if (!pathConsumer.getEnabled(a)) {
						continue;
					}
					int accessorNbPaths=pathConsumer.getNbPaths(a);
					for (int i=0; i<accessorNbPaths; i++) {//i iteration sur les paths enfants
						// The salvo shot id indexes the gate arrays, and the model shot id selects
						// the path.
						int shotIdInSalvo=pathConsumer.getShotIdInSalvo(a, i);
						int shotIdInModel=pathConsumer.getShotIdInModel(a, i);
						UsPathsLoader.RayPathLocal path=(UsPathsLoader.RayPathLocal) pathConsumer.getPath(shotIdInModel);
						double[][] coords=path.getPathControlPlanCoords();

						/*
						 * On parcourt le chemin à la recherche des segments traversant le trapèze
						 */
						int nbSegments=coords.length-1;
						// A path with fewer than two points has no segment to test.
						if (nbSegments<1) {
							continue;//le chemin est vide, on passe au chemin suivant
						}

						int pathSampleMin=-1, pathSampleMax=-1, nbIntersections=0;
						for (int j=0; j<nbSegments; j++) {
							double x1=coords[j][0];
							double y1=coords[j][1];
							double x2=coords[j+1][0];
							double y2=coords[j+1][1];
							double x3, y3, x4, y4;
							// Side k runs from vertex k to k+1, and the last side closes from
							// vertex 3 back to vertex 0.
							for (int k=0; k<QUAD_SIDES; k++) {
								double[] xy;
								if (k<QUAD_SIDES-1) {
									x3=xs[k];
									y3=ys[k];
									x4=xs[k+1];
									y4=ys[k+1];
								} else {//dernier côté : du dernier sommet au premier
									x3=xs[k];
									y3=ys[k];
									x4=xs[0];
									y4=ys[0];
								}

								xy=intersection(x1, y1, x2, y2, x3, y3, x4, y4);
								if (xy!=null) {
									// A negative sample means the crossing could not be mapped
									// onto the path; it is ignored and not counted.
									int sample=converter.getEch(xy[0], xy[1], a, shotIdInModel, deltaPixel);
									if (sample<0) {
										continue;
									}
									nbIntersections++;
									// The first valid crossing sets both bounds, and later ones
									// widen them.
									if (nbIntersections==1) {
										pathSampleMin=sample;
										pathSampleMax=sample;
									} else {
										if (sample<pathSampleMin) {
											pathSampleMin=sample;
										} else if (sample>pathSampleMax) {
											pathSampleMax=sample;
										}
									}
								}
							}
						}

						// With no crossing the path lies wholly inside or wholly outside, decided
						// by testing its first point's pixel position: inside uses the end
						// samples, outside yields a gate of zero begin and zero width.
						if (nbIntersections==0) {
							int[] pos=converter.getPixelPosition(coords[0][0], coords[0][1]);
							if (polygon.contains(pos[0], pos[1])) {
								//le path est entièrement à l'intérieur du trapèze, on cherche les samples extrèmes
								pathSampleMin=converter.getEch(coords[0][0], coords[0][1], a, shotIdInModel, 5);
								if (pathSampleMin<0) {
									continue;
								}
								pathSampleMax=converter.getEch(coords[nbSegments][0], coords[nbSegments][1], a, shotIdInModel, 5);
								if (pathSampleMax<0) {
									continue;
								}
							} else {
								//le path est entièrement en dehors du trapèze, on ignore les échantillons
								pathSampleMin=0;
								pathSampleMax=0;
							}
						} else if (nbIntersections==1) {
							int[] pos=converter.getPixelPosition(coords[0][0], coords[0][1]);
							if (polygon.contains(pos[0], pos[1])) {
								//le début du path est à l'intérieur, mais la fin à l'extérieur
								pathSampleMin=converter.getEch(coords[0][0], coords[0][1], a, shotIdInModel, 5);
								if (pathSampleMin<0) {
									continue;
								}
							} else {
								//le début du path est à l'extérieur, mais la fin à l'intérieur
								pathSampleMax=converter.getEch(coords[nbSegments][0], coords[nbSegments][1], a, shotIdInModel, 5);
								if (pathSampleMax<0) {
									continue;
								}
							}
						}

						// Samples are scaled by the sampling period: samples 40..120 with a period
						// of 0.5 give begin 20 and width 40.
						gateBegins[shotIdInSalvo]=pathSampleMin*samplingPeriod;
						gateWidths[shotIdInSalvo]=(pathSampleMax-pathSampleMin)*samplingPeriod;
					}
				}

				// The series count comes from getBigleNb, or from getSkewNb when that is zero. In
				// each series group the built shot at child index i receives the values of the
				// path's own shot.
				if (applyToAllSerie) {
					ElectronicIndexerUT index=source.getIndexerFactory().getsourceIndexer().getIndexerBase();
					SourceManagerREx sm=(SourceManagerREx) SourceManagerR.getSourceManagerR(source);
					final int shotType=0;
					ControleZoneEx cz=(ControleZoneEx) sm.getReglagesUsActif().getControle().getControleZones(shotType);
					RafaleEx rafale=(RafaleEx) cz.getRafales(index.indexLogical.indexSalvo);
					int serie;
					int nbSerie=rafale.getBigleNb();
					if (nbSerie==0) {
						nbSerie=rafale.getSkewNb();
					}
					ShotBuildGroup[] tabGroup=new ShotBuildGroup[nbSerie];
					for (serie=0; serie<nbSerie; serie++) {
						tabGroup[serie]=cz.getShotBuildGroupReal(index.indexLogical.indexSalvo, serie);
					}
					for (int a=0; a<nbAccessors; a++) {
						if (!pathConsumer.getEnabled(a)) {
							continue;
						}
						int accessorNbPaths=pathConsumer.getNbPaths(a);
						for (int i=0; i<accessorNbPaths; i++) {
							int shotSrc=pathConsumer.getShotIdInSalvo(a, i);
							for (serie=0; serie<nbSerie; serie++) {
								int shotDest=tabGroup[serie].getListShotBuildAbs(i);
								gateBegins[shotDest]=gateBegins[shotSrc];
								gateWidths[shotDest]=gateWidths[shotSrc];
							}

						}
					}
				}

				// Destination is nbShot*sequence+i, where nbShot is the accessor's path count: 4
				// paths, 3 sequences and i=1 write shots 1, 5 and 9.
				if (applyToAllSequence) {
					ElectronicIndexerUT index=source.getIndexerFactory().getsourceIndexer().getIndexerBase();
					SourceManagerREx sm=(SourceManagerREx) SourceManagerR.getSourceManagerR(source);
					final int shotType=0;
					ControleZoneEx cz=(ControleZoneEx) sm.getReglagesUsActif().getControle().getControleZones(shotType);
					RafaleEx rafale=(RafaleEx) cz.getRafales(index.indexLogical.indexSalvo);
					int serie;
					final int nbSeq=rafale.getSequencesLength();
					for (int a=0; a<nbAccessors; a++) {
						if (!pathConsumer.getEnabled(a)) {
							continue;
						}
						int accessorNbPaths=pathConsumer.getNbPaths(a);
						int nbShot=accessorNbPaths;
						for (int i=0; i<accessorNbPaths; i++) {
							int shotSrc=pathConsumer.getShotIdInSalvo(a, i);
							for (serie=0; serie<nbSeq; serie++) {
								int shotDest=nbShot*serie+i;
								gateBegins[shotDest]=gateBegins[shotSrc];
								gateWidths[shotDest]=gateWidths[shotSrc];
							}

						}
					}
				}
				// Destination is nbShot*i+s, with nbShot taken from the first sequence's shot
				// count: nbShot 4 and i=1 write shots 4 to 7.
				if (applyToAllShot) {
					ElectronicIndexerUT index=source.getIndexerFactory().getsourceIndexer().getIndexerBase();
					SourceManagerREx sm=(SourceManagerREx) SourceManagerR.getSourceManagerR(source);
					final int shotType=0;
					ControleZoneEx cz=(ControleZoneEx) sm.getReglagesUsActif().getControle().getControleZones(shotType);
					RafaleEx rafale=(RafaleEx) cz.getRafales(index.indexLogical.indexSalvo);
					int serie;
					final int nbShot=rafale.getSequences(0).getTirsLength();//a voir si 0 est correcte ou si on doit boucler sur nb seq
					for (int a=0; a<nbAccessors; a++) {
						if (!pathConsumer.getEnabled(a)) {
							continue;
						}
						int accessorNbPaths=pathConsumer.getNbPaths(a);
						for (int i=0; i<accessorNbPaths; i++) {
							int shotSrc=pathConsumer.getShotIdInSalvo(a, i);
							for (serie=0; serie<nbShot; serie++) {
								int shotDest=nbShot*i+serie;
								gateBegins[shotDest]=gateBegins[shotSrc];
								gateWidths[shotDest]=gateWidths[shotSrc];
							}

						}
					}
				}

				/*
				 * Les tableaux ont été modifiés directement : on notifie le changement sans passer par
				 * setDebuts() et setLargeurs()
				 */
				porte.firePropertyChange("debuts", null, porte.getDebuts());
				// A null old value makes the events count as changes for listeners even though the
				// array is the same object.
				porte.firePropertyChange("largeurs", null, porte.getLargeurs());

			} catch (Exception exc) {
				// Every failure, including an unset sampling period, goes to
				// AppliException.process, and the finally then hides the quad.
				new AppliException(exc).process();
			} finally {
				display(false);
			}
		}

		@Override
		public void setEnabled(final boolean b) {
			// Firing "enabled" with old value !b reports every call, even when the state did not
			// change.
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
	}

	private class ResizeToGateAction extends DAbstractAction {

		public ResizeToGateAction() {
			super(res.getString("actResizeToGate"));
		}

		@Override
		public void doActionPerformed(final ActionEvent e) {
			// initOk may first ask the user to switch the gate to per-shot setting and returns
			// false if they decline.
			try {
				if (!initOk()) {
					return;
				}
				resizeToGate();
			} catch (Exception exc) {
				new AppliException(exc).process();
			}
		}
	}

	private class ResizeToUTAction extends DAbstractAction {

		public ResizeToUTAction() {
			super(res.getString("actResizeToUT"));
		}

		@Override
		public void doActionPerformed(final ActionEvent e) {
			// Same guard as ResizeToGateAction before fitting the quad to the path bounds.
			try {
				if (!initOk()) {
					return;
				}
				resizeToUT();
			} catch (Exception exc) {
				new AppliException(exc).process();
			}
		}
	}

	@Override
	public void setLongueurNum(final int longueur) {
		//nothing
	}

	@Override
	public void setFreqNum(final int val) {
		// A frequency of 0 leaves the period at 0 instead of dividing by zero; 25 gives 40000.
		if (val==0) {
			samplingPeriod=0;
		} else {
			samplingPeriod=1.0E6/val;
		}
	}

	@Override
	public void setRetardNumerisationBalayage(final double val) {
		//nothing
	}

	@Override
	public void setMaxChannelLength(final int size) {
		//nothing
	}

	@Override
	public void setAmplitudeRange(final int min, final int max) {
		//nothing
	}

	/**
	 * This is the mean of the vertices, not the area centroid; (0,0), (10,0), (10,10), (0,10) give
	 * (5,5).
	 */
	private void computeQuadCentralPoint() {
		double x=0, y=0;
		for (int i=0; i<QUAD_SIDES; i++) {
			x+=xs[i];
			y+=ys[i];
		}
		bxy[0]=x/QUAD_SIDES;
		bxy[1]=y/QUAD_SIDES;
	}

	private class DisplayAction extends DAbstractAction {

		/**
		 * Reads shown, which is false at this point, so the initial label is the show label.
		 */
		public DisplayAction() {
			updateActionName();
		}

		@Override
		public void doActionPerformed(final ActionEvent e) {
			try {
				if (!initOk()) {
					return;
				}
				display(!shown);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
		}

		private void updateActionName() {
			String key=shown ? "actDisplayHide" : "actDisplayShow";
			putValue(NAME, res.getString(key));
		}

		/**
		 * Shared by the toggle action and the outer display method so the label always matches
		 * shown.
		 */
		public void display(final boolean show) {
			shown=show;
			updateActionName();
		}
	}

	/**
	 * Intersects the infinite lines through the two segments using the determinant d, returning
	 * null when d is 0 (parallel or collinear lines). It then keeps the point only if it lies
	 * within both segments' bounding boxes. For (0,0)-(10,10) against (0,10)-(10,0), d is -200 and
	 * the point is (5,5).
	 */
	private double[] intersection(double x1, double y1, double x2, double y2,
			double x3, double y3, double x4, double y4) {

		// point d'intersection des droites (1,2) et (3,4), puis vérification qu'il appartient aux deux segments
		double d=(x1-x2)*(y3-y4)-(y1-y2)*(x3-x4);
		if (d==0) {
			return null;
		}

		double xi=((x3-x4)*(x1*y2-y1*x2)-(x1-x2)*(x3*y4-y3*x4))/d;
		double yi=((y3-y4)*(x1*y2-y1*x2)-(y1-y2)*(x3*y4-y3*x4))/d;

		// The crossing point is already computed; widening a vertical or horizontal segment's
		// zero-width range by epsilon only keeps rounding in xi or yi from rejecting a point that
		// lies on it.
		final double epsilon=1.e-10;
		if (x1==x2) {
			x1-=epsilon;
			x2+=epsilon;
		}
		if (x3==x4) {
			x3-=epsilon;
			x4+=epsilon;
		}
		if (y1==y2) {
			y1-=epsilon;
			y2+=epsilon;
		}
		if (y3==y4) {
			y3-=epsilon;
			y4+=epsilon;
		}

		if ((xi < Math.min(x1, x2)) || (xi > Math.max(x1, x2))) {
			return null;
		}
		if ((xi < Math.min(x3, x4)) || (xi > Math.max(x3, x4))) {
			return null;
		}
		if ((yi < Math.min(y1, y2)) || (yi > Math.max(y1, y2))) {
			return null;
		}
		if ((yi < Math.min(y3, y4)) || (yi > Math.max(y3, y4))) {
			return null;
		}

		return new double[] {xi, yi};
	}

	/**
	 * Vertices are converted to pixels in order 0 to 3, so containment tests happen in pixel space
	 * on the same loop the sides follow.
	 */
	private Polygon getPolygon(ImageCorrectedConverter converter) {
		final int[] pxs=new int[QUAD_SIDES];
		final int[] pys=new int[QUAD_SIDES];
		int[] pxy=null;
		for (int i=0; i<QUAD_SIDES; i++) {
			pxy=converter.getPixelPosition(xs[i], ys[i]);
			pxs[i]=pxy[0];
			pys[i]=pxy[1];
		}
		Polygon polygon=new Polygon(pxs, pys, QUAD_SIDES);
		return polygon;
	}

	/**
	 * Zoom step of 3% per wheel notch.
	 */
	private final static double multiplicator=0.03;

	/**
	 * Scales each vertex's distance from the vertex mean by 1+0.03*rotation: one notch of 1 gives
	 * 1.03 (grows) and -1 gives 0.97 (shrinks). Going through atan2 and back is equivalent to
	 * scaling deltaX and deltaY directly. No event or display call follows.
	 */
	@Override
	public void mouseWheelMoved(final MouseWheelEvent e) {
		final int wheelRotation=e.getWheelRotation();
		double coeff=1+wheelRotation*multiplicator;

		computeQuadCentralPoint();
		final double bx=bxy[0];
		final double by=bxy[1];

		double deltaY;
		double deltaX;
		double theta;
		double h;
		for (int i=0; i<QUAD_SIDES; i++) {
			deltaX=xs[i]-bx;
			deltaY=ys[i]-by;

			theta=Math.atan2(deltaY,deltaX);
			h=Math.sqrt(deltaX*deltaX+deltaY*deltaY);

			deltaY=h*coeff*Math.sin(theta);
			deltaX=h*coeff*Math.cos(theta);

			xs[i]=bx+deltaX;
			ys[i]=by+deltaY;
		}
	}

	public PathConsumer getPathConsumer() {
		return pathConsumer;
	}

	public int getModelSourceType() {
		return modelSourceType;
	}

	public void setShown(final boolean shown) {
		this.shown=shown;
	}

	public DAbstractAction getDisplayAction() {
		return displayAction;
	}

	public DAbstractAction getResizeToGateAction() {
		return resizeToGateAction;
	}

	public DAbstractAction getResizeToUTAction() {
		return resizeToUTAction;
	}

	public DAbstractAction getComputeGateSettingAction() {
		// Re-applies the current flag so the action's enabled state catches up with isEnabled
		// having cleared the field directly.
		setBoundsInitialized(boundsInitialized);//actualise enabled
		return computeGateSettingAction;
	}

	/**
	 * On success, pathConsumer is refreshed for the current source and model type.
	 */
	private boolean initOk() throws PropertyVetoException {
		if (!proposeGateByShot()) {
			return false;
		}
		pathConsumer=source.getPathConsumer(modelSourceType);
		return true;
	}

	/**
	 * If the gate is not by shot, the quad is hidden and the user is asked. Answering no returns
	 * false. Answering yes calls setSettingMode(2), then requires isSetByShot to hold (throwing
	 * otherwise) and refreshes the control's gate table.
	 */
	private boolean proposeGateByShot() throws PropertyVetoException {
		boolean byShot=isGateByShot();

		if (!byShot) {
			shown=false;

			Object[] options = {res.getString("yes"), res.getString("no")};
			String msg=res.getString("setGateByShotMessage")+" \""+porte.getNom()+"\" ?";
			final int answer=DJOptionPane.showOptionDialog(
					ApplicationServeur.getApplication().getMainComponent(),
					msg, res.getString("setGateByShotTitle"), JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

			if (answer!=JOptionPane.YES_OPTION) {
				return byShot;
			}

			porte.setSettingMode(2);
			byShot=((PorteEx) porte).isSetByShot();
			if (!byShot) {
				throw new IllegalStateException("gate not set by shot !");
			}
			SourceManagerREx sm =(SourceManagerREx) SourceManagerR.getSourceManagerR(source);
			final ControleEx controle=(ControleEx) sm.getReglagesUsActif().getControle();
			controle.updateTableModelEditionPorteSettingMode();
		}
		return byShot;
	}

	public boolean isGateByShot() throws PropertyVetoException {
		return ((PorteEx) porte).isSetByShot();
	}

	public void display(final boolean b) {
		displayAction.display(b);
	}

	/**
	 * Keeps the compute action's enabled state in step with the flag.
	 */
	public void setBoundsInitialized(final boolean boundsInitialized) {
		this.boundsInitialized=boundsInitialized;
		computeGateSettingAction.setEnabled(boundsInitialized);
	}

	/**
	 * These flags are read by ComputeGateSettingAction on its next run.
	 */
	public void setApplyToAllSerie(boolean applyToAllSerie) {
		this.applyToAllSerie=applyToAllSerie;
	}

	public void setApplyToAllSequence(boolean applyToAllSequence) {
		this.applyToAllSequence=applyToAllSequence;
	}

	public void setApplyToAllShot(boolean applyToAllShot) {
		this.applyToAllShot=applyToAllShot;
	}

	public boolean isApplyToAllSerie() {
		return applyToAllSerie;
	}

	public boolean isApplyToAllSequence() {
		return applyToAllSequence;
	}

	public boolean isApplyToAllShot() {
		return applyToAllShot;
	}
}

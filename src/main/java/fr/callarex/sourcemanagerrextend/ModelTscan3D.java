/*
 * Places one or two TFM images as textured surfaces in a 3D viewer, on top of the T-scan model it
 * extends. When the setting type is 7 the constructor sizes every per-image array for two images:
 * the Materiau image and a Couplant profile image. Otherwise it sizes them for one. initPositions
 * turns each corrected zone into four 3D corner coordinates. dataChanged fills amplitudes3d: entry
 * 0 with the parent's tfmValues, entry 1 with profile data read from the fifo. draw creates the
 * missing surfaces and updates existing textures, reloading the palette first when flagged. init
 * removes the surfaces so that the next draw rebuilds them.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.implextend.PaletteAdapterImplEx;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.support.PaletteDataInterface;
import fr.m2m.graphic3d.vtk.v3d.objects.V3DM2MSurfaceTexturedVTK;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.maths.Zone2D;
import fr.m2m.maths.Zone2DEx;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.reference.ProbeReference;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.sourcemanagerr.SourceManagerR;

public class ModelTscan3D extends ModelTscan {

	/**
	 * Starts true so the first draw loads the palette before any surface is created with it.
	 */
	private boolean paletteChanged = true;
	/**
	 * Per image, the four corner coordinates on each axis, set by initPosition and passed to
	 * addOneTscan.
	 */
	private final double[][] zoneX;
	private final double[][] zoneY;
	private final double[][] zoneZ;
	private final Zone2D[] z2dRaw;
	/**
	 * Holds V3DM2MSurfaceTexturedVTK surfaces; a null entry tells draw the surface must be
	 * created.
	 */
	private final Object[] imageVector;
	/**
	 * Per image texture data; entry 0 is the same array as the parent's tfmValues and entry 1 is
	 * tfmValuesProfile, both null until dataChanged runs.
	 */
	private final short[][][] amplitudes3d;
	// TFMProfile
	private short[][] tfmValuesProfile;
	/**
	 * Flat buffer with width*height elements, the same count as tfmValuesProfile, read straight
	 * from the fifo.
	 */
	private int[] tfmValuesProfileInt;
	/**
	 * Cached location of the profile block in the fifo; cleared when the parent's dataDescTFM is
	 * null so it is looked up again.
	 */
	private DataDesc dataDescTFMProfile;
	int[] paletteColor;
	int minPalette;
	double maxCurseur;
	double minCurseur;
	PaletteDataInterface paletteParam;
	
	protected ModelTscan3D(ReglagesUs reglages, ModelSourceREx modelSource, String[] dims) {
		super(reglages, modelSource, dims);
		final ParametresGenerauxEx pg = this.getRafale().getParametresGeneraux();
		final int nbImage = pg.getTypeReglage()==7?2:1;
		if(pg.getTypeReglage()==7) {
			// Cas TFMProfile
			this.tfmValuesProfile = new short[this.tfmSettings.getTfmParametresCouplant().getTFMWidthPt()][this.tfmSettings.getTfmParametresCouplant().getTFMHeightPt()];
			this.tfmValuesProfileInt = new int[this.tfmSettings.getTfmParametresCouplant().getTFMWidthPt()*this.tfmSettings.getTfmParametresCouplant().getTFMHeightPt()];
		}
		this.zoneX = new double[nbImage][];
		this.zoneY = new double[nbImage][];
		this.zoneZ = new double[nbImage][];
		this.z2dRaw = new Zone2D[nbImage];
		this.amplitudes3d = new short[nbImage][][];
		this.imageVector = new V3DM2MSurfaceTexturedVTK[nbImage];
		// Without tfmSettings no corners are computed here; init computes them later.
		if (this.tfmSettings != null) {
			this.initPositions();
		}

	}

	/**
	 * Image 0 uses the Materiau zones; image 1 exists only in the two-image case and uses the
	 * Couplant zones.
	 */
	protected void initPositions() {
		this.z2dRaw[0] = this.tfmSettings.getZoneMmRawMateriau();
		this.initPosition(0, this.tfmSettings.getPosCenterMateriau(),this.z2dRaw[0],this.tfmSettings.getZoneMmCorrectedMateriau());
		if(this.z2dRaw.length>1) {
			this.z2dRaw[1] = this.tfmSettings.getZoneMmRawCouplant();
			this.initPosition(1, this.tfmSettings.getPosCenterCouplant(),this.z2dRaw[1],this.tfmSettings.getZoneMmCorrectedCouplant());	
		}	
	}

	/**
	 * Picks one of three layouts for the four corners; posX and posY must hold at least four
	 * values, and the last branch overwrites pos[1] in the array passed in.
	 */
	private void initPosition(int numImage,double[] pos, Zone2D z2dRaw, Zone2DEx z2dCorrected) {
		this.modelSource.getPeerUS();
		final ControleZoneEx czEx=(ControleZoneEx) this.reglageUS.getControle().getControleZones(0);
		final Rafale[] rafales = czEx.getRafales();
		final double[] posX = z2dCorrected.getPosX();
		final double[] posY = z2dCorrected.getPosY();
		final boolean planSelonScan = ProbeReference.isPlanControleBalayage(rafales[this.modelSource.getPeerUS().getSalvoId()].getRepereSonde());
		final int typePlan = rafales[this.modelSource.getPeerUS().getSalvoId()].getRepereSonde().getTypePlanControle(); 
		final int probeType = rafales[this.modelSource.getPeerUS().getSalvoId()].getProbeType(); 
		double offsetY = this.reglageUS.getControle().getReperePiece().getOffsetY();
		boolean planSuitY;
		// With scanning orientation 2 the plane follows Y exactly when planSelonScan is true; any
		// other orientation gives the opposite.
		if(this.reglageUS.getControle().getScanningOrientation()==2){
			if(planSelonScan){
				planSuitY = true;
			}else{
				planSuitY = false;
			}
		}else{
			if(planSelonScan){
				planSuitY = false;
			}else{
				planSuitY = true;
			}
		}
		double offsetPlan = 0d;
		// An arbitrary orientation overrides the choice above: a zero third angle means the plane
		// follows Y at offset pos[0], otherwise X at offset pos[1].
		if(this.tfmSettings.isOrientationQuelconque()){
			final double[] angles = this.tfmSettings.getRotationZoneMateriau();
			if(angles[2]==0d){
				planSuitY = true;
				offsetPlan = pos[0];
			}else{
				planSuitY = false;
				offsetPlan = pos[1];
			}
		}
		if(probeType==8) {//PLAN EN Y=...
			// The zone's Y values become heights; for example pos[1]=12 and offsetY=2 put all four
			// corners at Y=10.
			this.zoneZ[numImage] = new double[]{posY[0], posY[1], posY[2], posY[3]};
			this.zoneX[numImage] = new double[]{posX[0], posX[1], posX[2], posX[3]};
			this.zoneY[numImage] = new double[]{pos[1]-offsetY,pos[1]-offsetY,pos[1]-offsetY,pos[1]-offsetY}; 
		}
		else
		if(typePlan == 4) {//PLAN Z=0
			this.zoneX[numImage] = new double[]{posX[0], posX[1], posX[2], posX[3]};
			this.zoneY[numImage] = new double[]{posY[0], posY[1], posY[2], posY[3]};
			this.zoneZ[numImage] = new double[]{0, 0, 0, 0};
		}else{//------------------------------------ PLAN X=... ou Y=...
			// offsetPlan stays 0 unless the orientation is arbitrary, so the plane then sits at
			// coordinate 0.
			pos[1]= offsetPlan;
			this.zoneZ[numImage] = new double[]{posY[0], posY[1], posY[2], posY[3]};
			// Following Y, the zone's X values run along 3D Y and X is fixed at the plane offset;
			// otherwise the roles swap.
			if(planSuitY){
				this.zoneY[numImage] = new double[]{posX[0], posX[1], posX[2], posX[3]};
				this.zoneX[numImage] = new double[]{pos[1], pos[1], pos[1], pos[1]}; 
			}else{
				this.zoneX[numImage] = new double[]{posX[0], posX[1], posX[2], posX[3]};
				this.zoneY[numImage] = new double[]{pos[1], pos[1], pos[1], pos[1]}; 
			}
		}
	}

	@Override
	public void dataChanged(FifoOutDesc outDesc) {
		// Nothing is updated while frozen or before an image is available.
		if(!this.freeze&&this.imageAvailbale){
			if(this.dataDescTFM == null){
				this.dataDescTFMProfile = null;//reinitialisation
			}
			// The parent refills tfmValues, which amplitudes3d[0] then references.
			super.dataChanged(outDesc);
			this.amplitudes3d[0]= this.tfmValues;
			boolean directionInverseProfile = false;
			if(this.tfmValuesProfile != null){
				// Configuration value 1 reverses the column order of the profile.
				int sensCs=this.getRafale().getParametresGeneraux().getConfigurationSensCS();
				if(sensCs==1){
					directionInverseProfile = true;
				}
				if(this.dataDescTFMProfile == null){
					// Index of the last shot of this salvo, for example 4 earlier shots plus 3 in
					// this one gives 6. If no block of kind 53 exists the method returns without
					// touching the profile and the descriptor stays null, so the next call
					// retries.
					int numTir = this.getRafale().getNbTirRafalesPrecedentes()+this.getRafale().getNbTirsTotal()-1;
					int indiceData = outDesc.getIndiceFirstData(numTir, 53);
					if(indiceData<0){
						System.out.println("No ATFM Data in Fifo Out!!!");
						return;
					}
					else{
						this.dataDescTFMProfile = outDesc.fifoDataDesc[numTir].datasDesc[indiceData];
					}
				}
				this.updateDataProfile(directionInverseProfile, outDesc);
				this.amplitudes3d[1] = this.tfmValuesProfile;
			}
		}
	}

	/**
	 * Copies nbCol*colLength ints from the descriptor offset into the flat buffer, then transposes
	 * them into columns with scaling and clamping.
	 */
	private void updateDataProfile(boolean directionInverseProfile, FifoOutDesc outDesc) {
		if (this.modelSource == null) {
			return;
		}
		final int nbCol = this.tfmValuesProfile.length;
		final int colLength = this.tfmValuesProfile[0].length;
		ByteBufferUtil.get(this.tfmValuesProfileInt, 0, nbCol * colLength,
				outDesc.fifoData.buff, this.dataDescTFMProfile.offset);
		double coeff = this.tfmSettings.getCoefficientNormalisation(); 
		for (int i = 0; i < nbCol; i++) {
			final short[] col = this.tfmValuesProfile[i];
			for (int j = 0; j < colLength; j++) {
				// The source is stored row by row, so column i of row j is at j*nbCol+i. For
				// example nbCol=4, i=0, j=2 gives 8, or 11 when reversed.
				int indexSrc = j * nbCol;
				if (directionInverseProfile) {
					indexSrc += nbCol - 1 - i;
				}
				else {
					indexSrc += i;
				}
				int value = this.tfmValuesProfileInt[indexSrc];
				// Compound assignment truncates the scaled value toward zero back to int; then it
				// is clamped to the short range and values 1 to 5 become 0. For example coeff 2.5
				// turns 2 into 5 and then 0, and 20000 into 50000 and then 32767.
				value *= coeff;
				if(value>32767) {
					value = 32767;
				}
				if(value < -32768) {
					value = -32768;
				}
				if (value > 0 && value < 6){
					value=0;
				}
				col[j] = (short) value;
			}
		}
	}

	@Override
	public synchronized void draw() {
		if(this.modelSource==null){
			return;
		}
		super.draw();

		if (this.paletteChanged) {
			this.updatePalette();
			this.paletteChanged = false;
		}

		final SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(this.modelSource.getPeerUS());
		final int numSource3D = sm.getNumSource(this.modelSource.getPeerUS());
		final ControleZoneEx czEx=(ControleZoneEx) this.reglageUS.getControle().getControleZones(0);
		czEx.getRafales();
		try {
			// An exception stops the loop over the remaining images, but finally still renders the
			// viewer.
			for (int i = 0; i < this.imageVector.length; i++) {
				if (this.imageVector[i] == null) {
					this.imageVector[i] = sm.getViewer3d(numSource3D).addOneTscan(
							this.modelSource.getPeerUS().getSalvoId(), this.zoneX[i], 
							this.zoneY[i], this.zoneZ[i], this.z2dRaw[i], this.minPalette,
							this.paletteColor, this.minCurseur, this.maxCurseur, 
							this.paletteParam.getSymetrique(), this.paletteParam.getModeSeuil(),
							0d,0d,0d);
				} else if (this.amplitudes3d[i] != null) {
					sm.getViewer3d(numSource3D).updateTextureTscan((V3DM2MSurfaceTexturedVTK) this.imageVector[i],
							this.amplitudes3d[i], null);
				}
			}
		} catch (Exception e) {
			return;
		} finally {
			sm.getViewer3d(numSource3D).renderAll();
		}
	}

	@Override
	public synchronized void init() {

		final SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(this.modelSource.getPeerUS());
		final int numSource3D = sm.getNumSource(this.modelSource.getPeerUS());
		for (int i = 0; i < this.imageVector.length; i++) {
			if (this.imageVector[i] != null) {
				sm.getViewer3d(numSource3D).removeTscan(this.imageVector[i]);
				this.imageVector[i] = null;
			}
		}

		this.initPositions();
	}

	/**
	 * Only raises the flag; the next draw applies the palette.
	 */
	public void setPaletteChanged(){
		this.paletteChanged = true;
	}

	/**
	 * Reads the palette named by the peer id plus "_R_A". The cursor limits come from table rows:
	 * min from row 1, max from row rowCount-2, and a symmetric palette takes min from row
	 * (rowCount-1)/2+1. For example rowCount 11 gives max row 9 and symmetric min row 6.
	 */
	void updatePalette() {
		final IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
		final PaletteAdapterImplEx palette = (PaletteAdapterImplEx)ibBag.getGraphicBag().getPalette(this.modelSource.getPeerUS().getIdString()+"_R_A");
		palette.setIgnoreParticular(true);
		this.paletteColor =  palette.getTabInt(); 
		this.paletteParam = palette.getPaletteSource();
		this.minPalette = (int) palette.getMin();
		this.minCurseur = (double) this.paletteParam.getValueAt(1, 0);
		this.maxCurseur = (double) this.paletteParam.getValueAt(this.paletteParam.getRowCount()-2, 0);
		if(this.paletteParam.getSymetrique()){
			this.minCurseur = (double) this.paletteParam.getValueAt((this.paletteParam.getRowCount()-1)/2+1, 0); 
		}
		final SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(this.modelSource.getPeerUS());
		final int numSource3D = sm.getNumSource(this.modelSource.getPeerUS());
		for (int i = 0; i < this.imageVector.length; i++) {
			sm.getViewer3d(numSource3D).updatePaletteAllObject(this.imageVector[i], this.minPalette, this.paletteColor, 
					this.minCurseur, this.maxCurseur, this.paletteParam.getSymetrique(), this.paletteParam.getModeSeuil(), false);
		}

	}

	/**
	 * Removes each surface from the viewer of the given source but leaves the entries in
	 * imageVector set.
	 */
	public void removeAllTscan(SourceREx source) {
		final SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(source);
		final int numSource3D = sm.getNumSource(source);
		for (int i = 0; i < this.imageVector.length; i++) {
			sm.getViewer3d(numSource3D).removeTscan(this.imageVector[i]);
		}
	}
	
}

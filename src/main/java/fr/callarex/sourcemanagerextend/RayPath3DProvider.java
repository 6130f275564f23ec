/*
 * Builds and caches, for each source of a C-scan, an array of indexed 3D ray paths.
 * getRayPathBySource rebuilds on the first call or when a source's ray-path type changes.
 * buildPaths then sizes the per-source table and calls buildPathsSource. That method groups the
 * logical indices by salvo and works out each shot's number within its salvo. It then gets the
 * gate time window from getGateRange and asks UsPathsLoader for the paths. When the loader returns
 * none, straight two-point paths are made from the real sequence positions and shared by all
 * indices of one sequence.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.PhysicalIndexerUT;
import fr.m2m.lib.electronicindexerut.TypeRayPathUT;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;
import fr.m2m.lib.raypath.RayPath3D;
import fr.m2m.maths.RangeDouble;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.uspath.UsPathsLoader;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

public class RayPath3DProvider {
	
	private final SourceManagerEx sourceManager;
	
	private final SourceEx source;
	
	/**
	 * One array per source, in the order of the C-scan source's getSources(); null until the first
	 * build.
	 */
	private RayPath3DIndexed[][] tabPathsBySource;
	
	/**
	 * Ray-path type of each source at the last build; typeRayPathChanged compares against it to
	 * decide whether the cached paths are stale.
	 */
	TypeRayPathUT[] typeRayPathBySource = null;
	
	/**
	 * Classe groupée  - RayPath3D
	 */
	public class RayPath3DIndexed
	{
		/**
		 * Absolute shot number from the electronic scanning conversion; minus the salvo's first
		 * absolute shot it gives the shot within the salvo.
		 */
		public int indexShotAbsolu;
		public LogicalIndexerUT indexer = new LogicalIndexerUT();
		
		public RayPath3D rayPath;
	}

	public RayPath3DProvider(SourceManagerEx sourceManager, SourceEx source) {
		this.sourceManager = sourceManager;
		this.source = source;
	}
	
	/**
	 * Construction de la liste des RayPath - tri par shot
	 * @param cscanSource 
	 */
	public void buildPaths(CscanCorrectionDelegate.CscanSource cscanSource)
	{
		SourceEx[] tabSource = cscanSource.getSources();
		
		// Only the outer dimension is allocated here; buildPathsSource fills each row.
		tabPathsBySource = new RayPath3DIndexed[tabSource.length][];
		
		buildPathsSource(tabSource, cscanSource);
	}
	
	public void buildPathsSource(SourceEx[] tabSource, CscanCorrectionDelegate.CscanSource cscanSource) {
		TypeViewGeneric typeView = cscanSource.getTypeView();
		// Indices come from this provider's own source, and the same iterable is walked here and
		// passed again to UsPathsLoader.
		Iterable<LogicalIndexerUT> it = source.getIndexerFactory().getIteratorIndex(typeView);
		ElectronicScanningPropertys sProp = source.getIndexerFactory().getsourceIndexer().getElectronicScanningProperty();
		
		int nbSources = tabSource.length;
		
		int[] indiceFirstShotRafale = new int[nbSources];

		ArrayList<RayPath3DIndexed>[] listPath =
			new ArrayList[nbSources];
		
		ControleEx controle = (ControleEx)sourceManager.getReglageUSCour().getControle();
		ControleZone cz = controle.getControleZones(0);
		PhysicalIndexerUT phy = new PhysicalIndexerUT();

		for (int i=0;i<nbSources;i++) {
			listPath[i] = new ArrayList<RayPath3DIndexed>();
			
			// Absolute number of the salvo's first shot; e.g. if earlier salvos hold 64 shots,
			// absolute shot 70 becomes shot 6 of this salvo.
			indiceFirstShotRafale[i] = ((RafaleEx)cz.getRafales(tabSource[i].getSalvoId())).getNbShotAbsoluRafalesPrecedentes();
		}
		
		// classement des RayPath suivant Source et numero shot de la source
		// ---------------------------
		for (LogicalIndexerUT index : it) {
			
			// An index goes to every source with a matching salvo id, so two sources on one salvo
			// each get their own entry.
			for (int numSource=0;numSource<nbSources;numSource++) {
				if (tabSource[numSource].getSalvoId() == index.indexSalvo) {
					RayPath3DIndexed rayPath = new RayPath3DIndexed();
					// Cloned so each stored entry holds its own indexer object rather than the one
					// handed out by the iterator.
					rayPath.indexer = index.clone();
					rayPath.indexShotAbsolu = sProp.conversion(phy, index).indexShotBuildAbsolu;
					
					listPath[numSource].add(rayPath);
				}
			}
			
		}
		
		
		// Reallocated only when the source count differs; otherwise the entries are overwritten
		// below.
		if ((typeRayPathBySource == null) || (typeRayPathBySource.length != nbSources)) {
			typeRayPathBySource = new TypeRayPathUT[nbSources];
		}
		
		// Recuperation des RayPath dans l'ordre du tabSource
		// -------------------------------------------------
		for (int numSource=0;numSource<nbSources;numSource++) {
			int numRafale = tabSource[numSource].getSalvoId();
			
		    int[] shotInSalvo = new int[listPath[numSource].size()];
		    RayPath3DIndexed[] tabRay = new RayPath3DIndexed[listPath[numSource].size()];
		    
		    int idx = 0;
			for (RayPath3DIndexed rayPath : listPath[numSource]) {
				tabRay[idx] = rayPath;
				
				shotInSalvo[idx] = rayPath.indexShotAbsolu - indiceFirstShotRafale[numSource];
				idx++;
			}
			
			typeRayPathBySource[numSource] = tabSource[numSource].getTypeRayPath();
			
			int numGate = tabSource[numSource].getNumPorte();
		    // One window covers every shot of this source, computed from the shots collected
		    // above.
		    RangeDouble rangeTime = getGateRange(cz.getRafales(numRafale), numGate, shotInSalvo);
		    
		    boolean localProbe = true;
				    
		    if ((cscanSource.isCscanRotationX()) || (cscanSource.isCscanRotationY())) {
		    	// cas des Cscan arbre et cylindre on repositionne les sonde dans le repère global
		    	// ------------------------------------------------
		    	localProbe = true;
		    }
		    
		    boolean isSynchro = false;
		    
		    // Start synchronization is taken as on for any nonzero value and is passed to the
		    // loader.
		    isSynchro = cz.getRafales(numRafale).getParametresGeneraux().getDefPortes().getPortes(numGate).getSynchroStart() != 0;
		    
		    RayPath3D[] path = UsPathsLoader.getRayPath3DM2M(controle, cz.getRafales(numRafale), it,
		    		rangeTime.rangeMin, rangeTime.rangeMax, typeRayPathBySource[numSource], localProbe, isSynchro);

		    // Fallback: one vertical path per real sequence position, from rangeMin to rangeMax in
		    // time, with depth equal to time times 2.5; e.g. a window of 10 to 20 gives Z from 25
		    // to 50.
		    if (path == null) {
		    	
		    	double[] posX = cscanSource.getPosSequencesRealX(numSource);
		    	double[] posY = cscanSource.getPosSequencesRealY(numSource);
		    	// Without positions both arrays are replaced, so a single path at X 0, Y 0 is
		    	// built.
		    	if (posX == null) {
		    		posX = new double[1];
		    		posY = new double[1];
		    	}
		    	
		    	path = new RayPath3D[posX.length];

		    	for (idx=0;idx<path.length;idx++)
		    	{
		    		RayPath3D rayP = new RayPath3D(2);
		    		rayP.setTime(0, rangeTime.rangeMin);
		    		rayP.setTime(1, rangeTime.rangeMax);

		    		rayP.setX(0, posX[idx]);
		    		rayP.setX(1, posX[idx]);

		    		rayP.setY(0, posY[idx]);
		    		rayP.setY(1, posY[idx]);

		    		rayP.setZ(0, rangeTime.rangeMin * 2.5);
		    		rayP.setZ(1, rangeTime.rangeMax * 2.5);

		    		path[idx] = rayP;
		    	}

		    	int idxSeq = 0;
		    	// Reads the first entry, so this branch requires at least one index for the
		    	// source.
		    	int lastIndexSeq = tabRay[0].indexer.indexSequence;
		    	int lastIndexSeqBuild = tabRay[0].indexer.indexSequenceBuild;

		    	for (idx=0;idx<tabRay.length;idx++)
		    	{
		    		// idxSeq moves on each time the sequence or build sequence changes between
		    		// consecutive entries; e.g. sequences 0,0,1,1 use paths 0,0,1,1.
		    		if ((tabRay[idx].indexer.indexSequence != lastIndexSeq) || (tabRay[idx].indexer.indexSequenceBuild != lastIndexSeqBuild)) {
		    			idxSeq++;

		    			lastIndexSeq = tabRay[idx].indexer.indexSequence;
		    			lastIndexSeqBuild = tabRay[idx].indexer.indexSequenceBuild;
		    		}

		    		tabRay[idx].rayPath = path[idxSeq];
		    	}
		    } else {
				// Loader paths are matched to entries by position, so they must come in index
				// order with at least one path per entry.
				for (idx=0;idx<tabRay.length;idx++) {
					tabRay[idx].rayPath = path[idx];
				}
		    }
		    
		    tabPathsBySource[numSource] = tabRay;
		}
		
	}

	

	/**
	 * When the gate is set by shot, the window runs from the smallest begin to the largest end
	 * over the given shots. Otherwise it starts at the first shot's begin, and ends at the
	 * digitizing end when the end is synchronized or at begin plus width when it is not.
	 */
	private RangeDouble getGateRange(Rafale raf, int numGate, int[] shotInSalvo) {
		ParametresGenerauxEx pgen = (ParametresGenerauxEx)raf.getParametresGeneraux();
	    PorteEx porte = (PorteEx)pgen.getDefPortes().getPortes(numGate);
	    RangeDouble rangeTime = new RangeDouble();
	    
		rangeTime.rangeMin = 0.0;
		rangeTime.rangeMax = 0.0;
	    
		if (porte.isSetByShot()) {
	    	// The manager comes from the parent tree node's user object, not from the
	    	// sourceManager field.
	    	DefaultMutableTreeNode node = (DefaultMutableTreeNode)source.getTreeNode().getParent();
	    	SourceManagerEx sm = (SourceManagerEx)node.getUserObject();
	    	
	    	rangeTime.rangeMin = pgen.getDigitizingBegin()+sm.getGateMinBegins(source, shotInSalvo);
	    	rangeTime.rangeMax = pgen.getDigitizingBegin()+sm.getGateMaxEnds(source, shotInSalvo);
	    } else {
	    	rangeTime.rangeMin = pgen.getDigitizingBegin()+porte.getDebuts(shotInSalvo[0]);
	    	
	    	if (porte.getSynchroEnd() != 0) {
	    		rangeTime.rangeMax = pgen.getRetardNumerisation() + pgen.getLongueurNumerisation();
	    	} else {
	    		// E.g. digitizing begin 2, gate begin 5 and width 10 give a window of 7 to 17.
	    		rangeTime.rangeMax = rangeTime.rangeMin + porte.getLargeurs(shotInSalvo[0]);
	    	}
	    	// This check is made only in the branch that is not set by shot.
	    	if (rangeTime.rangeMax < rangeTime.rangeMin) throw new AppliRuntimeException("timeEnd < timeBegin !");
	    }
		
	    // on memorise le poisitonnement par rapport a la synchro
		// ----------------------------------------------------------------------
		if (porte.getSynchroStart() > 0) {
	    	// With a synchronized start the window is made relative to digitizing begin; e.g. 7 to
	    	// 17 with begin 2 becomes 5 to 15.
	    	rangeTime.rangeMin -= pgen.getDigitizingBegin();
	    	rangeTime.rangeMax -= pgen.getDigitizingBegin();
	    }
		return rangeTime;
	}

	public RayPath3DIndexed[][] getRayPathBySource(CscanCorrectionDelegate.CscanSource source) {
		// Any cscanSource whose ray-path types still match gets the cached table back without a
		// rebuild.
		if ((tabPathsBySource == null) || (typeRayPathChanged(source))) {
			buildPaths(source);
		}
		return tabPathsBySource;
	}
	
	private boolean typeRayPathChanged(CscanCorrectionDelegate.CscanSource cscanSource) {
		if (typeRayPathBySource == null) return true;
		
		SourceEx[] tabSource = cscanSource.getSources();
		
		for (int i=0;i<tabSource.length;i++) {
			// Types are compared position by position against those stored at build time.
			if (cscanSource.getTypeRayPath(tabSource[i]) != typeRayPathBySource[i]) {
				return true;
			}
		}
		
		return false;
	}

}
